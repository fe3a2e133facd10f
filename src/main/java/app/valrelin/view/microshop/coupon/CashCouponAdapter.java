/*
 * Binds each CashCouponBean to one list row: the coupon type picks the background drawables, the
 * value is shown with a sized currency sign, optional title and subtitle views are shown or
 * hidden, and the tip lines get a leading dot. convert hands every row to bindCashCoupon, which
 * subclasses can override. The checked state only swaps the check icon, and taps on that icon
 * reach the adapter's child-click listener.
 */
package app.valrelin.view.microshop.coupon;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.text.SpannableStringBuilder;

import app.valrelin.R;
import app.valrelin.model.javabean.coupon.CashCouponBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.common.text.SpanUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.display.DensityUtils;

public class CashCouponAdapter extends BaseQuickAdapter<CashCouponBean, BaseViewHolder> {
    /**
     * Held only for the sp-to-pixel conversion of the currency sign size.
     */
    private Context context;

    @Override
    protected void convert(BaseViewHolder helper, CashCouponBean item) {
        this.bindCashCoupon(helper, item);
    }

    public CashCouponAdapter(@LayoutRes int layoutResId, Context context) {
        super(layoutResId);
        this.context = context;
    }

    protected void bindCashCoupon(BaseViewHolder holder, CashCouponBean item) {
        // Only types 1 and 3 set backgrounds; any other type sets none here, so the views keep the
        // layout's or a previously bound row's backgrounds.
        if (item.getCouponType() == 1) {
            holder.setBackgroundRes(R.id.coupon_bg, R.drawable.ic_quan1);
            holder.setBackgroundRes(R.id.coupon_type, R.drawable.bg_coupon_daijin_num);
        } else if (item.getCouponType() == 3) {
            holder.setBackgroundRes(R.id.coupon_bg, R.drawable.ic_quan2);
            holder.setBackgroundRes(R.id.coupon_type, R.drawable.bg_coupon_youhui_num);
        }
        holder.setText(R.id.coupon_type,item.getCouponName()+" "+item.getRemainNum()+"张");
        String couponValue = "¥ " + item.getCouponValue();
        // The size span is given the range 0 to 1, which is the currency sign, so only the sign is
        // set to 15sp converted to pixels.
        holder.setText(R.id.coupon_value, SpanUtils.setSpanSize(new SpannableStringBuilder(couponValue), DensityUtils.sp2px(context, 15.0F), 0, 1));
        if (!StringUtils.isEmpty(item.getSubTitle())) {
            holder.setVisible(R.id.sell_point_tips, true);
            holder.setText(R.id.sell_point_tips, item.getSubTitle());
        } else {
            holder.setVisible(R.id.sell_point_tips, false);
        }
        if (!StringUtils.isEmpty(item.getTitle())){
            holder.setVisible(R.id.use_enter,true);
            holder.setText(R.id.use_enter, item.getTitle());
        }else {
            holder.setVisible(R.id.use_enter,false);
        }
        holder.setText(R.id.useCouponTerminalTips, "· " + item.getUseCouponTerminalTips());
        // The server's validity text wins; without it the period is built from the start and end
        // times, and if either is empty only the dot remains.
        if (StringUtils.isEmpty(item.getEffectiveTimeTips())){
            holder.setText(R.id.use_date, "· " + formatValidPeriod(item));
        }else {
            holder.setText(R.id.use_date,"· "+ item.getEffectiveTimeTips());
        }
        holder.setText(R.id.give_out, "· " + item.getEnabledSendTimeTips());
        if (item.isCheck()) {
            holder.setImageResource(R.id.check_img, R.drawable.ic_quan_xz2);
        } else {
            holder.setImageResource(R.id.check_img, R.drawable.ic_quan_xz1);
        }
        holder.addOnClickListener(R.id.check_img);
    }

    /**
     * Joins the times as "start ~ end", keeping at most the first 10 characters of each: a
     * 19-character start is cut to 10, and an 8-character end is kept whole.
     */
    private String formatValidPeriod(CashCouponBean item) {
        String startTime = item.getStartTime();
        String endTime = item.getEndTime();
        if (StringUtils.isEmpty(startTime) || StringUtils.isEmpty(endTime)) {
            return "";
        }

        return (startTime.length() > 10 ? startTime.substring(0, 10) : startTime) + " ~ " + (endTime.length() > 10 ? endTime.substring(0, 10) : endTime);
    }
}
