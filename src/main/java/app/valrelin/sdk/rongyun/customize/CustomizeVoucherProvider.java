/*
 * Renders a CustomizeVoucherMsg chat message as a voucher card and, on tap, opens the voucher
 * detail screen for that coupon. The base-class hooks cast their generic arguments and forward to
 * typed protected methods. inflateView fills a VoucherHolder with six views. bindContent then sets
 * the amount, tip text, background, name and usage-range line on them, picking the tip and
 * background from the coupon type. Binding needs a holder that has already gone through
 * inflateView.
 */
package app.valrelin.sdk.rongyun.customize;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.nav.AppConstants;
import app.valrelin.view.coupon.VoucherDetailNewActivity;

import com.blankj.utilcode.util.SpanUtils;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.rongcloud.message.CustomizeVoucherMsg;
import com.sylarix.rongcloud.message.MessageHolder;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imlib.model.MessageContent;

@ProviderTag(messageContent = CustomizeVoucherMsg.class,showReadState = true)
public class CustomizeVoucherProvider extends com.sylarix.rongcloud.message.BaseMessageProvider {

    @LayoutRes
    private static final int LAYOUT_ID = R.layout.item_customize_voucher_msg;

    @Override
    protected MessageHolder createMessageHolder() {
        return createHolder();
    }

    @Override
    protected View newContentView(Context context, MessageHolder iHolder) {
        return inflateView(context, (VoucherHolder) iHolder);
    }

    @Override
    protected void bindContentView(View view, MessageHolder iHolder, MessageContent messageContent, UIMessage uiMessage) {
        bindContent(view, (VoucherHolder) iHolder, (CustomizeVoucherMsg) messageContent, uiMessage);
    }

    @Override
    public void onItemClick(View view, int position, MessageContent content, UIMessage message) {
        openVoucherFromMessage(view, position, (CustomizeVoucherMsg) content, message);
    }

    protected VoucherHolder createHolder() {
        return new VoucherHolder();
    }

    protected View inflateView(Context context, VoucherHolder holder) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.item_customize_voucher_msg, null);
        holder.rootLayout = contentView.findViewById(R.id.item_customize_voucher_root_ll);
        holder.tipView = contentView.findViewById(R.id.item_customize_voucher_msg_tip_tv);
        holder.valueView = contentView.findViewById(R.id.item_customize_voucher_value_tv);
        holder.titleView = contentView.findViewById(R.id.item_customize_voucher_title_tv);
        holder.scopeView = contentView.findViewById(R.id.item_customize_voucher_scope_tv);
        holder.bgLayout = contentView.findViewById(R.id.item_customize_voucher_bg_rl);
        return contentView;
    }

    protected void bindContent(View view, VoucherHolder holder, CustomizeVoucherMsg customizeVoucherMsg, UIMessage mesage) {
        String couponValue = customizeVoucherMsg.getCouponValue();
        // Both branches set visibility, so an amount view hidden for one message is shown again
        // when the holder is bound to a message that has an amount.
        if (StringUtils.isEmpty(couponValue)) {
            holder.valueView.setVisibility(View.GONE);
        } else {
            holder.valueView.setVisibility(View.VISIBLE);
            holder.valueView.setText(formatCouponValue(couponValue));
        }
        // 1：代金券，3：优惠券
        int couponType = NumberUtils.parseInt(customizeVoucherMsg.getCouponType());
        // The type string is turned into an int by NumberUtils.parseInt before it is compared with
        // 1 and 3.
        final boolean isDaijin = 1 == couponType;
        final boolean isYouhui = 3 == couponType;
        // Only types 1 and 3 set the tip text and background; any other parsed value, for example
        // 2, leaves both as the layout or an earlier bind left them.
        if (isDaijin) {
            holder.tipView.setText("送您一张代金券，快去看看吧~");
            holder.bgLayout.setBackground(ContextCompat.getDrawable(view.getContext(),R.drawable.bg_customize_voucher_msg_daijin));
        } else if (isYouhui){
            holder.tipView.setText("送您一张优惠券，快去看看吧~");
            holder.bgLayout.setBackground(ContextCompat.getDrawable(view.getContext(),R.drawable.bg_customize_voucher_msg_youhui));
        }
        String couponName = customizeVoucherMsg.getCouponName();
        holder.titleView.setText(couponName);
        // The usage-range tip is written through StringUtils.setText rather than by calling
        // setText on the view directly.
        StringUtils.setText(holder.scopeView,customizeVoucherMsg.getUseRangeTips());
    }

    public void openVoucherFromMessage(View view, int position, CustomizeVoucherMsg content, UIMessage message) {
        // The detail screen receives the coupon id under the "recordId" key and list type 1 under
        // AppConstants.EXTRA_VOUCHER_LIST_TYPE.
        Intent intent = new Intent(view.getContext(), VoucherDetailNewActivity.class);
        intent.putExtra("recordId", content.getCouponId());
        intent.putExtra(AppConstants.EXTRA_VOUCHER_LIST_TYPE,1);
        view.getContext().startActivity(intent);
    }

    /**
     * Builds the amount as one spanned string: a "¥" at 12 sp followed by the value at 27 sp, so
     * "50" becomes "¥50" with a small currency sign and large digits; the true flag makes the
     * sizes sp.
     */
    private CharSequence formatCouponValue(String value) {
        SpanUtils spanUtils = new SpanUtils();
        return spanUtils.append((CharSequence) "¥")
                .setFontSize(12, true)
                .append((CharSequence) value)
                .setFontSize(27, true)
                .create();
    }

    protected static class VoucherHolder implements MessageHolder {

        LinearLayout rootLayout;
        /**
         * bgLayout carries the background that depends on the coupon type, while rootLayout is the
         * view that getRootView gives back.
         */
        RelativeLayout bgLayout;
        TextView tipView;
        TextView valueView;
        TextView titleView;
        TextView scopeView;

        private VoucherHolder() {}

        @Nullable
        @Override
        public View getRootView() {
            return rootLayout;
        }
    }

}
