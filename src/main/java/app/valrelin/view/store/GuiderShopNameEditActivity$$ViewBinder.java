/*
 * Connects GuiderShopNameEditActivity to its layout. bind looks up the save text, the toolbar and
 * the name field by ID and stores each one in the activity's matching field. findRequiredView is
 * given a description that names the field and the method involved.
 */
package app.valrelin.view.store;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.valrelin.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylarix.androidframe.customView.ClearEditText;

public class GuiderShopNameEditActivity$$ViewBinder<T extends app.valrelin.view.store.GuiderShopNameEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_right_tv, "field 'mToolbarRightTv' and method 'onViewClicked'");
    target.mToolbarRightTv = finder.castView(view, R.id.toolbar_right_tv, "field 'mToolbarRightTv'");
    // Clicks on the save text go through a debouncing listener to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.shop_name_cet, "field 'mShopNameCet'");
    target.mShopNameCet = finder.castView(view, R.id.shop_name_cet, "field 'mShopNameCet'");
  }

  @Override
  public void unbind(T target) {
    target.mToolbarRightTv = null;
    target.mToolbar = null;
    target.mShopNameCet = null;
  }
}
