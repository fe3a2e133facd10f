/*
 * Shows the shipment details of an order: tracking number, carrier, a compact strip of goods
 * pictures that expands into a full goods list, and the trace entries. onCreateView builds a
 * presenter that reports back through the StateView callbacks, and initData asks it for data by
 * order id and by logistic id. Each result lands in showContent, which redraws the header, the
 * goods strip and the trace. The goods detail rows are built on the first expand and afterwards
 * only shown or hidden, while showErrorView swaps the whole content for the empty layout.
 */
package app.valrelin.model.javabean.order;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.presenter.refund.LogisticsDetailPresenter;
import app.valrelin.presenter.refund.LogisticsPresenter;
import app.valrelin.view.order.StateView;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;
import com.sylarix.androidframe.common.display.DimensionUtils;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.base.BaseFragment;

import java.util.List;

public class LogisticsDetailFragment extends BaseFragment implements StateView<LogisticInfoBean> {
    /**
     * Created in onCreateView with this fragment as its view, so its results come back through
     * showLoadingView, showContent and showErrorView.
     */
    private LogisticsPresenter mPresenter;
    // 是不是第一次点击
    private boolean            mIsFirstShowGoodsDetail = true;

    /**
     * Looked up on first use in showGoodsDetail and reset to null in onCreateView, so a recreated
     * view gets a fresh lookup.
     */
    private LinearLayout       mLlGoodsDetailContainer;

    /**
     * Set by fillGoodsInfo; showGoodsDetail reads its visibility to choose the toggle direction,
     * and it is always set before that click can happen because the listener is added in the same
     * method.
     */
    private LinearLayout       mLlGoodsOverviewContainer;

    /**
     * Kept from the last fillGoodsInfo call so showGoodsDetail can build the detail rows later.
     */
    private List<LogisticInfoBean.GoodsList> mGoodsList;

    /**
     * Passed as is to requestByLogisticId in initData; it is null unless setLogisticId runs before
     * then.
     */
    private String mLogisticId;

    public void setLogisticId(String mLogisticId) {
        this.mLogisticId = mLogisticId;
    }

    @Override
    public void onRefresh() {
    }

    /**
     * Shows the content layout and hides the empty one, the reverse of showErrorView, then fills
     * every section from the same bean.
     */
    public void showContent(LogisticInfoBean logisticInfoBean) {

        findViewById(R.id.fragment_logistic_detail_ll).setVisibility(View.VISIBLE);
        findViewById(R.id.fragment_logistic_detail_empty_ll).setVisibility(View.GONE);

        TextView tvLogisticNo = (TextView) findViewById(R.id.tv_logistic_no);
        TextView tvLogisticInfo = (TextView) findViewById(R.id.tv_logistic_info);

        tvLogisticNo.setText(new StringBuffer("快递单号：").append(logisticInfoBean.getExpressNo()));
        tvLogisticInfo.setText(new StringBuffer("快递公司：").append(logisticInfoBean.getExpressCompany()));

        fillGoodsInfo(logisticInfoBean.getItemList());

        fillTrace(logisticInfoBean.getExpressList());
    }

    // 填充商品信息
    private void fillGoodsInfo(List<LogisticInfoBean.GoodsList> goodsLists) {
        // With no goods list the strip keeps whatever it showed before and no click listener is
        // added.
        if (goodsLists == null) {
            return;
        }

        mGoodsList = goodsLists;

        mLlGoodsOverviewContainer = (LinearLayout) findViewById(R.id.ll_goods_overview_container);
        // Cleared first because showContent can run once per response, and the icons would
        // otherwise pile up.
        mLlGoodsOverviewContainer.removeAllViews();

        int size = goodsLists.size();

        int iconSize = DimensionUtils.dpToPx(getContext(), 45f);

        int marginLeft = DimensionUtils.dpToPx(getContext(), 15f);

        for (int i = 0; i < size; i++) {
            if (i > 3) {
                break;
            }

            LogisticInfoBean.GoodsList goodsList = goodsLists.get(i);

            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(iconSize, iconSize);
            layoutParams.leftMargin = marginLeft;
            mLlGoodsOverviewContainer.addView(imageView, layoutParams);

            // The fourth slot shows the more icon instead of a picture and ends the loop, so at
            // most three pictures appear: six goods give three pictures plus the icon, three goods
            // give three pictures and no icon.
            if (i >= 3) {
                imageView.setImageResource(R.drawable.ic_goods_more);
                break;
            }

            ImageLoader2.getInstance().displayImage(goodsList.getPicPath(), R.drawable.list_loading_goods2, imageView);
        }

        View spaceView = new View(getContext());
        // A zero-width view with weight 1 takes the spare width, pushing the count text to the
        // right edge.
        LinearLayout.LayoutParams spaceViewParam = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
        mLlGoodsOverviewContainer.addView(spaceView, spaceViewParam);

        TextView tvGoodsDescribe = new TextView(getContext());
        tvGoodsDescribe.setSingleLine();
        tvGoodsDescribe.setGravity(Gravity.CENTER);
        tvGoodsDescribe.setTextColor(Color.parseColor("#999999"));
        tvGoodsDescribe.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionUtils.dpToPx(getContext(), 12f));

        int totalNum = 0;

        // The count sums num over every goods entry, not just the pictured ones: nums 2, 1 and 3
        // show 共6件商品.
        for (LogisticInfoBean.GoodsList goodsList : goodsLists) {
            totalNum += NumberUtils.toInt(goodsList.getNum());
        }

