/*
 * Lets the guider search a paged product list and pick one product, which is returned to the
 * caller as the "product" extra with RESULT_OK. initView reads any preselected product, wires the
 * search box, refresh layout and adapter, and then autoRefresh starts the first load. Every load
 * goes through loadGoods: the API callback is wrapped in an Observable, and a successful response
 * advances pageIndex and reaches showGoods, which replaces or appends rows. selectedProduct is
 * shared between the check-icon click handler and GoodsAdapter, which compares local item ids to
 * draw each row's check state.
 */
package app.valrelin.view.guiderTalking.dynamicDetail;

import android.content.Intent;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.base.DgBaseActivity;
import app.valrelin.core.AppConfig;
import app.valrelin.model.javabean.ProductInfoBean;
import app.valrelin.nav.AppNavigator;
import app.valrelin.api.ShopSupportApi;

import butterknife.Bind;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.customView.ClearEditText;
import com.sylarix.androidframe.framework.v1.support.mvp.RequestView;
import com.sylarix.androidframe.lifecycle.LoadingSubscriber;
import com.sylarix.androidframe.lifecycle.RequestTransformers;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;

import java.text.DecimalFormat;
import java.util.List;

import org.json.JSONException;

import rx.Observable;
import rx.Subscriber;

public class DynamicGoodsAddActivity extends DgBaseActivity implements RequestView {

