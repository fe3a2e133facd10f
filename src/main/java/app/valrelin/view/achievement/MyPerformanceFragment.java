/*
 * Fetches the signed-in guider's performance figures when the fragment is lazily shown, posts the
 * parsed bean on EventBus for the host activity, and renders it. Data flows from loadPerformance
 * through the API callback wrapped in an Observable, then through the subscriber's postPerformance
 * into showPerformance. showPerformance picks one of two layouts from the stored
 * guide-achievement-ranking setting and shows or hides an incentive panel. Clicks open the ranking
 * or incentive screens, or show explanation dialogs through showTipDialog.
 */
package app.valrelin.view.achievement;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.api.ShopSupportApi;
import app.valrelin.base.DgBaseFragment;
import app.valrelin.core.AppConfig;
import app.valrelin.model.javabean.achievement.PerformanceAndCommissionBean;
import app.valrelin.nav.AppPreferences;
import app.valrelin.view.achievement.ranking.PerformanceRankingActivity;

import butterknife.Bind;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.lifecycle.LoadingSubscriber;
import com.sylarix.androidframe.lifecycle.RequestTransformers;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;

/**
 * 我的业绩页面
 *
 */

public class MyPerformanceFragment extends DgBaseFragment {

    @Bind(R.id.tv_month_performance)
    TextView tvMonthPerformance;
    @Bind(R.id.ll_show_performance_award)
    LinearLayout llShowPerformanceAward;
    @Bind(R.id.tv_ranking_no2)
    TextView tvRankingNo2;
    @Bind(R.id.tv_month_performance2)
    TextView tvMonthPerformance2;
    @Bind(R.id.tv_today_performance2)
    TextView tvTodayPerformance2;
    @Bind(R.id.performance_reward_money_tv)
    TextView performanceRewardMoneyTv;
    @Bind(R.id.performance_reward_level_tips_tv)
    TextView performanceRewardLevelTipsTv;
    @Bind(R.id.ll_default_performance)
    LinearLayout llDefaultPerformance;
    @Bind(R.id.tv_today_performance)
    TextView tvTodayPerformance;
    @Bind(R.id.ll_excitation)
    LinearLayout llExcitation;

