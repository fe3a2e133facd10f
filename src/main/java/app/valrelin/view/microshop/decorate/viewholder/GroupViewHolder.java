/*
 * Renders a group-buy decorate module: a header with title and icon, a one-column list of group
 * items, edit controls and preview margins. bindData takes the module bean out of the
 * HomeDataBean, builds a fresh GroupItemAdapter and gives it the module's item list. The inner
 * adapter then fills each row with image, title, sell-point label, prices and an end badge. A
 * click on a list item or on the module layout posts a ViewWrapper holding the module layout to
 * the default EventBus.
 */
package app.valrelin.view.microshop.decorate.viewholder;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.model.decorate.ViewWrapper;
import app.valrelin.model.javabean.storeDecorate.GroupItemBean;
import app.valrelin.model.javabean.storeDecorate.GroupModularBean;
import app.valrelin.model.javabean.storeDecorate.HomeDataBean;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;
import com.sylarix.androidframe.common.display.DisplayUtils;
import com.sylarix.androidframe.common.image.ImageUrlHelper;
import com.sylarix.androidframe.common.text.SpanUtils;
import com.sylarix.androidframe.common.text.StringUtils;

import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;

public class GroupViewHolder extends BaseViewHolder {

    /**
     * Divider above the module, hidden together with upTv when the module sits directly under the
     * shop sign.
     */
    @Bind(R.id.view_line_up)
    View uoLine;
    @Bind(R.id.tv_up)
    TextView upTv;
    @Bind(R.id.iv_modular_icon)
    ImageView modularIconIv;
    @Bind(R.id.modular_title)
    TextView modularTitle;
    @Bind(R.id.llyt_title)
    LinearLayout modularTitleLL;
    @Bind(R.id.decorate_goods_layout)
    RelativeLayout mDecorateGoodsLayout;
    @Bind(R.id.multitude_goods_grid_view)
    RecyclerView multitudeGoodsGv;
    @Bind(R.id.rl_preview)
    RelativeLayout previewRlyt;
    @Bind(R.id.iv_edit)
    ImageView editIv;
    @Bind(R.id.ll_edit)
    LinearLayout editLlyt;

    /**
     * Replaced on every bindData call, so it always holds the adapter for the latest data.
     */
    GroupItemAdapter itemAdapter;

    private GroupModularBean modularBean;

    private Context context;


