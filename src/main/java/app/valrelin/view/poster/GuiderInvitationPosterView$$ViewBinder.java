/*
 * Connects each view field of a GuiderInvitationPosterView to its child view by resource id, and
 * releases those links again. bind looks up all eleven ids in the source through the Finder and
 * casts each view to the type of its field, including the ConstraintLayout Group. unbind sets the
 * same eleven fields back to null.
 */
package app.valrelin.view.poster;

import android.view.View;

import app.valrelin.R;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class GuiderInvitationPosterView$$ViewBinder<T extends GuiderInvitationPosterView> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    // One local holds each looked-up view just long enough to be cast and stored in its field.
    View view;
    view = finder.findRequiredView(source, R.id.base_sv, "field 'mBaseSv'");
    target.mBaseSv = finder.castView(view, R.id.base_sv, "field 'mBaseSv'");
    view = finder.findRequiredView(source, R.id.content_cl, "field 'mContentCl'");
    target.mContentCl = finder.castView(view, R.id.content_cl, "field 'mContentCl'");
    view = finder.findRequiredView(source, R.id.poster_guider_invitation_bg_cl, "field 'mClBgMain'");
    target.mClBgMain = finder.castView(view, R.id.poster_guider_invitation_bg_cl, "field 'mClBgMain'");
    view = finder.findRequiredView(source, R.id.poster_guider_invitation_bg_iv, "field 'mIvPosterMainDiagram'");
    target.mIvPosterMainDiagram = finder.castView(view, R.id.poster_guider_invitation_bg_iv, "field 'mIvPosterMainDiagram'");
    view = finder.findRequiredView(source, R.id.poster_guider_invitation_logo_iv, "field 'mIvBizLogo'");
    target.mIvBizLogo = finder.castView(view, R.id.poster_guider_invitation_logo_iv, "field 'mIvBizLogo'");
    view = finder.findRequiredView(source, R.id.poster_guider_invitation_store_name_tv, "field 'mTvStoreName'");
    target.mTvStoreName = finder.castView(view, R.id.poster_guider_invitation_store_name_tv, "field 'mTvStoreName'");
    view = finder.findRequiredView(source, R.id.poster_guider_invitation_guider_portrait_iv, "field 'mIvGuiderPortrait'");
    target.mIvGuiderPortrait = finder.castView(view, R.id.poster_guider_invitation_guider_portrait_iv, "field 'mIvGuiderPortrait'");
    view = finder.findRequiredView(source, R.id.poster_guider_invitation_invite_title_tv, "field 'mTvInviteTitle'");
    target.mTvInviteTitle = finder.castView(view, R.id.poster_guider_invitation_invite_title_tv, "field 'mTvInviteTitle'");
    view = finder.findRequiredView(source, R.id.poster_guider_invitation_invite_content_tv, "field 'mTvInviteContent'");
    target.mTvInviteContent = finder.castView(view, R.id.poster_guider_invitation_invite_content_tv, "field 'mTvInviteContent'");
    view = finder.findRequiredView(source, R.id.poster_guider_invitation_group, "field 'mGroupDefaultComponents'");
    target.mGroupDefaultComponents = finder.castView(view, R.id.poster_guider_invitation_group, "field 'mGroupDefaultComponents'");
    view = finder.findRequiredView(source, R.id.poster_guider_invitation_qr_img_iv, "field 'mIvQrImg'");
    target.mIvQrImg = finder.castView(view, R.id.poster_guider_invitation_qr_img_iv, "field 'mIvQrImg'");
  }

  @Override
  public void unbind(T target) {
    target.mBaseSv = null;
    target.mContentCl = null;
    target.mClBgMain = null;
    target.mIvPosterMainDiagram = null;
    target.mIvBizLogo = null;
    target.mTvStoreName = null;
    target.mIvGuiderPortrait = null;
    target.mTvInviteTitle = null;
    target.mTvInviteContent = null;
    target.mGroupDefaultComponents = null;
    target.mIvQrImg = null;
  }
}
