/*
 * Connects a CustomerLabelEditDialog to its layout. bind finds the title, input, empty-hint and
 * confirm views, stores them in the dialog's fields, and sends clicks on confirm and cancel to the
 * dialog's onViewClicked through debouncing listeners, which drop rapid repeat taps. unbind nulls
 * the four fields.
 */
package app.valrelin.view.customer.fcy;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.valrelin.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class CustomerLabelEditDialog$$ViewBinder<T extends app.valrelin.view.customer.fcy.CustomerLabelEditDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.label_input_et, "field 'mLabelInputEt'");
    target.mLabelInputEt = finder.castView(view, R.id.label_input_et, "field 'mLabelInputEt'");
    view = finder.findRequiredView(source, R.id.empty_hint_tv, "field 'mEmptyHintTv'");
    target.mEmptyHintTv = finder.castView(view, R.id.empty_hint_tv, "field 'mEmptyHintTv'");
    // The confirm view is both a field and a click source, so one lookup feeds both the cast and
    // the listener.
    view = finder.findRequiredView(source, R.id.confirm_tv, "field 'mConfirmTv' and method 'onViewClicked'");
    target.mConfirmTv = finder.castView(view, R.id.confirm_tv, "field 'mConfirmTv'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cancel_tv, "method 'onViewClicked'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTitleTv = null;
    target.mLabelInputEt = null;
    target.mEmptyHintTv = null;
    // Only the fields are cleared; the listeners set in bind stay on the views.
    target.mConfirmTv = null;
  }
}
