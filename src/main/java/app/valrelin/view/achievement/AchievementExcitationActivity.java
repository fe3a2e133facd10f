/*
 * Shows the guider's commission tiers as a header and a vertical timeline of levels. The header
 * holds this month's sales, the reward earned and the distance to the next level. initContent sets
 * up the toolbar and list, then loadData fetches a single response that feeds both bindHeader and
 * bindLevelList. bindLevelList stores currentLevel, and the adapter reads that value to colour
 * each row as reached or not yet reached. A tips row is inserted at index 0, and rows alternate
 * sides of the timeline by position. The history button opens HistoryPerformanceActivity.
 */
package app.valrelin.view.achievement;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.api.ShopSupportApi;
import app.valrelin.base.DgBaseActivity;
import app.valrelin.core.AppConfig;
import app.valrelin.model.javabean.achievement.AchievementExcitationBean;
import app.valrelin.model.javabean.achievement.AchievementExcitationListBean;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.framework.v1.support.mvp.RequestView;
import com.sylarix.androidframe.lifecycle.LoadingSubscriber;
import com.sylarix.androidframe.lifecycle.RequestTransformers;
import com.sylarix.androidframe.utils.ResourceUtils;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class AchievementExcitationActivity extends DgBaseActivity implements RequestView {
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.achievement_rv)
    RecyclerView mAchievementRv;

    private AchievementExcitationAdapter mAdapter;
    /**
     * Level reached, shared with the adapter. bindLevelList sets it before setNewData, so the rows
     * bound afterwards compare against the new value; it stays 0 until data arrives.
     */
    private int currentLevel;

    /**
     * Always two decimals, e.g. 5 becomes "5.00" and 0.5 becomes "0.50".
     */
    private DecimalFormat mDecimalFormat = new DecimalFormat("0.00");

    @Override
    protected int getLayoutId() {
        return R.layout.activity_achievement_excitation;
    }

    @Override
    public void setupToolbar() {
        getStatusBarHelper().fitToolbar(mToolbar,false );
    }

    @Override
    protected void initContent() {
        setupToolbar();
        // The adapter must exist before loadData, because the result callbacks read mAdapter and
        // its header.
        setupRecyclerView();
        loadData();
    }

    private void setupRecyclerView() {
        setToolbarTitle(mToolbar, "业绩提成");

        mAchievementRv.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts empty. The header is attached now so bindHeader can later reach its
        // children through getHeaderLayout.
        mAdapter = new AchievementExcitationAdapter(null);

        // With no parent, the root's layout_* attributes are not applied when inflating.
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.header_achievement_excitation, null);
        mAdapter.setHeaderView(headerView);

        mAchievementRv.setAdapter(mAdapter);
    }

    /**
     * Wraps the callback-based API call in an Observable so the request is tied to the activity
     * lifecycle and shows the loading view. The subscriber's error callback is empty, so a failed request
     * leaves the header and list unfilled.
     */
    private void loadData() {
        Observable.unsafeCreate(new Observable.OnSubscribe<AchievementExcitationListBean>() {
            @Override
            public void call(Subscriber<? super AchievementExcitationListBean> subscriber) {
                subscribeExcitation(subscriber);
            }

            public void subscribeExcitation(final Subscriber<? super AchievementExcitationListBean> subscriber) {
                // onResult parses the JSON result into the list bean, then emits it and completes.
                // onError sends a bare Throwable, and errorCode is not forwarded.
                ShopSupportApi.getInstance().getGuiderArchiveExcitation(new ApiCallback(mContext, true) {
                    @Override
                    public void onResult(JsonResponse jsonResponse) throws Exception {
                        AchievementExcitationListBean bean = JsonUtils.getInstance().fromJson(jsonResponse.getResult(), AchievementExcitationListBean.class);
                        subscriber.onNext(bean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int errorCode) {
                        subscriber.onError(new Throwable());

                    }
                });

            }
        }).compose(RequestTransformers.<AchievementExcitationListBean>bindActivityWithLoadingShow((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext, (RequestView) mContext))
                .subscribe(new LoadingSubscriber((RequestView) mContext) {

                    @Override
                    public void _onNext(Object o) {
                        handleResult((AchievementExcitationListBean) o);
                    }

                    @Override
                    public void _onError(Throwable e) {

                    }

                    // One response drives both parts, and bindLevelList must set currentLevel
                    // before the rows are rebound.
                    public void handleResult(AchievementExcitationListBean o) {
                        bindHeader(o);
                        bindLevelList(o);
                    }
                });
    }

    /**
     * A null bean leaves the header untouched.
     */
    private void bindHeader(AchievementExcitationListBean bean) {
        if(bean == null) {
            return;
        }

        LinearLayout headerLayout = mAdapter.getHeaderLayout();

        TextView totalExcitationTv = (TextView) headerLayout.findViewById(R.id.total_excitation_tv);
        // A positive level shows the reward line and renders the month figure small and dark (14,
        // color_393939). Level 0 or below hides the reward line and renders the month figure large
        // and red (20, color_F25D56).
        if(bean.getCurrentLevelValue() <= 0) {
            totalExcitationTv.setVisibility(View.GONE);
        } else {
            totalExcitationTv.setVisibility(View.VISIBLE);
            // An empty reward string leaves the view's previous text in place.
            if (!StringUtils.isEmpty(bean.getTotalExcitationValue())) {
                totalExcitationTv.setText("获得奖励：¥" + bean.getTotalExcitationValue());
            }
        }

        TextView monthAchievementTv = (TextView) headerLayout.findViewById(R.id.month_achievement_tv);
        monthAchievementTv.setTextSize(bean.getCurrentLevelValue() > 0 ? 14 : 20);
        monthAchievementTv.setTextColor(ResourceUtils.getColor(bean.getCurrentLevelValue() > 0 ? R.color.color_393939 : R.color.color_F25D56));
        if (!StringUtils.isEmpty(bean.getThisMothArchiveValue())) {
            monthAchievementTv.setText("本月业绩：¥" + bean.getThisMothArchiveValue());
        }

        TextView nextLevelTv = (TextView) headerLayout.findViewById(R.id.next_level_tv);
        nextLevelTv.setTextSize(bean.getCurrentLevelValue() > 0 ? 12 : 15);
        // A missing or zero remaining amount counts as the top level. Otherwise, level 2 with
        // "300" remaining shows "(距离3级奖励还差：¥300)".
        if(StringUtils.isEmpty(bean.getNextLevelExcitaion()) || NumberUtils.toDouble(bean.getNextLevelExcitaion()) == 0) {
            nextLevelTv.setText("恭喜你，已达到最高等级奖励");
        } else {
            nextLevelTv.setText("(距离" + (bean.getCurrentLevelValue() + 1) + "级奖励还差：¥" + bean.getNextLevelExcitaion() + ")");
        }

        ImageView guiderHeaderIv = (ImageView) headerLayout.findViewById(R.id.guider_header_iv);
        String logo = bean.getLogo();
        // Falls back to the logged-in guider's stored logo when the response has none;
        // img_default_guider is passed along as the default image.
        if(StringUtils.isEmpty(logo)) {
            logo = AppConfig.getGuider().getGuiderLogo();
        }
        ImageLoader2.getInstance().displayImage(logo, R.drawable.img_default_guider, guiderHeaderIv);
    }


    /**
     * A null bean leaves currentLevel and the list unchanged.
     */
    private void bindLevelList(AchievementExcitationListBean bean) {
        if(bean == null) {
            return;
        }
        currentLevel = bean.getCurrentLevelValue();

        // The bean's list is modified in place, so it must be non-null for the add below.
        ArrayList<AchievementExcitationBean> levelList = bean.getLevelList();
        AchievementExcitationBean tipsBean = new AchievementExcitationBean();
        tipsBean.setLevelValue("0");
        tipsBean.setLevelTips("业绩奖励就在前方加油获取吧！");
        // The tips row becomes data position 0. bindItem shows its tips text as-is instead of the
        // threshold text, and its level of 0 marks it as reached whenever currentLevel is 0 or
        // more.
        levelList.add(0, tipsBean);
        mAdapter.setNewData(levelList);
    }

    @OnClick(R.id.history_btn)
    public void onViewClicked() {
        launchActivity(new Intent(this, HistoryPerformanceActivity.class), false);
    }

    /**
     * Renders one timeline row per entry. Levels above currentLevel get the grey oval and lines,
     * the others get red ones, and the level equal to currentLevel gets a filled circle with white
     * text.
     */
    private class AchievementExcitationAdapter extends BaseQuickAdapter<AchievementExcitationBean, BaseViewHolder> {

        public AchievementExcitationAdapter(@Nullable List<AchievementExcitationBean> data) {
            super(R.layout.item_achievement_excitation, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, AchievementExcitationBean item) {
            bindItem(helper, item);
        }

        protected void bindItem(BaseViewHolder holder, AchievementExcitationBean bean) {
            int adapterPosition = holder.getAdapterPosition();
            // Converts to a data index by removing the header. For example, adapter position 1 is
            // data position 0, the tips row.
            int position = adapterPosition - getHeaderLayoutCount();

            holder.setBackgroundRes(R.id.center_oval_v, bean.getLevelValue() > currentLevel ? R.drawable.big_nor : R.drawable.big_red);
            holder.setBackgroundColor(R.id.divide_line_top_v, ResourceUtils.getColor(bean.getLevelValue() > currentLevel ? R.color.color_dbdbdb : R.color.color_F25D56));
            holder.setBackgroundColor(R.id.divide_line_bottom_v, ResourceUtils.getColor(bean.getLevelValue() > currentLevel ? R.color.color_dbdbdb : R.color.color_F25D56));
            // Hides the lower connector on the last row. With the tips row plus three levels the
            // size is 4, so only position 3 loses it.
            holder.setVisible(R.id.divide_line_bottom_v, position != getData().size() - 1);

            StringBuilder tipBuilder = new StringBuilder();
            // For example, tips "5000" and percent "3" give "业绩达到¥5000\n(可获3.00%提成)".
            tipBuilder.append("业绩达到¥").append(bean.getLevelTips());
            if(!StringUtils.isEmpty(bean.getLevelExcitationPercentValueStr())) {
                tipBuilder.append("\n(可获").append(mDecimalFormat.format(NumberUtils.toDouble(bean.getLevelExcitationPercentValueStr()))).append("%提成)");
            }

            TextView leftLevelTv = holder.getView(R.id.left_level_tv);
            TextView leftLevelTipsTv = holder.getView(R.id.left_level_tips_tv);
            TextView rightLevelTv = holder.getView(R.id.right_level_tv);
            TextView rightLevelTipsTv = holder.getView(R.id.right_level_tips_tv);

            // even rows show the level on the right, odd rows on the left
            if(position % 2 == 0){
                // INVISIBLE rather than GONE keeps the unused side's space, so even and odd rows
                // share the same layout.
                leftLevelTv.setVisibility(View.INVISIBLE);
                leftLevelTipsTv.setVisibility(View.INVISIBLE);

                rightLevelTv.setVisibility(View.VISIBLE);
                rightLevelTipsTv.setVisibility(View.VISIBLE);
                rightLevelTv.setBackgroundResource(bean.getLevelValue() == currentLevel ? R.drawable.circle_solid : R.drawable.circle_border);
                rightLevelTv.setTextColor(ResourceUtils.getColor(bean.getLevelValue() == currentLevel ? R.color.white : R.color.color_F25D56));
                rightLevelTv.setText(String.valueOf(bean.getLevelValue()));
                // Position 0 is even, so the tips-row check is needed only in this branch.
                if(position == 0){
                    rightLevelTipsTv.setText(bean.getLevelTips());
                } else {
                    rightLevelTipsTv.setText(tipBuilder.toString());
                }

            } else {
                leftLevelTv.setVisibility(View.VISIBLE);
                leftLevelTipsTv.setVisibility(View.VISIBLE);

                rightLevelTv.setVisibility(View.INVISIBLE);
                rightLevelTipsTv.setVisibility(View.INVISIBLE);
                leftLevelTv.setBackgroundResource(bean.getLevelValue() == currentLevel ? R.drawable.circle_solid : R.drawable.circle_border);
                leftLevelTv.setTextColor(ResourceUtils.getColor(bean.getLevelValue() == currentLevel ? R.color.white : R.color.color_F25D56));
                leftLevelTv.setText(String.valueOf(bean.getLevelValue()));
                // Odd rows never hold the tips row, so they always show the threshold text.
                leftLevelTipsTv.setText(tipBuilder.toString());
            }

        }
    }
}
