/*
 * Shows short videos in a two-column grid, with pull-to-refresh and paged loading through
 * VideoPlayPresenter. A refresh calls loadVideoList(true, ""), load-more calls it with false, and
 * the presenter answers with showVideoList or showLoadFailed. Tapping an item posts a sticky
 * ShortVideoPage with the current list, the presenter's page index and the tapped position, then
 * opens ShortVideoPlayActivity. ShortVideoPage events received later go to getShortVideoData,
 * which resyncs the grid or reloads it. The activity registers with EventBus in initView and
 * unregisters in onDestroy.
 */
package app.valrelin.view.shortvideo.videoplay;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import app.valrelin.R;
import app.valrelin.base.DgBaseMvpActivity;
import app.valrelin.model.decorate.ShortVideoPage;
import app.valrelin.model.javabean.shortvideo.ShortVideoBean;
import app.valrelin.model.javabean.shortvideo.ShortVideoGoodsListBean;
import app.valrelin.model.javabean.shortvideo.ShortVideoListBean;
import app.valrelin.model.javabean.shortvideo.ShortVideoShareBean;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.customView.ClearEditText;
import com.sylarix.androidframe.framework.v1.support.MvpPresenter;
import com.sylarix.udesk.photoselect.decoration.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShortVideoListActivity extends DgBaseMvpActivity implements VideoPlayContract.VideoPlayView {

    @Bind(R.id.title_search_cet)
    ClearEditText titleSearchCet;
    @Bind(R.id.ll_search_replace)
    LinearLayout llSearchReplace;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.rcv_short_video_list)
    RecyclerView rcvShortVideoList;
    @Bind(R.id.srl_short_video_list)
    SmartRefreshLayout srlShortVideoList;

    private ShortVideoAdapter adapter;
    private View emptyView;
    /**
     * Total parsed from the latest successful response. getShortVideoData reuses it when updating
     * load-more after a resync.
     */
    private int totalPage;
    /**
     * A reusable buffer. It is cleared and refilled from the adapter on each item tap before being
     * put into the posted page.
     */
    private List<ShortVideoBean> shortVideoList = new ArrayList<>();

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return newPresenter();
    }

    @NonNull
    public VideoPlayPresenter newPresenter() {
        return new VideoPlayPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_short_video_list;
    }

    @Override
    public void initTitleBar() {
        getTitleBarHelper().setToolbar(toolbar, true);
    }

    @Override
    protected void initView() {
        // Registration comes before the views are set up, so events posted once the first refresh
        // starts are not missed. The subscriber is not marked sticky, so sticky events already
        // stored are not delivered on registration.
        EventBus.getDefault().register(this);
        initTitleBar();
        initToolbar();
        initViews();
    }

    public void initToolbar() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initViews() {
        srlShortVideoList.setEnableAutoLoadMore(true);
        // The refresh layout's own load-more is turned off; paging is driven by the adapter's
        // load-more listener.
        srlShortVideoList.setEnableLoadMore(false);
        adapter = new ShortVideoAdapter();

        // The span count of 2 matches the first argument of the spacing decoration.
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        rcvShortVideoList.setLayoutManager(manager);
        rcvShortVideoList.addItemDecoration(new GridSpacingItemDecoration(2, 10, false));
        rcvShortVideoList.setAdapter(adapter);
        srlShortVideoList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                ((VideoPlayPresenter) getPresenter()).loadVideoList(true, "");
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                ((VideoPlayPresenter) getPresenter()).loadVideoList(false, "");
            }
        }, rcvShortVideoList);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                shortVideoList.clear();
                shortVideoList.addAll(ShortVideoListActivity.this.adapter.getData());
                ShortVideoPage page = new ShortVideoPage();
                page.setVideos(shortVideoList);
                page.setPage(((VideoPlayPresenter) getPresenter()).getIndexPage());
                // The tapped position goes into the pageSize field; getShortVideoData reads it
                // back with getPageSize as the position to scroll to.
                page.setPageSize(position);
                page.setTotal(0);
                // postSticky also delivers to this registered activity. With hasMore true,
                // getShortVideoData takes its first branch and does nothing, because hasMore is
                // not false.
                page.setHasMore(true);
                EventBus.getDefault().postSticky(page);
                startActivity(new Intent(context, ShortVideoPlayActivity.class));
            }
        });

        // Starts the refresh animation and calls the refresh listener, which makes the first
        // loadVideoList(true, "") request.
        srlShortVideoList.autoRefresh();
    }

    @OnClick(R.id.ll_search_replace)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_search_replace:
                startActivity(new Intent(this, ShortVideoSearchListActivity.class));
                break;
        }
    }

    @Override
    public void showVideoList(boolean isRefresh, ShortVideoListBean video) {
        srlShortVideoList.finishRefresh();
        // The total is parsed once into totalPage and parsed again below for updateLoadMore.
        totalPage = NumberUtils.parseInt(video.getTotal());
        if (isRefresh) {
            adapter.setNewData(video.getShortVideoList());
        } else {
            adapter.addData(video.getShortVideoList());
        }
        updateLoadMore(isRefresh, adapter, NumberUtils.parseInt(video.getTotal()), ((VideoPlayPresenter) getPresenter()).getPageSize());
        // The empty view is used only when the adapter has no data after this update, including
        // after a refresh that returns no items.
        if (CollectionUtils.isEmpty(adapter.getData())) {
            showEmptyView();
        }
    }

    @Override
    public void showLoadFailed() {
        srlShortVideoList.finishRefresh();
        // loadMoreFail is called only while a load-more is pending. A failed refresh only stops
        // the refresh animation and shows the empty view.
        if (adapter.isLoading()) {
            adapter.loadMoreFail();
        }
        showEmptyView();
    }

    private void showEmptyView() {
        // The empty view is inflated and attached only once; later calls just enable it again.
        if (emptyView == null) {
            emptyView = getLayoutInflater().inflate(R.layout.layout_short_video_empty_view, null);
            adapter.setEmptyView(emptyView);
        }
        adapter.isUseEmpty(true);
    }

    @Override
    public void showShare(ShortVideoShareBean shortVideoShareBean, ShortVideoBean shortVideoBean) {

    }

    @Override
    public void showGoodsList(ShortVideoGoodsListBean shortVideoGoodsListBean, int position) {

    }

    /**
     * 收到短视频列表事件时同步列表数据与位置，否则重新刷新列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getShortVideoData(ShortVideoPage data) {
        if (data != null) {
            // Example: total 0, hasMore false and refreshing false reach the else branch. Any
            // event with hasMore false but a non-zero total or refreshing set causes a full
            // reload. An event with hasMore true changes nothing.
            if (data.getTotal() != 0 || data.isHasMore() == true || data.isRefreshing() == true) {
                if (!data.isHasMore()) {
                    ((VideoPlayPresenter) getPresenter()).loadVideoList(true, "");
                }
            } else {
                // The grid is replaced only when the event's page differs from the presenter's
                // index minus one. With an index of 3, page 2 only scrolls, while page 4 replaces
                // the data and sets the index to 4.
                if (data.getPage() != ((VideoPlayPresenter) getPresenter()).getIndexPage() - 1) {
                    adapter.setNewData(data.getVideos());
                    ((VideoPlayPresenter) getPresenter()).setIndexPage(data.getPage());
                    updateLoadMore(false, adapter, totalPage, ((VideoPlayPresenter) getPresenter()).getPageSize());
                }
                // Scrolls to the position carried in the pageSize field, in both the replace case
                // and the keep case.
                rcvShortVideoList.scrollToPosition(data.getPageSize());
            }
        }
    }

    @Override
    public void showActionDone() {

    }

    @Override
    public void showLikeNum(String action, String num, int position) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops events from reaching this finished activity. ButterKnife.unbind
        // then sets the five bound fields to null.
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }

}
