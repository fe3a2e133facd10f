/*
 * Shows the details of one returned-goods order, keyed by a goods id passed in the launching
 * intent. initData checks that id, then sets up the toolbar and both lists, and starts loadOrder.
 * loadOrder wraps the API callback in an Observable tied to the activity's lifecycle with a
 * loading indicator. A successful reply is parsed into an OrderBean and handed to bindOrder, which
 * fills every text line, the picture grid and the goods list, and keeps the bean in order. The
 * copy button reads that kept order, so it does nothing until a load has succeeded.
 */
package app.valrelin.view.order;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.api.ShopSupportApi;
import app.valrelin.base.DgBaseActivity;
import app.valrelin.core.AppConfig;
import app.valrelin.model.javabean.order.OrderBean;
import app.valrelin.model.javabean.order.OrderGoodsBean;
import app.valrelin.nav.AppConstants;
import app.valrelin.presenter.refund.CouponTextHelper;
import app.valrelin.view.order.orderDetail.OrderGoodsAdapter;

import butterknife.Bind;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;
import com.sylarix.androidframe.Component.pictureSaver.PictureBrowser;
import com.sylarix.androidframe.common.util.ArrayUtils;
import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.framework.v1.support.mvp.RequestView;
import com.sylarix.androidframe.lifecycle.LoadingSubscriber;
import com.sylarix.androidframe.lifecycle.RequestTransformers;
import com.sylarix.androidframe.utils.ResourceUtils;
import com.sylarix.androidframe.utils.json.JsonHelper;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * 类描述：退款退货详情
 */

