/*
 * Binds a carousel module: a fixed-height ViewPager with one goods entry per page, a line
 * indicator, a title, an icon and an optional "more" area. bindView resizes the pager and adds a
 * page listener that stores the selected page in the provider-wide currentPage field. It then
 * installs a new GoodsCarouselAdapter and gives it the module last, which triggers
 * notifyDataSetChanged. The adapter inflates a page the first time its position is requested and
 * caches it by position. Pages are never removed in destroyItem, and getItemPosition uses
 * currentPage to report only the selected page as changed.
 */
package app.valrelin.view.homepage.maintab.itemprovider.goods;

import android.support.annotation.LayoutRes;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.helper.GoodsTagHelper;
import app.valrelin.helper.ShareHelper;
import app.valrelin.model.javabean.customized.BaseDataBean;
import app.valrelin.model.javabean.customized.HomeGoodsModulesBean;
import app.valrelin.nav.AppNavigator;
import app.valrelin.view.customView.DiscountView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;
import com.sylarix.androidframe.common.display.ViewUtils;
import com.sylarix.androidframe.common.image.ImageUrlHelper;
import com.sylarix.androidframe.common.text.SpannableUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.viewpagerindicator.LinePageIndicator;

import java.text.DecimalFormat;

public class SingleGoodsCarouselProvider extends BaseItemProvider {
    @LayoutRes
    private static final int LAYOUT = R.layout.item_custom_page_single_goods_carousel;
    /**
     * One field for the whole provider: every pager listener this provider adds writes it, and
     * every GoodsCarouselAdapter reads it in getItemPosition.
     */
    private int currentPage;

    @Override
    public int viewType() {
        return 12;
    }

    @Override
    public int layout() {
        return LAYOUT;
    }

    @Override
    public void convert(BaseViewHolder helper, Object item, int position) {
        bindView(helper, (BaseDataBean<HomeGoodsModulesBean>) item, position);
    }

