/*
 * Builds a micro-shop poster from a PosterShareInfo and the signed-in guider in AppConfig. setData
 * picks one of two picture areas: a single rounded image, or up to three goods thumbnails taken
 * from posterData. It then fills the shop name, the notice text and the guider avatar. Last, it
 * shows or hides the QR frame depending on whether any QR content exists.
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
import app.valrelin.core.AppConfig;
import app.valrelin.nav.AppPreferences;
import app.valrelin.model.javabean.login.GuiderBean;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.Component.imageLoader.gilde.RoundedCornersTransformation;
import com.sylarix.androidframe.Component.qrcode.QrImageCreator;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.text.StringUtils;

import java.lang.ref.WeakReference;
import java.util.List;

import moncity.umengcenter.share.PosterShareInfo;

public class MicroShopPosterView extends BasePosterView {
    @Bind(R.id.goods_ll)
    LinearLayout goodsLl;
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
    @Bind(R.id.head_iv)
    ImageView headIv;
    private String qrUrl;

    private Context context;
    private String fallbackQrUrl;

    public MicroShopPosterView(Context context) {
        this(context, null);
    }

    public MicroShopPosterView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MicroShopPosterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflate(context, R.layout.view_poster_microshop, this);
        ButterKnife.bind(this);
    }

    @Override
    public void unbind() {
        ButterKnife.unbind(this);
    }

    @Override
    public void setData(PosterShareInfo shareInfo) {
        // Both picture areas start hidden, so only the branch chosen below becomes visible.
        goodsLl.setVisibility(GONE);
        picIv.setVisibility(GONE);
        List<Object> p = shareInfo.getPosterData();
        // With fewer than three posterData entries, the shareInfo image is shown with rounded top
        // corners. Otherwise entries 1 to 3 become goods thumbnails, and entry 0 is left for the
        // notice.
        if (CollectionUtils.isEmpty(p) || p.size() < 3) {
            String picUrl = shareInfo.getImageUrl();
            if (!StringUtils.isEmpty(picUrl)) {
                picIv.setVisibility(VISIBLE);
                ImageLoader.getInstance().displayRoundedImage(picUrl, 5, R.drawable.image_base_no_net, RoundedCornersTransformation.CornerType.TOP, picIv);
            }
        } else {
            goodsLl.removeAllViews();
            goodsLl.setVisibility(VISIBLE);
            // Thumbnails are sized from the poster width minus 24dp. A 600 px width gives 187 px
            // squares with a 19 px right margin, and all thumbnails share this one LayoutParams.
            int width = (int) (ScreenUtils.getScreenWidth() * PosterDialog.screenWidthRatio) - SizeUtils.dp2px(24);
            int ph = (int) (width * 0.312F);
            LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(ph, ph);
            layout.setMargins(0, 0, (int) (width * 0.032), 0);
            // The loop starts at 1 because index 0 is text, and it stops after index 3. Since this
            // branch needs at least three entries, it adds two or three thumbnails.
            for (int i = 1; i < p.size(); i++) {
                if (i > 3) {
                    break;
                }
                ImageView imageView = new ImageView(context);
                imageView.setLayoutParams(layout);
                goodsLl.addView(imageView);
                ImageLoader.getInstance().displayImage((String) p.get(i), R.drawable.image_base_no_net, imageView);
            }
        }

        String guiderName = "";
        String url = "";
        GuiderBean guide = AppConfig.guider;
        if (guide != null) {
            // The name prefers the guider's nick, then the shop name, then empty. The avatar URL
            // likewise prefers the guider logo, then the shop logo. Both stay empty when there is
            // no guider.
            guiderName = !StringUtils.isEmpty(AppConfig.guider.getGuiderNick()) ? AppConfig.guider.getGuiderNick() : !StringUtils.isEmpty(AppConfig.guider.getGuiderShopName()) ? AppConfig.guider.getGuiderShopName() : "";
            url = !StringUtils.isEmpty(AppConfig.guider.getGuiderLogo()) ? AppConfig.guider.getGuiderLogo() : !StringUtils.isEmpty(AppConfig.guider.getGuiderShopLogo()) ? AppConfig.guider.getGuiderShopLogo() : "";
        }

        // A default drawable is passed along with the URL, which may be empty.
        ImageLoader.getInstance().displayLogo(url,R.drawable.img_default_guider,headIv);

        String shopName = shareInfo.getTitle();
        // An empty title falls back to the guider name plus a fixed suffix. With no guider, the
        // suffix stands alone.
        if (StringUtils.isEmpty(shopName)){
            shopName = guiderName+"的小店";
        }
        shopNameTv.setText(shopName);

        String notice = "欢迎光临小店";
        // The fixed greeting is replaced by posterData entry 0 whenever that entry is non-empty.
        if (!CollectionUtils.isEmpty(p) && !StringUtils.isEmpty((String)p.get(0))){
            notice = (String)p.get(0);
        }
        noticeTv.setText(notice);

        //二维码图片
        fallbackQrUrl = shareInfo.getShareUrl();
        qrUrl = shareInfo.getQrCodeUrl();
        // url is reused here and now holds the QR content: the QR URL first, falling back to the
        // share URL.
        url = qrUrl;
        if (StringUtils.isEmpty(url)) {
            url = fallbackQrUrl;
        }
        //二维码有两种来源，如果url为空隐藏二维码
        if (StringUtils.isEmpty(url)) {
            // With no QR content, the code frame and its hint are hidden together, so no empty
            // frame is left on the poster.
            mRlQr.setVisibility(GONE);
            qrcodeHintTv.setVisibility(GONE);
        }else {
            mRlQr.setVisibility(VISIBLE);
            qrcodeHintTv.setVisibility(VISIBLE);
            QrImageCreator qrImageCreator = new QrImageCreator();
            qrImageCreator.setQrSize(DensityUtils.dp2px(context, 82.0F), DensityUtils.dp2px(context, 82.0F));
            // The logo rule matches the store poster, but the code is 82dp. On the remote-logo
            // path, qrcodeIv is passed only through a WeakReference.
            if (!StringUtils.isEmpty(url) && AppPreferences.isShowLogoInPoster() && !StringUtils.isEmpty(AppConfig.getGuider().getBusinessLogo())) {
                qrImageCreator.generateQrWithRemoteLogo(context, url, 500, AppConfig.getGuider().getBusinessLogo(), new WeakReference<>(qrcodeIv));
            } else {
                qrImageCreator.generateCompactQrCode(url, qrcodeIv);
            }
        }

    }

}
