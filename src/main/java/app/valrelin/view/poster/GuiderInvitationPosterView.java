/*
 * Builds the guider invitation poster. The constructor inflates and binds the layout, gives the
 * content card white rounded corners and caps the height. setData sets the store name, then reads
 * the first share extra to choose between the local template and a remote background, and to
 * choose the QR content. It finishes by calling showQrCode. getPrintLayout returns the content
 * card as the printed view.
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
import app.valrelin.model.javabean.GuiderInvitationShareInfoBean;
import app.valrelin.nav.AppPreferences;
import app.valrelin.nav.ViewStyler;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;
import com.sylarix.androidframe.Component.imageLoader.listener.ImageLoadListener;
import com.sylarix.androidframe.Component.qrcode.QrImageCreator;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.image.ImageUrlHelper;
import com.sylarix.androidframe.common.text.StringUtils;

import java.lang.ref.WeakReference;
import java.util.List;

import moncity.umengcenter.share.PosterShareInfo;

/**
 * 店员邀请海报
 */
public class GuiderInvitationPosterView extends BasePosterView {

    private Context context;
    /**
     * Computed once when the class is initialised: 78 dp in pixels, used as both the width and the
     * height of the QR code.
     */
    private final static int qrCodeSize = SizeUtils.dp2px(78);

    @Bind(R.id.content_cl)
    ConstraintLayout mContentCl;
    @Bind(R.id.poster_guider_invitation_bg_cl)
    ConstraintLayout mClBgMain;
    @Bind(R.id.poster_guider_invitation_bg_iv)
    RoundedImageView mIvPosterMainDiagram;
    @Bind(R.id.poster_guider_invitation_logo_iv)
    ImageView mIvBizLogo;
    @Bind(R.id.poster_guider_invitation_store_name_tv)
    TextView mTvStoreName;
    @Bind(R.id.poster_guider_invitation_guider_portrait_iv)
    ImageView mIvGuiderPortrait;
    @Bind(R.id.poster_guider_invitation_invite_title_tv)
    TextView mTvInviteTitle;
    @Bind(R.id.poster_guider_invitation_invite_content_tv)
    TextView mTvInviteContent;
    @Bind(R.id.poster_guider_invitation_qr_img_iv)
    ImageView mIvQrImg;
    @Bind(R.id.base_sv)
    ScrollView mBaseSv;
    @Bind(R.id.poster_guider_invitation_group)
    Group mGroupDefaultComponents; // 导购头像 装饰 文字组合

    public GuiderInvitationPosterView(Context context) {
        this(context, null);
    }

    public GuiderInvitationPosterView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuiderInvitationPosterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflate(context, R.layout.view_poster_guider_invitation, this);
        ButterKnife.bind(this);

        // 圆角
        ViewStyler.getInstance().applyRadiusTint(mContentCl, SizeUtils.dp2px(8), R.color.white);

