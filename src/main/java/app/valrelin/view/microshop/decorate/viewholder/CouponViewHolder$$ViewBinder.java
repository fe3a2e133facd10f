/*
 * Attaches CouponViewHolder's view fields to views in its layout and detaches them again. bind
 * fills six fields on target from ids found in source, and unbind nulls those same six fields.
 */
package app.valrelin.view.microshop.decorate.viewholder;

import android.view.View;

import app.valrelin.R;

import butterknife.ButterKnife;

public class CouponViewHolder$$ViewBinder<T extends CouponViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView throws an exception naming the field if the id is absent from the
        // layout, and castView converts the view to the field's declared type, so a missing or
        // mistyped view fails here.
        target.recyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recy_view, "field 'recyclerView'"), R.id.recy_view, "field 'recyclerView'");
        target.editLlyt = finder.castView((View) finder.findRequiredView(source, R.id.ll_edit, "field 'editLlyt'"), R.id.ll_edit, "field 'editLlyt'");
        target.editIv = finder.castView((View) finder.findRequiredView(source, R.id.iv_edit, "field 'editIv'"), R.id.iv_edit, "field 'editIv'");
        target.previewRlyt = finder.castView((View) finder.findRequiredView(source, R.id.rl_preview, "field 'previewRlyt'"), R.id.rl_preview, "field 'previewRlyt'");
        target.upTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_up, "field 'upTv'"), R.id.tv_up, "field 'upTv'");
        // uoLine is a plain View field, so it needs no castView step.
        target.uoLine = (View) finder.findRequiredView(source, R.id.view_line_up, "field 'uoLine'");
    }

    @Override
    public void unbind(T target) {
        target.recyclerView = null;
        target.editLlyt = null;
        target.editIv = null;
        target.previewRlyt = null;
        target.upTv = null;
        target.uoLine = null;
    }
}
