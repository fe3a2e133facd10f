/*
 * Connects the commission screen's layout to the activity: bind looks up each view by id in source
 * through the Finder, stores it in the activity's matching field, and gives the clickable views a
 * listener that forwards to the activity's single click handler. It assigns twenty fields and sets
 * eleven listeners, two of them on toolbar icons that have no field. unbind sets those twenty
 * fields back to null and leaves the listeners on the views. bind has to run after the layout
 * exists in source, because every lookup here is required, and fields read after unbind are null.
 */
package app.valrelin.view.commission;

import android.view.View;

import app.valrelin.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class NewMyCommissionActivity$$ViewBinder<T extends NewMyCommissionActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// Each required lookup fails through the Finder if the id is missing from source, and the
		// quoted description names the field or method in that failure. castView then converts the
		// view to the field's declared type, so a layout view of the wrong type fails here at bind
		// time rather than later at first use.
		view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
		target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
		view = finder.findRequiredView(source, R.id.can_withdraw_commission, "field 'mCanWithdrawCommission'");
		target.mCanWithdrawCommission = finder.castView(view, R.id.can_withdraw_commission, "field 'mCanWithdrawCommission'");
		// For an id that is both a field and a click target, the description names both, the field
		// is assigned first, and the listener goes on the same view object that was just stored.
		view = finder.findRequiredView(source, R.id.can_withdraw_commission_tips, "field 'mCanWithdrawCommissionTips' and method 'onViewClicked'");
		target.mCanWithdrawCommissionTips = finder.castView(view, R.id.can_withdraw_commission_tips, "field 'mCanWithdrawCommissionTips'");
		// Every listener in this method calls the same onViewClicked, which branches on the view
		// id. DebouncingOnClickListener drops clicks that arrive in quick succession, so a double
		// tap on a button does not open two screens or send two requests.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = finder.findRequiredView(source, R.id.total_commission, "field 'mTotalCommission'");
		target.mTotalCommission = finder.castView(view, R.id.total_commission, "field 'mTotalCommission'");
		view = finder.findRequiredView(source, R.id.total_withdraw_ll, "field 'mTotalWithdrawLl' and method 'onViewClicked'");
		target.mTotalWithdrawLl = finder.castView(view, R.id.total_withdraw_ll, "field 'mTotalWithdrawLl'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = finder.findRequiredView(source, R.id.wait_settle_commission_tips, "field 'mWaitSettleCommissionTips' and method 'onViewClicked'");
		target.mWaitSettleCommissionTips = finder.castView(view, R.id.wait_settle_commission_tips, "field 'mWaitSettleCommissionTips'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = finder.findRequiredView(source, R.id.wait_settle_commission, "field 'mWaitSettleCommission'");
		target.mWaitSettleCommission = finder.castView(view, R.id.wait_settle_commission, "field 'mWaitSettleCommission'");
		view = finder.findRequiredView(source, R.id.wait_settle_commission_ll, "field 'mWaitSettleCommissionLl' and method 'onViewClicked'");
		target.mWaitSettleCommissionLl = finder.castView(view, R.id.wait_settle_commission_ll, "field 'mWaitSettleCommissionLl'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = finder.findRequiredView(source, R.id.withdraw_btn, "field 'mWithdrawBtn' and method 'onViewClicked'");
		target.mWithdrawBtn = finder.castView(view, R.id.withdraw_btn, "field 'mWithdrawBtn'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		// The two tip text views get a field only and no listener, because their ids are not in
		// the activity's click list.
		view = finder.findRequiredView(source, R.id.tv_tips1, "field 'mTvTips1'");
		target.mTvTips1 = finder.castView(view, R.id.tv_tips1, "field 'mTvTips1'");
		view = finder.findRequiredView(source, R.id.tv_tips2, "field 'mTvTips2'");
		target.mTvTips2 = finder.castView(view, R.id.tv_tips2, "field 'mTvTips2'");
		view = finder.findRequiredView(source, R.id.total_donate_tv, "field 'totalDonateTv'");
		target.totalDonateTv = finder.castView(view, R.id.total_donate_tv, "field 'totalDonateTv'");
		view = finder.findRequiredView(source, R.id.total_donate_ll, "field 'totalDonateLl' and method 'onViewClicked'");
		target.totalDonateLl = finder.castView(view, R.id.total_donate_ll, "field 'totalDonateLl'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = finder.findRequiredView(source, R.id.total_donate_view, "field 'totalDonateView'");
		// Unlike the other fields, this one needs no castView, because it is declared as a plain
		// View.
		target.totalDonateView = view;
		view = finder.findRequiredView(source, R.id.tv_commission_donate_tip, "field 'tvCommissionDonateTip'");
		target.tvCommissionDonateTip = finder.castView(view, R.id.tv_commission_donate_tip, "field 'tvCommissionDonateTip'");
		view = finder.findRequiredView(source, R.id.iv_commission_donate_close, "field 'ivCommissionDonateClose' and method 'onViewClicked'");
		target.ivCommissionDonateClose = finder.castView(view, R.id.iv_commission_donate_close, "field 'ivCommissionDonateClose'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = finder.findRequiredView(source, R.id.rl_commission_donate_tip, "field 'rlCommissionDonateTip'");
		target.rlCommissionDonateTip = finder.castView(view, R.id.rl_commission_donate_tip, "field 'rlCommissionDonateTip'");
		view = finder.findRequiredView(source, R.id.btn_commission_withdraw, "field 'btnCommissionWithdraw' and method 'onViewClicked'");
		target.btnCommissionWithdraw = finder.castView(view, R.id.btn_commission_withdraw, "field 'btnCommissionWithdraw'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = finder.findRequiredView(source, R.id.ll_commission_donate, "field 'llCommissionDonate' and method 'onViewClicked'");
		target.llCommissionDonate = finder.castView(view, R.id.ll_commission_donate, "field 'llCommissionDonate'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = finder.findRequiredView(source, R.id.ll_commission_donate_bottom, "field 'llCommissionDonateBottom'");
		target.llCommissionDonateBottom = finder.castView(view, R.id.ll_commission_donate_bottom, "field 'llCommissionDonateBottom'");
		// The two toolbar icons get only a listener, since the activity keeps no field for them.
		// That is why unbind has nothing to clear for these two ids.
		view = finder.findRequiredView(source, R.id.toolbar_question_iv, "method 'onViewClicked'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = finder.findRequiredView(source, R.id.toolbar_record_iv, "method 'onViewClicked'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
	}

	@Override
	public void unbind(T target) {
		// Clears exactly the twenty fields that bind assigned, so the activity stops holding the
		// views once the layout is released. Listeners set in bind stay on the views. Code that
		// runs after unbind, such as an animation end callback, sees null fields here and must
		// check for them.
		target.mToolbar = null;
		target.mCanWithdrawCommission = null;
		target.mCanWithdrawCommissionTips = null;
		target.mTotalCommission = null;
		target.mTotalWithdrawLl = null;
		target.mWaitSettleCommissionTips = null;
		target.mWaitSettleCommission = null;
		target.mWaitSettleCommissionLl = null;
		target.mWithdrawBtn = null;
		target.mTvTips1 = null;
		target.mTvTips2 = null;
		target.totalDonateTv = null;
		target.totalDonateLl = null;
		target.totalDonateView = null;
		target.tvCommissionDonateTip = null;
		target.ivCommissionDonateClose = null;
		target.rlCommissionDonateTip = null;
		target.btnCommissionWithdraw = null;
		target.llCommissionDonate = null;
		target.llCommissionDonateBottom = null;
	}
}
