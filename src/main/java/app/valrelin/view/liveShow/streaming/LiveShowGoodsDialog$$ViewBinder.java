/*
 * Connects a LiveShowGoodsDialog to its content. bind stores modify_tv and goods_rv into the
 * dialog's fields and gives modify_tv a debouncing listener that calls onViewClicked. unbind
 * clears both fields.
 */
package app.valrelin.view.liveShow.streaming;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.valrelin.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class LiveShowGoodsDialog$$ViewBinder<T extends LiveShowGoodsDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // One lookup serves both the field assignment and the click listener for modify_tv.
        view = finder.findRequiredView(source, R.id.modify_tv, "field 'mModifyTv' and method 'onViewClicked'");
        target.mModifyTv = finder.castView(view, R.id.modify_tv, "field 'mModifyTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onViewClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.goods_rv, "field 'mGoodsRv'");
        target.mGoodsRv = finder.castView(view, R.id.goods_rv, "field 'mGoodsRv'");
    }

    @Override
    public void unbind(T target) {
        target.mModifyTv = null;
        target.mGoodsRv = null;
    }
}
