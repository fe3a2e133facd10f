/*
 * Binds the activity's five views by resource id onto its fields, and sends clicks on the
 * right-hand toolbar text and the add-goods text to its onViewClicked method. bind looks up each
 * view with findRequiredView, which fails with the given description when a view is missing, then
 * casts it to the field's type. unbind nulls the same five fields so the activity no longer holds
 * the views. Both click listeners are DebouncingOnClickListener instances, so the library
 * collapses rapid repeated taps.
 */
package app.valrelin.view.microshop.goodsmodule;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.valrelin.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class GoodsModuleActivty$$ViewBinder<T extends GoodsModuleActivty> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mToolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
        View view;
        // One lookup serves both the field and the click listener, which is why the description
        // names both.
        view = (View) finder.findRequiredView(source, R.id.toolbar_right_tv, "field 'toolbarRightTv' and method 'onViewClicked'");
        target.toolbarRightTv = finder.castView(view, R.id.toolbar_right_tv, "field 'toolbarRightTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.goodsRv = finder.castView((View) finder.findRequiredView(source, R.id.goods_rv, "field 'goodsRv'"), R.id.goods_rv, "field 'goodsRv'");
        target.toolbarTitle = finder.castView((View) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'"), R.id.toolbar_title, "field 'toolbarTitle'");
        view = (View) finder.findRequiredView(source, R.id.add_goods_tv, "field 'addGoodsTv' and method 'onViewClicked'");
        target.addGoodsTv = finder.castView(view, R.id.add_goods_tv, "field 'addGoodsTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Must null exactly the fields that bind sets; a field added to bind but not here would
        // stay referenced after unbind.
        target.mToolbar = null;
        target.toolbarRightTv = null;
        target.goodsRv = null;
        target.toolbarTitle = null;
        target.addGoodsTv = null;
    }
}
