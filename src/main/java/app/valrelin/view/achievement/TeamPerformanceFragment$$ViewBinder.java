/*
 * Looks up the team ranking list and its refresh layout by id in TeamPerformanceFragment's layout
 * and assigns them to the fragment's package-private fields; unbind sets both back to null.
 */
package app.valrelin.view.achievement;

import android.support.v7.widget.RecyclerView;

import app.valrelin.R;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TeamPerformanceFragment$$ViewBinder<T extends TeamPerformanceFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails if the id is missing, naming the field in its message; the cast
        // then checks the view's type.
        target.rcvTeamPerformance = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.rcv_team_performance, "field 'rcvTeamPerformance'"), R.id.rcv_team_performance, "field 'rcvTeamPerformance'");
        target.slTeamPerformance = (SmartRefreshLayout) finder.castView(finder.findRequiredView(source, R.id.sl_team_performance, "field 'slTeamPerformance'"), R.id.sl_team_performance, "field 'slTeamPerformance'");
    }

    @Override
    public void unbind(T target) {
        target.rcvTeamPerformance = null;
        target.slTeamPerformance = null;
    }
}
