/*
 * Lets the user search and page through goods from ShopSupportApi, pick up to four of them, and
 * then either hand the picks back to the caller or send each one as a mass message. A
 * pull-to-refresh loads page one and the list adapter's load-more fetches the following pages;
 * both paths go through loadGoods and share the page and keyword fields. The selection is kept in
 * two places that toggleSelection keeps in step: selectedGoods, keyed by item id for lookups, and
 * picAdapter's list, which holds the order and the thumbnails. When sending, sendGoodsMessage
 * issues one request per pick, and checkSendFinished closes the page once every callback has
 * counted in.
 */
package app.valrelin.view.send;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.ArrayMap;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.api.ShopSupportApi;
import app.valrelin.base.DgBaseActivity;
import app.valrelin.core.AppConfig;
import app.valrelin.model.decorate.EmptyHolder;
import app.valrelin.model.decorate.GoodsListHolder;
import app.valrelin.nav.AppNavigator;
import app.valrelin.sdk.udesk.UdeskHelper;
import app.valrelin.model.javabean.store.GoodsBean;
import app.valrelin.model.javabean.store.SearchGoodsBean;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.image.ImageUrlHelper;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.customView.ClearEditText;
import com.sylarix.androidframe.framework.v1.support.mvp.RequestView;
import com.sylarix.androidframe.lifecycle.LoadingSubscriber;
import com.sylarix.androidframe.lifecycle.RequestTransformers;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;
import com.sylarix.rongcloud.message.CustomizeGoodsMsg;
import com.sylarix.udesk.UdeskSDKManager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;

/**
 * desc: 会话界面选择商品
 */

