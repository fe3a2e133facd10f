/*
 * Poster view for a short video. It inflates its layout and binds nine views in the constructor;
 * setData then fills them from a PosterShareInfo. The main image, or a no-network drawable when
 * the URL is empty or loading fails, is fitted through fitBitmap against the scroll view.
 * Nickname, description and a circular avatar with a default image follow. The code area shows a
 * remote QR image when mini-program params are present, and otherwise a QR generated from the link
 * URL. getPrintLayout hands rlContent to the base class, and unbind marks the view released and
 * clears the bindings.
 */
package app.valrelin.view.shortvideo.videoplay;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.core.AppConfig;
import app.valrelin.view.poster.BasePosterView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ImageUtils;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;
import com.sylarix.androidframe.Component.imageLoader.listener.ImageLoadCallback;
import com.sylarix.androidframe.Component.qrcode.QrImageCreator;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.display.DensityUtils;

import java.lang.ref.WeakReference;

import moncity.umengcenter.share.PosterShareInfo;
import moncity.umengcenter.share.model.MiniProgramShareParams;

public class ShortVideoShareView extends BasePosterView {

    @Bind(R.id.iv_short_video_share)
    ImageView ivShortVideoShare;
    @Bind(R.id.iv_short_video_share_code)
    ImageView ivShortVideoShareCode;
    @Bind(R.id.ll_short_video_share_code)
    LinearLayout llShortVideoShareCode;
    @Bind(R.id.iv_short_video_share_head)
    ImageView ivShortVideoShareHead;
    @Bind(R.id.tv_short_video_share_name)
    TextView tvShortVideoShareName;
    @Bind(R.id.ll_short_video_share)
    LinearLayout llShortVideoShare;
    @Bind(R.id.tv_short_video_share_content)
    TextView tvShortVideoShareContent;
    @Bind(R.id.rl_content)
    RelativeLayout rlContent;
    @Bind(R.id.base_sv)
    ScrollView baseSv;

    /**
     * Weak reference to the QR ImageView, passed to showQrCodeWithLogo so that slower call does
     * not hold the view strongly.
     */
    private WeakReference<ImageView> codeImageRef;
    /**
     * Becomes true once unbind runs.
     */
    private boolean released;
    /**
     * Kept for image loading, QR sizing and the QR-with-logo call.
     */
    private Context context;

    public ShortVideoShareView(Context context) {
        this(context, null);
    }

    public ShortVideoShareView(final Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here; the layout is inflated with this view as its parent
     * before binding, so the bound fields are null until ButterKnife.bind returns.
     */
    public ShortVideoShareView(final Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        inflate(context, R.layout.layout_short_video_share_view, this);
        ButterKnife.bind(this);

    }

    /**
     * Needs the bound fields, so it must run after construction and before unbind.
     */
    @Override
    public void setData(final PosterShareInfo mShareInfo) {
        codeImageRef = new WeakReference<>(ivShortVideoShareCode);
        // An empty image URL and a failed load both end in the same no-network bitmap.
        if (StringUtils.isEmpty(mShareInfo.getImageUrl())) {
            fitBitmap(ImageUtils.getBitmap(R.drawable.image_base_no_net), ivShortVideoShare, baseSv);
        } else {
            ImageLoader2.getInstance().loadBitmap(context, mShareInfo.getImageUrl(), new ImageLoadCallback() {
                @Override
                public void onLoadSuccess(String url, Bitmap resource) {
                    fitBitmap(resource, ivShortVideoShare, baseSv);
                }

                @Override
                public void onLoadFailed(String url) {
                    fitBitmap(ImageUtils.getBitmap(R.drawable.image_base_no_net), ivShortVideoShare, baseSv);
                }
            });
        }
        StringUtils.setText(tvShortVideoShareName, mShareInfo.getNickName());
        StringUtils.setText(tvShortVideoShareContent, mShareInfo.getDescription());
        //加载头像
        ImageLoader2.getInstance().loadCircleImage(mShareInfo.getAvatarUrl(), R.drawable.img_default_customer, ivShortVideoShareHead);
        MiniProgramShareParams shareParams = mShareInfo.getMiniProgramParams();
        // Mini-program params take precedence over the link. With params whose QR URL is empty,
        // the code area is hidden even when a link URL exists.
        if (shareParams != null) {
            llShortVideoShareCode.setVisibility(StringUtils.isEmpty(shareParams.getQrCodeUrl()) ? View.GONE : View.VISIBLE);
            if (!StringUtils.isEmpty(shareParams.getQrCodeUrl())) {
                ImageLoader2.getInstance().loadImage(shareParams.getQrCodeUrl(), ivShortVideoShareCode);
            }
        } else {
            llShortVideoShareCode.setVisibility(StringUtils.isEmpty(mShareInfo.getLinkUrl()) ? View.GONE : View.VISIBLE);
            if (!StringUtils.isEmpty(mShareInfo.getLinkUrl())) {
                // The generated code is 74 dp square in both directions.
                QrImageCreator mQRImage = new QrImageCreator();
                mQRImage.setSize(DensityUtils.dpToPx(context, 74.0F), DensityUtils.dpToPx(context, 74.0F));
                // A plain code is drawn at once. When a business logo is configured, a size-500
                // code with that logo is then requested through the weak reference; otherwise the
                // plain code is drawn again.
                mQRImage.showQrCode(mShareInfo.getLinkUrl(), ivShortVideoShareCode);
                if (!StringUtils.isEmpty(AppConfig.getGuider().getBusinessLogo())) {
                    mQRImage.showQrCodeWithLogo(context, mShareInfo.getLinkUrl(), 500, AppConfig.getGuider().getBusinessLogo(), codeImageRef);
                } else {
                    mQRImage.showQrCode(mShareInfo.getLinkUrl(), ivShortVideoShareCode);
                }
            }
        }
    }

    /**
     * rlContent, not the scroll view, is the layout handed to the base class as the print layout.
     */
    @Override
    protected View getPrintLayout() {
        return rlContent;
    }

    /**
     * After this, every bound field is null, so setData must not be called again.
     */
    @Override
    public void unbind() {
        released = true;
        ButterKnife.unbind(this);
    }

}
