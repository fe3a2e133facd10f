/*
 * Binds the ranking screen's views into DonateRangeActivity's fields and sets them back to null in
 * unbind. Each view is found by id with findRequiredView; the quoted text names the field in any
 * failure the finder reports. Typed fields are cast to their declared class. The head layout,
 * current-user layout and divider are plain View fields, so they are stored without a cast. No
 * click listeners are attached here. bind has to run before the activity reads any of these
 * fields.
 */
package app.valrelin.view.commission.donate;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.valrelin.R;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DonateRangeActivity$$ViewBinder<T extends app.valrelin.view.commission.donate.DonateRangeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The toolbar, list and refresh layout are bound first, then the header text and icon views.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.head_sort_tv, "field 'mHeadSortTv'");
    target.mHeadSortTv = (TextView) finder.castView(view, R.id.head_sort_tv, "field 'mHeadSortTv'");
    view = finder.findRequiredView(source, R.id.head_name_tv, "field 'mHeadNameTv'");
    target.mHeadNameTv = (TextView) finder.castView(view, R.id.head_name_tv, "field 'mHeadNameTv'");
    view = finder.findRequiredView(source, R.id.head_amount_tv, "field 'mHeadAmountTv'");
    target.mHeadAmountTv = (TextView) finder.castView(view, R.id.head_amount_tv, "field 'mHeadAmountTv'");
    view = finder.findRequiredView(source, R.id.head_icon_iv, "field 'mHeadIconIv'");
    target.mHeadIconIv = (ImageView) finder.castView(view, R.id.head_icon_iv, "field 'mHeadIconIv'");
    // These three fields are of type View and are only shown or hidden, so the found view is
    // assigned directly.
    view = finder.findRequiredView(source, R.id.head_layout, "field 'mHeadLayout'");
    target.mHeadLayout = view;
    view = finder.findRequiredView(source, R.id.current_layout, "field 'mCurrentLayout'");
    target.mCurrentLayout = view;
    view = finder.findRequiredView(source, R.id.current_div, "field 'mCurrentDiv'");
    target.mCurrentDiv = view;
  }

  @Override
  public void unbind(T target) {
    // All ten fields bound above are cleared. The views themselves keep whatever state the
    // activity gave them.
    target.toolbar = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mHeadSortTv = null;
    target.mHeadNameTv = null;
    target.mHeadAmountTv = null;
    target.mHeadIconIv = null;
    target.mHeadLayout = null;
    target.mCurrentLayout = null;
    target.mCurrentDiv = null;
  }
}
