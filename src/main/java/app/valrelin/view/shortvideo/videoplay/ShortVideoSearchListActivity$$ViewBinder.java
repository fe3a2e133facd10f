/*
 * Connects ShortVideoSearchListActivity to its layout: bind looks up six views by id, casts them
 * into the activity's fields, and attaches click listeners to two more views that both call the
 * activity's onClcik. unbind clears the same six fields, and ButterKnife.unbind in the activity's
 * onDestroy reaches it.
 */
package app.valrelin.view.shortvideo.videoplay;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import app.valrelin.R;
import com.zhy.view.flowlayout.TagFlowLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sylarix.androidframe.customView.ClearEditText;

public class ShortVideoSearchListActivity$$ViewBinder<T extends ShortVideoSearchListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws when the id is absent from the source, and the quoted field name
    // goes into that error message; castView then casts the view to the field's declared type.
    target.titleSearchCet = finder.castView(finder.findRequiredView(source, R.id.title_search_cet, "field 'titleSearchCet'"), R.id.title_search_cet, "field 'titleSearchCet'");
    target.toolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.rcvShortVideoList = finder.castView(finder.findRequiredView(source, R.id.rcv_short_video_list, "field 'rcvShortVideoList'"), R.id.rcv_short_video_list, "field 'rcvShortVideoList'");
    target.srlShortVideoList = finder.castView(finder.findRequiredView(source, R.id.srl_short_video_list, "field 'srlShortVideoList'"), R.id.srl_short_video_list, "field 'srlShortVideoList'");
    target.searchFlowLayout = finder.castView(finder.findRequiredView(source, R.id.search_flow_layout, "field 'searchFlowLayout'"), R.id.search_flow_layout, "field 'searchFlowLayout'");
    target.llSearch = finder.castView(finder.findRequiredView(source, R.id.ll_search, "field 'llSearch'"), R.id.ll_search, "field 'llSearch'");
    ((View) finder.findRequiredView(source, R.id.iv_short_video_record_clear, "method 'onClcik'"))
        .setOnClickListener(new DebouncingOnClickListener() {
      // DebouncingOnClickListener ignores a click that follows too quickly after the previous one,
      // so a rapid double tap reaches onClcik once.
      @Override
      public void doClick(View view) {
        // Both listeners call the same method, which tells the two views apart by view id.
        target.onClcik(view);
      }
    });
    ((View) finder.findRequiredView(source, R.id.tv_short_video_cancel, "method 'onClcik'"))
        .setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClcik(view);
      }
    });
  }

  /**
   * Only the view fields are cleared; the click listeners set in bind stay on their views.
   */
  @Override
  public void unbind(T target) {
    target.titleSearchCet = null;
    target.toolbar = null;
    target.rcvShortVideoList = null;
    target.srlShortVideoList = null;
    target.searchFlowLayout = null;
    target.llSearch = null;
  }
}
