/*
 * Connects the views of ShortVideoListActivity's layout to its fields: the search box, the search
 * row, the toolbar, the video grid and the refresh layout. The search row also gets a debouncing
 * click listener that forwards to the activity's onClick. Each lookup throws when its id is
 * missing from the layout. unbind sets all five fields to null, so they are usable only between
 * bind and unbind.
 */
package app.valrelin.view.shortvideo.videoplay;

import android.view.View;

import app.valrelin.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ShortVideoListActivity$$ViewBinder<T extends ShortVideoListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_search_cet, "field 'titleSearchCet'");
    target.titleSearchCet = finder.castView(view, R.id.title_search_cet, "field 'titleSearchCet'");
    // The search row is the one view here that is also clickable. Its listener ignores repeated
    // taps until its re-enable runs, and then calls target.onClick.
    view = finder.findRequiredView(source, R.id.ll_search_replace, "field 'llSearchReplace' and method 'onClick'");
    target.llSearchReplace = finder.castView(view, R.id.ll_search_replace, "field 'llSearchReplace'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.rcv_short_video_list, "field 'rcvShortVideoList'");
    target.rcvShortVideoList = finder.castView(view, R.id.rcv_short_video_list, "field 'rcvShortVideoList'");
    view = finder.findRequiredView(source, R.id.srl_short_video_list, "field 'srlShortVideoList'");
    target.srlShortVideoList = finder.castView(view, R.id.srl_short_video_list, "field 'srlShortVideoList'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the search row keeps its click listener.
    target.titleSearchCet = null;
    target.llSearchReplace = null;
    target.toolbar = null;
    target.rcvShortVideoList = null;
    target.srlShortVideoList = null;
  }
}
