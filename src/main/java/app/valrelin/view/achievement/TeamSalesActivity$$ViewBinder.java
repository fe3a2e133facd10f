/*
 * Finds the toolbar, sales list and refresh layout by id in the given source, casts each to its
 * field type and stores it on TeamSalesActivity; unbind nulls the same three fields.
 */
package app.valrelin.view.achievement;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import app.valrelin.R;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TeamSalesActivity$$ViewBinder<T extends TeamSalesActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name when the id is absent, so the layout must
    // contain all three views.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.rcv_team_sales, "field 'rcvTeamSales'");
    target.rcvTeamSales = finder.castView(view, R.id.rcv_team_sales, "field 'rcvTeamSales'");
    view = finder.findRequiredView(source, R.id.srl_team_sales, "field 'srlTeamSales'");
    target.srlTeamSales = finder.castView(view, R.id.srl_team_sales, "field 'srlTeamSales'");
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.rcvTeamSales = null;
    target.srlTeamSales = null;
  }
}
