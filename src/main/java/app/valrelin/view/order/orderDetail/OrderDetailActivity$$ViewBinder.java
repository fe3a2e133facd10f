/*
 * Connects the detail activity's five annotated fields to views in its layout, and clears them
 * again. bind looks up each id with findRequiredView, which fails with the field name in its
 * message when the id is missing, then casts the view to the field's type. unbind sets all five
 * fields back to null, so they must not be used afterwards.
 */
package app.valrelin.view.order.orderDetail;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.view.order.orderDetail.moduleViews.OrderDetailActionView;
import app.valrelin.view.order.orderDetail.moduleViews.OrderDetailGoodsView;
import app.valrelin.view.order.orderDetail.moduleViews.OrderDetailHeadView;

import butterknife.ButterKnife;

public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mToolbarTitle = (TextView) finder.castView((View) finder
                .findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'"),
                R.id.toolbar_title, "field 'mToolbarTitle'");
        target.mToolbar = (Toolbar) finder.castView((View) finder
                .findRequiredView(source, R.id.toolbar, "field 'mToolbar'"),
                R.id.toolbar, "field 'mToolbar'");
        target.mHeadView = (OrderDetailHeadView) finder.castView((View) finder
                .findRequiredView(source, R.id.head_view, "field 'mHeadView'"),
                R.id.head_view, "field 'mHeadView'");
        target.mGoodsView = (OrderDetailGoodsView) finder.castView((View) finder
                .findRequiredView(source, R.id.goods_view, "field 'mGoodsView'"),
                R.id.goods_view, "field 'mGoodsView'");
        target.mActionView = (OrderDetailActionView) finder.castView((View) finder
                .findRequiredView(source, R.id.action_view, "field 'mActionView'"),
                R.id.action_view, "field 'mActionView'");
    }

    @Override
    public void unbind(T target) {
        target.mToolbarTitle = null;
        target.mToolbar = null;
        target.mHeadView = null;
        target.mGoodsView = null;
        target.mActionView = null;
    }
}
