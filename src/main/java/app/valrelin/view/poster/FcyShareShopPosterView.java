/*
 * Builds a shop poster from a header logo, a banner sized from the screen width, the shop name, a
 * notice, and a QR code. An optional ShareInfoListBean, given through setShareInfoListBean before
 * setData, switches the logo, title and notice to mini-program values whenever its user name is
 * non-empty. setData reads the link and WeChat QR URLs from its PosterShareInfo argument. It
 * displays the WeChat QR image when one is present, otherwise it generates a code from the link,
 * and it hides the QR block when both are empty.
 */
package app.valrelin.view.poster;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.nav.AppPreferences;
import app.valrelin.core.AppConfig;
import app.valrelin.model.javabean.homepage.ShareInfoListBean;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ScreenUtils;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;
import com.sylarix.androidframe.Component.qrcode.QrImageCreator;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.text.StringUtils;

import java.lang.ref.WeakReference;

import moncity.umengcenter.share.PosterShareInfo;

public class FcyShareShopPosterView extends BasePosterView {

    @Bind(R.id.head_iv)
    ImageView headIv;
    @Bind(R.id.pic_iv)
    ImageView picIv;
    @Bind(R.id.shop_name_tv)
    TextView shopNameTv;
    @Bind(R.id.notice_tv)
    TextView noticeTv;
    @Bind(R.id.poster_microshop_qr_rl)
    RelativeLayout mRlQr;
    @Bind(R.id.qrcode_iv)
    ImageView qrcodeIv;
    @Bind(R.id.qrcode_hint_tv)
    TextView qrcodeHintTv;
    /**
     * Both are set on every setData call; the WeChat URL is primary and the link URL is the
     * fallback.
     */
    private String primaryQrUrl, fallbackQrUrl;
    private Context context;
    /**
     * Stays null until setShareInfoListBean is called, and every branch in setData checks it for
     * null first.
     */
    private ShareInfoListBean shareInfo;
    
    // 计算图片高度所用的比例
    public static final float HEIGHT_RATIO = 0.878f;

    /**
     * All constructors chain to the three-argument one, which does the inflation and binding.
     */
    public FcyShareShopPosterView(Context context) {
        this(context, null);
    }

    public FcyShareShopPosterView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FcyShareShopPosterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Inflation has to precede ButterKnife.bind, because bind resolves ids in this layout.
        inflate(context, R.layout.view_poster_fcy_share_shop, this);
        ButterKnife.bind(this);
    }


    /**
     * Only takes effect if called before setData, which reads the field.
     */
    public void setShareInfoListBean(ShareInfoListBean shareInfo){
        this.shareInfo = shareInfo;
    }

    @Override
    public void unbind() {
        ButterKnife.unbind(this);
    }

    @Override
    public void setData(PosterShareInfo shareInfo) {
        shareInfo.getSrcType();
        // Inside setData the parameter shadows the field, so this.shareInfo means the list bean
        // and a bare shareInfo means the PosterShareInfo. The mini-program picture is used only
        // when both its user name and its picture URL are non-empty; otherwise the business logo
        // is used.
        if (null != this.shareInfo && StringUtils.isNotEmpty(this.shareInfo.getWxChoiceProgramUserName())
                && StringUtils.isNotEmpty(this.shareInfo.getWxChoiceProgramPicUrl())) {
            ImageLoader2.getInstance().displayLogo(this.shareInfo.getWxChoiceProgramPicUrl(), R.drawable.img_default_guider, headIv);
        } else {
            ImageLoader2.getInstance().displayLogo(AppConfig.getGuider().getBusinessLogo(), R.drawable.img_default_guider, headIv);
        }

        // Assumes picIv sits in a LinearLayout, because the cast fails for any other kind of
        // layout params.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) picIv.getLayoutParams();
        // The cast applies before the integer halving. For example, a screen 1080 px wide at
        // density 3 gives 1080 × 0.878 = 948.24, minus 60 gives 888.24, which becomes 888 and then
        // a height of 444.
        layoutParams.height = (int) ((ScreenUtils.getScreenWidth() * HEIGHT_RATIO) - com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(20)) / 2;
        picIv.setLayoutParams(layoutParams);
        ImageLoader2.getInstance().displayImageWithDefault(AppPreferences.getTmallShopBgImage(), R.drawable.image_base_no_net, picIv);
        
        // The mini-program title needs both a user name and a title; otherwise the business name
        // is shown.
        if (null != this.shareInfo && StringUtils.isNotEmpty(this.shareInfo.getWxChoiceProgramUserName())
                && StringUtils.isNotEmpty(this.shareInfo.getWxChoiceProgramTitle())) {
            shopNameTv.setText(this.shareInfo.getWxChoiceProgramTitle());
        } else {
            shopNameTv.setText(AppConfig.getGuider().getBusinessName());
        }
        // A mini-program share and a plain share each have their own default notice, which is used
        // when the bean's notice is empty or the bean is null.
        if (null != this.shareInfo && StringUtils.isNotEmpty(this.shareInfo.getWxChoiceProgramUserName())) {
            noticeTv.setText(StringUtils.isEmpty(this.shareInfo.getShopNotice()) ? "欢迎光临我们的微信小程序商城！" : this.shareInfo.getShopNotice());
        } else {
            noticeTv.setText(null == this.shareInfo || StringUtils.isEmpty(this.shareInfo.getShopNotice()) ? "欢迎光临我们的精选商城！" : this.shareInfo.getShopNotice());
        }
        fallbackQrUrl = shareInfo.getLinkUrl();
        primaryQrUrl = shareInfo.getWxQrCodeUrl();

        // An empty WeChat URL falls back to the link. For example, an empty primary URL with a
        // non-empty link makes qrUrl the link.
        String qrUrl = StringUtils.isEmpty(primaryQrUrl) ? fallbackQrUrl : primaryQrUrl;

        if (StringUtils.isEmpty(qrUrl)) {
            // 二维码为空, 不显示二维码
            mRlQr.setVisibility(GONE);
            qrcodeHintTv.setVisibility(GONE);
        } else {
            mRlQr.setVisibility(VISIBLE);
            qrcodeHintTv.setVisibility(VISIBLE);

            QrImageCreator qrImageCreator = new QrImageCreator();
            // An 82 dp square. The creator is built even when the WeChat image is shown, but it is
            // used only when a code is generated.
            qrImageCreator.setQrSize(DensityUtils.dpToPx(context, 82f), DensityUtils.dpToPx(context, 82f));
            // The WeChat QR is loaded as an image, with the no-network drawable as its default.
            // Reaching the else branch means primaryQrUrl is empty, so qrUrl holds the link there.
            if (!StringUtils.isEmpty(primaryQrUrl)) {
                ImageLoader2.getInstance().displayImageWithDefault(primaryQrUrl, R.drawable.image_base_no_net, qrcodeIv);
            } else if (!StringUtils.isEmpty(qrUrl)) {
                // The business logo is embedded only when the preference is on and the logo URL is
                // non-empty. Otherwise a compact code is drawn directly into qrcodeIv.
                if (AppPreferences.isShowLogoInPoster() && !StringUtils.isEmpty(AppConfig.getGuider().getBusinessLogo()))
                    qrImageCreator.generateQrWithRemoteLogo(context, qrUrl, 500, AppConfig.getGuider().getBusinessLogo(), new WeakReference<>(qrcodeIv));
                else qrImageCreator.generateCompactQrCode(qrUrl, qrcodeIv);
            }
        }
    }
}
