/*
 * Connects the views of RemarkEditActivity's layout to its fields and later lets them go. bind
 * looks up each view by resource id in source and casts it to the field's type. unbind sets the
 * same six fields back to null.
 */
package app.valrelin.view.customer;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.valrelin.R;

import butterknife.ButterKnife;

public class RemarkEditActivity$$ViewBinder<T extends RemarkEditActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView requires each id to be present in source, and the quoted field description
   * names the field in the error raised otherwise; castView checks the view against the field's
   * type.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.toolbarTitle = finder.castView((View) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'"), R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarRightTv = finder.castView((View) finder.findRequiredView(source, R.id.toolbar_right_tv, "field 'toolbarRightTv'"), R.id.toolbar_right_tv, "field 'toolbarRightTv'");
    target.toolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.etRemark = finder.castView((View) finder.findRequiredView(source, R.id.etRemark, "field 'etRemark'"), R.id.etRemark, "field 'etRemark'");
    target.remarkCharNum = finder.castView((View) finder.findRequiredView(source, R.id.remark_char_num, "field 'remarkCharNum'"), R.id.remark_char_num, "field 'remarkCharNum'");
    target.rootView = finder.castView((View) finder.findRequiredView(source, R.id.root_view, "field 'rootView'"), R.id.root_view, "field 'rootView'");
  }

  /**
   * After this runs the target holds no view references, so its view fields must not be touched
   * until bind runs again.
   */
  @Override public void unbind(T target) {
    target.toolbarTitle = null;
    target.toolbarRightTv = null;
    target.toolbar = null;
    target.etRemark = null;
    target.remarkCharNum = null;
    target.rootView = null;
  }
}