public class IMGoodsSelectActivity extends DgBaseActivity implements RequestView {
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.search_cet)
    ClearEditText mSearchCet;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @Bind(R.id.goods_pic_rv)
    RecyclerView mGoodsPicRv;
    @Bind(R.id.amount_tv)
    TextView mAmountTv;

    /**
     * A value of 0 (also the default when the extra is absent) returns the picks to the caller;
     * any other value sends them as messages from this screen. A value of 1 also changes the title
     * to the sending wording.
     */
    private int fromMark;
    /**
     * sendGoodsMessage uses the first non-empty value among tagIds, groupId and toUsers.
     */
    private String tagIds;
    private String groupId;
    private String toUsers;
    private GoodsSelectAdapter goodsAdapter;
    private GoodsPicAdapter picAdapter;
    private String keyword;
    /**
     * The next page to request. It is reset to 1 on refresh and raised only after a successful
     * response, so a failed load-more retries the same page.
     */
    private int page = 1;
    /**
     * Counts the callbacks returned in one send batch, whether they succeeded or failed;
     * successCount counts only the successes. Both are reset in onViewClicked before a batch
     * starts.
     */
    private int sentCount;
    private int successCount;

    /**
     * Holds at most four entries, keyed by getLocalItemId. Rows read it to draw their check icon.
     */
    private ArrayMap<String, GoodsBean> selectedGoods = new ArrayMap<>();
    //防抖动
    private com.sylarix.androidframe.common.click.ClickThrottle clickTimer = new com.sylarix.androidframe.common.click.ClickThrottle(2000L);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_im_goods_select;
    }

    @Override
    public void initStatusBar() {
        getStatusBarHelper().setToolbar(mToolbar, true);
    }

    @Override
    protected void initActivity() {
        initStatusBar();
        initParams();
        setupToolbar(mToolbar, fromMark == 1 ? "发送商品" : "选择商品");
        initViews();
        // autoRefresh fires the onRefresh listener set in initViews, which performs the first
        // loadGoods(true).
        mRefreshLayout.autoRefresh();
    }

    private void initParams() {
        fromMark = getIntent().getIntExtra("fromMark", 0);
        tagIds = getIntent().getStringExtra("tagIds");
        groupId = getIntent().getStringExtra("groupId");
        toUsers = getIntent().getStringExtra("toUsers");
    }

    protected void initViews() {
        mSearchCet.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Reacts to the IME send action or a hardware Enter key. The event is null for
                // plain IME actions, hence the null check. Returning false leaves the default
                // editor handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // The keyword is stored in a field so that later load-more pages keep
                    // searching with the same term.
                    keyword = mSearchCet.getText().toString().trim();
                    mRefreshLayout.autoRefresh();
                    hideKeyboard();
                }
                return false;
            }
        });

        // The refresh layout's own load-more is turned off; paging is driven by the adapter's
        // load-more listener below.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refresh) {
                loadGoods(true);
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        goodsAdapter = new GoodsSelectAdapter(null);
        goodsAdapter.openLoadAnimation();
        View view = LayoutInflater.from(context).inflate(R.layout.empty_view_custom_default, null);
        ((TextView)view.findViewById(R.id.empty_view_tv)).setText("暂无商品！");
        goodsAdapter.setEmptyView(view);
        // The empty view stays hidden until the first response arrives, so "no goods" does not
        // flash while loading; showGoodsPage switches it on.
        goodsAdapter.isUseEmpty(false);
        mRecyclerView.setAdapter(goodsAdapter);

        goodsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Pull-to-refresh is disabled during a page load so it cannot reset page
                // mid-request; showGoodsPage or the error path turns it back on.
                mRefreshLayout.setEnableRefresh(false);
                loadGoods(false);
            }
        }, mRecyclerView);

        goodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.check_iv:
                        // Only the check icon toggles the selection; a tap anywhere else on the
                        // row opens the item's H5 page.
                        toggleSelection(goodsAdapter.getItem(position));
                        break;
                    default:
                        break;
                }
            }
        });

        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsBean bean = goodsAdapter.getItem(position);
                AppNavigator.openH5Page(context, bean.getLocalItemId(), false);
            }
        });

        mGoodsPicRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        picAdapter = new GoodsPicAdapter(null);
        mGoodsPicRv.setAdapter(picAdapter);
        // Every thumbnail in the strip is already selected, so tapping one runs toggleSelection
        // and removes it.
        picAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                toggleSelection(picAdapter.getItem(position));
            }
        });
    }

    /**
     * Wraps the callback-style API call in an Observable. It emits the parsed SearchGoodsBean on
     * success and a bare Throwable on error, and is tied to the activity's lifecycle with a
     * loading state. With clearData true the list is replaced from page one; otherwise the next
     * page is appended.
     */
    private void loadGoods(final boolean clearData) {
        if (clearData) {
            page = 1;
        }

        Observable.create(new Observable.OnSubscribe<SearchGoodsBean>() {
            @Override
            public void call(final Subscriber<? super SearchGoodsBean> subscriber) {
                ShopSupportApi.getInstance().getNewGuiderProduct(
                        AppConfig.guider.getGuiderId() + "",
                        page,
                        "0",
                        "0",
                        keyword,
                        0,
                        0,
                        new ApiCallback(context, true) {
                            @Override
                            public void onResult(JsonResponse response) throws Exception {
                                SearchGoodsBean data = JsonUtils.getInstance().fromJson(response.getResult(), SearchGoodsBean.class);
                                subscriber.onNext(data);
                                subscriber.onCompleted();
                            }
                            @Override
                            public void onError(int statusCode) {
                                subscriber.onError(new Throwable());
                            }
                        });
            }
        }).compose(RequestTransformers.bindActivityWithLoading((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context, (RequestView) context, false))
                .subscribe(new LoadingSubscriber(((RequestView) context)) {
                    @Override
                    public void _onNext(Object o) {
                        SearchGoodsBean data = (SearchGoodsBean)o;
                        // page advances before the result is shown, even when the returned list is
                        // empty.
                        page ++;
                        showGoodsPage(clearData, data);
                    }

                    @Override
                    public void _onError(Throwable e) {
                        // On failure the refresh spinner stops and refresh is re-enabled. For a
                        // load-more, the adapter is marked as failed so the user can retry; page
                        // stays unchanged.
                        mRefreshLayout.setEnableRefresh(true);
                        mRefreshLayout.finishRefresh();
                        if (!clearData) {
                            goodsAdapter.loadMoreFail();
                        }
                    }
                });
    }

    private void showGoodsPage(boolean clearData, SearchGoodsBean data) {
        goodsAdapter.isUseEmpty(true);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        // Only a non-empty item list updates the load-more state, passing the parsed total and a
        // page size of 20.
        if (data != null && !CollectionUtils.isEmpty(data.getLocalItemListModel())) {
            if (clearData) {
                goodsAdapter.setNewData(data.getLocalItemListModel());
            } else {
                goodsAdapter.addData(data.getLocalItemListModel());
            }
            updateLoadMoreState(clearData, goodsAdapter, NumberUtils.toInt(data.getTotal()), 20);
        } else {
            // An empty or null result clears the list on refresh so the empty view shows. On
            // load-more it leaves the list as it is.
            if (clearData) {
                goodsAdapter.setNewData(null);
            }
        }
    }

    /**
     * A new item is refused once four are selected, while a selected item can always be removed.
     * For example, with A, B, C and D picked, tapping E only shows the toast, and tapping B
     * removes it from both the map and the strip, leaving three.
     */
    private void toggleSelection(GoodsBean bean) {
        if (selectedGoods.size() == 4 && selectedGoods.get(bean.getLocalItemId()) == null) {
            showToast("最多选择4个商品");
            return;
        }
        if (selectedGoods.get(bean.getLocalItemId()) == null) {
            selectedGoods.put(bean.getLocalItemId(), bean);
            picAdapter.addData(bean);
        } else {
            selectedGoods.remove(bean.getLocalItemId());
            List<GoodsBean> goods = picAdapter.getData();
            if (!CollectionUtils.isEmpty(goods)) {
                for (int i = 0; i < goods.size(); i ++) {
                    // Removes the first strip entry whose id matches; the map allows at most one
                    // entry per id.
                    if (bean.getLocalItemId().equals(goods.get(i).getLocalItemId())) {
                        picAdapter.remove(i);
                        break;
                    }
                }
            }
        }

        // Shows the strip count against the limit of four, for example "3/4". SpanUtils colours
        // the span appended last, so "3/" takes the dark text colour and "4" takes the main
        // colour.
        mAmountTv.setText(new SpanUtils().append(picAdapter.getItemCount() + "/")
                .setForegroundColor(ContextCompat.getColor(context, R.color.dark_text_color)).append("4")
                .setForegroundColor(ContextCompat.getColor(context, R.color.main_color)).create());

        // A full refresh is used so that every visible row re-reads selectedGoods for its check
        // icon, including a row whose thumbnail was removed from the strip.
        goodsAdapter.notifyDataSetChanged();
    }

    //发送单条商品消息
    private void sendGoodsMessage(GoodsBean goodsBean) {
        //商品消息
        CustomizeGoodsMsg goodsMsg = new CustomizeGoodsMsg();
        goodsMsg.setStoreId(Integer.toString(AppConfig.guider.getStoreId()));
        goodsMsg.setGuiderId(Integer.toString(AppConfig.guider.getGuiderId()));
        // A non-zero promotion price takes precedence. For example, a promotion price of 0 and a
        // price of 99 give the string "99.0".
        if(goodsBean.getPromotionPrice() != 0){
            goodsMsg.setPrice(Double.toString(goodsBean.getPromotionPrice()));
        } else {
            goodsMsg.setPrice(Double.toString(goodsBean.getPrice()));
        }
        goodsMsg.setItemId(goodsBean.getLocalItemId());
        goodsMsg.setTitle(goodsBean.getTitle());
        goodsMsg.setPicUrl(goodsBean.getPicUrl());

        // The whole goods message is serialized to JSON and sent as the message content.
        String content = new com.sylarix.androidframe.utils.json.gson.GsonFactory().create().toJson(goodsMsg);
        // Type codes are "0" for tags, "1" for a group and "2" for users. toUsers is used as the
        // fallback even when it is empty.
        String targetIds;
        String targetType;
        //标签
        if (!StringUtils.isEmpty(tagIds)) {
            targetIds = tagIds;
            targetType = "0";
        }
        //群
        else if (!StringUtils.isEmpty(groupId)) {
            targetIds = groupId;
            targetType = "1";
        }
        //选中用户
        else {
            targetIds = toUsers;
            targetType = "2";
        }

        // Each selected item is a separate request. Both callbacks bump sentCount and call
        // checkSendFinished, so the batch ends even when some requests fail.
        ShopSupportApi.getInstance().sendNewGroupMsg(
                "",
                "",
                content,
                "UC:ItemMessage",
                targetType,
                targetIds,
                0,
                new ApiCallback(this, true) {
                    @Override
                    public void onResult(JsonResponse response) throws Exception {
                        sentCount ++;
                        successCount ++;
                        checkSendFinished();
                    }

                    @Override
                    public void onError(int errorCode) {
                        sentCount ++;
                        checkSendFinished();
                    }
                });
    }

    /**
     * The target count is the current strip size. For example, with three picks where two succeed
     * and one fails, the third callback makes sentCount 3, and successCount 2 is below 3, so the
     * toast reads "2件商品发送成功，1件商品发送失败". The page then closes and an EmptyHolder is posted on
     * EventBus.
     */
    private void checkSendFinished() {
        int sendCount = picAdapter.getData().size();
        //判断是否最后一个商品发送完成
        if (sentCount >= sendCount) {
            dismissRequestLoading();
            if (successCount >= sendCount) {
                showToast("群发送成功!");
            } else {
                showToast(successCount + "件商品发送成功，" + (sendCount - successCount) + "件商品发送失败");
            }
            closePage();

            EmptyHolder empty = new EmptyHolder();
            EventBus.getDefault().post(empty);
        }
    }

    @OnClick(R.id.confirm_tv)
    public void onViewClicked() {
        // The empty-selection check runs before the throttle check, so a tap with nothing selected
        // only shows the toast.
        if (picAdapter.getData().size() == 0) {
            showToast("请至少选择一个商品");
            return;
        }

        if (clickTimer.isFastClick()) {
            return;
        }

        ArrayList<GoodsBean> data = (ArrayList<GoodsBean>)picAdapter.getData();
        // The return path posts the list in a GoodsListHolder for EventBus subscribers. It also
        // passes the picks to Udesk's product callback when one is registered, then finishes.
        if (fromMark == 0) {
            //把选中的商品返回给发起方
            GoodsListHolder holder = new GoodsListHolder();
            holder.setGoods(data);
            EventBus.getDefault().post(holder);

            if (UdeskSDKManager.getInstance().getUdeskConfig().udeskProductSelectCallBack != null) {
                UdeskSDKManager.getInstance().getUdeskConfig().udeskProductSelectCallBack.selectGoods(UdeskHelper.getInstance().buildProducts(data));
            }
            finish();
        } else {
            // The counters are reset before the loop so that checkSendFinished counts only this
            // batch's callbacks.
            sentCount = 0;
            successCount = 0;
            showRequestLoading();
            //自己发送消息
            for (int i = 0; i < data.size(); i ++) {
                sendGoodsMessage(data.get(i));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields after destruction.
        ButterKnife.unbind(this);
    }

    /**
     * Binds a search-result row. The price uses the member price when it is positive, otherwise
     * the regular price, formatted to two decimals and split for sizing. For example, 12.5 becomes
     * "12.50", shown as "¥" at 9, "12." at 12 and "50" at 9.
     */
    private class GoodsSelectAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {
        private DecimalFormat priceFormat = new DecimalFormat("0.00");

        public GoodsSelectAdapter(@Nullable List<GoodsBean> data) {
            super(R.layout.item_im_goods_select, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, GoodsBean item) {
            bindItem(helper, item);
        }

        protected void bindItem(BaseViewHolder holder, GoodsBean bean) {
            ImageView picIm = holder.getView(R.id.pic_iv);
            String oldPicUrl = bean.getPicUrl();
            String picUrl = ImageUrlHelper.getSizedUrl(mContext, oldPicUrl, 300);
            ImageLoader2.getInstance().display(picUrl, R.drawable.ic_defaule_no_pic, picIm);

            holder.setText(R.id.title_tv, bean.getTitle());
            String price = bean.getMemberPrice() > 0 ? priceFormat.format(bean.getMemberPrice()) : priceFormat.format(bean.getPrice());
            ((TextView)holder.getView(R.id.price_tv)).setText(new SpanUtils()
                    .append("¥")
                    .setFontSize(9, true)
                    .append(price.substring(0, price.length() - 2))
                    .setFontSize(12, true)
                    .append(price.substring(price.length() - 2, price.length()))
                    .setFontSize(9, true).create());
            // The commission text is cleared first so that a recycled row does not keep an old
            // value. When both commissions are positive, the spread commission line overwrites the
            // sales one.
            holder.setText(R.id.commissions_tv, "");
            if (bean.getServerCommission() > 0) {
                holder.setText(R.id.commissions_tv, "销售佣金：¥" + priceFormat.format(bean.getServerCommission()));
            }
            if (bean.getSpreadCommission() > 0) {
                holder.setText(R.id.commissions_tv, "推广佣金：¥" + priceFormat.format(bean.getSpreadCommission()));
            }
            // The icon reflects whether the item's id is in selectedGoods; addOnClickListener
            // routes taps on it to the child-click listener.
            holder.setImageResource(R.id.check_iv, selectedGoods.get(bean.getLocalItemId()) == null
                    ? R.drawable.ic_choose_small : R.drawable.ic_choose_l);
            holder.addOnClickListener(R.id.check_iv);
        }
    }

    private class GoodsPicAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {
        /**
         * The thumbnail size, 34dp converted to pixels, is passed to getSizedUrl; result rows
         * request 300 instead.
         */
        private final int picSize = SizeUtils.dp2px(34.0F);

        public GoodsPicAdapter(@Nullable List<GoodsBean> data) {
            super(R.layout.item_im_selected_goods_pic, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, GoodsBean item) {
            bindPic(helper, item);
        }

        protected void bindPic(BaseViewHolder holder, GoodsBean bean) {
            String oldPicUrl = bean.getPicUrl();
            String picUrl = ImageUrlHelper.getSizedUrl(mContext, oldPicUrl, picSize);
            // The row's item view is itself the ImageView, so it is cast directly.
            ImageLoader2.getInstance().display(picUrl, R.drawable.ic_defaule_no_pic,
                    ((ImageView)holder.itemView));
        }
    }
}
