/*
 * Looks up the offline order fragment's list and refresh-layout views by id and assigns them to
 * its fields; findRequiredView throws with the quoted field text when the layout lacks an id.
 */
package app.valrelin.view.order.orderList;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.valrelin.R;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrdersOfflineFragment$$ViewBinder<T extends OrdersOfflineFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
  }

  /**
   * Nulls both fields so no views are held once the fragment unbinds.
   */
  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
