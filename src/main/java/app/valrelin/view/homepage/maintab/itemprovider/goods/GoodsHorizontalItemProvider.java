/*
 * Renders one home-page goods module as a row: an optional advertisement image or title bar above
 * a horizontally scrolling list of goods cards, which can end in a more cell. convert hands each
 * module to bindData, which sets the header's visibility and the ad image's height, then builds a
 * fresh GoodsAdapter with this provider as its ItemClickListener. Card and more-cell holders store
 * the module and their position as view tags at bind time. Their click handlers read those tags
 * back to call onChildClick or onMoreClick here, which open the item page or the module's more
 * list.
 */
package app.valrelin.view.homepage.maintab.itemprovider.goods;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.core.App;
import app.valrelin.helper.BannerAdNavigator;
import app.valrelin.helper.GoodsTagHelper;
import app.valrelin.helper.ShareHelper;
import app.valrelin.model.javabean.customized.BannerAdBean;
import app.valrelin.model.javabean.customized.BaseDataBean;
import app.valrelin.model.javabean.customized.HomeGoodsModulesBean;
import app.valrelin.nav.AppNavigator;
import app.valrelin.view.customView.DiscountView;
import app.valrelin.view.customized.viewHolder.ItemClickListener;
import app.valrelin.view.customized.viewHolder.SpaceItemDecoration;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.display.ViewUtils;
import com.sylarix.androidframe.common.image.ImageUrlHelper;
import com.sylarix.androidframe.common.text.SpannableUtils;
import com.sylarix.androidframe.common.text.StringUtils;

import java.text.DecimalFormat;

public class GoodsHorizontalItemProvider extends BaseItemProvider implements ItemClickListener {

    @Override
    public void convert(BaseViewHolder helper, Object data, int position) {
        // The unchecked cast assumes every item routed to this provider carries a
        // HomeGoodsModulesBean payload.
        bindData(helper, (BaseDataBean<HomeGoodsModulesBean>) data, position);
    }

    @Override
    public void onChildClick(View view, HomeGoodsModulesBean data, int position) {
        // position is the card's adapter position, taken from its index tag, and it indexes
        // modularDataList directly, so the list must line up with the adapter positions.
        String localItemId = data.getModularDataList().get(position).getLocalItemId();
        AppNavigator.openH5Url(mContext, localItemId, false, 4);
    }

    @Override
    public void onMoreClick(HomeGoodsModulesBean data, int position) {
        // position is ignored, and the list is keyed only by the module id, turned into a string
        // by concatenation. Both the more cell and the ad image, which passes -1, end up here.
        AppNavigator.openGoodsMoreList(mContext, data.getModularId() + "");
    }

