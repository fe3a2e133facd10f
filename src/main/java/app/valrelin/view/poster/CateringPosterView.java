/*
 * Builds a shareable poster from a PosterShareInfo: a cover image, a title, the sharer's logo and
 * name line, and a QR code. The constructor inflates the layout and binds the fields, so setData
 * has to run after construction and before unbind. setData loads the cover asynchronously and
 * hands it to fitBitmap together with the scroll view. The QR area prefers a WeChat QR image URL,
 * then falls back to a code generated from the link URL, and hides itself when both are empty.
 * getPrintLayout gives the base class mContentRl.
 */
package app.valrelin.view.poster;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.nav.AppPreferences;
import app.valrelin.core.AppConfig;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ImageUtils;
import com.sylarix.androidframe.Component.imageLoader.ImageLoadListener;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;
import com.sylarix.androidframe.Component.qrcode.QrImageCreator;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.text.StringUtils;

import java.lang.ref.WeakReference;

import moncity.umengcenter.share.PosterShareInfo;

public class CateringPosterView extends BasePosterView {
    @Bind(R.id.pic_iv)
    ImageView mPicIv;
    @Bind(R.id.title_tv)
    TextView mTitleTv;
    @Bind(R.id.qrcode_iv)
    ImageView mQrcodeIv;
    @Bind(R.id.qrcode_hint_tv)
    TextView mQrcodeHintTv;
    @Bind(R.id.guider_logo_iv)
    ImageView mGuiderLogoIv;
    @Bind(R.id.guider_name_tv)
    TextView mGuiderNameTv;
    @Bind(R.id.content_rl)
    RelativeLayout mContentRl;
    @Bind(R.id.base_sv)
    ScrollView mBaseSv;
    /**
     * Held for the image loader, the QR logo generator and dp-to-pixel conversion.
     */
    private Context context;
    /**
     * The remote-logo QR generator gets the QR view only through this weak reference, so the
     * reference itself does not keep the view alive.
     */
    private WeakReference<ImageView> qrcodeRef;

    public CateringPosterView(Context context) {
        super(context);
        this.context = context;
        // Inflation has to come before ButterKnife.bind, because bind looks up ids among the
        // children added here. This uses the same layout as DynamicPosterView.
        inflate(context, R.layout.view_poster_dynamic, this);
        ButterKnife.bind(this);
    }

    @Override
    public void unbind() {
        ButterKnife.unbind(this);
    }

    /**
     * 设置数据
     *
     * @param shareContent
     */
    @Override
    public void setData(final PosterShareInfo shareContent) {
        // Wraps the QR view again on every setData call, so it points at whatever mQrcodeIv holds
        // at that moment.
        qrcodeRef = new WeakReference<>(mQrcodeIv);
        // 封面图片
        ImageLoader2.getInstance().loadBitmap(context, shareContent.getImageUrl(), new ImageLoadListener.LoadCallback() {
            @Override
            public void onLoadSuccess(String imageUrl, Bitmap loadedImage) {
                // Runs once the cover bitmap has loaded, after setData has already returned.
                fitBitmap(loadedImage, mPicIv, mBaseSv);
            }

            @Override
            public void onLoadFailed(String imageUrl) {
                // On failure the bundled default image is scaled the same way, so the cover area
                // is still filled.
                Bitmap bitmap = ImageUtils.getBitmap(R.drawable.ic_img_default);
                fitBitmap(bitmap, mPicIv, mBaseSv);
            }
        });
        // 标题
        mTitleTv.setText(shareContent.getTitle());
        // 导购Logo
        ImageLoader2.getInstance().displayLogo(shareContent.getSharerLogo(), R.drawable.img_default_guider, mGuiderLogoIv);
        // 推荐语
        StringUtils.setText(mGuiderNameTv, shareContent.getSharerName() + "分享给您");

        // Both empty hides the QR view and its hint. A non-empty WeChat URL is shown as a plain
        // image. Otherwise a code is generated from the link URL: for example, an empty WeChat URL
        // with a non-empty link produces a generated code.
        String weicode = shareContent.getWxQrCodeUrl();
        String url = shareContent.getLinkUrl();
        if (StringUtils.isEmpty(weicode) && StringUtils.isEmpty(url)) {
            // 二维码为空, 不显示二维码
            mQrcodeIv.setVisibility(GONE);
            mQrcodeHintTv.setVisibility(GONE);
        } else {
            mQrcodeIv.setVisibility(VISIBLE);
            mQrcodeHintTv.setVisibility(VISIBLE);
            if (!StringUtils.isEmpty(weicode)) {
                // 微信二维码不为空, 优先使用微信二维码
                ImageLoader2.getInstance().displayImage(weicode, mQrcodeIv);
            } else if (!StringUtils.isEmpty(url)) {
                // 微信二维码为空, 使用生成的简洁二维码
                QrImageCreator qrImageCreator = new QrImageCreator();
                // A 77 dp square, which is 154 by 154 px at a density of 2.0.
                qrImageCreator.setQrSize(DensityUtils.dpToPx(context, 77f), DensityUtils.dpToPx(context, 77f));
                // The business logo is embedded only when the preference is on and the guider has
                // a non-empty logo URL. In every other case a compact code is drawn straight into
                // mQrcodeIv.
                if (AppPreferences.isShowLogoInPoster() && !StringUtils.isEmpty(AppConfig.getGuider().getBusinessLogo()))
                    qrImageCreator.generateQrWithRemoteLogo(context, url, 500, AppConfig.getGuider().getBusinessLogo(), qrcodeRef);
                else qrImageCreator.generateCompactQrCode(url, mQrcodeIv);
            }
        }
    }

    /**
     * The content layout, not the outer scroll view, is the part handed to the base class.
     */
    @Override
    protected View getPrintLayout() {
        return mContentRl;
    }
}
