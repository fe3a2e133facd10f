/*
 * Wires the views of the requirement screen's layout into the activity's fields and routes clicks
 * on five row layouts to the activity's single onViewClicked handler. bind looks up each id in the
 * source with findRequiredView and casts the result into the matching field. For the clickable
 * rows, bind also attaches a debouncing listener. unbind later nulls every field that bind set, so
 * the two methods must stay in step whenever a view is added or removed.
 */
package app.valrelin.view.customerGroup;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.valrelin.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class GroupRequirementActivity$$ViewBinder<T extends GroupRequirementActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.level_rl, "field 'mLevelRl' and method 'onViewClicked'");
    target.mLevelRl = finder.castView(view, R.id.level_rl, "field 'mLevelRl'");
    // DebouncingOnClickListener drops a click that arrives right after a previous one, so a quick
    // double tap opens the row's dialog once. The clicked view is passed through so that
    // onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern as the level row: the five clickable rows share one handler and differ only by
    // view id.
    view = finder.findRequiredView(source, R.id.times_rl, "field 'mTimesRl' and method 'onViewClicked'");
    target.mTimesRl = finder.castView(view, R.id.times_rl, "field 'mTimesRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.payment_rl, "field 'mPaymentRl' and method 'onViewClicked'");
    target.mPaymentRl = finder.castView(view, R.id.payment_rl, "field 'mPaymentRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.no_trade_rl, "field 'mNoTradeRl' and method 'onViewClicked'");
    target.mNoTradeRl = finder.castView(view, R.id.no_trade_rl, "field 'mNoTradeRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.trade_rl, "field 'mTradeRl' and method 'onViewClicked'");
    target.mTradeRl = finder.castView(view, R.id.trade_rl, "field 'mTradeRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The icon, title and notice views below get no listener; the activity only restyles them when
    // a conflicting condition disables their row.
    view = finder.findRequiredView(source, R.id.no_trade_iv, "field 'mNoTradeIv'");
    target.mNoTradeIv = finder.castView(view, R.id.no_trade_iv, "field 'mNoTradeIv'");
    view = finder.findRequiredView(source, R.id.no_trade_tv, "field 'mNoTradeTv'");
    target.mNoTradeTv = finder.castView(view, R.id.no_trade_tv, "field 'mNoTradeTv'");
    view = finder.findRequiredView(source, R.id.no_trade_notice_tv, "field 'mNoTradeNoticeTv'");
    target.mNoTradeNoticeTv = finder.castView(view, R.id.no_trade_notice_tv, "field 'mNoTradeNoticeTv'");
    view = finder.findRequiredView(source, R.id.trade_iv, "field 'mTradeIv'");
    target.mTradeIv = finder.castView(view, R.id.trade_iv, "field 'mTradeIv'");
    view = finder.findRequiredView(source, R.id.trade_tv, "field 'mTradeTv'");
    target.mTradeTv = finder.castView(view, R.id.trade_tv, "field 'mTradeTv'");
    view = finder.findRequiredView(source, R.id.trade_notice_tv, "field 'mTradeNoticeTv'");
    target.mTradeNoticeTv = finder.castView(view, R.id.trade_notice_tv, "field 'mTradeNoticeTv'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'");
    target.mToolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'mToolbarTitle'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the thirteen fields that bind assigned, dropping the activity's references to
    // its views; unbind does not touch the click listeners attached in bind.
    target.mToolbar = null;
    target.mLevelRl = null;
    target.mTimesRl = null;
    target.mPaymentRl = null;
    target.mNoTradeRl = null;
    target.mTradeRl = null;
    target.mNoTradeIv = null;
    target.mNoTradeTv = null;
    target.mNoTradeNoticeTv = null;
    target.mTradeIv = null;
    target.mTradeTv = null;
    target.mTradeNoticeTv = null;
    target.mToolbarTitle = null;
  }
}
