/*
 * Wires the views of LiveShowCommodityActivity's layout into its fields and its click handling.
 * bind looks up each required view by id in source through the Finder, casts it to the field's
 * type and stores it on the target. tv_type, layout_chooseview and btn_submit also get debounced
 * click listeners that all call the target's onViewClicked, which tells them apart by id. unbind
 * clears the same fields so the activity stops holding those views.
 */
package app.valrelin.view.liveShow;

import android.view.View;

import app.valrelin.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class LiveShowCommodityActivity$$ViewBinder<T extends LiveShowCommodityActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails on a missing id, and the quoted description names the field or method
    // the view was needed for, so the error points at the right binding.
    view = finder.findRequiredView(source, R.id.et_search_input, "field 'mEtSearchInput'");
    target.mEtSearchInput = finder.castView(view, R.id.et_search_input, "field 'mEtSearchInput'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'mTvType' and method 'onViewClicked'");
    target.mTvType = finder.castView(view, R.id.tv_type, "field 'mTvType'");
    // DebouncingOnClickListener filters out repeated clicks that arrive back to back, so a rapid
    // double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.commodity_recycler, "field 'mCommodityRecycler'");
    target.mCommodityRecycler = finder.castView(view, R.id.commodity_recycler, "field 'mCommodityRecycler'");
    view = finder.findRequiredView(source, R.id.tv_choose_num, "field 'mTvChooseNum'");
    target.mTvChooseNum = finder.castView(view, R.id.tv_choose_num, "field 'mTvChooseNum'");
    view = finder.findRequiredView(source, R.id.layout_chooseview, "field 'mLayoutChooseview' and method 'onViewClicked'");
    target.mLayoutChooseview = finder.castView(view, R.id.layout_chooseview, "field 'mLayoutChooseview'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.small_recycler, "field 'mSmallRecycler'");
    target.mSmallRecycler = finder.castView(view, R.id.small_recycler, "field 'mSmallRecycler'");
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'mDrawerLayout'");
    target.mDrawerLayout = finder.castView(view, R.id.drawer_layout, "field 'mDrawerLayout'");
    view = finder.findRequiredView(source, R.id.bg, "field 'bg'");
    // bg is declared as a plain View, so it is stored without a cast.
    target.bg = view;
    view = finder.findRequiredView(source, R.id.activity_brand_prefecture_right_layout, "field 'mRelativeLayout'");
    target.mRelativeLayout = finder.castView(view, R.id.activity_brand_prefecture_right_layout, "field 'mRelativeLayout'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // btn_submit has no field, only a click listener, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mEtSearchInput = null;
    target.mTvType = null;
    target.mCommodityRecycler = null;
    target.mTvChooseNum = null;
    target.mLayoutChooseview = null;
    target.mSmallRecycler = null;
    target.mDrawerLayout = null;
    target.bg = null;
    target.mRelativeLayout = null;
    target.toolbarTitle = null;
    target.toolbar = null;
  }
}
