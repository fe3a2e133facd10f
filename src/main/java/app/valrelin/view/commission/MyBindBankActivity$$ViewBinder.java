/*
 * Connects the bank card screen to its layout. bind finds twelve required views by id, casts them
 * and stores them on the activity's fields. It also routes taps on the bind button and the
 * change-card button into the activity's single onClick(View), passing the tapped view so the
 * activity can tell the two apart by id. unbind releases the twelve field references.
 */
package app.valrelin.view.commission;

import android.view.View;

import app.valrelin.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MyBindBankActivity$$ViewBinder<T extends MyBindBankActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with its quoted description if the id is absent, so the activity layout
    // must contain every id bound here.
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // This view is both stored and given a listener, so the description names the field and the
    // method, and a missing id reports both.
    view = finder.findRequiredView(source, R.id.go_to_bind_btn, "field 'goToBindBtn' and method 'onClick'");
    target.goToBindBtn = finder.castView(view, R.id.go_to_bind_btn, "field 'goToBindBtn'");
    // The debouncing listener ignores repeat taps until the first is handled on the main thread,
    // so one press sends at most one presenter request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        // p0 is the tapped view; onClick switches on its id to choose which request to send.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.no_bankcard_bind_ll, "field 'noBankcardBindLl'");
    target.noBankcardBindLl = finder.castView(view, R.id.no_bankcard_bind_ll, "field 'noBankcardBindLl'");
    view = finder.findRequiredView(source, R.id.bank_card_bg_iv, "field 'bankCardBgIv'");
    target.bankCardBgIv = finder.castView(view, R.id.bank_card_bg_iv, "field 'bankCardBgIv'");
    view = finder.findRequiredView(source, R.id.bank_logo_iv, "field 'bankLogoIv'");
    target.bankLogoIv = finder.castView(view, R.id.bank_logo_iv, "field 'bankLogoIv'");
    view = finder.findRequiredView(source, R.id.bank_username_tv, "field 'bankUsernameTv'");
    target.bankUsernameTv = finder.castView(view, R.id.bank_username_tv, "field 'bankUsernameTv'");
    view = finder.findRequiredView(source, R.id.bank_name_tv, "field 'bankNameTv'");
    target.bankNameTv = finder.castView(view, R.id.bank_name_tv, "field 'bankNameTv'");
    view = finder.findRequiredView(source, R.id.bank_no_tv, "field 'bankNoTv'");
    target.bankNoTv = finder.castView(view, R.id.bank_no_tv, "field 'bankNoTv'");
    view = finder.findRequiredView(source, R.id.bind_bankcard_main_layout, "field 'bindBankcardMainLayout'");
    target.bindBankcardMainLayout = finder.castView(view, R.id.bind_bankcard_main_layout, "field 'bindBankcardMainLayout'");
    view = finder.findRequiredView(source, R.id.change_bank_card_btn, "field 'changeBankCardBtn' and method 'onClick'");
    target.changeBankCardBtn = finder.castView(view, R.id.change_bank_card_btn, "field 'changeBankCardBtn'");
    // This button uses the same onClick as the bind button, and the id of p0 is what separates the
    // two cases.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.has_bank_bind_ll, "field 'hasBankBindLl'");
    target.hasBankBindLl = finder.castView(view, R.id.has_bank_bind_ll, "field 'hasBankBindLl'");
  }

  @Override
  public void unbind(T target) {
    // Only field references are cleared; both click listeners set in bind stay on their views.
    target.toolbarTitle = null;
    target.toolbar = null;
    target.goToBindBtn = null;
    target.noBankcardBindLl = null;
    target.bankCardBgIv = null;
    target.bankLogoIv = null;
    target.bankUsernameTv = null;
    target.bankNameTv = null;
    target.bankNoTv = null;
    target.bindBankcardMainLayout = null;
    target.changeBankCardBtn = null;
    target.hasBankBindLl = null;
  }
}
