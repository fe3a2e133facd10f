/*
 * Runs the promotion tab of the share home page: a pull-to-refresh list whose header shows weekly
 * and yesterday figures plus shortcut entries, and whose rows open or share goods, articles, short
 * videos and posts. Refresh and load-more go through loadData to the StoreSharePresenter, and
 * results return through the SharePromotionView callbacks, which fill the header and replace or
 * append rows. Share actions combine loaded data with the global guider config and pass it to
 * ShareHelper, whose result listener opens poster dialogs or a copied-link toast. Fields such as
 * homeData, shareMode and miniAppConfigured carry state from the click that starts a request to
 * the callback that completes it.
 */
package app.valrelin.view.homepage.fcyshare.promotiontab;

import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.base.DgBaseMvpFragment;
import app.valrelin.core.AppConfig;
import app.valrelin.helper.PriceFormatter;
import app.valrelin.helper.ShareHelper;
import app.valrelin.model.decorate.CustomerChangeEvent;
import app.valrelin.model.javabean.homepage.DynamicShareBean;
import app.valrelin.model.javabean.homepage.GuiderDetailInfoBean;
import app.valrelin.model.javabean.homepage.OfficialStoreShareInfoBean;
import app.valrelin.model.javabean.homepage.ShareMainHomeBean;
import app.valrelin.model.javabean.homepage.WechatMiniAppConfigInfo;
import app.valrelin.model.javabean.shortvideo.ShortVideoBean;
import app.valrelin.model.javabean.shortvideo.ShortVideoShareBean;
import app.valrelin.model.javabean.store.GuiderItemBean;
import app.valrelin.model.urlparam.UrlParamBuilder;
import app.valrelin.nav.AppNavigator;
import app.valrelin.nav.AppPreferences;
import app.valrelin.nav.SharePlatforms;
import app.valrelin.view.guiderTalking.GuiderTalkingActivity;
import app.valrelin.view.guiderTalking.dynamicDetail.DynamicPublishActivity;
import app.valrelin.view.homepage.fcyshare.PromotionPublishDialog;
import app.valrelin.view.homepage.fcyshare.ShareDataHintDialog;
import app.valrelin.view.homepage.main.DgMainActivity;
import app.valrelin.view.login.GuiderInfoFetcher;
import app.valrelin.view.poster.PosterDialog;
import app.valrelin.view.poster.ShopPosterDialog;
import app.valrelin.view.shortvideo.videoplay.ShortVideoShareDialog;
import app.valrelin.view.store.MyNewShopActivity;

import butterknife.Bind;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding.view.RxView;
import com.dalrovex.pldroidshortvideo.ShortVideoConfig;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.framework.v1.support.MvpPresenter;
import com.sylarix.androidframe.utils.log.DebugSwitch;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import moncity.umengcenter.share.Platform;
import moncity.umengcenter.share.PosterShareInfo;
import moncity.umengcenter.share.ShareContent;
import moncity.umengcenter.share.ShareListener;
import moncity.umengcenter.share.model.MiniProgramShareParams;
import moncity.umengcenter.share.model.SharePictures;
import moncity.umengcenter.share.dialog.ShareBoardDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

/**
 * Acts as the presenter's view and as the GuiderInfoFetcher callback; every presenter call here
 * casts getPresenter() to StoreSharePresenter.
 */
public class PromotionTabFragment extends DgBaseMvpFragment implements SharePromotionContract.SharePromotionView, GuiderInfoFetcher.GuiderInfoCallback {

    @LayoutRes
    private static final int fragmentLayoutId = R.layout.fragment_share_promotion_tab;
    @LayoutRes
    private static final int headLayoutId = R.layout.head_share_promotion_tab;


    @Bind(R.id.share_promotion_tab_list_srl)
    SmartRefreshLayout mRefreshLayout;
    @Bind(R.id.share_promotion_tab_list_rv)
    RecyclerView mRvChoose;
    @Bind(R.id.share_promotion_tab_publish_iv)
    ImageView mIvPublish;

    private TextView visitorCountTv, memberCountTv, saleCountTv;
    private TextView yesterdayVisitorTv, yesterdayMemberTv, yesterdaySaleTv;
    private PromotionChooseAdapter adapter;

    private ShareMainHomeBean homeData;
    private ShareDialog miniShareDialog;
    private PromotionPublishDialog publishDialog;
    private PromotionDynamicShareDialog promotionShareDialog;
    private ShortVideoShareDialog videoShareDialog;
    private String wxMiniShareTitle, wxMiniShareSubTitle, wxMiniPosterUrl;

    private boolean needRefresh;//判断是否要刷新页面
    private boolean miniAppConfigured;
    private String miniAppUnavailableHint;
    private static final DecimalFormat priceFormat = new DecimalFormat("0.00");

