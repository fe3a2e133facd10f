/*
 * Wires DynamicGoodsAddActivity's annotated fields to views in its layout and routes
 * toolbar_right_tv clicks to onViewClicked. bind looks up each view by id with findRequiredView,
 * which fails when the id is absent, and casts it to the field's type. unbind sets the same five
 * fields back to null, so the target no longer holds the views.
 */
package app.valrelin.view.guiderTalking.dynamicDetail;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.valrelin.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sylarix.androidframe.customView.ClearEditText;

public class DynamicGoodsAddActivity$$ViewBinder<T extends DynamicGoodsAddActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_right_tv, "field 'mToolbarRightTv' and method 'onViewClicked'");
    target.mToolbarRightTv = finder.castView(view, R.id.toolbar_right_tv, "field 'mToolbarRightTv'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap does
    // not run the done action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mToolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
    target.mSearchCet = finder.castView((View) finder.findRequiredView(source, R.id.search_cet, "field 'mSearchCet'"), R.id.search_cet, "field 'mSearchCet'");
    target.mRefreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'"), R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mGoodsRv = finder.castView((View) finder.findRequiredView(source, R.id.goods_rv, "field 'mGoodsRv'"), R.id.goods_rv, "field 'mGoodsRv'");
  }

  @Override public void unbind(T target) {
    target.mToolbarRightTv = null;
    target.mToolbar = null;
    target.mSearchCet = null;
    target.mRefreshLayout = null;
    target.mGoodsRv = null;
  }
}
