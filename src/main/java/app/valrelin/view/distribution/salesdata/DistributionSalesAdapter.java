/*
 * Shows distribution sales entries in a list, each row with a logo, title, date and amount label.
 * The amount is colored by its sign prefix.
 */
package app.valrelin.view.distribution.salesdata;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import app.valrelin.R;
import app.valrelin.model.javabean.distribution.DistributionSalesBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoaderHelper;
import com.sylarix.androidframe.common.text.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class DistributionSalesAdapter extends BaseQuickAdapter<DistributionSalesBean, BaseViewHolder> {


    public DistributionSalesAdapter() {
        super(R.layout.item_distribution_sales_data_list, new ArrayList<DistributionSalesBean>());
    }

    /**
     * Only delegates to the base adapter, which replaces the shown list with the given one.
     */
    @Override
    public void setNewData(@Nullable List<DistributionSalesBean> data) {
        super.setNewData(data);
    }

    @Override
    protected void convert(BaseViewHolder holder, DistributionSalesBean item) {
        ImageLoaderHelper.getInstance().displayImage(item.getLogoUrl(), R.drawable.img_default_guider, (ImageView) holder.getView(R.id.iv_head));
        holder.setText(R.id.tv_tips, item.getTitle()).setText(R.id.tv_date, item.getDate()).setText(R.id.tv_reward, item.getAmountLabel());
        // A label starting with "+" gets the selected-filter color, and any other non-empty label
        // gets the green price color; for example "+12.00" and "-12.00" differ in color. A null or
        // empty label sets no color, so a reused row keeps the color it already had.
        if(!StringUtils.isEmpty(item.getAmountLabel())){
            if(item.getAmountLabel().startsWith("+")){
                holder.setTextColor(R.id.tv_reward, mContext.getResources().getColor(R.color.color_detail_record_filter_txt_selected));
            }else{
                holder.setTextColor(R.id.tv_reward, mContext.getResources().getColor(R.color.color_green_price));
            }

        }
    }


}
