/*
 * Bottom sheet listing the goods chosen for one live show, each row with a button to set or clear
 * the main recommended item. The main constructor builds the window and adapter. show() loads the
 * list when nothing is displayed, and each recommend toggle posts to the server and then reloads.
 * After every load the listener receives the item count and the first recommended item, or null.
 * The modify button starts the commodity picker for a result on the host Activity and dismisses
 * the dialog. release marks the dialog unbound so that late responses leave the views alone.
 */
package app.valrelin.view.liveShow.streaming;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.api.ShopSupportApi;
import app.valrelin.core.AppConfig;
import app.valrelin.model.javabean.store.GoodsBean;
import app.valrelin.nav.AppNavigator;
import app.valrelin.nav.ViewStyler;
import app.valrelin.view.liveShow.LiveShowCommodityActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;
import com.sylarix.androidframe.common.image.ImageUrlHelper;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;

import java.util.List;

public class LiveShowGoodsDialog extends Dialog {

    /**
     * The commodity picker is started with this code, so its result arrives at the host Activity
     * under it.
     */
    public static final int REQUEST_CODE = 99;

    private String mLiveId;

    private OnGoodsChangedListener mListener;

    private GoodsAdapter mAdapter;

    private Context mContext;

    /**
     * Set by release and checked by loadGoods, so a response arriving after the views are unbound
     * is dropped.
     */
    private boolean mUnbound;

    @Bind(R.id.modify_tv)
    TextView mModifyTv;
    @Bind(R.id.goods_rv)
    RecyclerView mGoodsRv;

    public LiveShowGoodsDialog(@NonNull Context context, String liveId, OnGoodsChangedListener listener) {
        // Delegates for the bottom-sheet theme, then sets the fields before initViews, which needs
        // mContext.
        this(context, R.style.dialog_bottom);
        mContext = context;
        mLiveId = liveId;
        mListener = listener;
        initViews();
    }

    /**
     * This and the next constructor skip initViews, leaving the views, adapter, live id and
     * listener unset.
     */
    public LiveShowGoodsDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected LiveShowGoodsDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public void release() {
        mUnbound = true;
        ButterKnife.unbind(this);
    }

    private void initViews() {
        // No dimming and a transparent background. With bottom gravity and full-width, wrap-height
        // attributes, the dialog sits as a strip at the screen's bottom.
        getWindow().setDimAmount(0f);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(LayoutInflater.from(mContext).inflate(R.layout.dialog_live_show_goods, null));
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
        setCanceledOnTouchOutside(true);
        // Binding follows setContentView so the ids are found in the inflated content.
        ButterKnife.bind(this);
        mUnbound = false;
        ViewStyler.getInstance().applyRadiusBackground(mModifyTv, SizeUtils.dp2px(3.0F), Color.parseColor("#80000000"));
        ViewStyler.getInstance().applyRadiusBackground(mGoodsRv, SizeUtils.dp2px(6.0F), Color.parseColor("#80000000"));
        mGoodsRv.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts with no data and its empty view switched off, so the empty layout
        // only appears once a load has run.
        mAdapter = new GoodsAdapter(null);
        mAdapter.setEmptyView(R.layout.layout_live_show_goods_empty, mGoodsRv);
        mAdapter.isUseEmpty(false);
        mGoodsRv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsBean bean = mAdapter.getItem(position);
                // Tapping a row opens the H5 page for that item's local id.
                AppNavigator.openH5Page(LiveShowGoodsDialog.this.getContext(), bean.getLocalItemId(), false);
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsBean bean = mAdapter.getItem(position);
                // Child clicks come from recommend_tv, which bindGoods registers for each row.
                toggleRecommend(bean);
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // Loads only when nothing is displayed yet, so reopening the dialog keeps the current
        // list; toggleRecommend and explicit loadGoods calls refresh it.
        if (mAdapter != null && mAdapter.getItemCount() == 0) {
            loadGoods();
        }
    }

    public void loadGoods() {
        ShopSupportApi.getInstance().getSelectedLiveItemList(AppConfig.guider.getGuiderId(), mLiveId, new ApiCallback(mContext, true) {
            @Override
            public void onResult(JsonResponse jr) throws Exception {
                // Release may come before the response, and the bound views are null by then.
                if (mUnbound) {
                    return;
                }
                // itemList fills the rows, while recommItemList is only read for its first entry.
                List<GoodsBean> items = JsonUtils.getInstance().fromJsonList(jr.getString("itemList"), GoodsBean.class);
                List<GoodsBean> recommendItems = JsonUtils.getInstance().fromJsonList(jr.getString("recommItemList"), GoodsBean.class);
                mAdapter.isUseEmpty(true);
                mAdapter.setNewData(items);
                if (mListener != null) {
                    // For example, three items and an empty recommended list give
                    // onCountChanged(3) and then onRecommendChanged(null).
                    GoodsBean firstGoods = CollectionUtils.isEmpty(recommendItems) ? null : recommendItems.get(0);
                    mListener.onCountChanged(CollectionUtils.isEmpty(items) ? 0 : items.size());
                    mListener.onRecommendChanged(firstGoods);
                }
            }

            // A failed load leaves the current rows and the listener untouched.
            @Override
            public void onError(int stateCode) {

            }
        });
    }

