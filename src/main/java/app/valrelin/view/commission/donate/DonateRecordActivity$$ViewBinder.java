/*
 * Connects DonateRecordActivity's view fields and click handling to a view source. bind looks up
 * each required view by id, casts it to the field's type and assigns it, and wires three views to
 * the target's onViewClick. unbind nulls the same seven fields. A missing id or a view of the
 * wrong type makes ButterKnife throw, quoting the description string.
 */
package app.valrelin.view.commission.donate;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.valrelin.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DonateRecordActivity$$ViewBinder<T extends DonateRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'");
    target.mRefreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'"), R.id.refresh_layout, "field 'mRefreshLayout'");
    target.totalDonateAmountTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.total_donate_amount_tv, "field 'totalDonateAmountTv'"), R.id.total_donate_amount_tv, "field 'totalDonateAmountTv'");
    target.mEmptyLayout = (View) finder.findRequiredView(source, R.id.empty_layout, "field 'mEmptyLayout'");
    target.mainLayout = (View) finder.findRequiredView(source, R.id.main_layout, "field 'mainLayout'");
    // empty_view_tv both fills a field and gets a listener, so it is looked up once and the same
    // view is used for the cast and the listener.
    view = (View) finder.findRequiredView(source, R.id.empty_view_tv, "field 'mEmptyViewTv' and method 'onViewClick'");
    target.mEmptyViewTv = (TextView) finder.castView(view, R.id.empty_view_tv, "field 'mEmptyViewTv'");
    // All three listeners forward to the same onViewClick, which tells the views apart by id. The
    // debouncing wrapper drops taps that arrive before the previous click's reset has run on the
    // main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mEmptyContentLayout = (View) finder.findRequiredView(source, R.id.empty_content_layout, "field 'mEmptyContentLayout'");
    view = (View) finder.findRequiredView(source, R.id.main_left_iv, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.empty_iv_left, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears only the fields that bind assigned. main_left_iv and empty_iv_left get listeners but
    // no fields, so nothing is cleared for them here.
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.totalDonateAmountTv = null;
    target.mEmptyLayout = null;
    target.mainLayout = null;
    target.mEmptyViewTv = null;
    target.mEmptyContentLayout = null;
  }
}
