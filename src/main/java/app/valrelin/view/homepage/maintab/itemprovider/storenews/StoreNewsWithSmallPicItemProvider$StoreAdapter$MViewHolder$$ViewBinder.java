/*
 * Binds MViewHolder's view fields by id from the item layout, and sends debounced taps on
 * click_layout to onViewClicked. unbind clears the same fields again.
 */
package app.valrelin.view.homepage.maintab.itemprovider.storenews;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.valrelin.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Generic over T, so it binds MViewHolder or any subclass of it.
 */
public class StoreNewsWithSmallPicItemProvider$StoreAdapter$MViewHolder$$ViewBinder<T extends StoreNewsWithSmallPicItemProvider.StoreAdapter.MViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // A single local variable is reused for each lookup before it is cast and assigned.
        View view;
        // findRequiredView throws if the id is missing from the layout. The quoted string names
        // the field in that error message.
        view = finder.findRequiredView(source, R.id.pic_iv, "field 'picIv'");
        // castView casts the found view to the field's declared type, here ImageView.
        target.picIv = finder.castView(view, R.id.pic_iv, "field 'picIv'");
        view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
        target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
        view = finder.findRequiredView(source, R.id.content_tv, "field 'contentTv'");
        target.contentTv = finder.castView(view, R.id.content_tv, "field 'contentTv'");
        // line is declared as a plain View, so it is assigned without a cast.
        view = finder.findRequiredView(source, R.id.line, "field 'line'");
        target.line = view;
        view = finder.findRequiredView(source, R.id.tv_showmore, "field 'tvShowmore'");
        target.tvShowmore = finder.castView(view, R.id.tv_showmore, "field 'tvShowmore'");
        view = finder.findRequiredView(source, R.id.click_layout, "field 'clickLayout' and method 'onViewClicked'");
        target.clickLayout = view;
        // DebouncingOnClickListener drops repeated taps that come in quick succession before
        // passing one to doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                // onViewClicked reads the tag set by bindPosition, so a bind must come before any
                // tap.
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the click listener stays attached to the view.
        target.picIv = null;
        target.titleTv = null;
        target.contentTv = null;
        target.line = null;
        target.tvShowmore = null;
        target.clickLayout = null;
    }
}
