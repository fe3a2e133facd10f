/*
 * Renders a store-decoration goods module as a one- or two-column product grid in its editing
 * state. The constructor binds the views with ButterKnife and marks the item decoration as not yet
 * added. bindData stores the module in modularBean and picks the column count from its style. It
 * then installs the decoration once, plus a grid manager and a fresh GoodsAdapter, and sets the
 * title, icon, click forwarding, margins and header visibility. GoodsAdapter reads the shared
 * modularBean for every item to size images, align text and pick badge art, so bindData sets
 * modularBean before it calls setAdapter.
 */
package app.valrelin.view.microshop.decorate.viewholder;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.model.decorate.ViewWrapper;
import app.valrelin.model.javabean.storeDecorate.GoodsItemBean;
import app.valrelin.model.javabean.storeDecorate.GoodsModularBean;
import app.valrelin.model.javabean.storeDecorate.HomeDataBean;
import app.valrelin.view.customized.viewHolder.InvitationRecordAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;
import com.sylarix.androidframe.common.display.DisplayUtils;
import com.sylarix.androidframe.common.text.SpanUtils;
import com.sylarix.androidframe.common.text.StringUtils;

import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;

public class GoodsViewHolder extends BaseViewHolder {

    @Bind(R.id.multitude_goods_grid_view)
    RecyclerView multitudeGoodsGv;
    @Bind(R.id.iv_modular_icon)
    ImageView modularIconIv;
    @Bind(R.id.modular_title)
    TextView modularTitle;
    @Bind(R.id.llyt_title)
    LinearLayout modularTitleLL;
    @Bind(R.id.ll_edit)
    LinearLayout editLlyt;
    @Bind(R.id.decorate_goods_layout)
    RelativeLayout mDecorateGoodsLayout;
    @Bind(R.id.iv_edit)
    ImageView editIv;
    @Bind(R.id.rl_preview)
    RelativeLayout previewRlyt;
    @Bind(R.id.tv_up)
    TextView upTv;
    @Bind(R.id.view_line_up)
    View uoLine;
    GoodsAdapter goodsAdapter;
    private Context context;
    private String label;
    private GoodsModularBean modularBean;
    /**
     * True until the first bindData adds the grid's item decoration; nothing sets it back to true.
     */
    private boolean decorationPending;
    private int spanCount = 2;

