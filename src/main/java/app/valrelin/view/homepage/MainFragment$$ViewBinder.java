/*
 * Binds MainFragment's layout views to its package-private fields and sends clicks on ten of them
 * to its single onClick(View). bind looks up each id under the source with the required lookup,
 * casts the view to the field's type, and for clickable ids attaches a debouncing listener that
 * forwards to target.onClick. unbind undoes only the field half by nulling the fifteen fields.
 * MainFragment relies on that nulling to detect a destroyed view in its late network callbacks.
 */
package app.valrelin.view.homepage;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.view.customer.WorkspaceMenuView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * The fields written here have no access modifier in MainFragment, so this binder has to live in
 * the same package to assign them.
 */
public class MainFragment$$ViewBinder<T extends MainFragment> implements ButterKnife.ViewBinder<T> {
	/**
	 * Runs the lookups one after another and reuses the single local variable for each. Every id
	 * uses the required variant, so a layout that lacks any of the fifteen field ids or the four
	 * click-only ids fails here instead of leaving a null field.
	 */
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// The quoted text only names the binding target in the error raised when the id is absent
		// or has the wrong type. It has no effect on the binding itself.
		view = finder.findRequiredView(source, R.id.llyt_main, "field 'mMLinearLayout'");
		target.mMLinearLayout = finder.castView(view, R.id.llyt_main, "field 'mMLinearLayout'");
		view = finder.findRequiredView(source, R.id.tv_thisMonthTotalFee_title, "field 'tvThisMonthTotalFeeTitle' and method 'onClick'");
		target.tvThisMonthTotalFeeTitle = finder.castView(view, R.id.tv_thisMonthTotalFee_title, "field 'tvThisMonthTotalFeeTitle'");
		// A debouncing listener ignores further clicks until a re-enable step posted to the main
		// thread has run. Fast repeated taps on this view, or on another view with the same kind
		// of listener, therefore open only one screen.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				// All ten listeners forward to the same target.onClick, which tells the views
				// apart by id. Any id given a listener here also needs a case in that switch.
				target.onClick(v);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_thisMonthTotalFee, "field 'tvThisMonthTotalFee' and method 'onClick'");
		target.tvThisMonthTotalFee = finder.castView(view, R.id.tv_thisMonthTotalFee, "field 'tvThisMonthTotalFee'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = finder.findRequiredView(source, R.id.menu_decorate, "field 'menuDecorate' and method 'onClick'");
		target.menuDecorate = finder.castView(view, R.id.menu_decorate, "field 'menuDecorate'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		// ivDecorateLabel is bound without a listener because MainFragment only changes its
		// visibility.
		view = finder.findRequiredView(source, R.id.iv_decorate_label, "field 'ivDecorateLabel'");
		target.ivDecorateLabel = finder.castView(view, R.id.iv_decorate_label, "field 'ivDecorateLabel'");
		view = finder.findRequiredView(source, R.id.menu_store, "field 'menuStore' and method 'onClick'");
		target.menuStore = finder.castView(view, R.id.menu_store, "field 'menuStore'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = finder.findRequiredView(source, R.id.menu_vip, "field 'menuVip' and method 'onClick'");
		target.menuVip = finder.castView(view, R.id.menu_vip, "field 'menuVip'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = finder.findRequiredView(source, R.id.ll_menu, "field 'llMenu'");
		target.llMenu = finder.castView(view, R.id.ll_menu, "field 'llMenu'");
		view = finder.findRequiredView(source, R.id.rcv_menu, "field 'rcvMenu'");
		target.rcvMenu = finder.castView(view, R.id.rcv_menu, "field 'rcvMenu'");
		view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
		target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
		view = finder.findRequiredView(source, R.id.toolbar_left_tv, "field 'toolbarLeftTv' and method 'onClick'");
		target.toolbarLeftTv = finder.castView(view, R.id.toolbar_left_tv, "field 'toolbarLeftTv'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = finder.findRequiredView(source, R.id.fl_decorate, "field 'flDecorate'");
		target.flDecorate = finder.castView(view, R.id.fl_decorate, "field 'flDecorate'");
		view = finder.findRequiredView(source, R.id.tv_withdraw_commission, "field 'tvWithdrawCommission'");
		target.tvWithdrawCommission = finder.castView(view, R.id.tv_withdraw_commission, "field 'tvWithdrawCommission'");
		view = finder.findRequiredView(source, R.id.tv_settle_commission, "field 'tvSettleCommission'");
		target.tvSettleCommission = finder.castView(view, R.id.tv_settle_commission, "field 'tvSettleCommission'");
		view = finder.findRequiredView(source, R.id.tv_history_commission, "field 'tvHistoryCommission'");
		target.tvHistoryCommission = finder.castView(view, R.id.tv_history_commission, "field 'tvHistoryCommission'");
		// This id and the next three get a click listener but no field, so unbind has nothing to
		// clear for them.
		view = finder.findRequiredView(source, R.id.toolbar_right_iv, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = finder.findRequiredView(source, R.id.llyt_withdraw_commission, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = finder.findRequiredView(source, R.id.ll_settle_commission, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = finder.findRequiredView(source, R.id.llyt_history_commission, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
	}

	/**
	 * Nulls exactly the fields that bind filled. The click listeners stay attached to the views
	 * themselves.
	 */
	@Override
	public void unbind(T target) {
		target.mMLinearLayout = null;
		target.tvThisMonthTotalFeeTitle = null;
		target.tvThisMonthTotalFee = null;
		target.menuDecorate = null;
		target.ivDecorateLabel = null;
		target.menuStore = null;
		target.menuVip = null;
		target.llMenu = null;
		target.rcvMenu = null;
		target.toolbar = null;
		target.toolbarLeftTv = null;
		target.flDecorate = null;
		target.tvWithdrawCommission = null;
		target.tvSettleCommission = null;
		target.tvHistoryCommission = null;
	}
}
