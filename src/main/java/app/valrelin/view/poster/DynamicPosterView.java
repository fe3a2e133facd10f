/*
 * Renders a poster for a shared item: a cover image, a title, a recommendation line with the
 * guider's logo, and a QR code. The logo and name come from the guider in AppConfig rather than
 * from the share info. The constructor inflates and binds, then setData fills the views: the cover
 * loads asynchronously into a RoundedImageView through fitBitmap. The QR logic uses the WeChat QR
 * image first, then a code generated from the link URL, and hides the QR area if neither is set.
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
import com.makeramen.roundedimageview.RoundedImageView;
import com.sylarix.androidframe.Component.imageLoader.ImageLoadListener;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;
import com.sylarix.androidframe.Component.qrcode.QrImageCreator;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.text.StrUtils;
import com.sylarix.androidframe.common.text.StringUtils;

import java.lang.ref.WeakReference;

import moncity.umengcenter.share.PosterShareInfo;

public class DynamicPosterView extends BasePosterView {
    @Bind(R.id.pic_iv)
    RoundedImageView mPicIv;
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
    private Context context;
    /**
     * The QR view is wrapped here for the remote-logo generator, so that the generator holds the
     * view only weakly.
     */
    private WeakReference<ImageView> imageRef;

    public DynamicPosterView(Context context) {
        super(context);
        this.context = context;
        // Bound ids are resolved from this inflated layout, so inflation must happen first.
        inflate(context, R.layout.view_poster_dynamic, this);
        ButterKnife.bind(this);
    }

    @Override
    public void unbind() {
        ButterKnife.unbind(this);
    }

    @Override
    public void setData(final PosterShareInfo shareContent) {
        // Rebuilt on each call from the current mQrcodeIv.
        imageRef = new WeakReference<>(mQrcodeIv);
        // 封面图片
        ImageLoader2.getInstance().loadBitmap(context, shareContent.getImageUrl(), new ImageLoadListener.LoadCallback() {
            @Override
            public void onLoadSuccess(String imageUrl, Bitmap loadedImage) {
                fitBitmap(loadedImage, mPicIv, mBaseSv);
            }

            @Override
            public void onLoadFailed(String imageUrl) {
                // Falls back to the bundled default image when the cover cannot be loaded, keeping
                // the layout filled.
                fitBitmap(ImageUtils.getBitmap(R.drawable.ic_img_default), mPicIv, mBaseSv);
            }
        });
        // 标题
        mTitleTv.setText(shareContent.getTitle());
        // 导购Logo
        ImageLoader2.getInstance().displayLogo(AppConfig.getGuider().getGuiderLogo(), R.drawable.img_default_guider, mGuiderLogoIv);
        // The line is the nickname, or the real name when the nickname is empty, followed by the
        // fixed suffix. If the chosen name is empty or StrUtils.isInvalid rejects it, only the
        // suffix is shown. For example, an empty nickname with the real name "X" gives "X推荐您阅读".
        StringBuilder sb = new StringBuilder();
        String guiderNickName = AppConfig.getGuider().getGuiderNick();
        if (StringUtils.isEmpty(guiderNickName))
            guiderNickName = AppConfig.getGuider().getGuiderRealName();
        // 昵称
        if (!StringUtils.isEmpty(guiderNickName) && !StrUtils.isInvalid(guiderNickName))
            sb.append(guiderNickName);
        // 导购推荐语
        sb.append("推荐您阅读");
        mGuiderNameTv.setText(sb.toString());

        // Both URLs empty hides the QR view and its hint. A WeChat URL wins when it is present,
        // and the link URL is only used to generate a code.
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
                // Square side of 77 dp, converted to pixels for the current screen density.
                qrImageCreator.setQrSize(DensityUtils.dpToPx(context, 77f), DensityUtils.dpToPx(context, 77f));
                // The business logo goes into the code only when the preference allows it and the
                // logo URL is non-empty. Otherwise a plain compact code is written into mQrcodeIv.
                if (AppPreferences.isShowLogoInPoster() && !StringUtils.isEmpty(AppConfig.getGuider().getBusinessLogo()))
                    qrImageCreator.generateQrWithRemoteLogo(context, url, 500, AppConfig.getGuider().getBusinessLogo(), imageRef);
                else qrImageCreator.generateCompactQrCode(url, mQrcodeIv);
            }
        }
    }

    /**
     * Returns the inner content layout as the printable region.
     */
    @Override
    protected View getPrintLayout() {
        return mContentRl;
    }
}