    public void toggleRecommend(final GoodsBean bean) {
        if (bean == null) {
            return;
        }
        // Sends 0 to clear the flag when the item is already the first recommended one, and 1 to
        // set it. Here the guider id goes as a string.
        ShopSupportApi.getInstance().submitFirstRecommLiveItem(String.valueOf(AppConfig.guider.getGuiderId()), mLiveId, bean.getLocalItemId(),
                bean.isFirstRecommItem() ? 0 : 1, new ApiCallback(mContext, true) {

                    @Override
                    public void onResult(JsonResponse jr) throws Exception {
                        // Reloads so that the row labels and the listener's recommended item
                        // follow the server's new state.
                        loadGoods();
                    }

                    @Override
                    public void onError(int stateCode) {
                    }
                });
    }

    @OnClick(R.id.modify_tv)
    public void onViewClicked() {
        Intent intent = new Intent();
        // The live id goes as an int extra. Starting for a result requires mContext to be an
        // Activity.
        intent.putExtra("liveId", NumberUtils.toInt(mLiveId));
        intent.setClass(mContext, LiveShowCommodityActivity.class);
        ((Activity) mContext).startActivityForResult(intent, REQUEST_CODE);
        dismiss();
    }


    public interface OnGoodsChangedListener {

        void onRecommendChanged(GoodsBean bean);

        void onCountChanged(int count);
    }

    /**
     * Row adapter; bindGoods fills each row from a GoodsBean.
     */
    private class GoodsAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {

        public GoodsAdapter(@Nullable List<GoodsBean> data) {
            super(R.layout.item_live_show_goods, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, GoodsBean item) {
            bindGoods(helper, item);
        }

        protected void bindGoods(BaseViewHolder helper, GoodsBean bean) {
            if (bean == null) {
                return;
            }
            ImageView imageView = helper.getView(R.id.goods_iv);
            ImageLoader2.getInstance().displayImage(ImageUrlHelper.getSizedUrl(LiveShowGoodsDialog.this.getContext(), bean.getPicUrl(), 200), R.drawable.list_loading_goods, imageView);
            // The shown index is one-based: adapter position 0 is labelled "1".
            int position = helper.getAdapterPosition();
            int index = position + 1;
            helper.setText(R.id.index_tv, String.valueOf(index));
            helper.setText(R.id.title_tv, bean.getTitle());
            helper.setText(R.id.member_price_tv, bean.getPromotionPriceText());
            TextView streaming_price_tv = helper.getView(R.id.streaming_price_tv);
            // The struck-through original price appears only when the promotion price is lower.
            // For example, 80 against 100 shows 100 struck through, while equal prices clear the
            // text. setFlags replaces the paint flags with strike-through plus anti-aliasing.
            if (bean.getPromotionPrice() < bean.getPrice()) {
                streaming_price_tv.setText(bean.getPriceText());
                streaming_price_tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            } else {
                streaming_price_tv.setText("");
            }
            TextView recommend_tv = helper.getView(R.id.recommend_tv);
            // A recommended row gets a grey background with the clear label; any other row gets
            // the main-color tint with the set label.
            if (bean.isFirstRecommItem()) {
                recommend_tv.setText("取消主推");
                ViewStyler.getInstance().applyRadiusBackground(recommend_tv, SizeUtils.dp2px(3.0F), Color.parseColor("#bcbbbb"));
            } else {
                recommend_tv.setText("主推该商品");
                ViewStyler.getInstance().applyRadiusTint(recommend_tv, SizeUtils.dp2px(3.0F), R.color.main_color);
            }
            // The divider is hidden only on the last row: with three items, positions 0 and 1 show
            // it and position 2 hides it.
            helper.setVisible(R.id.divide_view, helper.getAdapterPosition() < getItemCount() - 1);
            // Routes taps on recommend_tv to the dialog's child click listener, which toggles that
            // row's recommendation.
            helper.addOnClickListener(R.id.recommend_tv);
        }
    }
}
