/*
 * Binds each store order of an offline achievement list into a recycled row. The row holds a
 * coloured consumption amount, the achievement amount with an extra note for type "1", a status
 * label chosen from the goods and money ids, the customer name with a fixed fallback, and a goods
 * area. The goods area shows one picture with a title for a single item, or up to three thumbnails
 * built at runtime plus a "more" image for several items. Exactly one of the two goods layouts is
 * visible whenever items exist.
 */
package app.valrelin.view.achievement;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.model.javabean.achievement.OffLineAchievementBean;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.util.CollectionUtils;

import java.util.List;

public class OffLineAchievementAdapter extends BaseQuickAdapter<OffLineAchievementBean.StoreOrderBean,BaseViewHolder> {
    /**
     * Used only to read the main colour for the consumption span.
     */
    private Context context;

    public OffLineAchievementAdapter(Context context,int layoutResId) {
        super(layoutResId);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, OffLineAchievementBean.StoreOrderBean item) {
        bindItem(helper,item);
    }

    /**
     * Every text view is written on each path, with blank or fallback text when data is missing,
     * because the holder may still show a previous order.
     */
    protected void bindItem(BaseViewHolder holder, final OffLineAchievementBean.StoreOrderBean item) {
        final TextView tvAchieve = holder.getView(R.id.achievement_tv);
        final TextView tvState = holder.getView(R.id.status_tv);
        final TextView tvTitle = holder.getView(R.id.title_tv);
        final TextView tvCustomName = holder.getView(R.id.customer_name_tv);
        final ImageView ivPic = holder.getView(R.id.pic_iv);
        final LinearLayout multipleGoodsLL = holder.getView(R.id.multiple_goods_ll);
        final LinearLayout singleGoodsLL = holder.getView(R.id.single_goods_ll);

        if(StringUtils.isNotEmpty(item.getConsumpMoney())) {
            TextView tvConsumpMoney = holder.getView(R.id.tv_consump_money);
            // SpanUtils colours the segment appended just before each setForegroundColor call, so
            // the label keeps the default colour while the currency sign and the amount take
            // main_color.
            CharSequence span = new SpanUtils().append((CharSequence) "消费：").append((CharSequence) "¥").setForegroundColor(context.getResources().getColor(R.color.main_color)).append((CharSequence) item.getConsumpMoney()).setForegroundColor(context.getResources().getColor(R.color.main_color)).create();
            tvConsumpMoney.setText(span);
        }else {
            holder.setText(R.id.tv_consump_money, "");
        }

        // Both the amount and the type must be present. Type "1" appends a deducted note, any
        // other type shows the amount alone, and a missing field clears the text.
        if(StringUtils.isNotEmpty(item.getArchievementAmount()) && StringUtils.isNotEmpty(item.getArchievementType())){
            if(item.getArchievementType().equals("1")){
                tvAchieve.setText("业绩：¥"+item.getArchievementAmount()+"（业绩已扣减）");
            }else {
                tvAchieve.setText("业绩：¥"+item.getArchievementAmount());
            }
        }else {
            tvAchieve.setText("");
        }

        // The goods id takes precedence over the money id: an order with both gets the first
        // label, and an order with neither has its label cleared.
        if(!StringUtils.isEmpty(item.getGoodsId())){
            tvState.setText("退货单");
        }else if(!StringUtils.isEmpty(item.getMoneyId())){
            tvState.setText("退款单");
        }else {
            tvState.setText("");
        }

        if(StringUtils.isNotEmpty(item.getCustomerName())){
            tvCustomName.setText(item.getCustomerName());
        }else {
            tvCustomName.setText("游客");
        }
        // Thumbnails from an earlier bind must go, since the loop below only appends to this
        // layout.
        if(multipleGoodsLL.getChildCount() > 0){
            multipleGoodsLL.removeAllViews();
        }

        List<OffLineAchievementBean.StoreOrderBean.OrderItemBean> orderItemList = item.getItemList();
        if(CollectionUtils.isNotEmpty(orderItemList)) {
            int size = orderItemList.size();
            multipleGoodsLL.setVisibility(size > 1 ? View.VISIBLE : View.GONE);
            singleGoodsLL.setVisibility(size == 1 ? View.VISIBLE : View.GONE);
            if(size == 1){
                OffLineAchievementBean.StoreOrderBean.OrderItemBean orderItemBean = orderItemList.get(0);
                ImageLoader2.getInstance().displayImage(orderItemBean.getPicPath(),ivPic);
                tvTitle.setText(orderItemBean.getTitle());
            }else {
                // At most three thumbnails are drawn. For example, five items give three pictures
                // and a fourth child holding img_more, while exactly three items give three
                // pictures and no marker.
                int count = size > 3 ? 3 : size;
                for (int i = 0; i < count; i++) {
                    ImageView childView = createGoodsImageView(multipleGoodsLL.getContext());
                    ViewGroup parentView = (ViewGroup) childView.getParent();
                    if (parentView != null) {
                        parentView.removeAllViews();
                    }
                    multipleGoodsLL.addView(childView);
                    ImageLoader2.getInstance().displayImage(orderItemList.get(i).getPicPath(), childView);
                }
                if (size > 3) {
                    ImageView childView = createGoodsImageView(multipleGoodsLL.getContext());
                    childView.setImageResource(R.drawable.img_more);
                    ViewGroup parentView = (ViewGroup) childView.getParent();
                    if (parentView != null) {
                        parentView.removeAllViews();
                    }
                    multipleGoodsLL.addView(childView);
                }
            }
        }else {
            // A null or empty item list hides both goods areas.
            singleGoodsLL.setVisibility(View.GONE);
            multipleGoodsLL.setVisibility(View.GONE);
        }

    }

    /**
     * Builds a 70dp square thumbnail with a 10dp right gap, converting both to pixels for the
     * current screen density and centre-cropping the picture to fill the square.
     */
    private ImageView createGoodsImageView(Context context) {
        int size = DensityUtils.dip2px(context,70f);
        ImageView mItem = new ImageView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size,size);
        params.setMargins(0,0,DensityUtils.dip2px(context,10f),0);
        mItem.setLayoutParams(params);
        mItem.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return mItem;
    }
}
