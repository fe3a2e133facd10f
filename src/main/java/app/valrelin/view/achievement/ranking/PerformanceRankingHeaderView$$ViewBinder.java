/*
 * Sets the header view's fields to the views in its inflated layout and sends taps on the range
 * label to the header's click handler. bind finds each id in the source with a required lookup,
 * which fails with the given description when the id is absent. It then casts the view into the
 * matching field. unbind nulls the same seven fields so the header stops holding those views.
 */
package app.valrelin.view.achievement.ranking;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.valrelin.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class PerformanceRankingHeaderView$$ViewBinder<T extends PerformanceRankingHeaderView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head_iv, "field 'mHeadIv'");
    target.mHeadIv = finder.castView(view, R.id.head_iv, "field 'mHeadIv'");
    view = finder.findRequiredView(source, R.id.guider_name_tv, "field 'mGuiderNameTv'");
    target.mGuiderNameTv = finder.castView(view, R.id.guider_name_tv, "field 'mGuiderNameTv'");
    view = finder.findRequiredView(source, R.id.store_name_tv, "field 'mStoreNameTv'");
    target.mStoreNameTv = finder.castView(view, R.id.store_name_tv, "field 'mStoreNameTv'");
    view = finder.findRequiredView(source, R.id.performance_tv, "field 'mPerformanceTv'");
    target.mPerformanceTv = finder.castView(view, R.id.performance_tv, "field 'mPerformanceTv'");
    view = finder.findRequiredView(source, R.id.info_cl, "field 'mInfoCl'");
    target.mInfoCl = finder.castView(view, R.id.info_cl, "field 'mInfoCl'");
    view = finder.findRequiredView(source, R.id.no_rank_tv, "field 'mNoRankTv'");
    target.mNoRankTv = finder.castView(view, R.id.no_rank_tv, "field 'mNoRankTv'");
    // The description names both the field and the method because this one view also gets the
    // click listener.
    view = finder.findRequiredView(source, R.id.range_tv, "field 'mRangeTv' and method 'onViewClicked'");
    target.mRangeTv = finder.castView(view, R.id.range_tv, "field 'mRangeTv'");
    // ButterKnife's debouncing listener drops a repeated click that arrives right after an earlier
    // one, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields set in bind are cleared here; the click listener set on the range view is
    // left in place.
    target.mHeadIv = null;
    target.mGuiderNameTv = null;
    target.mStoreNameTv = null;
    target.mPerformanceTv = null;
    target.mInfoCl = null;
    target.mNoRankTv = null;
    target.mRangeTv = null;
  }
}
