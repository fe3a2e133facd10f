/*
 * Shows one goods module as a header (icon, title and an optional "more" row) above a paged
 * carousel with a line indicator. The constructor binds the views, fixes the pager height at
 * 130dp, and attaches the inner adapter and the indicator. bindData stores the module bean,
 * updates the header and passes the bean to the adapter. The adapter inflates one page per item on
 * first request and caches it by position. The stored module bean is read later by the "more"
 * click and by the icon's layout listener, so bindData must run before either of them fires.
 */
package app.valrelin.view.customized.viewHolder.goods;

import android.content.Context;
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
import app.valrelin.nav.AppNavigator;
import app.valrelin.helper.GoodsTagHelper;
import app.valrelin.helper.ShareHelper;
import app.valrelin.model.javabean.customized.BaseDataBean;
import app.valrelin.model.javabean.customized.HomeGoodsModulesBean;
import app.valrelin.view.customView.DiscountView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;
import com.sylarix.androidframe.common.image.ImageUrlHelper;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.text.SpannableUtils;
import com.viewpagerindicator.LinePageIndicator;

import java.text.DecimalFormat;

/**
 * Build it with a root view that contains all six bound ids, then call bindData for each module.
 */
@Deprecated
public class SingleGoodCarouseHolder {
    @Bind(R.id.modular_icon)
    ImageView modularIcon;
    @Bind(R.id.modular_title)
    TextView modularTitle;
    @Bind(R.id.more_btn)
    TextView moreBtn;
    @Bind(R.id.goods_more)
    RelativeLayout goodsMore;
    @Bind(R.id.view_pager)
    ViewPager viewPager;
    @Bind(R.id.indicator)
    LinePageIndicator indicator;

    /**
     * Set by the page-change listener to the index of the last selected page.
     */
    private int currentPage;
    private Context context;
    private CarouselAdapter adapter;
    /**
     * Always renders two decimals: 12.5 becomes "12.50" and 3 becomes "3.00".
     */
    private DecimalFormat priceFormat = new DecimalFormat("0.00");
    private HomeGoodsModulesBean modularBean;
    /**
     * When true, bindData loads the icon at once instead of waiting only for the icon's
     * layout-change listener.
     */
    private boolean heightUnchanged;

