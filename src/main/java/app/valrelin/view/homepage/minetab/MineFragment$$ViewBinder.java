/*
 * Wires the mine fragment's layout to its fields and click handling, in the shape ButterKnife's
 * ViewBinder expects. bind looks up each view by resource id in source and stores it into the
 * fragment's package-visible field. For each clickable id it also attaches a debouncing listener
 * that forwards to clickItemBiz. unbind reverses only the field assignments. Every lookup is
 * required, so bind can only succeed once the fragment's layout has been inflated.
 */
package app.valrelin.view.homepage.minetab;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.valrelin.R;

import butterknife.ButterKnife;

/**
 * Generic over MineFragment subclasses, so the same binder fills fields declared on MineFragment;
 * it writes them directly, which is why those fields are not private.
 */
public class MineFragment$$ViewBinder<T extends MineFragment> implements ButterKnife.ViewBinder<T> {
	/**
	 * Fills sixteen fields and wires thirteen click targets; each description string only feeds
	 * the error raised when a view is missing or has the wrong type.
	 */
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// toolbarView is kept as a plain View, so no cast step is needed; the typed fields below
		// go through castView, which fails with the given description if the view's class does not
		// match the field.
		view = finder.findRequiredView(source, R.id.toolvar_view, "field 'toolbarView'");
		target.toolbarView = view;
		view = finder.findRequiredView(source, R.id.mine_portrait_iv, "field 'mIvGuiderPortrait'");
		target.mIvGuiderPortrait = finder.castView(view, R.id.mine_portrait_iv, "field 'mIvGuiderPortrait'");
		view = finder.findRequiredView(source, R.id.mine_guider_name_tv, "field 'mTvGuiderNick'");
		target.mTvGuiderNick = finder.castView(view, R.id.mine_guider_name_tv, "field 'mTvGuiderNick'");
		view = finder.findRequiredView(source, R.id.mine_level_tv, "field 'mTvLevel'");
		target.mTvLevel = finder.castView(view, R.id.mine_level_tv, "field 'mTvLevel'");
		view = finder.findRequiredView(source, R.id.mine_store_name_tv, "field 'mTvStoreName'");
		target.mTvStoreName = finder.castView(view, R.id.mine_store_name_tv, "field 'mTvStoreName'");
		view = finder.findRequiredView(source, R.id.mine_item_voucher_count_tv, "field 'mTvVoucherCount'");
		target.mTvVoucherCount = finder.castView(view, R.id.mine_item_voucher_count_tv, "field 'mTvVoucherCount'");
		// This view is both a field and a click target, so one lookup serves both: the cast result
		// goes to mRlService and the same view receives the listener.
		view = finder.findRequiredView(source, R.id.mine_im_service_rl, "field 'mRlService' and method 'clickItemBiz'");
		target.mRlService = finder.castView(view, R.id.mine_im_service_rl, "field 'mRlService'");
		((View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			// ButterKnife's debouncing listener drops clicks arriving in quick succession before
			// doClick runs; clickItemBiz then applies its own ClickThrottle check on top.
			@Override public void doClick(
					View v
			) {
				// Every listener in this binder calls the same clickItemBiz with the clicked view,
				// which switches on v.getId() to pick the action.
				target.clickItemBiz(v);
			}
		});
		view = finder.findRequiredView(source, R.id.mine_palceholde_view, "field 'mPlaceHolderView'");
		target.mPlaceHolderView = view;
		// The switch-business card is found even when initViewVisibility later sets it to GONE,
		// because lookup by id does not depend on visibility.
		view = finder.findRequiredView(source, R.id.mine_switch_business_cv, "field 'mMineSwitchBusinessCv' and method 'clickItemBiz'");
		target.mMineSwitchBusinessCv = finder.castView(view, R.id.mine_switch_business_cv, "field 'mMineSwitchBusinessCv'");
		((View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override public void doClick(
					View v
			) {
				target.clickItemBiz(v);
			}
		});
		view = finder.findRequiredView(source, R.id.mine_current_business_tv, "field 'mMineCurrentBusinessTv'");
		target.mMineCurrentBusinessTv = finder.castView(view, R.id.mine_current_business_tv, "field 'mMineCurrentBusinessTv'");
		view = finder.findRequiredView(source, R.id.mine_info_percent_seekbar, "field 'mineInfoPercentSeekbar'");
		target.mineInfoPercentSeekbar = finder.castView(view, R.id.mine_info_percent_seekbar, "field 'mineInfoPercentSeekbar'");
		view = finder.findRequiredView(source, R.id.mine_update_card_percent_tv, "field 'mineUpdateCardPercentTv'");
		target.mineUpdateCardPercentTv = finder.castView(view, R.id.mine_update_card_percent_tv, "field 'mineUpdateCardPercentTv'");
		view = finder.findRequiredView(source, R.id.mine_contact_service_view, "field 'mineContactServiceView'");
		target.mineContactServiceView = view;
		view = finder.findRequiredView(source, R.id.mine_contact_service_tv, "field 'mineContactServiceTv' and method 'clickItemBiz'");
		target.mineContactServiceTv = finder.castView(view, R.id.mine_contact_service_tv, "field 'mineContactServiceTv'");
		((View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override public void doClick(
					View v
			) {
				target.clickItemBiz(v);
			}
		});
		view = finder.findRequiredView(source, R.id.mine_service_is_read_iv, "field 'mineServiceIsReadIv'");
		target.mineServiceIsReadIv = finder.castView(view, R.id.mine_service_is_read_iv, "field 'mineServiceIsReadIv'");
		view = finder.findRequiredView(source, R.id.mine_contact_service_ll, "field 'mineContactServiceLl'");
		target.mineContactServiceLl = finder.castView(view, R.id.mine_contact_service_ll, "field 'mineContactServiceLl'");
		// From here on the ids are click targets only, with no field, so unbind has nothing to
		// clear for them; a missing id still fails the bind.
		view = finder.findRequiredView(source, R.id.mine_update_card_tv, "method 'clickItemBiz'");
		((View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override public void doClick(
					View v
			) {
				target.clickItemBiz(v);
			}
		});
		view = finder.findRequiredView(source, R.id.mine_voucher_rl, "method 'clickItemBiz'");
		((View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override public void doClick(
					View v
			) {
				target.clickItemBiz(v);
			}
		});
		view = finder.findRequiredView(source, R.id.mine_customer_order_rl, "method 'clickItemBiz'");
		((View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override public void doClick(
					View v
			) {
				target.clickItemBiz(v);
			}
		});
		view = finder.findRequiredView(source, R.id.mine_level_rl, "method 'clickItemBiz'");
		((View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override public void doClick(
					View v
			) {
				target.clickItemBiz(v);
			}
		});
		view = finder.findRequiredView(source, R.id.mine_receipt_account_rl, "method 'clickItemBiz'");
		((View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override public void doClick(
					View v
			) {
				target.clickItemBiz(v);
			}
		});
		view = finder.findRequiredView(source, R.id.mine_user_info_rl, "method 'clickItemBiz'");
		((View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override public void doClick(
					View v
			) {
				target.clickItemBiz(v);
			}
		});
		view = finder.findRequiredView(source, R.id.mine_common_question_tv, "method 'clickItemBiz'");
		((View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override public void doClick(
					View v
			) {
				target.clickItemBiz(v);
			}
		});
		view = finder.findRequiredView(source, R.id.mine_suggestion_feedback_tv, "method 'clickItemBiz'");
		((View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override public void doClick(
					View v
			) {
				target.clickItemBiz(v);
			}
		});
		view = finder.findRequiredView(source, R.id.mine_system_setting_tv, "method 'clickItemBiz'");
		((View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override public void doClick(
					View v
			) {
				target.clickItemBiz(v);
			}
		});
		// This block and the twelve click blocks above cover exactly the thirteen ids listed in
		// clickItemBiz's @OnClick annotation.
		view = finder.findRequiredView(source, R.id.mine_service_wx_tv, "method 'clickItemBiz'");
		((View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override public void doClick(
					View v
			) {
				target.clickItemBiz(v);
			}
		});
	}

	/**
	 * Nulls the sixteen view fields so the fragment stops holding its old views after
	 * onDestroyView; listeners set in bind stay on those views, and click-only views have no field
	 * to clear.
	 */
	@Override public void unbind(T target) {
		target.toolbarView = null;
		target.mIvGuiderPortrait = null;
		target.mTvGuiderNick = null;
		target.mTvLevel = null;
		target.mTvStoreName = null;
		target.mTvVoucherCount = null;
		target.mRlService = null;
		target.mPlaceHolderView = null;
		target.mMineSwitchBusinessCv = null;
		target.mMineCurrentBusinessTv = null;
		target.mineInfoPercentSeekbar = null;
		target.mineUpdateCardPercentTv = null;
		target.mineContactServiceView = null;
		target.mineContactServiceTv = null;
		target.mineServiceIsReadIv = null;
		target.mineContactServiceLl = null;
	}
}
