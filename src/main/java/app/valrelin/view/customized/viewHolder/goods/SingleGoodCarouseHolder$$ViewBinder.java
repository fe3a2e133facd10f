/*
 * Binds the holder's six view fields by id from the source view and casts each one to its field's
 * type. The goods_more row also gets a click listener that calls the holder's onViewClicked. bind
 * must run before the holder reads any of these fields. unbind sets all six fields back to null.
 */
package app.valrelin.view.customized.viewHolder.goods;

import android.view.View;

import app.valrelin.R;

public class SingleGoodCarouseHolder$$ViewBinder<T extends app.valrelin.view.customized.viewHolder.goods.SingleGoodCarouseHolder> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        // view is a scratch reference reused for each lookup. Each description string names the
        // target field so a failed required lookup can report which one it was.
        View view;
        view = finder.findRequiredView(source, R.id.modular_icon, "field 'modularIcon'");
        target.modularIcon = finder.castView(view, R.id.modular_icon, "field 'modularIcon'");
        view = finder.findRequiredView(source, R.id.modular_title, "field 'modularTitle'");
        target.modularTitle = finder.castView(view, R.id.modular_title, "field 'modularTitle'");
        view = finder.findRequiredView(source, R.id.more_btn, "field 'moreBtn'");
        target.moreBtn = finder.castView(view, R.id.more_btn, "field 'moreBtn'");
        // The goods_more lookup names both the field and the click method, because the same view
        // fills the field and carries the listener.
        view = finder.findRequiredView(source, R.id.goods_more, "field 'goodsMore' and method 'onViewClicked'");
        target.goodsMore = finder.castView(view, R.id.goods_more, "field 'goodsMore'");
        // The debouncing listener drops a click that arrives too soon after one it has just
        // handled, so onViewClicked is not run twice for one quick double tap.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View clickedView) {
                target.onViewClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
        target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
        view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
        target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
    }

    @Override
    public void unbind(T target) {
        // After unbind the holder no longer references any of these views.
        target.modularIcon = null;
        target.modularTitle = null;
        target.moreBtn = null;
        target.goodsMore = null;
        target.viewPager = null;
        target.indicator = null;
    }
}
