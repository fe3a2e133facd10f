/*
 * Binds rows of the donation ranking list. The top three rows by adapter position get medal
 * backgrounds on the rank label and a matching background image. Lower rows show the item's rank
 * number as text with no background image. Name, amount and avatar come from the item for every
 * row.
 */
package app.valrelin.view.commission.donate;

import android.widget.ImageView;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.model.javabean.commission.donate.DonateRangeItemBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;
import com.sylarix.androidframe.utils.ResourceUtils;

/**
 * @func: 捐赠排行榜adapter
 */

public class DonateRangeAdapter extends BaseQuickAdapter {

    public DonateRangeAdapter() {
        super(R.layout.item_donate_range);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindRangeItem(helper, (DonateRangeItemBean) item);
    }

    protected void bindRangeItem(BaseViewHolder holder, DonateRangeItemBean rangeItemBean) {
        ImageView iconIv;
        TextView sortTv;

        //view初始化
        iconIv = holder.getView(R.id.icon_iv);
        sortTv = holder.getView(R.id.sort_tv);
        // Cleared on every bind because rows are recycled; without this, a row that once sat in
        // the top three would keep its medal after moving down.
        sortTv.setBackground(null);
        sortTv.setText("");
        //view 赋值
        int position = holder.getAdapterPosition();
        // Rank styling follows the row's adapter position, not getRangeNum. Example: position 0
        // gets ic_gold and bg_donate_1st, while position 4 shows getRangeNum as text.
        switch (position) {
            case 0:
                sortTv.setBackground(ResourceUtils.getDrawable(R.drawable.ic_gold));
                holder.setImageDrawable(R.id.bg_icon_iv, ResourceUtils.getDrawable(R.drawable.bg_donate_1st));

                break;
            case 1:
                sortTv.setBackground(ResourceUtils.getDrawable(R.drawable.ic_silver));
                holder.setImageDrawable(R.id.bg_icon_iv, ResourceUtils.getDrawable(R.drawable.bg_donate_2nd));
                break;
            case 2:
                sortTv.setBackground(ResourceUtils.getDrawable(R.drawable.ic_copper));
                holder.setImageDrawable(R.id.bg_icon_iv, ResourceUtils.getDrawable(R.drawable.bg_donate_3rd));
                break;
            default:
                sortTv.setText(rangeItemBean.getRangeNum());
                holder.setImageDrawable(R.id.bg_icon_iv,null);
                break;

        }


        holder.setText(R.id.name_tv, rangeItemBean.getName());
        holder.setText(R.id.amount_tv, rangeItemBean.getAmount());
        ImageLoader2.getInstance().loadIcon(rangeItemBean.getPicUrl(), iconIv);

    }
}
