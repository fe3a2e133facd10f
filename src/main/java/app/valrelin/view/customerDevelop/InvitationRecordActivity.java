/*
 * Shows a pull-to-refresh list of invited customers, with a summary hint above it. initView sets
 * up the toolbar and the list, then calls autoRefresh to start the first load. Refresh and
 * load-more both go through loadData to the presenter, which answers through showInvitationList or
 * showLoadFailed. A refresh replaces the hint and the rows, while a load-more appends rows. The
 * base-class updateLoadMore then takes the total and the page size to drive paging. Tapping a row
 * opens that customer's detail screen.
 */
package app.valrelin.view.customerDevelop;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.base.DgBaseMvpActivity;
import app.valrelin.model.javabean.MyInvitationCustomerListBean;
import app.valrelin.nav.AppNavigator;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.framework.v1.support.MvpPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InvitationRecordActivity extends DgBaseMvpActivity implements InvitationCustomerContract.View2 {
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_invitation_record_hint)
    TextView tvInvitationRecordHint;
    @Bind(R.id.rcv_invitation_record)
    RecyclerView rcvInvitationRecord;
    @Bind(R.id.srl_invitation_record)
    SmartRefreshLayout srlInvitationRecord;

    /**
     * Created in initRecyclerView; every result callback and the item click dereference it, so
     * results must not arrive before initView has run.
     */
    private InvitationCustomerAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invitation_record;
    }

    @Override
    @NonNull
    public MvpPresenter createPresenter() {
        // The presenter is built by newPresenter, which only constructs an
        // InvitationCustomerPresenter bound to this view.
        return newPresenter();
    }

    @Override
    public void initToolbar() {
        getToolbarHelper().setToolbar(toolbar, false);
    }

    @Override
    protected void initView() {
        initToolbar();
        initToolbarTitle();
        initRecyclerView();
    }

    private void initRecyclerView() {
        // The refresh layout's own load-more is turned off, and paging is driven by the adapter's
        // load-more listener below.
        srlInvitationRecord.setEnableLoadMore(false);
        srlInvitationRecord.setEnableAutoLoadMore(true);
        rcvInvitationRecord.setLayoutManager(new LinearLayoutManager(this));
        adapter = new InvitationCustomerAdapter();
        rcvInvitationRecord.setAdapter(adapter);
        srlInvitationRecord.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                loadData(true);
            }
        });
        // Passing the RecyclerView lets the adapter request the next page when the list reaches
        // its end, and loadData(false) then asks the presenter to append.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadData(false);
            }
        }, rcvInvitationRecord);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the row from the activity's adapter field, not the callback parameter;
                // position indexes its data list directly.
                MyInvitationCustomerListBean.InvitationCustomerBean bean = InvitationRecordActivity.this.adapter.getData().get(position);
                //跳转客户详情
                AppNavigator.openCustomerInfo(InvitationRecordActivity.this, NumberUtils.toInt(bean.getCustomerId()), bean.getCustomerName());
            }
        });
        // Runs after the refresh listener is attached, so the first load goes through
        // loadData(true) like a manual pull.
        srlInvitationRecord.autoRefresh();
    }

    private void initToolbarTitle() {
        toolbarTitle.setText("邀请记录");
        // The navigation icon simply finishes the activity.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @NonNull
    public InvitationCustomerPresenter newPresenter() {
        return new InvitationCustomerPresenter(this);
    }

    /**
     * The cast holds because createPresenter returns the InvitationCustomerPresenter built by
     * newPresenter.
     */
    private void loadData(boolean isRefresh) {
        ((InvitationCustomerPresenter) getPresenter()).requestInvitationList(isRefresh);
    }

    @Override
    public void showInvitationList(boolean isRefresh, MyInvitationCustomerListBean bean) {
        // The refresh spinner is stopped for both refresh and load-more results.
        srlInvitationRecord.finishRefresh();

        if (isRefresh) {
            // The hint is updated only on refresh, so appended pages leave it as it was. It is
            // hidden when the response carries no total-tips text.
            tvInvitationRecordHint.setVisibility(StringUtils.isEmpty(bean.getTotalTips()) ? View.GONE : View.VISIBLE);
            StringUtils.setText(tvInvitationRecordHint, bean.getTotalTips());
            adapter.setNewData(bean.getGuiderCustomerList());
        } else {
            adapter.addData(bean.getGuiderCustomerList());
        }
        // Hands the refresh flag, the response total and the presenter's page size to the
        // base-class paging helper.
        updateLoadMore(isRefresh, adapter, bean.getTotal(), ((InvitationCustomerPresenter) getPresenter()).getPageSize());
        // The empty view is attached only when the adapter holds no rows after the update, for
        // example a refresh that returned an empty list.
        if (CollectionUtils.isEmpty(adapter.getData())) {
            showEmptyView();
        }
    }

    private void showEmptyView() {
        // A new empty view is inflated without a parent on each call.
        View emptyView = getLayoutInflater().inflate(R.layout.list_none, null);
        adapter.isUseEmpty(true);
        adapter.setEmptyView(emptyView);
    }

    @Override
    public void showLoadFailed() {
        srlInvitationRecord.finishRefresh();
        // loadMoreFail is called only while a load-more is running, so a failed refresh leaves the
        // load-more footer untouched.
        if (adapter.isLoading()) {
            adapter.loadMoreFail();
        }
        // The empty view is set on every failure, including a failed load-more when rows are
        // already present.
        showEmptyView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the five bound view fields through the generated binder after the base class has
        // finished its own teardown.
        ButterKnife.unbind(this);
    }
}
