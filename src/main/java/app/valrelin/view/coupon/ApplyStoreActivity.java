/*
 * Shows the stores where a coupon can be used, for the coupon and customer ids passed in the
 * intent. On start it inflates a header into the list and requests the stores once with a stored
 * position. It also asks for a location fix; if one arrives, it sets the distance flag from the
 * coordinates and triggers a second request. Pull-to-refresh repeats the request, and tapping a
 * store opens a map screen with that store's data. Requests are tied to the activity lifecycle,
 * and location updates stop on destroy.
 */
package app.valrelin.view.coupon;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.api.ShopSupportApi;
import app.valrelin.base.DgBaseActivity;
import app.valrelin.core.App;
import app.valrelin.core.AppConfig;
import app.valrelin.model.javabean.coupon.SubbranchInfoBean;
import app.valrelin.model.javabean.coupon.SubbranchInfoListBean;
import app.valrelin.nav.AppConstants;
import app.valrelin.sdk.location.LocationHelper;
import app.valrelin.sdk.location.LocationListener;
import app.valrelin.view.BasicMapActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.lifecycle.LoadingSubscriber;
import com.sylarix.androidframe.lifecycle.RequestTransformers;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;

import moncity.amapcenter.LocationInfo;

import rx.Observable;
import rx.Subscriber;

public class ApplyStoreActivity extends DgBaseActivity {
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.rcv_apply_store)
    RecyclerView rcvApplyStore;
    @Bind(R.id.srl_apply_store)
    SmartRefreshLayout srlApplyStore;

    /**
     * If either extra is absent, the field stays null and is passed to the API as null.
     */
    private String couponId;
    private String customerId;
    private StoreSelectAdapter storeAdapter;

    private boolean locationReady;
    /**
     * These coordinates are sent with each store request. They start from values held in App and
     * are replaced when a fix is received.
     */
    private double latitude;
    private double longitude;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_store;
    }

    @Override
    protected void initAll() {
        initToolbar();
        initData();
    }

    @Override
    public void initToolbar() {
        getToolbarHelper().setupToolbar(toolbar, false);
    }

    public void initData() {
        Intent intent = getIntent();
        if (null != intent) {
            couponId = intent.getStringExtra("couponId");
            customerId = intent.getStringExtra("customerId");
        }

        // Order matters: the title views and the adapter must exist before initLocation, which
        // requests stores and may set the adapter's distance flag.
        initTitle();
        initRecyclerView();
        initLocation();
    }

    private void initRecyclerView() {
        View headerView = LayoutInflater.from(this).inflate(R.layout.item_apply_store_head, null);
        storeAdapter = new StoreSelectAdapter();
        // Load-more is turned off, so the list only changes by a pull-to-refresh or a
        // location-triggered load, each replacing the whole data set.
        srlApplyStore.setEnableLoadMore(false);
        srlApplyStore.setEnableAutoLoadMore(true);

        rcvApplyStore.setLayoutManager(new LinearLayoutManager(this));
        // The header and the empty view are shown together, so the header stays visible when no
        // stores come back.
        storeAdapter.setHeaderAndEmpty(true);
        storeAdapter.addHeaderView(headerView);
        rcvApplyStore.setAdapter(storeAdapter);
        srlApplyStore.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                loadStores();
            }
        });
        storeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SubbranchInfoBean subbranchInfoBean = storeAdapter.getData().get(position);
                // A null entry at the clicked position opens nothing.
                if (subbranchInfoBean != null){
                    Intent intent = new Intent();
                    intent.putExtra(AppConstants.EXTRA_SUBBRANCH_INFO, subbranchInfoBean);
                    intent.setClass(ApplyStoreActivity.this, BasicMapActivity.class);
                    startActivity(intent, false);
                }
            }
        });
    }

    private void initTitle() {
        toolbarTitle.setText("适用门店");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void loadStores() {
        Observable.create(new Observable.OnSubscribe<SubbranchInfoListBean>() {
            @Override
            public void call(final Subscriber<? super SubbranchInfoListBean> subscriber) {
                // The ids and coordinates go out as strings built by concatenation, so an unset 0
                // coordinate is sent as 0.0.
                ShopSupportApi.getInstance().getGuiderStoreListByCouponId(couponId, customerId, AppConfig.guider.getGuiderId() + "", longitude + "", latitude + "", new ApiCallback(mContext) {
                    @Override
                    public void onResult(JsonResponse response) throws Exception {
                        SubbranchInfoListBean subbranchInfoListBean = JsonUtils.getInstance().fromJson(response.getResult(), SubbranchInfoListBean.class);
                        subscriber.onNext(subbranchInfoListBean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int errorCode) {
                        // Transport errors become a plain Throwable so that _onError runs and ends
                        // the refresh animation.
                        subscriber.onError(new Throwable());
                    }
                });
            }
        }).compose(RequestTransformers.bindActivityLifecycle((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext))
                .subscribe(new LoadingSubscriber<SubbranchInfoListBean>(this) {
                    @Override
                    public void _onNext(SubbranchInfoListBean subbranchInfoListBean) {
                        // The refresh indicator is finished on both success and error, so a failed
                        // pull does not keep spinning.
                        srlApplyStore.finishRefresh();
                        // setNewData replaces rather than appends, so the request after a location
                        // fix overwrites the first result.
                        storeAdapter.setNewData(subbranchInfoListBean.getStoreList());
                        // The empty view is installed only after a load returns no stores.
                        if (CollectionUtils.isEmpty(storeAdapter.getData())){
                            showEmptyView();
                        }
                    }

                    @Override
                    public void _onError(Throwable e) {
                        srlApplyStore.finishRefresh();
                    }
                });
    }

    private void showEmptyView() {
        View view = getLayoutInflater().inflate(R.layout.empty_view_custom_default, null);
        // isUseEmpty(true) lets the adapter show the empty view once it is set.
        storeAdapter.isUseEmpty(true);
        storeAdapter.setEmptyView(view);
    }

    private void initLocation() {
        // Starting from these App values gives the first request coordinates before any fix
        // arrives.
        latitude = App.getInstance().totalAmount;
        longitude = App.getInstance().pendingAmount;
        //  获取地理位置
        LocationHelper.requestLocation(ApplyStoreActivity.this, new LocationListener() {
            @Override
            public void onLocationReceived(LocationInfo locationInfo) {
                // The fields are updated before loadStores, which reads them when it builds the
                // request.
                locationReady = true;
                latitude = locationInfo.getLatitude();
                longitude = locationInfo.getLongitude();
                // Distances are shown unless both coordinates are exactly zero; stores are
                // requested again with the received position.
                storeAdapter.setShowDistance(latitude != 0 || longitude != 0);
                loadStores();
            }

            // A failed fix leaves the starting coordinates and the first request's result in
            // place.
            @Override
            public void onLocationFailed() {
            }
        });
        // The request goes out at once without waiting for a fix, so the list can load even if no
        // location ever arrives.
        loadStores();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Views are released after super.onDestroy, and the location requests started in
        // initLocation are stopped.
        ButterKnife.unbind(this);
        LocationHelper.stopLocating();
    }
}
