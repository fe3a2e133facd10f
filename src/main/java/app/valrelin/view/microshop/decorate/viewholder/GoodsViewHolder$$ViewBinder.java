/*
 * Connects the ten view fields of a GoodsViewHolder to views in its layout and clears them again.
 * bind resolves each id through the finder against source and assigns the matching field on
 * target. unbind sets every one of those fields back to null, so the holder's views can be used
 * only between the two calls.
 */
package app.valrelin.view.microshop.decorate.viewholder;

import android.view.View;

import app.valrelin.R;

import butterknife.ButterKnife;

public class GoodsViewHolder$$ViewBinder<T extends GoodsViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each required lookup throws, naming the field, if the id is missing from the layout, and
        // castView fails if the view found is not the field's type. The layout and the field
        // declarations must therefore change together.
        target.mDecorateGoodsLayout = finder.castView((View) finder.findRequiredView(source, R.id.decorate_goods_layout, "field 'mDecorateGoodsLayout'"), R.id.decorate_goods_layout, "field 'mDecorateGoodsLayout'");
        target.multitudeGoodsGv = finder.castView((View) finder.findRequiredView(source, R.id.multitude_goods_grid_view, "field 'multitudeGoodsGv'"), R.id.multitude_goods_grid_view, "field 'multitudeGoodsGv'");
        target.modularTitleLL = finder.castView((View) finder.findRequiredView(source, R.id.llyt_title, "field 'modularTitleLL'"), R.id.llyt_title, "field 'modularTitleLL'");
        target.modularTitle = finder.castView((View) finder.findRequiredView(source, R.id.modular_title, "field 'modularTitle'"), R.id.modular_title, "field 'modularTitle'");
        target.modularIconIv = finder.castView((View) finder.findRequiredView(source, R.id.iv_modular_icon, "field 'modularIconIv'"), R.id.iv_modular_icon, "field 'modularIconIv'");
        target.editLlyt = finder.castView((View) finder.findRequiredView(source, R.id.ll_edit, "field 'editLlyt'"), R.id.ll_edit, "field 'editLlyt'");
        target.previewRlyt = finder.castView((View) finder.findRequiredView(source, R.id.rl_preview, "field 'previewRlyt'"), R.id.rl_preview, "field 'previewRlyt'");
        target.editIv = finder.castView((View) finder.findRequiredView(source, R.id.iv_edit, "field 'editIv'"), R.id.iv_edit, "field 'editIv'");
        target.upTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_up, "field 'upTv'"), R.id.tv_up, "field 'upTv'");
        // uoLine is declared as a plain View, so it is assigned without a castView step.
        target.uoLine = (View) finder.findRequiredView(source, R.id.view_line_up, "field 'uoLine'");
    }

    @Override
    public void unbind(T target) {
        target.mDecorateGoodsLayout = null;
        target.multitudeGoodsGv = null;
        target.modularTitleLL = null;
        target.modularTitle = null;
        target.modularIconIv = null;
        target.editLlyt = null;
        target.previewRlyt = null;
        target.editIv = null;
        target.upTv = null;
        target.uoLine = null;
    }
}
