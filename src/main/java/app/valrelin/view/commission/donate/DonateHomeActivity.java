/*
 * Shows one donation campaign's home screen: a refreshable list of content modules, the total
 * amount donated, an entry to the ranking, and a donate button whose label and tint follow the
 * campaign status. initView reads the campaign id from the intent and starts an automatic refresh.
 * Presenter results arrive in showList, which updates the header values and passes the module JSON
 * to DonateModuleParser; parsed rows are put into the adapter by requestSuccess. EventBus events
 * from video rows choose a single current VideoLayout, which onPause, onResume and onDestroy
 * pause, resume and release.
 */
package app.valrelin.view.commission.donate;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.base.DgBaseMvpActivity;
import app.valrelin.model.decorate.VideoTargetHolder;
import app.valrelin.model.decorate.VideoLayoutHolder;
import app.valrelin.model.decorate.VideoViewHolder;
import app.valrelin.model.javabean.commission.donate.BaseDataBean;
import app.valrelin.model.javabean.commission.donate.CustomDataCallback;
import app.valrelin.nav.AppNavigator;
import app.valrelin.nav.ViewStyler;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pili.pldroid.player.PlayerState;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.dalrovex.pldroidplayer.shortvideo.VideoLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.framework.v1.support.MvpPresenter;
import com.sylarix.module.net.JsonResponse;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

public class DonateHomeActivity extends DgBaseMvpActivity implements CustomDataCallback, DonateListContract.DonateListView {

