/*
 * Binds the hot-news holder's six view fields by id from the source view. Five fields are cast to
 * their declared types. hotNewsBorderView is stored as a plain View with no cast. No click
 * listeners are set here. unbind sets every field back to null.
 */
package app.valrelin.view.customized.viewHolder.storeNews;

import android.view.View;

import app.valrelin.R;

public class StoreHotNewsHolder$$ViewBinder<T extends app.valrelin.view.customized.viewHolder.storeNews.StoreHotNewsHolder> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each description names the target field so a failed required lookup can report which one
        // it was.
        view = finder.findRequiredView(source, R.id.hot_news_border_tv, "field 'hotNewsBorderTv'");
        target.hotNewsBorderTv = finder.castView(view, R.id.hot_news_border_tv, "field 'hotNewsBorderTv'");
        view = finder.findRequiredView(source, R.id.hot_news_iv, "field 'hotNewsIv'");
        target.hotNewsIv = finder.castView(view, R.id.hot_news_iv, "field 'hotNewsIv'");
        view = finder.findRequiredView(source, R.id.hot_news_border_view, "field 'hotNewsBorderView'");
        // The field is typed View, so the found view is assigned directly without castView.
        target.hotNewsBorderView = view;
        view = finder.findRequiredView(source, R.id.hot_news_message_note_tv, "field 'hotNewsMessageNoteTv'");
        target.hotNewsMessageNoteTv = finder.castView(view, R.id.hot_news_message_note_tv, "field 'hotNewsMessageNoteTv'");
        view = finder.findRequiredView(source, R.id.rolling_carousel_news_view, "field 'rollingCarouselNewsView'");
        target.rollingCarouselNewsView = finder.castView(view, R.id.rolling_carousel_news_view, "field 'rollingCarouselNewsView'");
        view = finder.findRequiredView(source, R.id.hot_news_ll, "field 'hotNewsLl'");
        target.hotNewsLl = finder.castView(view, R.id.hot_news_ll, "field 'hotNewsLl'");
    }

    @Override
    public void unbind(T target) {
        // After unbind the holder no longer references any of these views.
        target.hotNewsBorderTv = null;
        target.hotNewsIv = null;
        target.hotNewsBorderView = null;
        target.hotNewsMessageNoteTv = null;
        target.rollingCarouselNewsView = null;
        target.hotNewsLl = null;
    }
}
