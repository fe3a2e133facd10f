/*
 * Fills an order-detail header from an OrderBean and turns taps on it into navigation. The
 * constructor inflates the layout and binds the views. `setData` then stores the order and decides
 * each section's text and visibility: note, logistics, status, creation time, order number,
 * customer, after-sale link and receiver block. The click and long-press handlers read the stored
 * `order` and `context` to open customer, refund, after-sale or logistics screens, or to copy the
 * order number. They depend on `setData` having run first.
 */
package app.valrelin.view.order.orderDetail.moduleViews;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.nav.AppNavigator;
import app.valrelin.model.javabean.order.MultiPackageBean;
import app.valrelin.model.javabean.order.OrderBean;
import app.valrelin.view.order.AfterSalesListActivity;
import app.valrelin.view.order.LogisticsDetailActivity;
import app.valrelin.view.order.MultiLogisticsDetailActivity;
import app.valrelin.view.order.RefundOrderDetailActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.utils.ResourceUtils;

import java.util.List;

public class OrderDetailHeadView extends LinearLayout {

    @Bind(R.id.notice_tv)
    TextView mNoticeTv;
    @Bind(R.id.logistics_type_tv)
    TextView mLogisticsTypeTv;
    @Bind(R.id.logistics_number_tv)
    TextView mLogisticsNumberTv;
    @Bind(R.id.multi_logistics_tv)
    TextView mMultiLogisticsTv;
    @Bind(R.id.logistics_cl)
    ConstraintLayout mLogisticsCl;
    @Bind(R.id.order_status_tv)
    TextView mOrderStatusTv;
    @Bind(R.id.order_time_tv)
    TextView mOrderTimeTv;
    @Bind(R.id.order_number_tv)
    TextView mOrderNumberTv;
    @Bind(R.id.customer_name_tv)
    TextView mCustomerNameTv;
    @Bind(R.id.go_return_detail_tv)
    TextView mGoReturnDetailTv;
    @Bind(R.id.receiver_name_tv)
    TextView mReceiverNameTv;
    @Bind(R.id.receiver_phone_tv)
    TextView mReceiverPhoneTv;
    @Bind(R.id.receiver_address_tv)
    TextView mReceiverAddressTv;
    @Bind(R.id.receiver_rl)
    RelativeLayout mReceiverRl;

    /**
     * The last order passed to `setData`. The handlers read it directly, so it must be set before
     * any tap.
     */
    private OrderBean order;
    /**
     * Kept for starting activities and for the clipboard service in the handlers.
     */
    private Context  context;

    public OrderDetailHeadView(Context context) {
        this(context, null);
    }

