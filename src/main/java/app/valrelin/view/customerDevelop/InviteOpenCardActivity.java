/*
 * Lists open-card invitation records with pull-to-refresh and load-more, shows a reward summary
 * above the list, and lets the guider share an invitation link. initView sets up the toolbar, the
 * refresh layout with its adapter, and a throttled share button. Each load goes through loadData
 * to the presenter, which replies through showOpenCardList or showOpenCardFailed. Every non-null
 * response is kept in inviteCardBean, which both updateRewardView and shareInvitation read, so
 * sharing does nothing until a response has arrived. Pull-to-refresh is disabled during a
 * load-more and re-enabled by either callback.
 */
package app.valrelin.view.customerDevelop;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.base.DgBaseMvpActivity;
import app.valrelin.core.AppConfig;
import app.valrelin.helper.ShareHelper;
import app.valrelin.model.javabean.customerDevelop.InviteOpenCardBean;
import app.valrelin.model.urlparam.UrlParamBuilder;
import app.valrelin.nav.AppNavigator;
import app.valrelin.nav.SharePlatforms;
import app.valrelin.presenter.GuiderDisplayHelper;
import app.valrelin.view.poster.PosterDialog;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.jakewharton.rxbinding.view.RxView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.framework.v1.support.MvpPresenter;

import java.util.concurrent.TimeUnit;

import moncity.umengcenter.share.Platform;
import moncity.umengcenter.share.PosterShareInfo;
import moncity.umengcenter.share.ShareListener;
import moncity.umengcenter.share.dialog.ShareDialog;

import rx.functions.Action1;

