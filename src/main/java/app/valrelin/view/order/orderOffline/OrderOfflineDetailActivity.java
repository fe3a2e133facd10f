/*
 * Shows the detail of one offline consumption record, chosen by the recordId and orderType intent
 * extras. initData checks the id, sets up the toolbar, adds either a POS view or a manual view
 * into the scroll container, then calls loadOrder. loadOrder wraps the store order detail API call
 * in an Observable and passes the parsed bean to showOrder, which forwards it to whichever view
 * was added. onDestroy unbinds that view.
 */
package app.valrelin.view.order.orderOffline;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;

import app.valrelin.R;
import app.valrelin.api.ShopSupportApi;
import app.valrelin.base.DgBaseActivity;
import app.valrelin.core.AppConfig;
import app.valrelin.model.javabean.order.OrderOffLineBean;

import butterknife.Bind;

import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.framework.v1.support.mvp.RequestView;
import com.sylarix.androidframe.lifecycle.LoadingSubscriber;
import com.sylarix.androidframe.lifecycle.RequestTransformers;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;

import rx.Observable;
import rx.Subscriber;

public class OrderOfflineDetailActivity extends DgBaseActivity {

    @Bind(R.id.toolbar)
    Toolbar          mToolbar;
    @Bind(R.id.base_nsv)
    NestedScrollView mBaseNsv;

    private String recordId;
    private OrderOfflinePosView posView;
    private OrderOfflineManulView manualView;
    /**
     * Read once in initData, and it decides both which view is created and which view showOrder
     * fills, so the two always agree.
     */
    private int orderType;

    public static final int ORDER_TYPE_MANUAL = 1;
    public static final int ORDER_TYPE_POS    = 2;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_offline_detail;
    }

    @Override
    public void setupToolbar() {
        getTitleBarHelper().bindToolbar(mToolbar, false);
    }

    @Override
    protected void initData() {
        recordId = getIntent().getStringExtra("recordId");
        // A missing extra defaults to manual, and only ORDER_TYPE_POS is tested below, so any
        // other value such as 0 or 3 also gets the manual view.
        orderType = getIntent().getIntExtra("orderType", ORDER_TYPE_MANUAL);
        // Without a record id there is nothing to request, so the activity shows a toast and
        // closes; the return keeps the view setup and loadOrder from running after finish().
        if (StringUtils.isEmpty(recordId)) {
            showToast("消费记录Id为空");
            finish();
            return;
        }
        setupToolbar();
        initToolbar(mToolbar, "消费详情");
        // The chosen view is added before loadOrder so that showOrder has a non-null target when
        // the result arrives.
        if (orderType == ORDER_TYPE_POS) {
            posView = new OrderOfflinePosView(mContext);
            mBaseNsv.addView(posView);
        } else {
            manualView = new OrderOfflineManulView(mContext);
            mBaseNsv.addView(manualView);
        }
        loadOrder();
    }

    // Requests the offline order detail and shows it once it has been parsed
    private void loadOrder() {
        Observable.unsafeCreate(new Observable.OnSubscribe<OrderOffLineBean>() {
            @Override
            public void call(final Subscriber<? super OrderOffLineBean> subscriber) {
                // The guider id and recordId are passed to getGuiderStoreOrderDetail, and the JSON
                // result is parsed as the order detail.
                ShopSupportApi.getInstance().getGuiderStoreOrderDetail(AppConfig.getGuider().getGuiderId(),recordId,new ApiCallback(mContext,true) {
                    @Override
                    public void onResult(JsonResponse jsonResponse) throws Exception {
                        OrderOffLineBean result = JsonUtils.getInstance().fromJson(jsonResponse.getResult(),OrderOffLineBean.class);
                        // onNext and onCompleted are only reached on success; a network or HTTP
                        // error or a non-000 code ends the stream with an error.
                        subscriber.onNext(result);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int i) {
                        // Both error callbacks end the stream with a message-less Throwable; the
                        // int code is not passed on.
                        subscriber.onError(new Throwable());
                    }

                    @Override
                    public void onError(JsonResponse response) {
                        // The ApiCallback handling for the error response runs first, then the
                        // stream is ended.
                        super.onError(response);
                        subscriber.onError(new Throwable());
                    }
                });
            }
        })
                .compose(RequestTransformers.<OrderOffLineBean>bindActivityWithLoadingShow((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext, (RequestView) mContext))
                .subscribe(new LoadingSubscriber<OrderOffLineBean>((RequestView) mContext) {
                    // The casts in the compose and subscribe steps require mContext to be both an
                    // RxAppCompatActivity and a RequestView, or loadOrder throws
                    // ClassCastException before any request is made.
                    @Override
                    public void _onNext(OrderOffLineBean orderOffLineBean) {
                        showOrder(orderOffLineBean);
                    }

                    @Override
                    public void _onError(Throwable e) {

                    }
                });
    }


    private void showOrder(OrderOffLineBean orderOffLineBean) {
        // A null bean is ignored, which leaves the view in its freshly inflated state.
        if (orderOffLineBean == null) {
            return;
        }
        if (orderType == ORDER_TYPE_POS) {
            posView.setData(orderOffLineBean);
        } else {
            manualView.setData(orderOffLineBean);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // At most one of the two views exists; each is unbound to release its bound views and then
        // dropped.
        if (posView != null) {
            posView.unbind();
            posView = null;
        }
        if (manualView != null) {
            manualView.unbind();
            manualView = null;
        }
    }

}
