/*
 * Builds a product share poster. The constructor inflates the layout, binds the views, caps the
 * height and shows the guider's avatar and nickname. setData keeps the share URL and asks the
 * server for the item detail. When a usable item arrives, bindGuiderItem fills the optional top
 * image, selling-point text and bottom image, the product picture, the title with its tag, the
 * prices and the QR code. unbind sets the destroyed flag, so the request callbacks then return
 * without touching the released views. getPrintLayout hands back the root layout.
 */
package app.valrelin.view.poster;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.api.ShopSupportApi;
import app.valrelin.core.AppConfig;
import app.valrelin.model.javabean.store.GuiderItemBean;
import app.valrelin.nav.AppPreferences;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;
import com.sylarix.androidframe.Component.imageLoader.gilde.RoundedCornersTransformation;
import com.sylarix.androidframe.Component.imageLoader.listener.ImageLoadListener;
import com.sylarix.androidframe.Component.qrcode.QrImageCreator;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.customView.TagSpan;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;

import moncity.umengcenter.share.PosterShareInfo;

/**
 * 商品详情海报视图
 */
public class GoodsPosterView extends BasePosterView {

    /**
     * Kept for the API callback, toasts, image loading and colour lookups, all of which run after
     * construction.
     */
    private Context context;

    /**
     * These fields are package-private so the view binder can assign them, and unbind sets them
     * back to null.
     */
    @Bind(R.id.base_sv)
    ScrollView baseSv;
    @Bind(R.id.post_goods_root_rl)
    RelativeLayout mRlRoot;
    @Bind(R.id.iv_poster_share)
    ImageView ivPosterShare;
    @Bind(R.id.tv_poster_share_title)
    TextView tvPosterShareTitle;

    @Bind(R.id.pic_iv)
    RoundedImageView picIv;
    @Bind(R.id.name_tv)
    TextView nameTv;
    @Bind(R.id.current_price_tv)
    TextView currentPriceTv;
    @Bind(R.id.old_price_tv)
    TextView oldPriceTv;
    @Bind(R.id.qrcode_iv)
    ImageView qrcodeIv;
    @Bind(R.id.qrcode_hint_tv)
    TextView qrcodeHintTv;
    @Bind(R.id.poster_sale_point_head_iv)
    ImageView mIvSalePointHead;
    @Bind(R.id.poster_sale_point_tv)
    TextView mTvSalePointContent;
    @Bind(R.id.poster_sale_point_bottom_iv)
    ImageView mIvSalePointBottom;

    /**
     * Comes from the last setData call. It is the QR content when the item has no poster URL of
     * its own.
     */
    private String shareUrl;

    /**
     * Always gives two fractional digits, for example 12.5 becomes "12.50". The price split in
     * bindGuiderItem relies on the last three characters being the point and the cents.
     */
    private DecimalFormat priceFormat = new DecimalFormat("0.00");

    /**
     * Set by unbind and checked first in the response callbacks, so a reply that arrives after the
     * views were released is dropped.
     */
    private boolean destroyed;
    /**
     * Reset on every bindGuiderItem call and given to the remote-logo QR generator in place of a
     * direct reference to qrcodeIv.
     */
    private WeakReference<ImageView> qrcodeImageRef;
    private String itemDetailPosterUrl;

    public GoodsPosterView(Context context) {
        this(context, null);
    }

    public GoodsPosterView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoodsPosterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        // Inflation has to come before ButterKnife.bind, because the binder looks up the children
        // that the layout just added.
        inflate(context, R.layout.view_poster_goods, this);
        ButterKnife.bind(this);

        // maxHeight is inherited and set to 73.3% of the screen height, truncated. For example,
        // 1920 px gives 1407.
        maxHeight = (int) (ScreenUtils.getScreenHeight() * 0.733f);

