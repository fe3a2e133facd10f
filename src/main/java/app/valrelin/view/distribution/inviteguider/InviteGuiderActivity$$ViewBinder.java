/*
 * Binds the views of InviteGuiderActivity through ButterKnife. bind looks up each id in source as
 * a required view, casts it to the field's declared type and assigns it to the activity field that
 * carries the matching @Bind id. unbind sets every field that bind assigned back to null. Together
 * the two methods cover the same fourteen fields.
 */
package app.valrelin.view.distribution.inviteguider;

import app.valrelin.R;

import butterknife.ButterKnife;

public class InviteGuiderActivity$$ViewBinder<T extends InviteGuiderActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted field description if the layout has no view with
        // this id, and castView uses the same text if the view has the wrong type.
        target.mToolbar = (android.support.v7.widget.Toolbar) finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
        target.mTvPageTitle = (android.widget.TextView) finder.castView(finder.findRequiredView(source, R.id.toolbar_title, "field 'mTvPageTitle'"), R.id.toolbar_title, "field 'mTvPageTitle'");
        target.mIvTip = (android.widget.ImageView) finder.castView(finder.findRequiredView(source, R.id.toolbar_right_iv, "field 'mIvTip'"), R.id.toolbar_right_iv, "field 'mIvTip'");
        target.mIvDetail = (android.widget.ImageView) finder.castView(finder.findRequiredView(source, R.id.toolbar_right_2_iv, "field 'mIvDetail'"), R.id.toolbar_right_2_iv, "field 'mIvDetail'");
        // The cast to the custom RollingCarouselView only succeeds if the layout declares that
        // class for this id.
        target.mRollingCarouselView = (app.valrelin.view.customView.RollingCarouselView) finder.castView(finder.findRequiredView(source, R.id.invite_guider_rolling_view, "field 'mRollingCarouselView'"), R.id.invite_guider_rolling_view, "field 'mRollingCarouselView'");
        target.mTvTobe = (android.widget.TextView) finder.castView(finder.findRequiredView(source, R.id.invite_guider_to_be_tv, "field 'mTvTobe'"), R.id.invite_guider_to_be_tv, "field 'mTvTobe'");
        target.mTvTitle = (android.widget.TextView) finder.castView(finder.findRequiredView(source, R.id.invite_guider_invite_intro_tv, "field 'mTvTitle'"), R.id.invite_guider_invite_intro_tv, "field 'mTvTitle'");
        target.mTvSubTitle = (android.widget.TextView) finder.castView(finder.findRequiredView(source, R.id.invite_guider_invite_tip_tv, "field 'mTvSubTitle'"), R.id.invite_guider_invite_tip_tv, "field 'mTvSubTitle'");
        target.mTvProcessMidTips = (android.widget.TextView) finder.castView(finder.findRequiredView(source, R.id.invite_guider_process_tip_2_tv, "field 'mTvProcessMidTips'"), R.id.invite_guider_process_tip_2_tv, "field 'mTvProcessMidTips'");
        target.mTvProcessEndTips = (android.widget.TextView) finder.castView(finder.findRequiredView(source, R.id.invite_guider_process_tip_3_tv, "field 'mTvProcessEndTips'"), R.id.invite_guider_process_tip_3_tv, "field 'mTvProcessEndTips'");
        // The profit card is bound as a ConstraintLayout, so the layout must use that type for
        // invite_guider_card_cl.
        target.mClLifeProfit = (android.support.constraint.ConstraintLayout) finder.castView(finder.findRequiredView(source, R.id.invite_guider_card_cl, "field 'mClLifeProfit'"), R.id.invite_guider_card_cl, "field 'mClLifeProfit'");
        target.mTvInviteTitle = (android.widget.TextView) finder.castView(finder.findRequiredView(source, R.id.invite_guider_invite_title_tv, "field 'mTvInviteTitle'"), R.id.invite_guider_invite_title_tv, "field 'mTvInviteTitle'");
        target.mTvInviteSubTitle = (android.widget.TextView) finder.castView(finder.findRequiredView(source, R.id.invite_guider_invite_subtitle_tv, "field 'mTvInviteSubTitle'"), R.id.invite_guider_invite_subtitle_tv, "field 'mTvInviteSubTitle'");
        target.mTvInviteGuider = (android.widget.TextView) finder.castView(finder.findRequiredView(source, R.id.invite_guider_invite_tv, "field 'mTvInviteGuider'"), R.id.invite_guider_invite_tv, "field 'mTvInviteGuider'");
    }

    @Override
    public void unbind(T target) {
        // After unbind the activity no longer holds its views through these fields, so code that
        // runs later must not touch them.
        target.mToolbar = null;
        target.mTvPageTitle = null;
        target.mIvTip = null;
        target.mIvDetail = null;
        target.mRollingCarouselView = null;
        target.mTvTobe = null;
        target.mTvTitle = null;
        target.mTvSubTitle = null;
        target.mTvProcessMidTips = null;
        target.mTvProcessEndTips = null;
        target.mClLifeProfit = null;
        target.mTvInviteTitle = null;
        target.mTvInviteSubTitle = null;
        target.mTvInviteGuider = null;
    }
}
