/*
 * Connects PromotionDynamicShareDialog's views to the dialog. The mini-program and poster rows are
 * stored in fields, and they, along with the save row and the close icon, send their clicks to the
 * dialog's onClick.
 */
package app.valrelin.view.homepage.fcyshare.promotiontab;

import android.view.View;

import app.valrelin.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class PromotionDynamicShareDialog$$ViewBinder<T extends PromotionDynamicShareDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_short_video_wechat_dialog, "field 'llShortVideoWechatDialog' and method 'onClick'");
    target.llShortVideoWechatDialog = finder.castView(view, R.id.ll_short_video_wechat_dialog, "field 'llShortVideoWechatDialog'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap on a
    // row triggers onClick once rather than starting two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_short_video_poster_dialog, "field 'llShortVideoPosterDialog' and method 'onClick'");
    target.llShortVideoPosterDialog = finder.castView(view, R.id.ll_short_video_poster_dialog, "field 'llShortVideoPosterDialog'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The save row and close icon are wired for clicks only, and no field holds them.
    view = finder.findRequiredView(source, R.id.ll_short_video_download_dialog, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_short_video_download_dialog_close, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the two fields are cleared; the click listeners set in bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.llShortVideoWechatDialog = null;
    target.llShortVideoPosterDialog = null;
  }
}
