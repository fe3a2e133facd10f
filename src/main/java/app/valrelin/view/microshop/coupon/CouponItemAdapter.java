/*
 * Binds each CouponItemBean to an editable row with a position label, type backgrounds, the value
 * with a sized currency sign, optional title and subtitle, and a remaining count with a coloured
 * number. Each row registers its move-to-top, move-up and delete views with the adapter's
 * child-click listener. The first data row hides the top and up controls. Labels and visibility
 * are computed from the adapter position at bind time, so they change only when a row is rebound.
 */
package app.valrelin.view.microshop.coupon;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.text.SpannableStringBuilder;

import app.valrelin.R;
import app.valrelin.drag.AppBaseAdapter;
import app.valrelin.model.javabean.storeDecorate.CouponItemBean;

import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.SpanUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.display.DensityUtils;

public class CouponItemAdapter extends AppBaseAdapter<CouponItemBean, BaseViewHolder> {
    private Context context;

    @Override
    protected void convert(BaseViewHolder helper, CouponItemBean item) {
        this.bindCoupon(helper, item);
    }

    public CouponItemAdapter(@LayoutRes int layoutResId, Context context) {
        super(layoutResId);
        this.context = context;
    }

    protected void bindCoupon(BaseViewHolder holder, CouponItemBean item) {
        // The type arrives as a string and is parsed with NumberUtils.toInt; only 1 and 3 set
        // backgrounds.
        if (NumberUtils.toInt(item.getCouponType()) == 1) {
            holder.setBackgroundRes(R.id.coupon_bg, R.drawable.ic_quan3);
            holder.setBackgroundRes(R.id.coupon_type, R.drawable.bg_coupon_daijin_num);
        } else if (NumberUtils.toInt(item.getCouponType()) == 3) {
            holder.setBackgroundRes(R.id.coupon_bg, R.drawable.ic_quan4);
            holder.setBackgroundRes(R.id.coupon_type, R.drawable.bg_coupon_youhui_num);
        }
        // getAdapterPosition counts header rows too, so with one header the first coupon is
        // labelled 2, and with none it is labelled 1.
        holder.setText(R.id.coupon_position, "券" + (holder.getAdapterPosition() + 1));
        holder.setText(R.id.coupon_type, item.getCouponName());
        String couponValue = "¥ " + item.getCouponValue();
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
        String remainNum = item.getRemainNum();
        // Only the count part, from 0 to its length, gets the colour span; the space and the unit
        // suffix stay uncoloured.
        holder.setText(R.id.residue_num, SpanUtils.setSpanColor(remainNum+" 张","#ff5252",0,remainNum.length()));

        holder.addOnClickListener(R.id.top_tv);
        holder.addOnClickListener(R.id.up_tv);
        holder.addOnClickListener(R.id.delete_tv);
        // Subtracting the header count gives the data index, and index 0 is the first coupon.
        // setGone with false hides a view, so the first coupon loses its top and up controls and
        // their divider lines, while every other row shows them.
        if (holder.getAdapterPosition() - getHeaderLayoutCount() == 0) {
            holder.setGone(R.id.up_tv, false);
            holder.setGone(R.id.up_line, false);
            holder.setGone(R.id.top_tv, false);
            holder.setGone(R.id.top_line, false);
        } else {
            holder.setGone(R.id.up_tv, true);
            holder.setGone(R.id.up_line, true);
            holder.setGone(R.id.top_tv, true);
            holder.setGone(R.id.top_line, true);
        }
    }
}