    public void bindView(BaseViewHolder helper, BaseDataBean<HomeGoodsModulesBean> dataBean, int currentPosition) {
        final HomeGoodsModulesBean modular = dataBean.getData();
        ViewPager viewPager = helper.getView(R.id.view_pager);
        // Read the old height before overriding it. isSameDimens is true only when the pager
        // already had the SizeUtils.dp2px(130.0F) height, so no new layout pass is expected and the icon is
        // loaded directly further down.
        int currentHeight = viewPager.getLayoutParams().height;
        viewPager.getLayoutParams().height = SizeUtils.dp2px(130.0F);
        boolean isSameDimens = currentHeight == viewPager.getLayoutParams().height;
        final LinePageIndicator indicator = helper.getView(R.id.indicator);
        // With a single item the indicator becomes INVISIBLE rather than GONE, so it still takes
        // up its space and the card height stays the same.
        if (modular.getItemTotal() > 1) {
            indicator.setVisibility(View.VISIBLE);
        } else {
            indicator.setVisibility(View.INVISIBLE);
        }
        // addOnPageChangeListener adds to the pager's listeners rather than replacing them, so a
        // recycled pager collects one listener per bind. Each of them writes currentPage.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // A new adapter reports a count of 0 until setData runs at the end of bindView.
        GoodsCarouselAdapter goodsCarouselAdapter = new GoodsCarouselAdapter();
        viewPager.setAdapter(goodsCarouselAdapter);
        // Each bind starts the carousel on its first page.
        viewPager.setCurrentItem(0);
        // The indicator is attached only after the pager has an adapter, so it can read the page
        // count from it.
        indicator.setViewPager(viewPager);

        RelativeLayout goods_more = helper.getView(R.id.goods_more);
        TextView more_btn = helper.getView(R.id.more_btn);
        goods_more.setTag(R.id.senTag, dataBean.getData());
        // 1 shows the button and makes the area clickable, 0 hides it and disables clicks; other
        // values keep the state from the previous bind.
        if (modular.getIsShowMore() == 1) {
            more_btn.setVisibility(View.VISIBLE);
            goods_more.setClickable(true);
        } else if (modular.getIsShowMore() == 0) {
            more_btn.setVisibility(View.GONE);
            goods_more.setClickable(false);
        }

        TextView tv = helper.getView(R.id.modular_title);
        // An empty title leaves the text from an earlier bind in place on a recycled view.
        if (!StringUtils.isEmpty(modular.getModularTitle())) {
            tv.setText(modular.getModularTitle());
        }
        final ImageView modular_icon = helper.getView(R.id.modular_icon);
        // Reloads the icon after every layout change. This covers the case where the height change
        // above triggers a relayout before the icon has its final size. The previous bind's
        // listener is removed first.
        ViewUtils.replaceLayoutListener(modular_icon, R.id.modular_icon, new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                ImageLoader2.getInstance().displayImage(modular.getModularIcon(), modular_icon);
            }
        });
        if (isSameDimens) {
            ImageLoader2.getInstance().displayImage(modular.getModularIcon(), modular_icon);
        }
        // Data is handed over last, after the adapter, the listener and the indicator are in
        // place. notifyDataSetChanged inside setData then builds the pages for this module.
        goodsCarouselAdapter.setData(modular);
    }

    /**
     * Pager adapter whose pages are plain Views cached in a SparseArray keyed by position. It
     * reads the enclosing provider's currentPage and mContext.
     */
    private class GoodsCarouselAdapter extends PagerAdapter {
        private HomeGoodsModulesBean data;
        private SparseArray<View> views;
        /**
         * Always prints two decimals; for example 12.5 becomes "12.50" and 99 becomes "99.00".
         */
        private DecimalFormat priceFormat = new DecimalFormat("0.00");

        public GoodsCarouselAdapter() {
        }

        private void setData(HomeGoodsModulesBean data) {
            // Replacing the cache drops any pages built for an earlier module, so the next
            // instantiateItem inflates pages from the new data.
            views = new SparseArray<>();
            this.data = data;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // The page count comes from itemTotal, while instantiateItem indexes
            // getModularDataList by position. itemTotal is therefore expected to be no larger than
            // that list.
            return data != null ? data.getItemTotal() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // The tag is the position set in instantiateItem. With currentPage 2, only the page
            // tagged 2 returns POSITION_NONE, so on notifyDataSetChanged the pager rebuilds that
            // page and keeps the others.
            int position = (int) ((View) object).getTag();
            if (currentPage == position)
                return POSITION_NONE;
            else
                return POSITION_UNCHANGED;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // A cached page is reused as is; it is not filled with data again.
            View view = views.get(position);
            if (view == null) {
                // 获得子项布局
                view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_single_goods_carousel, null);
                RelativeLayout newProductLl = (RelativeLayout) view.findViewById(R.id.new_product_ll);
                TextView member_price = (TextView) view.findViewById(R.id.member_price);
                TextView tv_commission_label = (TextView) view.findViewById(R.id.tv_commission_label);
                ImageView goods_pic = (ImageView) view.findViewById(R.id.goods_pic);
                TextView title = (TextView) view.findViewById(R.id.title);
                DiscountView discount_view = (DiscountView) view.findViewById(R.id.discount_view);
                ImageView goods_attribute = (ImageView) view.findViewById(R.id.goods_attribute);
                ImageView goods_state = (ImageView) view.findViewById(R.id.goods_state);
                ImageView iv_share = (ImageView) view.findViewById(R.id.iv_share);
                // The list entry for this page, captured by both click listeners below.
                final HomeGoodsModulesBean.ModularData modularData = data.getModularDataList().get(position);
                newProductLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppNavigator.openH5Url(mContext, modularData.getLocalItemId(), false, 4);
                    }
                });
                iv_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShareHelper.shareGoods(SingleGoodsCarouselProvider.this.mContext, modularData);
                    }
                });
                // An empty label is set to "" explicitly, so the view shows no default text.
                if (StringUtils.isEmpty(modularData.getCommissionLabel())) {
                    tv_commission_label.setText("");
                } else {
                    tv_commission_label.setText(modularData.getCommissionLabel());
                }
                if (!StringUtils.isEmpty(modularData.getPicUrl())) {
                    String picUrl = modularData.getPicUrl();
                    // The URL goes through ImageUrlHelper with 400 before it is loaded; an empty
                    // URL leaves the image untouched.
                    picUrl = ImageUrlHelper.getResizedUrl(mContext, picUrl, 400);
                    ImageLoader2.getInstance().displayImage(picUrl, goods_pic);
                }
                if (!StringUtils.isEmpty(modularData.getTitle())) {
                    // For a pre-sale item, colorSpan colours characters 0 to 4, which is exactly
                    // the four-character bracketed tag, in #FF5252. The flag 0 shows the plain
                    // title, and any other value leaves the layout's default text.
                    if (modularData.getIsPreSale() == 1) {
                        title.setText(SpannableUtils.colorSpan("[预售]" + modularData.getTitle(), "#FF5252", 0, 4));
                    } else if (modularData.getIsPreSale() == 0) {
                        title.setText(modularData.getTitle());
                    }
                }

                // The ¥ sign is prepended to the two-decimal format, so a price of 99 shows as
                // "¥99.00".
                if (!StringUtils.isEmpty(modularData.getMemberPrice() + "")) {
                    member_price.setText("¥" + priceFormat.format(modularData.getMemberPrice()));
                }

                discount_view.setDiscount(modularData.getDiscount(), modularData.getReducePriceLabel());

                if (!StringUtils.isEmpty(modularData.getItemTradeType() + "")) {
                    String bonded_url = GoodsTagHelper.getInstance().getBondedIconUrl();
                    String direct_mail_url = GoodsTagHelper.getInstance().getDirectMailIconUrl();
                    // Trade type 1 shows the bonded icon and 2 the direct-mail icon.
                    // GoodsTagHelper resizes the view's layout params before the image loads. Any
                    // other type hides the view.
                    if (modularData.getItemTradeType() == 1) {
                        goods_attribute.setVisibility(View.VISIBLE);
                        GoodsTagHelper.getInstance().applyBondedSize(goods_attribute.getLayoutParams());
                        ImageLoader2.getInstance().displayImageWithPlaceholder(bonded_url, -1, goods_attribute);
                    } else if (modularData.getItemTradeType() == 2) {
                        goods_attribute.setVisibility(View.VISIBLE);
                        GoodsTagHelper.getInstance().applyDirectMailSize(goods_attribute.getLayoutParams());
                        ImageLoader2.getInstance().displayImageWithPlaceholder(direct_mail_url, -1, goods_attribute);
                    } else {
                        goods_attribute.setVisibility(View.GONE);
                    }
                }

                if (!StringUtils.isEmpty(modularData.getItemStatus() + "")) {
                    // Status 1 and 2 each show their own badge drawable; any other status hides
                    // the badge.
                    if (modularData.getItemStatus() == 1) {
                        goods_state.setImageResource(R.drawable.ic_yixiajia);
                        goods_state.setVisibility(View.VISIBLE);
                    } else if (modularData.getItemStatus() == 2) {
                        goods_state.setImageResource(R.drawable.ic_sale_out);
                        goods_state.setVisibility(View.VISIBLE);
                    } else {
                        goods_state.setVisibility(View.GONE);
                    }
                }

                // The page is cached and tagged with its position; getItemPosition reads that tag
                // back.
                views.put(position, view);
                views.get(position).setTag(position);
            }
            // Because destroyItem never removes pages, a cached page is usually still a child of
            // the pager when its position is requested again.
            if (container.indexOfChild(views.get(position)) == -1) {
                // 将View添加到ViewPager容器中
                // 注意：addView最好放在这个判断里面，而且判断不能少，否则很可能会出现一个View多次被添加的异常
                container.addView(views.get(position));
            }
            return views.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // 页面已缓存在views中，不在此移除
        }

    }
}
