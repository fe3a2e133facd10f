/*
 * Binds each group-buy activity row on an editing list: a numbered label, reorder controls,
 * picture, prices and a commission area chosen by which of two commissions is non-zero. convert
 * hands every row to bindItem, so a subclass can override bindItem alone. Clicks on the top, move,
 * delete and two update views are only registered here; the host reacts to them through the
 * adapter's child-click listener.
 */
package app.valrelin.view.microshop.groupbuy;

import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.drag.AppBaseAdapter;
import app.valrelin.model.javabean.GroupListBean;

import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.number.NumberUtils;

public class GroupBuyEditAdapter extends AppBaseAdapter<GroupListBean.GroupBean, BaseViewHolder> {

    public GroupBuyEditAdapter() {
        super(R.layout.item_group_buy_edit);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupListBean.GroupBean item) {
        bindItem(helper, item);
    }

    /**
     * Row position drives the label and controls: row 0 reads 活动1 and hides the top and move
     * actions with their dividers, since the first row has nowhere higher to go.
     */
    protected void bindItem(BaseViewHolder helper, GroupListBean.GroupBean group) {
        ImageView ivIcon = (ImageView) helper.getView(R.id.item_iv);
        TextView tvCommission = (TextView) helper.getView(R.id.item_tv_commission);
        TextView tvPrice = (TextView) helper.getView(R.id.tv_item_price);
        TextView tvSpreadCommission = (TextView) helper.getView(R.id.item_tv_spread_commission);
        LinearLayout llSpreadCommission2 = helper.getView(R.id.item_ll__spread_commission2);
        TextView tvSpreadCommission2 = (TextView) helper.getView(R.id.item_tv_spread_commission2);
        // The paint flags are set on every bind, so the original price shows struck through even
        // on a recycled view.
        tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        helper.setText(R.id.tv_item_label, "活动" + (helper.getAdapterPosition() + 1));
        helper.setVisible(R.id.tv_item_top, helper.getAdapterPosition() != 0);
        helper.setVisible(R.id.view_divider1, helper.getAdapterPosition() != 0);
        helper.setVisible(R.id.tv_item_move, helper.getAdapterPosition() != 0);
        helper.setVisible(R.id.view_divider2, helper.getAdapterPosition() != 0);

        // The corner label shows when the group has ended or its item status parses to 1 or 2; any
        // other status hides it.
        helper.setVisible(R.id.iv_item_label, group.isGroupEnd() || NumberUtils.toInt(group.getItemStatus()) == 1 || NumberUtils.toInt(group.getItemStatus()) == 2);
        helper.setText(R.id.item_tv_group_num, group.getGroupNum() + "人团");
        ImageLoader2.getInstance().displayImage(group.getPicUrl(), R.drawable.ic_img_default, ivIcon);
        // The sales commission view is made visible first and each branch then sets the other
        // commission views, because recycled rows keep whatever the previous binding left.
        tvCommission.setVisibility(View.VISIBLE);
        // Example: spread 0 and server 12.5 takes this branch, showing only 销售佣金：¥12.5 in red with
        // the update icon.
        if (NumberUtils.toDouble(group.getSpreadCommission()) == 0 && NumberUtils.toDouble(group.getServerCommission()) != 0) {
            //销售佣金不为空推广佣金为空
            helper.setVisible(R.id.iv_update, true);
            tvCommission.setTextColor(Color.parseColor("#ff5252"));
            StringUtils.setText(tvCommission, "销售佣金：¥" + group.getServerCommission());
            llSpreadCommission2.setVisibility(View.GONE);
            tvSpreadCommission.setVisibility(View.GONE);
        } else if (NumberUtils.toDouble(group.getSpreadCommission()) != 0 && NumberUtils.toDouble(group.getServerCommission()) == 0) {
            //销售佣金为空推广佣金不为空
            helper.setVisible(R.id.iv_update, true);
            llSpreadCommission2.setVisibility(View.GONE);
            tvCommission.setVisibility(View.GONE);
            tvSpreadCommission.setVisibility(View.VISIBLE);
            StringUtils.setText(tvSpreadCommission, "推广佣金：¥" + group.getSpreadCommission());
        } else if (NumberUtils.toDouble(group.getSpreadCommission()) == 0 && NumberUtils.toDouble(group.getServerCommission()) == 0) {
            //销售佣金和推广佣金都为空
            helper.setVisible(R.id.iv_update, true);
            tvSpreadCommission.setVisibility(View.GONE);
            llSpreadCommission2.setVisibility(View.GONE);
            tvCommission.setVisibility(View.VISIBLE);
            // Grey marks the no-commission case; the branches that show this view with an amount
            // set its colour back to red.
            tvCommission.setTextColor(Color.parseColor("#999999"));
            tvCommission.setText("暂无佣金");
        } else {
            //销售佣金不为空，推广佣金不为空
            helper.setVisible(R.id.iv_update,false);
            tvSpreadCommission.setVisibility(View.GONE);
            llSpreadCommission2.setVisibility(View.VISIBLE);
            tvCommission.setTextColor(Color.parseColor("#ff5252"));
            StringUtils.setText(tvCommission, "销售佣金：¥" + group.getServerCommission());
            StringUtils.setText(tvSpreadCommission2, "推广佣金：¥" + group.getSpreadCommission());
        }

        helper.setText(R.id.item_tv_title, group.getTitle());
        helper.setText(R.id.tv_item_price, "¥" + group.getPrice());
        helper.setText(R.id.item_tv_group_price, "拼团价 ¥" + group.getGroupPrice());
        // Registering child clicks lets the host tell these actions apart by view id in its
        // child-click handler.
        helper.addOnClickListener(R.id.tv_item_top);
        helper.addOnClickListener(R.id.tv_item_move);
        helper.addOnClickListener(R.id.tv_item_delete);
        helper.addOnClickListener(R.id.iv_update);
        helper.addOnClickListener(R.id.iv_update2);
    }
}
