/*
 * Shows the checkout screen for one order. initViews reads the goods count, price and order number
 * from the launching intent, fills the summary text and fetches the order's payment methods into a
 * single-choice list. Tapping pay hands the chosen method's number and the order number to
 * PayManager. Order ids arrive separately as an EventBus OrderHolder event. When a stored flag is
 * true on resume, the activity waits three seconds, asks the server for the order status, opens an
 * H5 result page and finishes.
 */
package app.valrelin.view.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.api.ShopSupportApi;
import app.valrelin.base.DgBaseActivity;
import app.valrelin.core.AppConfig;
import app.valrelin.model.decorate.OrderHolder;
import app.valrelin.model.javabean.pay.PayModel;
import app.valrelin.nav.AppNavigator;
import app.valrelin.sdk.pay.PayManager;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;
import com.sylarix.androidframe.common.click.FastClickChecker;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.sp.CommonSp;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.framework.v1.support.mvp.RequestView;
import com.sylarix.androidframe.lifecycle.LoadingSubscriber;
import com.sylarix.androidframe.lifecycle.RequestTransformers;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;

import java.text.DecimalFormat;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;

/**
 * 收银台
 */

public class PayActivity extends DgBaseActivity {

    /**
     * Intent extra keys the launcher must set. A missing goods count or price reads as 0, and a
     * missing order number leaves the screen without payment methods.
     */
    public static final String KEY_GOODS_NUM = "key_goods_num";
    public static final String KEY_PRICE = "key_price";
    public static final String KEY_ORDER_NO = "key_order_no";

