/*
 * Binds an IMGoodsSelectActivity's six view fields to views looked up by id in the given source.
 * It also wires the confirm button to the activity's onViewClicked through ButterKnife's
 * debouncing click listener. unbind clears the same six fields so the activity stops holding the
 * views.
 */
package app.valrelin.view.send;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.valrelin.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sylarix.androidframe.customView.ClearEditText;

public class IMGoodsSelectActivity$$ViewBinder<T extends IMGoodsSelectActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails when the id is missing from the layout, and castView fails on the
    // wrong view type; both put the quoted field name in the error message.
    target.mToolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
    target.mSearchCet = (ClearEditText) finder.castView((View) finder.findRequiredView(source, R.id.search_cet, "field 'mSearchCet'"), R.id.search_cet, "field 'mSearchCet'");
    target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'");
    target.mRefreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'"), R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mGoodsPicRv = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.goods_pic_rv, "field 'mGoodsPicRv'"), R.id.goods_pic_rv, "field 'mGoodsPicRv'");
    target.mAmountTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.amount_tv, "field 'mAmountTv'"), R.id.amount_tv, "field 'mAmountTv'");
    // The confirm view is not kept in a field; only its click listener is set, so unbind has
    // nothing to clear for it.
    View view = (View) finder.findRequiredView(source, R.id.confirm_tv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked();
      }
    });
  }

  /**
   * Only the fields are nulled here; the click listener stays on the confirm view.
   */
  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mSearchCet = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mGoodsPicRv = null;
    target.mAmountTv = null;
  }
}
