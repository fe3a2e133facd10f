/*
 * Renders an invitation poster: a background image plus an optional QR code inside a content card
 * used for printing. The constructor inflates the layout, binds the views and caps the height.
 * setGroupHeaderMiniInfoBean must be called before setData, because setData reads the poster URL
 * from it without a null check. setData loads the background asynchronously, with a bundled
 * fallback, and fits it through BasePosterView's fitBitmap. For the QR code, a ready-made image
 * URL is displayed directly; otherwise a code is generated from the content text, with a remote
 * logo when the preference and logo allow. getPrintLayout returns the card to render.
 */
package app.valrelin.view.poster;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.core.AppConfig;
import app.valrelin.model.javabean.homepage.GroupHeaderMiniAppInfoBean;
import app.valrelin.nav.AppPreferences;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.sylarix.androidframe.Component.imageLoader.ImageLoadListener;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;
import com.sylarix.androidframe.Component.qrcode.QrImageCreator;
import com.sylarix.androidframe.common.display.DensityUtil;
import com.sylarix.androidframe.common.text.StringUtils;

import java.lang.ref.WeakReference;

import moncity.umengcenter.share.PosterShareInfo;

public class ProprieterInvitePosterView extends BasePosterView {

    @Bind(R.id.qrcode_iv)
    ImageView mQrcodeIv;
    @Bind(R.id.qrcode_hint_tv)
    TextView mQrcodeHintTv;
    @Bind(R.id.content_cl)
    ConstraintLayout mContentCl;
    @Bind(R.id.base_sv)
    ScrollView mBaseSv;
    @Bind(R.id.bg_iv)
    RoundedImageView mBgIv;
    @Bind(R.id.bottom_ll)
    LinearLayout mBottomLl;
    private Context context;
    /**
     * Set through setGroupHeaderMiniInfoBean; it is null until then, and setData dereferences it.
     */
    private GroupHeaderMiniAppInfoBean miniAppInfo;
    /**
     * Rebuilt on each setData and handed to the logo QR generator, so that asynchronous path holds
     * the ImageView only weakly.
     */
    private WeakReference<ImageView> qrcodeRef;

    /**
     * This is the only constructor, and it takes no AttributeSet, so the view is created in code
     * rather than inflated from XML.
     */
    public ProprieterInvitePosterView(Context context) {
        super(context);
        this.context = context;
        inflate(context, R.layout.view_poster_proprieter_invite, this);
        ButterKnife.bind(this);
        // Caps the poster at 69% of ScreenUtils.getScreenHeight(), which is 1380 px when it returns 2000.
        maxHeight = (int) (ScreenUtils.getScreenHeight() * 0.69f);
    }

    @Override
    public void unbind() {
        ButterKnife.unbind(this);
    }

    public void setGroupHeaderMiniInfoBean(GroupHeaderMiniAppInfoBean inviteBean) {
        this.miniAppInfo = inviteBean;
    }

    @Override
    protected void setData(PosterShareInfo posterInfo) {
        qrcodeRef = new WeakReference<>(mQrcodeIv);
        ImageLoader2.getInstance().loadBitmap(context, miniAppInfo.getPosterPicUrl(), new ImageLoadListener.LoadCallback() {
            @Override
            public void onLoadSuccess(String s, Bitmap bitmap) {
                fitBitmap(bitmap, mBgIv, mBaseSv);
            }

            @Override
            public void onLoadFailed(String s) {
                Bitmap bitmap = ImageUtils.getBitmap(R.drawable.ic_img_default);
                fitBitmap(bitmap, mBgIv, mBaseSv);
            }
        });
        // Both sources empty hides the image and the hint; if either is present, both are shown.
        if (StringUtils.isEmpty(posterInfo.getQrCodeImageUrl()) && StringUtils.isEmpty(posterInfo.getQrCodeContent())) {
            mQrcodeHintTv.setVisibility(GONE);
            mQrcodeIv.setVisibility(GONE);
        } else {
            mQrcodeHintTv.setVisibility(VISIBLE);
            mQrcodeIv.setVisibility(VISIBLE);
            // A QR image URL takes priority over the content text. For example, with both set, the
            // URL's image is loaded and the content is ignored.
            if (!StringUtils.isEmpty(posterInfo.getQrCodeImageUrl())) {
                ImageLoader2.getInstance().displayImage(posterInfo.getQrCodeImageUrl(), mQrcodeIv);
            } else if (!StringUtils.isEmpty(posterInfo.getQrCodeContent())) {
                QrImageCreator qrImageCreator = new QrImageCreator();
                // Generates a 67 x 67 dp code, converted to pixels with the context's density.
                qrImageCreator.setQrSize(DensityUtil.dpToPx(context, 67.0f), DensityUtil.dpToPx(context, 67.0f));
                // The logo path requires both the preference and a non-empty business logo;
                // otherwise the plain compact code is drawn straight into mQrcodeIv.
                if (AppPreferences.isShowLogoInPoster() && !StringUtils.isEmpty(AppConfig.getGuider().getBusinessLogo())) {
                    qrImageCreator.generateQrWithRemoteLogo(context,
                            posterInfo.getQrCodeContent(), 500, AppConfig.getGuider().getBusinessLogo(), qrcodeRef);
                } else {
                    qrImageCreator.generateCompactQrCode(posterInfo.getQrCodeContent(), mQrcodeIv);
                }
            }
        }
    }


    /**
     * Returns the content card, not the scroll view, so the printed output includes the whole card
     * regardless of scroll position.
     */
    @Override
    protected View getPrintLayout() {
        return mContentCl;
    }


}
