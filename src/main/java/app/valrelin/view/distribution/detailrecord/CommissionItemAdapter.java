/*
 * Fills one row of the commission record list from a CommissionItem. convert hands each row to
 * bindCommissionItem, which sets the icon, the type name in brackets, the date, the summary and
 * the amount in one chained call on the holder. getCommissionIcon turns the item's numeric type
 * string into an index into a fixed icon table.
 */
package app.valrelin.view.distribution.detailrecord;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import app.valrelin.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.common.number.NumberUtils;

public class CommissionItemAdapter extends BaseQuickAdapter<DetailRecordBean.CommissionItem, BaseViewHolder> {

    /**
     * The icon table is indexed by the commission type parsed as a number; entry 0 is also the
     * fallback for any type that cannot be used as an index.
     */
    private static final int[] commissionIcons = new int[]{
            R.drawable.ic_self_purchase,
            R.drawable.ic_sales_volume,
            R.drawable.ic_ext,
            R.drawable.ic_invite_new_keeper,
            R.drawable.ic_administration,
            R.drawable.ic_invite_new_member};

    CommissionItemAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, DetailRecordBean.CommissionItem item) {
        bindCommissionItem(helper, item);
    }

    protected void bindCommissionItem(BaseViewHolder helper, DetailRecordBean.CommissionItem item) {
        // The amount text picks its color by its first character: "-5.00" gets color_green_price
        // and "12.00" gets the selected-filter color, so getCommission must not be null here.
        helper.setImageDrawable(R.id.item_commission_icon_iv, getCommissionIcon(item.getCommissionType()))
                .setText(R.id.item_commission_type_tv, String.format("[%s]", item.getCommissionTypeName()))
                .setText(R.id.item_commission_time_tv, item.getCreateDate())
                .setText(R.id.item_commission_introduction, item.getSummary())
                .setText(R.id.item_commission_income_tv, item.getCommission())
                .setTextColor(R.id.item_commission_income_tv, ContextCompat.getColor(mContext, item.getCommission().startsWith("-") ? R.color.color_green_price : R.color.color_detail_record_filter_txt_selected));
    }

    private Drawable getCommissionIcon(String commissionType) {
        // Empty, non-numeric, negative or too large types fall back to index 0, using -1 as the
        // parse default. For example "3" gives ic_invite_new_keeper, while "9" (at or past the six
        // entries) and "abc" both give ic_self_purchase.
        int commissionIndex = TextUtils.isEmpty(commissionType) || NumberUtils.toIntOrDefault(-1, commissionType)<0 || NumberUtils.toIntOrDefault(-1, commissionType) >= commissionIcons.length ? 0 :
                NumberUtils.toInt(commissionType);
        return ContextCompat.getDrawable(mContext, commissionIcons[commissionIndex]);
    }
}
