/*
 * Shows one refund record looked up by a money id passed in the launching intent. initData checks
 * the id, sets up the toolbar and starts loadOrder. loadOrder wraps the API callback in an
 * Observable bound to the activity with a loading indicator. showOrder fills the status line,
 * amount and text rows, and keeps the OrderBean. onViewClicked needs that bean to open the related
 * order or returned-goods detail and to copy the refund number.
 */
package app.valrelin.view.order;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.api.ShopSupportApi;
import app.valrelin.base.DgBaseActivity;
import app.valrelin.core.AppConfig;
import app.valrelin.model.javabean.order.OrderBean;
import app.valrelin.nav.AppConstants;
import app.valrelin.nav.AppNavigator;
import app.valrelin.presenter.refund.CouponTextHelper;

import butterknife.Bind;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.framework.v1.support.mvp.RequestView;
import com.sylarix.androidframe.lifecycle.LoadingSubscriber;
import com.sylarix.androidframe.lifecycle.RequestTransformers;
import com.sylarix.androidframe.utils.ResourceUtils;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;

import java.text.DecimalFormat;

import rx.Observable;
import rx.Subscriber;

public class RefundOrderDetailActivity extends DgBaseActivity {
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.status_tv)
    TextView mStatusTv;
    @Bind(R.id.reject_tv)
    TextView mRejectTv;
    @Bind(R.id.refund_money_tv)
    TextView mRefundMoneyTv;
    @Bind(R.id.refund_reason_tv)
    TextView mRefundReasonTv;
    @Bind(R.id.refund_remark_tv)
    TextView mRefundRemarkTv;
    @Bind(R.id.refund_apply_time_tv)
    TextView mRefundApplyTimeTv;
    @Bind(R.id.refund_serial_tv)
    TextView mRefundSerialTv;
    @Bind(R.id.check_order_tv)
    TextView mCheckOrderTv;

    /**
     * Read from the intent in initData; the refund request is made with it, and the screen closes
     * if it is missing.
     */
    private String moneyId;
    /**
     * Null until a load succeeds; onViewClicked ignores clicks while it is null.
     */
    private OrderBean order;

    @Override
    public void initToolbar() {
        getToolbarHelper().bindToolbar(mToolbar, false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refund_order_detail;
    }

    @Override
    protected void initData() {
        moneyId = getIntent().getStringExtra(AppConstants.EXTRA_MONEY_ID);
        // 数据错误
        if (StringUtils.isEmpty(moneyId)) {
            showToast("数据错误");
            finish();
            return;
        }

        initToolbar();
        setupToolbar(mToolbar, "退款详情");

        loadOrder();
    }

    /**
     * 加载订单信息
     */
    private void loadOrder() {
        // A network or HTTP error or a non-000 code ends the stream with an error, so the loading
        // state ends when the request fails.
        Observable.unsafeCreate(
                new Observable.OnSubscribe<OrderBean>() {
                    @Override
                    public void call(Subscriber<? super OrderBean> subscriber) {
                        // The current guider's id and the money id together identify the refund
                        // record.
                        ShopSupportApi.getInstance().getGuiderRefundInfoByMoneyId(AppConfig.getGuider().getGuiderId(),
                                moneyId, new ApiCallback(mActivity, true) {
                                    @Override
                                    public void onResult(JsonResponse jsonResponse) throws Exception {
                                        // The parsed bean goes through onNext to showOrder, and
                                        // completion follows at once since one response yields one
                                        // record.
                                        OrderBean orderBean = JsonUtils.getInstance().fromJson(jsonResponse.getResult(),
                                                OrderBean.class);
                                        subscriber.onNext(orderBean);
                                        subscriber.onCompleted();
                                    }

                                    @Override
                                    public void onError(int i) {
                                        subscriber.onError(new Throwable());
                                    }

                                    // Runs the base handling for the response first, then fails
                                    // the stream the same way as the code-only error path.
                                    @Override
                                    public void onError(JsonResponse response) {
                                        super.onError(response);
                                        subscriber.onError(new Throwable());
                                    }
                                });
                    }
                })
                .compose(RequestTransformers.bindActivityWithLoadingShow(
                        (com.trello.rxlifecycle.components.support.RxAppCompatActivity) mActivity, (RequestView) mActivity))
                .subscribe(new LoadingSubscriber<OrderBean>((RequestView) mActivity) {
                    @Override
                    public void _onError(Throwable throwable) {

                    }

                    @Override
                    public void _onNext(OrderBean orderBean) {
                        showOrder(orderBean);
                    }
                });
    }

    private void showOrder(OrderBean order) {
        // A null result leaves order null, so both click handlers stay inactive.
        if (order == null) {
            return;
        }
        this.order = order;
        // 显示状态信息
        int status = order.getRefundStatus();
        // The label comes from CouponTextHelper; the chain below only picks the icon left of it,
        // and other status values leave the icon unchanged.
        String statusStr = CouponTextHelper.getRefundStatusText(status);
        // 待退款 | 退款完成 | 退款取消 | 等待处理
        if (status == 0) {
            mStatusTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_to_be_refunded, 0, 0, 0);
        } else if (status == 1) {
            mStatusTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_refund, 0, 0, 0);
        } else if (status == 2) {
            mStatusTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_cancel, 0, 0, 0);
            // For status 2 the reject reason row is shown only when a reason exists; otherwise its
            // visibility is left as the layout set it.
            if (!StringUtils.isEmpty(order.getRefundRejectReason())) {
                mRejectTv.setVisibility(View.VISIBLE);
                mRejectTv.setText("取消原因：" + order.getRefundRejectReason());
            }
        } else if (status == 3) {
            mStatusTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_waiting, 0, 0, 0);
        }
        StringUtils.setText(mStatusTv, statusStr);
        // 显示具体信息
        DecimalFormat format = new DecimalFormat("0.00");
        // In each row the colour applies to the span appended last, so the label keeps the default
        // colour and only the value uses color_444444.
        mRefundMoneyTv.setText(new SpanUtils()
                .append("退款金额：").append("¥" + format.format(order.getRefundMoney()))
                .setForegroundColor(ResourceUtils.getColor(R.color.color_444444))
                .create());
        mRefundReasonTv.setText(new SpanUtils()
                .append("退款原因：").append(order.getRefundReason())
                .setForegroundColor(ResourceUtils.getColor(R.color.color_444444))
                .create());
        mRefundApplyTimeTv.setText(new SpanUtils()
                .append("申请时间：").append(order.getApplyTime())
                .setForegroundColor(ResourceUtils.getColor(R.color.color_444444))
                .create());
        mRefundSerialTv.setText(new SpanUtils()
                .append("退款单号：").append(order.getMoneyNo())
                .setForegroundColor(ResourceUtils.getColor(R.color.color_444444))
                .create());
        // The remark row is hidden when backExplain is empty, but its text is still set.
        mRefundRemarkTv.setVisibility(StringUtils.isEmpty(order.getBackExplain()) ? View.GONE : View.VISIBLE);
        mRefundRemarkTv.setText(new SpanUtils()
                .append("退款备注：").append(order.getBackExplain())
                .setForegroundColor(ResourceUtils.getColor(R.color.color_444444))
                .create());

        // 查看关联订单
        if (NumberUtils.toInt(order.getGoodsId()) == 0) {
            // A goodsId that converts to 0 links to the related order; any other value links to
            // the returned-goods detail. The view is visible in both cases.
            mCheckOrderTv.setVisibility(View.VISIBLE);
            mCheckOrderTv.setText("查看退款关联订单");
        } else {
            mCheckOrderTv.setVisibility(View.VISIBLE);
            mCheckOrderTv.setText("查看关联退货详情");
        }
    }

    @OnClick({R.id.check_order_tv, R.id.refund_copy_btn})
    public void onViewClicked(View view) {
        if (order == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.check_order_tv:
                // The branch is chosen by the view's text, so these two strings must match the
                // ones set in showOrder exactly, or the click does nothing.
                String buttonCat = mCheckOrderTv.getText().toString();
                if ("查看退款关联订单".equals(buttonCat)) {
                    // Opens the order by its tid; the other branch passes the whole OrderBean.
                    AppNavigator.openOrderDetail(this, order.getTid());
                } else if ("查看关联退货详情".equals(buttonCat)) {
                    AppNavigator.openRefundGoodsDetailByOrder(this, order);
                }
                break;
            case R.id.refund_copy_btn:
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // Copies the refund number with no clip label, then confirms with a toast.
                clipboardManager.setPrimaryClip(ClipData.newPlainText(null, order.getMoneyNo()));
                showToast("复制成功");
                break;
        }
    }
}