    /**
     * Both ids are filled only by onEvent and stay null until an OrderHolder event is delivered.
     */
    private String taobaoTradeId, tid;

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.goods_num_tv)
    TextView mGoodsNumTv;
    @Bind(R.id.order_money_tv)
    TextView mOrderMoneyTv;
    @Bind(R.id.payment_tv)
    TextView mPaymentTv;
    @Bind(R.id.pay_method_rv)
    RecyclerView mPayMethodRv;

    /**
     * Always two decimals: 12.5 formats as 12.50, and a missing price of 0 as 0.00.
     */
    private DecimalFormat priceFormat = new DecimalFormat("0.00");
    private PayMethodAdapter payMethodAdapter;
    private String orderNo;
    /**
     * Created on the first valid pay tap and reused for later taps.
     */
    private PayManager paymentLauncher;
    /**
     * Separate from the button's own debouncing; it stops repeated pay launches inside
     * onViewClicked.
     */
    private FastClickChecker fastClickChecker = new FastClickChecker();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay;
    }

    @Override
    public void setupToolbar() {
        getToolbarHelper().initToolbar(mToolbar,
                false);
    }

    @Override
    protected void initViews() {
        setupToolbar();
        setupToolbar(mToolbar,
                "订单支付");
        // Paired with unregister in onDestroy; without it onEvent never receives the order ids.
        EventBus.getDefault().register(this);
        // Resets the stored flag so a true value still in preferences does not start a status
        // query when this screen first resumes.
        CommonSp.put(this,
                "EXTRA_GET_ORDER_STATUS",
                false);
        Intent intent = getIntent();
        int goodsNum = intent.getIntExtra(KEY_GOODS_NUM,
                0);
        double price = intent.getDoubleExtra(KEY_PRICE,
                0);
        orderNo = intent.getStringExtra(KEY_ORDER_NO);

        mGoodsNumTv.setText("共购买" + goodsNum + "件商品");
        // Order total and amount to pay show the same intent price, prefixed with ¥.
        mOrderMoneyTv.setText("¥" + priceFormat.format(price));
        mPaymentTv.setText("¥" + priceFormat.format(price));

        loadPayMethods();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only a true flag starts the status check, and the runnable sets it back to false after
        // sending the query, so each set gives one query.
        if (CommonSp.checkValue(this,
                "EXTRA_GET_ORDER_STATUS")) {
            showRequestLoading();
            // The loading shown just before stays through the three-second delay until a callback
            // dismisses it; the query uses tid from the latest OrderHolder event.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadOrderStatus(tid);
                    CommonSp.put(PayActivity.this,
                            "EXTRA_GET_ORDER_STATUS",
                            false);
                }
            },
                    3000);
        }
    }

    /**
     * 从服务器读取订单状态
     */
    private void loadOrderStatus(String orderId) {
        // onResult passes the whole response to handleOrderStatus; a server-side error response
        // dismisses loading and toasts the server's message.
        ShopSupportApi.getInstance().getGuiderOrderStatusByOrderId(orderId,
                new ApiCallback(this) {
                    @Override
                    public void onResult(JsonResponse jsonResponse) throws Exception {
                        handleOrderStatus(jsonResponse);
                    }

                    // A network or HTTP error dismisses the loading shown in onResume.
                    @Override
                    public void onError(int stateCode) {
                        dismissRequestLoading();
                    }

                    @Override
                    public void onError(JsonResponse jsonResponse) {
                        dismissRequestLoading();
                        ToastUtils.showToast(PayActivity.this,
                                jsonResponse.getMessage());
                    }
                });
    }

    /**
     * Both branches open an H5 page for taobaoTradeId, with type 1 when orderStatus is "1" and
     * type 0 otherwise. Only the second branch also returns result code 2 and broadcasts
     * ACTION_PAY_SUCCESS before finishing. If reading the field throws, for example when
     * orderStatus is absent, an error toast shows and the screen stays open.
     */
    public void handleOrderStatus(JsonResponse jsonResponse) {
        dismissRequestLoading();
        try {
            if (jsonResponse.getString("orderStatus")
                    .equals("1")) {
                AppNavigator.openH5ByType(this,
                        1,
                        taobaoTradeId);
                finishPage();
            } else {
                AppNavigator.openH5ByType(this,
                        0,
                        taobaoTradeId);
                setResult(2);
                sendBroadcast(new Intent("ACTION_PAY_SUCCESS"));
                finishPage();
            }
        } catch (Exception e) {
            ToastUtils.showErrorToast(this);
        }
    }

    /**
     * Delivered on the main thread; each event overwrites both ids, so the latest order wins.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderHolder orderHolder) {
        taobaoTradeId = orderHolder.getOrder()
                .getTaobaoTradeId();
        tid = orderHolder.getOrder()
                .getTid();
    }

    /**
     * Without an order number no request is made, the list stays empty and a pay tap reports the
     * empty order number.
     */
    private void loadPayMethods() {
        if (StringUtils.isEmpty(orderNo)) {
            return;
        }

        // Wraps the callback request in an Observable so it can pass through RequestTransformers.
        // That transformer receives this activity both as the lifecycle owner and as the
        // RequestView, so mContext must be both types.
        Observable.unsafeCreate(new Observable.OnSubscribe<List<PayModel>>() {
            @Override
            public void call(Subscriber<? super List<PayModel>> subscriber) {
                fetchPayMethods(subscriber);
            }

            public void fetchPayMethods(final Subscriber<? super List<PayModel>> subscriber) {
                ShopSupportApi.getInstance().getGuiderBusinessPayMethod(AppConfig.getGuider().getGuiderId() + "",
                        orderNo,
                        new ApiCallback(mContext,
                                true) {
                            @Override
                            public void onResult(JsonResponse jsonResponse) throws Exception {
                                // The supportPayMethodList field is parsed from a JSON string into
                                // PayModel objects; a parse exception propagates out of onResult.
                                List<PayModel> payModels = JsonUtils.getInstance()
                                        .fromJsonList(jsonResponse.getString("supportPayMethodList"),
                                                PayModel.class);
                                subscriber.onNext(payModels);
                                subscriber.onCompleted();
                            }

                            // The error paths end the stream with an error, so loading ends; the
                            // list stays empty and _onError does nothing.
                            @Override
                            public void onError(int stateCode) {
                                subscriber.onError(new Throwable());
                            }

                            @Override
                            public void onError(JsonResponse response) {
                                super.onError(response);
                                subscriber.onError(new Throwable());
                            }
                        });
            }
        })
                .compose(RequestTransformers.bindActivityWithLoadingShow((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext,
                        (RequestView) mContext))
                .subscribe(new LoadingSubscriber((RequestView) mContext) {
                    @Override
                    public void _onNext(Object payModels) {
                        // The unchecked cast relies on the Observable emitting only the
                        // List<PayModel> from onResult.
                        updateMethods((List<PayModel>) payModels);
                    }

                    @Override
                    public void _onError(Throwable e) {

                    }

                    public void updateMethods(List<PayModel> payModels) {
                        updatePayMethods(payModels);
                    }
                });
    }

    private void updatePayMethods(List<PayModel> payModels) {
        // A null or empty list is ignored, so any methods already shown stay on screen.
        if (CollectionUtils.isEmpty(payModels)) {
            return;
        }

        // The first non-empty list builds the adapter and its click handling; later lists only
        // swap the data. The selected index survives a swap. For example, index 3 with a new
        // two-item list is out of range, so getSelectedPayMethod returns empty.
        if (payMethodAdapter == null) {
            mPayMethodRv.setLayoutManager(new LinearLayoutManager(mContext));
            payMethodAdapter = new PayMethodAdapter(payModels);
            mPayMethodRv.setAdapter(payMethodAdapter);
            payMethodAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter,
                                        View view,
                                        int position) {
                    // Row taps only move the check mark; payment starts from the pay button.
                    payMethodAdapter.setSelectedPosition(position);
                }
            });
        } else {
            payMethodAdapter.setNewData(payModels);
        }
    }

    @OnClick(R.id.pay_btn)
    public void onViewClicked() {
        if (StringUtils.isEmpty(orderNo)) {
            showToast("订单编号为空");
            return;
        }
        // Empty when no methods were loaded or the selected index is out of range; the else branch
        // then asks the user to choose.
        String payMethod = payMethodAdapter == null ? "" : payMethodAdapter.getSelectedPayMethod();
        if (!StringUtils.isEmpty(payMethod)) {
            // The method is a numeric string and 0 counts as no choice. For example, a selected
            // "2" leads to pay(2, orderNo).
            if (Integer.parseInt(payMethod) == 0) {
                showToast("请选择支付方式");
                return;
            }
            // Placed after validation so invalid taps still show their toast.
            if (fastClickChecker.isFastClick()) {
                return;
            }

            if (paymentLauncher == null) {
                paymentLauncher = new PayManager((Activity) mContext);
            }
            paymentLauncher.pay(Integer.parseInt(payMethod),
                    orderNo);
        } else {
            showToast("请选择支付方式");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in initViews so the bus stops referencing this activity.
        EventBus.getDefault()
                .unregister(this);
    }

    /**
     * Single-choice list of payment methods. selectedPosition starts at 0, so the first row is
     * checked before any tap.
     */
    private class PayMethodAdapter extends BaseQuickAdapter<PayModel, BaseViewHolder> {
        private int selectedPosition;

        public PayMethodAdapter(@Nullable List<PayModel> data) {
            super(R.layout.item_pay_method,
                    data);
        }

        @Override
        protected void convert(BaseViewHolder helper,
                               PayModel item) {
            bindItem(helper,
                    item);
        }

        protected void bindItem(BaseViewHolder helper,
                                PayModel item) {
            ImageLoader2.getInstance()
                    .displayImage(item.getPicUrl(),
                            (ImageView) helper.getView(R.id.pay_icon_iv));
            helper.setText(R.id.pay_title_tv,
                    item.getTitle());
            // Each rebind recomputes the check state from selectedPosition, which is why
            // setSelectedPosition refreshes every row.
            helper.setChecked(R.id.pay_check,
                    helper.getAdapterPosition() == selectedPosition);
        }

        public void setSelectedPosition(int position) {
            // Tapping the row that is already selected skips the full refresh.
            if (selectedPosition == position) {
                return;
            }
            selectedPosition = position;
            notifyDataSetChanged();
        }

        /**
         * 返回当前选中的支付方式
         */
        public String getSelectedPayMethod() {
            // Returns "" for an empty list or a stale index so the caller treats it as no
            // selection.
            if (!CollectionUtils.isEmpty(mData)) {
                if (selectedPosition >= 0 && selectedPosition < mData.size()) {
                    return mData.get(selectedPosition)
                            .getPayMethod();
                }
            }
            return "";
        }
    }
}
