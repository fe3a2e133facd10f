/*
 * Builds an article share poster from a PosterShareInfo: an optional header image, a title and
 * text, the guider logo and nickname from AppConfig, and a QR code for the target link. setData
 * fills these views and records whether an image and a title exist. updateViewStyle then sets
 * margins, backgrounds and text style from those two flags. getPrintLayout returns the content
 * container to BasePosterView.
 */
package app.valrelin.view.poster;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.core.AppConfig;
import app.valrelin.nav.AppPreferences;
import app.valrelin.nav.ViewStyler;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;
import com.sylarix.androidframe.Component.imageLoader.listener.LoadCallback;
import com.sylarix.androidframe.Component.qrcode.QrImageCreator;
import com.sylarix.androidframe.common.display.DimensionUtils;
import com.sylarix.androidframe.common.text.StringUtils;

import java.lang.ref.WeakReference;

import moncity.umengcenter.share.PosterShareInfo;

public class ArticlePosterView extends BasePosterView {

    @Bind(R.id.content_rl)
    RelativeLayout mContentRl;
    @Bind(R.id.pic_iv)
    RoundedImageView picIv;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.icon_iv)
    ImageView iconIv;
    @Bind(R.id.name_tv)
    TextView nameTv;
    @Bind(R.id.content_tv)
    TextView contentTv;
    @Bind(R.id.qrcode_iv)
    ImageView qrcodeIv;
    @Bind(R.id.dialog_content)
    View mDialogContent;
    @Bind(R.id.bg_view)
    View mBgView;
    @Bind(R.id.info_ll)
    View info_ll;
    private Context context;

    /**
     * Both flags are recomputed on every setData and read only by updateViewStyle.
     */
    private boolean showPic = true;
    private boolean hasTitle = true;

    public ArticlePosterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflate(context, R.layout.view_poster_article_new, this);
        ButterKnife.bind(this);
        // Caps height at 69.2% of screen height; for example, 1920 px gives 1328 after truncation.
        maxHeight = (int) (ScreenUtils.getScreenHeight()*0.692f);
    }

    public ArticlePosterView(Context context) {
        this(context, null);
    }

    public ArticlePosterView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public void unbind() {
        ButterKnife.unbind(this);
    }

    @Override
    public void setData(PosterShareInfo info) {
        // The image width is a fixed share of screen width, and the text card is 28dp narrower
        // than the image.
        imageWidth = (int) (ScreenUtils.getScreenWidth()*PosterDialog.screenWidthRatio);
        picIv.getLayoutParams().width = imageWidth;
        mDialogContent.getLayoutParams().width = imageWidth - SizeUtils.dp2px(28.0f);
        String picUrl = info.getImageUrl();
        // With no URL the image is not loaded and the view is hidden later; a failed load shows
        // the no-network drawable instead of an empty image.
        if (StringUtils.isEmpty(picUrl)) {
            showPic = false;
        } else {
            showPic = true;
            ImageLoader2.getInstance().loadBitmap(context, picUrl, new LoadCallback() {
                @Override
                public void onLoadSuccess(String imgUrl, Bitmap loadedImage) {
                    picIv.setImageBitmap(loadedImage);
                }

                @Override
                public void onLoadFailed(String imgUrl) {
                    Bitmap bitmap = ImageUtils.getBitmap(R.drawable.image_base_no_net);
                    picIv.setImageBitmap(bitmap);
                }
            });
        }

        // Falls back from the guider logo to the app logo. The info row is hidden only when both
        // logo and nickname are empty, and INVISIBLE keeps its space in the layout.
        String logoUrl = AppConfig.guider.getGuiderLogo();
        if(StringUtils.isEmpty(logoUrl)){
            logoUrl = AppConfig.guider.getAppLogo();
        }
        String name = AppConfig.guider.getGuiderNick();
        if(StringUtils.isEmpty(logoUrl) && StringUtils.isEmpty(name)){
            info_ll.setVisibility(INVISIBLE);
        }else {
            info_ll.setVisibility(VISIBLE);
            nameTv.setText(name);
            ImageLoader2.getInstance().displayWithDefault(logoUrl, R.drawable.img_default_guider, iconIv);
        }
        titleTv.setText(info.getTitle());
        contentTv.setText(info.getContent());

        String qrUrl = info.getTargetUrl();
        QrImageCreator qrImageCreator = new QrImageCreator();
        qrImageCreator.setQrSize(DimensionUtils.dp2px(context, 76.0F), DimensionUtils.dp2px(context, 76.0F));
        // A plain 76dp QR code is drawn when there is no target URL, the logo preference is off or
        // no business logo is set. Otherwise the business logo is embedded, with the image view
        // passed through a WeakReference.
        if (StringUtils.isEmpty(qrUrl) || !AppPreferences.isShowLogoInPoster() || StringUtils.isEmpty(AppConfig.getGuider().getBusinessLogo())) {
            qrImageCreator.generateQrCode(qrUrl, qrcodeIv);
        } else {
            qrImageCreator.generateQrWithRemoteLogo(context, qrUrl, 500, AppConfig.getGuider().getBusinessLogo(), new WeakReference<ImageView>(qrcodeIv));
        }

        // Must come before updateViewStyle, which reads hasTitle and showPic.
        hasTitle = StringUtils.isNotEmpty(info.getTitle());
        updateViewStyle();
    }

    @Override
    protected View getPrintLayout() {
        return mContentRl;
    }

    private void updateViewStyle() {
        picIv.setVisibility(showPic ? VISIBLE : GONE);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mDialogContent.getLayoutParams();
        // With an image, the card overlaps the image's bottom by 45dp through a negative top
        // margin and leaves 20dp below it; without one, both margins are zero.
        layoutParams.topMargin = showPic ? SizeUtils.dp2px(-45.0f) : 0;
        layoutParams.bottomMargin = showPic ? SizeUtils.dp2px(20.0f) : 0;
        mDialogContent.setLayoutParams(layoutParams);

        // Text style is reset to 13sp grey on each call so the larger style from an earlier
        // text-only poster does not carry over.
        contentTv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
        contentTv.setTextSize(13.0f);

        if (showPic) {
            ViewStyler.getInstance().applyRadiusTint(mContentRl, SizeUtils.dp2px(5.0f), R.color.color_F5F5F5);
            mBgView.setVisibility(VISIBLE);
        } else {
            // Resource 0 clears the card background.
            mContentRl.setBackgroundResource(0);
            mBgView.setVisibility(GONE);
        }

        // Only a poster with neither image nor title gets the larger, darker 15sp body text.
        if (!hasTitle && !showPic) {
            contentTv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_333333));
            contentTv.setTextSize(15.0f);
        }
        titleTv.setVisibility(hasTitle ? VISIBLE : GONE);
    }
}
