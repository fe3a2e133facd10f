/*
 * Connects the views of the my-info layout to MyInfoActivity's fields and sends clicks to its
 * single handler. bind looks up each id as a required view and casts it into the matching field.
 * It attaches debouncing click listeners to the save text, the gender row and the city row, and
 * each listener calls onViewClicked. unbind nulls the nine view fields so the activity stops
 * holding them. bind needs the inflated layout: findRequiredView is the strict lookup, and the
 * description passed with each id names the field or method if that lookup fails.
 */
package app.valrelin.view.guider;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.valrelin.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MyInfoActivity$$ViewBinder<T extends MyInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The save text is both a field and a click target, so one lookup serves the cast and the
    // listener.
    view = finder.findRequiredView(source, R.id.toolbar_right_tv, "field 'mToolbarRightTv' and method 'onViewClicked'");
    target.mToolbarRightTv = finder.castView(view, R.id.toolbar_right_tv, "field 'mToolbarRightTv'");
    // DebouncingOnClickListener ignores clicks that follow one another too quickly, so a quick
    // double tap on save reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.real_name_tv, "field 'mRealNameTv'");
    target.mRealNameTv = finder.castView(view, R.id.real_name_tv, "field 'mRealNameTv'");
    view = finder.findRequiredView(source, R.id.realname_et, "field 'mRealNameEt'");
    target.mRealNameEt = finder.castView(view, R.id.realname_et, "field 'mRealNameEt'");
    view = finder.findRequiredView(source, R.id.sex_tv, "field 'mSexTv'");
    target.mSexTv = finder.castView(view, R.id.sex_tv, "field 'mSexTv'");
    view = finder.findRequiredView(source, R.id.idcard_et, "field 'mIdCardEt'");
    target.mIdCardEt = finder.castView(view, R.id.idcard_et, "field 'mIdCardEt'");
    view = finder.findRequiredView(source, R.id.city_tv, "field 'mCityTv'");
    target.mCityTv = finder.castView(view, R.id.city_tv, "field 'mCityTv'");
    view = finder.findRequiredView(source, R.id.address_et, "field 'mAddressEt'");
    target.mAddressEt = finder.castView(view, R.id.address_et, "field 'mAddressEt'");
    view = finder.findRequiredView(source, R.id.base_ll, "field 'mBaseLl'");
    target.mBaseLl = finder.castView(view, R.id.base_ll, "field 'mBaseLl'");
    // The gender and city rows are bound only for clicks and get no field, which is why unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.sex_rl, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.city_rl, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mToolbarRightTv = null;
    target.mToolbar = null;
    target.mRealNameTv = null;
    target.mRealNameEt = null;
    target.mSexTv = null;
    target.mIdCardEt = null;
    target.mCityTv = null;
    target.mAddressEt = null;
    target.mBaseLl = null;
  }
}
