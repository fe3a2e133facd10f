/*
 * Binds the eight view fields of CustomerUpgradeActivity from its layout through ButterKnife and
 * sends clicks on rl_apply_update to the activity's onClick. bind looks up each id with
 * findRequiredView and casts it to the field's type, and unbind sets the same eight fields back to
 * null.
 */
package app.valrelin.view.customer;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.valrelin.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class CustomerUpgradeActivity$$ViewBinder<T extends app.valrelin.view.customer.CustomerUpgradeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * target is final because the anonymous click listener below captures it. Each findRequiredView
   * and castView pair throws an exception naming the field when the id is absent from the layout
   * or holds a view of another type, so a layout edit that drops or retypes one of these ids fails
   * at bind time.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_nick, "field 'tvNick'");
    target.tvNick = finder.castView(view, R.id.tv_nick, "field 'tvNick'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.et_mobile, "field 'etMobile'");
    target.etMobile = finder.castView(view, R.id.et_mobile, "field 'etMobile'");
    view = finder.findRequiredView(source, R.id.et_reason, "field 'etReason'");
    target.etReason = finder.castView(view, R.id.et_reason, "field 'etReason'");
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit'");
    target.tvSubmit = finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
    view = finder.findRequiredView(source, R.id.check_level_tv, "field 'checkLevelTv'");
    target.checkLevelTv = finder.castView(view, R.id.check_level_tv, "field 'checkLevelTv'");
    view = finder.findRequiredView(source, R.id.rl_apply_update, "method 'onClick'");
    // The clicked view reaches target.onClick only through doClick, and the debouncing listener
    // drops repeat clicks that arrive before its debounce resets.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.toolbarTitle = null;
    target.toolbar = null;
    target.tvNick = null;
    target.etName = null;
    target.etMobile = null;
    target.etReason = null;
    target.tvSubmit = null;
    target.checkLevelTv = null;
  }
}
