/*
 * Wires ShopPosterDialog's ten package-private view fields to the views in its inflated layout and
 * releases them again. bind resolves each id against the source with ButterKnife's Finder and
 * casts the result to the field's type. unbind clears the same ten fields. ShopPosterDialog passes
 * itself as both target and source, so every lookup runs against the dialog's own content view.
 * Any field added to ShopPosterDialog with @Bind needs a matching find-and-cast pair here and a
 * matching null assignment in unbind.
 */
package app.valrelin.view.poster;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.view.guiderTalking.GuideTalkingPicView;

import butterknife.ButterKnife;

public class ShopPosterDialog$$ViewBinder<T extends ShopPosterDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The reused local view only holds the current lookup; each result is assigned to its
        // field straight away.
        view = finder.findRequiredView(source, R.id.tv_shop_poster_dialog_name, "field 'tvShopPosterDialogName'");
        target.tvShopPosterDialogName = finder.castView(view, R.id.tv_shop_poster_dialog_name, "field 'tvShopPosterDialogName'");
        view = finder.findRequiredView(source, R.id.gtpv_shop_poster_dialog, "field 'guideTalkingPicView'");
        target.guideTalkingPicView = finder.castView(view, R.id.gtpv_shop_poster_dialog, "field 'guideTalkingPicView'");
        view = finder.findRequiredView(source, R.id.iv_shop_poster_dialog_code, "field 'ivShopPosterDialogCode'");
        target.ivShopPosterDialogCode = finder.castView(view, R.id.iv_shop_poster_dialog_code, "field 'ivShopPosterDialogCode'");
        view = finder.findRequiredView(source, R.id.iv_shop_poster_dialog_business, "field 'ivShopPosterDialogBusiness'");
        target.ivShopPosterDialogBusiness = finder.castView(view, R.id.iv_shop_poster_dialog_business, "field 'ivShopPosterDialogBusiness'");
        view = finder.findRequiredView(source, R.id.rl_shop_poster_dialog, "field 'rlShopPosterDialog'");
        target.rlShopPosterDialog = finder.castView(view, R.id.rl_shop_poster_dialog, "field 'rlShopPosterDialog'");
        view = finder.findRequiredView(source, R.id.ll_shop_poster_dialog_share, "field 'llShopPosterDialogShare'");
        target.llShopPosterDialogShare = finder.castView(view, R.id.ll_shop_poster_dialog_share, "field 'llShopPosterDialogShare'");
        view = finder.findRequiredView(source, R.id.save_tv, "field 'saveTv'");
        target.saveTv = finder.castView(view, R.id.save_tv, "field 'saveTv'");
        view = finder.findRequiredView(source, R.id.wechat_tv, "field 'wechatTv'");
        target.wechatTv = finder.castView(view, R.id.wechat_tv, "field 'wechatTv'");
        view = finder.findRequiredView(source, R.id.circle_tv, "field 'circleTv'");
        target.circleTv = finder.castView(view, R.id.circle_tv, "field 'circleTv'");
        view = finder.findRequiredView(source, R.id.ll_shop_poster_dialog, "field 'llShopPosterDialog'");
        target.llShopPosterDialog = finder.castView(view, R.id.ll_shop_poster_dialog, "field 'llShopPosterDialog'");
    }

    @Override
    public void unbind(T target) {
        target.tvShopPosterDialogName = null;
        target.guideTalkingPicView = null;
        target.ivShopPosterDialogCode = null;
        target.ivShopPosterDialogBusiness = null;
        target.rlShopPosterDialog = null;
        target.llShopPosterDialogShare = null;
        target.saveTv = null;
        target.wechatTv = null;
        target.circleTv = null;
        target.llShopPosterDialog = null;
    }
}
