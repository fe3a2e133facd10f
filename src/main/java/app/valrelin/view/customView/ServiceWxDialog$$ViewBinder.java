/*
 * Wires ServiceWxDialog's layout to its fields and click handler. Three views are found and cast
 * into mIvQr, mEtWeChatNumber and mEditUnderlineView. The QR image, close button and save button
 * each get a click listener that calls clickBiz with the tapped view, and clickBiz tells them
 * apart by id.
 */
package app.valrelin.view.customView;

import android.view.View;

import app.valrelin.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ServiceWxDialog$$ViewBinder<T extends ServiceWxDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The QR image is both a field and a click target, so one lookup serves both.
    view = finder.findRequiredView(source, R.id.dialog_service_wx_qr_iv, "field 'mIvQr' and method 'clickBiz'");
    target.mIvQr = finder.castView(view, R.id.dialog_service_wx_qr_iv, "field 'mIvQr'");
    // ButterKnife's DebouncingOnClickListener filters out rapid repeat clicks before passing one
    // on to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.clickBiz(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.dialog_service_wx_wechat_number_et, "field 'mEtWeChatNumber'");
    target.mEtWeChatNumber = finder.castView(view, R.id.dialog_service_wx_wechat_number_et, "field 'mEtWeChatNumber'");
    view = finder.findRequiredView(source, R.id.edit_underline_iv, "field 'mEditUnderlineView'");
    target.mEditUnderlineView = finder.castView(view, R.id.edit_underline_iv, "field 'mEditUnderlineView'");
    view = finder.findRequiredView(source, R.id.dialog_service_wx_close_iv, "method 'clickBiz'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.clickBiz(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.dialog_service_wx_save_setting_tv, "method 'clickBiz'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.clickBiz(clicked);
      }
    });
  }

  /**
   * Only the fields are cleared; the listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.mIvQr = null;
    target.mEtWeChatNumber = null;
    target.mEditUnderlineView = null;
  }
}
