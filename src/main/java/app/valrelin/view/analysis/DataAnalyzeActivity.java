/*
 * Screen showing a refreshable, paged list of customers, with a header that links to two analysis
 * screens. initView sets up the toolbar, the refresh layout and the list, then starts a refresh,
 * which calls loadData(true). Scrolling to the end calls loadData(false) and turns off
 * pull-to-refresh until the presenter answers through showDataCenter or finishRefresh, which both
 * turn it back on. Tapping a customer's send button when that customer has a nick opens a reused
 * confirm dialog. Confirming copies the nick to the clipboard and opens sharing with the
 * customer's share content.
 */
package app.valrelin.view.analysis;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.base.DgBaseMvpActivity;
import app.valrelin.model.decorate.TextCountHolder;
import app.valrelin.model.javabean.analysis.DataCenterBean;
import app.valrelin.model.javabean.analysis.DataCenterRequest;
import app.valrelin.view.decoration.LoadMoreView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding.view.RxView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.common.display.DimensionUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.customView.dialog.ConfirmDialog;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import moncity.umengcenter.share.ShareContent;
import moncity.umengcenter.share.platform.SharePlatform;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

/**
 * description: 数据中心界面
 */

public class DataAnalyzeActivity extends DgBaseMvpActivity<DataCenterPresenter> implements
        DataCenterContract.DataCenterView {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.smart_refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    private DataCenterAdapter adapter;
    private LinearLayout orderDataLayout;
    private LinearLayout commodityAnalysisLayout;
    private ConfirmDialog copyDialog;
    /** The customer whose send was tapped last; the reused dialog's confirm copies this one. */
    private DataCenterBean copyBean;

    @NonNull
    @Override
    public DataCenterPresenter createPresenter() {
        return new DataCenterPresenter(mContext);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_data_analyze;
    }

    @Override
    public void initTitleBar() {
        getTitleBarHelper().setToolbar(mToolbar, false);
    }

    @Override
    protected void initView() {
        initTitleBar();
        // Runs after initTitleBar, which first hands the toolbar to the title bar helper.
        setupToolbar(mToolbar, "数据中心");
        initRefreshLayout();
        initRecyclerView();
        // autoRefresh fires the refresh listener set in initRefreshLayout, so the first page loads
        // as a refresh.
        mRefreshLayout.autoRefresh();
    }

    private void initRefreshLayout() {
        // The refresh layout's own pull-up loading is off, and paging is left to the adapter's
        // load-more, which is set up in initRecyclerView.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData(true);
            }

        });
    }

    private void initRecyclerView() {

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new DataCenterAdapter();
        adapter.openLoadAnimation();       //设置全局加载动画
        initHeaderView();              //设置Header

        // The view is inflated without a parent so the adapter can attach it as its empty view.
        View view = getLayoutInflater().inflate(R.layout.empty_data_analyze, null);
        adapter.setEmptyView(view);
        // The empty view stays hidden until the first response turns it on, so the empty page does
        // not appear before any data arrives.
        adapter.isUseEmpty(false);
        // Keeps the header visible above the empty view, so the two analysis links stay reachable
        // when the list is empty.
        adapter.setHeaderAndEmpty(true);
        adapter.setLoadMoreView(new LoadMoreView());

        // This empty-state button closes the screen and then posts an EventBus event carrying the
        // count 2 and the text set on it.
        view.findViewById(R.id.btn_data_analyze).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                EventBus.getDefault().post(new TextCountHolder(2).setText("ShareMainFragment"));
            }
        });
        //设置加载更多监听，调用此方法，会自动开启加载更多功能
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Turns refresh off while a page is loading so a pull cannot start a second load
                // at the same time; both answer paths turn it back on.
                mRefreshLayout.setEnableRefresh(false);
                loadData(false);
            }
        }, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.send_wx_tv:
                        DataCenterBean bean = DataAnalyzeActivity.this.adapter.getItem(position);
                        // A customer without a nick gets no dialog, so the tap does nothing.
                        if (!StringUtils.isEmpty(bean.getNick())) {
                            showCopyDialog(bean);
                        }
                        break;
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    private void initHeaderView() {
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.item_data_analyze_header, null);
        adapter.setHeaderView(headerView);
        orderDataLayout = (LinearLayout) headerView.findViewById(R.id.order_data_layout);
        commodityAnalysisLayout = (LinearLayout) headerView.findViewById(R.id.commodity_analysis_layout);
        // throttleFirst lets through the first click in each one-second window; a quick double tap
        // opens only one analysis screen.
        RxView.clicks(orderDataLayout)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        startActivity(new Intent(mContext, WeidianAnalysisActivity.class));
                    }

                });
        RxView.clicks(commodityAnalysisLayout)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        startActivity(new Intent(mContext, ProductAnalysisActivity.class));
                    }

                });
    }

    /**
     * The dialog is built once and reused; its confirm listener copies the bean of the latest call.
     */
    private void showCopyDialog(DataCenterBean bean) {
        // Stored before the null check, so a dialog built on an earlier call still copies this
        // customer.
        copyBean = bean;
        if (copyDialog == null) {
            copyDialog = new ConfirmDialog(this);
            // With cancel and outside-touch turned off, only the two buttons can close the dialog.
            copyDialog.setCancelable(false);
            copyDialog.setCanceledOnTouchOutside(false);
            copyDialog.setNegativeText("取消");
            copyDialog.setPositiveText("确定");
            TextView tips = new TextView(this);
            tips.setTextSize(14);
            tips.setTextColor(getResources().getColor(R.color.dark_text_color));
            tips.setText("已复制该用户昵称，快去给Ta发消息吧~");
            tips.setGravity(Gravity.CENTER);
            // The tip is 92 dp tall, converted to pixels for this screen's density.
            tips.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensionUtils.dpToPx(this, 92)));
            copyDialog.setCustomView(tips);
            copyDialog.setNegativeListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    copyDialog.dismiss();
                }
            });
            copyDialog.setPositiveListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    copyDialog.dismiss();
                    copyAndShare(copyBean);
                }
            });
        }
        // Prevents calling show a second time on a dialog that is already showing.
        if (!copyDialog.isShowing()) {
            copyDialog.show();
        }
    }

    private void copyAndShare(DataCenterBean bean) {
        ClipboardManager manager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        // "DataCenterBean" is only the clip's label; the text placed on the clipboard is the nick.
        ClipData clipData = ClipData.newPlainText("DataCenterBean", bean.getNick());
        manager.setPrimaryClip(clipData);
        ShareContent shareContent = new ShareContent();
        shareContent.setText(bean.getShareContent());
        new SharePlatform(true).share(mContext, shareContent, null);
    }

    private void loadData(boolean isRefresh) {
        // The presenter owns the paging state; isRefresh tells it whether to start again from the
        // first page.
        getBoundPresenter().loadData(isRefresh);
    }

    @Override
    public void showDataCenter(boolean isRefresh, DataCenterRequest request) {
        // Turns refresh back on after a load-more turned it off, and ends any refresh animation
        // that is running.
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        adapter.isUseEmpty(true);
        if (isRefresh) {
            // A refresh replaces the whole list, while a load-more appends, and only when the page
            // has customers.
            adapter.setNewData(request.getCustomerList());
        } else {
            if (!CollectionUtils.isEmpty(request.getCustomerList()))
                adapter.addData(request.getCustomerList());
        }
        // The total from the response goes through NumberUtils.toInt and is passed with the
        // presenter's page size to updateLoadMore.
        updateLoadMore(isRefresh, adapter,
                NumberUtils.toInt(request.getTotal()),
                getBoundPresenter().getPageSize());
    }

    /**
     * Called when a load fails; a failed refresh clears the list so the empty view shows, and a
     * failed load-more ends, so it can be retried.
     */
    @Override
    public void finishRefresh(boolean isRefresh) {
        // Mirrors the success path, so a failed load also turns refresh back on and ends its
        // animation.
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        adapter.isUseEmpty(true);
        if (isRefresh) {
            adapter.setNewData(new ArrayList<>());
        } else {
            adapter.loadMoreFail();
        }
    }
}
