/*
 * Binds the article poster's ten views to the view's fields. bind finds each required id in the
 * source, casts seven to their declared widget types and stores three as plain View, while unbind
 * nulls all ten. ArticlePosterView reaches these through ButterKnife.bind and ButterKnife.unbind.
 */
package app.valrelin.view.poster;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.valrelin.R;

import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;

public class ArticlePosterView$$ViewBinder<T extends app.valrelin.view.poster.ArticlePosterView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // A missing id makes findRequiredView fail with the quoted field name. castView fails the
        // same way when the layout's view is not of the field's type, for example if pic_iv were
        // not a RoundedImageView.
        target.mContentRl = finder.castView((View) finder.findRequiredView(source, R.id.content_rl, "field 'mContentRl'"), R.id.content_rl, "field 'mContentRl'");
        target.picIv = finder.castView((View) finder.findRequiredView(source, R.id.pic_iv, "field 'picIv'"), R.id.pic_iv, "field 'picIv'");
        target.titleTv = finder.castView((View) finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'"), R.id.title_tv, "field 'titleTv'");
        target.iconIv = finder.castView((View) finder.findRequiredView(source, R.id.icon_iv, "field 'iconIv'"), R.id.icon_iv, "field 'iconIv'");
        target.nameTv = finder.castView((View) finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'"), R.id.name_tv, "field 'nameTv'");
        target.contentTv = finder.castView((View) finder.findRequiredView(source, R.id.content_tv, "field 'contentTv'"), R.id.content_tv, "field 'contentTv'");
        target.qrcodeIv = finder.castView((View) finder.findRequiredView(source, R.id.qrcode_iv, "field 'qrcodeIv'"), R.id.qrcode_iv, "field 'qrcodeIv'");
        // These three are used only for layout params, visibility or background, so they are kept
        // as plain View without a cast.
        target.mDialogContent = (View) finder.findRequiredView(source, R.id.dialog_content, "field 'mDialogContent'");
        target.mBgView = (View) finder.findRequiredView(source, R.id.bg_view, "field 'mBgView'");
        target.info_ll = (View) finder.findRequiredView(source, R.id.info_ll, "field 'info_ll'");
    }

    @Override
    public void unbind(T target) {
        // Run by ArticlePosterView.unbind through ButterKnife.unbind; every field bound above is
        // cleared.
        target.mContentRl = null;
        target.picIv = null;
        target.titleTv = null;
        target.iconIv = null;
        target.nameTv = null;
        target.contentTv = null;
        target.qrcodeIv = null;
        target.mDialogContent = null;
        target.mBgView = null;
        target.info_ll = null;
    }
}