    /**
     * Intent extra holding the campaign id. DonateRangeActivity uses the same key string, so the
     * id can be passed on unchanged.
     */
    public static final String EXTRA_DONATE_ACTIVITY_ID = "donateActivityId";

    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.rcv_donate_home)
    RecyclerView rcvDonateHome;
    @Bind(R.id.srl_donate_home)
    SmartRefreshLayout srlDonateHome;
    @Bind(R.id.tv_donate_home_amount)
    TextView tvDonateHomeAmount;
    @Bind(R.id.ll_donate_home_rank)
    LinearLayout llDonateHomeRank;
    @Bind(R.id.btn_donate_home)
    Button btnDonateHome;

    /**
     * Parses the moduleList string handed over by showList. It is constructed with this activity
     * as its callback target.
     */
    private DonateModuleParser moduleParser;
    private DonateMultiAdapter adapter;

    /**
     * Status from the last response. 1 means donations are open, 0 means not started, and any
     * other value means ended. It stays 0 until the first response arrives, so the donate button
     * does nothing before then.
     */
    private int donateStatus;
    /**
     * The "total" value from the latest showList. requestSuccess passes it to updateLoadMoreState
     * to decide whether more pages remain.
     */
    private int total;
    /**
     * Set together with videoLayout from each VideoTargetHolder event. It is used only to leave
     * full screen.
     */
    private DonateVideoProvider.VideoFullScreenListener playerListener;
    private VideoLayout videoLayout;
    /**
     * Set by showList and cleared by the next VideoLayoutHolder event. While it is true, a
     * non-looping, unmuted event does not suspend the current layout.
     */
    private boolean refreshing;
    private String donateActivityId;


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VideoViewHolder videoViewHolder) {
        // If the player is already paused when this event arrives, resumeVideo is set. The next
        // onResume then keeps the video paused instead of resuming it.
        PLVideoTextureView videoView = videoViewHolder.getVideoView();
        // The paused state is recorded only when the holder has a video view; a holder with no
        // video view is skipped.
        if (videoView != null && videoView.getPlayerState() == PlayerState.PAUSED) {
            resumeVideo = true;
        }
        if (videoView != null && playerListener != null) {
            playerListener.onExitFullScreen(videoLayout, videoView);
        }
    }

    /**
     * A true value makes the next onResume call pausePlay instead of resumePlay, and then resets
     * the flag.
     */
    private boolean resumeVideo;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VideoTargetHolder targetHolder) {
        playerListener = null;
        videoLayout = null;
        // Both values come from the same holder, so the listener and the layout always refer to
        // the same target. Either one may be null if the holder carries none.
        playerListener = targetHolder.getTarget();
        videoLayout = targetHolder.getVideoLayout();
    }

    /**
     * Tracks which VideoLayout is current. For example, with layout A current, a looping event for
     * B suspends A and makes B current. A later non-looping, unmuted event while not refreshing
     * suspends B but keeps it as the current layout.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoCtrlEvent(VideoLayoutHolder layoutHolder) {
        VideoLayout videoLayout = layoutHolder.getVideoLayout();
        boolean looping = layoutHolder.isLooping();
        // Only a looping layout can become the current one. A non-looping event never replaces the
        // field; at most it suspends the current layout.
        if (this.videoLayout != null) {
            if (looping) {
                // The same layout looping again resumes. A different looping layout makes the old
                // one suspend before the field is replaced.
                if (this.videoLayout.equals(videoLayout)) {
                    this.videoLayout.resumePlay();

                } else {
                    // another layout takes over as the current video
                    this.videoLayout.suspendPlay();
                    this.videoLayout = videoLayout;

                }
            } else {
                if (!layoutHolder.isMuted() && !refreshing) {
                    this.videoLayout.suspendPlay();
                }
            }
        } else {
            if (looping) {
                this.videoLayout = videoLayout;
            }
        }
        // The flag is cleared after every layout event, so only the first event after a showList
        // call can skip the suspend.
        refreshing = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // With no current layout, nothing happens. If the view-holder event saw the player paused,
        // the video stays paused once and the flag resets; otherwise playback resumes.
        if (videoLayout != null) {
            if (resumeVideo) {
                videoLayout.pausePlay();
                resumeVideo = false;
            } else {
                videoLayout.resumePlay();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoLayout != null) {
            // The current layout is always paused when the screen leaves the foreground. onResume
            // then decides whether to resume it.
            videoLayout.pausePlay();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleanup mirrors initView: views are unbound, the EventBus registration made in initView
        // is removed, and the current player is released.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        if (videoLayout != null) {
            videoLayout.releasePlayer();
        }
    }

    @Override
    protected void initView() {
        // Registration happens before the list is built, so video events from the first rows are
        // not missed.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        // donateActivityId stays null when there is no intent or no extra. It is then passed as
        // null to loadPage and to the navigator.
        if (intent != null) {
            donateActivityId = intent.getStringExtra(EXTRA_DONATE_ACTIVITY_ID);
        }
        // setupActionBar binds the toolbar first, and initToolbar then sets the title, white
        // background and a back action that finishes the screen.
        setupActionBar();
        initToolbar();
        initViews();
    }

    public void initToolbar() {
        toolbarTitle.setText("公益捐赠");
        toolbar.setBackgroundColor(getResources().getColor(R.color.white));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_donate_home;
    }

    @Override
    public void setupActionBar() {
        getToolbarHelper().bindToolbar(toolbar, true);
    }

    @NonNull
    public DonateListPresenter newPresenter() {
        return new DonateListPresenter(this);
    }

    @Override
    @NonNull
    public MvpPresenter createPresenter() {
        return newPresenter();
    }


    private void initViews() {
        // The rank row and the donate button get the same red tint and a 180 radius. showList
        // later retints the button according to status.
        ViewStyler.getInstance().applyRoundedStyle(llDonateHomeRank, R.color.white, R.color.color_FF5252, 180);
        ViewStyler.getInstance().applyRadiusTint(btnDonateHome, SizeUtils.dp2px(180.0F), R.color.color_FF5252);
        moduleParser = new DonateModuleParser(this);
        // The refresh layout's own load-more is turned off. Paging goes through the adapter's
        // load-more listener below.
        srlDonateHome.setEnableLoadMore(false);
        srlDonateHome.setEnableAutoLoadMore(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rcvDonateHome.setLayoutManager(linearLayoutManager);
        adapter = new DonateMultiAdapter<>();
        rcvDonateHome.setAdapter(adapter);
        // A pull to refresh requests the first page (true), and the adapter's load-more requests
        // the next page (false). Both use the campaign id.
        srlDonateHome.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                ((DonateListPresenter) getPresenter()).loadPage(true, donateActivityId);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                ((DonateListPresenter) getPresenter()).loadPage(false, donateActivityId);
            }
        }, rcvDonateHome);
        // Starts the first load through the refresh listener, so the screen fills without any user
        // gesture.
        srlDonateHome.autoRefresh();
    }

    @Override
    public void showList(boolean refresh, JsonResponse response) {
        // The refresh flag is recorded before the null check, so it changes even when the response
        // is null.
        refreshing = refresh;
        if (response == null) return;
        try {
            srlDonateHome.finishRefresh();
            // Any missing key throws JSONException, which is caught and printed. Values read after
            // the failing key are left as they were; for example, a missing "total" leaves the
            // amount and the list unchanged.
            total = response.getInt("total");
            String totalDonateAmount = response.getString("totalDonateAmount");
            String moduleList = response.getString("moduleList");
            donateStatus = response.getInt("donateActivityStatus");

            // Status 1 gives the red tint. Any other status gives the light text colour, so a
            // closed campaign's button looks inactive.
            ViewStyler.getInstance().applyRadiusTint(btnDonateHome, SizeUtils.dp2px(180.0F),
                donateStatus== 1 ? R.color.color_FF5252 : R.color.light_text_color);
            // Status 1 shows "我要捐款", 0 shows "未开始", and any other value, such as 2, shows "已结束".
            btnDonateHome.setText(donateStatus== 1 ? "我要捐款" : donateStatus==0?"未开始":"已结束");

            StringUtils.setText(tvDonateHomeAmount, totalDonateAmount);
            // The refresh flag is passed along with the module JSON.
            moduleParser.notifySuccessWithFlag(refresh, moduleList);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void requestError() {

    }

    @Override
    public void requestSuccess(boolean isRefresh, List<BaseDataBean> list) {
        // A null list is ignored, so neither the adapter nor the load-more state changes.
        if (list == null) {
            return;
        }
        // A refresh replaces all rows and a later page appends. updateLoadMoreState receives the
        // total from the latest showList and the presenter's page size.
        if (isRefresh) {
            adapter.setNewData(list);
        } else {
            adapter.addData(list);
        }
        updateLoadMoreState(isRefresh,adapter, total, ((DonateListPresenter) getPresenter()).getPageSize());
    }

    @Override
    public void showError() {
        // Only the refresh indicator is stopped. The rows already shown stay in place.
        srlDonateHome.finishRefresh();
    }


    @Override
    public void requestSuccess(List<BaseDataBean> list) {

    }

    @OnClick({R.id.ll_donate_home_rank, R.id.btn_donate_home})
    public void onClick(View view) {
        // The rank row always opens the ranking for this campaign. The donate button opens the
        // donation screen only while status is 1; in any other status the tap is ignored.
        switch (view.getId()) {
            case R.id.ll_donate_home_rank:
                AppNavigator.openDonateRange(this, donateActivityId);
                break;
            case R.id.btn_donate_home:
                if (donateStatus == 1) {
                    AppNavigator.openDonate(this, donateActivityId);
                }
                break;
        }
    }
}
