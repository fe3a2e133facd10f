/*
 * Connects CustomerInfoDialog's fields to its layout: each of twelve views is found by id, cast to
 * its field's type and stored on the target. The kick-out text and the close button both forward
 * taps to onViewClicked through debouncing listeners that ignore rapid repeats. unbind nulls the
 * same twelve fields.
 */
package app.valrelin.view.liveShow;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.valrelin.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class CustomerInfoDialog$$ViewBinder<T extends CustomerInfoDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string names the field or method and appears in the failure message if
        // the view is missing from the layout.
        view = (View) finder.findRequiredView(source, R.id.kick_out_action_tv, "field 'kickOutActionTv' and method 'onViewClicked'");
        target.kickOutActionTv = finder.castView(view, R.id.kick_out_action_tv, "field 'kickOutActionTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // castView converts to the field's declared type, so a layout view of another type fails
        // at this point.
        target.customerHeaderLogoIv = finder.castView((View) finder.findRequiredView(source, R.id.customer_header_logo_iv, "field 'customerHeaderLogoIv'"), R.id.customer_header_logo_iv, "field 'customerHeaderLogoIv'");
        target.customerSexIv = finder.castView((View) finder.findRequiredView(source, R.id.customer_sex_iv, "field 'customerSexIv'"), R.id.customer_sex_iv, "field 'customerSexIv'");
        target.topCustomerHeaderFl = finder.castView((View) finder.findRequiredView(source, R.id.top_customer_header_fl, "field 'topCustomerHeaderFl'"), R.id.top_customer_header_fl, "field 'topCustomerHeaderFl'");
        target.customerNickRemarkTv = finder.castView((View) finder.findRequiredView(source, R.id.customer_nick_remark_tv, "field 'customerNickRemarkTv'"), R.id.customer_nick_remark_tv, "field 'customerNickRemarkTv'");
        target.customerLevelTv = finder.castView((View) finder.findRequiredView(source, R.id.customer_level_tv, "field 'customerLevelTv'"), R.id.customer_level_tv, "field 'customerLevelTv'");
        target.monthConsumerMoneyTv = finder.castView((View) finder.findRequiredView(source, R.id.month_consumer_money_tv, "field 'monthConsumerMoneyTv'"), R.id.month_consumer_money_tv, "field 'monthConsumerMoneyTv'");
        target.totalConsumerMoneyTv = finder.castView((View) finder.findRequiredView(source, R.id.total_consumer_money_tv, "field 'totalConsumerMoneyTv'"), R.id.total_consumer_money_tv, "field 'totalConsumerMoneyTv'");
        target.totalOrderNumTv = finder.castView((View) finder.findRequiredView(source, R.id.total_order_num_tv, "field 'totalOrderNumTv'"), R.id.total_order_num_tv, "field 'totalOrderNumTv'");
        target.consumerPerformanceRl = finder.castView((View) finder.findRequiredView(source, R.id.consumer_performance_rl, "field 'consumerPerformanceRl'"), R.id.consumer_performance_rl, "field 'consumerPerformanceRl'");
        // liveDialogLine is a plain View, so it is stored without castView.
        target.liveDialogLine = (View) finder.findRequiredView(source, R.id.live_dialog_line, "field 'liveDialogLine'");
        target.liveBlackVip = finder.castView((View) finder.findRequiredView(source, R.id.live_black_vip, "field 'liveBlackVip'"), R.id.live_black_vip, "field 'liveBlackVip'");
        // The close button has no field; it is looked up only to attach its listener, but the
        // layout must still contain it.
        view = (View) finder.findRequiredView(source, R.id.dialog_close_tv, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only field references are cleared; the listeners set in bind stay on their views.
        target.kickOutActionTv = null;
        target.customerHeaderLogoIv = null;
        target.customerSexIv = null;
        target.topCustomerHeaderFl = null;
        target.customerNickRemarkTv = null;
        target.customerLevelTv = null;
        target.monthConsumerMoneyTv = null;
        target.totalConsumerMoneyTv = null;
        target.totalOrderNumTv = null;
        target.consumerPerformanceRl = null;
        target.liveDialogLine = null;
        target.liveBlackVip = null;
    }
}
