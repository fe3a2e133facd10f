/*
 * Renders one selectable group-buy product per list row. It loads the picture and shows the title,
 * a struck-through original price, the group price and the group size. It chooses which commission
 * labels to show from two numeric amounts. It also draws a checked or unchecked box from the
 * item's selection flag. Clicks on that box go to the adapter's child-click listener, and the row
 * position is stored as the box's tag.
 */
package app.valrelin.view.microshop.groupbuy;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.model.javabean.GroupListBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.number.NumberUtils;

public class GroupBuySelectAdapter extends BaseQuickAdapter<GroupListBean.GroupBean, BaseViewHolder> {

    /**
     * Held from the constructor but not read by the shown binding code.
     */
    private Context context;

    @Override
    protected void convert(BaseViewHolder helper, GroupListBean.GroupBean item) {
        bindGroupItem(helper, item);
    }

    public GroupBuySelectAdapter(Context context) {
        super(R.layout.item_group_buy_select);
        this.context = context;
    }

    protected void bindGroupItem(BaseViewHolder viewHolder, final GroupListBean.GroupBean product) {

        ImageView itemCheckBox = viewHolder.getView(R.id.item_checkbox);
        ImageView commodityPicIv = viewHolder.getView(R.id.item_iv);
        TextView itemTvPrice = viewHolder.getView(R.id.item_tv_price);
        TextView itemTvCommission = viewHolder.getView(R.id.item_tv_commission);
        TextView itemTvSpreadCommission = viewHolder.getView(R.id.item_tv_spread_commission);
        TextView itemTvSpreadCommission2 = viewHolder.getView(R.id.item_tv_spread_commission2);
        ImageLoader2.getInstance().displayImage(product.getPicUrl(), R.drawable.ic_img_default, commodityPicIv);
        // Setting the flags on the price paint strikes through the original price. The anti-alias
        // flag is passed again because setFlags replaces every flag rather than adding to them.
        itemTvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
        //标题
        viewHolder.setText(R.id.item_tv_title, product.getTitle());
        //原价
        viewHolder.setText(R.id.item_tv_price, "¥" + product.getPrice());
        //拼团价
        viewHolder.setText(R.id.item_tv_group_price, "拼团价 ¥" + product.getGroupPrice());
        //人数
        viewHolder.setText(R.id.item_tv_group_num, product.getGroupNum() + "人团");

        //佣金
        itemTvCommission.setVisibility(View.VISIBLE);
        // The four branches cover each combination of zero and non-zero amounts for the spread and
        // server commissions. Only the sales label is shown when spread is 0 and server is
        // non-zero, for example spread "0" and server "5.5" gives "销售佣金：¥5.5".
        if(NumberUtils.toDouble(product.getSpreadCommission()) == 0.00 && NumberUtils.toDouble(product.getServerCommission()) != 0.00){//推广为0 ， 服务不为0
            itemTvCommission.setTextColor(Color.parseColor("#ff5252"));
            StringUtils.setText(itemTvCommission, "销售佣金：¥" + product.getServerCommission());
            itemTvSpreadCommission2.setVisibility(View.GONE);
            itemTvSpreadCommission.setVisibility(View.GONE);
        }else if(NumberUtils.toDouble(product.getSpreadCommission()) != 0.00 && NumberUtils.toDouble(product.getServerCommission()) == 0.00){//推广不为0，服务为0
            // Spread non-zero and server zero: the sales label is hidden and only the single
            // spread label is shown.
            itemTvSpreadCommission2.setVisibility(View.GONE);
            itemTvCommission.setVisibility(View.GONE);
            itemTvSpreadCommission.setVisibility(View.VISIBLE);
            StringUtils.setText(itemTvSpreadCommission, "推广佣金：¥" + product.getSpreadCommission());
        }else if(NumberUtils.toDouble(product.getSpreadCommission()) == 0.00 && NumberUtils.toDouble(product.getServerCommission()) == 0.00){//都为0
            // Both amounts zero: the sales view is reused in grey to show a no-commission message,
            // and both spread views are hidden.
            itemTvSpreadCommission.setVisibility(View.GONE);
            itemTvSpreadCommission2.setVisibility(View.GONE);
            itemTvCommission.setVisibility(View.VISIBLE);
            itemTvCommission.setTextColor(Color.parseColor("#999999"));
            itemTvCommission.setText("暂无佣金");
        }
        else{
            // Both amounts non-zero: the sales label and the second spread label are shown
            // together, and the single spread view is hidden. Every branch sets the visibility of
            // all three views, because recycled rows keep whatever the previous item left.
            itemTvSpreadCommission.setVisibility(View.GONE);
            itemTvSpreadCommission2.setVisibility(View.VISIBLE);
            itemTvCommission.setTextColor(Color.parseColor("#ff5252"));
            StringUtils.setText(itemTvCommission, "销售佣金：¥" + product.getServerCommission());
            StringUtils.setText(itemTvSpreadCommission2, "推广佣金：¥" + product.getSpreadCommission());
        }

        //选择状态
        itemCheckBox.setTag(viewHolder.getAdapterPosition());
        // The icon tracks only the bean's selected flag, so a selection change shows up only after
        // the item is changed and the row is rebound.
        itemCheckBox.setImageResource(product.isSelected() ? R.drawable.ic_xuanzheshangp1 : R.drawable.ic_xuanzheshangp2);
        // The click is registered as a child click, so the adapter's child-click listener receives
        // it with the row position.
        viewHolder.addOnClickListener(R.id.item_checkbox);
    }
}
