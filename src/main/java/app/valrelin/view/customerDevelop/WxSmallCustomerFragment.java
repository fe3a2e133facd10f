/*
 * Lists mini-program customers of one kind (visitors, registered or unregistered), chosen by the
 * type given to newInstance. Pull-to-refresh and the adapter's load-more both go through loadData
 * to the presenter. The presenter answers with showWxSmallResult or showWxSmallMessage, which
 * restore the refresh control, update the count line and replace or append rows. The two gestures
 * never overlap: starting a page load disables pull-to-refresh until one of the answers arrives.
 */
package app.valrelin.view.customerDevelop;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.base.DgBaseMvpFragment;
import app.valrelin.model.javabean.customerDevelop.WxSmallRequest;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.framework.v1.support.MvpPresenter;

public class WxSmallCustomerFragment extends DgBaseMvpFragment implements WxSmallCustomerContract.WxSmallView {

    private CustomerListAdapter mAdapter;

    /**
     * These values are sent to the server as the customer type, and they also pick the empty-view
     * text and the count wording.
     */
    public static final int TYPE_VISITOR = 0;               // 访客
    public static final int TYPE_REGISTERED = 1;        // 已注册
    public static final int TYPE_UNREGISTERED = 2;       // 未注册

    private int mCustomerType = TYPE_VISITOR;

    @Bind(R.id.num_tv)
    TextView mNumTv;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return newPresenter();
    }

    /**
     * The type travels in the arguments bundle under "key", so it is still there when the fragment
     * is re-created; initView reads it back.
     */
    public static WxSmallCustomerFragment newInstance(int type) {
        WxSmallCustomerFragment fragment = new WxSmallCustomerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("key", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @NonNull
    public WxSmallCustomerPresenter newPresenter() {
        return new WxSmallCustomerPresenter(mContext);
    }

    @Override
    protected void initView() {
        // Must run before initRecyclerView, which picks the empty text from the type. A missing
        // value falls back to visitors, and an unknown one gets the visitor texts.
        mCustomerType = getArguments().getInt("key", TYPE_VISITOR);
        initRefreshLayout();
        initRecyclerView();
    }

    private void initRefreshLayout() {
        // Load-more is left to the adapter's footer, so the refresh layout handles only pulling
        // down.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                loadData(true);
            }
        });
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new CustomerListAdapter();
        mAdapter.openLoadAnimation();

        mAdapter.setEmptyView(R.layout.empty_view_product_list, mRecyclerView);
        ImageView emptyIconIv = (ImageView) mAdapter.getEmptyView().findViewById(R.id.empty_icon_iv);
        TextView emptyTitleTv = (TextView) mAdapter.getEmptyView().findViewById(R.id.empty_title_tv);
        String emptyText;
        // The empty view wording follows the customer type; the default branch covers visitors and
        // any unknown value.
        switch (mCustomerType) {
            case TYPE_REGISTERED:
                emptyText = "暂无已注册用户";
                break;

            case TYPE_UNREGISTERED:
                emptyText = "暂无未注册用户";
                break;

            case TYPE_VISITOR:
            default:
                emptyText = "暂无访客记录";
                break;
        }
        emptyTitleTv.setText(emptyText);
        emptyIconIv.setImageResource(R.drawable.emty_image_message);
        // The empty view stays hidden until the first answer arrives, so an empty list does not
        // flash the no-data message while loading. Both show methods turn it back on.
        mAdapter.isUseEmpty(false);
        mAdapter.setLoadMoreView(new SimpleLoadMoreView());
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Pull-to-refresh is locked while a page loads, so a refresh cannot reset paging
                // in the middle of that load. Both answer methods re-enable it.
                mRefreshLayout.setEnableRefresh(false);
                loadData(false);
            }
        }, mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

    @Override
    protected void onRefresh() {
        // The refresh is driven through the layout so its header animates and its listener calls
        // loadData(true).
        mRefreshLayout.autoRefresh();
    }

    /**
     * The cast holds because createPresenter returns the WxSmallCustomerPresenter built by
     * newPresenter.
     */
    private void loadData(boolean isRefresh) {
        ((WxSmallCustomerPresenter) getPresenter()).requestCustomers(isRefresh, mCustomerType);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wx_small_customer;
    }

    @Override
    public void showWxSmallResult(boolean isRefresh, WxSmallRequest request) {
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        mAdapter.isUseEmpty(true);

        // A null result still ends the refresh and enables the empty view, but it leaves the rows,
        // the count line and the load-more footer as they were.
        if (request == null) {
            return;
        }
        // A total of zero hides the count line; otherwise the wording follows the type, e.g. a
        // total of 5 for visitors gives "已有5人访问".
        int total = NumberUtils.toInt(request.getTotal());
        if (total == 0) {
            mNumTv.setVisibility(View.GONE);
        } else {
            mNumTv.setVisibility(View.VISIBLE);
            String tip = "已有" + total + "人访问";
            switch (mCustomerType) {

                case TYPE_REGISTERED:
                    tip = "已有" + total + "人注册成为会员";
                    break;

                case TYPE_UNREGISTERED:
                    tip = total + "人未注册";
                    break;

                case TYPE_VISITOR:
                default:
                    break;
            }
            mNumTv.setText(tip);
        }
        // A refresh replaces the rows, while a page load appends them.
        if (isRefresh) {
            mAdapter.setNewData(request.getCustomerList());
        } else {
            mAdapter.addData(request.getCustomerList());
        }
        // updateLoadMoreState receives the server total and the presenter's page size to set the
        // load-more footer.
        updateLoadMoreState(isRefresh, mAdapter, total, ((WxSmallCustomerPresenter) getPresenter()).getPageSize());
    }

    @Override
    public void showWxSmallMessage(boolean isRefresh, String message) {
        // On failure the list is kept as it is and the message is ignored; the refresh and
        // empty-view state is restored and a failed page load is marked on the load-more footer.
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        mAdapter.isUseEmpty(true);
        if (!isRefresh) {
            mAdapter.loadMoreFail();
        }
    }
}
