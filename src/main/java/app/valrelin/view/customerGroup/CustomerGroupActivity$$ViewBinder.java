/*
 * Connects the customer-group screen's fields to the views in its layout. bind looks up each view
 * by resource id, casts it to the field's type and stores it on the target. It also routes taps on
 * the add icon to the target's onClick. unbind clears the same six fields, so the screen stops
 * holding the views after it is torn down.
 */
package app.valrelin.view.customerGroup;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.valrelin.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CustomerGroupActivity$$ViewBinder<T extends app.valrelin.view.customerGroup.CustomerGroupActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent from the layout, so
    // a missing view is reported at bind time rather than left as a null field.
    view = (View) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = (TextView) finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = (View) finder.findRequiredView(source, R.id.toolbar_right_iv, "field 'toolbarRightIv' and method 'onClick'");
    target.toolbarRightIv = (ImageView) finder.castView(view, R.id.toolbar_right_iv, "field 'toolbarRightIv'");
    // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap on the
    // icon reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = (View) finder.findRequiredView(source, R.id.rcv_customer_group, "field 'rcvCustomerGroup'");
    target.rcvCustomerGroup = (RecyclerView) finder.castView(view, R.id.rcv_customer_group, "field 'rcvCustomerGroup'");
    view = (View) finder.findRequiredView(source, R.id.srl_customer_group, "field 'srlCustomerGroup'");
    target.srlCustomerGroup = (SmartRefreshLayout) finder.castView(view, R.id.srl_customer_group, "field 'srlCustomerGroup'");
    // There is no castView step here because the field is a plain View, so the found view is
    // stored as it is.
    view = (View) finder.findRequiredView(source, R.id.layout_shade, "field 'layoutShade'");
    target.layoutShade = view;
  }

  @Override
  public void unbind(T target) {
    // These are the same six fields that bind assigns.
    target.toolbarTitle = null;
    target.toolbarRightIv = null;
    target.toolbar = null;
    target.rcvCustomerGroup = null;
    target.srlCustomerGroup = null;
    target.layoutShade = null;
  }
}