        // view 高度
        maxHeight = (int) (ScreenUtils.getScreenHeight() * 0.745f);
    }

    @Override
    public void setData(PosterShareInfo shareContent) {
        // If the first extra is not a GuiderInvitationShareInfoBean, neither the background nor
        // this value changes, so showQrCode receives the empty string.
        String qrWxImgUrl = "";
        mTvStoreName.setText(AppConfig.guider.getBusinessName());
        // 默认海报背景
        final Bitmap defaultBg = ImageUtils.getBitmap(R.drawable.bg_poster_guider_invitation);

        List<Object> extras = shareContent.getExtras();
        // Only the first extra is examined. Any further elements are ignored.
        if (!CollectionUtils.isEmpty(extras)) {
            Object object = extras.get(0);
            if (object instanceof GuiderInvitationShareInfoBean) {
                GuiderInvitationShareInfoBean guiderInvitationShareInfoBean = (GuiderInvitationShareInfoBean) object;
                String isShowLocalTemplate = guiderInvitationShareInfoBean.getIsUseDefault();
                // Only the exact string "1" selects the local template. Any other value, including
                // null, goes to the remote-background branch.
                if ("1".equals(isShowLocalTemplate)) {
                    fitBitmap(defaultBg, mIvPosterMainDiagram, mBaseSv);
                    // 使用本地默认背景和文字等内容
                    mGroupDefaultComponents.setVisibility(View.VISIBLE);
                    // 店铺logo
                    ImageLoader2.getInstance().displayImage(guiderInvitationShareInfoBean.getTmallShopLogo(), R.mipmap.ic_launcher, mIvBizLogo);
                    // 导购头像
                    ImageLoader2.getInstance().displayImage(guiderInvitationShareInfoBean.getGuiderLogo(), R.drawable.img_default_guider, mIvGuiderPortrait);
                    // 邀请标题
                    mTvInviteTitle.setText(String.format("%s邀请你", guiderInvitationShareInfoBean.getGuiderName()));
                    // 邀请文案
                    mTvInviteContent.setText(guiderInvitationShareInfoBean.getInvateTips());
                } else {
                    // 不展示本地的默认组件
                    mGroupDefaultComponents.setVisibility(View.GONE);
                    // 拼接并且压缩原始图片url
                    // 当海报背景图为空的时候就用fitBitmap() 和默认背景bitmap
                    if (StringUtils.isEmpty(guiderInvitationShareInfoBean.getPosterPicUrl())) {
                        fitBitmap(defaultBg, mIvPosterMainDiagram, mBaseSv);
                    } else {
                        // Asks for a compressed image sized to the screen width by width × 1214 /
                        // 1125 in integer arithmetic. For example, a width of 1080 gives a height
                        // of 1165.
                        String compressUrl = ImageUrlHelper.getCompressUrl(context, guiderInvitationShareInfoBean.getPosterPicUrl(), ScreenUtils.getScreenWidth(), ScreenUtils.getScreenWidth() * 1214 / 1125, true);
                        // The load is asynchronous. A failure falls back to the default
                        // background, so the poster always ends up with some background.
                        ImageLoader2.getInstance().loadBitmap(context, compressUrl, new ImageLoadListener() {

                            @Override
                            public void onLoadSuccess(String imageUri, Bitmap bitmap) {
                                fitBitmap(bitmap, mIvPosterMainDiagram, mBaseSv);
                            }

                            @Override
                            public void onLoadFailed(String s) {
                                fitBitmap(defaultBg, mIvPosterMainDiagram, mBaseSv);
                            }
                        });
                    }
                }
                // 二维码url优先使用远端返回的地址
                if (StringUtils.isEmpty(guiderInvitationShareInfoBean.getWxChoiceShopPosterUrl())) {
                    qrWxImgUrl = shareContent.getShareUrl();
                } else {
                    qrWxImgUrl = guiderInvitationShareInfoBean.getWxChoiceShopPosterUrl();
                }
            }
        } else {
            // With no extras at all, the default background and the share URL are used, and the
            // group's visibility is left as the layout sets it.
            fitBitmap(defaultBg, mIvPosterMainDiagram, mBaseSv);
            qrWxImgUrl = shareContent.getShareUrl();
        }
        showQrCode(qrWxImgUrl);
    }

    private void showQrCode(String qrCodeContent) {
        QrImageCreator qrImageCreator = new QrImageCreator();
        qrImageCreator.setQrSize(qrCodeSize, qrCodeSize);
        // The logo variant needs both the preference and a non-empty business logo. It writes
        // through a new weak reference to mIvQrImg; otherwise a plain code is drawn straight into
        // the view.
        if (AppPreferences.isShowLogoInPoster() && !StringUtils.isEmpty(AppConfig.getGuider().getBusinessLogo())) {
            qrImageCreator.generateQrWithRemoteLogo(context, qrCodeContent, 500,
                    AppConfig.getGuider().getBusinessLogo(), new WeakReference<ImageView>(mIvQrImg));
        } else {
            qrImageCreator.generateCompactQrCode(qrCodeContent, mIvQrImg);
        }
    }

    @Override
    protected View getPrintLayout() {
        // Returns the rounded content card rather than the scroll view, so only the card is
        // printed.
        return mContentCl;
    }

    @Override
    public void unbind() {
        // Only releases the bindings. No flag is set here, unlike in GoodsPosterView.
        ButterKnife.unbind(this);
    }
}
