/*
 * Connects a CustomerLabelDeleteDialog to its layout. bind stores the label-name view in the
 * dialog's field and sends clicks on the cancel and confirm views to the dialog's onViewClicked
 * through debouncing listeners. unbind clears the stored field.
 */
package app.valrelin.view.customer.fcy;

import android.view.View;
import android.widget.TextView;

import app.valrelin.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class CustomerLabelDeleteDialog$$ViewBinder<T extends app.valrelin.view.customer.fcy.CustomerLabelDeleteDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is not in the dialog's layout,
    // so every id used here must exist there.
    view = finder.findRequiredView(source, R.id.label_name_tv, "field 'mLabelNameTv'");
    target.mLabelNameTv = finder.castView(view, R.id.label_name_tv, "field 'mLabelNameTv'");
    view = finder.findRequiredView(source, R.id.cancel_tv, "method 'onViewClicked'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.confirm_tv, "method 'onViewClicked'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field is cleared; the click listeners set in bind stay on the views.
    target.mLabelNameTv = null;
  }
}