public class RefundGoodsOrderDetailsActivity extends DgBaseActivity {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.status_tv)
    TextView mStatusTv;
    @Bind(R.id.reject_tv)
    TextView mRejectTv;
    @Bind(R.id.back_money_tv)
    TextView mBackMoneyTv;
    @Bind(R.id.back_reason_tv)
    TextView mBackReasonTv;
    @Bind(R.id.certificate_rv)
    RecyclerView mCertificateRv;
    @Bind(R.id.certificate_ll)
    LinearLayout mCertificateLl;
    @Bind(R.id.back_remark_tv)
    TextView mBackRemarkTv;
    @Bind(R.id.back_apply_time_tv)
    TextView mBackApplyTimeTv;
    @Bind(R.id.back_serial_tv)
    TextView mBackSerialTv;
    @Bind(R.id.copy_btn)
    TextView mCopyBtn;
    @Bind(R.id.goods_rv)
    RecyclerView mGoodsRv;
    @Bind(R.id.goods_total_price_tv)
    TextView mGoodsTotalPriceTv;

    /**
     * Always two decimals and at least one integer digit: 5 becomes 5.00 and 0.5 becomes 0.50.
     */
    private DecimalFormat moneyFormat = new DecimalFormat("0.00");

    private String goodsId;

    private CertificateAdapter certificateAdapter;
    private OrderGoodsAdapter goodsAdapter;
    /**
     * Null until bindOrder receives a non-null bean; onViewClicked checks it before copying.
     */
    private OrderBean order;

    @Override
    public void setupToolbar() {
        getToolbarHelper().initToolbar(mToolbar, false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refund_goods_order_detail;
    }

    @Override
    protected void initData() {
        goodsId = getIntent().getStringExtra(AppConstants.EXTRA_GOODS_ID);
        // Without a goods id there is nothing to request, so the screen closes before the toolbar,
        // lists or request are set up.
        if (StringUtils.isEmpty(goodsId)) {
            showToast("数据错误");
            finish();
            return;
        }
        setupToolbar();
        setToolbarTitle(mToolbar, "退货详情");
        initRecyclerViews();
        loadOrder();
    }

    private void initRecyclerViews() {
        // Three columns, so seven certificate pictures fill three rows with one picture in the
        // last row.
        mCertificateRv.setLayoutManager(new GridLayoutManager(mContext, 3));
        // Both adapters start without data; bindOrder gives them lists after the load succeeds.
        certificateAdapter = new CertificateAdapter(null);
        mCertificateRv.setAdapter(certificateAdapter);

        mGoodsRv.setLayoutManager(new LinearLayoutManager(mContext));
        goodsAdapter = new OrderGoodsAdapter(null);
        goodsAdapter.setBackgroundColor(R.color.white);
        mGoodsRv.setAdapter(goodsAdapter);

        certificateAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PictureBrowser imageBrower = new PictureBrowser();
                imageBrower.setSaveEnabled(false);
                // Passes the whole certificate list and the tapped index, so the browser opens on
                // that picture and can page through the others; saving is turned off above.
                imageBrower.setPictures(mContext, certificateAdapter.getData(), position);
                imageBrower.showAt(mCertificateRv);
            }
        });
    }

    private void loadOrder() {
        // The API is callback based; wrapping it lets compose tie the request to the activity and
        // show loading while it runs. mContext is cast to the activity types that the transformer
        // and the subscriber take.
        Observable.unsafeCreate(new Observable.OnSubscribe<OrderBean>() {
            @Override
            public void call(final Subscriber<? super OrderBean> subscriber) {
                // The request uses the current guider's id together with the goods id read from
                // the intent.
                ShopSupportApi.getInstance().getGuiderReturnGoodsInfoByGoodsId(AppConfig.getGuider().getGuiderId(), goodsId, new ApiCallback(mContext, true) {
                    @Override
                    public void onResult(JsonResponse response) throws Exception {
                        // One value followed by completion, so the subscriber gets a single order
                        // per request.
                        OrderBean order = JsonHelper.getInstance().fromJson(response.getData(), OrderBean.class);
                        subscriber.onNext(order);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int onFailCode) {
                        // Both failure callbacks end the stream with a bare Throwable that carries
                        // no message.
                        subscriber.onError(new Throwable());
                    }

                    @Override
                    public void onError(JsonResponse response) {
                        // The base callback handles the error reply first, and only then is the
                        // stream ended.
                        super.onError(response);
                        subscriber.onError(new Throwable());
                    }
                });
            }
        }).compose(RequestTransformers.<OrderBean>bindActivityWithLoadingShow((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext, (RequestView) mContext)).subscribe(new LoadingSubscriber<OrderBean>((RequestView) mContext) {
            @Override
            public void _onNext(OrderBean order) {
                // Only a delivered order reaches the views; the error path leaves them as laid
                // out.
                onOrderLoaded(order);
            }

            public void onOrderLoaded(OrderBean bean) {
                bindOrder(bean);
            }

            @Override
            public void _onError(Throwable e) {

            }
        });
    }

    private void bindOrder(OrderBean order) {
        // A null parse result leaves the screen and the kept order unchanged.
        if (order == null)
            return;
        this.order = order;
        mStatusTv.setText(CouponTextHelper.getReturnGoodsStatusText(order.getReturnGoodsStatus()));
        //3::拒绝退货
        if (order.getReturnGoodsStatus() == 3 && !StringUtils.isEmpty(order.getRefundRejectReason())) {
            mRejectTv.setVisibility(View.VISIBLE);
            mRejectTv.setText("取消原因：" + order.getRefundRejectReason());
        } else {
            mRejectTv.setVisibility(View.GONE);
        }
        // Only the amount after the label takes the color; a back money of 12.5 shows as ¥12.50.
        mBackMoneyTv.setText(new SpanUtils().append("退款金额：").append("¥" + moneyFormat.format(order.getBackMoney())).setForegroundColor(ResourceUtils.getColor(R.color.color_444444)).create());
        mBackReasonTv.setText(new SpanUtils().append("退货原因：").append(order.getBackReason()).setForegroundColor(ResourceUtils.getColor(R.color.color_444444)).create());

        // Hidden when the remark is empty; the text on the next line is set either way.
        mBackRemarkTv.setVisibility(StringUtils.isEmpty(order.getBackRemark()) ? View.GONE : View.VISIBLE);
        mBackRemarkTv.setText(new SpanUtils().append("备        注：").append(order.getBackRemark()).setForegroundColor(ResourceUtils.getColor(R.color.color_444444)).create());

        mBackApplyTimeTv.setText(new SpanUtils().append("申请时间：").append(order.getApplyTime()).setForegroundColor(ResourceUtils.getColor(R.color.color_444444)).create());
        mBackSerialTv.setText(new SpanUtils().append("退货单号：").append(order.getGoodsNo()).setForegroundColor(ResourceUtils.getColor(R.color.color_444444)).create());


        //img
        String[] picList = order.getPicInfoList();

        // With no pictures the whole certificate block is hidden, and the grid keeps whatever data
        // it already had.
        if (ArrayUtils.isEmpty(picList)) {
            mCertificateLl.setVisibility(View.GONE);
        } else {
            mCertificateLl.setVisibility(View.VISIBLE);
            // The adapter and the picture browser both work on BaseModel, so each URL is wrapped
            // in one that has only its picture URL set.
            ArrayList<BaseModel> modelList = new ArrayList<>();
            for (String picUrl : picList) {
                BaseModel model = new BaseModel();
                model.setPicUrl(picUrl);
                modelList.add(model);
            }
            certificateAdapter.setNewData(modelList);
        }

        // Set on the adapter before the new item list is handed to it below.
        goodsAdapter.setIntegralPoints(order.getIntegralOrderNum());
        // total of returned quantity times unit price
        double totalAmount = 0;
        // With no items the list is left as it was and the total stays 0, shown as ¥0.00.
        if (!ArrayUtils.isEmpty(order.getItemList())) {
            ArrayList<OrderGoodsBean> orderGoodsList = new ArrayList();
            OrderGoodsBean[] items = order.getItemList();
            int count = items.length;

            for (int index = 0; index < count; ++index) {
                OrderGoodsBean item = items[index];
                // Items returning 2 at 10.5 and 1 at 3 give 24.0, which is shown as ¥24.00.
                totalAmount = totalAmount + item.getReturnNum() * item.getProductPrice();
                orderGoodsList.add(item);
            }
            goodsAdapter.setNewData(orderGoodsList);
        }


        // The goods total uses color_F25D56, unlike color_444444 on the lines above.
        mGoodsTotalPriceTv.setText(new SpanUtils().append("商品金额：").append("¥" + moneyFormat.format(totalAmount)).setForegroundColor(ResourceUtils.getColor(R.color.color_F25D56)).create());
    }

    @OnClick(R.id.copy_btn)
    public void onViewClicked() {
        // Copies only after a successful load and only when the return number is non-empty;
        // otherwise the tap does nothing.
        if (order != null && !StringUtils.isEmpty(order.getGoodsNo())) {
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // The clip label is null; only the number itself is placed on the clipboard.
            ClipData mClipData = ClipData.newPlainText(null, order.getGoodsNo());
            cm.setPrimaryClip(mClipData);
            showToast("复制成功");
        }
    }

    /**
     * Grid adapter for the return's certificate pictures, with one item_icon_grid cell per
     * BaseModel.
     */
    private class CertificateAdapter extends BaseQuickAdapter<BaseModel, BaseViewHolder> {
        public CertificateAdapter(@Nullable List<BaseModel> data) {
            super(R.layout.item_icon_grid, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, BaseModel item) {
            loadImage(helper, item);
        }

        protected void loadImage(BaseViewHolder helper, BaseModel item) {
            ImageView image = (ImageView) helper.getView(R.id.item_grida_image);
            // Loads the wrapped URL into the cell's image view, passing ic_defaule_no_pic as the
            // default drawable.
            ImageLoader2.getInstance().displayImage(item.getPicUrl(), R.drawable.ic_defaule_no_pic, image);
        }

    }


}
