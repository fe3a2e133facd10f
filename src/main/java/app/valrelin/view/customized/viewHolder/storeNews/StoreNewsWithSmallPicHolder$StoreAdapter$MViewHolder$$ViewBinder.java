/*
 * Wires one row of the small-picture list. bind stores the picture, title, summary, divider,
 * show-more label and click area in the row holder, then attaches a listener that forwards taps on
 * the click area to the holder's onViewClicked. unbind clears the six view fields, while the
 * listener stays attached to the view.
 */
package app.valrelin.view.customized.viewHolder.storeNews;

import android.view.View;

import app.valrelin.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class StoreNewsWithSmallPicHolder$StoreAdapter$MViewHolder$$ViewBinder<T extends StoreNewsWithSmallPicHolder.StoreAdapter.MViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.pic_iv, "field 'picIv'");
        target.picIv = finder.castView(view, R.id.pic_iv, "field 'picIv'");
        view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
        target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
        view = finder.findRequiredView(source, R.id.content_tv, "field 'contentTv'");
        target.contentTv = finder.castView(view, R.id.content_tv, "field 'contentTv'");
        view = finder.findRequiredView(source, R.id.line, "field 'line'");
        target.line = view;
        view = finder.findRequiredView(source, R.id.tv_showmore, "field 'tvShowmore'");
        target.tvShowmore = finder.castView(view, R.id.tv_showmore, "field 'tvShowmore'");
        // The click area both fills a field and receives the listener; the quoted text names both
        // for the error raised when the id is missing.
        view = finder.findRequiredView(source, R.id.click_layout, "field 'clickLayout' and method 'onViewClicked'");
        target.clickLayout = view;
        // Taps pass through the debouncing listener before reaching onViewClicked, which reads the
        // row index from the click area's tag.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onViewClicked();
            }
        });
    }

    @Override public void unbind(T target) {
        target.picIv = null;
        target.titleTv = null;
        target.contentTv = null;
        target.line = null;
        target.tvShowmore = null;
        target.clickLayout = null;
    }
}