    public GoodsViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
        context = view.getContext();
        decorationPending = true;
    }

    public void bindData(HomeDataBean<GoodsModularBean> modularBeanList) {
        modularBean = modularBeanList.getData();
        // Only the exact style "1" gives two columns; null or any other style gives one.
        if ("1".equals(modularBean.getModularStyle())) {
            spanCount = 2;
        } else {
            spanCount = 1;
        }
        // the decoration is added only once per holder
        if (decorationPending) {
            // A RecyclerView keeps every decoration added to it, so adding one per bind would
            // stack them on a recycled holder. The decoration is built with the span count of the
            // first bind only.
            multitudeGoodsGv.addItemDecoration(new InvitationRecordAdapter(9, spanCount));
            decorationPending = false;
        }
        // A new grid manager and adapter are built on each bind, so the column count and items
        // always come from the current module.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, spanCount);
        multitudeGoodsGv.setLayoutManager(gridLayoutManager);
        goodsAdapter = new GoodsAdapter(R.layout.item_decorate_goods_rcy);
        goodsAdapter.setNewData(modularBean.getModularDataList());
        multitudeGoodsGv.setAdapter(goodsAdapter);
        // Non-focusable, so the nested grid does not take focus inside the surrounding view.
        multitudeGoodsGv.setFocusable(false);
        if (!StringUtils.isEmpty(modularBean.getModularTitle())) {
            modularTitleLL.setVisibility(View.VISIBLE);
            modularTitle.setText(modularBean.getModularTitle());
        } else {
            modularTitleLL.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(modularBean.getModularIcon())) {
            ImageLoader2.getInstance().displayImage(modularBean.getModularIcon(), R.drawable.ic_goods_title, modularIconIv);
            modularIconIv.setVisibility(View.VISIBLE);
        } else {
            modularIconIv.setVisibility(View.GONE);
        }
        // A tap on any product and a tap on the module layout both post a ViewWrapper holding
        // mDecorateGoodsLayout, so subscribers receive the same module view whichever was tapped.
        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int poss) {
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
        setPreviewMargin(true);
        if (modularBeanList.isUnderShopSign()) {
            upTv.setVisibility(View.GONE);
            uoLine.setVisibility(View.GONE);
        } else {
            upTv.setVisibility(View.VISIBLE);
            uoLine.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Edit mode writes margins only while the start margin is still 0. The first call sets 10dp on
     * the left, top and right; later calls see a non-zero start margin and leave the margins
     * unchanged. Non-edit mode clears all four, and the params must be RelativeLayout params or
     * the cast fails.
     */
    public void setPreviewMargin(boolean isEdit) {

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) previewRlyt.getLayoutParams();
        if (isEdit) {
            int margin = SizeUtils.dp2px(10.0F);
            if (lp.getMarginStart() == 0) {
                lp.setMargins(margin, margin, margin, 0);
            }
        } else {
            lp.setMargins(0, 0, 0, 0);
        }
        previewRlyt.setLayoutParams(lp);
    }

    class GoodsAdapter extends BaseQuickAdapter<GoodsItemBean, BaseViewHolder> {
        /**
         * The "0.00" pattern always prints two fraction digits, so 12.5 becomes "12.50" and 8
         * becomes "8.00".
         */
        private DecimalFormat priceFormat = new DecimalFormat("0.00");

        public GoodsAdapter(@LayoutRes int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder holder, GoodsItemBean goodsItemBean) {
            convertGoods(holder, goodsItemBean);
        }

        protected void convertGoods(BaseViewHolder holder, GoodsItemBean goodsItem) {
            if (!StringUtils.isEmpty(goodsItem.getPicUrl())) {
                ImageLoader2.getInstance().displayImage(goodsItem.getPicUrl(), R.drawable.list_loading_goods2, (ImageView) holder.getView(R.id.item_goods_iv));
            }
            int screenWidth = DisplayUtils.getScreenWidth(mContext);
            // In two-column style the image is half the screen wide and 10dp less than that high:
            // on a 1080px screen where 10dp is 30px, that gives 540 by 510. Single-column style
            // uses the full width with 20dp less height, 1080 by 1020 at the same density, and
            // centers the title and price.
            if ("1".equals(modularBean.getModularStyle())) {
                holder.getView(R.id.item_goods_iv).setLayoutParams(new RelativeLayout.LayoutParams(screenWidth / 2, screenWidth / 2 - DisplayUtils.dpToPx(mContext, 10.0F)));
                ((TextView) holder.getView(R.id.item_goods_title_tv)).setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                ((LinearLayout) holder.getView(R.id.llyt_price)).setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            } else {
                holder.getView(R.id.item_goods_iv).setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, screenWidth - DisplayUtils.dpToPx(mContext, 20.0F)));
                ((TextView) holder.getView(R.id.item_goods_title_tv)).setGravity(Gravity.CENTER);
                ((LinearLayout) holder.getView(R.id.llyt_price)).setGravity(Gravity.CENTER);
            }
            holder.setText(R.id.item_goods_title_tv, goodsItem.getTitle());
            ((TextView) holder.getView(R.id.tv_old_price)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            // A member price label takes precedence over the numbers: the old price is hidden and
            // the label fills the member price view. setGone shows the view for true and sets it
            // GONE for false.
            if (!StringUtils.isEmpty(goodsItem.getMemberPriceLabel())) {
                holder.setGone(R.id.tv_old_price, false);
                holder.setGone(R.id.tv_member_price, true);
                holder.setText(R.id.tv_member_price, goodsItem.getMemberPriceLabel());
            } else {
                double memberPrice = goodsItem.getMemberPrice();
                double originPrice = goodsItem.getPrice();
                // A positive member price shows the struck old price only when the member price is
                // lower. For example, member price 8 and price 10 give "¥8.00" with "¥10.00"
                // crossed out; an equal or higher member price hides the old price.
                if (memberPrice > 0) {
                    //会员价字体
                    String memberPriceString = "" + priceFormat.format(memberPrice);
                    SpannableStringBuilder memberPriceSb = new SpannableStringBuilder(memberPriceString);
                    int smallPriceSize = DisplayUtils.dpToPx(mContext, 10.0F);
                    // The span range is the last two characters, which are the fraction digits
                    // from the "0.00" format; for "12.50" that is indices 3 to 5, set to the 10dp
                    // size.
                    memberPriceSb = SpanUtils.setTextSize(memberPriceSb, smallPriceSize, memberPriceString.length() - 2, memberPriceString.length());
                    holder.setText(R.id.tv_member_price, "¥" + memberPriceSb);
                    if (memberPrice < originPrice) {
                        holder.setVisible(R.id.tv_old_price, true);
                        holder.setText(R.id.tv_old_price, "¥" + priceFormat.format(originPrice));
                    } else {
                        ((TextView) holder.getView(R.id.tv_old_price)).setVisibility(View.GONE);
                    }
                } else {
                    ((TextView) holder.getView(R.id.tv_old_price)).setVisibility(View.GONE);
                    // With no positive member price, the regular price fills the member price view
                    // and the old price stays hidden.
                    holder.setText(R.id.tv_member_price, "¥" + priceFormat.format(originPrice));
                }
            }
            if (!StringUtils.isEmpty(goodsItem.getItemStatus() + "")) {
                // Item status 1 or 2 shows the goods_state badge, using the larger drawable in
                // single-column style; any other status hides the badge.
                if (goodsItem.getItemStatus() == 1 || goodsItem.getItemStatus() == 2) {
                    if ("1".equals(modularBean.getModularStyle())) {
                        holder.setImageResource(R.id.goods_state, R.drawable.ic_sale_out);
                    } else {
                        holder.setImageResource(R.id.goods_state, R.drawable.ic_sale_out_big);
                    }
                    holder.setGone(R.id.goods_state, true);
                } else {
                    holder.setGone(R.id.goods_state, false);
                }
            }
        }


    }
}
