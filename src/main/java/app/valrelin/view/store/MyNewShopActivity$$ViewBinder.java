/*
 * Binds the views of MyNewShopActivity's layout to its fields and routes their clicks to its
 * onViewClicked method. bind looks up each required view by id from the source and casts it into
 * the matching target field. For four ids it also attaches a DebouncingOnClickListener, which
 * forwards the click to target.onViewClicked. unbind clears the nine bound fields again. The
 * description strings are only used in the error raised when an id is missing or has the wrong
 * type.
 */
package app.valrelin.view.store;

import android.support.design.widget.TabLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.valrelin.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyNewShopActivity$$ViewBinder<T extends MyNewShopActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the given description if the id is absent, so every listed id must
   * exist in the activity's layout before bind runs. The same local view is reused for each
   * clickable lookup so the cast field and the listener refer to one instance.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the click method, so a missing view is reported
    // against both bindings.
    view = finder.findRequiredView(source, R.id.toolbar_right_iv, "field 'mToolbarRightIv' and method 'onViewClicked'");
    target.mToolbarRightIv = finder.castView(view, R.id.toolbar_right_iv, "field 'mToolbarRightIv'");
    // Each click listener captures the final target, so clicks reach the activity that was bound,
    // without needing the field.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_right_iv2, "field 'mToolbarRightIv2' and method 'onViewClicked'");
    target.mToolbarRightIv2 = finder.castView(view, R.id.toolbar_right_iv2, "field 'mToolbarRightIv2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mToolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
    target.mDrawerLayout = finder.castView(finder.findRequiredView(source, R.id.drawer_layout, "field 'mDrawerLayout'"), R.id.drawer_layout, "field 'mDrawerLayout'");
    target.mSecondRightLayout = finder.castView(finder.findRequiredView(source, R.id.activity_goods_second_right_layout, "field 'mSecondRightLayout'"), R.id.activity_goods_second_right_layout, "field 'mSecondRightLayout'");
    view = finder.findRequiredView(source, R.id.classify_tv, "field 'mClassifyTv' and method 'onViewClicked'");
    target.mClassifyTv = finder.castView(view, R.id.classify_tv, "field 'mClassifyTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // This view gets a click listener but no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.my_shop_edit_tv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mMyShopTablayout = finder.castView(finder.findRequiredView(source, R.id.my_shop_tablayout, "field 'mMyShopTablayout'"), R.id.my_shop_tablayout, "field 'mMyShopTablayout'");
    target.mRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'"), R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'");
  }

  /**
   * Only the fields are nulled; the click listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.mToolbarRightIv = null;
    target.mToolbarRightIv2 = null;
    target.mToolbar = null;
    target.mDrawerLayout = null;
    target.mSecondRightLayout = null;
    target.mClassifyTv = null;
    target.mMyShopTablayout = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
