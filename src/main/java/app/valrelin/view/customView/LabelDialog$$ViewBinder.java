/*
 * Binder used by LabelDialog's ButterKnife.bind call. bind finds the label view and the close icon
 * by id in the inflated source, assigns them to the target's fields and fails if either id is
 * missing. unbind clears both fields.
 */
package app.valrelin.view.customView;

import android.view.View;
import android.widget.ImageView;

import app.valrelin.R;

import butterknife.ButterKnife;

public class LabelDialog$$ViewBinder<T extends LabelDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.mMultiLabelView = finder.castView((View)finder.findRequiredView(source, R.id.labels_mlv, "field 'mMultiLabelView'"), R.id.labels_mlv, "field 'mMultiLabelView'");
    target.mIvClose = finder.castView((View)finder.findRequiredView(source, R.id.labels_close_iv, "field 'mIvClose'"), R.id.labels_close_iv, "field 'mIvClose'");
  }

  @Override public void unbind(T target) {
    target.mMultiLabelView = null;
    target.mIvClose = null;
  }
}
