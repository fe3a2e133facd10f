/*
 * Wires the auto-reply screen's views to AutoReplyActivity for ButterKnife. bind looks up each
 * view by id in the source, casts it into the matching field of the target, and gives the
 * clickable ones a debouncing listener that forwards to target.onClick, which then branches on the
 * view id. unbind clears the same eight fields but leaves the click listeners on the views.
 */
package app.valrelin.view.send;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.valrelin.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class AutoReplyActivity$$ViewBinder<T extends AutoReplyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the inflated
    // layout, so every id used here must exist there; the text names the field and method for that
    // error message.
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.iv_auto_reply, "field 'ivAutoReply' and method 'onClick'");
    target.ivAutoReply = finder.castView(view, R.id.iv_auto_reply, "field 'ivAutoReply'");
    // DebouncingOnClickListener collapses rapid repeated taps, so one tap runs onClick once; all
    // six listeners in this method forward to the same target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_time_duration, "field 'tvTimeDuration' and method 'onClick'");
    target.tvTimeDuration = finder.castView(view, R.id.tv_time_duration, "field 'tvTimeDuration'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_time_duration2, "field 'tvTimeDuration2' and method 'onClick'");
    target.tvTimeDuration2 = finder.castView(view, R.id.tv_time_duration2, "field 'tvTimeDuration2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rlyt_time_duration2, "field 'rlytTimeDuration2'");
    target.rlytTimeDuration2 = finder.castView(view, R.id.rlyt_time_duration2, "field 'rlytTimeDuration2'");
    view = finder.findRequiredView(source, R.id.rlyt_add_timeduration, "field 'rlytAddTimeduration' and method 'onClick'");
    target.rlytAddTimeduration = finder.castView(view, R.id.rlyt_add_timeduration, "field 'rlytAddTimeduration'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_autoreply_content, "field 'tvAutoreplyContent'");
    target.tvAutoreplyContent = finder.castView(view, R.id.tv_autoreply_content, "field 'tvAutoreplyContent'");
    // These two containers get a click listener but no field, so unbind has nothing to clear for
    // them.
    view = finder.findRequiredView(source, R.id.rlyt_autoreply_content, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.llyt_time_duration2, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the fields are nulled; the listeners set in bind stay on the views and still reference
   * target.
   */
  @Override public void unbind(T target) {
    target.toolbarTitle = null;
    target.toolbar = null;
    target.ivAutoReply = null;
    target.tvTimeDuration = null;
    target.tvTimeDuration2 = null;
    target.rlytTimeDuration2 = null;
    target.rlytAddTimeduration = null;
    target.tvAutoreplyContent = null;
  }
}
