/*
 * Connects a CustomerLabelSearchActivity to its layout. bind finds the search field, top bar, list
 * and refresh layout and stores them in the activity's fields. It also wires the cancel view to
 * onViewClicked through a debouncing listener. unbind nulls the four fields but leaves the
 * listener in place.
 */
package app.valrelin.view.customer.fcy;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import app.valrelin.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sylarix.androidframe.customView.ClearEditText;

public class CustomerLabelSearchActivity$$ViewBinder<T extends app.valrelin.view.customer.fcy.CustomerLabelSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup names its target field, so a missing id in the activity layout reports which
    // field failed.
    view = finder.findRequiredView(source, R.id.label_search_cet, "field 'mLabelSearchCet'");
    target.mLabelSearchCet = finder.castView(view, R.id.label_search_cet, "field 'mLabelSearchCet'");
    view = finder.findRequiredView(source, R.id.label_search_top_ll, "field 'mLabelSearchTopLl'");
    target.mLabelSearchTopLl = finder.castView(view, R.id.label_search_top_ll, "field 'mLabelSearchTopLl'");
    view = finder.findRequiredView(source, R.id.label_search_rv, "field 'mLabelSearchRv'");
    target.mLabelSearchRv = finder.castView(view, R.id.label_search_rv, "field 'mLabelSearchRv'");
    view = finder.findRequiredView(source, R.id.label_search_srl, "field 'mLabelSearchSrl'");
    target.mLabelSearchSrl = finder.castView(view, R.id.label_search_srl, "field 'mLabelSearchSrl'");
    view = finder.findRequiredView(source, R.id.label_search_cancel_tv, "method 'onViewClicked'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, because the activity's handler takes no parameter.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mLabelSearchCet = null;
    target.mLabelSearchTopLl = null;
    target.mLabelSearchRv = null;
    target.mLabelSearchSrl = null;
  }
}
