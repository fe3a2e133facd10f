/*
 * Shows the commission type filter options and marks one row as selected with the selected text
 * color and a tick drawable on its right. The selected index starts at 0, the int default, so the
 * first row is marked until setSelectedPosition is called. setSelectedPosition rebinds only the
 * previously and newly selected rows.
 */
package app.valrelin.view.distribution.detailrecord;

import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import app.valrelin.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class CommissionTypeAdapter extends BaseQuickAdapter<CommissionTypeBean.CommissionType, BaseViewHolder> {

    /** 当前选中的佣金类型*/
    private int selectedPosition;

    CommissionTypeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, @NonNull CommissionTypeBean.CommissionType item) {
        bindCommissionType(helper, item);
    }

    protected void bindCommissionType(BaseViewHolder helper, @NonNull CommissionTypeBean.CommissionType commissionType) {
        TextView textView = (TextView) helper.getView(R.id.item_my_commission_type_title_tv);
        textView.setText(commissionType.getTypeName());
        // Both branches set the color and the drawable, because a recycled row view still carries
        // the tick and color it was last given.
        if (helper.getLayoutPosition() == selectedPosition) {
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.color_detail_record_filter_txt_selected));
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(mContext, R.drawable.ic_tick), null);
        } else {
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.dark_text_color));
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    /**
     * Picking the row that is already selected returns at once. Otherwise the old row is notified
     * so it redraws without the tick, and the new row is notified so it gains it.
     */
    void setSelectedPosition(@IntRange(from = 0) int position) {
        int previousPosition = this.selectedPosition;
        if (position==previousPosition) {//不刷新
            return;
        }
        notifyItemChanged(previousPosition);//刷新界面
        selectedPosition = position;//更新选中value
        notifyItemChanged(selectedPosition);//刷新界面
    }
}