        tvGoodsDescribe.setText(new StringBuffer("共").append(totalNum).append("件商品"));
        tvGoodsDescribe.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down, 0);

        tvGoodsDescribe.setCompoundDrawablePadding(DimensionUtils.dpToPx(getContext(), 10f));
        LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textViewParams.gravity = Gravity.CENTER_VERTICAL;
        textViewParams.rightMargin = marginLeft;
        mLlGoodsOverviewContainer.addView(tvGoodsDescribe, textViewParams);

        tvGoodsDescribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showGoodsDetail();
            }
        });
    }

    // 显示物流追踪信息
    private void fillTrace(List<LogisticInfoBean.LogisticList> logisticLists) {
        // An empty or missing trace shows the no-trace layout and leaves the trace container
        // untouched.
        if (logisticLists == null || logisticLists.size() == 0) {
            findViewById(R.id.rl_no_trace).setVisibility(View.VISIBLE);
            return;
        }

        LinearLayout llContainer = (LinearLayout) findViewById(R.id.ll_logistic_trace_container);
        llContainer.removeAllViews();

        int cycleIndex = 0;

        for (LogisticInfoBean.LogisticList logisticList : logisticLists) {
            View traceView = View.inflate(getContext(), R.layout.item_logistic_trace, null);
            TextView tvTraceInfo = (TextView) traceView.findViewById(R.id.tv_info);
            TextView tvTime = (TextView) traceView.findViewById(R.id.tv_time);

            tvTraceInfo.setText(logisticList.getExpressInfo());
            tvTime.setText(logisticList.getExpressTime());

            // Only the first entry gets the red dot; the later ones keep the dot the item layout
            // gives them.
            if (cycleIndex == 0) {
                ((ImageView) traceView.findViewById(R.id.iv_sign_dot)).setImageResource(R.drawable.ic_dot_red);
            }

            llContainer.addView(traceView);

            cycleIndex++;
        }
    }

    // 显示商品详情
    private void showGoodsDetail() {
        if (mLlGoodsDetailContainer == null) {
            mLlGoodsDetailContainer = (LinearLayout) findViewById(R.id.ll_goods_detail_container);
        }

        // Overview visible means expand to the details; any other state collapses back to the
        // overview.
        if (mLlGoodsOverviewContainer.getVisibility() == View.VISIBLE) {
            mLlGoodsOverviewContainer.setVisibility(View.GONE);
            mLlGoodsDetailContainer.setVisibility(View.VISIBLE);
        } else {
            mLlGoodsDetailContainer.setVisibility(View.GONE);
            mLlGoodsOverviewContainer.setVisibility(View.VISIBLE);
        }

        // Detail rows are built only on the first expand. With no goods the method returns before
        // clearing the flag, so a later call tries again.
        if (mIsFirstShowGoodsDetail) {
            if (mGoodsList == null || mGoodsList.isEmpty()) {
                return;
            }

            mIsFirstShowGoodsDetail = false;

            // The tip row inside the details calls back into this method, which collapses to the
            // overview.
            mLlGoodsDetailContainer.findViewById(R.id.rl_goods_tip).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showGoodsDetail();
                }
            });

            for (LogisticInfoBean.GoodsList goodsList : mGoodsList) {
                View itemView = View.inflate(getContext(), R.layout.item_logistic_goods, null);
                ImageView ivPicture = (ImageView) itemView.findViewById(R.id.iv_picture);
                TextView tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
                TextView tvSKU = (TextView) itemView.findViewById(R.id.tv_sku);
                TextView tvSum = (TextView) itemView.findViewById(R.id.tv_sum);

                ImageLoader2.getInstance().loadImage(goodsList.getPicPath(), R.drawable.list_loading_goods2, ivPicture);
                tvTitle.setText(goodsList.getTitle());
                tvSKU.setText(goodsList.getProductSKU());
                // Shown as an x followed by the count, e.g. x2.
                tvSum.setText(new StringBuffer("x").append(goodsList.getNum()));

                mLlGoodsDetailContainer.addView(itemView);
            }
        }
    }

    @Override
    public void showLoadingView() {
        startLoading();
    }

    @Override
    public void stopLoadingView() {
        stopLoading();
    }

    @Override
    public void showContent(String requestCode, LogisticInfoBean logisticInfoBean) {
        // The request code is ignored, so both requests made in initData render through the same
        // path.
        showContent(logisticInfoBean);
    }

    @Override
    public void showErrorView(String type) {
        findViewById(R.id.fragment_logistic_detail_ll).setVisibility(View.GONE);
        findViewById(R.id.fragment_logistic_detail_empty_ll).setVisibility(View.VISIBLE);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Resets view state because a recreated view has new containers; the old references and
        // the built-detail flag would still point at the previous layout.
        mIsFirstShowGoodsDetail = true;
        mLlGoodsDetailContainer = null;
        mLlGoodsOverviewContainer = null;

        mPresenter = new LogisticsDetailPresenter(getActivity(), this);

        return super.onCreateView(inflater, container, R.layout.fragment_logistic_detail, true, false);
    }

    @Override
    public void initData() {
        super.initData();

        // The order id comes from the hosting activity's intent; if it is empty, neither request
        // is sent.
        String orderId = getActivity().getIntent().getStringExtra("key_order_id");

        if (StringUtils.isEmpty(orderId)) {
            return;
        }

        mPresenter.requestByOrderId(orderId);

        mPresenter.requestByLogisticId(mLogisticId);
    }
}
