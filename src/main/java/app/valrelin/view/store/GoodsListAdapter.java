/*
 * Binds GoodsBean items into goods cards sized for a two-column grid. Each card can show the
 * image, title with an optional pre-sale icon, price with a struck-through old price, discount
 * badge, status notice, trade-type icon and like count. The constructor flags highlight and
 * markLiked, together with pageType, choose the styling: pageType picks the background and which
 * extras appear. Each bind stores the item position in the R.id.tag_position tag of the card and
 * of the like view. The two shared click listeners read that tag back: a card click opens the
 * item's page by its local item id, and a like click only records an analytics event.
 */
package app.valrelin.view.store;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.core.App;
import app.valrelin.helper.GoodsTagHelper;
import app.valrelin.model.javabean.store.GoodsBean;
import app.valrelin.nav.AppNavigator;
import app.valrelin.nav.ViewStyler;

import com.sylarix.androidframe.Component.imageLoader.ImageLoaderHelper;
import com.sylarix.androidframe.common.ViewFinder;
import com.sylarix.androidframe.common.display.DisplayUtils;
import com.sylarix.androidframe.common.image.ImageUrlHelper;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.base.ItemListAdapter;
import com.sylarix.module.net.LogUtils;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.List;

public class GoodsListAdapter extends ItemListAdapter<GoodsBean> {
    /**
     * Used only as the log tag.
     */
    private static final String TAG = "app.valrelin.view.store.d";
    private Context context;
    /**
     * When true, every bound bean is marked as liked before its icon is chosen.
     */
    private boolean markLiked = false;
    private boolean highlight = false;
    /**
     * Every price is shown with exactly two decimals. For example, 89.5 is shown as "89.50".
     */
    DecimalFormat priceFormat = new DecimalFormat("0.00");
    private int displayMode = 0;
    private int pageType = 0;

    public GoodsListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    public GoodsListAdapter(Context context, List<GoodsBean> goods) {
        super(context, goods);
        this.context = context;
    }

    public GoodsListAdapter(Context context, boolean highlight, int displayMode) {
        super(context);
        this.context = context;
        this.highlight = highlight;
        this.displayMode = displayMode;
    }

    public GoodsListAdapter() {
    }

