/*
 * Connects the customer search screen's views to its fields. bind looks up the search box, top
 * bar, list and refresh layout by id, casts each one and assigns it on the target, then sends
 * debounced taps on the cancel text to onViewClicked. The cancel view gets no field, so its lookup
 * message names only the method. unbind sets the four fields back to null.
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

public class CustomerSearchActivity$$ViewBinder<T extends CustomerSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mCustomerSearchCet = finder.castView((View) finder.findRequiredView(source, R.id.customer_search_cet, "field 'mCustomerSearchCet'"), R.id.customer_search_cet, "field 'mCustomerSearchCet'");
    target.mCustomerSearchTopLl = finder.castView((View) finder.findRequiredView(source, R.id.customer_search_top_ll, "field 'mCustomerSearchTopLl'"), R.id.customer_search_top_ll, "field 'mCustomerSearchTopLl'");
    target.mCustomerSearchRv = finder.castView((View) finder.findRequiredView(source, R.id.customer_search_rv, "field 'mCustomerSearchRv'"), R.id.customer_search_rv, "field 'mCustomerSearchRv'");
    target.mCustomerSearchSrl = finder.castView((View) finder.findRequiredView(source, R.id.customer_search_srl, "field 'mCustomerSearchSrl'"), R.id.customer_search_srl, "field 'mCustomerSearchSrl'");
    View view;
    // The lookup fails with the quoted description if the layout has no cancel view.
    view = finder.findRequiredView(source, R.id.customer_search_cancel_tv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mCustomerSearchCet = null;
    target.mCustomerSearchTopLl = null;
    target.mCustomerSearchRv = null;
    target.mCustomerSearchSrl = null;
  }
}
