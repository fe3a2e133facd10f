/*
 * Connects the bank card activity's fields to views found by id, and sends clicks on three of
 * those views to its onViewClicked method. bind must run after the activity's layout is in place,
 * because every lookup is required. unbind clears each field that bind set, so the activity no
 * longer holds the views afterwards.
 */
package app.valrelin.view.commission;

import android.view.View;

import app.valrelin.R;

/**
 * The type bound lets the binder write to the package-visible fields of BindBankCardActivity or of
 * any subclass.
 */
public class BindBankCardActivity$$ViewBinder<T extends BindBankCardActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method. ButterKnife puts it into the error it
    // raises when the id is not found in source.
    view = finder.findRequiredView(source, R.id.toolbar_right_tv, "field 'mToolbarRightTv' and method 'onViewClicked'");
    target.mToolbarRightTv = finder.castView(view, R.id.toolbar_right_tv, "field 'mToolbarRightTv'");
    // DebouncingOnClickListener ignores repeat clicks that arrive before a reset posted to the
    // main thread has run. A quick double tap on the submit text therefore calls onViewClicked
    // once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_right_layout, "field 'mToolbarRightLayout'");
    target.mToolbarRightLayout = finder.castView(view, R.id.toolbar_right_layout, "field 'mToolbarRightLayout'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    // The bank row, the address text and the toolbar text share one handler, which tells them
    // apart by view id.
    view = finder.findRequiredView(source, R.id.check_bank_layout, "field 'mCheckBankLayout' and method 'onViewClicked'");
    target.mCheckBankLayout = finder.castView(view, R.id.check_bank_layout, "field 'mCheckBankLayout'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bank_logo_iv, "field 'mBankLogoIv'");
    target.mBankLogoIv = finder.castView(view, R.id.bank_logo_iv, "field 'mBankLogoIv'");
    view = finder.findRequiredView(source, R.id.bank_name_tv, "field 'mBankNameTv'");
    target.mBankNameTv = finder.castView(view, R.id.bank_name_tv, "field 'mBankNameTv'");
    view = finder.findRequiredView(source, R.id.bank_card_no_et, "field 'mBankCardNoEt'");
    target.mBankCardNoEt = finder.castView(view, R.id.bank_card_no_et, "field 'mBankCardNoEt'");
    view = finder.findRequiredView(source, R.id.bank_card_username_et, "field 'mBankCardUsernameEt'");
    target.mBankCardUsernameEt = finder.castView(view, R.id.bank_card_username_et, "field 'mBankCardUsernameEt'");
    view = finder.findRequiredView(source, R.id.bank_card_address_tv, "field 'mBankCardAddressTv' and method 'onViewClicked'");
    target.mBankCardAddressTv = finder.castView(view, R.id.bank_card_address_tv, "field 'mBankCardAddressTv'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bank_open_et, "field 'mBankOpenEt'");
    target.mBankOpenEt = finder.castView(view, R.id.bank_open_et, "field 'mBankOpenEt'");
  }

  @Override
  public void unbind(T target) {
    target.mToolbarRightTv = null;
    target.mToolbarRightLayout = null;
    target.mToolbar = null;
    target.mCheckBankLayout = null;
    target.mBankLogoIv = null;
    target.mBankNameTv = null;
    target.mBankCardNoEt = null;
    target.mBankCardUsernameEt = null;
    target.mBankCardAddressTv = null;
    target.mBankOpenEt = null;
  }
}
