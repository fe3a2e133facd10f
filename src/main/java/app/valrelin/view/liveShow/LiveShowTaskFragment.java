/*
 * Shows a pull-to-refresh list of live-show tasks, loading pages through LiveShowPresenter and
 * rendering them with LiveTaskAdapter. The first page is requested from initData, on every pull
 * and on every resume after the first; further pages come from the adapter's load-more callback.
 * The presenter answers through showTasks, which merges a further page with the rows already
 * shown, regroups everything by task status and marks the first row of each group to draw a
 * header. Status-2 tasks also get the calendar id of any stored reminder, which
 * LiveTaskLauchItemView checks when a reminder is switched off.
 */
package app.valrelin.view.liveShow;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.valrelin.R;
import app.valrelin.base.DgBaseMvpFragment;
import app.valrelin.core.DatabaseManager;
import app.valrelin.model.javabean.liveShow.LiveShowHistoryResponse;
import app.valrelin.model.javabean.liveShow.LiveShowNotifyBean;
import app.valrelin.model.javabean.liveShow.LiveShowTaskRespose;
import app.valrelin.model.javabean.liveShow.LiveTaskBean;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.framework.v1.support.MvpPresenter;

import java.util.ArrayList;
import java.util.List;

public class LiveShowTaskFragment extends DgBaseMvpFragment implements LiveShowTaskContract.LiveShowTaskView {

    @Bind(R.id.rcv_live)
    RecyclerView rcvLive;
    @Bind(R.id.srl_live)
    SmartRefreshLayout srlLive;

    private LiveTaskAdapter taskAdapter;

    /**
     * Starts true and is cleared by the first onResume; from then on every resume reloads the
     * first page.
     */
    private boolean firstResume = true;

    @Override
    @NonNull
    public MvpPresenter createPresenter() {
        // Every getPresenter() result in this class is cast to LiveShowPresenter, which holds only
        // because the presenter is created here.
        return createLiveShowPresenter();
    }

    @NonNull
    public LiveShowPresenter createLiveShowPresenter() {
        // Built with the hosting activity, so it must run while the fragment is attached;
        // getActivity() returns null otherwise.
        return new LiveShowPresenter(getActivity());
    }

    /**
     * Requests the first page; isFirst true makes showTasks replace the list rather than merge
     * with it.
     */
    @Override
    protected void initData() {
        ((LiveShowPresenter) getPresenter()).loadTasks(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_liveshow_listview;
    }

    @Override
    protected void initView() {
        initLayout();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume is covered by the initial load
        if (firstResume) {
            firstResume = false;
            return;
        }
        ((LiveShowPresenter) getPresenter()).loadTasks(true);
    }

    public void initLayout() {
        setupViews();
    }

    private void setupViews() {
        // Loading further pages is left to the adapter's load-more listener below, not to the
        // refresh layout.
        srlLive.setEnableLoadMore(false);
        srlLive.setEnableAutoLoadMore(true);

        rcvLive.setLayoutManager(new LinearLayoutManager(getActivity()));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        Drawable drawable = getResources().getDrawable(R.drawable.bg_divider_ececec_1);
        itemDecoration.setDrawable(drawable);
        rcvLive.addItemDecoration(itemDecoration);
        taskAdapter = new LiveTaskAdapter(getActivity());
        rcvLive.setAdapter(taskAdapter);

        // A pull reloads from the first page, replacing whatever is listed.
        srlLive.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
                ((LiveShowPresenter) getPresenter()).loadTasks(true);
            }
        });

        // Fires when the adapter reaches its load-more footer on rcvLive; loadTasks(false) asks
        // for the next page, which showTasks merges with the current rows.
        taskAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                ((LiveShowPresenter) getPresenter()).loadTasks(false);
            }
        }, rcvLive);
    }

    @Override
    public void showTasks(boolean isFirst, LiveShowTaskRespose response) {
        // Runs first so any refresh or pending load-more is ended; setLoadMoreState at the end
        // then sets the load-more state from the new response.
        finishRefresh();
        List<LiveTaskBean> list = response.getLiveTaskList();
        // An empty page clears the list and shows the empty view only on a first load; an empty
        // further page leaves the current rows untouched.
        if (CollectionUtils.isEmpty(list)) {
            if (isFirst) {
                showEmptyView();
                taskAdapter.setNewData(null);
            }
        } else {
            if (!isFirst) {
                // A further page is grouped with the tasks already listed, so each group keeps one header
                list.addAll(0, taskAdapter.getData());
            }
            // Example: with [A(1), B(2)] shown and a page [C(1), D(2)], the merged list [A, B, C,
            // D] becomes [A, C, B, D], with A and B first in their groups.
            sortByStatus(list);
            taskAdapter.setNewData(list);
        }
        // Hands the response total and the presenter's page size to setLoadMoreState after the
        // rows are in place; this runs for empty pages too.
        setLoadMoreState(isFirst, taskAdapter, response.getTotal(), ((LiveShowPresenter) getPresenter()).getPageSize());
    }

    @Override
    public void showHistory(boolean isFirst, LiveShowHistoryResponse response) {
    }

    @Override
    public void finishRefresh() {
        srlLive.finishRefresh();
        // Only a load-more still in progress is ended as failed; otherwise the adapter's load-more
        // state is left alone.
        if (taskAdapter.isLoading()) {
            taskAdapter.loadMoreFail();
        }
    }

    private void showEmptyView() {
        // Inflated without a parent, then set as the adapter's empty view with isUseEmpty(true) so
        // it shows while the data is empty.
        View view = getLayoutInflater().inflate(R.layout.empty_view_liveshow_default, null);
        taskAdapter.isUseEmpty(true);
        taskAdapter.setEmptyView(view);
    }

    // Puts status-1 tasks before status-2 tasks and marks the first item of each group to show its header
    private void sortByStatus(List<LiveTaskBean> list) {
        List<LiveTaskBean> confirmList = new ArrayList<>();
        List<LiveTaskBean> inviteList = new ArrayList<>();
        boolean isFirstConfirm = true;
        boolean isFirstInvite = true;
        // Items whose status is neither 1 nor 2 match no case and are dropped when the list is
        // rebuilt below; each group keeps its incoming order.
        for (LiveTaskBean bean : list) {
            switch (bean.getLiveTaskStatus()) {
                case 1:
                    if (isFirstConfirm) {
                        bean.setShowHead(isFirstConfirm);
                        isFirstConfirm = false;
                    }
                    confirmList.add(bean);
                    break;
                case 2:
                    // The stored reminder's calendar id, or -1 when none is stored, is the value
                    // toggleRemind in LiveTaskLauchItemView checks before removing a calendar
                    // event.
                    LiveShowNotifyBean bu = DatabaseManager.getInstance(getActivity()).getLiveShowNotify(bean.getLiveId());
                    if (bu != null) {
                        bean.setCalID(bu.getCalendarId());
                    } else {
                        bean.setCalID(-1);
                    }
                    if (isFirstInvite) {
                        bean.setShowHead(isFirstInvite);
                        isFirstInvite = false;
                    }
                    inviteList.add(bean);
                    break;
            }
        }
        // Rebuilds the caller's list in place, so the same list object is the one showTasks then
        // passes to setNewData.
        list.clear();
        list.addAll(confirmList);
        list.addAll(inviteList);
    }
}