    public GroupViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
        // Kept for building the grid layout manager in bindData.
        context = view.getContext();

    }

    public void bindData(final HomeDataBean<GroupModularBean> dataBean) {
        modularBean = dataBean.getData();
        // A new adapter on each bind drops the data and click listener left by an earlier bind of
        // this reused row.
        itemAdapter = new GroupItemAdapter(R.layout.item_decorate_group_rcy);
        multitudeGoodsGv.setAdapter(itemAdapter);
        // A span count of 1 lays the items out as a single vertical column.
        multitudeGoodsGv.setLayoutManager(new GridLayoutManager(context, 1));
        // Keeps the nested list from taking focus when its data is set.
        multitudeGoodsGv.setFocusable(false);
        itemAdapter.setNewData(modularBean.getModularDataList());
        modularTitle.setText("一起拼团");
        // An empty icon URL falls back to the local group icon, which also serves as the
        // placeholder while a remote icon loads.
        if (StringUtils.isEmpty(modularBean.getModularIcon())) {
            modularIconIv.setImageResource(R.drawable.ic_group_title);
        } else {
            ImageLoader2.getInstance().displayImage(modularBean.getModularIcon(), R.drawable.ic_group_title, modularIconIv);
        }
        // Both click paths post the same event with the whole module layout, so the clicked
        // position is not used and the module is treated as one unit.
        itemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                EventBus.getDefault().post(new ViewWrapper(mDecorateGoodsLayout));
            }
        });
        mDecorateGoodsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new ViewWrapper(mDecorateGoodsLayout));
            }
        });
        editLlyt.setVisibility(View.VISIBLE);
        editIv.setVisibility(View.VISIBLE);
        // Always called with true here, so the 10dp preview margins apply on every bind.
        setPreviewMargin(true);
        // Under the shop sign the upper label and divider are hidden; in any other position they
        // show.
        if (dataBean.isUnderShopSign()) {
            upTv.setVisibility(View.GONE);
            uoLine.setVisibility(View.GONE);
        } else {
            upTv.setVisibility(View.VISIBLE);
            uoLine.setVisibility(View.VISIBLE);
        }
    }

    class GroupItemAdapter extends BaseQuickAdapter<GroupItemBean, BaseViewHolder> {

        /**
         * The pattern always gives two decimals, e.g. 5 becomes "5.00" and 0.5 becomes "0.50".
         */
        private DecimalFormat priceFormat = new DecimalFormat("0.00");

        public GroupItemAdapter(@LayoutRes int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder holder, GroupItemBean item) {
            convertGroupItem(holder, item);
        }

        protected void convertGroupItem(BaseViewHolder helper, GroupItemBean item) {
            // The image is as wide as the screen and 20dp shorter than that, e.g. a 1080px screen
            // at density 3 gives 1080 by 1020 px.
            int size = DisplayUtils.getScreenWidth(mContext);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size - DisplayUtils.dip2px(mContext, 20));
            helper.getView(R.id.item_goods_iv).setLayoutParams(params);
            // Loads a resized copy of the picture, showing the loading drawable until it arrives.
            ImageLoader2.getInstance().displayImage(ImageUrlHelper.getResizedUrl(mContext, item.getPicUrl(), 400), R.drawable.list_loading_goods2, (ImageView) helper.getView(R.id.item_goods_iv));
            helper.setText(R.id.item_goods_title_tv, item.getTitle());
            // The sell-point label shows only when there is text; otherwise it is set GONE and
            // takes no space.
            if (!StringUtils.isEmpty(item.getSellPointTips())) {
                helper.setText(R.id.tv_sell_point, item.getSellPointTips());
                helper.setVisible(R.id.tv_sell_point, true);
            } else {
                TextView label = helper.getView(R.id.tv_sell_point);
                label.setVisibility(View.GONE);
            }

            helper.setText(R.id.tv_num_label, item.getGroupNumLabel());
            // Original price is shown struck through
            TextView textView = helper.getView(R.id.tv_old_price);
            // setFlags replaces the paint flags, so only strike-through and anti-aliasing stay
            // set.
            textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            double groupPrice = item.getGroupPrice();
            double itemPrice = item.getPrice();
            // A group price of zero or less counts as none, and the regular price is shown
            // instead.
            if (groupPrice > 0) {
                // For example a group price of 9.9 gives "¥9.90", and the size span covers its
                // last two characters, "90".
                String str = "¥" + priceFormat.format(groupPrice);
                // Smaller text for the two decimal digits
                helper.setText(R.id.tv_member_price, SpanUtils.setTextSize(new SpannableStringBuilder(str), DisplayUtils.dip2px(mContext, 10), str.length() - 2, str.length()));
                // The struck-through regular price appears only when the group price is lower; an
                // equal or higher group price hides it.
                if (groupPrice < itemPrice) {
                    helper.setVisible(R.id.tv_old_price, true);
                    helper.setText(R.id.tv_old_price, "¥" + priceFormat.format(itemPrice));
                } else {
                    helper.setVisible(R.id.tv_old_price, false);
                }
            } else {
                // Without a group price the regular price shows in the main price field and no old
                // price appears.
                helper.setText(R.id.tv_member_price, "¥" + priceFormat.format(itemPrice));
                helper.setVisible(R.id.tv_old_price, false);
            }

            // Ended group or item status 1/2: show the end badge
            if (item.isGroupEnd() || item.getItemStatus() == 1 || item.getItemStatus() == 2) {
                // In this adapter library setGone with true makes the badge visible and false
                // removes it from layout.
                helper.setImageResource(R.id.goods_state,R.drawable.ic_js_big);
                helper.setGone(R.id.goods_state,true);
            } else {
                helper.setGone(R.id.goods_state,false);
            }
        }
    }

    /**
     * true gives 10dp margins on the left, top and right and none at the bottom; false clears all
     * four. The cast requires previewRlyt to sit in a RelativeLayout.
     */
    public void setPreviewMargin(boolean isPreview) {
        RelativeLayout.LayoutParams previewlp = (RelativeLayout.LayoutParams) previewRlyt.getLayoutParams();
        if (isPreview) {
            int margin = SizeUtils.dp2px(10);
            previewlp.setMargins(margin, margin, margin, 0);
        } else {
            previewlp.setMargins(0, 0, 0, 0);
        }
        // Setting the params again makes the margin change take effect in layout.
        previewRlyt.setLayoutParams(previewlp);
    }

}
