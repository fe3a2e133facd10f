/*
 * A poster view for sharing. The constructors inflate the layout, bind its views, round the card
 * and raise the height cap. setData either shows a default card image with the business logo and
 * name overlaid, or loads a remote image through ImageLoader2. If that load fails, it falls back
 * to the same default drawable. The QR code and its hint are shown only when the share info
 * carries a non-empty QR URL. getPrintLayout hands the card view out for capture, and unbind
 * releases the Butter Knife bindings.
 */
package app.valrelin.view.poster;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.core.AppConfig;
import app.valrelin.nav.ViewStyler;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;
import com.sylarix.androidframe.Component.imageLoader.listener.LoadCallback;
import com.sylarix.androidframe.common.text.StringUtils;

import moncity.umengcenter.share.PosterShareInfo;

public class WxSmallPromoteView  extends BasePosterView {

    public WxSmallPromoteView(Context context) {
        this(context, null);
    }

    @Bind(R.id.base_sv)
    ScrollView mBaseSv;

    @Bind(R.id.pic_iv)
    ImageView mPicIv;

    @Bind(R.id.businessid_logo_iv)
    ImageView mBusinessidLogoIv;

    @Bind(R.id.businessid_name_tv)
    TextView mBusinessidNameTv;

    @Bind(R.id.qrcode_iv)
    ImageView mQrcodeIv;

    @Bind(R.id.qrcode_hint_tv)
    TextView mQrcodeHintTv;

    @Bind(R.id.goods_card_view)
    View mGoodsCardView;

    private Context context;

    public WxSmallPromoteView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WxSmallPromoteView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        inflate(context, R.layout.view_poster_wxsmall, this);
        // Binding must come after inflate so the ids exist in the hierarchy; otherwise
        // findRequiredView fails.
        ButterKnife.bind(this);
        // Gives the card 8dp rounded corners with a white tint.
        ViewStyler.getInstance().applyRadiusTint(mGoodsCardView, SizeUtils.dp2px(8f), R.color.white);
        // Lets the picture area grow to 72.6% of ScreenUtils.getScreenHeight() instead of the 65% default from the base
        // class; e.g. 1920 gives 1393.
        maxHeight = (int)(ScreenUtils.getScreenHeight() * 0.726f);
    }

    @Override
    public void unbind() {
        ButterKnife.unbind(this);
    }

    @Override
    protected View getPrintLayout() {
        return mGoodsCardView;
    }

    @Override
    public void setData(PosterShareInfo posterShareInfo) {
        // posterShareInfo is dereferenced without a check, so callers must pass a non-null value.
        if(StringUtils.isEmpty(posterShareInfo.getImageUrl())){
            // No poster image: show the default card with the business logo and name on it
            fitBitmap(ImageUtils.getBitmap(R.drawable.img_tanchuang), mPicIv, mBaseSv);
            // These margins read imageWidth and imageHeight, which the fitBitmap call just above
            // sets synchronously, so that call must stay first. For example, 540x810 gives a left
            // margin of 75 and a top margin of 364 after truncation.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)mBusinessidLogoIv.getLayoutParams();
            params.leftMargin = (int)(imageWidth * 0.14f);
            params.topMargin = (int) (imageHeight * 0.45);
            mBusinessidLogoIv.setVisibility(View.VISIBLE);
            mBusinessidNameTv.setVisibility(View.VISIBLE);
            ImageLoader2.getInstance().displayLogo(AppConfig.getGuider().getBusinessLogo(), mBusinessidLogoIv);
            // Appends a fixed suffix to the business name taken from AppConfig.
            mBusinessidNameTv.setText((AppConfig.getGuider().getBusinessName() + "会员卡"));
        }else{
            ImageLoader2.getInstance().loadBitmap(context, posterShareInfo.getImageUrl(),
                new LoadCallback() {

                    @Override
                    public void onSuccess(String s, Bitmap bitmap) {
                        fitBitmap(bitmap, mPicIv, mBaseSv);
                    }

                    @Override
                    public void onFailure(String s) {
                        // On failure, the default card image is shown, but the logo and name stay
                        // hidden because this branch set them to GONE.
                        Bitmap bitmap = ImageUtils.getBitmap(R.drawable.img_tanchuang);
                        fitBitmap(bitmap, mPicIv, mBaseSv);
                    }
                });
            // These overlays are hidden right away, before the remote image has arrived.
            mBusinessidLogoIv.setVisibility(View.GONE);
            mBusinessidNameTv.setVisibility(View.GONE);
        }
        // Both a null QR info and an empty QR URL hide the code and its hint together.
        if(posterShareInfo.getQrcodeInfo() == null){
            mQrcodeIv.setVisibility(View.GONE);
            mQrcodeHintTv.setVisibility(View.GONE);
        }else{
            String qrcode = posterShareInfo.getQrcodeInfo().getUrl();
            if(StringUtils.isEmpty(qrcode)){
                mQrcodeIv.setVisibility(View.GONE);
                mQrcodeHintTv.setVisibility(View.GONE);
            }else{
                mQrcodeIv.setVisibility(View.VISIBLE);
                mQrcodeHintTv.setVisibility(View.VISIBLE);
                ImageLoader2.getInstance().display(qrcode, mQrcodeIv);
            }
        }
    }
}
