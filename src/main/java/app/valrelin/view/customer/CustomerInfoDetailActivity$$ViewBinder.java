/*
 * Wires CustomerInfoDetailActivity's ten @Bind fields to their views through ButterKnife's Finder,
 * and routes clicks on the gender row and the birthday text to the activity's onClick. bind needs
 * the layout to be in place already, since each findRequiredView fails when its id is absent, and
 * the quoted description names the field in that failure. unbind clears the same ten fields, so
 * the activity no longer holds the views.
 */
package app.valrelin.view.customer;

import android.view.View;

import app.valrelin.R;

import butterknife.ButterKnife;

public class CustomerInfoDetailActivity$$ViewBinder<T extends app.valrelin.view.customer.CustomerInfoDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field takes two steps: findRequiredView looks the view up by id, then castView casts it
    // to the field's declared type, so a view of another type fails at the cast.
    view = finder.findRequiredView(source, R.id.remark_et, "field 'mRemarkEt'");
    target.mRemarkEt = finder.castView(view, R.id.remark_et, "field 'mRemarkEt'");
    view = finder.findRequiredView(source, R.id.tv_gender, "field 'mGenderTv'");
    target.mGenderTv = finder.castView(view, R.id.tv_gender, "field 'mGenderTv'");
    view = finder.findRequiredView(source, R.id.et_city, "field 'mCityTv'");
    target.mCityTv = finder.castView(view, R.id.et_city, "field 'mCityTv'");
    view = finder.findRequiredView(source, R.id.rtlt_gender, "field 'showGender' and method 'onClick'");
    target.showGender = finder.castView(view, R.id.rtlt_gender, "field 'showGender'");
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the first
    // one, so a fast double tap on the gender row reaches onClick only once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    // The birthday text uses the same debounced forwarding, and the activity's onClick tells the
    // two views apart by id.
    view = finder.findRequiredView(source, R.id.tv_birthday, "field 'mBirthdayTv' and method 'onClick'");
    target.mBirthdayTv = finder.castView(view, R.id.tv_birthday, "field 'mBirthdayTv'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.phone, "field 'mPhoneTv'");
    target.mPhoneTv = finder.castView(view, R.id.phone, "field 'mPhoneTv'");
    view = finder.findRequiredView(source, R.id.register_time, "field 'mRegisterTimeTv'");
    target.mRegisterTimeTv = finder.castView(view, R.id.register_time, "field 'mRegisterTimeTv'");
    view = finder.findRequiredView(source, R.id.toolbar_right_tv, "field 'toolbarRightTv'");
    target.toolbarRightTv = finder.castView(view, R.id.toolbar_right_tv, "field 'toolbarRightTv'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
  }

  /**
   * Every field assigned in bind is nulled here, so the views are no longer referenced from the
   * activity after unbind.
   */
  @Override public void unbind(T target) {
    target.mRemarkEt = null;
    target.mGenderTv = null;
    target.mCityTv = null;
    target.showGender = null;
    target.mBirthdayTv = null;
    target.mPhoneTv = null;
    target.mRegisterTimeTv = null;
    target.toolbarRightTv = null;
    target.toolbar = null;
    target.toolbarTitle = null;
  }
}
