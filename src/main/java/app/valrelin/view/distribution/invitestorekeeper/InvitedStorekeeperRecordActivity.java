/*
 * Shows a paged, filterable list of the storekeepers the user has invited, together with invite
 * and reward totals, and opens a storekeeper's detail screen on tap. A pull-to-refresh or a filter
 * change calls loadData(true), and the adapter's load-more calls loadData(false). Both send the
 * current filterType, year and month to InvitedStorekeeperPresenter, which answers through
 * showRecords or showLoadError. Refresh is switched off while a load-more runs and back on when
 * either callback arrives. The filter dialog and the month picker only change the shared filter
 * fields and then trigger a fresh load.
 */
package app.valrelin.view.distribution.invitestorekeeper;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.base.DgBaseMvpActivity;
import app.valrelin.core.AppConfig;
import app.valrelin.model.javabean.distribution.InvitedStorekeeperRecordBean;
import app.valrelin.nav.AppNavigator;
import app.valrelin.view.customView.FilterDialog;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.framework.v1.support.MvpPresenter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class InvitedStorekeeperRecordActivity extends DgBaseMvpActivity implements FilterDialog.OnFilterSelectedListener, InvitedStorekeeperContract.InvitedStorekeeperView {
    /**
     * Sent as both year and month when filter 0 or 1 is chosen, in place of a picked month.
     */
    public static final String DEFAULT_FILTER_VALUE = "0";
    /**
     * Used when AppConfig has no guider alias; the toolbar title and the empty-list text are built
     * from it.
     */
    private static final String DEFAULT_TITLE = "导购";
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.toolbar_right_tv)
    TextView mToolbarRightTv;
    @Bind(R.id.recycle_view)
    RecyclerView mRecycleView;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @Bind(R.id.tv_total_invite_num)
    TextView mTvTotalInviteNum;
    @Bind(R.id.tv_total_reward_amount)
    TextView mTvTotalRewardAmount;
    private FilterDialog filterDialog;
    /**
     * Filter index from the dialog, sent to the presenter as text, e.g. 2 becomes "2".
     */
    private int filterType = 0;
    /**
     * Both stay null until a filter is chosen, so loads before that send null for year and month;
     * the picker fills them as "yyyy" and a two-digit "MM".
     */
    private String selectedMonth;
    private String selectedYear;
    private InvitedStorekeeperAdapter inviteAdapter;
    private String guiderTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invited_storekeeper_record;
    }

    @Override
    public void setupToolbar() {
       getToolbarHelper().initToolbar(mToolbar, true);
    }

    @Override
    protected void initView() {
        setupToolbar();
        // The alias must be read before initRecordList, which builds the empty-view text from
        // guiderTitle.
        guiderTitle = AppConfig.getGuiderAlias(this);

        if (StringUtils.isEmpty(guiderTitle)) {
            guiderTitle = DEFAULT_TITLE;
        }

        setupToolbar(mToolbar, "已邀请" + guiderTitle);
        initRecordList();
        mToolbarRightTv.setText("筛选");
        mToolbarRightTv.setVisibility(View.VISIBLE);
        initRecordList();
        filterDialog = new FilterDialog(this);
        filterDialog.setOnFilterSelectedListener(this);
    }

    private void initRecordList() {
        mRefreshLayout.autoRefresh();
        mRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadData(true);
            }
        });
        // Paging is driven by the adapter's load-more listener, not by the refresh layout's
        // footer.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        inviteAdapter = new InvitedStorekeeperAdapter();
        inviteAdapter.openLoadAnimation();
        inviteAdapter.setLoadMoreView(new SimpleLoadMoreView());
        mRecycleView.setAdapter(inviteAdapter);

        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view_liveshow_default, null);
        TextView emptyTextView = (TextView) emptyView.findViewById(R.id.empty_view_tv);
        emptyTextView.setText("暂无已邀请" + guiderTitle);
        ImageView emptyImageView = (ImageView) emptyView.findViewById(R.id.empty_view_iv);
        emptyImageView.setImageResource(R.drawable.empty_image_article);
        inviteAdapter.setEmptyView(emptyView);
        // The empty view stays hidden until showRecords first runs, so the no-invites message does
        // not flash before any response.
        inviteAdapter.isUseEmpty(false);
        inviteAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Refresh is disabled while a page is loading; showRecords and showLoadError turn
                // it back on.
                mRefreshLayout.setEnableRefresh(false);
                loadData(false);
            }
        }, mRecycleView);
        inviteAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                InvitedStorekeeperRecordBean.InviteStoreKeeperDetail item = inviteAdapter.getItem(position);
                // Rows without a guiderId are ignored, since the detail screen is opened by that
                // id.
                if (item != null && !StringUtils.isEmpty(item.getGuiderId())) {
                    String guiderId = item.getGuiderId();
                    AppNavigator.openStorekeeperInfo(mContext, guiderId);
                }
            }
        });
    }

    /**
     * Reads filterType, selectedYear and selectedMonth at call time, so a filter change must set
     * them before calling this.
     */
    private void loadData(boolean isRefresh) {
        ((InvitedStorekeeperPresenter) getBoundPresenter()).loadRecords(isRefresh, filterType + "", selectedYear, selectedMonth);
    }

    @NonNull
    public InvitedStorekeeperPresenter newPresenter() {
        return new InvitedStorekeeperPresenter(mContext);
    }

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return newPresenter();
    }

    @OnClick(R.id.toolbar_right_tv)
    public void onViewClick(View view) {
        if (view.getId() == R.id.toolbar_right_tv) {
            // filterDialog is only created at the end of initView; the check covers clicks that
            // arrive before then.
            if (filterDialog != null) {
                filterDialog.show();
            }
        }
    }

    @Override
    public void showRecords(boolean reset, InvitedStorekeeperRecordBean data) {
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        // From the first response on, an empty list shows the empty view.
        inviteAdapter.isUseEmpty(true);

        if (data != null && !CollectionUtils.isEmpty(data.getInviteGuiderList())) {
            if (reset) {
                // reset replaces the list; otherwise the new page is appended.
                inviteAdapter.setNewData(data.getInviteGuiderList());

            } else {
                inviteAdapter.addData(data.getInviteGuiderList());
            }
            // The total arrives as text and is converted with NumberUtils.toInt before it goes,
            // with the presenter's page size, to updateLoadMoreStatus; this happens only when the
            // page has rows.
            updateLoadMoreStatus(reset, inviteAdapter, NumberUtils.toInt(data.getTotal()), ((InvitedStorekeeperPresenter) getBoundPresenter()).getPageSize());

        } else {
            // An empty refresh clears the old rows so the empty view appears; an empty load-more
            // page leaves the list as it is.
            if (reset) {
                inviteAdapter.setNewData(new ArrayList<InvitedStorekeeperRecordBean.InviteStoreKeeperDetail>());
            }
        }

        // The totals are updated for any non-null response, even one with no rows.
        if(null != data){
            mTvTotalInviteNum.setText(data.getTotalInviteNum());
            mTvTotalRewardAmount.setText(data.getTotalRewardAmount());
        }
    }

    @Override
    public void showLoadError() {
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        // Only a running load-more is marked failed; a failed refresh just ends the refresh
        // animation.
        if (inviteAdapter.isLoading()) {
            inviteAdapter.loadMoreFail();
        }
    }

    @Override
    public void onFilterSelected(int filter, FilterDialog filterDialog) {
        filterDialog.dismiss();
        // Options 0 and 1 reload at once with year and month reset to "0". Option 2 waits for the
        // month picker, which reloads only when a month is confirmed. Any other value just
        // dismisses the dialog.
        switch (filter) {
            case 0:
                filterType = 0;
                selectedYear = DEFAULT_FILTER_VALUE;
                selectedMonth = DEFAULT_FILTER_VALUE;
                loadData(true);
                break;
            case 1:
                filterType = 1;
                selectedYear = DEFAULT_FILTER_VALUE;
                selectedMonth = DEFAULT_FILTER_VALUE;
                loadData(true);
                break;
            case 2:
                // If the picker is closed without a choice, filterType stays 2 while year and
                // month keep their earlier values, and nothing reloads.
                filterType = 2;
                showDatePicker();
                break;
        }
    }

    private void showDatePicker() {
        // The current time is both the initial selection and the latest month allowed.
        Calendar selectedCalendar = Calendar.getInstance();

        //时间选择器
        //因为系统Calendar的月份是从0-11的,所以如果是调用Calendar的set方法来设置时间,月份的范围也要是从0-11
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.set(2014, 0, 1);

        //时间选择器
        com.bigkoo.pickerview.builder.TimePickerBuilder pvTime = new com.bigkoo.pickerview.builder.TimePickerBuilder(this, new com.bigkoo.pickerview.listener.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // Only the year and month are taken from the picked Date; a date in March gives
                // the month "03", with a leading zero.
                SimpleDateFormat sdfYear = new SimpleDateFormat("yyyy");
                selectedYear = sdfYear.format(date);
                SimpleDateFormat sdfMonth = new SimpleDateFormat("MM");
                selectedMonth = sdfMonth.format(date);
                loadData(true);
            }
        });


        // The flags show only the year and month wheels, and the range allows choices from
        // startCalendar up to the current month.
        pvTime.setType(new boolean[]{true, true, false, false, false, false}).setCancelText("").
                setSubmitText("确定")
                .setContentTextSize(18)
                .setTitleSize(20).setTitleText("选择月份")
                .setOutSideCancelable(true).isCyclic(false)
                .setTitleColor(getResources().getColor(R.color.dark_text_color))
                .setSubmitColor(getResources().getColor(R.color.color_detail_record_filter_txt_selected))
                .setCancelColor(getResources().getColor(R.color.color_F1F1F1))
                .setTitleBgColor(getResources().getColor(R.color.color_F1F1F1))
                .setBgColor(getResources().getColor(R.color.white))
                .setDate(selectedCalendar)
                .setRangDate(startCalendar, selectedCalendar).isCenterLabel(false).isDialog(false)
                .build().show();
    }
}
