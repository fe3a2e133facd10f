/*
 * Shows one kind of weidian sales data for the period chosen in WeidianAnalysisActivity: a header
 * with a label, a summary line and a GraphView, above a list of dated values. initData shifts the
 * dataType argument and builds the adapter. onViewReady loads, and onVisible reloads only after
 * setUserVisible(true). showData fills the header and the rows from one WeidianAnalysisListBean.
 * The host activity must be both an RxAppCompatActivity and a RequestView, because loadData casts
 * mActivity to each.
 */
package app.valrelin.view.analysis;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.api.ShopSupportApi;
import app.valrelin.base.DgBaseFragment;
import app.valrelin.model.javabean.analysis.WeidianAnalysisBean;
import app.valrelin.model.javabean.analysis.WeidianAnalysisListBean;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sylarix.androidframe.lifecycle.LoadingSubscriber;
import com.sylarix.androidframe.lifecycle.RequestTransformers;
import com.sylarix.androidframe.framework.v1.support.mvp.RequestView;
import com.sylarix.androidframe.utils.ResourceUtils;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;

import java.text.DecimalFormat;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * 微店数据Fragment(访问量、订单数，订单总额)
 */

public class WeidianAnalysisFragment extends DgBaseFragment {
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @Bind(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * 0，访问量
     * 1，订单总量
     * 2，订单总额
     */
    private int dataType;

    /**
     * 视图是否资源化
     */
    private boolean viewCreated;

    /**
     * 是否可见
     */
    private boolean userVisible;

    private WeidianAnalysisAdapter adapter;

    private DecimalFormat priceFormat = new DecimalFormat("0.00");

    public static WeidianAnalysisFragment newInstance(int dataType) {
        WeidianAnalysisFragment fragment = new WeidianAnalysisFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("dataType", dataType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_common_recyclerview;
    }

    @Override
    protected void initData() {
        dataType = getArguments().getInt("dataType");
        // From here on, dataType is the argument plus one. The request sends this value, and both
        // switch statements and the row formatter test it; argument 1 becomes 2, which gives the
        // order-total label and two-decimal rows.
        dataType++;
        // initView dereferences mRefreshLayout and mRecyclerView, so both must already be bound
        // when initData runs.
        initView();
    }

    @Override
    protected void onViewReady() {
        viewCreated = true;
        loadData();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // The flag is cleared before loading, so each setUserVisible(true) causes at most one
        // reload, and only once the view has been created.
        if (userVisible && viewCreated) {
            userVisible = false;
            loadData();
        }
    }

    public void setUserVisible(boolean userVisible) {
        this.userVisible = userVisible;
    }

    private void initView() {
        mRefreshLayout.setEnableRefresh(false);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // The adapter starts with no data; rows arrive through setNewData in showData.
        adapter = new WeidianAnalysisAdapter(null);
        View headerView = LayoutInflater.from(mActivity).inflate(R.layout.header_weidian_analysis, null);
        TextView countTv = headerView.findViewById(R.id.count_tv);
        GraphView graphView = headerView.findViewById(R.id.graph_gv);
        // Picks the header label and the graph's default top value; values other than 0, 1 and 2
        // leave both as the layout gives them.
        switch (dataType) {
            case 0:
                countTv.setText("访问量");
                graphView.setDefaultTopValue(100);
                break;
            case 1:
                countTv.setText("订单数");
                graphView.setDefaultTopValue(8);
                break;
            case 2:
                countTv.setText("订单总额");
                graphView.setDefaultTopValue(100);
                break;

            default:
                break;
        }
        adapter.setHeaderView(headerView);

        View emptyView = LayoutInflater.from(mActivity).inflate(R.layout.activity_member_empty_layout, null);
        TextView emptyTv = emptyView.findViewById(R.id.empty_tv);
        emptyTv.setText("暂无内容，先去别的地方逛逛吧~");
        emptyView.setBackgroundColor(ResourceUtils.getColor(R.color.background_color));
        adapter.setEmptyView(emptyView);
        // The empty view stays off until the first response, so an empty list is not announced
        // while the request is still running.
        adapter.isUseEmpty(false);
        mRecyclerView.setAdapter(adapter);
    }

    private void loadData() {
        Observable.unsafeCreate(new Observable.OnSubscribe() {

            @Override
            public void call(Object o) {
                subscribeData((Subscriber<? super WeidianAnalysisListBean>) o);
            }

            public void subscribeData(final Subscriber<? super WeidianAnalysisListBean> subscriber) {
                // The date selection is read from WeidianAnalysisActivity's static fields when the
                // request is made, so a change there shows only after the next loadData.
                ShopSupportApi.getInstance().getGuiderSaleAnalysis(dataType, WeidianAnalysisActivity.dateSelected,
                        WeidianAnalysisActivity.selectedYear, WeidianAnalysisActivity.selectedMonth, new ApiCallback(mActivity, true) {

                    @Override
                    public void onResult(JsonResponse response) throws Exception {
                        WeidianAnalysisListBean bean = JsonUtils.getInstance().fromJson(response.getResult(), WeidianAnalysisListBean.class);
                        subscriber.onNext(bean);
                        subscriber.onCompleted();
                    }

                    // A numeric error code ends the subscriber through onError, which closes the
                    // loading view; ApiCallback has already shown the error.
                    @Override
                    public void onError(int code) {
                        subscriber.onError(new Throwable());
                    }
                });
            }
        }).compose(RequestTransformers.bindActivityWithLoadingShow((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mActivity, (RequestView) mActivity))
                .subscribe(new LoadingSubscriber<Object>((RequestView) mActivity) {

                    @Override
                    public void _onNext(Object obj) {
                        WeidianAnalysisListBean bean = (WeidianAnalysisListBean) obj;
                        onDataLoaded(bean);
                    }

                    public void onDataLoaded(WeidianAnalysisListBean bean) {
                        showData(bean);
                    }

                    // Errors are ignored here, so the header and the list keep whatever they
                    // showed before the failure.
                    @Override
                    public void _onError(Throwable e) {
                    }
                });
    }

    private void showData(WeidianAnalysisListBean bean) {
        // After the first successful response, an empty or null list shows the empty view.
        adapter.isUseEmpty(true);
        // A null bean clears the rows and leaves the header, including the graph, as it was.
        if (bean == null) {
            adapter.setNewData(null);
            return;
        }
        fillHeader(bean);
        adapter.setNewData(bean.getGuiderSaleAnalysisList());
    }

    private void fillHeader(WeidianAnalysisListBean bean) {
        LinearLayout headerLayout = adapter.getHeaderLayout();
        if (headerLayout == null)
            return;
        TextView graphTitle = headerLayout.findViewById(R.id.graph_title_tv);
        TextView graphAnalysis = headerLayout.findViewById(R.id.graph_analysis_tv);
        StringBuilder analysisString = new StringBuilder();
        // A positive selectedMonth titles the data by month: 3 gives 3月份数据 and a summary starting
        // with 3月份. Zero or less falls back to the last seven days.
        if (WeidianAnalysisActivity.selectedMonth > 0) {
            graphTitle.setText(String.format("%d月份数据", WeidianAnalysisActivity.selectedMonth));
            analysisString.append(String.format("%d月份", WeidianAnalysisActivity.selectedMonth));
        } else {
            graphTitle.setText("最近7天数据");
            analysisString.append("7天");
        }

        // Appends the total that matches dataType, so the summary reads period, label and value;
        // any other value leaves only the period.
        switch (dataType) {
            case 0:
                analysisString.append("总访问量：");
                analysisString.append(bean.getTotalVisitorCount());
                break;
            case 1:
                analysisString.append("总订单数：");
                analysisString.append(bean.getTotalOrderCount());
                break;
            case 2:
                analysisString.append("订单总额：");
                analysisString.append(bean.getTotalOrderAmount());
                break;

            default:
                break;
        }

        graphAnalysis.setText(analysisString.toString());

        // 填充曲线图
        GraphHorizontalScrollView layoutContainer = headerLayout.findViewById(R.id.graph_layout);
        GraphView graphView = headerLayout.findViewById(R.id.graph_gv);

        // The graph gets the same list as the rows and index -1, and is made visible if hidden;
        // the scroll container then returns to its left edge.
        graphView.setDatas(bean.getGuiderSaleAnalysisList(), dataType);
        graphView.setCurrentIndex(-1);
        if (!graphView.isShown()) {
            graphView.setVisibility(View.VISIBLE);
        }
        layoutContainer.setScrollX(0);
    }

    /**
     * The adapter is inner, not static, so it reads the fragment's current dataType and
     * priceFormat on every bind.
     */
    private class WeidianAnalysisAdapter extends BaseQuickAdapter<WeidianAnalysisBean, BaseViewHolder> {

        public WeidianAnalysisAdapter(@Nullable List<WeidianAnalysisBean> data) {
            super(R.layout.item_shopdata, data);
        }

        /**
         * Each row shows the time and a value. With dataType 2 the value has two decimals, so 12.5
         * shows as 12.50; otherwise the int cast drops the fraction, so 12.9 shows as 12.
         */
        @Override
        protected void convert(BaseViewHolder helper, WeidianAnalysisBean item) {
            // Subtracting the header count makes the first data row position 0; with one header,
            // adapter positions 1, 2 and 3 become 0, 1 and 2, coloured F9F9F9, white and F9F9F9.
            int position = helper.getAdapterPosition() - getHeaderLayoutCount();
            helper.itemView.setBackgroundColor(ResourceUtils.getColor(position % 2 == 0 ? R.color.color_F9F9F9 : R.color.white));

            // 日期
            helper.setText(R.id.tv_date_sditem, item.getTime());
            // 数据
            helper.setText(R.id.tv_money_sditem, (dataType == 2 ? priceFormat.format(item.getData()) : ((int) item.getData()) + ""));

        }
    }
}