    public OrderDetailHeadView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The layout is inflated into this LinearLayout before `ButterKnife.bind`. Reversing them
     * would make the required-view lookups fail.
     */
    public OrderDetailHeadView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflate(context, R.layout.view_order_detail_head, this);
        ButterKnife.bind(this);
    }

    /**
     * After this every bound field is null, so calling `setData` or tapping a view would
     * dereference a null field.
     */
    public void unbindViews() {
        ButterKnife.unbind(this);
    }

    /**
     * Every section is decided here, so calling it again with a new order rebuilds the header.
     * Logistics texts are only written on the branches below that set them, so other cases keep
     * earlier text.
     */
    public void setData(OrderBean dataBean) {
        order = dataBean;
        //备注
        String note = dataBean.getOrderExplain();
        if (StringUtils.isEmpty(note)) {
            mNoticeTv.setVisibility(GONE);
        }
        else {
            mNoticeTv.setVisibility(VISIBLE);
            mNoticeTv.setText(note);
        }
        //物流
        if (StringUtils.isEmpty(dataBean.getExpressNo()) && CollectionUtils.isEmpty(dataBean.getMultiPackageList())) {
            // The logistics block hides only when there is neither an express number nor any
            // package.
            mLogisticsCl.setVisibility(GONE);
        }
        else {
            mLogisticsCl.setVisibility(VISIBLE);
            // With no package list the single-shipment name and number are shown. Otherwise the
            // tips string drives both lines.
            if (CollectionUtils.isEmpty(dataBean.getMultiPackageList())) {
                mLogisticsTypeTv.setText("物流方式：" + StringUtils.nullToEmpty(dataBean.getExpressName()));
                mLogisticsNumberTv.setText("物流单号：" + StringUtils.nullToEmpty(dataBean.getExpressNo()));
            }
            else if (!StringUtils.isEmpty(dataBean.getMultiPackageTips())) {
                // The tips are split on the full-width comma. Only an exact two-part result
                // changes the texts. Any other count, or empty tips, leaves both lines untouched.
                String[] strs = dataBean.getMultiPackageTips().split("，");
                if (null != strs && strs.length == 2) {
                    Drawable topDrawable = getResources().getDrawable(R.drawable.ic_order_delivery);
                    // `setCompoundDrawables` draws nothing without bounds, so they are set to the
                    // drawable's minimum size.
                    topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
                    mLogisticsTypeTv.setCompoundDrawables(topDrawable, null, null, null);

                    mLogisticsTypeTv.setText(strs[0]);
                    // For a second part longer than five characters, index 3 alone is coloured.
                    // For example, "abcdefg" shows "abc" plain, "d" in the main colour and "efg"
                    // plain. Shorter text is shown as is, which also keeps the substring calls
                    // within range.
                    if (strs[1].length() > 5) {
                        mLogisticsNumberTv.setText(new SpanUtils().append(strs[1].substring(0, 3)).append(strs[1].substring(3, 4))
                            .setForegroundColor(ResourceUtils.getColor(R.color.main_color)).append(strs[1].substring(4, strs[1].length()))
                            .create());
                    }
                    else {
                        mLogisticsNumberTv.setText(strs[1]);
                    }
                }
            }
        }
        //订单状态
        String status = dataBean.getStatus();
        // The city-delivery tip replaces the status only when all three hold: the order is cash on
        // delivery, the tip is non-empty, and the status equals the fixed literal. Only the status
        // value after the label is coloured.
        status = dataBean.isCashOnDelivery() && !StringUtils.isEmpty(dataBean.getCityDeliveryStatusTip()) && "已发货".equals(dataBean.getStatus()) ? dataBean.getCityDeliveryStatusTip() : status;

        mOrderStatusTv.setText(new SpanUtils().append("订单状态：").append(status)
            .setForegroundColor(ResourceUtils.getColor(R.color.main_color))
            .create());
        //下单时间
        StringBuilder builder = new StringBuilder("下单时间：");
        if (!StringUtils.isEmpty(dataBean.getCreateDate())) {
            // Text with exactly two colons drops everything from the second colon on, so "d
            // 10:05:30" shows "d 10:05". Other shapes are shown whole, and empty input leaves just
            // the label.
            String[] strs = dataBean.getCreateDate().split(":");
            if (strs.length == 3) {
                builder.append(strs[0]).append(":").append(strs[1]);
            }
            else {
                builder.append(dataBean.getCreateDate());
            }
        }
        mOrderTimeTv.setText(builder.toString());
        //订单编号
        mOrderNumberTv.setText("订单编号：" + dataBean.getTaobaoTradeId());

        //是否有跳转详情的箭头
        if ("游客".equals(dataBean.getCustomerName()) || dataBean.isSelfPurchaseOrder()) {
            // The guest customer-name literal and self-purchase orders get no right arrow. Other
            // orders show it as a hint that the name opens details.
            mCustomerNameTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        else {
            mCustomerNameTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_right, 0);
        }
        //顾客姓名
        mCustomerNameTv.setText("下单顾客：" + StringUtils.nullToEmpty(dataBean.getCustomerName()));

        //是否存在各种售后单
        boolean hasMoneyId = !StringUtils.isEmpty(dataBean.getMoneyId());

        // A goods return counts only when no money id exists, matching the routing order in
        // `onViewClicked`.
        boolean goods = !StringUtils.isEmpty(dataBean.getGoodsId()) && StringUtils.isEmpty(dataBean.getMoneyId());
        List<Activity> activityList = ActivityUtils.getActivityList();
        // The list is top first; the size check guarantees at least two entries before reading index 1.
        boolean fromReturnDetail = !(CollectionUtils.isEmpty(activityList) || activityList.size() <= 1)
                                                            && activityList.get(1).getClass() == RefundOrderDetailActivity.class;

        // With a money id, the link hides when the activity beneath the current one is
        // RefundOrderDetailActivity. Tapping it would otherwise open that refund screen a second
        // time.
        if (hasMoneyId && fromReturnDetail) {
            mGoReturnDetailTv.setVisibility(GONE);
        }
        else {
            // The link shows when either a money id or a goods-only return exists.
            mGoReturnDetailTv.setVisibility(hasMoneyId || goods ? VISIBLE : GONE);
        }

        //是否显示收货信息
        boolean showReceiver = !(dataBean.isStorePicked() || dataBean.isCardOrder()
                               || StringUtils.isEmpty(dataBean.getReceiverName()) && StringUtils.isEmpty(dataBean.getReceiverMobile()) && StringUtils.isEmpty(dataBean.getReceiverAddress()));
        // The block hides for store pickup or card orders, or when name, mobile and address are
        // all empty. Because `&&` binds tighter than `||`, the three empty checks act as one
        // group.
        if (showReceiver) {
            mReceiverRl.setVisibility(VISIBLE);
            StringUtils.setText(mReceiverNameTv, dataBean.getReceiverName());
            StringUtils.setText(mReceiverPhoneTv, dataBean.getReceiverMobile());
            StringUtils.setText(mReceiverAddressTv, dataBean.getReceiverAddress());
        }
        else {
            mReceiverRl.setVisibility(GONE);
        }
    }

    /**
     * All three ids share this handler. The ids are checked in the switch, so any other view falls
     * through and does nothing.
     */
    @OnClick({R.id.customer_name_tv, R.id.go_return_detail_tv, R.id.logistics_cl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.customer_name_tv:
                AppNavigator.openCustomerInfo(context, NumberUtils.toInt(order.getCustomerId()), order.getCustomerName());
                break;
            case R.id.go_return_detail_tv:
                // After-sale type 1 opens the list keyed by tid. Otherwise a goods id without a
                // money id opens the goods refund, and every remaining case opens the money refund
                // by money id, even an empty one.
                if (order.getAfterSaleOrderType() == 1) {
                    context.startActivity(new Intent(context, AfterSalesListActivity.class).putExtra("orderId", order.getTid()));
                }
                else if (!StringUtils.isEmpty(order.getGoodsId()) && StringUtils.isEmpty(order.getMoneyId())) {
                    AppNavigator.openRefundGoodsOrderDetail(context, order.getGoodsId());
                }
                else {
                    AppNavigator.openRefundOrderDetail(context, order.getMoneyId());
                }
                break;
            case R.id.logistics_cl:
                Intent intent = new Intent();
                // An empty package list opens the single logistics screen with tid.
                if (CollectionUtils.isEmpty(order.getMultiPackageList())) {
                    intent.setClass(context, LogisticsDetailActivity.class);
                    intent.putExtra("key_order_id", order.getTid());
                }
                else {
                    intent.setClass(context, MultiLogisticsDetailActivity.class);
                    // The package ids are copied in list order, one per package, and passed along
                    // with tid to the multi-package screen.
                    String[] packageIds = new String[order.getMultiPackageList().size()];
                    for (int i = 0; i < order.getMultiPackageList().size(); i++) {
                        packageIds[i] = order.getMultiPackageList().get(i).getPackageId();
                    }
                    intent.putExtra(MultiLogisticsDetailActivity.EXTRA_LOGISTIC_IDS, packageIds);
                    intent.putExtra(MultiLogisticsDetailActivity.EXTRA_ORDER_ID, order.getTid());
                }
                context.startActivity(intent);
                break;
        }
    }

    @OnLongClick(R.id.order_number_tv)
    public boolean onLongClicked() {
        // Nothing is copied and no toast appears when the order number is empty.
        if (!StringUtils.isEmpty(order.getTaobaoTradeId())) {
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setPrimaryClip(ClipData.newPlainText("orderNo", order.getTaobaoTradeId()));
            ToastUtils.show(context, "复制订单编号成功");
        }
        // It always returns true, so the press counts as handled even when nothing was copied.
        return true;
    }
}
