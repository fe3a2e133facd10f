/*
 * Builds a store-share poster. The constructor inflates the layout and binds its child views.
 * setData fills them from a PosterShareInfo and from the signed-in guider in AppConfig, and
 * getPrintLayout hands back the content layout. The ad image, the logos and the QR code all arrive
 * asynchronously through ImageLoader or QrImageCreator, so the views may still be filling in after
 * setData returns.
 */
package app.valrelin.view.poster;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.core.AppConfig;
import app.valrelin.nav.AppPreferences;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ImageUtils;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.Component.imageLoader.callback.ImageLoadCallback;
import com.sylarix.androidframe.Component.qrcode.QrImageCreator;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.text.StringUtils;

import java.lang.ref.WeakReference;

import moncity.umengcenter.share.PosterShareInfo;

public class KStorePosterView extends BasePosterView {
    @Bind(R.id.base_sv)
    ScrollView baseSv;
    @Bind(R.id.content_ll)
    LinearLayout contentLl;
    @Bind(R.id.iv_business_logo)
    ImageView ivBusinessLogo;
    @Bind(R.id.tv_business_name)
    TextView tvBusinessName;
    @Bind(R.id.iv_business_ad)
    ImageView ivBusinessAd;
    @Bind(R.id.iv_guide_logo)
    ImageView ivGuideLogo;
    @Bind(R.id.tv_business_tip)
    TextView tvBusinessTip;
    @Bind(R.id.iv_poster_code)
    ImageView ivPosterCode;

    /**
     * Context given at construction, reused by setData for bitmap loading, dp-to-pixel conversion
     * and remote-logo QR generation.
     */
    private Context context;
    private String qrUrl;
    private String fallbackQrUrl;


    public KStorePosterView(Context context) {
        this(context, null);
    }

    public KStorePosterView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KStorePosterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Inflation has to come before binding, because the bound ids are looked up among the
        // inflated children.
        inflate(context, R.layout.view_k_store_poster, this);
        ButterKnife.bind(this);
    }

    @Override
    public void unbind() {
        ButterKnife.unbind(this);
    }

    @Override
    public void setData(PosterShareInfo shareInfo) {
        // The business logo and the guider image come from the global AppConfig.guider, not from
        // shareInfo. The guider image is given a default drawable.
        ImageLoader.getInstance().displayLogo(AppConfig.guider.getBusinessLogo(), ivBusinessLogo);
        tvBusinessName.setText(shareInfo.getBusinessInfo().getBusinessName());
        // The ad is loaded as a Bitmap rather than straight into the view, so fitBitmap can size
        // ivBusinessAd against baseSv. On failure, a bundled placeholder goes through the same
        // sizing.
        ImageLoader.getInstance().loadBitmap(context, shareInfo.getBusinessInfo().getAdImageUrl(), new ImageLoadCallback() {
            @Override
            public void onLoadSuccess(String uri, Bitmap data) {
                fitBitmap(data, ivBusinessAd, baseSv);
            }

            @Override
            public void onLoadFailed(String uri) {
                Bitmap bitmap = ImageUtils.getBitmap(R.drawable.ic_defaule_no_pic);
                fitBitmap(bitmap, ivBusinessAd, baseSv);
            }
        });
        ImageLoader.getInstance().displayLogo(AppConfig.guider.getGuiderLogo(),R.drawable.img_default_guider,ivGuideLogo);
        tvBusinessTip.setText(shareInfo.getBusinessInfo().getBusinessTip());

        //二维码图片
        fallbackQrUrl = shareInfo.getShareUrl();
        qrUrl = shareInfo.getQrCodeUrl();
        // QR content prefers the explicit QR URL and falls back to the share URL. If both are
        // empty, nothing is drawn into ivPosterCode.
        String url = qrUrl;
        if (StringUtils.isEmpty(url)) {
            url = fallbackQrUrl;
        }
        if (!StringUtils.isEmpty(url)) {
            QrImageCreator qrImageCreator = new QrImageCreator();
            qrImageCreator.setQrSize(DensityUtils.dp2px(context, 58.0F), DensityUtils.dp2px(context, 58.0F));
            // The business logo is embedded in the 58dp code only when the poster-logo preference
            // is on and the guider has a business logo, and on that path the creator gets the
            // image view only through a WeakReference. Otherwise a plain compact code is drawn.
            if (!StringUtils.isEmpty(url) && AppPreferences.isShowLogoInPoster() && !StringUtils.isEmpty(AppConfig.getGuider().getBusinessLogo())) {
                qrImageCreator.generateQrWithRemoteLogo(context, url, 500, AppConfig.getGuider().getBusinessLogo(), new WeakReference<>(ivPosterCode));
            } else {
                qrImageCreator.generateCompactQrCode(url, ivPosterCode);
            }
        }

    }

    @Override
    public View getPrintLayout() {
        // Returns the inner content layout rather than the scroll view that wraps it.
        return contentLl;
    }
}
