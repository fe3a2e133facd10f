/*
 * Binds the refresh layout and the recycler view of MainTabSubPageFragment by resource id, and
 * clears both fields again on unbind.
 */
package app.valrelin.view.homepage.maintab.child;

import android.view.View;

import app.valrelin.R;

import butterknife.ButterKnife;

public class MainTabSubPageFragment$$ViewBinder<T extends app.valrelin.view.homepage.maintab.child.MainTabSubPageFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the inflated layout, so both views must
    // exist in the fragment's layout.
    view = finder.findRequiredView(source, R.id.main_tab_subpage_srl, "field 'mSmartRefreshLayout'");
    target.mSmartRefreshLayout = finder.castView(view, R.id.main_tab_subpage_srl, "field 'mSmartRefreshLayout'");
    view = finder.findRequiredView(source, R.id.main_tab_subpage_rv, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.main_tab_subpage_rv, "field 'mRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the references to the destroyed views, so the fragment does not
    // keep them alive after unbind.
    target.mSmartRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
