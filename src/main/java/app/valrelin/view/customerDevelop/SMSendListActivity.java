/*
 * Shows the guider's SMS invitation records in a pull-to-refresh list, with paging kept in
 * SmsRecordPresenter. Pulling down reloads from the start, and the adapter asks for further pages
 * near the end. Answers come back through showRecords or onLoadFailed, which end the refresh and
 * either replace or append the list. Tapping an item's resend view builds the invitation text from
 * AppConfig's guider data and opens the SMS app for that number.
 */
package app.valrelin.view.customerDevelop;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.base.DgBaseMvpActivity;
import app.valrelin.core.AppConfig;
import app.valrelin.model.javabean.customerDevelop.SendSMSRecordBean;
import app.valrelin.model.javabean.customerDevelop.SendSMSRecordListBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.framework.v1.support.MvpPresenter;

/**
 * 短信邀请记录: the numbers an invitation SMS went to; an unregistered number can be sent again.
 */
public class SMSendListActivity extends DgBaseMvpActivity implements SmsRecordContract.SmsRecordView {

    private Toolbar mToolbar;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;

    private SmsRecordAdapter adapter;

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return new SmsRecordPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_recyclerview_grey;
    }

    @Override
    protected void initView() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        getToolbarHelper().setupTitleBar(mToolbar, true);
        setToolbarTitle(mToolbar, "短信邀请记录");
        // Load-more comes from the adapter's listener below, not from the refresh layout.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                loadRecords(true);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SmsRecordAdapter(this);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.activity_member_empty_layout, null);
        ((TextView) emptyView.findViewById(R.id.empty_tv)).setText("暂无短信邀请记录");
        adapter.setEmptyView(emptyView);
        // The empty view stays off until the first answer or failure turns it on, so the empty
        // text does not show before anything has loaded.
        adapter.isUseEmpty(false);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadRecords(false);
            }
        }, mRecyclerView);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseAdapter, View view, int position) {
                // Only the resend view of a row reacts; other child clicks are ignored.
                if (view.getId() == R.id.item_send_again_tv) {
                    sendAgain(adapter.getItem(position));
                }
            }
        });
        // Starts the first load through the refresh listener, so the initial list takes the same
        // path as a pull.
        mRefreshLayout.autoRefresh();
    }

    /**
     * The bound presenter is cast to SmsRecordPresenter, the type createPresenter returns.
     */
    private void loadRecords(boolean refresh) {
        ((SmsRecordPresenter) getBoundPresenter()).loadSmsRecords(refresh);
    }

    /**
     * Opens the SMS app with the number and the same invitation text the invite screens send.
     */
    private void sendAgain(SendSMSRecordBean record) {
        // Without a number there is nothing to address, so the click is dropped.
        if (record == null || StringUtils.isEmpty(record.getMobile())) {
            return;
        }
        String guiderName = AppConfig.getGuider().getGuiderNick();
        // Falls back to the real name when the nickname is empty.
        if (StringUtils.isEmpty(guiderName)) {
            guiderName = AppConfig.getGuider().getGuiderRealName();
        }
        // All guider fields are read at click time, so AppConfig changes show up in the next
        // message.
        String content = "亲，我是" + AppConfig.getGuider().getBusinessName() + AppConfig.getGuider().getStoreName() + "的"
                + AppConfig.getGuiderAlias(this) + guiderName + "，给您推荐我们品牌的手机应用，下载后使用您的手机号登录即可享受品牌特惠。点击链接下载"
                + AppConfig.getGuider().getAppName() + "：" + AppConfig.getGuider().getAppDownloadUrl();
        // ACTION_SENDTO with an smsto: URI opens the SMS app with that number, and the sms_body
        // extra fills in the text. The user still sends the message there.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + record.getMobile()));
        intent.putExtra("sms_body", content);
        startActivity(intent);
    }

    @Override
    public void showRecords(boolean refresh, SendSMSRecordListBean recordListBean) {
        // Ends the pull indicator for refresh and load-more answers alike.
        mRefreshLayout.finishRefresh();
        adapter.isUseEmpty(true);
        if (recordListBean == null) {
            // A null answer on refresh clears the list so the empty view can show. On load-more it
            // leaves the shown rows as they are.
            if (refresh) {
                adapter.setNewData(null);
            }
            return;
        }
        if (refresh) {
            adapter.setNewData(recordListBean.getSmsRecordList());
        } else if (recordListBean.getSmsRecordList() != null) {
            adapter.addData(recordListBean.getSmsRecordList());
        }
        // updateLoadMoreState gets the server total and the presenter's page size, the same size
        // the request was made with.
        updateLoadMoreState(refresh, adapter, recordListBean.getTotal(), ((SmsRecordPresenter) getBoundPresenter()).getPageSize());
    }

    @Override
    public void onLoadFailed() {
        mRefreshLayout.finishRefresh();
        adapter.isUseEmpty(true);
        // Marks the pending adapter load-more as failed; any shown rows stay.
        adapter.loadMoreFail();
    }
}