    private int count = 0;
    /**
     * Holds the most recently parsed response; it is written in the API callback before the bean
     * is emitted.
     */
    private PerformanceAndCommissionBean performanceBean;
    /**
     * Always prints two decimals and no grouping: 1234.5 becomes "1234.50", and 0 becomes "0.00".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("0.00");

    @Override
    protected void initViews() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_performance;
    }

    @Override
    protected void lazyLoad() {
        // Data is requested only from here, so nothing loads until the base fragment triggers its
        // lazy load.
        loadPerformance();
    }

    /**
     * 获取个人业绩信息
     *
     */
    private void loadPerformance() {
        // Read once and captured as final, so the callback uses the id current when the request
        // started.
        final int guiderId = AppConfig.UserSession.getGuiderId();
        // Wraps the callback API in an Observable so the activity-lifecycle transformer and
        // LoadingSubscriber can apply. The compose step casts hostActivity to RxAppCompatActivity,
        // so a host of any other type throws ClassCastException.
        Observable.create(new Observable.OnSubscribe() {
            @Override
            public void call(Object o) {
                fetchPerformance((Subscriber<? super PerformanceAndCommissionBean>) o);
            }

            public void fetchPerformance(final Subscriber<? super PerformanceAndCommissionBean> subscriber) {
                ShopSupportApi.getInstance().getNewGuiderArchiveInfo(guiderId, new ApiCallback(hostActivity) {
                    @Override
                    public void onResult(JsonResponse jsonResponse) {
                        // On success the subscriber gets exactly one onNext followed by
                        // onCompleted.
                        performanceBean = JsonUtils.getInstance().fromJson(jsonResponse.getResult(), PerformanceAndCommissionBean.class);
                        subscriber.onNext(performanceBean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int i) {
                        // The error code is discarded. Every failure reaches _onError as a plain
                        // Throwable.
                        subscriber.onError(new Throwable());
                    }
                });
            }
        }).compose(RequestTransformers.bindActivityLifecycle((com.trello.rxlifecycle.components.support.RxAppCompatActivity) hostActivity))
                .subscribe(new LoadingSubscriber(this) {
                    @Override
                    public void _onNext(Object o) {
                        postPerformance((PerformanceAndCommissionBean) o);
                    }

                    // Posting comes first, so the host activity's pmsType is set before the views
                    // are filled.
                    public void postPerformance(PerformanceAndCommissionBean data) {
                        EventBus.getDefault().post(data);
                        showPerformance(data);
                    }

                    @Override
                    public void _onError(Throwable e) {
                        // Any failure shows the network-error toast and leaves the views as the
                        // layout defines them.
                        ToastUtils.showNetError(getActivity());
                    }
                });

    }

    private void showPerformance(PerformanceAndCommissionBean bean) {
        // A setting of 0 selects the plain layout; any other value selects the ranking layout.
        if (AppPreferences.getGuideAchievementRanking() == 0) {
            llDefaultPerformance.setVisibility(View.GONE);
            llShowPerformanceAward.setVisibility(View.VISIBLE);
            // Renders "¥" at 20dp followed by the amount at 25dp. For example, a monthSale of 98.6
            // becomes "¥98.60 ".
            tvMonthPerformance.setText(new SpanUtils().append((CharSequence) "¥")
                    .setFontSize(20, true).append((CharSequence) String.format("%s ",decimalFormat.format(bean.getMonthSale())))
                    .setFontSize(25, true).create());

            tvTodayPerformance.setText(new SpanUtils().append((CharSequence) "¥")
                    .setFontSize(20, true).append((CharSequence) String.format("%s ",decimalFormat.format(bean.getDaySale())))
                    .setFontSize(25, true).create());
        } else {
            llDefaultPerformance.setVisibility(View.VISIBLE);
            llShowPerformanceAward.setVisibility(View.GONE);

            // A rank is shown only for a positive month sale. For example, 0 or a negative figure
            // shows "暂无" at 15sp, while 150.0 with ranking 3 shows "3" at 30sp.
            if (bean.getMonthSale() > 0) {
                tvRankingNo2.setTextSize(30);
                tvRankingNo2.setText(String.format("%d", bean.getRanking()));
            } else {
                tvRankingNo2.setTextSize(15);
                tvRankingNo2.setText("暂无");
            }

            tvMonthPerformance2.setText(new SpanUtils().append((CharSequence) "¥")
                    .setFontSize(20, true).append((CharSequence) String.format("%s ",decimalFormat.format(bean.getMonthSale())))
                    .setFontSize(25, true).create());

            tvTodayPerformance2.setText(new SpanUtils().append((CharSequence) "¥")
                    .setFontSize(20, true).append((CharSequence) String.format("%s ",decimalFormat.format(bean.getDaySale())))
                    .setFontSize(25, true).create());
        }

        //显示业绩激励
        if (bean.getIsOpenExcitation() == 1) {
            // The incentive panel appears only when getIsOpenExcitation returns 1.
            llExcitation.setVisibility(View.VISIBLE);

            // Below the max level, the tip names the next level and the remaining amount; for
            // example, level 2 with 300 to go gives "距离3级奖励还差¥300.00". At or above the max level,
            // the congratulation text is shown instead.
            String showTips = bean.getCurrentLevelValue() < bean.getMaxVIPLevel() ?
                    "距离" + (bean.getCurrentLevelValue() + 1) + "级奖励还差¥" +
                            decimalFormat.format(bean.getNextLevelExcitaion()) : "恭喜你！已达到最高等级";
            performanceRewardLevelTipsTv.setText(showTips);

            // Unlike the sales amounts, the incentive total has no trailing space.
            performanceRewardMoneyTv.setText(new SpanUtils()
                    .append((CharSequence) "¥").setFontSize(20, true)
                    .append((CharSequence) String.format("%s", decimalFormat.format(bean.getTotalExcitationValue())))
                    .setFontSize(25, true)
                    .create());
        } else {
            llExcitation.setVisibility(View.GONE);
        }
    }

    /**
     * The six ids here match the click bindings set up by the view binder.
     */
    @OnClick({R.id.iv_ranking2, R.id.performance_reward_tv, R.id.tv_month_performance_head2, R.id.tv_ranking_no2,
            R.id.tv_month_performance_head, R.id.performance_rewards_rl})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ranking_no2:
            case R.id.iv_ranking2:
                // With the ranking setting at 0 the ranking views ignore taps. The check comes
                // before the analytics event, so no event is recorded for those taps.
                if (AppPreferences.getGuideAchievementRanking() == 0) {
                    return;
                }

                // Records a Umeng analytics event under this key before the ranking screen opens.
                MobclickAgent.onEvent(getActivity(), "MyPerformanceEvent");
                openActivity(new Intent(getActivity(), PerformanceRankingActivity.class),false);
                break;
            case R.id.performance_reward_tv:
                MobclickAgent.onEvent(getActivity(), "MyPerformancePerformanceIncentivesEvent");
                showTipDialog("本月业绩达到一定的金额可获得相应比例的提成");
                break;

            // Opens the incentive screen without recording an analytics event.
            case R.id.performance_rewards_rl:
                openActivity(new Intent(getActivity(), AchievementExcitationActivity.class),false);
                break;
            case R.id.tv_month_performance_head:
            case R.id.tv_month_performance_head2:
                showTipDialog("顾客付款即可获得业绩，退款成功将会在当月进行业绩的扣减，如果扣减业绩大于获得业绩，则业绩会为负数。");
                break;
        }
    }

    /**
     * Shows a one-button alert whose message is set through setTitle. The OK listener is attached
     * after show and simply dismisses the dialog.
     */
    private void showTipDialog(String msg) {
        final TipDialog tipDialog = new TipDialog(getActivity(), TipDialog.TYPE_ALERT);
        tipDialog.setOkText("我知道了");
        tipDialog.setTitle(msg);
        tipDialog.show();
        tipDialog.setListener(new TipDialog.OnOkClickListener() {
            @Override
            public void onOkClick(View v) {
                tipDialog.dismiss();
            }
        });
    }
}
