/*
 * Attaches the settings screen's views and click handlers to a SystemSettingActivity instance, and
 * detaches them again later. bind looks up each view by id in the source and assigns it to the
 * matching field of the target. It then routes ten clickable rows to the same target.doClickBiz
 * method, which tells them apart by view id. unbind clears only the view fields, so it must run
 * after bind and once the target no longer needs its views.
 */
package app.valrelin.view.settting;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.valrelin.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylarix.androidframe.view.switchview.WeChatSwitchBtn;

/**
 * The type bound T lets bind write package-private fields such as mToolbar directly, which is why
 * those fields in SystemSettingActivity are not private.
 */
public class SystemSettingActivity$$ViewBinder<T extends SystemSettingActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so each findRequiredView result must be consumed,
        // cast or given a listener, before the next lookup overwrites it.
        View view;
        // findRequiredView fails when the id is absent from the layout rather than returning null;
        // the quoted field description is what ButterKnife puts in that failure message.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        // castView converts the found View to the declared field type, so a layout widget of a
        // different class makes binding fail here instead of later in the activity.
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.sys_setting_enable_comment_tip_tv, "field 'mTvEnableCommentTip'");
        target.mTvEnableCommentTip = finder.castView(view, R.id.sys_setting_enable_comment_tip_tv, "field 'mTvEnableCommentTip'");
        view = finder.findRequiredView(source, R.id.sys_setting_enable_comment_switch_wxwb, "field 'mCommentSwitchBtn'");
        target.mCommentSwitchBtn = finder.castView(view, R.id.sys_setting_enable_comment_switch_wxwb, "field 'mCommentSwitchBtn'");
        view = finder.findRequiredView(source, R.id.sys_setting_phone_tv, "field 'mTvCurBindedPhone'");
        target.mTvCurBindedPhone = finder.castView(view, R.id.sys_setting_phone_tv, "field 'mTvCurBindedPhone'");
        view = finder.findRequiredView(source, R.id.sys_setting_cache_size_tv, "field 'mTvCacheSize'");
        target.mTvCacheSize = finder.castView(view, R.id.sys_setting_cache_size_tv, "field 'mTvCacheSize'");
        view = finder.findRequiredView(source, R.id.sys_setting_version_tip_tv, "field 'mTvVersionTip'");
        target.mTvVersionTip = finder.castView(view, R.id.sys_setting_version_tip_tv, "field 'mTvVersionTip'");
        view = finder.findRequiredView(source, R.id.sys_setting_customer_contact_service_rl, "field 'mRlContactService'");
        target.mRlContactService = finder.castView(view, R.id.sys_setting_customer_contact_service_rl, "field 'mRlContactService'");
        view = finder.findRequiredView(source, R.id.sys_setting_customer_service_name_tv, "field 'mTvServiceName'");
        target.mTvServiceName = finder.castView(view, R.id.sys_setting_customer_service_name_tv, "field 'mTvServiceName'");
        view = finder.findRequiredView(source, R.id.sys_setting_customer_service_phone_tv, "field 'mTvServicePhone'");
        target.mTvServicePhone = finder.castView(view, R.id.sys_setting_customer_service_phone_tv, "field 'mTvServicePhone'");
        // From here on only listeners are attached; these views are never stored in fields, so
        // unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.sys_setting_msg_remind_tv, "method 'doClickBiz'");
        // DebouncingOnClickListener drops a click that arrives while an earlier click is still
        // being handled, so rapid double taps reach doClickBiz once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View view) {
                target.doClickBiz(view);
            }
        });
        view = finder.findRequiredView(source, R.id.sys_setting_comment_blacklist_tv, "method 'doClickBiz'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View view) {
                target.doClickBiz(view);
            }
        });
        view = finder.findRequiredView(source, R.id.sys_setting_modify_pwd_tv, "method 'doClickBiz'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View view) {
                target.doClickBiz(view);
            }
        });
        view = finder.findRequiredView(source, R.id.sys_setting_modify_phone_rl, "method 'doClickBiz'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View view) {
                target.doClickBiz(view);
            }
        });
        view = finder.findRequiredView(source, R.id.sys_setting_service_terms_tv, "method 'doClickBiz'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View view) {
                target.doClickBiz(view);
            }
        });
        view = finder.findRequiredView(source, R.id.sys_setting_private_policy_tv, "method 'doClickBiz'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View view) {
                target.doClickBiz(view);
            }
        });
        view = finder.findRequiredView(source, R.id.sys_setting_about_app_tv, "method 'doClickBiz'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View view) {
                target.doClickBiz(view);
            }
        });
        view = finder.findRequiredView(source, R.id.sys_setting_logout_tv, "method 'doClickBiz'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View view) {
                target.doClickBiz(view);
            }
        });
        view = finder.findRequiredView(source, R.id.sys_setting_clear_cache_rl, "method 'doClickBiz'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View view) {
                target.doClickBiz(view);
            }
        });
        view = finder.findRequiredView(source, R.id.sys_setting_check_version_rl, "method 'doClickBiz'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View view) {
                target.doClickBiz(view);
            }
        });
    }

    /**
     * Nulls every field that bind assigned, in the same order; the click listeners stay on their
     * views, so a late click can still call doClickBiz on the target.
     */
    @Override
    public void unbind(T target) {
        target.mToolbar = null;
        target.mTvEnableCommentTip = null;
        target.mCommentSwitchBtn = null;
        target.mTvCurBindedPhone = null;
        target.mTvCacheSize = null;
        target.mTvVersionTip = null;
        target.mRlContactService = null;
        target.mTvServiceName = null;
        target.mTvServicePhone = null;
    }
}
