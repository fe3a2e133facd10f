/*
 * Binds the view fields of a GoodsSelectActivity to the views in its layout by resource id, and
 * clears them again on unbind. bind looks up each view as required, casts it to the field's type,
 * and wires the add button, the category label and the check-all icon to the activity's single
 * onViewClicked handler. unbind nulls the same eleven fields so the activity no longer holds view
 * references once its views are gone.
 */
package app.valrelin.view.microshop.goodsmodule;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.valrelin.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sylarix.androidframe.customView.ClearEditText;

/**
 * The type parameter lets this binder serve the activity or any subclass, since it only touches
 * fields declared on GoodsSelectActivity.
 */
public class GoodsSelectActivity$$ViewBinder<T extends GoodsSelectActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from source, and the description string names
    // the field in that error. A layout missing any of these ids therefore fails here at bind time
    // instead of with a later null dereference.
    view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = (View) finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
    view = (View) finder.findRequiredView(source, R.id.goods_rv, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.goods_rv, "field 'mRecyclerView'");
    // One found view backs both the field and the click handler, so the listener is attached
    // before the local variable is reused for the next lookup.
    view = (View) finder.findRequiredView(source, R.id.add_btn, "field 'addBtn' and method 'onViewClicked'");
    target.addBtn = (Button) finder.castView(view, R.id.add_btn, "field 'addBtn'");
    // ButterKnife's debouncing listener suppresses a second click that arrives before the first
    // has been handled, so a quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = (TextView) finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = (View) finder.findRequiredView(source, R.id.category_tv, "field 'categoryTv' and method 'onViewClicked'");
    target.categoryTv = (TextView) finder.castView(view, R.id.category_tv, "field 'categoryTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.check_all_iv, "field 'checkAllIv' and method 'onViewClicked'");
    target.checkAllIv = (ImageView) finder.castView(view, R.id.check_all_iv, "field 'checkAllIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.check_all_ll, "field 'checkAllLl'");
    target.checkAllLl = (LinearLayout) finder.castView(view, R.id.check_all_ll, "field 'checkAllLl'");
    view = (View) finder.findRequiredView(source, R.id.bottom_rl, "field 'bottomRl'");
    target.bottomRl = (RelativeLayout) finder.castView(view, R.id.bottom_rl, "field 'bottomRl'");
    view = (View) finder.findRequiredView(source, R.id.search_cet, "field 'searchCet'");
    target.searchCet = (ClearEditText) finder.castView(view, R.id.search_cet, "field 'searchCet'");
    view = (View) finder.findRequiredView(source, R.id.category_rl, "field 'categoryRl'");
    target.categoryRl = (RelativeLayout) finder.castView(view, R.id.category_rl, "field 'categoryRl'");
  }

  @Override
  public void unbind(T target) {
    // Every field set in bind is nulled here, so a field added to bind must also be cleared here.
    target.toolbar = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.addBtn = null;
    target.toolbarTitle = null;
    target.categoryTv = null;
    target.checkAllIv = null;
    target.checkAllLl = null;
    target.bottomRl = null;
    target.searchCet = null;
    target.categoryRl = null;
  }
}
