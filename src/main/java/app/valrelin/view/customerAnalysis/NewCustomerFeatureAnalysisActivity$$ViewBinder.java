/*
 * Fills the twelve view fields of NewCustomerFeatureAnalysisActivity from their layout ids and
 * sets them back to null on release. ButterKnife.bind and ButterKnife.unbind in the activity reach
 * this binder through its class name, so the field names here must match the activity's fields.
 */
package app.valrelin.view.customerAnalysis;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.valrelin.R;

import butterknife.ButterKnife;

import com.zhy.view.flowlayout.TagFlowLayout;

public class NewCustomerFeatureAnalysisActivity$$ViewBinder<T extends NewCustomerFeatureAnalysisActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup goes through findRequiredView, so a missing id makes binding fail with the
        // quoted field description instead of leaving the field null. castView then casts the view
        // to the field's type and reports the same description if the type does not match.
        target.mTitleTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'"), R.id.tv_title, "field 'mTitleTv'");
        target.mTodoBtn = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.to_do_btn, "field 'mTodoBtn'"), R.id.to_do_btn, "field 'mTodoBtn'");
        // mRootView is the anchor the activity passes to TagEditPopup.show.
        target.mRootView = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.root_view, "field 'mRootView'"), R.id.root_view, "field 'mRootView'");
        target.mHasTagRootView = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.has_tag_root_view, "field 'mHasTagRootView'"), R.id.has_tag_root_view, "field 'mHasTagRootView'");
        target.mNoTagRootView = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.no_tag_root_view, "field 'mNoTagRootView'"), R.id.no_tag_root_view, "field 'mNoTagRootView'");
        // mHasSelectTagView receives the activity's tag adapter in initViews, so it must be bound
        // before that adapter is set.
        target.mHasSelectTagView = (TagFlowLayout) finder.castView((View) finder.findRequiredView(source, R.id.already_select_tag_view, "field 'mHasSelectTagView'"), R.id.already_select_tag_view, "field 'mHasSelectTagView'");
        target.mConsumePercentTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.consume_percent_tv, "field 'mConsumePercentTv'"), R.id.consume_percent_tv, "field 'mConsumePercentTv'");
        target.mConsumeMoneyTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.consume_money_tv, "field 'mConsumeMoneyTv'"), R.id.consume_money_tv, "field 'mConsumeMoneyTv'");
        target.mCustomerNumTipsTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.customer_num_tips_tv, "field 'mCustomerNumTipsTv'"), R.id.customer_num_tips_tv, "field 'mCustomerNumTipsTv'");
        // mAvatarListRl is a FrameLayout, which the avatar loop needs for its
        // FrameLayout.LayoutParams with right gravity and right margins.
        target.mAvatarListRl = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.avatar_list_rl, "field 'mAvatarListRl'"), R.id.avatar_list_rl, "field 'mAvatarListRl'");
        target.mHasCustomerLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.has_customer_ll, "field 'mHasCustomerLl'"), R.id.has_customer_ll, "field 'mHasCustomerLl'");
        target.mNoCustomerLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.no_customer_ll, "field 'mNoCustomerLl'"), R.id.no_customer_ll, "field 'mNoCustomerLl'");
    }

    @Override
    public void unbind(T target) {
        // Clears the same twelve fields that bind set, so the views are no longer reachable from
        // the activity after onDestroy. Any later use of these fields finds null.
        target.mTitleTv = null;
        target.mTodoBtn = null;
        target.mRootView = null;
        target.mHasTagRootView = null;
        target.mNoTagRootView = null;
        target.mHasSelectTagView = null;
        target.mConsumePercentTv = null;
        target.mConsumeMoneyTv = null;
        target.mCustomerNumTipsTv = null;
        target.mAvatarListRl = null;
        target.mHasCustomerLl = null;
        target.mNoCustomerLl = null;
    }
}
