/*
 * Builds a shareable poster for an official store: a rounded content card holding a background
 * image and an optional QR code. The constructor inflates the layout, binds the views, tints the
 * card and caps its height. setShareMainBean must be called before setData, because updatePoster
 * reads shareInfo without a null check. updatePoster loads the background asynchronously, picking
 * the URL from shareInfo's default flag, and falls back to a bundled drawable when loading fails.
 * Both results go through fitBitmap, which is shared with BasePosterView. It then shows or hides
 * the QR area and draws the code, with or without a remote logo. getPrintLayout exposes the card
 * as the view to render.
 */
package app.valrelin.view.poster;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.core.AppConfig;
import app.valrelin.model.javabean.homepage.OfficialStoreShareInfoBean;
import app.valrelin.nav.AppPreferences;
import app.valrelin.nav.ViewStyler;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.sylarix.androidframe.Component.imageLoader.ImageLoadListener;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;
import com.sylarix.androidframe.Component.qrcode.QrImageCreator;
import com.sylarix.androidframe.common.image.ImageUrlHelper;
import com.sylarix.androidframe.common.text.StringUtils;

import java.lang.ref.WeakReference;

import moncity.umengcenter.share.PosterShareInfo;

public class OfficialPosterView extends BasePosterView {

    /**
     * Filled by the generated ViewBinder in the constructor and set to null again by unbind.
     */
    @Bind(R.id.base_sv)
    ScrollView mBaseSv;
    @Bind(R.id.content_cl)
    ConstraintLayout mContentCl;
    @Bind(R.id.bg_poster_official)
    RoundedImageView mIvBg;
    @Bind(R.id.group_qr)
    Group mGroupQr;
    @Bind(R.id.qrcode_iv)
    ImageView qrcodeIv;
    @Bind(R.id.qrcode_hint_tv)
    TextView qrcodeHintTv;
    private Context context;
    /**
     * Store-specific settings, supplied through setShareMainBean; it stays null until that call.
     */
    private OfficialStoreShareInfoBean shareInfo;

    /**
     * Both shorter constructors delegate to the three-argument one, so inflation and binding
     * happen on every construction path.
     */
    public OfficialPosterView(Context context) {
        this(context, null);
    }

    public OfficialPosterView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OfficialPosterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflate(context, R.layout.poster_official_shop, this);
        ButterKnife.bind(this);
        // Gives the content card 8 dp rounded corners with a white tint; this card is also what
        // getPrintLayout returns.
        ViewStyler.getInstance().applyRadiusTint(mContentCl, SizeUtils.dp2px(8), R.color.white);
        // Caps the poster at 73% of the value ScreenUtils.getScreenHeight() returns, which is 1460 px when it returns
        // 2000.
        maxHeight = (int) (ScreenUtils.getScreenHeight() * 0.73f);
    }

    @Override
    public void unbind() {
        ButterKnife.unbind(this);
    }

    @Override
    public void setData(PosterShareInfo posterInfo) {
        updatePoster(posterInfo);
    }

    /**
     * The background load and the QR drawing are independent: the QR code is set up synchronously,
     * while the background arrives later through a callback.
     */
    private void updatePoster(PosterShareInfo posterInfo) {
        // The literal comes first, so a null flag falls into the else branch instead of throwing;
        // only the exact string "0" selects the store's own poster picture.
        if (("0").equals(shareInfo.getIsUseDefault())) {
            // Asks for an image as wide as ScreenUtils.getScreenWidth() with a 975:1050 aspect ratio, so 975 px wide
            // gives 1050 px tall.
            String posterUrl = ImageUrlHelper.getSizedImageUrl(context, shareInfo.getPosterPicUrl(), ScreenUtils.getScreenWidth(),
                    ScreenUtils.getScreenWidth() * 1050 / 975, true);

            ImageLoader2.getInstance().loadBitmap(context, posterUrl, new ImageLoadListener.LoadCallback() {
                @Override
                public void onLoadSuccess(String s, Bitmap bitmap) {
                    // fitBitmap receives both the image view and the scroll view, so the loaded
                    // bitmap is sized against the view and its scroll container.
                    fitBitmap(bitmap, mIvBg, mBaseSv);
                }

                @Override
                public void onLoadFailed(String s) {
                    // When loading fails, a bundled store placeholder is still fitted, so the card
                    // never stays without a background.
                    Bitmap bitmap = ImageUtils.getBitmap(R.drawable.ic_poster_official_store_default);
                    fitBitmap(bitmap, mIvBg, mBaseSv);
                }
            });

        } else {
            // Any flag other than "0", including null, uses the shop background URL stored in
            // AppPreferences, with the no-network image as its failure fallback.
            String url = AppPreferences.getTmallShopBgImage();
            ImageLoader2.getInstance().loadBitmap(context, url, new ImageLoadListener.LoadCallback() {
                @Override
                public void onLoadSuccess(String s, Bitmap bitmap) {
                    fitBitmap(bitmap, mIvBg, mBaseSv);
                }

                @Override
                public void onLoadFailed(String s) {
                    Bitmap bitmap = ImageUtils.getBitmap(R.drawable.image_base_no_net);
                    fitBitmap(bitmap, mIvBg, mBaseSv);
                }
            });
        }
        String prefQrcode = posterInfo.getQrCodeContent();
        String prefQrcodeUrl = posterInfo.getQrCodeImageUrl();

        // The image URL wins over the content string, and whichever is chosen is encoded as QR
        // text. For example, an empty URL with content "abc" encodes "abc".
        String qrcode = prefQrcodeUrl;

        if (StringUtils.isEmpty(qrcode)) {
            qrcode = prefQrcode;
        }
        // Hiding the group together with the hint removes the whole QR area when neither source
        // has a value.
        if (StringUtils.isEmpty(qrcode)) {
            mGroupQr.setVisibility(GONE);
            qrcodeHintTv.setVisibility(GONE);
        } else {
            mGroupQr.setVisibility(VISIBLE);
            qrcodeHintTv.setVisibility(VISIBLE);
            QrImageCreator qrImageCreator = new QrImageCreator();
            // Sets the generated code to 82 x 82 dp, converted to pixels for the current screen
            // density.
            qrImageCreator.setQrSize(SizeUtils.dp2px(82), SizeUtils.dp2px(82));
            qrImageCreator.generateCompactQrCode(qrcode, qrcodeIv);
            // The logo variant is used only when the logo preference is on and the guider has a
            // non-empty business logo. The target ImageView is passed through a WeakReference so
            // the logo request does not keep the view alive.
            if (!StringUtils.isEmpty(qrcode) && AppPreferences.isShowLogoInPoster() && !StringUtils.isEmpty(AppConfig.getGuider().getBusinessLogo())) {
                qrImageCreator.generateQrWithRemoteLogo(context, qrcode, 500, AppConfig.getGuider().getBusinessLogo(), new WeakReference<ImageView>(qrcodeIv));
            } else {
                qrImageCreator.generateCompactQrCode(qrcode, qrcodeIv);
            }
        }
    }


    /**
     * The content card, not the scroll view, is returned, so the printed output covers the whole
     * card even when part of it is scrolled out of view.
     */
    @Override
    protected View getPrintLayout() {
        return mContentCl;
    }


    /**
     * Package-private; it must run before setData, because updatePoster reads shareInfo.
     */
    void setShareMainBean(OfficialStoreShareInfoBean shareMainBean) {
        this.shareInfo = shareMainBean;
    }
}
