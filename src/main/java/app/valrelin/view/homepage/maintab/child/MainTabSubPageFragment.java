/*
 * Shows one home sub-tab as a pull-to-refresh list. It asks MainTabSubPagePresenter for pages of
 * modules for the template id taken from its arguments, and it receives them back through showData
 * or showEmpty. A pull-to-refresh triggers loadPage(true), and the adapter's load-more triggers
 * loadPage(false). Both append to or replace dataList, the list the adapter renders. A
 * CustomerChangeEvent with a customer id only sets pendingRefresh. The reload runs at the next
 * onResume or onRefreshFinished, so it does not fire while the page is hidden.
 */
package app.valrelin.view.homepage.maintab.child;

import android.os.Bundle;
import android.support.annotation.IntRange;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.base.DgBaseMvpFragment;
import app.valrelin.model.decorate.CustomerChangeEvent;
import app.valrelin.model.javabean.customized.BaseDataBean;
import app.valrelin.view.decoration.LoadMoreView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.framework.v1.support.presenter.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页-子tab页面内容
 */
public class MainTabSubPageFragment extends DgBaseMvpFragment implements MainTabSubPageContract.MainTabSubPageView {
    /**
     * Used only when an empty page arrives. The request size itself comes from the presenter's
     * getPageSize.
     */
    private static final int PAGE_SIZE = 4;

    @LayoutRes
    private static final int LAYOUT = R.layout.fragment_main_tab_subpage;

    private static final String TEMPLATE_ID_KEY = "templateId";

    @Bind(R.id.main_tab_subpage_srl)
    SmartRefreshLayout mSmartRefreshLayout;
    @Bind(R.id.main_tab_subpage_rv)
    RecyclerView mRecyclerView;

    /**
     * This is the same list instance the adapter holds, so clearing or adding here changes the
     * adapter's data directly.
     */
    private List<BaseDataBean> dataList = new ArrayList<>();

    private MainTabSubPageAdapter adapter;

    /**
     * Set by onEvent and cleared when the deferred autoRefresh is started.
     */
    private boolean pendingRefresh;
    private String templateId;

    @NonNull
    @Override
    public BasePresenter createPresenter() {
        // The presenter is built by newPresenter. getPresenter() is later cast to
        // MainTabSubPagePresenter, so both must keep returning that type.
        return newPresenter();
    }

    /**
     * The id is stored in the arguments Bundle so that it is restored when the system recreates
     * the fragment.
     */
    public static MainTabSubPageFragment newInstance(String templateId) {

        Bundle args = new Bundle();
        args.putString(TEMPLATE_ID_KEY, templateId);
        MainTabSubPageFragment fragment = new MainTabSubPageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initView. Without it the bus would keep delivering
        // events to a fragment whose views are gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the fragment was created without arguments, getArguments() returns null. The
        // exception is caught and printed, and templateId stays null.
        try {
            templateId = getArguments().getString(TEMPLATE_ID_KEY);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        setupViews();
    }

    private void setupViews() {
        setupRefreshLayout();
        setupRecyclerView();
    }

    private void setupRefreshLayout() {
        // The refresh layout's own load-more is turned off, so paging comes only from the
        // adapter's load-more listener.
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setEnableAutoLoadMore(true);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadPage(true);
            }
        });
    }

    private void setupRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new MainTabSubPageAdapter(dataList);
        // The library calls this when the list is scrolled near its end, and it asks for the next
        // page without resetting.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadPage(false);
            }
        }, mRecyclerView);
        adapter.setLoadMoreView(new LoadMoreView());
        adapter.setEmptyView(createEmptyView());
        mRecyclerView.setAdapter(adapter);
        // The empty view stays hidden until the first response arrives, so it does not flash
        // during the initial load. showData and showEmpty turn it on.
        adapter.isUseEmpty(false);
    }


    private View createEmptyView() {
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_view_custom_default_rv_head, null);
        ((ImageView) emptyView.findViewById(R.id.empty_view_iv)).setImageDrawable(android.support.v4.content.ContextCompat.getDrawable(mContext, R.drawable.empty_image_article));
        ((TextView) emptyView.findViewById(R.id.empty_view_tv)).setText("暂无内容，先去其他地方逛逛吧！");
        return emptyView;
    }


    @Override
    protected void onRefreshFinished() {
        // autoRefresh starts the refresh animation and calls the OnRefreshListener, which runs
        // loadPage(true).
        pendingRefresh = false;
        mSmartRefreshLayout.autoRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The reload requested by a customer change is deferred to here, so it runs only when the
        // page is visible again.
        if (pendingRefresh) {
            pendingRefresh = false;
            mSmartRefreshLayout.autoRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CustomerChangeEvent event) {
        if (event == null) {
            return;
        }
        // An event with an empty customer id is ignored and causes no reload.
        if (!StringUtils.isEmpty(event.getCustomerId())) {
            pendingRefresh = true;
        }
    }

    @NonNull
    public MainTabSubPagePresenter newPresenter() {
        return new MainTabSubPagePresenter(mContext);
    }

    private void loadPage(boolean refresh) {
        ((MainTabSubPagePresenter) getPresenter()).loadData(refresh, templateId);
    }

    @Override
    protected int getLayoutId() {
        return LAYOUT;
    }

    @Override
    public void showData(boolean refresh, List<BaseDataBean> list, @IntRange(from = 0) int total) {
        // The refresh spinner is stopped first, on every response, whether the page is the first
        // or a later one.
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.setEnableRefresh(true);
        adapter.isUseEmpty(true);
        // A refresh replaces the content, and any other page is appended after the existing rows.
        if (refresh) {
            dataList.clear();
        }
        dataList.addAll(list);
        // A full notify is needed because dataList was changed in place behind the adapter.
        adapter.notifyDataSetChanged();
        if (CollectionUtils.isEmpty(list)) {
            // An empty page ends loading. The argument hides the end footer when few rows exist:
            // with 3 rows 3 <= 4 gives true, so no footer is shown, while with 10 rows the footer
            // is shown.
            adapter.loadMoreEnd(adapter.getData().size() <= PAGE_SIZE);
        } else {
            updateLoadMoreState(false, adapter, total, ((MainTabSubPagePresenter) getPresenter()).getPageSize());
        }

    }

    @Override
    public void showEmpty() {
        // The rows already shown are kept. Only the empty view is allowed, and the refresh spinner
        // is stopped.
        adapter.isUseEmpty(true);
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.setEnableRefresh(true);
    }
}
