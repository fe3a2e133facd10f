/*
 * Connects WithdrawMethodActivity's view fields and clicks to its layout. bind looks up each id in
 * the source, casts the view to the field's type and stores it on the target. It also attaches a
 * debounced listener to five clickable views, all of which forward to target.onViewClicked, where
 * the view id picks the action; unbind clears the field references again. Every lookup is
 * required, so bind can only succeed once the layout holding all these ids is in place.
 */
package app.valrelin.view.commission;

import android.view.View;

import app.valrelin.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Writes the target's fields directly, so those fields must stay visible from this package and
 * keep these names.
 */
public class WithdrawMethodActivity$$ViewBinder<T extends WithdrawMethodActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each listener is attached right after its cast,
        // before the variable is overwritten.
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        // castView throws if the found view is not of the field's declared type, e.g. if the
        // toolbar id were put on a different kind of widget.
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.wechat_pic_iv, "field 'mWechatPicIv'");
        target.mWechatPicIv = finder.castView(view, R.id.wechat_pic_iv, "field 'mWechatPicIv'");
        view = finder.findRequiredView(source, R.id.wechat_tv, "field 'mWechatTv'");
        target.mWechatTv = finder.castView(view, R.id.wechat_tv, "field 'mWechatTv'");
        view = finder.findRequiredView(source, R.id.wechat_recomm_tv, "field 'mWechatRecommTv'");
        target.mWechatRecommTv = finder.castView(view, R.id.wechat_recomm_tv, "field 'mWechatRecommTv'");
        view = finder.findRequiredView(source, R.id.wechat_checked_iv, "field 'mWechatCheckedIv'");
        target.mWechatCheckedIv = finder.castView(view, R.id.wechat_checked_iv, "field 'mWechatCheckedIv'");
        // The description names both the field and the method because this view also gets a click
        // listener below.
        view = finder.findRequiredView(source, R.id.wechat_llyt, "field 'mWechatLlyt' and method 'onViewClicked'");
        target.mWechatLlyt = finder.castView(view, R.id.wechat_llyt, "field 'mWechatLlyt'");
        // The debouncing listener ignores clicks that come before its re-enable is posted back on
        // the main thread, so a fast double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.bank_pic_iv, "field 'mBankPicIv'");
        target.mBankPicIv = finder.castView(view, R.id.bank_pic_iv, "field 'mBankPicIv'");
        view = finder.findRequiredView(source, R.id.bank_tv, "field 'mBankTv'");
        target.mBankTv = finder.castView(view, R.id.bank_tv, "field 'mBankTv'");
        view = finder.findRequiredView(source, R.id.bank_recomm_tv, "field 'mBankRecommTv'");
        target.mBankRecommTv = finder.castView(view, R.id.bank_recomm_tv, "field 'mBankRecommTv'");
        view = finder.findRequiredView(source, R.id.bank_checked_iv, "field 'mBankCheckedIv'");
        target.mBankCheckedIv = finder.castView(view, R.id.bank_checked_iv, "field 'mBankCheckedIv'");
        // The bank_llyt row goes to the same handler as the wechat_llyt row; onViewClicked tells
        // them apart by view id.
        view = finder.findRequiredView(source, R.id.bank_llyt, "field 'mBankLlyt' and method 'onViewClicked'");
        target.mBankLlyt = finder.castView(view, R.id.bank_llyt, "field 'mBankLlyt'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.prompt_tv, "field 'mPromptTv'");
        target.mPromptTv = finder.castView(view, R.id.prompt_tv, "field 'mPromptTv'");
        // account_llyt shares the bind button's branch in onViewClicked.
        view = finder.findRequiredView(source, R.id.account_llyt, "field 'mAccountLlyt' and method 'onViewClicked'");
        target.mAccountLlyt = finder.castView(view, R.id.account_llyt, "field 'mAccountLlyt'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.account_icon_iv, "field 'mAccountIconIv'");
        target.mAccountIconIv = finder.castView(view, R.id.account_icon_iv, "field 'mAccountIconIv'");
        view = finder.findRequiredView(source, R.id.account_nick_tv, "field 'mAccountNickTv'");
        target.mAccountNickTv = finder.castView(view, R.id.account_nick_tv, "field 'mAccountNickTv'");
        view = finder.findRequiredView(source, R.id.account_name_tv, "field 'mAccountNameTv'");
        target.mAccountNameTv = finder.castView(view, R.id.account_name_tv, "field 'mAccountNameTv'");
        view = finder.findRequiredView(source, R.id.account_rlyt, "field 'mAccountRlyt'");
        target.mAccountRlyt = finder.castView(view, R.id.account_rlyt, "field 'mAccountRlyt'");
        view = finder.findRequiredView(source, R.id.account_main_llyt, "field 'mAccountMainLlyt'");
        target.mAccountMainLlyt = finder.castView(view, R.id.account_main_llyt, "field 'mAccountMainLlyt'");
        // bind_btn and confirm_btn follow the same pattern; their actions differ only in
        // onViewClicked's switch.
        view = finder.findRequiredView(source, R.id.bind_btn, "field 'mBindBtn' and method 'onViewClicked'");
        target.mBindBtn = finder.castView(view, R.id.bind_btn, "field 'mBindBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.confirm_btn, "field 'mConfirmBtn' and method 'onViewClicked'");
        target.mConfirmBtn = finder.castView(view, R.id.confirm_btn, "field 'mConfirmBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mToolbar = null;
        target.mWechatPicIv = null;
        target.mWechatTv = null;
        target.mWechatRecommTv = null;
        target.mWechatCheckedIv = null;
        target.mWechatLlyt = null;
        target.mBankPicIv = null;
        target.mBankTv = null;
        target.mBankRecommTv = null;
        target.mBankCheckedIv = null;
        target.mBankLlyt = null;
        target.mPromptTv = null;
        target.mAccountLlyt = null;
        target.mAccountIconIv = null;
        target.mAccountNickTv = null;
        target.mAccountNameTv = null;
        target.mAccountRlyt = null;
        target.mAccountMainLlyt = null;
        target.mBindBtn = null;
        target.mConfirmBtn = null;
    }
}