    public SingleGoodCarouseHolder(View rootView) {
        ButterKnife.bind(this, rootView);
        context = rootView.getContext();
        // The height is read before it is overwritten so the two values can be compared. For
        // example, if 130dp is 390px and the layout already declares 390px, heightUnchanged is
        // true.
        int originalHeight = viewPager.getLayoutParams().height;
        viewPager.getLayoutParams().height = com.sylarix.androidframe.common.display.DimensionUtils.dpToPx(context, 130.0F);
        heightUnchanged = originalHeight == viewPager.getLayoutParams().height;

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Only the selected index is tracked; the scroll callbacks above are left empty.
                currentPage = position;
            }
        });
        // The adapter has no data yet, so getCount returns 0 until bindData calls updateData.
        adapter = new CarouselAdapter();
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        // The indicator is attached after the adapter is set on the pager, because it reads the
        // pager's pages.
        indicator.setViewPager(viewPager);
    }

    @OnClick(R.id.goods_more)
    public void onViewClicked() {
        // Needs modularBean from bindData. The id is appended to "" to pass it as a string.
        AppNavigator.openGoodsMoreList(context,modularBean.getModularId()+"");
    }

    public void bindData(BaseDataBean<HomeGoodsModulesBean> baseDataBean) {
        // Stores the bound bean on the row under the senTag key so other code can read it from the
        // view.
        goodsMore.setTag(R.id.senTag, baseDataBean.getData());
        modularBean = baseDataBean.getData();
        // isShowMore 1 shows the "more" button and makes the row clickable, and 0 hides and
        // disables it. Any other value leaves both as they were.
        if (modularBean.getIsShowMore() == 1) {
            moreBtn.setVisibility(View.VISIBLE);
            goodsMore.setClickable(true);
        } else if (modularBean.getIsShowMore() == 0) {
            moreBtn.setVisibility(View.GONE);
            goodsMore.setClickable(false);
        }
        // With more than one item the indicator is shown. With 0 or 1 it is INVISIBLE, so it keeps
        // its space in the layout.
        if (modularBean.getItemTotal()>1){
            indicator.setVisibility(View.VISIBLE);
        }else{
            indicator.setVisibility(View.INVISIBLE);
        }
        // The listener reads modularBean when it runs, so each later layout of the icon loads the
        // icon of the most recently bound module.
        modularIcon.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

                ImageLoader2.getInstance().displayImage(modularBean.getModularIcon(), modularIcon);
            }
        });
        // If the pager height was already 130dp, the icon is loaded here directly.
        if (heightUnchanged){
            ImageLoader2.getInstance().displayImage(modularBean.getModularIcon(), modularIcon);

        }
        // An empty title leaves the text the title view already shows.
        if (!StringUtils.isEmpty(modularBean.getModularTitle())) {
            modularTitle.setText(modularBean.getModularTitle());
        }
        // The adapter resets its page cache and then notifies the pager.
        adapter.updateData(modularBean);
    }

    /**
     * Builds one page per item and keeps every page in viewCache for reuse. Pages are removed
     * from the pager when it destroys them.
     */
    private class CarouselAdapter extends PagerAdapter {
        /**
         * Null until the first updateData, so getCount returns 0 before then.
         */
        private HomeGoodsModulesBean modularData;
        /**
         * Pages keyed by position. The whole array is replaced on each updateData, so pages built
         * earlier no longer match and getItemPosition reports them as POSITION_NONE.
         */
        private SparseArray<View> viewCache;

        private void updateData(HomeGoodsModulesBean modularData) {
            // The cache is replaced before notifyDataSetChanged so that the pager's
            // getItemPosition calls already see the empty cache.
            viewCache = new SparseArray<>();
            this.modularData = modularData;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            if (modularData != null) {
                // The count comes from itemTotal, not from the list size. instantiateItem reads
                // list positions 0 to itemTotal-1, so the list needs at least itemTotal entries.
                return modularData.getItemTotal();
            }
            return 0;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A view is built only on a cache miss. A position that comes back after destroyItem
            // reuses its cached view, with its content and listeners unchanged.
            if (viewCache.get(position) == null) {
                View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_single_goods_carousel, null);
                RelativeLayout newProductLl;
                TextView memberPrice;
                TextView commissionLabel;
                ImageView goodsPic;
                TextView title;
                DiscountView discountView;
                ImageView goodsAttribute,goodsState;
                ImageView ivShare;
                newProductLl = (RelativeLayout) view.findViewById(R.id.new_product_ll);
                memberPrice = (TextView) view.findViewById(R.id.member_price);
                commissionLabel = (TextView) view.findViewById(R.id.tv_commission_label);
                goodsPic = (ImageView) view.findViewById(R.id.goods_pic);
                title = (TextView) view.findViewById(R.id.title);
                discountView = (DiscountView) view.findViewById(R.id.discount_view);
                goodsAttribute = (ImageView) view.findViewById(R.id.goods_attribute);
                goodsState = (ImageView) view.findViewById(R.id.goods_state);
                ivShare = (ImageView) view.findViewById(R.id.iv_share);

                // Declared final so the click listeners below capture the item at this position.
                final HomeGoodsModulesBean.ModularData item = modularData.getModularDataList().get(position);

                newProductLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppNavigator.openH5Url(context, item.getLocalItemId(), false, 4);
                    }
                });

                ivShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShareHelper.shareGoods(context,item);
                    }
                });

                // An empty commission label clears the text rather than leaving it unset.
                if (StringUtils.isEmpty(item.getCommissionLabel())) {
                    commissionLabel.setText("");
                } else {
                    commissionLabel.setText(item.getCommissionLabel());
                }

                if (!StringUtils.isEmpty(item.getPicUrl())) {
                    // The picture URL is resized with a width argument of 400 before loading. With
                    // no picture, goodsPic keeps the image from its layout.
                    String productPicIconUrl = ImageUrlHelper.getResizedUrl(context, item.getPicUrl(), 400);
                    ImageLoader2.getInstance().displayImage(productPicIconUrl, goodsPic);
                }

                if (!StringUtils.isEmpty(item.getTitle())) {
                    // isPreSale 1 puts a four-character bracketed tag before the title and
                    // highlights characters 0 to 4, which is just the tag, in #FF5252. 0 shows the
                    // plain title. Any other value leaves the title unset.
                    if (item.getIsPreSale()==1){
                        CharSequence spannableString = SpannableUtils.highlight("[预售]" + item.getTitle(), "#FF5252", 0, 4);
                        title.setText(spannableString);
                    }else if (item.getIsPreSale()==0){
                        title.setText(item.getTitle());
                    }
                }

                // The price with "" appended is never an empty string, so the price is always
                // written. For example, 12.5 shows as "¥12.50".
                if (!StringUtils.isEmpty(item.getMemberPrice() + "")) {
                    memberPrice.setText("¥" + priceFormat.format(item.getMemberPrice()));
                }

                discountView.setDiscount(item.getDiscount(), item.getReducePriceLabel());
                // Both icon URLs are fetched first. Trade type 1 shows the direct-mail icon and 2
                // shows the bonded icon, each sized by GoodsTagHelper before loading. Any other
                // type hides the attribute view.
                if (!StringUtils.isEmpty(item.getItemTradeType() + "")) {
                    String directMailIconUrl = GoodsTagHelper.getInstance().getDirectMailIconUrl();
                    String tax = GoodsTagHelper.getInstance().getBondedIconUrl();
                    if (item.getItemTradeType() == 1) {
                        goodsAttribute.setVisibility(View.VISIBLE);
                        GoodsTagHelper.getInstance().applyDirectMailSize(goodsAttribute.getLayoutParams());
                        ImageLoader2.getInstance().displayImageWithPlaceholder(directMailIconUrl, -1, goodsAttribute);
                    }else if (item.getItemTradeType() == 2) {
                        goodsAttribute.setVisibility(View.VISIBLE);
                        GoodsTagHelper.getInstance().applyBondedSize(goodsAttribute.getLayoutParams());
                        ImageLoader2.getInstance().displayImageWithPlaceholder(tax, -1, goodsAttribute);
                    }else {
                        goodsAttribute.setVisibility(View.GONE);
                    }
                }

                if (!StringUtils.isEmpty(item.getItemStatus() + "")){
                    // Status 1 shows ic_yixiajia and 2 shows ic_sale_out. Any other status hides
                    // the badge.
                    if (item.getItemStatus() == 1) {
                        goodsState.setImageResource(R.drawable.ic_yixiajia);
                        goodsState.setVisibility(View.VISIBLE);
                    } else if(item.getItemStatus() == 2){
                        goodsState.setImageResource(R.drawable.ic_sale_out);
                        goodsState.setVisibility(View.VISIBLE);
                    }else{
                        goodsState.setVisibility(View.GONE);
                    }
                }
                viewCache.put(position, view);
                // The position tag is what getItemPosition reads back to find the cache entry for
                // this page.
                viewCache.get(position).setTag(position);
            }

            // A cached view may still be attached if the pager has not destroyed it. Adding
            // it twice would throw.
            if (container.indexOfChild(viewCache.get(position)) == -1) {
                container.addView(viewCache.get(position));
            }
            // The view itself is the page key, which matches the identity check in
            // isViewFromObject.
            return viewCache.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view leaves the container but stays in viewCache for reuse.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // instantiateItem tags every page with its Integer position, so this cast holds for
            // any page this adapter returns.
            int index = (int) (((View) object).getTag());
            // Any page that is no longer the cached view for its index reports POSITION_NONE,
            // so it is rebuilt on notifyDataSetChanged.
            if (viewCache.get(index) != object) {
                return PagerAdapter.POSITION_NONE;
            } else {
                return PagerAdapter.POSITION_UNCHANGED;
            }
        }
    }
}
