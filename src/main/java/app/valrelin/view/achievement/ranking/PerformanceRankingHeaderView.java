/*
 * Header row for a performance ranking list. It shows the first guider of a rank result, or a
 * no-rank message when there is nothing to rank, plus a range label whose taps go to a listener.
 * The constructor inflates its layout into itself, binds the fields and shows the range label only
 * when the signed-in guider's type is 0. Callers set the pmsType and range text and then call
 * setData. After releaseViews the bound fields are null, so the setters and the click handler must
 * not run again.
 */
package app.valrelin.view.achievement.ranking;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.core.AppConfig;
import app.valrelin.model.javabean.achievement.AchievementRankBean;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.number.NumberUtils;

public class PerformanceRankingHeaderView extends LinearLayout {

    private RankingHeaderListener listener;
    @Bind(R.id.head_iv)
    ImageView mHeadIv;
    @Bind(R.id.guider_name_tv)
    TextView mGuiderNameTv;
    @Bind(R.id.store_name_tv)
    TextView mStoreNameTv;
    @Bind(R.id.performance_tv)
    TextView mPerformanceTv;
    @Bind(R.id.info_cl)
    ConstraintLayout mInfoCl;
    @Bind(R.id.no_rank_tv)
    TextView mNoRankTv;
    @Bind(R.id.range_tv)
    TextView mRangeTv;
    /**
     * Stays null until setPmsType is called; it is passed unchanged to the listener on each range
     * tap.
     */
    private String pmsType;
    /**
     * Controls whether the store name shows: it appears only when the count is above 1.
     */
    private int storeCount;

    public PerformanceRankingHeaderView(Context context, int storeCount, @NonNull RankingHeaderListener listener) {
        super(context);
        this.storeCount = storeCount;
        this.listener = listener;
        // Full width and content height are set before inflation, so the header fills a list row
        // horizontally.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        inflate(context, R.layout.view_performance_ranking_header, this);
        // Binding has to follow inflate, because the ids are looked up among the children it just
        // added; the next line needs mRangeTv, which is set here.
        ButterKnife.bind(this);
        mRangeTv.setVisibility(AppConfig.getGuider().getGuiderType() == 0 ? VISIBLE : GONE);
    }

    public void releaseViews() {
        ButterKnife.unbind(this);
    }

    public void setPmsType(String pmsType) {
        this.pmsType = pmsType;
    }

    public void setData(AchievementRankBean rankBean) {
        // Any one of three cases shows the no-rank message: no bean, a current range that converts
        // to 0, or an empty guider list.
        if (rankBean == null || NumberUtils.toInt(rankBean.getCurrentRange()) == 0
                || CollectionUtils.isEmpty(rankBean.getGuiderRangeList())) {
            mInfoCl.setVisibility(GONE);
            mNoRankTv.setVisibility(VISIBLE);
        } else {
            mInfoCl.setVisibility(VISIBLE);
            mNoRankTv.setVisibility(GONE);
            // Only the first entry of the list is displayed; the rest of the list is ignored here.
            AchievementRankBean.GuiderRankBean guiderRangeList = rankBean.getGuiderRangeList().get(0);
            ImageLoader2.getInstance().displayImage(guiderRangeList.getGuiderLogo(), R.drawable.img_default_guider, mHeadIv);
            mGuiderNameTv.setText(guiderRangeList.getGuiderName());
            // For example, storeCount 1 hides the store name and storeCount 3 shows it.
            if (storeCount > 1) {
                mStoreNameTv.setVisibility(VISIBLE);
                mStoreNameTv.setText(guiderRangeList.getStoreName());
            } else {
                mStoreNameTv.setVisibility(GONE);
            }
            // The amount is placed after a yen sign as text, so a sale money of 1280.5 shows as
            // ¥1280.5.
            mPerformanceTv.setText(String.format("¥%s", guiderRangeList.getGuiderSaleMoney()));
        }
    }

    public void setRangeText(String rangeText) {
        mRangeTv.setText(rangeText);
    }

    @OnClick(R.id.range_tv)
    public void onViewClicked() {
        // Gives the listener the label as the anchor view, together with the last pmsType that was
        // set.
        listener.onRangeClicked(mRangeTv, pmsType);
    }
}