public class InviteOpenCardActivity extends DgBaseMvpActivity implements OpenCardContract.View2 {
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.invite_open_card_btn)
    TextView inviteOpenCardBtn;
    @Bind(R.id.success_invite_tv)
    TextView successInviteTv;
    /**
     * Inflated at most once, in updateRewardView. The inflated layout and its two text views are
     * kept in the fields below.
     */
    @Bind(R.id.viewstub_llyt_head)
    ViewStub mViewstub;
    /**
     * Stays null until the reward header is first inflated.
     */
    private TextView inviteTotalTv;
    private TextView rewardAmountTv;
    @Bind(R.id.invite_record_ry)
    RecyclerView mRecyclerView;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    private OpenCardRecordAdapter adapter;
    /**
     * Built once in initRefreshLayout with its own text and image, and shown only after a response
     * or failure enables it on the adapter.
     */
    private View emptyView;
    private LinearLayout rewardLayout;

    /**
     * Holds the latest non-null list response; it is null before the first one arrives.
     */
    private InviteOpenCardBean inviteCardBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_open_card_record;
    }

    @Override
    @NonNull
    public MvpPresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    public void initToolbar() {
        getToolbarHelper().setToolbar(mToolbar, true);
    }

    @Override
    protected void initView() {
        initToolbar();
        initToolbarTitle();
        initRefreshLayout();
        bindClicks();
    }

    private void initToolbarTitle() {
        setupToolbar(mToolbar, "邀请开卡记录");
    }

    private void initRefreshLayout() {
        mRefreshLayout.autoRefresh();
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                loadData(true);
            }
        });

        adapter = new OpenCardRecordAdapter(R.layout.item_invite_open_card_record);
        adapter.openLoadAnimation();
        // The empty view is prepared here, but isUseEmpty(false) keeps it hidden until the first
        // result or failure switches it on, so it does not show during the initial load.
        emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view_liveshow_default, null);
        TextView tv = (TextView) emptyView.findViewById(R.id.empty_view_tv);
        tv.setText("当前暂无开卡记录～");
        ImageView imageView = (ImageView) emptyView.findViewById(R.id.empty_view_iv);
        imageView.setImageResource(R.drawable.empty_image_article);
        adapter.setEmptyView(emptyView);
        adapter.isUseEmpty(false);
        adapter.setLoadMoreView(new SimpleLoadMoreView());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Pull-to-refresh is disabled while a page loads so that a refresh cannot run
                // alongside it. Both showOpenCardList and showOpenCardFailed turn it back on.
                mRefreshLayout.setEnableRefresh(false);
                loadData(false);
            }
        }, mRecyclerView);

    }

    private void bindClicks() {
        // throttleFirst passes only the first click in each one-second window, so a quick double
        // tap opens a single share dialog.
        RxView.clicks(inviteOpenCardBtn)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        shareInvitation();
                    }
                });
    }

    /**
     * Opens the share dialog for the invitation link; it does nothing until
     * a list response has stored inviteCardBean.
     */
    public void shareInvitation() {
        if (inviteCardBean == null) {
            return;
        }
        // 导购缺少信息
        if (AppConfig.isGuiderProfileIncomplete()) {
            AppNavigator.openModifyGuiderInfo(this);
            return;
        }

        // Sharing stops with a toast when the business logo is empty, because the logo becomes the
        // share image below.
        if (StringUtils.isEmpty(AppConfig.guider.getBusinessLogo())) {
            showToast("品牌商Logo为空");
            return;
        }


        final PosterShareInfo shareInfo = new PosterShareInfo();
        // The title joins the guider's display name with the VIP label from AppConfig.
        shareInfo.setTitle(GuiderDisplayHelper.getGuiderDisplayName() + "邀请您加入" + AppConfig.getVipLabel());
        shareInfo.setContent("现在开卡即可享受" + AppConfig.getVipLabel() + "权益");
        shareInfo.setImageUrl(AppConfig.guider.getBusinessLogo());
        String url = inviteCardBean.getShareUrl();
        // The response's share URL is passed through UrlParamBuilder.completeUrl before it becomes
        // the link.
        url = UrlParamBuilder.completeUrl(url, false);
        shareInfo.setLinkUrl(url);
        shareInfo.setType(2);

        ShareDialog shareDialog = new ShareDialog(mContext);
        // Concatenating with an empty string turns the reward amount into text whatever its type.
        String amount = inviteCardBean.getInviteOpenCardRewardAmount() + "";

        shareDialog.setStyle(2);
        // When the response has no reward, the reward title is blanked and the subtitle falls back
        // to a fixed line. The amount is set in either case.
        shareDialog.setRewardTitle(inviteCardBean.getIsInviteOpenCardReward() ? inviteCardBean.getInviteOpenCardRewardAmountTitle() : "");
        String inviteOpenCardRewardAmountSubTitle = "邀请顾客开卡促进顾客长期消费，可获得更多佣金";
        shareDialog.setRewardSubTitle(inviteCardBean.getIsInviteOpenCardReward() ? inviteCardBean.getInviteOpenCardRewardAmountSubTitle() : inviteOpenCardRewardAmountSubTitle);
        shareDialog.setRewardAmount(amount);

        ShareHelper.sharePlatforms(mContext, shareInfo, SharePlatforms.getPlatformsByCodeDefault(8), shareDialog, new ShareListener() {
            @Override
            public void onShare(int i, Platform platform) {
                // Callback code 8 opens a poster dialog with the same share info, and code 3 only
                // shows a copied-link toast; other codes do nothing here.
                if (i == 8) {
                    PosterDialog posterDialog = new PosterDialog(InviteOpenCardActivity.this.mContext);
                    posterDialog.checkPermissionAndShow(shareInfo, PosterDialog.TYPE_GOODS);
                } else if (i == 3) {
                    showToast("链接已复制");
                }
            }
        });
    }

    public void loadData(boolean isRefresh) {
        ((InviteOpenCardPresenter) getPresenter()).requestOpenCards(isRefresh);
    }


    @NonNull
    public InviteOpenCardPresenter buildPresenter() {
        return new InviteOpenCardPresenter(this);
    }

    @Override
    public void showOpenCardList(boolean isRefresh, InviteOpenCardBean bean) {
        // Refresh is re-enabled and the spinner stopped before the null check, so even a null
        // response ends the loading state.
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        // From the first result on, the adapter may show its empty view when it has no rows.
        adapter.isUseEmpty(true);
        if (bean == null) {
            return;
        }
        this.inviteCardBean = bean;
        updateRewardView(bean);
        // Whether rows show their reward part follows the response's reward flag, applied before
        // the new rows are bound.
        adapter.setShowReward(bean.getIsInviteOpenCardReward());
        if (isRefresh) {
            adapter.setNewData(bean.getRecordList());
        } else {
            adapter.addData(bean.getRecordList());
        }
        // The total arrives as text and is converted with NumberUtils.toInt before it reaches the
        // base-class paging helper.
        updateLoadMore(isRefresh, adapter, NumberUtils.toInt(bean.getTotal()), ((InviteOpenCardPresenter) getPresenter()).getPageSize());

    }


    public void updateRewardView(InviteOpenCardBean bean) {
        // Chooses among three cases. A zero total with no records hides the summary text. A
        // reward-enabled response shows the detail label and the reward header with total and
        // amount. Otherwise the tips text is shown if present and any inflated reward header is
        // hidden. For example, total "0" with an empty list takes the first case even when the
        // reward flag is true.
        if (NumberUtils.toInt(bean.getTotal()) == 0 && CollectionUtils.isEmpty(bean.getRecordList())) {
            successInviteTv.setVisibility(View.GONE);
        } else if (bean.getIsInviteOpenCardReward()) {
            successInviteTv.setVisibility(View.VISIBLE);
            successInviteTv.setText("开卡明细");
            // A ViewStub can be inflated only once, so the result and its text views are cached
            // and reused on later responses.
            if (rewardLayout == null && mViewstub != null) {
                rewardLayout = (LinearLayout) mViewstub.inflate();
                inviteTotalTv = (TextView) rewardLayout.findViewById(R.id.tv_invite_total);
                rewardAmountTv = (TextView) rewardLayout.findViewById(R.id.tv_reward_amount);
            }
            rewardLayout.setVisibility(View.VISIBLE);
            // The total is shown as the returned text, not the integer used for the checks above.
            inviteTotalTv.setText(bean.getTotal());
            rewardAmountTv.setText(bean.getTotalInviteOpenCardRewardAmount());

        } else {
            if (StringUtils.isNotEmpty(bean.getTotalTips())) {
                successInviteTv.setVisibility(View.VISIBLE);
                successInviteTv.setText(bean.getTotalTips());
            } else {
                successInviteTv.setVisibility(View.GONE);
            }

            if (rewardLayout != null) {
                rewardLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showOpenCardFailed() {
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        // A failure hides the summary text but leaves any inflated reward header as it was.
        successInviteTv.setVisibility(View.GONE);
        adapter.isUseEmpty(true);
        // loadMoreFail is called only while a page load was running, so a failed refresh does not
        // mark the footer as failed.
        if (adapter.isLoading()) {
            adapter.loadMoreFail();
        }
    }
}
