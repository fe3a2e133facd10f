/*
 * Binds one order row of an achievement list: an achievement amount, a return or refund label, and
 * either a single-goods block with an image and title or a multi-goods strip of up to three
 * thumbnails plus an ellipsis marker. The caller chooses the layout resource. The context from the
 * constructor is used to build sized image URLs.
 */
package app.valrelin.view.achievement;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.model.javabean.order.OrderBean;
import app.valrelin.model.javabean.order.OrderGoodsBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;
import com.sylarix.androidframe.common.image.ImageUrlHelper;
import com.sylarix.androidframe.common.text.StringUtils;

import java.text.DecimalFormat;

public class OrderAchievementAdapter extends BaseQuickAdapter<OrderBean, BaseViewHolder> {
    private Context context;
    /**
     * Formats amounts with exactly two decimals, e.g. 12.5 as "12.50" and 3 as "3.00".
     */
    private DecimalFormat moneyFormat = new DecimalFormat("0.00");

    @Override
    protected void convert(BaseViewHolder helper, OrderBean item) {
        bindOrder(helper, item);
    }

    public OrderAchievementAdapter(Context context, int layoutResId) {
        super(layoutResId);
        this.context = context;
    }

    protected void bindOrder(BaseViewHolder holder, OrderBean data) {
        TextView profitTv = holder.getView(R.id.tv_sales);

        // A non-empty money id shows the amount without a sign; any other order gets "+ " before
        // it, e.g. 12.5 becomes "业绩：+ 12.50".
        if (!StringUtils.isEmpty(data.getMoneyId())) {
            profitTv.setText(String.format("业绩：%s", moneyFormat.format(data.getArchiveMent())));
        } else {
            profitTv.setText(String.format("业绩：+ %s", moneyFormat.format(data.getArchiveMent())));
        }

        //单个商品
        View sinleGoods = holder.getView(R.id.single_ll);
        TextView singleTitle = holder.getView(R.id.single_title_tv);
        ImageView singleIv = holder.getView(R.id.single_iv);
        //多个商品
        View mutiGoodsLl = holder.getView(R.id.more_ll);
        ImageView firstPicIv = holder.getView(R.id.more_first_pic_iv);
        ImageView secondPicIv = holder.getView(R.id.more_second_pic_iv);
        ImageView thirdPicIv = holder.getView(R.id.more_third_pic_iv);
        View ellipsizeLl = holder.getView(R.id.more_ellipsize_ll);

        OrderGoodsBean[] goodsBeans = data.getItemList();
        // Two or more items switch to the multi-goods strip; a null, empty or one-item array keeps
        // the single-goods block.
        if (goodsBeans != null && goodsBeans.length > 1) {
            sinleGoods.setVisibility(View.GONE);
            mutiGoodsLl.setVisibility(View.VISIBLE);
        } else {
            sinleGoods.setVisibility(View.VISIBLE);
            mutiGoodsLl.setVisibility(View.GONE);
        }

        TextView stateText = holder.getView(R.id.state);
        // A goods id takes precedence and marks the row as a return order even when a money id is
        // also set; a money id alone marks a refund order; with neither, the label is hidden.
        if (!StringUtils.isEmpty(data.getGoodsId())) {
            stateText.setText("退货单");
            stateText.setVisibility(View.VISIBLE);
        } else if (StringUtils.isEmpty(data.getGoodsId()) && !StringUtils.isEmpty(data.getMoneyId())) {
            stateText.setText("退款单");
            stateText.setVisibility(View.VISIBLE);
        } else {
            stateText.setVisibility(View.GONE);
        }

        // The third thumbnail and the ellipsis start hidden and are shown only by the three-item
        // and longer branches, so a reused row does not keep them from a longer order.
        thirdPicIv.setVisibility(View.INVISIBLE);
        ellipsizeLl.setVisibility(View.INVISIBLE);
        if (goodsBeans != null && goodsBeans.length > 0) {
            // Every thumbnail URL is built for a picture size of 200.
            int picSize = 200;
            if (goodsBeans.length == 1) {
                // Only the single-item case checks for a null element; a null item just clears the
                // title.
                if (goodsBeans[0] != null) {
                    String firstPic = ImageUrlHelper.getImageUrl(context, goodsBeans[0].getPicPath(), picSize);
                    ImageLoader2.getInstance().displayImage(firstPic, singleIv);
                    singleTitle.setText(goodsBeans[0].getTitle());
                } else {
                    singleTitle.setText("");
                }
            } else if (goodsBeans.length == 2) {
                String firstPic = ImageUrlHelper.getImageUrl(context, goodsBeans[0].getPicPath(), picSize);
                ImageLoader2.getInstance().displayImage(firstPic, firstPicIv);
                String secondPic = ImageUrlHelper.getImageUrl(context, goodsBeans[1].getPicPath(), picSize);
                ImageLoader2.getInstance().displayImage(secondPic, secondPicIv);
            } else if (goodsBeans.length == 3) {
                String firstPic = ImageUrlHelper.getImageUrl(context, goodsBeans[0].getPicPath(), picSize);
                ImageLoader2.getInstance().displayImage(firstPic, firstPicIv);
                String secondPic = ImageUrlHelper.getImageUrl(context, goodsBeans[1].getPicPath(), picSize);
                ImageLoader2.getInstance().displayImage(secondPic, secondPicIv);
                String thirdPic = ImageUrlHelper.getImageUrl(context, goodsBeans[2].getPicPath(), picSize);
                ImageLoader2.getInstance().displayImage(thirdPic, thirdPicIv);

                thirdPicIv.setVisibility(View.VISIBLE);
            } else {
                // Four or more items show the first three thumbnails and reveal the ellipsis
                // marker; items after the third are not drawn.
                String firstPic = ImageUrlHelper.getImageUrl(context, goodsBeans[0].getPicPath(), picSize);
                ImageLoader2.getInstance().displayImage(firstPic, firstPicIv);
                String secondPic = ImageUrlHelper.getImageUrl(context, goodsBeans[1].getPicPath(), picSize);
                ImageLoader2.getInstance().displayImage(secondPic, secondPicIv);
                String thirdPic = ImageUrlHelper.getImageUrl(context, goodsBeans[2].getPicPath(), picSize);
                ImageLoader2.getInstance().displayImage(thirdPic, thirdPicIv);

                thirdPicIv.setVisibility(View.VISIBLE);
                ellipsizeLl.setVisibility(View.VISIBLE);
            }
        } else {
            // With no items, the single block stays visible with an empty title.
            singleTitle.setText("");
        }
    }
}
