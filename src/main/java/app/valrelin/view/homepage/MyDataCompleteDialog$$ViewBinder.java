/*
 * Attaches MyDataCompleteDialog's two fields and its click handler to the dialog layout. bind
 * stores the go-complete text and the percent image in their fields. It routes clicks on the
 * go-complete text, the close icon and the cancel text through debouncing listeners to
 * onViewClick, and unbind clears the two fields.
 */
package app.valrelin.view.homepage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.valrelin.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MyDataCompleteDialog$$ViewBinder<T extends MyDataCompleteDialog> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.go_complete_tv, "field 'goCompleteTv' and method 'onViewClick'");
    target.goCompleteTv = finder.castView(view, R.id.go_complete_tv, "field 'goCompleteTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_card_complete_percent, "field 'mIvCardCompletePercent'");
    target.mIvCardCompletePercent = finder.castView(view, R.id.iv_card_complete_percent, "field 'mIvCardCompletePercent'");
    // The close and cancel views are looked up only to receive a listener. No field holds them, so
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.dialog_close_iv, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cancel_tv, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.goCompleteTv = null;
    target.mIvCardCompletePercent = null;
  }
}
