/*
 * Binds each row of a guider's team sales list, inflated from item_team_sales: a rank marker,
 * avatar, name, level tag, invitation time and sale amount.
 */
package app.valrelin.view.achievement;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.model.javabean.achievement.GuiderTeamBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;
import com.sylarix.androidframe.common.text.StringUtils;

/**
 * 团队销售额
 */

public class GuiderTeamSalesAdapter extends BaseQuickAdapter<GuiderTeamBean, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, GuiderTeamBean item) {
        bindSalesItem(helper, item);
    }

    public GuiderTeamSalesAdapter() {
        super(R.layout.item_team_sales);
    }

    /**
     * The rank comes from the holder's adapter position, not from the item, so the marker depends
     * on where the row sits in the adapter.
     */
    protected void bindSalesItem(BaseViewHolder holder, GuiderTeamBean data) {
        ImageView rankIv = holder.getView(R.id.iv_item_team_sales_rank);
        ImageView headIv = holder.getView(R.id.iv_item_team_sales_head);
        TextView rankTv = holder.getView(R.id.tv_item_team_sale_rank);
        TextView nameTv = holder.getView(R.id.tv_item_team_sales_name);
        TextView tagTv = holder.getView(R.id.tv_item_team_sale_tag);
        TextView timeTv = holder.getView(R.id.tv_item_team_sales_time);
        TextView moneyTv = holder.getView(R.id.tv_item_team_sale_price);


        // 位置 1~3 显示金、银、铜牌图标，其余显示位置序号
        if (holder.getAdapterPosition() == 1) {
            rankIv.setVisibility(View.VISIBLE);
            rankTv.setVisibility(View.GONE);
            rankIv.setImageResource(R.drawable.ic_jinpai);
        } else if (holder.getAdapterPosition() == 2) {
            rankIv.setVisibility(View.VISIBLE);
            rankTv.setVisibility(View.GONE);
            rankIv.setImageResource(R.drawable.ic_yinpai);
        } else if (holder.getAdapterPosition() == 3) {
            rankIv.setVisibility(View.VISIBLE);
            rankTv.setVisibility(View.GONE);
            rankIv.setImageResource(R.drawable.ic_tongpai);
        } else {
            // INVISIBLE rather than GONE keeps the icon's space in the layout while the position
            // number is shown instead, e.g. "4" at position 4.
            rankIv.setVisibility(View.INVISIBLE);
            rankTv.setVisibility(View.VISIBLE);
            StringUtils.setText(rankTv, holder.getAdapterPosition() + "");
        }

        // The avatar loads with img_default_guider as its placeholder image.
        ImageLoader2.getInstance().displayImageWithPlaceholder(data.getGuiderLogo(), R.drawable.img_default_guider, headIv);
        StringUtils.setText(nameTv, data.getGuiderName());
        StringUtils.setText(tagTv, data.getLevelName());
        // The invitation suffix is written only when the date is non-empty; otherwise the time
        // view is left as it is.
        if (!StringUtils.isEmpty(data.getDate())) {
            StringUtils.setText(timeTv, data.getDate() + "邀请");
        }
        // The amount string is shown as-is after a yuan sign, e.g. "100.0" becomes "¥100.0"; no
        // rounding or formatting is applied here.
        StringUtils.setText(moneyTv, "¥" + data.getSaleAmount());
    }
}
