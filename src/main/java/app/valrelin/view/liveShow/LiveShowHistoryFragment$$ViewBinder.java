/*
 * Binds the fragment's recycler view, refresh layout and divider view from the source by ID, and
 * nulls them on unbind. The divider is assigned as a plain View with no cast, while the other two
 * are cast to their field types.
 */
package app.valrelin.view.liveShow;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.valrelin.R;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LiveShowHistoryFragment$$ViewBinder<T extends app.valrelin.view.liveShow.LiveShowHistoryFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rcv_live, "field 'rcvLive'");
    target.rcvLive = finder.castView(view, R.id.rcv_live, "field 'rcvLive'");
    view = finder.findRequiredView(source, R.id.srl_live, "field 'srlLive'");
    target.srlLive = finder.castView(view, R.id.srl_live, "field 'srlLive'");
    view = finder.findRequiredView(source, R.id.view_devide, "field 'viewDevide'");
    target.viewDevide = view;
  }

  /**
   * Clears all three fields after the view is unbound.
   */
  @Override public void unbind(T target) {
    target.rcvLive = null;
    target.srlLive = null;
    target.viewDevide = null;
  }
}