    private List<ShortVideoBean> videoList = new ArrayList<>();
    private int shareMode;
    private OfficialStoreShareInfoBean storeShareInfo;

    /**
     * Delegates to createStoreSharePresenter, which is what makes the StoreSharePresenter casts
     * throughout this class hold.
     */
    @Override
    @NonNull
    public MvpPresenter createPresenter() {
        return createStoreSharePresenter();
    }

    /**
     * A showing publish dialog is dismissed and unbound before its reference is dropped. The
     * EventBus unregister pairs with the register in initView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (publishDialog != null) {
            if (publishDialog.isShowing()) {
                publishDialog.dismiss();
            }
            publishDialog.unbind();
            publishDialog = null;
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return fragmentLayoutId;
    }

    /**
     * EventBus registration is paired with the unregister in onDestroyView. EventBus throws if the
     * same subscriber registers twice without unregistering in between.
     */
    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        initViews();
    }

    /**
     * needRefresh is cleared before the auto-refresh, so onResume does not start a second reload
     * for the same pending change.
     */
    @Override
    protected void onFragmentSelected() {
        needRefresh = false;
        mRefreshLayout.autoRefresh();
        ((DgMainActivity) getActivity()).selectTab(2);
    }

    // 对外界数据参数监听
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CustomerChangeEvent intentEvent) {
        // Only a non-null event with a non-empty value marks the page stale. The reload itself
        // waits for onResume or tab selection.
        if (intentEvent != null) {
            String value = intentEvent.getValue();
            if (!StringUtils.isEmpty(value)) {
                needRefresh = true;
            }
        }
    }

    @NonNull
    public StoreSharePresenter createStoreSharePresenter() {
        return new StoreSharePresenter(getContext());
    }

    /**
     * clearData is true from pull-to-refresh and false from the adapter's load-more. The short
     * video settings are requested only while the ShortVideoConfig singleton holds none.
     */
    private void loadData(boolean clearData) {
        ((StoreSharePresenter) getPresenter()).loadHome(clearData);
        ((StoreSharePresenter) getPresenter()).loadWechatMiniAppConfig();
        ((StoreSharePresenter) getPresenter()).loadShareStatus();
        if (ShortVideoConfig.getInstance().getShortVideoSetBean() == null) {
            ((StoreSharePresenter) getPresenter()).loadShortVideoSet();
        }
    }

    /**
     * Runs the end-of-refresh steps (refresh re-enabled, animation finished, empty view allowed),
     * then fills the header and the list. reset is passed on to decide whether rows are replaced
     * or appended.
     */
    @Override
    public void showShareHome(boolean reset, ShareMainHomeBean home) {
        this.homeData = home;
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        adapter.isUseEmpty(true);
        bindHeaderData();
        bindChoiceList(reset);
    }

    /**
     * Does the same end-of-refresh steps as showShareHome without touching homeData or the rows;
     * the text is only logged.
     */
    @Override
    public void showShareText(String text) {
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        adapter.isUseEmpty(true);
        DebugSwitch.log(text);
    }

    /**
     * Substitutes an empty GuiderItemBean for null, so shareProductItem always builds mini program
     * params on this path, possibly with empty values.
     */
    @Override
    public void showGuiderShare(GuiderItemBean item, ShareMainHomeBean.ChooseShareBean bean) {
        shareProductItem(item != null ? item : new GuiderItemBean(), bean);
    }

    @Override
    public void logError(String msg) {
        DebugSwitch.log(msg);
    }

    /**
     * Stores the title, subtitle and poster url that the poster branch of shareMiniProgram reads
     * later; until this runs they stay null.
     */
    @Override
    public void showWechatMiniAppConfig(WechatMiniAppConfigInfo wechatMiniAppConfigInfo) {
        wxMiniShareTitle = wechatMiniAppConfigInfo.getWxMiniShareTitle();
        wxMiniShareSubTitle = wechatMiniAppConfigInfo.getWxMiniShareSubTitle();
        wxMiniPosterUrl = wechatMiniAppConfigInfo.getWxMiniPosterPicUrl();
    }

    @Override
    public void onLoadComplete() {
        // This flag gates shareMiniProgram and is copied into each post share bean.
        miniAppConfigured = true;
    }

    @Override
    public void showErrorMessage(String rMsg) {
        // Besides clearing the flag, keeps the message so shareMiniProgram can show it instead of
        // the default hint.
        miniAppConfigured = false;
        miniAppUnavailableHint = rMsg;
    }

    @Override
    public void showShortVideo(ShortVideoBean bean) {
        // shareMode is read when the result arrives, not when the request starts, so it reflects
        // the most recent video click: 1 came from the share button, anything else from a row tap.
        if (shareMode == 1) {
            ((StoreSharePresenter) getPresenter()).loadShortVideoShare(bean.getShortVideoId(), bean);
        } else {
            // The list is reused: cleared and refilled with only this video before the player
            // opens.
            videoList.clear();
            videoList.add(bean);
            AppNavigator.openShortVideoPlay(context, videoList, 3);
        }

    }

    @Override
    public void showShortVideoShare(ShortVideoShareBean shareBean, ShortVideoBean bean) {
        // Closes the loading indicator shown by the video share button, then attaches the share
        // info to the video so the dialog can use both.
        dismissRequestLoading();
        bean.setShortVideoShareBean(shareBean);
        showVideoShare(bean);
    }

    @Override
    public void showOfficialStoreShare(OfficialStoreShareInfoBean bean) {
        // Kept in a field because shareStore reads it, and its poster listener reads it again
        // after the user picks a platform.
        storeShareInfo = bean;
        shareStore();
    }

    @Override
    public void showLoading() {
        dismissRequestLoading();
    }

    @Override
    public void onGuiderInfo(GuiderDetailInfoBean bean) {
        // Reached after the publish button's guider info fetch; the preference chooses between the
        // publish dialog and DynamicPublishActivity.
        if (AppPreferences.isEnablePublishShortVideo()) {
            showPublishDialog();
        } else {
            startActivity(new Intent(context, DynamicPublishActivity.class));
        }
    }

    @Override
    public void onResume() {
        // A mini share dialog flagged as pending reloads its data when the fragment comes back to
        // the front.
        if (miniShareDialog != null && miniShareDialog.isPendingRefresh()) {
            miniShareDialog.refreshData();
        }
        // 需要刷新
        if (needRefresh) {
            // The flag set by onEvent is cleared before auto-refresh, so each change triggers one
            // reload.
            needRefresh = false;
            mRefreshLayout.autoRefresh();
        }
        super.onResume();
    }

    /**
     * initList creates the adapter, which showShareHome and showShareText rely on when presenter
     * results arrive.
     */
    private void initViews() {
        bindPublishClick();
        initRefresh();
        initList();
    }

    private void bindPublishClick() {
        // throttleFirst drops any tap within 1000 ms of the last accepted one, so rapid taps start
        // only one guider info fetch.
        RxView.clicks(mIvPublish).throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        new GuiderInfoFetcher(context, PromotionTabFragment.this).fetchGuiderInfo();
                    }
                });
    }

    /**
     * Created lazily once and reused; onDestroyView dismisses, unbinds and releases it.
     */
    private void showPublishDialog() {
        if (publishDialog == null) {
            publishDialog = new PromotionPublishDialog(context);
        }
        publishDialog.show();
    }


    private void initRefresh() {
        // The refresh layout's own load-more is off because paging is driven by the adapter's
        // load-more listener; pulling down reloads from the start with loadData(true).
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData(true);
            }
        });
    }

    private void initList() {
        mRvChoose.setLayoutManager(new LinearLayoutManager(context));
        // Starts with no rows; rows are added only in bindChoiceList.
        adapter = new PromotionChooseAdapter(new ArrayList<ShareMainHomeBean.ChooseShareBean>());
        adapter.addHeaderView(createHeaderView());
        // Keeps the header visible alongside the empty view, so the figures and shortcuts still
        // show when there are no rows.
        adapter.setHeaderAndEmpty(true);
        adapter.setEmptyView(createEmptyView());
        // The empty view stays hidden until the first response arrives, so the no-goods message
        // does not appear during the initial load.
        adapter.isUseEmpty(false);
        // Next pages come through loadData(false), whose result reaches bindChoiceList with reset
        // false and is appended.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadData(false);
            }
        }, mRvChoose);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Type and id are read from the adapter's data at the clicked position; the
                // listener's own adapter parameter is not used.
                int itemType = PromotionTabFragment.this.adapter.getData().get(position).getItemType();
                String itemId = PromotionTabFragment.this.adapter.getData().get(position).getLocalItemId();
                // Each known type needs a non-empty item id; a tap on a row without one does
                // nothing.
                if (PromotionItemType.TYPE_GOODS == itemType) {
                    if (!StringUtils.isEmpty(itemId)) {
                        AppNavigator.openH5Url(context, itemId, false, 4);
                    }
                } else if (PromotionItemType.TYPE_NEWS == itemType) {
                    if (!StringUtils.isEmpty(itemId)) {
                        AppNavigator.openH5UrlWithLocation(getContext(), itemId, "0", false);
                    }
                } else if (PromotionItemType.TYPE_VIDEO == itemType) {
                    // shareMode 0 makes showShortVideo open the player instead of the share dialog
                    // once the video loads.
                    shareMode = 0;
                    if (!StringUtils.isEmpty(itemId)) {
                        ((StoreSharePresenter) getPresenter()).loadShortVideo(itemId);
                    }
                } else if (PromotionItemType.TYPE_GUIDE_TALKING == itemType) {
                    if (!StringUtils.isEmpty(itemId)) {
                        AppNavigator.openDynamicDetail(context, itemId, false, false, false);
                    }
                } else {
                    DebugSwitch.log("unknown itemType:" + itemType);
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Dispatches on the id of the share button tapped inside the row.
                switch (view.getId()) {
                    case R.id.item_promotion_choose_news_share_tv:
                        shareArticle(PromotionTabFragment.this.adapter.getItem(position));
                        break;
                    case R.id.item_promotion_choose_goods_share_tv:
                        ((StoreSharePresenter) getPresenter()).loadGuiderItem(PromotionTabFragment.this.adapter.getData().get(position), 4);
                        break;
                    case R.id.item_promotion_dynamic_share_tv:
                        // The post share is built locally from the row; the current
                        // miniAppConfigured value is copied in as the bind flag.
                        DynamicShareBean dynamicShareBean = new DynamicShareBean();
                        dynamicShareBean.setBindSocialMiniApp(miniAppConfigured);
                        dynamicShareBean.setDynamicId(PromotionTabFragment.this.adapter.getData().get(position).getLocalItemId());
                        dynamicShareBean.setDynamicTitle(PromotionTabFragment.this.adapter.getData().get(position).getTitle());
                        dynamicShareBean.setSharePicUrlList(PromotionTabFragment.this.adapter.getData().get(position).getItemPicUrlList());
                        showDynamicShare(dynamicShareBean);
                        break;
                    case R.id.item_promotion_video_share_tv:
                        // shareMode 1 makes showShortVideo request share info. The loading shown
                        // here is dismissed in showShortVideoShare.
                        shareMode = 1;
                        showRequestLoading();
                        ((StoreSharePresenter) getPresenter()).loadShortVideo(PromotionTabFragment.this.adapter.getData().get(position).getLocalItemId());
                        break;
                    default:
                        break;
                }

            }
        });
        mRvChoose.setAdapter(adapter);
    }

    /**
     * Keeps the count TextViews in fields for bindHeaderData; this runs from initView, before any
     * presenter result can call bindHeaderData.
     */
    private View createHeaderView() {
        View header = LayoutInflater.from(getContext()).inflate(headLayoutId, null);
        // The placeholder is visible only when the home tab is not shown.
        header.findViewById(R.id.share_promotion_tab_placeholder_view).setVisibility(AppPreferences.isShowHomeTab() ? View.GONE : View.VISIBLE);
        TextView shareDataTv = (TextView) header.findViewById(R.id.share_promotion_tab_promotion_data_title_tv);
        visitorCountTv = (TextView) header.findViewById(R.id.share_promotion_tab_this_week_visitor_count_tv);
        memberCountTv = (TextView) header.findViewById(R.id.share_promotion_tab_this_week_inc_members_count_tv);
        saleCountTv = (TextView) header.findViewById(R.id.share_promotion_tab_this_week_sale_count_tv);
        yesterdayVisitorTv = (TextView) header.findViewById(R.id.share_promotion_tab_yesterday_visitor_inc_tv);
        yesterdayMemberTv = (TextView) header.findViewById(R.id.share_promotion_tab_yesterday_member_inc_tv);
        yesterdaySaleTv = (TextView) header.findViewById(R.id.share_promotion_tab_yesterday_sale_inc_tv);
        ConstraintLayout storeShareCL = (ConstraintLayout) header.findViewById(R.id.share_promotion_tab_official_store_cl);
        ConstraintLayout miniAppShareCL = (ConstraintLayout) header.findViewById(R.id.share_promotion_tab_promotion_k_store_cl);
        RelativeLayout goodsPromotionRl = (RelativeLayout) header.findViewById(R.id.share_promotion_tab_goods_promotion_rl);
        RelativeLayout infoCenterRl = (RelativeLayout) header.findViewById(R.id.share_promotion_tab_info_center_rl);
        RelativeLayout kStoreMarketRl = (RelativeLayout) header.findViewById(R.id.share_promotion_tab_k_store_marketing_rl);
        RelativeLayout posterRl = (RelativeLayout) header.findViewById(R.id.share_promotion_tab_poster_making_rl);

        // 绑定数据统计点击事件
        RxView.clicks(shareDataTv).throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        ShareDataHintDialog dialog = new ShareDataHintDialog(getActivity());
                        dialog.show();
                    }
                });
        // The store entry only starts a request; the share sheet opens when showOfficialStoreShare
        // delivers the info.
        RxView.clicks(storeShareCL).throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        ((StoreSharePresenter) getPresenter()).loadOfficialStoreShare();
                    }
                });
        // Mini program sharing uses the already loaded homeData and does not start a request.
        RxView.clicks(miniAppShareCL).throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        shareMiniProgram();
                    }
                });
        RxView.clicks(goodsPromotionRl).throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        startActivity(new Intent(getActivity(), MyNewShopActivity.class));
                    }
                });
        RxView.clicks(infoCenterRl).throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        AppNavigator.openGuiderNews(getActivity(), false);
                    }
                });
        RxView.clicks(kStoreMarketRl).throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        startActivity(new Intent(getActivity(), GuiderTalkingActivity.class));
                    }
                });
        RxView.clicks(posterRl).throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        AppNavigator.openMakePoster(getActivity());
                    }
                });
        return header;
    }

    /**
     * Shown only once isUseEmpty(true) has been set and the row list is empty.
     */
    private View createEmptyView() {
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_view_custom_default_rv_head, null);
        ImageView img = (ImageView) emptyView.findViewById(R.id.empty_view_iv);
        img.setImageResource(R.drawable.empty_image_product_list);
        TextView text = (TextView) emptyView.findViewById(R.id.empty_view_tv);
        text.setText("暂无推荐商品~");
        return emptyView;
    }

    /**
     * Weekly visitor and member counts are shown as received; the sale amount goes through
     * PriceFormatter. Of the yesterday lines, only the sale line is treated as a decimal amount.
     */
    private void bindHeaderData() {
        visitorCountTv.setText(homeData.getThisWeekVisitorNum());
        memberCountTv.setText(homeData.getThisWeekRegisterNum());
        saleCountTv.setText(PriceFormatter.formatPlainPrice(homeData.getThisWeekSaleAmount(), 10, 16));
        yesterdayVisitorTv.setText(buildIncrementText(homeData.getYesterdayVisitorNum(), false));
        yesterdayMemberTv.setText(buildIncrementText(homeData.getYesterdayRegisterNum(), false));
        yesterdaySaleTv.setText(buildIncrementText(homeData.getYesterdaySaleAmount(), true));
    }

    private void bindChoiceList(boolean reset) {
        if (homeData != null) {
            // reset true replaces all rows, for example after pull-to-refresh; false appends a
            // further page.
            if (reset) {
                adapter.setNewData(homeData.getChoiceShareList());
            } else {
                adapter.addData(homeData.getChoiceShareList());
            }
            // A non-empty page passes the total and the page size to updateLoadMoreState; an empty
            // page ends load-more right away.
            if (!CollectionUtils.isEmpty(homeData.getChoiceShareList())) {
                updateLoadMoreState(reset, adapter, NumberUtils.parseInt(homeData.getTotal()), ((StoreSharePresenter) getPresenter()).getPageSize());
            } else {
                adapter.loadMoreEnd();
            }
        }
    }

    /**
     * With decimal false, an empty value or "0" gives the no-increase text. Otherwise the result
     * is the prefix, then the value in the highlight colour, then a unit: "元" for decimals and "人"
     * for counts.
     */
    private CharSequence buildIncrementText(@NonNull String data, boolean decimal) {
        if (!decimal && (StringUtils.isEmpty(data) || "0".equals(data))) {
            return new SpanUtils().append("昨日无新增").create();
        }
        // Decimal values are reformatted to two places, so "12.5" becomes "12.50" and "0" becomes
        // "0.00" (a zero sale still shows a number); counts are shown verbatim.
        String newData = decimal ? priceFormat.format(NumberUtils.parseDouble(data)) : data;
        return new SpanUtils().append("昨日新增")
                .append(newData)
                .setForegroundColor(ContextCompat.getColor(getContext(), R.color.color_FE3C60))
                .append(decimal ? "元" : "人")
                .create();
    }

    private void shareStore() {
        // Returns when no store share info has loaded; an incomplete guider profile sends the user
        // to edit it instead of sharing.
        if (storeShareInfo == null) {
            return;
        }
        // 判断是否需要补充必填信息
        if (AppConfig.isGuiderProfileIncomplete()) {
            AppNavigator.openModifyGuiderInfo(getContext());
            return;
        }

        final ShareContent shareInfo = new ShareContent();
        // The share icon url is used, or the business logo when it is empty; the mini program
        // branch below replaces it with the share picture.
        shareInfo.setImageUrl(firstNonEmpty(storeShareInfo.getShareIconUrl(), AppConfig.guider.getBusinessLogo()));

        final Platform[] shareopts;
        // A non-empty mini program user name switches to platform code 9 with mini program params;
        // otherwise the default platforms for code 7 are used.
        if (!StringUtils.isEmpty(storeShareInfo.getWxChoiceProgramUserName())) {
            // 配置了微信优选小程序时使用小程序样式的分享
            shareInfo.setImageUrl(firstNonEmpty(storeShareInfo.getSharePicUrl(), AppConfig.guider.getBusinessLogo()));
            shareopts = SharePlatforms.getPlatformsByCode(9, storeShareInfo.getWxChoiceProgramUserName());
            MiniProgramShareParams miniAppInfo = new MiniProgramShareParams();
            miniAppInfo.setShopCodeUrl(storeShareInfo.getWxChoiceShopCodeUrl());
            miniAppInfo.setUserName(storeShareInfo.getWxChoiceProgramUserName());
            miniAppInfo.setQrCode(storeShareInfo.getWxChoiceProgramQrCode());
            shareInfo.setMiniProgramParams(miniAppInfo);
        } else {
            shareopts = SharePlatforms.getPlatformsByCodeDefault(7);
        }

        // Fills the h5 base, business id, store id and guider id into the home url; "&app=1" is
        // appended to it.
        String shareUrl = String.format("%s/home?tmallShopId=%s&storeId=%s&guideId=%s",
                AppConfig.getH5Url(), StringUtils.nullToEmpty(AppConfig.guider.getBusinessId()),
                StringUtils.nullToEmpty(AppConfig.guider.getStoreId() + ""),
                StringUtils.nullToEmpty(AppConfig.guider.getGuiderId() + ""));

        shareUrl = shareUrl + "&app=1";

        shareInfo.setTitle(resolveShareTitle());
        shareInfo.setDescription(firstNonEmpty(storeShareInfo.getShareSubTitle(), AppConfig.guider.getBusinessInfo()));
        shareInfo.setPosterUrl(storeShareInfo.getWxChoiceShopPosterUrl());
        shareInfo.setLink(shareUrl);

        // Share type 8 opens a poster: ShopPosterDialog when isUseDefault parses to 1, otherwise
        // PosterDialog with TYPE_OFFICIAL. Type 3 shows a link-copied toast.
        ShareHelper.sharePlatforms(context, shareInfo, shareopts, null, new ShareListener() {
            @Override
            public void onShareResult(int shareType, Platform rShareopt) {
                if (shareType == 8) {
                    if (NumberUtils.parseInt(storeShareInfo.getIsUseDefault()) == 1) {
                        ShopPosterDialog dialog = new ShopPosterDialog(getActivity());
                        dialog.showShareInfo(shareInfo, storeShareInfo);
                        dialog.show();
                    } else {
                        PosterDialog dialog = new PosterDialog(context);
                        dialog.setOfficialStoreShareInfoBean(storeShareInfo);
                        dialog.checkPermissionAndShow(shareInfo, PosterDialog.TYPE_OFFICIAL);
                    }
                } else if (shareType == 3) {
                    showToast("链接已复制");
                }
            }
        });
    }

    /**
     * Returns the fallback when value is empty, for example ("", "Logo") gives "Logo", while ("a",
     * "Logo") gives "a".
     */
    private String firstNonEmpty(@Nullable String value, @NonNull String fallback) {
        return StringUtils.isEmpty(value) ? fallback : value;
    }

    // 依次使用分享标题、优选小程序标题、商家名称
    private String resolveShareTitle() {
        // The mini program title is only used when a mini program user name is also set; otherwise
        // the business name is used.
        if (!StringUtils.isEmpty(storeShareInfo.getShareTitle())) {
            return storeShareInfo.getShareTitle();
        } else if (!StringUtils.isEmpty(storeShareInfo.getWxChoiceProgramUserName())
                && !StringUtils.isEmpty(storeShareInfo.getWxChoiceProgramTitle())) {
            return storeShareInfo.getWxChoiceProgramTitle();
        }
        return AppConfig.guider.getBusinessName();
    }

    private void shareMiniProgram() {
        // Needs homeData from a completed home load, a configured mini app and a complete guider
        // profile, checked in that order, before the analytics event is logged.
        if (homeData == null) {
            return;
        }
        if (!miniAppConfigured) {
            // The error text from showErrorMessage is preferred, and the built-in hint is used
            // when it is empty.
            showToast(StringUtils.isNotEmpty(miniAppUnavailableHint) ? miniAppUnavailableHint : "商家暂未配置小程序，请耐心等待~");
            return;
        }

        // 判断是否需要补充必填信息
        if (AppConfig.isGuiderProfileIncomplete()) {
            AppNavigator.openModifyGuiderInfo(getContext());
            return;
        }

        MobclickAgent.onEvent(context, "ShareFragmentShopShareEvent");

        // Platforms are chosen from the mini program user name and the shop poster url in
        // homeData.
        final Platform[] shareopts = SharePlatforms.getPlatformsByTitle(homeData.getWxMiniProgramUserName(), homeData.getShopPosterUrl());

        final PosterShareInfo shareInfo = new PosterShareInfo();

        MiniProgramShareParams miniAppInfo = new MiniProgramShareParams();
        miniAppInfo.setShopCodeUrl(homeData.getShopCodeUrl());
        miniAppInfo.setUserName(homeData.getWxMiniProgramUserName());
        miniAppInfo.setQrCode(homeData.getWxMiniProgramQrCode());
        shareInfo.setMiniProgramParams(miniAppInfo);

        // Builds the custom shop home url from the h5 base, business id and guider id, with
        // sharePlatform fixed to 1.
        String shareUrl = AppConfig.getH5Url() + "/dgShopHomeCustom?tmallShopId=" + StringUtils.nullToEmpty(AppConfig.guider.getBusinessId())
                + "&guideId=" + AppConfig.guider.getGuiderId() + "&sharePlatform=" + 1;

        shareInfo.setImageUrl(homeData.getShopBack());
        shareInfo.setTitle(homeData.getShopName());
        shareInfo.setDescription("快来我的小店看看吧~");
        // The shop notice goes into extras first, followed by up to three item pictures from
        // addItemPics.
        shareInfo.addExtra(homeData.getShopNotice());
        addItemPics(shareInfo);
        shareInfo.setPosterUrl(homeData.getShopPosterUrl());
        shareInfo.setLink(shareUrl);

        // A new dialog is made for each share and kept in a field, so onResume can refresh it
        // while it waits for data.
        miniShareDialog = new ShareDialog(getContext());
        miniShareDialog.setListener(new ShareDialog.TitleClickListener() {
            @Override
            public void onTitleClick() {
                AppNavigator.openH5Score(getContext());
            }
        });

        ShareHelper.sharePlatforms(context, shareInfo, shareopts, miniShareDialog, new ShareListener() {
            @Override
            public void onShareResult(int shareType, Platform rShareopt) {
                if (shareType == 9) {
                    PosterDialog dialog = new PosterDialog(context);

                    // The stored mini config values are copied in only when type 9 is chosen, so
                    // the poster uses the latest values received, which are null if
                    // showWechatMiniAppConfig has not run.
                    shareInfo.getMiniAppInfo().setMiniTitle(wxMiniShareTitle);
                    shareInfo.getMiniAppInfo().setMiniSubTitle(wxMiniShareSubTitle);
                    shareInfo.getMiniAppInfo().setMiniPosterUrl(wxMiniPosterUrl);

                    dialog.checkPermissionAndShow(shareInfo, PosterDialog.TYPE_KSTORE);
                } else if (shareType == 3) {
                    showToast("链接已复制");
                }
            }
        });
    }

    /**
     * Adds at most three non-empty urls. For example, ["a", "", "b", "c", "d"] adds a, b and c,
     * then stops.
     */
    private void addItemPics(PosterShareInfo shareInfo) {
        if (homeData == null || CollectionUtils.isEmpty(homeData.getItemPicUrlList())) {
            return;
        }
        int count = 0;
        for (String url : homeData.getItemPicUrlList()) {
            if (StringUtils.isEmpty(url)) {
                continue;
            }
            shareInfo.addExtra(url);
            if (++count >= 3) {
                break;
            }
        }
    }

    private void shareProductItem(final GuiderItemBean rGuiderInfo, final ShareMainHomeBean.ChooseShareBean rProductItem) {
        // A null row ends the method early; an incomplete guider profile redirects to the edit
        // screen instead of sharing.
        if (rProductItem == null)
            return;

        if (AppConfig.isGuiderProfileIncomplete()) {
            AppNavigator.openModifyGuiderInfo(getContext());
            return;
        }

        String imageUrl = rProductItem.getPicUrl();
        // A row without a picture falls back to the app logo for the share image.
        if (StringUtils.isEmpty(imageUrl)) {
            imageUrl = AppConfig.guider.getAppLogo();
        }

        final PosterShareInfo shareInfo = new PosterShareInfo();
        shareInfo.setTitle(rProductItem.getTitle());
        shareInfo.setDescription("我发现了一款超值的商品分享给你~");
        shareInfo.setImageUrl(imageUrl);

        // The goods url carries the item, guider and store ids before UrlParamBuilder completes
        // it.
        String shareUrl = AppConfig.getH5Url() + "/businessItemDetail?businessItemId="
                + rProductItem.getLocalItemId() + "&guideId=" + AppConfig.guider.getGuiderId()
                + "&storeId=" + AppConfig.guider.getStoreId();

        shareUrl = UrlParamBuilder.completeUrl(shareUrl, false);
        shareInfo.setLink(shareUrl);

        SharePictures items = new SharePictures();
        // picUrls stays unset when the row has no pictures; the sell point falls back to the title
        // when the tips are empty.
        if (CollectionUtils.isNotEmpty(rProductItem.getItemPicUrlList())) {
            items.picUrls = new String[rProductItem.getItemPicUrlList().size()];
            rProductItem.getItemPicUrlList().toArray(items.picUrls);
        }
        if (!StringUtils.isEmpty(rProductItem.getSellPointTips())) {
            items.sellPoint = rProductItem.getSellPointTips();
        } else {
            items.sellPoint = rProductItem.getTitle();
        }

        shareInfo.setSharePictures(items);
        shareInfo.setItemId(rProductItem.getLocalItemId());
        shareInfo.setChannel("商品海报");
        shareInfo.setType(4); // 分享商品

        ShareBoardDialog shareDialog = new ShareBoardDialog(context);
        String commission = rProductItem.getCommission() + "";
        shareDialog.setShareType(1);
        shareDialog.setCommission(commission);
        // Mini program params are added only with guider info; on the showGuiderShare path this is
        // never null.
        if (rGuiderInfo != null) {
            MiniProgramShareParams miniAppInfo = new MiniProgramShareParams();
            miniAppInfo.setShopCodeUrl(rGuiderInfo.getShareCodeUrl());
            miniAppInfo.setUserName(rGuiderInfo.getWxMiniProgramUserName());
            miniAppInfo.setQrCode(rGuiderInfo.getWxMiniProgramQrCode());
            shareInfo.setMiniProgramParams(miniAppInfo);
        }

        // Stays empty when there is no guider info or it has no mini program user name; it is then
        // passed to platform code 9 as the empty string.
        String shopUserName = "";
        if (rGuiderInfo != null && StringUtils.isNotEmpty(rGuiderInfo.getWxMiniProgramUserName())) {
            shopUserName = rGuiderInfo.getWxMiniProgramUserName();
        }

        final Platform[] platforms = SharePlatforms.getPlatformsByCode(9, shopUserName);
        ShareHelper.sharePlatforms(context, shareInfo, platforms, shareDialog, new ShareListener() {
            @Override
            public void onShareResult(int shareType, Platform rShareopt) {
                // Share type 8 opens a goods poster, and type 3 shows a link-copied toast.
                if (shareType == 8) {
                    new PosterDialog(context).checkPermissionAndShow(shareInfo, PosterDialog.TYPE_GOODS);
                } else if (shareType == 3) {
                    showToast("链接已复制");
                }
            }
        });
    }

    private void shareArticle(final ShareMainHomeBean.ChooseShareBean rProductItem) {
        // 判断是否需要补充必填信息
        if (AppConfig.isGuiderProfileIncomplete()) {
            AppNavigator.openModifyGuiderInfo(getContext());
            return;
        }

        final PosterShareInfo shareInfo = new PosterShareInfo();
        shareInfo.setTitle(rProductItem.getTitle());
        shareInfo.setDescription(rProductItem.getSubTitle());
        // Formats the current day at share time as yyyy-MM-dd, with month and day zero-padded.
        SimpleDateFormat simple = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String date = simple.format(new Date());
        shareInfo.setDate(date);

        shareInfo.setImageUrl(rProductItem.getPicUrl());

        // An item without an id still gives a url with an empty id, followed by the full common
        // params.
        String articleUrl = AppConfig.getH5Url() + "/articleDetail?id=" + StringUtils.valueOrEmpty(rProductItem.getLocalItemId()) + UrlParamBuilder.buildFullParams();
        shareInfo.setLink(articleUrl);

        final Platform[] shareopts = SharePlatforms.getPlatformsByCodeDefault(7);
        ShareHelper.sharePlatforms(getActivity(), shareInfo, shareopts, null, new ShareListener() {
            @Override
            public void onShareResult(int shareType, Platform rShareopt) {
                if (shareType == 8) {
                    new PosterDialog(getContext()).checkPermissionAndShow(shareInfo, PosterDialog.TYPE_ARTICLE);
                } else if (shareType == 3) {
                    showToast("链接已复制");
                }
            }
        });
    }

    /**
     * One dialog instance is reused; each call rebinds it to the new bean before showing it.
     */
    private void showDynamicShare(DynamicShareBean shareBean) {
        if (promotionShareDialog == null) {
            promotionShareDialog = new PromotionDynamicShareDialog(getActivity());
        }
        promotionShareDialog.bindShareBean(shareBean);
        promotionShareDialog.show();
    }

    /**
     * One dialog instance is reused; each call sets the new video before showing it.
     */
    private void showVideoShare(ShortVideoBean shortVideoBean) {
        if (videoShareDialog == null) {
            videoShareDialog = new ShortVideoShareDialog(getActivity());
        }
        videoShareDialog.setVideo(shortVideoBean);
        videoShareDialog.show();
    }
}
