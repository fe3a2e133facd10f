/*
 * Connects the views of RemarkMessageActivity's layout to its fields: the toolbar parts, the
 * remark RecyclerView, its SmartRefreshLayout, the add button and the root layout. bind finds each
 * by resource id in source and casts it to the field type, and unbind nulls the same six fields.
 */
package app.valrelin.view.customer;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.valrelin.R;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RemarkMessageActivity$$ViewBinder<T extends RemarkMessageActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required: an id absent from the layout, or a view of the wrong type, raises an
   * error naming the quoted field.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.toolbarTitle = finder.castView((View) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'"), R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.rcvRemarkList = finder.castView((View) finder.findRequiredView(source, R.id.rcv_remark_list, "field 'rcvRemarkList'"), R.id.rcv_remark_list, "field 'rcvRemarkList'");
    target.srlRemarkList = finder.castView((View) finder.findRequiredView(source, R.id.srl_remark_list, "field 'srlRemarkList'"), R.id.srl_remark_list, "field 'srlRemarkList'");
    target.addRemark = finder.castView((View) finder.findRequiredView(source, R.id.add_remark, "field 'addRemark'"), R.id.add_remark, "field 'addRemark'");
    target.rootView = finder.castView((View) finder.findRequiredView(source, R.id.root_view, "field 'rootView'"), R.id.root_view, "field 'rootView'");
  }

  /**
   * After this the activity holds no view references; the fields stay null until the next bind.
   */
  @Override public void unbind(T target) {
    target.toolbarTitle = null;
    target.toolbar = null;
    target.rcvRemarkList = null;
    target.srlRemarkList = null;
    target.addRemark = null;
    target.rootView = null;
  }
}
