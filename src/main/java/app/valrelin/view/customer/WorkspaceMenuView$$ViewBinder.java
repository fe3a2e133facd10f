/*
 * Connects the views of WorkspaceMenuView's inflated layout to its fields: the count badge, two
 * divider views, the icon, the label and the icon-and-label group. bind finds each by id in
 * source, and unbind nulls all six.
 */
package app.valrelin.view.customer;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.valrelin.R;

import butterknife.ButterKnife;

public class WorkspaceMenuView$$ViewBinder<T extends WorkspaceMenuView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.tvMessageCount = finder.castView((View) finder.findRequiredView(source, R.id.tv_message_count, "field 'tvMessageCount'"), R.id.tv_message_count, "field 'tvMessageCount'");
    // viewRight and viewBottom are declared as plain View, so they are assigned without the
    // castView type check.
    target.viewRight = (View) finder.findRequiredView(source, R.id.view_right, "field 'viewRight'");
    target.viewBottom = (View) finder.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
    target.ivMenuIcon = finder.castView((View) finder.findRequiredView(source, R.id.iv_menu_icon, "field 'ivMenuIcon'"), R.id.iv_menu_icon, "field 'ivMenuIcon'");
    target.tvMenuText = finder.castView((View) finder.findRequiredView(source, R.id.tv_menu_text, "field 'tvMenuText'"), R.id.tv_menu_text, "field 'tvMenuText'");
    target.llMenu = finder.castView((View) finder.findRequiredView(source, R.id.ll_menu, "field 'llMenu'"), R.id.ll_menu, "field 'llMenu'");
  }

  /**
   * Clears every bound field; the view's setters must not be used afterwards without binding
   * again.
   */
  @Override public void unbind(T target) {
    target.tvMessageCount = null;
    target.viewRight = null;
    target.viewBottom = null;
    target.ivMenuIcon = null;
    target.tvMenuText = null;
    target.llMenu = null;
  }
}
