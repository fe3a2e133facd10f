/*
 * Binds a CustomerManagerActivity to its layout. bind looks up seven views by id, casts each to
 * its field's type and stores it on the target, and wires four of them to the target's
 * onViewClicked. unbind clears the same seven fields, so bind must run before the activity reads
 * them.
 */
package app.valrelin.view.customer.fcy;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.valrelin.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CustomerManagerActivity$$ViewBinder<T extends CustomerManagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // This one variable is reused for each lookup, so each findRequiredView must be followed by
    // the castView and listener setup for that same view.
    View view;
    // The description names the field and the click method; it appears in the error raised when
    // this id is missing from the layout.
    view = finder.findRequiredView(source, R.id.toolbar_right_tv, "field 'mToolbarRightTv' and method 'onViewClicked'");
    target.mToolbarRightTv = finder.castView(view, R.id.toolbar_right_tv, "field 'mToolbarRightTv'");
    // The debouncing listener drops rapid repeat clicks, then passes the view to onViewClicked,
    // which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The toolbar, recycler view and refresh layout get no listener. Only the four ids in the
    // activity's @OnClick list are wired.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.addcustomer_ll, "field 'mAddcustomerLl' and method 'onViewClicked'");
    target.mAddcustomerLl = finder.castView(view, R.id.addcustomer_ll, "field 'mAddcustomerLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.delete_tv, "field 'mDeleteTv' and method 'onViewClicked'");
    target.mDeleteTv = finder.castView(view, R.id.delete_tv, "field 'mDeleteTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.mass_message_iv, "field 'mMassMessageIv' and method 'onViewClicked'");
    target.mMassMessageIv = finder.castView(view, R.id.mass_message_iv, "field 'mMassMessageIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared. Click listeners set in bind stay on the views.
    target.mToolbarRightTv = null;
    target.mToolbar = null;
    target.mAddcustomerLl = null;
    target.mDeleteTv = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mMassMessageIv = null;
  }
}
