/*
 * Wires SvipCardPosterView's thirteen package-private view fields to the views inflated into that
 * view, and clears them again. bind looks up each id in the source through ButterKnife's Finder
 * and casts it to the field's declared type. unbind nulls all thirteen. SvipCardPosterView calls
 * ButterKnife.bind(this) after inflating its layout, so the view itself is the source, and its own
 * unbind override routes back here. Adding a @Bind field to SvipCardPosterView requires a lookup
 * pair here and a matching null assignment in unbind.
 */
package app.valrelin.view.poster;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.valrelin.R;

import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;

public class SvipCardPosterView$$ViewBinder<T extends SvipCardPosterView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // picIv is declared as a RoundedImageView, so pic_iv in the layout must be that type or
        // castView fails.
        view = finder.findRequiredView(source, R.id.pic_iv, "field 'picIv'");
        target.picIv = finder.castView(view, R.id.pic_iv, "field 'picIv'");
        view = finder.findRequiredView(source, R.id.tv_card_name, "field 'tvCardName'");
        target.tvCardName = finder.castView(view, R.id.tv_card_name, "field 'tvCardName'");
        view = finder.findRequiredView(source, R.id.iv_business_logo, "field 'ivBusinessLogo'");
        target.ivBusinessLogo = finder.castView(view, R.id.iv_business_logo, "field 'ivBusinessLogo'");
        view = finder.findRequiredView(source, R.id.tv_business_name, "field 'tvBusinessName'");
        target.tvBusinessName = finder.castView(view, R.id.tv_business_name, "field 'tvBusinessName'");
        view = finder.findRequiredView(source, R.id.ll_business_info, "field 'llBusinessInfo'");
        target.llBusinessInfo = finder.castView(view, R.id.ll_business_info, "field 'llBusinessInfo'");
        view = finder.findRequiredView(source, R.id.fl_guide_avatar, "field 'flGuideAvatar'");
        target.flGuideAvatar = finder.castView(view, R.id.fl_guide_avatar, "field 'flGuideAvatar'");
        view = finder.findRequiredView(source, R.id.tv_guide_name, "field 'tvGuideName'");
        target.tvGuideName = finder.castView(view, R.id.tv_guide_name, "field 'tvGuideName'");
        view = finder.findRequiredView(source, R.id.tv_guide_hint, "field 'tvGuideHint'");
        target.tvGuideHint = finder.castView(view, R.id.tv_guide_hint, "field 'tvGuideHint'");
        view = finder.findRequiredView(source, R.id.iv_share_code, "field 'ivShareCode'");
        target.ivShareCode = finder.castView(view, R.id.iv_share_code, "field 'ivShareCode'");
        view = finder.findRequiredView(source, R.id.ll_share_code, "field 'llShareCode'");
        target.llShareCode = finder.castView(view, R.id.ll_share_code, "field 'llShareCode'");
        view = finder.findRequiredView(source, R.id.content_rl, "field 'contentRl'");
        target.contentRl = finder.castView(view, R.id.content_rl, "field 'contentRl'");
        view = finder.findRequiredView(source, R.id.iv_guide_logo, "field 'ivGuideLogo'");
        target.ivGuideLogo = finder.castView(view, R.id.iv_guide_logo, "field 'ivGuideLogo'");
        // baseSv is bound even though SvipCardPosterView's getPrintLayout returns contentRl, which
        // sits inside it.
        view = finder.findRequiredView(source, R.id.base_sv, "field 'baseSv'");
        target.baseSv = finder.castView(view, R.id.base_sv, "field 'baseSv'");
    }

    @Override
    public void unbind(T target) {
        target.picIv = null;
        target.tvCardName = null;
        target.ivBusinessLogo = null;
        target.tvBusinessName = null;
        target.llBusinessInfo = null;
        target.flGuideAvatar = null;
        target.tvGuideName = null;
        target.tvGuideHint = null;
        target.ivShareCode = null;
        target.llShareCode = null;
        target.contentRl = null;
        target.ivGuideLogo = null;
        target.baseSv = null;
    }
}