    public int getPageType() {
        return pageType;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public void setMarkLiked(boolean markLiked) {
        this.markLiked = markLiked;
    }

    /**
     * The position comes from the tag set on each bind, so a recycled view always points at its
     * current item. Beans without a local item id are ignored. The event name reflects the like
     * state the bean holds at the moment of the click.
     */
    private View.OnClickListener likeClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int position = (Integer) v.getTag(R.id.tag_position);
            GoodsBean goods = items.get(position);
            if (goods == null || StringUtils.isEmpty(goods.getLocalItemId())) {
                return;
            }
            if (goods.getHasLike() == 1) {
                MobclickAgent.onEvent(context, "goodsLikeEvent");
            } else {
                MobclickAgent.onEvent(context, "goodsCancelLikeEvent");
            }
            goods.getItemType();
        }
    };

    /**
     * A card click with no local item id does nothing. Otherwise the item's page opens through
     * AppNavigator, keyed by that id.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int position = (Integer) v.getTag(R.id.tag_position);
            LogUtils.debug(TAG, "position=" + position);
            GoodsBean goods = items.get(position);
            if (goods == null || StringUtils.isEmpty(goods.getLocalItemId())) {
                return;
            }

            AppNavigator.openH5Page(context, goods.getLocalItemId(), false);


        }
    };

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            view = inflater.inflate(R.layout.item_goods_list, null);
        }
        ImageView goodsImage = (ImageView) ViewFinder.find(view, R.id.item_goods_iv);
        TextView goodsTitle = (TextView) ViewFinder.find(view, R.id.item_goods_title_tv);
        TextView priceMess = (TextView) ViewFinder.find(view, R.id.item_goods_price_tv);
        TextView priceOld = (TextView) ViewFinder.find(view, R.id.item_goods_old_price_tv);
        TextView likeNum = (TextView) ViewFinder.find(view, R.id.item_goods_like_tv);
        TextView toast = (TextView) ViewFinder.find(view, R.id.item_goods_toast_tv);
        final TextView discountView = (TextView) ViewFinder.find(view, R.id.item_goods_discount_tv);
        final ImageView nationImage = (ImageView) ViewFinder.find(view, R.id.item_national_tag);

        View leftHighlight = ViewFinder.find(view, R.id.item_goods_left_v);
        View rightHighlight = ViewFinder.find(view, R.id.item_goods_right_v);
        final RelativeLayout layout = (RelativeLayout) ViewFinder.find(view, R.id.item_goods_rl);
        final RelativeLayout rlBackground = (RelativeLayout) ViewFinder.find(view, R.id.item_goods_background_rl);
        ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
        // The card width is half of the screen width minus 30dp. For example, a 1080px screen at
        // density 3 has 30dp = 90px, so (1080 - 90) / 2 = 495px. The image is a 495px square, and
        // the card is 495 + 85dp = 495 + 255 = 750px tall.
        int width = (DisplayUtils.getScreenWidth(getContext()) - DisplayUtils.dip2px(
                getContext(), 30)) / 2;
        ViewGroup.LayoutParams imageParams = goodsImage.getLayoutParams();
        imageParams.height = width;
        imageParams.width = width;
        goodsImage.setLayoutParams(imageParams);
        layoutParams.height = width + DisplayUtils.dip2px(getContext(), 85);
        layoutParams.width = width;
        layout.setLayoutParams(layoutParams);

        GoodsBean goods = items.get(position);
        // A null bean returns after sizing, so the view keeps whatever content it had before.
        if (goods == null) {
            return view;
        }
        String picUrl = goods.getPicUrl();
        String imageUrl = ImageUrlHelper.getSizedImageUrl(App.getInstance(), picUrl,
                400);
        ImageLoaderHelper.getInstance().displayImage(imageUrl,
                R.drawable.ic_defaule_no_pic, goodsImage);


        final TextView saleNumTV = (TextView) ViewFinder.find(view, R.id.item_goods_sale_num_tv);
        // The sales count appears only on page type 1 and only when it is positive. That case also
        // switches the card to the background colour.
        if (pageType == 1 && goods.getSaleNum() > 0) {
            setBackgroundColorRes(rlBackground, R.color.background_color);
            saleNumTV.setVisibility(View.VISIBLE);
            saleNumTV.setText("销量" + goods.getSaleNum());
        } else {
            saleNumTV.setVisibility(View.GONE);
        }

        //set goods price
        double memberPrice = goods.getMemberPrice();
        // The flags are reapplied on every bind, so the old-price text stays struck through on any
        // reused view.
        priceOld.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        double price = goods.getPrice();
        LogUtils.info(TAG, "" + price);
        // The wrapped string of a double is never empty, so the choice rests on price == 0. In
        // that case the promotion price string is parsed with Double.valueOf, which throws if the
        // string is not a number.
        setPriceText(priceMess, priceOld, memberPrice, StringUtils.isEmpty("" + price)||price==0 ? Double.valueOf(goods.getPromotionPrice()) : price);
        likeNum.setText("" + goods.getLikeNum());

        // Highlight mode draws a 1px inner border with side bars, stretches the image to fit and
        // hides the old price.
        if (highlight) {
            layout.setPadding(1, 1, 1, 1);
            ViewStyler.getInstance().applyInnerBorderStyle(layout);
            leftHighlight.setVisibility(View.VISIBLE);
            rightHighlight.setVisibility(View.VISIBLE);
            goodsImage.setScaleType(ImageView.ScaleType.FIT_XY);
            priceOld.setVisibility(View.GONE);
            StringUtils.setText(goodsTitle, goods.getTitle());
        } else {
            leftHighlight.setVisibility(View.GONE);
            rightHighlight.setVisibility(View.GONE);
            //1 预售 title 添加标题图标
            if (1 == goods.getIsPreSale()) {
                // The two characters "预售" ("pre-sale") are prepended so that setPreSaleText can
                // replace exactly positions 0 to 2 with the icon.
                setPreSaleText(goodsTitle, "预售" + goods.getTitle(), 0, 2);
            } else {
                StringUtils.setText(goodsTitle, goods.getTitle());
            }
        }
        // Page types 3 and 5 use the background colour, while 4, 6 and 7 use white. Types 5, 6 and
        // 7 also hide the like count.
        switch (pageType) {
            case 3:
                setBackgroundColorRes(rlBackground, R.color.background_color);
                break;

            case 4:
                setBackgroundColorRes(rlBackground, android.R.color.white);
                break;

            case 5:
                setBackgroundColorRes(rlBackground, R.color.background_color);
                likeNum.setVisibility(View.GONE);
                break;

            case 6:
                likeNum.setVisibility(View.GONE);
                setBackgroundColorRes(rlBackground, android.R.color.white);
                break;

            case 7:
                setBackgroundColorRes(rlBackground, R.color.white);
                likeNum.setVisibility(View.GONE);
                break;

        }
        // Outside page type 2 the notice is hidden first. The status check below sets its final
        // visibility in every case.
        if (pageType == 2) {
            likeNum.setVisibility(View.GONE);
            setBackgroundColorRes(rlBackground, R.color.background_color);
        } else {
            toast.setVisibility(View.GONE);
        }

        //添加商品上下架提示
        if (goods.getItemStatus() == 1) {
            toast.setVisibility(View.VISIBLE);
            toast.setText("已下架");
        } else if (goods.getItemStatus() == 2) {
            toast.setVisibility(View.VISIBLE);
            toast.setText("已售罄");
        } else {
            toast.setVisibility(View.GONE);
        }
        //折扣显示
        String discount = "";
        if (!StringUtils.isEmpty(goods.getDiscount())) {
            discount = goods.getDiscount();
        }
        // The discount badge is decided by setDiscountText from the price fields and the discount
        // string, which is empty when the bean has none.
        setDiscountText(discountView, goods, memberPrice, discount);

        String bondedIcon = GoodsTagHelper.getInstance().getBondedIconUrl();
        String directMailIcon = GoodsTagHelper.getInstance().getDirectMailIconUrl();
        //商品交易类型(1,保税仓 2,直邮)
        if (1 == goods.getItemTradeType() && !StringUtils.isEmpty(bondedIcon)) {
            nationImage.setVisibility(View.VISIBLE);
            GoodsTagHelper.getInstance().applyBondedSize(nationImage.getLayoutParams());
            ImageLoaderHelper.getInstance().displayImage(bondedIcon, -1, nationImage);
        } else if (2 == goods.getItemTradeType() && !StringUtils.isEmpty(directMailIcon)) {
            nationImage.setVisibility(View.VISIBLE);
            GoodsTagHelper.getInstance().applyDirectMailSize(nationImage.getLayoutParams());
            ImageLoaderHelper.getInstance().displayImage(directMailIcon, -1, nationImage);
        } else {
            nationImage.setVisibility(View.GONE);
        }

        if (markLiked) {
            // This writes into the bean itself, so the liked state stays on the item after the
            // bind.
            goods.setHasLike("1");
        }
        if (goods.getHasLike() == 1) {
            likeNum.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goods_ic_selected,
                    0, 0, 0);
        } else {
            likeNum.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goods_ic_unchecked,
                    0, 0, 0);
        }
        likeNum.setVisibility(View.GONE);
        // Listeners are shared across all rows, so the position tags set here are what tie each
        // click to its item.
        layout.setOnClickListener(itemClickListener);
        layout.setTag(R.id.tag_position, position);
        likeNum.setOnClickListener(likeClickListener);
        likeNum.setTag(R.id.tag_position, position);

        return view;
    }

    /**
     * The badge appears only when the price differs from the member price and the discount parses
     * to a value strictly between 0 and 10. For example, "7.0" becomes "7折\n特惠" (7/10 of the
     * price, special offer), while "10" or "0" hides it.
     */
    private void setDiscountText(TextView discountView, GoodsBean goods, double memberPrice, String discount) {
        if (goods.getPrice() != memberPrice && (!StringUtils.isEmpty(discount)
                && NumberUtils.parseDouble(discount) > 0 && NumberUtils.parseDouble(discount) < 10)) {
            discountView.setText(formatDiscount(discount) + "折\n特惠");
            discountView.setVisibility(View.VISIBLE);
        } else {
            discountView.setVisibility(View.GONE);
        }
    }

    private void setBackgroundColorRes(RelativeLayout layout, int colorId) {
        layout.setBackgroundColor(getContext().getResources().getColor(colorId));
    }

    /**
     * 设置价格显示
     *
     * @param newPrice
     * @param oldPrice
     */
    private void setPriceText(TextView newPrice, TextView oldPrice, double memberPrice, double price) {
        // With a member price, that price is shown, and the old price is shown only when the
        // member price is lower. For example, member 89 and price 99 show "¥89.00" with a
        // struck-through "¥99.00". Without a member price, the plain price is shown and the
        // old-price text is cleared.
        if (memberPrice > 0) {
            newPrice.setText("¥" + priceFormat.format(memberPrice));
            if (memberPrice != price) {
                oldPrice.setText("¥" + priceFormat.format(price));
            }
            if (memberPrice < price) {
                oldPrice.setVisibility(View.VISIBLE);
            } else {
                oldPrice.setVisibility(View.GONE);
            }
        } else {
            newPrice.setText("¥" + priceFormat.format(price));
            oldPrice.setText("");
        }
    }

    //设置商品title 预售标识
    private void setPreSaleText(TextView view, String text, int start, int end) {
        SpannableString spanString = new SpannableString(text);
        Drawable drawable = getContext().getResources().getDrawable(R.drawable.ic_pre_sale_xxh);
        // The icon is drawn at its intrinsic size minus one sixth, using integer division. For
        // example, 60px wide gives 60 - 10 = 50px.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth() - drawable.getIntrinsicWidth() / 6,
                drawable.getIntrinsicHeight() - drawable.getIntrinsicHeight() / 6);
        ImageSpan span = new ImageSpan(drawable);
        //添加图标
        spanString.setSpan(span, start,
                end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(spanString);
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Returns the ratio of discount to oldPrice, scaled to a 10-point scale with one decimal. For
     * example, 70 and 100 give "7.0". An oldPrice of 0 returns "10" and avoids dividing by zero.
     */
    private String calcDiscount(double oldPrice, double discount) {
        if (oldPrice == 0) {
            return "10";
        }
        DecimalFormat format = new DecimalFormat("0.0");
        return format.format((discount / oldPrice) * 10);
    }

    /**
     * For a positive value, the part after the dot is dropped only when the first digit after the
     * dot is 0. So "8.0" becomes "8", while "8.5" stays unchanged. A value of zero or less, or one
     * that does not parse, gives an empty string.
     */
    private String formatDiscount(String discount) {
        if (NumberUtils.parseDouble(discount) > 0) {
            int indexOf = discount.indexOf(".");
            String currentSign = String.valueOf(discount.charAt(indexOf + 1));
            if (String.valueOf(currentSign).equals("0")) {
                discount = discount.substring(0, indexOf);
            }
        } else {
            discount = "";
        }
        return discount;
    }

}
