/*
 * Wires one row of the titled news list. bind stores the picture, activity-status icon, title,
 * subtitle, divider, show-more label and click area in the row holder. It also routes taps on the
 * click area to onViewClicked through a debouncing listener. unbind clears all seven fields, while
 * the click listener stays attached to the view.
 */
package app.valrelin.view.customized.viewHolder.storeNews;

import android.view.View;

import app.valrelin.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class StoreNewsWithTitleHolder$StoreAdapter$MViewHolder$$ViewBinder<T extends StoreNewsWithTitleHolder.StoreAdapter.MViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pic_iv, "field 'picIv'");
    target.picIv = finder.castView(view, R.id.pic_iv, "field 'picIv'");
    view = finder.findRequiredView(source, R.id.activity_status_iv, "field 'activityStatusIv'");
    target.activityStatusIv = finder.castView(view, R.id.activity_status_iv, "field 'activityStatusIv'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.subtitle_tv, "field 'subtitleTv'");
    target.subtitleTv = finder.castView(view, R.id.subtitle_tv, "field 'subtitleTv'");
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.line = view;
    view = finder.findRequiredView(source, R.id.tv_showmore, "field 'tvShowmore'");
    target.tvShowmore = finder.castView(view, R.id.tv_showmore, "field 'tvShowmore'");
    // The click area both fills a field and receives the listener; the quoted text names both for
    // the error raised when the id is missing.
    view = finder.findRequiredView(source, R.id.click_layout, "field 'clickLayout' and method 'onViewClicked'");
    target.clickLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.picIv = null;
    target.activityStatusIv = null;
    target.titleTv = null;
    target.subtitleTv = null;
    target.line = null;
    target.tvShowmore = null;
    target.clickLayout = null;
  }
}