        // Runs before any item data exists, so the avatar and the "recommends to you" line appear
        // while the detail request is still pending.
        showGuiderInfo();
    }

    /**
     * 店员信息在海报显示
     */
    private void showGuiderInfo() {
        // Loads the guider logo from the global AppConfig.guider into the avatar view, with
        // img_default_customer as the default drawable.
        ImageLoader2.getInstance().displayImage(
                AppConfig.guider.getGuiderLogo(),
                R.drawable.img_default_customer,
                ivPosterShare);

        StringUtils.setText(tvPosterShareTitle, AppConfig.guider.getGuiderNick() + " 推荐给你");
    }

    @Override
    public void unbind() {
        // Set before unbinding, so a callback that runs after this point sees the flag before it
        // reads any field that is now null.
        destroyed = true;
        ButterKnife.unbind(this);
    }

    @Override
    public void setData(final PosterShareInfo shareContent) {
        // Stored before the asynchronous request starts, so that bindGuiderItem can fall back to
        // it for the QR code.
        shareUrl = shareContent.getShareUrl();

        ShopSupportApi.getInstance().getGuiderItemDetail(shareContent.getItemId(), shareContent.getShareType(), new ApiCallback(context, false, false) {

            @Override
            public void onResult(JsonResponse response) throws Exception {
                // Returns silently, with no toast, once the view has been unbound.
                if (destroyed) {
                    return;
                }

                // A null response, empty data, or JSON that parses to null all end at the "no data
                // obtained" toast below.
                if (response != null && !StringUtils.isEmpty(response.getData())) {
                    GuiderItemBean itemBean = JsonUtils.getInstance().fromJson(response.getData(), GuiderItemBean.class);
                    if (itemBean != null) {
                        bindGuiderItem(itemBean);
                        return;
                    }
                }
                ToastUtils.showToast(context, "未获取到数据");
            }

            @Override
            public void onError(JsonResponse response) {
                // The parent handling runs first. After that, the server's message is shown only
                // while the view is still bound.
                super.onError(response);
                if (destroyed)
                    return;
                ToastUtils.showToast(context, response.getMessage());
            }

            @Override
            public void onError(int statusCode) {

            }
        });
    }

    private void bindGuiderItem(GuiderItemBean itemBean) {
        // The weak reference stays null until the first item is bound, which is the first point
        // where it is needed for the logo QR path.
        qrcodeImageRef = new WeakReference<>(qrcodeIv);
        itemDetailPosterUrl = itemBean.getItemDetailPosterUrl();

        // 商品公共区域相关
        String posterPublicZoonPicUrl = itemBean.getPublicZonePicUrl();  //商品公共区域图片
        String posterSellPoint = itemBean.getPosterSellPoint();  //商品特卖点
        String posterBottomPicUrl = itemBean.getBottomPublicZonePicUrl();  //商品详情图下面添加图片
        // 最顶端图片
        if (!StringUtils.isEmpty(posterPublicZoonPicUrl)) {
            mIvSalePointHead.setVisibility(VISIBLE);
            // Only the top corners are rounded, because this image sits at the top of the card.
            ImageLoader2.getInstance().displayRoundedImage(posterPublicZoonPicUrl, 5, -1, RoundedCornersTransformation.CornerType.TOP, mIvSalePointHead);
        } else {
            mIvSalePointHead.setVisibility(GONE);
        }
        // 顶端文字
        if (!StringUtils.isEmpty(posterSellPoint)) {
            mTvSalePointContent.setVisibility(VISIBLE);
            mTvSalePointContent.setText(Html.fromHtml(posterSellPoint));
            // When there is no top image, the text becomes the top of the card and gets the white
            // top-rounded background instead.
            if (StringUtils.isEmpty(posterPublicZoonPicUrl)) {
                mTvSalePointContent.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_top_radius_5_white));
            }
        } else {
            mTvSalePointContent.setVisibility(GONE);
        }
        // 底端图片
        if (!StringUtils.isEmpty(posterBottomPicUrl)) {
            mIvSalePointBottom.setVisibility(VISIBLE);
            ImageLoader2.getInstance().displayRoundedImage(posterBottomPicUrl, 5, -1, RoundedCornersTransformation.CornerType.BOTTOM, mIvSalePointBottom);
        } else {
            // INVISIBLE rather than GONE, so the bottom image keeps its space in the layout even
            // when there is no picture.
            mIvSalePointBottom.setVisibility(View.INVISIBLE);
        }

        // 商品图
        if(StringUtils.isEmpty(posterPublicZoonPicUrl) && StringUtils.isEmpty(posterSellPoint)){
            // 如果没有文字和顶端图片
            picIv.setCornerRadius((float) SizeUtils.dp2px(5), (float) SizeUtils.dp2px(5), 0, 0);
        } else {
            picIv.setCornerRadius(0, 0, 0, 0);
        }
        // The load is asynchronous. On success or on failure, where ic_img_default is used
        // instead, the bitmap goes through the inherited fitBitmap together with the scroll view.
        ImageLoader2.getInstance().loadBitmap(context, itemBean.getPicUrl(), new ImageLoadListener() {

            @Override
            public void onLoadSuccess(String imageUri, Bitmap bitmap) {
                fitBitmap(bitmap, picIv, baseSv);
            }

            @Override
            public void onLoadFailed(String s) {
                Bitmap bitmap = ImageUtils.getBitmap(R.drawable.ic_img_default);
                fitBitmap(bitmap, picIv, baseSv);
            }
        });

        int isPromotion = itemBean.getIsPromotion();
        String levelName = itemBean.getLevelName();

        int tagHeight = 12;
        int paddingRight = 2;
        // The tag is drawn only when isPromotion is exactly 1 and a level name exists. For
        // example, levelName "VIP" and title "Shoes" give "VIPShoes" with the TagSpan over
        // characters 0 to 3.
        if (isPromotion == 1 && !StringUtils.isEmpty(levelName)) {
            SpannableString spannableString = new SpannableString(levelName + itemBean.getTitle());
            TagSpan imageSpan = new TagSpan(ContextCompat.getColor(context, R.color.main_color), ContextCompat.getColor(context, R.color.
                    white), tagHeight, paddingRight);
            imageSpan.setRadius(8);
            spannableString.setSpan(imageSpan, 0, levelName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            nameTv.setText(spannableString);
        } else {
            nameTv.setText(itemBean.getTitle());
        }

        //价格
        if (!StringUtils.isEmpty(itemBean.getMemberPriceLabel())) {
            oldPriceTv.setVisibility(View.GONE);
            currentPriceTv.setVisibility(View.VISIBLE);
            currentPriceTv.setText(itemBean.getMemberPriceLabel());
        } else {
            // 整数部分与小数部分使用不同字号
            String priceMob;
            String priceCents = "";
            // For a member price of 128.5 this gives "128.50", which has more than three
            // characters. So priceMob is "128" and priceCents is ".50", drawn after "¥" at sizes
            // 12, 19 and 12. A result of three characters or fewer leaves both parts empty and
            // only "¥" is shown.
            String priceNew = priceFormat.format(itemBean.getMemberPrice());
            if (!StringUtils.isEmpty(priceNew)&& priceNew.length() > 3) {
                priceMob = priceNew.substring(0, priceNew.length()-3);
                priceCents = priceNew.substring(priceNew.length()-3, priceNew.length());
            } else {
                priceMob ="";
            }
            currentPriceTv.setText(new SpanUtils().append((CharSequence) "¥").setFontSize(12, true).append((CharSequence) priceMob).setFontSize(19, true)
                    .append((CharSequence) priceCents).setFontSize(12, true).create());

            // The struck-through original price appears only when it is strictly above the member
            // price. setFlags replaces every paint flag with strike-through plus anti-aliasing.
            if (itemBean.getPrice() > itemBean.getMemberPrice()) {
                oldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                oldPriceTv.setText("¥" + priceFormat.format(itemBean.getPrice()));
                oldPriceTv.setVisibility(VISIBLE);
            } else {
                oldPriceTv.setVisibility(GONE);
            }
        }

        String qrcodeUrl;
        // The item's own poster URL is preferred and the share URL is the fallback. If both are
        // empty, the QR image and its hint are both hidden.
        if(!StringUtils.isEmpty(this.itemDetailPosterUrl)){
            qrcodeUrl = this.itemDetailPosterUrl;
        } else {
            qrcodeUrl = shareUrl;
        }
        if (StringUtils.isEmpty(qrcodeUrl)) {
            qrcodeIv.setVisibility(View.GONE);
            qrcodeHintTv.setVisibility(View.GONE);
        } else {
            qrcodeIv.setVisibility(View.VISIBLE);
            qrcodeHintTv.setVisibility(View.VISIBLE);

            // 82 dp converted to pixels, then passed through DensityUtils.convertSize for both the
            // width and the height, so the code is square.
            final float qrcodeSizePixels = SizeUtils.dp2px(82);
            QrImageCreator qrCreator = new QrImageCreator();
            qrCreator.setQrSize(DensityUtils.convertSize(context, qrcodeSizePixels),
                    DensityUtils.convertSize(context, qrcodeSizePixels));
            // The logo variant is used only when the preference is on and the guider has a
            // business logo. It writes through the weak reference; otherwise a plain code is drawn
            // straight into qrcodeIv.
            if (AppPreferences.isShowLogoInPoster() && !StringUtils.isEmpty(AppConfig.getGuider().getBusinessLogo())) {
                qrCreator.generateQrWithRemoteLogo(context, qrcodeUrl, 500, AppConfig.getGuider().getBusinessLogo(),qrcodeImageRef);
            } else {
                qrCreator.generateCompactQrCode(qrcodeUrl, qrcodeIv);
            }
        }
    }

    @Override
    protected View getPrintLayout() {
        // Returns the root layout rather than the scroll view, so the whole poster content is the
        // printed view.
        return mRlRoot;
    }
}
