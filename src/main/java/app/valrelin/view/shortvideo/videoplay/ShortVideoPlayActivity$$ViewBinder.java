/*
 * Binds the activity's view fields from the inflated layout and routes clicks on the delete icon
 * to the activity's onClick, then clears the same fields on unbind. bind looks up each required
 * view by id and casts it to its field type; the quoted field names appear in the error raised
 * when a view is missing or of the wrong type. unbind nulls the five fields bind set, so the
 * activity must not touch them afterwards.
 */
package app.valrelin.view.shortvideo.videoplay;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.valrelin.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShortVideoPlayActivity$$ViewBinder<T extends ShortVideoPlayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.rcvShortVideo = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.rcv_short_video, "field 'rcvShortVideo'"), R.id.rcv_short_video, "field 'rcvShortVideo'");
    target.srlShortVideo = (SmartRefreshLayout) finder.castView(finder.findRequiredView(source, R.id.srl_short_video, "field 'srlShortVideo'"), R.id.srl_short_video, "field 'srlShortVideo'");
    target.toolbar = (Toolbar) finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.rlShortVideo = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.rl_short_video, "field 'rlShortVideo'"), R.id.rl_short_video, "field 'rlShortVideo'");
    // One lookup serves both the field and the click listener, so the same view instance gets
    // both.
    view = finder.findRequiredView(source, R.id.iv_short_video_delete, "field 'ivShortVideoDelete' and method 'onClick'");
    target.ivShortVideoDelete = (ImageView) finder.castView(view, R.id.iv_short_video_delete, "field 'ivShortVideoDelete'");
    // Clicks go through ButterKnife's debouncing listener before reaching target.onClick,
    // filtering rapid repeats.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.rcvShortVideo = null;
    target.srlShortVideo = null;
    target.toolbar = null;
    target.rlShortVideo = null;
    target.ivShortVideoDelete = null;
  }
}