    public void bindData(BaseViewHolder holder, final BaseDataBean<HomeGoodsModulesBean> baseData, int position) {
        final RelativeLayout adImageRl = holder.getView(R.id.ad_image_rl);
        final LinearLayout modularTitleLl = holder.getView(R.id.modular_title_ll);
        //根据style判断标题栏和潮流搭配图是否显示
        if (baseData.getData().getModularStyle() == 0 && baseData.getData().getModularType() == 1) {
            adImageRl.setVisibility(View.VISIBLE);
            modularTitleLl.setVisibility(View.GONE);
        } else if (baseData.getData().getModularStyle() == 3 && baseData.getData().getModularType() == 1) {
            adImageRl.setVisibility(View.GONE);
            modularTitleLl.setVisibility(View.VISIBLE);
        }
        TextView modularTitle = holder.getView(R.id.modular_title);
        // An empty title leaves whatever text the view already had.
        if (!StringUtils.isEmpty(baseData.getData().getModularTitle())) {
            modularTitle.setText(baseData.getData().getModularTitle());
        }
        final ImageView adImageView = holder.getView(R.id.ad_image_view);
        if (!StringUtils.isEmpty(baseData.getData().getAdvertisementHeight() + "")) {
            int originHeight = adImageView.getLayoutParams().height;
            // The height scales the module's advertisementHeight by screen width over 750. On a
            // 1080 px wide screen a value of 300 gives 1080 / 750 * 300 = 432 px. The float cast
            // keeps the division from truncating to 1.
            int adImageHeight = (int) ((float) ScreenUtils.getScreenWidth() / 750 * baseData.getData().getAdvertisementHeight());
            //设置一次高度保证有高度出来之后显示图片
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, adImageHeight);
            adImageView.setLayoutParams(layoutParams);

            //布局变化后加载潮流搭配图,无图片地址时隐藏
            ViewUtils.replaceLayoutListener(adImageView, R.id.dataTag, new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View view, int left, int top, int right, int bottom, int leftWidth, int topHeight, int rightWidth, int bottomHeight) {
                    if (!StringUtils.isEmpty(baseData.getData().getAdvertisementPicUrl())) {
                        ImageLoader2.getInstance().loadImage(baseData.getData().getAdvertisementPicUrl(), adImageView);
                    } else {
                        adImageRl.setVisibility(View.GONE);
                    }
                }
            });
            // When the target height equals the current one, the image is also loaded right away
            // here instead of being left to the layout listener alone.
            if (originHeight == adImageHeight) {
                ImageLoader2.getInstance().loadImage(baseData.getData().getAdvertisementPicUrl(), adImageView);
            }
        } else {
            if (!StringUtils.isEmpty(baseData.getData().getAdvertisementPicUrl())) {
                ImageLoader2.getInstance().loadImage(baseData.getData().getAdvertisementPicUrl(), adImageView);
            } else {
                adImageRl.setVisibility(View.GONE);
            }
        }

        // Snapshot of the module's link fields, captured by the ad click listener below so that a
        // tap can be routed by BannerAdNavigator.
        final BannerAdBean bannerAd = new BannerAdBean();
        bannerAd.setLinkId(baseData.getData().getLinkId());
        bannerAd.setTitle(baseData.getData().getModularTitle());
        bannerAd.setAdvertisementType(baseData.getData().getAdvertisementType());
        bannerAd.setBannerUrl(baseData.getData().getAdvertisementPicUrl());
        bannerAd.setLinkValue(baseData.getData().getLinkValue());

        RecyclerView recyclerView = holder.getView(R.id.recy);
        // The layout manager refuses vertical scrolling, so vertical drags over the row are left
        // to the enclosing list.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // A new adapter is built on every bind, with this provider as the listener its holders
        // call back into.
        GoodsAdapter adapter = new GoodsAdapter();
        adapter.setListener(this);
        if (recyclerView.getItemDecorationCount() > 0 && recyclerView.getItemDecorationAt(0) == null) {
            recyclerView.addItemDecoration(new SpaceItemDecoration(3));
        }
        recyclerView.setAdapter(adapter);
        // Each bind also installs a new pool that may keep up to 200 recycled views of type 0
        // (TYPE_ITEM) instead of the default cap of five.
        RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
        pool.setMaxRecycledViews(0, 200);//首次初始化时用于缓存
        recyclerView.setRecycledViewPool(pool);
        recyclerView.setFocusable(false);

        adImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Advertisement type 0 opens the module's more list, where position -1 goes
                // unused. Any other type is handed to BannerAdNavigator with the snapshot built
                // above.
                if (bannerAd.getAdvertisementType() == 0) {
                    onMoreClick(baseData.getData(), -1);
                } else {
                    BannerAdNavigator.openBannerAd(mContext, bannerAd);
                }
            }
        });
        // Data is set last, and its notifyDataSetChanged reaches the adapter already attached
        // above.
        adapter.setData(baseData);
    }

    @Override
    public int viewType() {
        // View type this provider answers for in the multi-item home list.
        return 10;
    }

    @LayoutRes
    private static final int ITEM_LAYOUT = R.layout.item_recy;

    @Override
    public int layout() {
        return ITEM_LAYOUT;
    }


    /**
     * Adapter for one module's goods row. Positions 0 to itemTotal-1 are goods cards read from
     * modularDataList, and when isShowMore is 1, one extra position at the end holds the more
     * cell.
     */
    class GoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private static final int TYPE_ITEM = 0;//商品 item
        private static final int TYPE_MORE = 1;//更多按钮 位子在数据的最后一位 会根据more属性进行隐藏

        private BaseDataBean<HomeGoodsModulesBean> data;
        private ItemClickListener listener;
        private Context context;

        /**
         * Formats with exactly two decimal places.
         */
        private DecimalFormat priceFormat = new DecimalFormat("0.00");

        public void setListener(ItemClickListener listener) {
            this.listener = listener;
        }

        public void setData(BaseDataBean<HomeGoodsModulesBean> data) {
            this.data = new BaseDataBean<>();
            this.data = data;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The parent's context is kept for the dp conversions done when the more cell is
            // bound.
            context = parent.getContext();
            // Any view type other than TYPE_ITEM inflates the more cell.
            if (viewType == TYPE_ITEM) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_left_slide_goods_view, parent, false);
                return new ViewHolder(view, listener);
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_promotion_more, parent, false);
                return new MoreViewHolder(view, listener);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof ViewHolder) {
                ViewHolder vHolder = (ViewHolder) holder;
                // The tags are set before binding, so the card's click handlers can find its
                // module and position later.
                vHolder.bindTag(data.getData(), position);
                bindItem(vHolder, data.getData().getModularDataList().get(position));
            } else if (holder instanceof MoreViewHolder) {
                // The more cell is forced to a 140 by 140 dp square with 5 dp margins on the left
                // and right. DensityUtils converts these to pixels using the context saved in
                // onCreateViewHolder.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 140.0F), DensityUtils.dip2px(context, 140.0F));
                params.setMargins(DensityUtils.dip2px(context, 5.0F), 0, DensityUtils.dip2px(context, 5.0F), 0);
                MoreViewHolder mHolder = (MoreViewHolder) holder;
                mHolder.layout_main.setLayoutParams(params);
                mHolder.bindTag(data.getData(), position);
            }
        }

        @Override
        public int getItemViewType(int position) {
            int viewType;
            // This runs only when getItemCount is positive, so data is set here. Example:
            // itemTotal 5 with isShowMore 1 gives six positions; position 5 becomes TYPE_MORE,
            // while 0 to 4 are cards.
            if (data.getData().getIsShowMore() == 1) {
                if (position == getItemCount() - 1) {
                    viewType = TYPE_MORE;
                } else {
                    viewType = TYPE_ITEM;
                }
            } else {
                viewType = TYPE_ITEM;
            }
            return viewType;
        }

        @Override
        public int getItemCount() {
            // No data yet means an empty row. The count comes from itemTotal, not from the list's
            // size, so modularDataList must hold at least itemTotal entries for bindItem's
            // lookups.
            if (data != null) {
                if (data.getData().getIsShowMore() == 1) {
                    return data.getData().getItemTotal() + 1;
                } else {
                    return data.getData().getItemTotal();
                }
            } else {
                return 0;
            }
        }

        private void bindItem(final ViewHolder holder, final HomeGoodsModulesBean.ModularData data) {
            // An empty label is cleared explicitly so that a recycled card does not keep the
            // previous item's label.
            if (StringUtils.isEmpty(data.getCommissionLabel())) {
                holder.commissionLabel.setText("");
            } else {
                holder.commissionLabel.setText(data.getCommissionLabel());
            }
            //设置商品主图
            if (!StringUtils.isEmpty(data.getPicUrl())) {
                // The picture URL is first turned into a thumbnail URL by ImageUrlHelper, and that
                // URL is what gets loaded.
                String imageUrl = ImageUrlHelper.getThumbnailUrl(App.getInstance(), data.getPicUrl(), 300);
                ImageLoader2.getInstance().loadImage(imageUrl, holder.goodsPic);
            }
            //判断商品标题是否为空或者是预售商品
            if (!StringUtils.isEmpty(data.getTitle())) {
                // Presale items get a bracketed four-character prefix, and the colour span over
                // characters 0 to 4 covers exactly that prefix. A presale flag other than 0 or 1
                // leaves the title untouched.
                if (data.getIsPreSale() == 1) {
                    SpannableString spannableString = SpannableUtils.getColorSpan("[预售]" + data.getTitle(), "#FF5252", 0, 4);
                    holder.title.setText(spannableString);
                } else if (data.getIsPreSale() == 0) {
                    holder.title.setText(data.getTitle());
                }
            }
            //设置价格
            if (!StringUtils.isEmpty(data.getMemberPrice() + "")) {
                // The price gets a ¥ sign and two decimals, for example 12.5 becomes ¥12.50.
                holder.memberPrice.setText("¥" + priceFormat.format((data.getMemberPrice())));
            }
            //设置商品折扣标签
            holder.dv.setDiscount(data.getDiscount(), data.getReducePriceLabel());
            //设置小标签 如保税跨境等
            if (!StringUtils.isEmpty(data.getItemTradeType() + "")) {
                // Both icon URLs are fetched up front from the GoodsTagHelper singleton. For a
                // shown icon, the helper adjusts its layout params before the image loads, with -1
                // passed as the default image.
                String bondedIconUrl = GoodsTagHelper.getInstance().getBondedIconUrl();
                String directMailIconUrl = GoodsTagHelper.getInstance().getDirectMailIconUrl();
                if (data.getItemTradeType() == 1) {
                    holder.goodsAttribute.setVisibility(View.VISIBLE);
                    //保税跨境标签 设置图标宽高
                    GoodsTagHelper.getInstance().applyBondedSize(holder.goodsAttribute.getLayoutParams());
                    ImageLoader2.getInstance().loadImageWithDefault(bondedIconUrl, -1, holder.goodsAttribute);
                } else if (data.getItemTradeType() == 2) {
                    holder.goodsAttribute.setVisibility(View.VISIBLE);
                    //直邮标签 设置图标宽高
                    GoodsTagHelper.getInstance().applyDirectMailSize(holder.goodsAttribute.getLayoutParams());
                    ImageLoader2.getInstance().loadImageWithDefault(directMailIconUrl, -1, holder.goodsAttribute);
                } else {
                    //无标签
                    holder.goodsAttribute.setVisibility(View.GONE);
                }
            }
            //设置商品上下架状态
            if (!StringUtils.isEmpty(data.getItemStatus() + "")) {
                // Status 1 and status 2 each show their own badge drawable. Any other status hides
                // the badge, so a recycled card does not keep an earlier one.
                if (data.getItemStatus() == 1) {
                    holder.goodsState.setImageResource(R.drawable.ic_yixiajia);
                    holder.goodsState.setVisibility(View.VISIBLE);
                } else if (data.getItemStatus() == 2) {
                    holder.goodsState.setImageResource(R.drawable.ic_sale_out);
                    holder.goodsState.setVisibility(View.VISIBLE);
                } else {
                    holder.goodsState.setVisibility(View.GONE);
                }
            }
        }
    }


    /**
     * Holder for one goods card. Its views are filled by ButterKnife.bind in the constructor, and
     * clicks on the card root or the share icon both arrive at onViewClicked.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * 以下注解的数据绑定 不使用findView，使用object对象化效率不高,以下注解为使用自动代码生成的静态类绑定数据
         * 注意使用方法不能使用private 否则无法使用代码生成静态类
         */
        @Bind(R.id.left_slide_goods_ll)
        LinearLayout leftSlideGoodsLl;
        @Bind(R.id.goods_pic)
        ImageView goodsPic;
        @Bind(R.id.goods_attribute)
        ImageView goodsAttribute;
        @Bind(R.id.goods_state)
        ImageView goodsState;
        @Bind(R.id.discount_view)
        DiscountView dv;
        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.price_tv)
        TextView memberPrice;
        @Bind(R.id.ic_commission_label)
        TextView commissionLabel;

        ItemClickListener listener;
        /**
         * Kept for ShareHelper when the share icon is tapped.
         */
        private Context context;

        ViewHolder(View view, ItemClickListener listener) {
            super(view);
            context = view.getContext();
            // Binding runs in the constructor, before bindTag or a click handler can use
            // leftSlideGoodsLl.
            ButterKnife.bind(this, view);
            this.listener = listener;
        }

        public void bindTag(HomeGoodsModulesBean data, int index) {
            leftSlideGoodsLl.setTag(R.id.indexTag, index);
            leftSlideGoodsLl.setTag(R.id.dataTag, data);
        }

        @OnClick({R.id.left_slide_goods_ll, R.id.iv_share})
        public void onViewClicked(View view) {
            // A share tap does not depend on listener: it reads the module and index back from the
            // root's tags and shares that item. Any other click goes to onChildClick, but only
            // when a listener is set.
            if (view.getId() != R.id.iv_share) {
                if (listener != null) {
                    listener.onChildClick(view, (HomeGoodsModulesBean) leftSlideGoodsLl.getTag(R.id.dataTag), (Integer) leftSlideGoodsLl.getTag(R.id.indexTag));
                }
            } else {
                HomeGoodsModulesBean homeGoodsModulesBean = (HomeGoodsModulesBean) leftSlideGoodsLl.getTag(R.id.dataTag);
                int index = (Integer) leftSlideGoodsLl.getTag(R.id.indexTag);
                HomeGoodsModulesBean.ModularData modularData = homeGoodsModulesBean.getModularDataList().get(index);
                ShareHelper.shareGoods(context, modularData);
            }
        }
    }


    /**
     * Trailing more cell. Unlike ViewHolder, it is an inner class and so holds a reference to the
     * enclosing provider.
     */
    class MoreViewHolder extends RecyclerView.ViewHolder {
        /**
         * 以下注解的数据绑定 不使用findView，使用object对象化效率不高,以下注解为使用自动代码生成的静态类绑定数据
         * 注意使用方法不能使用private 否则无法使用代码生成静态类
         */
        @Bind(R.id.imageView9)
        ImageView imageView9;
        @Bind(R.id.textView8)
        TextView textView8;
        @Bind(R.id.layout_main)
        LinearLayout layout_main;

        ItemClickListener listener;

        MoreViewHolder(View view, ItemClickListener listener) {
            super(view);
            ButterKnife.bind(this, view);
            this.listener = listener;
        }

        public void bindTag(HomeGoodsModulesBean data, int index) {
            layout_main.setTag(R.id.indexTag, index);
            layout_main.setTag(R.id.dataTag, data);
        }

        @OnClick(R.id.layout_main)
        public void onViewClicked() {
            if (listener != null) {
                // The index passed is the more cell's own position, which onMoreClick ignores.
                listener.onMoreClick((HomeGoodsModulesBean) layout_main.getTag(R.id.dataTag), (Integer) layout_main.getTag(R.id.indexTag));
            }
        }
    }
}
