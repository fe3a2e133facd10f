/*
 * Builds a poster for a card inside a BasePosterView. The constructor inflates the poster layout
 * into the view and binds its fields. setData then fills in the business logo and name, the card
 * name, the guide's avatar, name and hint, and an optional share-code image from a
 * PosterShareInfo. getPrintLayout exposes contentRl as the view to be printed, and unbind releases
 * the bound fields.
 */
package app.valrelin.view.poster;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.valrelin.R;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;
import com.sylarix.androidframe.common.text.StringUtils;

import java.lang.ref.WeakReference;

import moncity.umengcenter.share.PosterShareInfo;
import moncity.umengcenter.share.model.MiniProgramShareParams;

public class SvipCardPosterView extends BasePosterView {

    @Bind(R.id.pic_iv)
    RoundedImageView picIv;
    @Bind(R.id.tv_card_name)
    TextView tvCardName;
    @Bind(R.id.iv_business_logo)
    ImageView ivBusinessLogo;
    @Bind(R.id.tv_business_name)
    TextView tvBusinessName;
    @Bind(R.id.ll_business_info)
    LinearLayout llBusinessInfo;
    @Bind(R.id.fl_guide_avatar)
    FrameLayout flGuideAvatar;
    @Bind(R.id.tv_guide_name)
    TextView tvGuideName;
    @Bind(R.id.tv_guide_hint)
    TextView tvGuideHint;
    @Bind(R.id.iv_share_code)
    ImageView ivShareCode;
    @Bind(R.id.ll_share_code)
    LinearLayout llShareCode;
    @Bind(R.id.content_rl)
    RelativeLayout contentRl;
    @Bind(R.id.base_sv)
    ScrollView baseSv;
    @Bind(R.id.iv_guide_logo)
    ImageView ivGuideLogo;

    private WeakReference<ImageView> avatarRef;

    private Context context;



    public SvipCardPosterView(Context context) {
        super(context);
        this.context = context;
        // Inflation must precede ButterKnife.bind, because every required id is looked up in the
        // freshly inflated children.
        inflate(context, R.layout.layout_svip_card_poster, this);
        ButterKnife.bind(this);
    }

    @Override
    public void unbind() {
        ButterKnife.unbind(this);
    }

    @Override
    public void setData(PosterShareInfo shareContent) {
        // The business logo loads without a placeholder, unlike the guide avatar below, which
        // falls back to img_default_guider.
        ImageLoader2.getInstance().displayCircleImage(shareContent.getBusinessLogoUrl(), ivBusinessLogo);
        StringUtils.setText(tvBusinessName, shareContent.getBusinessName());
        StringUtils.setText(tvCardName, shareContent.getCardName());

        ImageLoader2.getInstance().displayCircleImage(shareContent.getGuideAvatarUrl(),R.drawable.img_default_guider,ivGuideLogo);
        StringUtils.setText(tvGuideName, shareContent.getGuideName());

        StringUtils.setText(tvGuideHint, shareContent.getGuideHint());

        MiniProgramShareParams miniProgramShareParams = shareContent.getMiniProgramParams();
        // The share-code row is hidden when there are no mini-program params or the code image URL
        // is empty. The image is loaded only when the row is shown, so a hidden row keeps whatever
        // image it already had.
        llShareCode.setVisibility(miniProgramShareParams == null || StringUtils.isEmpty(miniProgramShareParams.getCodeImageUrl()) ? GONE : VISIBLE);
        if(miniProgramShareParams != null && !StringUtils.isEmpty(miniProgramShareParams.getCodeImageUrl())){
            ImageLoader2.getInstance().displayImage(miniProgramShareParams.getCodeImageUrl(),ivShareCode);
        }
    }

    @Override
    protected View getPrintLayout() {
        return contentRl;
    }
}
