/*
 * Binds TextForGroupMsgActivity's toolbar, send button, content editor and remaining-count views
 * by id, and sends taps on the send button to onClick(v) through a debouncing listener. unbind
 * clears all four fields.
 */
package app.valrelin.view.send;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.valrelin.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class TextForGroupMsgActivity$$ViewBinder<T extends TextForGroupMsgActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.mToolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
    // The send button is looked up once: the same view is stored in mToolbarRightTv and given the
    // click listener.
    View view = (View) finder.findRequiredView(source, R.id.toolbar_right_tv, "field 'mToolbarRightTv' and method 'onClick'");
    target.mToolbarRightTv = (TextView) finder.castView(view, R.id.toolbar_right_tv, "field 'mToolbarRightTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    target.mEtContent = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_content, "field 'mEtContent'"), R.id.et_content, "field 'mEtContent'");
    target.mTvNumber = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_number, "field 'mTvNumber'"), R.id.tv_number, "field 'mTvNumber'");
  }

  /**
   * Only the fields are cleared; the send button keeps its listener.
   */
  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mToolbarRightTv = null;
    target.mEtContent = null;
    target.mTvNumber = null;
  }
}