    @Bind(R.id.toolbar_right_tv)
    TextView mToolbarRightTv;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.search_cet)
    ClearEditText mSearchCet;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @Bind(R.id.goods_rv)
    RecyclerView mGoodsRv;

    /**
     * The chosen product, matched to rows by getLocalItemId rather than by object identity; it
     * starts from the caller's "product" extra and may be null.
     */
    private ProductInfoBean selectedProduct;

    /**
     * Next page to request. It is reset to 1 on refresh and incremented after each successful
     * response, so the first load fetches page 1 and the following load-more fetches page 2.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * Keyword sent with every request, including load-more pages, so paging continues within the
     * current search.
     */
    private String searchKeyword = "";

    private GoodsAdapter goodsAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dynamic_goods_add;
    }

    @Override
    public void initToolbar() {
        getToolbarHelper().bind(mToolbar, false);
    }

    @Override
    protected void initView() {
        selectedProduct = (ProductInfoBean) getIntent().getSerializableExtra("product");
        initToolbarAndSearch();
        initGoodsList();
        // Triggers the refresh listener set in initGoodsList, which performs the first
        // loadGoods(true).
        mRefreshLayout.autoRefresh();
    }

    private void initToolbarAndSearch() {
        initToolbar();
        setupToolbar(mToolbar, "添加商品");
        mToolbarRightTv.setText("完成");
        mToolbarRightTv.setVisibility(View.VISIBLE);
        // Clearing the box drops the keyword and reloads from the first page.
        mSearchCet.setOnClearListener(new ClearEditText.OnClearListener() {
            @Override
            public void onClear() {
                searchKeyword = "";
                loadGoods(true);
            }
        });
        mSearchCet.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Searches on the IME send action or an Enter key event, trimming the text and
                // reloading from page 1. Returning true consumes the event, while other actions
                // fall through.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    searchKeyword = mSearchCet.getText().toString().trim();
                    loadGoods(true);
                    hideSoftInput();
                    return true;
                }
                return false;
            }
        });
    }

    private void initGoodsList() {
        // Paging is driven by the adapter's load-more listener below, not by the refresh layout's
        // own load-more.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadGoods(true);
            }
        });
        mGoodsRv.setLayoutManager(new LinearLayoutManager(mActivity));
        mGoodsRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Adds 10dp below every row.
                outRect.bottom = SizeUtils.dp2px(10);
            }
        });
        goodsAdapter = new GoodsAdapter(null);
        goodsAdapter.openLoadAnimation();
        View v = LayoutInflater.from(mActivity).inflate(R.layout.activity_member_empty_layout, null);
        TextView tv = (TextView) v.findViewById(R.id.empty_tv);
        tv.setText("暂无相关商品,先去别的地方逛逛吧~");
        goodsAdapter.setEmptyView(v);
        // The empty view stays off until showGoods runs, so it does not appear before the first
        // response.
        goodsAdapter.isUseEmpty(false);
        mGoodsRv.setAdapter(goodsAdapter);
        goodsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Pull-to-refresh is disabled while a page loads; showGoods or _onError turns it
                // back on.
                mRefreshLayout.setEnableRefresh(false);
                loadGoods(false);
            }
        }, mGoodsRv);
        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ProductInfoBean bean = goodsAdapter.getItem(position);
                // A row tap opens the product's page by its local item id as a string.
                AppNavigator.openH5Page(mActivity, bean.getLocalItemId() + "", false);
            }
        });
        goodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.check_iv:
                        ProductInfoBean bean = goodsAdapter.getItem(position);
                        // Picking a different product replaces the choice and redraws all rows to
                        // move the check mark. Tapping the product that is already selected keeps
                        // it selected.
                        if (selectedProduct == null || selectedProduct.getLocalItemId() != bean.getLocalItemId()) {
                            selectedProduct = bean;
                            goodsAdapter.notifyDataSetChanged();
                        }
                        break;
                }
            }
        });
    }

    /**
     * With refresh true, loading restarts from page 1 and the list is replaced; with false, the
     * next page is appended. pageIndex is read when the request is made, and the Observable ends
     * after one onNext and onCompleted.
     */
    private void loadGoods(final boolean refresh) {
        if (refresh) {
            pageIndex = 1;
        }
        Observable.unsafeCreate(new Observable.OnSubscribe<JsonResponse>() {
            @Override
            public void call(Subscriber<? super JsonResponse> subscriber) {
                requestGoods(subscriber);
            }

            public void requestGoods(final Subscriber<? super JsonResponse> subscriber) {
                ShopSupportApi.getInstance().getNewGuiderProduct(AppConfig.getGuider().getGuiderId() + "", pageIndex, "0", "0", searchKeyword, 0, 0, new ApiCallback(mActivity, true) {
                    @Override
                    public void onResult(JsonResponse response) throws Exception {
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    }

                    // Errors are passed on to the subscriber, which ends the loading state.
                    @Override
                    public void onError(int code) {
                        subscriber.onError(new Exception("request error: " + code));
                    }
                });
            }
        })
                .compose(RequestTransformers.<JsonResponse>bindActivityLifecycle((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mActivity))
                .subscribe(new LoadingSubscriber<JsonResponse>((RequestView) mActivity) {

                    @Override
                    public void _onNext(JsonResponse jsonResponse) {
                        handleResponse(jsonResponse);
                    }

                    public void handleResponse(JsonResponse jsonResponse) {
                        // Advanced only on success, so a failed load-more retries the same page.
                        pageIndex++;
                        showGoods(jsonResponse, refresh);
                    }

                    @Override
                    public void _onError(Throwable e) {
                        // Restores the pull-to-refresh that a load-more disabled and stops the
                        // spinner; for a load-more, the adapter also shows its failure state.
                        mRefreshLayout.setEnableRefresh(true);
                        mRefreshLayout.finishRefresh();
                        if (!refresh) {
                            goodsAdapter.loadMoreFail();
                        }
                    }
                });
    }


    private void showGoods(JsonResponse jsonResponse, boolean refresh) {
        try {
            // From the first response on, an empty list shows the empty view.
            goodsAdapter.isUseEmpty(true);
            mRefreshLayout.setEnableRefresh(true);
            mRefreshLayout.finishRefresh();
            String json = jsonResponse.getString("localItemListModel");
            List<ProductInfoBean> result = JsonUtils.getInstance().parseList(json, ProductInfoBean.class);
            // A non-empty page replaces the rows on refresh or appends them otherwise, and then
            // the total and pageSize go to updateLoadMoreState. An empty refresh clears the list
            // so the empty view shows, while an empty load-more page leaves the rows as they are.
            if (!CollectionUtils.isEmpty(result)) {
                if (refresh) {
                    goodsAdapter.setNewData(result);
                }
                else {
                    goodsAdapter.addData(result);
                }
                int total = jsonResponse.getTotal();
                updateLoadMoreState(refresh, goodsAdapter, total, pageSize);
            }
            else {
                if (refresh) {
                    goodsAdapter.setNewData(null);
                }
            }
        }
        catch (JSONException e) {
            // A malformed payload is only logged; the spinner was already stopped above.
            e.printStackTrace();
        }
    }


    /**
     * fillItem reads the activity's selectedProduct, so notifyDataSetChanged is enough to move the
     * check mark.
     */
    private class GoodsAdapter extends BaseQuickAdapter<ProductInfoBean, BaseViewHolder> {

        private DecimalFormat priceFormat = new DecimalFormat("0.00");

        public GoodsAdapter(@Nullable List<ProductInfoBean> data) {
            super(R.layout.item_dynamic_goods_add, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ProductInfoBean item) {
            fillItem(helper, item);
        }

        protected void fillItem(BaseViewHolder helper, ProductInfoBean item) {
            ImageView imageView = (ImageView) helper.getView(R.id.pic_iv);
            ImageLoader2.getInstance().displayImage(item.getPicUrl(), R.drawable.ic_defaule_no_pic, imageView);
            // The presale badge is shown only when getIsPreSale() is 1.
            helper.setGone(R.id.presale_iv, item.getIsPreSale() == 1);
            helper.setText(R.id.title_tv, item.getTitle());
            // The price uses two fixed decimals, e.g. 12.5 becomes "¥12.50", while the commission
            // is shown unformatted.
            helper.setText(R.id.price_tv, "¥" + priceFormat.format(item.getPrice()));
            helper.setText(R.id.commission_tv, "佣金：¥" + item.getCommission());

            ImageView checkIv = (ImageView) helper.getView(R.id.check_iv);
            // Rows not matching selectedProduct's local item id get one icon, and the matching row
            // gets the other.
            if (selectedProduct == null || selectedProduct.getLocalItemId() != item.getLocalItemId()) {
                checkIv.setImageResource(R.drawable.comment_cancel);
            }
            else {
                checkIv.setImageResource(R.drawable.comment_del);
            }

            // Registers check_iv so its taps reach the item-child listener rather than the row
            // click.
            helper.addOnClickListener(R.id.check_iv);

        }
    }

    /**
     * Without a selection, only a toast is shown; otherwise the product goes back in the result
     * and the screen closes.
     */
    @OnClick(R.id.toolbar_right_tv)
    public void onViewClicked() {
        if (selectedProduct == null) {
            showToast("未选择商品");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("product", selectedProduct);
        setResult(RESULT_OK, intent);
        finishActivity();
    }
}
