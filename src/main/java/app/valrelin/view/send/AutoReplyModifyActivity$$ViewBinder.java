/*
 * Binds the reply editor's views to AutoReplyModifyActivity: bind fills its four view fields by id
 * and gives only the toolbar's right text a debouncing click listener, which calls onViewClick.
 * unbind nulls the same four fields and leaves that listener on the view.
 */
package app.valrelin.view.send;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.valrelin.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class AutoReplyModifyActivity$$ViewBinder<T extends AutoReplyModifyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Fails with this description if toolbar_right_tv is absent from the layout; the debouncing
    // listener collapses rapid taps so one tap saves once.
    view = finder.findRequiredView(source, R.id.toolbar_right_tv, "field 'mToolbarRightTv' and method 'onViewClick'");
    target.mToolbarRightTv = finder.castView(view, R.id.toolbar_right_tv, "field 'mToolbarRightTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.add_reply_et, "field 'mAddReplyEt'");
    target.mAddReplyEt = finder.castView(view, R.id.add_reply_et, "field 'mAddReplyEt'");
    view = finder.findRequiredView(source, R.id.add_reply_tv, "field 'mAddReplyTv'");
    target.mAddReplyTv = finder.castView(view, R.id.add_reply_tv, "field 'mAddReplyTv'");
  }

  @Override public void unbind(T target) {
    target.mToolbarRightTv = null;
    target.mToolbar = null;
    target.mAddReplyEt = null;
    target.mAddReplyTv = null;
  }
}
