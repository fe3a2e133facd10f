/*
 * Wires the withdrawal screen's views into WithdrawNewActivity's fields, hooks three of them to
 * its click handler, and later clears those fields again. bind looks up each view by layout id on
 * the source, casts it to the field's declared type and assigns it. The submit button, the account
 * row and the cash shortcut also get a debouncing listener that forwards to onViewClicked. unbind
 * undoes only the field assignments that bind made.
 */
package app.valrelin.view.commission;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.valrelin.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class WithdrawNewActivity$$ViewBinder<T extends WithdrawNewActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup goes through findRequiredView, so a layout that lacks any of these ids fails
     * the whole bind at once. The quoted description names the field, and also the method for
     * clickable views, in the error message. castView fails in the same way when a view has the
     * wrong type.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mCashMoneyEt = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.cash_money_et, "field 'mCashMoneyEt'"), R.id.cash_money_et, "field 'mCashMoneyEt'");
        target.mMoneyPromptTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.money_prompt_tv, "field 'mMoneyPromptTv'"), R.id.money_prompt_tv, "field 'mMoneyPromptTv'");
        // Each clickable view is looked up once into a local, so the same instance is both stored
        // in the field and given the listener.
        View view = (View) finder.findRequiredView(source, R.id.submit_btn, "field 'mSubmitBtn' and method 'onViewClicked'");
        target.mSubmitBtn = (Button) finder.castView(view, R.id.submit_btn, "field 'mSubmitBtn'");
        // The debouncing base class drops taps that follow too quickly on an earlier one, so a
        // fast double tap on submit does not reach onViewClicked twice. target is final so the
        // anonymous listener can capture it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mMainLlyt = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.main_llyt, "field 'mMainLlyt'"), R.id.main_llyt, "field 'mMainLlyt'");
        target.mCashMoneyLlyt = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.cash_money_llyt, "field 'mCashMoneyLlyt'"), R.id.cash_money_llyt, "field 'mCashMoneyLlyt'");
        // The account row shares the same handler, and onViewClicked tells the three clickable
        // views apart by view id.
        View view2 = (View) finder.findRequiredView(source, R.id.account_change_rlyt, "field 'mAccountChangeRlyt' and method 'onViewClicked'");
        target.mAccountChangeRlyt = (RelativeLayout) finder.castView(view2, R.id.account_change_rlyt, "field 'mAccountChangeRlyt'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mMethodLogoIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.method_logo_iv, "field 'mMethodLogoIv'"), R.id.method_logo_iv, "field 'mMethodLogoIv'");
        target.mUserLogoIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.user_logo_iv, "field 'mUserLogoIv'"), R.id.user_logo_iv, "field 'mUserLogoIv'");
        target.mUserNickTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.user_nick_tv, "field 'mUserNickTv'"), R.id.user_nick_tv, "field 'mUserNickTv'");
        target.mUserNameTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.user_name_tv, "field 'mUserNameTv'"), R.id.user_name_tv, "field 'mUserNameTv'");
        target.mUnbindTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.unbind_tv, "field 'mUnbindTv'"), R.id.unbind_tv, "field 'mUnbindTv'");
        target.mTipsTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tips_tv, "field 'mTipsTv'"), R.id.tips_tv, "field 'mTipsTv'");
        target.mWechatHintTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.wechat_hint_tv, "field 'mWechatHintTv'"), R.id.wechat_hint_tv, "field 'mWechatHintTv'");
        target.mWechatHintArrowIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.wechat_hint_arrow_iv, "field 'mWechatHintArrowIv'"), R.id.wechat_hint_arrow_iv, "field 'mWechatHintArrowIv'");
        target.mToolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
        target.mWithdrawalAmountTitleTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.withdrawal_amount_title_tv, "field 'mWithdrawalAmountTitleTv'"), R.id.withdrawal_amount_title_tv, "field 'mWithdrawalAmountTitleTv'");
        // The cash shortcut text is the third clickable view and follows the same pattern: one
        // lookup, a cast into the field, then a forwarding listener.
        View view3 = (View) finder.findRequiredView(source, R.id.tvCash, "field 'mTvCash' and method 'onViewClicked'");
        target.mTvCash = (TextView) finder.castView(view3, R.id.tvCash, "field 'mTvCash'");
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    /**
     * Nulls the same 17 fields that bind assigned, one for one, so the activity no longer
     * references the views. The click listeners set on the views are not removed here.
     */
    @Override
    public void unbind(T target) {
        target.mCashMoneyEt = null;
        target.mMoneyPromptTv = null;
        target.mSubmitBtn = null;
        target.mMainLlyt = null;
        target.mCashMoneyLlyt = null;
        target.mAccountChangeRlyt = null;
        target.mMethodLogoIv = null;
        target.mUserLogoIv = null;
        target.mUserNickTv = null;
        target.mUserNameTv = null;
        target.mUnbindTv = null;
        target.mTipsTv = null;
        target.mWechatHintTv = null;
        target.mWechatHintArrowIv = null;
        target.mToolbar = null;
        target.mWithdrawalAmountTitleTv = null;
        target.mTvCash = null;
    }
}
