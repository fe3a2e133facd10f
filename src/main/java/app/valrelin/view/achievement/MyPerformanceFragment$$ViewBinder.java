/*
 * Wires MyPerformanceFragment's ten view fields and sends taps from six views to its single
 * onClick(View), which switches on the view id. tvRankingNo2 is both a field and a click source,
 * so it is looked up once and used for both. Every listener is a DebouncingOnClickListener, which
 * drops further taps that arrive before the current one has been handled. unbind nulls the fields
 * only; the listeners stay attached to the views.
 */
package app.valrelin.view.achievement;

import android.view.View;

import app.valrelin.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MyPerformanceFragment$$ViewBinder<T extends MyPerformanceFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.tvMonthPerformance = finder.castView((View) finder.findRequiredView(source, R.id.tv_month_performance, "field 'tvMonthPerformance'"), R.id.tv_month_performance, "field 'tvMonthPerformance'");
        target.llShowPerformanceAward = finder.castView((View) finder.findRequiredView(source, R.id.ll_show_performance_award, "field 'llShowPerformanceAward'"), R.id.ll_show_performance_award, "field 'llShowPerformanceAward'");
        View view;
        // The description names both the field and the method, so a missing-view error mentions
        // both bindings.
        view = (View) finder.findRequiredView(source, R.id.tv_ranking_no2, "field 'tvRankingNo2' and method 'onClick'");
        target.tvRankingNo2 = finder.castView(view, R.id.tv_ranking_no2, "field 'tvRankingNo2'");
        // Debouncing keeps a rapid double tap from opening the ranking screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvMonthPerformance2 = finder.castView((View) finder.findRequiredView(source, R.id.tv_month_performance2, "field 'tvMonthPerformance2'"), R.id.tv_month_performance2, "field 'tvMonthPerformance2'");
        target.tvTodayPerformance2 = finder.castView((View) finder.findRequiredView(source, R.id.tv_today_performance2, "field 'tvTodayPerformance2'"), R.id.tv_today_performance2, "field 'tvTodayPerformance2'");
        target.performanceRewardMoneyTv = finder.castView((View) finder.findRequiredView(source, R.id.performance_reward_money_tv, "field 'performanceRewardMoneyTv'"), R.id.performance_reward_money_tv, "field 'performanceRewardMoneyTv'");
        target.performanceRewardLevelTipsTv = finder.castView((View) finder.findRequiredView(source, R.id.performance_reward_level_tips_tv, "field 'performanceRewardLevelTipsTv'"), R.id.performance_reward_level_tips_tv, "field 'performanceRewardLevelTipsTv'");
        target.llDefaultPerformance = finder.castView((View) finder.findRequiredView(source, R.id.ll_default_performance, "field 'llDefaultPerformance'"), R.id.ll_default_performance, "field 'llDefaultPerformance'");
        target.tvTodayPerformance = finder.castView((View) finder.findRequiredView(source, R.id.tv_today_performance, "field 'tvTodayPerformance'"), R.id.tv_today_performance, "field 'tvTodayPerformance'");
        // After this field, the remaining four ids get only a click binding and no field. Each
        // still must exist in the layout, or findRequiredView throws.
        target.llExcitation = finder.castView((View) finder.findRequiredView(source, R.id.ll_excitation, "field 'llExcitation'"), R.id.ll_excitation, "field 'llExcitation'");
        ((View) finder.findRequiredView(source, R.id.iv_ranking2, "method 'onClick'"))
                .setOnClickListener(new DebouncingOnClickListener() {
                    // Same dispatch as the other listeners: the fragment's onClick tells sources
                    // apart by v.getId().
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        ((View) finder.findRequiredView(source, R.id.performance_reward_tv, "method 'onClick'"))
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        ((View) finder.findRequiredView(source, R.id.tv_month_performance_head2, "method 'onClick'"))
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        ((View) finder.findRequiredView(source, R.id.tv_month_performance_head, "method 'onClick'"))
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        ((View) finder.findRequiredView(source, R.id.performance_rewards_rl, "method 'onClick'"))
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
    }

    @Override
    public void unbind(T target) {
        // Clears every bound field. The views keep their listeners, which hold the fragment, until
        // the views themselves are released.
        target.tvMonthPerformance = null;
        target.llShowPerformanceAward = null;
        target.tvRankingNo2 = null;
        target.tvMonthPerformance2 = null;
        target.tvTodayPerformance2 = null;
        target.performanceRewardMoneyTv = null;
        target.performanceRewardLevelTipsTv = null;
        target.llDefaultPerformance = null;
        target.tvTodayPerformance = null;
        target.llExcitation = null;
    }
}
