/*
 * Connects the selected-commodity screen to its layout. The recycler, count label, toolbar title
 * and toolbar are found by id in source and stored on the activity. The submit button gets a
 * debounced listener that calls onViewClicked with the clicked view. The button is not kept in a
 * field, so unbind clears only the four stored views.
 */
package app.valrelin.view.liveShow.addcommodity;

import android.view.View;

import app.valrelin.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class LiveShowSelectedCommodityActivity$$ViewBinder<T extends LiveShowSelectedCommodityActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.selected_recycler, "field 'mSelectedRecycler'");
    target.mSelectedRecycler = finder.castView(view, R.id.selected_recycler, "field 'mSelectedRecycler'");
    view = finder.findRequiredView(source, R.id.tv_selected_num, "field 'mTvSelectedNum'");
    target.mTvSelectedNum = finder.castView(view, R.id.tv_selected_num, "field 'mTvSelectedNum'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // Passing v on lets the activity's switch on the view id route this click to the submit
    // branch.
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mSelectedRecycler = null;
    target.mTvSelectedNum = null;
    target.toolbarTitle = null;
    target.toolbar = null;
  }
}
