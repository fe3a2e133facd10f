/*
 * Generated ButterKnife binder that connects CustomRemindItemView's title, content and toggle
 * fields to views in the inflated layout. Each findRequiredView call fails with an exception if
 * its id is missing.
 */
package app.valrelin.view.message;

import android.view.View;

import app.valrelin.R;

import butterknife.ButterKnife;

public class CustomRemindItemView$$ViewBinder<T extends CustomRemindItemView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_noti_title_tv, "field 'itemNotiTitleTv'");
    target.itemNotiTitleTv = finder.castView(view, R.id.item_noti_title_tv, "field 'itemNotiTitleTv'");
    view = finder.findRequiredView(source, R.id.item_noti_content_tv, "field 'itemNotiContentTv'");
    target.itemNotiContentTv = finder.castView(view, R.id.item_noti_content_tv, "field 'itemNotiContentTv'");
    view = finder.findRequiredView(source, R.id.item_toggle_btn, "field 'itemToggleBtn'");
    target.itemToggleBtn = finder.castView(view, R.id.item_toggle_btn, "field 'itemToggleBtn'");
  }

  /**
   * Clears every bound field so the binder stops holding references to the views.
   */
  @Override public void unbind(T target) {
    target.itemNotiTitleTv = null;
    target.itemNotiContentTv = null;
    target.itemToggleBtn = null;
  }
}
