/*
 * Guider home screen: it loads a home summary from the network, or falls back to the first local
 * cache row when offline or when the request fails, and shows this month's sales plus three
 * commission figures. It also builds a two-column menu grid from feature flags in the same
 * response and sends taps to other screens. initData registers for events and runs init, which
 * sets up the menu, the first-entry decorate hint, the bank dialog, the guider info fetch and the
 * interrupted-live prompt. checkLoginAndLoad, onResume, onFragmentVisible and the two event
 * handlers coordinate through skipNextResume and pendingReload, so that one visit triggers only
 * one reload. Share data for the catering and group menu items is fetched separately: catering
 * when its flag is on, group only when first tapped.
 */
package app.valrelin.view.homepage;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.api.ShopSupportApi;
import app.valrelin.base.DgBaseFragment;
import app.valrelin.core.App;
import app.valrelin.core.AppConfig;
import app.valrelin.core.DatabaseManager;
import app.valrelin.helper.GoodsTagHelper;
import app.valrelin.helper.GridDividerDecoration;
import app.valrelin.helper.ShareHelper;
import app.valrelin.model.decorate.CustomerChangeEvent;
import app.valrelin.model.javabean.EventBean;
import app.valrelin.model.javabean.cache.HomePageCache;
import app.valrelin.model.javabean.guider.CateringShareBean;
import app.valrelin.model.javabean.homepage.GroupHeaderMiniAppInfoBean;
import app.valrelin.model.javabean.homepage.GuiderDetailInfoBean;
import app.valrelin.model.javabean.homepage.MenuBean;
import app.valrelin.nav.AppConstants;
import app.valrelin.nav.AppNavigator;
import app.valrelin.nav.AppPreferences;
import app.valrelin.nav.SharePlatforms;
import app.valrelin.presenter.liveshow.LiveStreamStarter;
import app.valrelin.sdk.rongyun.RongCloudManager;
import app.valrelin.view.achievement.MyPerformanceActivity;
import app.valrelin.view.achievement.ranking.PerformanceRankingActivity;
import app.valrelin.view.analysis.DataAnalyzeActivity;
import app.valrelin.view.commission.BindBankCardActivity;
import app.valrelin.view.commission.NewMyCommissionActivity;
import app.valrelin.view.customer.WorkspaceMenuView;
import app.valrelin.view.customerDevelop.NewDownShareActivity;
import app.valrelin.view.liveShow.LiveShowTaskActivity;
import app.valrelin.view.login.GuiderInfoFetcher;
import app.valrelin.view.login.GuiderInfoFetcher.GuiderInfoCallback;
import app.valrelin.view.microshop.decorate.DecorateHomeActivity;
import app.valrelin.view.poster.PosterDialog;
import app.valrelin.view.store.ScannerCameraActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.network.NetworkUtils;
import com.sylarix.androidframe.common.prefs.PreferenceUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.customView.dialog.ConfirmDialog;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.dialog.BaseDialog;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;
import com.sylarix.module.net.LogUtils;
import com.sylarix.module.net.VolleyResponseHandler;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import moncity.umengcenter.share.Platform;
import moncity.umengcenter.share.ShareInfo;
import moncity.umengcenter.share.ShareListener;
import moncity.umengcenter.share.model.MiniProgramShareParams;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MainFragment extends DgBaseFragment implements GuiderInfoCallback {
    public static final String TAG = "MainFragment";
    /**
     * View fields are filled by the binder and set back to null in onDestroyView. Asynchronous
     * callbacks therefore test tvThisMonthTotalFee for null before touching any view.
     */
    @Bind(R.id.llyt_main)
    LinearLayout mMLinearLayout;
    @Bind(R.id.tv_withdraw_commission)
    TextView tvWithdrawCommission;//可提现佣金
    @Bind(R.id.tv_settle_commission)
    TextView tvSettleCommission;
    @Bind(R.id.tv_history_commission)
    TextView tvHistoryCommission;//累计佣金
    @Bind(R.id.tv_thisMonthTotalFee_title)
    TextView tvThisMonthTotalFeeTitle;
    @Bind(R.id.tv_thisMonthTotalFee)
    TextView tvThisMonthTotalFee;
    @Bind(R.id.menu_decorate)
    WorkspaceMenuView menuDecorate;
    @Bind(R.id.iv_decorate_label)
    ImageView ivDecorateLabel;
    @Bind(R.id.menu_store)
    WorkspaceMenuView menuStore;
    @Bind(R.id.menu_vip)
    WorkspaceMenuView menuVip;
    @Bind(R.id.ll_menu)
    LinearLayout llMenu;
    @Bind(R.id.rcv_menu)
    RecyclerView rcvMenu;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_left_tv)
    TextView toolbarLeftTv;

    @Bind(R.id.fl_decorate)
    FrameLayout flDecorate;
    private BaseDialog bindBankDialog;
    /**
     * Taken from isBindWechatPulic in the home response and passed to NewDownShareActivity. It
     * stays 0 until the first parse.
     */
    private int bindWechatStatus = 0;
    private int bindBankStatus;
    /**
     * Re-read from AppConfig.guider at the start of every loadHomeData, before the home request
     * uses it.
     */
    private int guiderId = 0;
    /**
     * Pattern gives exactly two decimals with no grouping: 1234.5 becomes "1234.50" and 0 becomes
     * "0.00".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("0.00");
    private MenuAdapter menuAdapter;
    /**
     * Cleared and refilled by buildMenuItems on every parse, then handed to the adapter.
     */
    private List<MenuBean> menuItems = new ArrayList<>();
    private ConfirmDialog liveResumeDialog;
    private ConfirmDialog endLiveDialog;
    /**
     * Catering share data, filled by loadCateringShare. While it is null, shareHomeQrCode returns
     * without any feedback.
     */
    private ShareInfo shareInfo;
    /**
     * miniAppInfo and groupShareInfo are filled together by loadGroupInfo. shareGroupQrCode
     * requires both and fetches them when either is missing.
     */
    private GroupHeaderMiniAppInfoBean miniAppInfo;
    private ShareInfo groupShareInfo;


    @Override
    protected void initData() {
        // Registered once per fragment instance and unregistered in onDestroy, not in
        // onDestroyView. Events can therefore arrive while the views are unbound.
        EventBus.getDefault().register(this);
        init();
    }

    @Override
    public void setupToolbar() {
        getBaseActivity().setupToolbar(toolbar, false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main;
    }

    /**
     * Set when checkLoginAndLoad has just loaded, so the onResume that follows skips a second
     * identical request.
     */
    private boolean skipNextResume;
    /**
     * Set by a customer-change event and used up on the next onFragmentVisible, so the reload
     * waits until the page is shown.
     */
    private boolean pendingReload;

    @Override
    protected void checkLoginAndLoad() {
        // Loads only when the guider needs no further setup. Otherwise neither flag changes and
        // nothing is requested.
        if (!AppConfig.needsGuiderSetup(getActivity())) {
            skipNextResume = true;
            pendingReload = false;
            loadHomeData();
        }
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        // Clears the flag before loading, so a later visibility change does not reload again for
        // the same event.
        if (pendingReload) {
            pendingReload = false;
            loadHomeData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume after checkLoginAndLoad only clears the flag. Later resumes reload, but
        // only for a set-up guider while the fragment is visible.
        if (skipNextResume) {
            skipNextResume = false;
            return;
        }
        if (!AppConfig.needsGuiderSetup(getActivity())) {
            if (fragmentVisible) {
                loadHomeData();
            }
        }
    }

    /**
     * Runs from initData after the views are bound. The calls here use rcvMenu, ivDecorateLabel
     * and the three menu views, so they cannot run earlier.
     */
    public void init() {
        setupMenu();
        refreshFirstInHint();

        showBindBankDialog();
        new GuiderInfoFetcher(mContext, this).fetchGuiderInfo();

        showLiveResumeDialog();
    }

    private void setupMenu() {
        menuAdapter = new MenuAdapter();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);

        // Two columns with a one-pixel-wide divider. buildMenuItems pads the list to an even count
        // so the last row is never half empty.
        rcvMenu.addItemDecoration(new GridDividerDecoration(mContext, 1, R.color.color_e6e6e6));
        rcvMenu.setLayoutManager(gridLayoutManager);
        rcvMenu.setAdapter(menuAdapter);
        // Keeps the grid from scrolling by itself, so it moves with the page that contains it.
        rcvMenu.setNestedScrollingEnabled(false);
        menuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The action is chosen by the item's type, not its position, because which items
                // exist depends on the response flags. The filler item of type 10 matches no case,
                // so tapping it does nothing.
                MenuBean bean = menuAdapter.getData().get(position);
                switch (bean.getType()) {
                    case 0: { //推广黑卡
                        // Businesses that open invite-to-open-card (GetGuiderDetailInfo) get the app's own screen.
                        if (AppConfig.getOpenInviteOpenCard() == 1) {
                            AppNavigator.openInviteOpenCard(getActivity());
                        } else {
                            AppNavigator.openH5Messages(getActivity());
                        }
                        break;
                    }

                    case 1: {// 发展创客
                        AppNavigator.openInviteGuider(getActivity());
                        break;
                    }
                    case 2: {//我的业绩
                        startActivityWithResult(new Intent(getActivity(), MyPerformanceActivity.class), false);
                        break;
                    }

                    case 3: {// 我的佣金
                        startActivity(new Intent(getActivity(), NewMyCommissionActivity.class));
                        break;
                    }

                    case 4: {
                        // Does nothing until loadCateringShare has filled shareInfo, which happens
                        // only when the catering flag was on.
                        shareHomeQrCode();
                        break;
                    }

                    case 5: {
                        startActivityWithResult(new Intent(getActivity(), LiveShowTaskActivity.class), false);
                        break;
                    }

                    case 6: {
                        // If the group data is not loaded yet, this call fetches it and shares
                        // once the fetch succeeds.
                        shareGroupQrCode();
                        break;
                    }
                    case 7: {
                        AppNavigator.openTeamSales(getActivity());
                        break;
                    }
                }
            }
        });
    }

    public void loadHomeData() {
        guiderId = AppConfig.guider.getGuiderId();
        // Offline, the first cache row is parsed with save set to false and a no-network toast is
        // shown. Online, failures fall back to the cache inside requestHomeData.
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            requestHomeData();
        } else {
            loadCache(true);
            ToastUtils.showNoNetwork(getActivity());
        }
        String firstRemind = AppPreferences.getFirstRemind(getActivity());
        // A stored first-remind value of "000000" or "0" is replaced with "1" on every load. Any
        // other value is left unchanged.
        if (firstRemind.equals("000000") || firstRemind.equals("0")) {
            AppPreferences.setFirstRemind(getActivity(), "1");
        }
    }

    /**
     * Copies the catering response into a new shareInfo, including the mini-program page, user
     * name and QR image. onError is empty, so after a failure shareInfo keeps its earlier value,
     * which is null before the first success.
     */
    private void loadCateringShare() {
        ShopSupportApi.getInstance().getGuiderCateringMiniAppShareInfo(new ApiCallback(getActivity(), false, false) {

            @Override
            public void onResult(JsonResponse jsonResponse) throws Exception {
                CateringShareBean cateringShareBean = JsonUtils.getInstance().fromJson(jsonResponse.getResult(), CateringShareBean.class);
                shareInfo = new ShareInfo();
                MiniProgramShareParams shareParams = new MiniProgramShareParams();
                shareParams.setPageUrl(cateringShareBean.getWxCateringShopCodeUrl());
                shareParams.setUserName(cateringShareBean.getWxCateringProgramUserName());
                shareParams.setQrCodeUrl(cateringShareBean.getWxMiniAppQrCodePicUrl());
                shareInfo.setGuiderName(cateringShareBean.getGuiderName());
                shareInfo.setGuiderLogo(cateringShareBean.getGuiderLogo());
                shareInfo.setMiniProgramParams(shareParams);
                shareInfo.setImageUrl(cateringShareBean.getPosterPicUrl());
                shareInfo.setTitle(cateringShareBean.getShareTitle());
                shareInfo.setQrCodeImageUrl(cateringShareBean.getWxMiniAppQrCodePicUrl());
                shareInfo.setTargetUrl(cateringShareBean.getWxCateringShopCodeUrl());
            }

            @Override
            public void onError(int code) {

            }
        });
    }

    /**
     * Shows a loading indicator until either callback runs. On success it fills miniAppInfo and
     * groupShareInfo, then calls shareGroupQrCode again, which now passes its null check. On error
     * both stay as they were, so the next tap fetches again.
     */
    private void loadGroupInfo() {
        showRequestLoading();
        ShopSupportApi.getInstance().getGroupHeaderMiniAppShareInfo(new ApiCallback(mContext, false, false) {

            @Override
            public void onResult(JsonResponse jsonResponse) throws Exception {
                dismissRequestLoading();
                miniAppInfo = JsonUtils.getInstance().fromJson(jsonResponse.getResult(), GroupHeaderMiniAppInfoBean.class);

                groupShareInfo = new ShareInfo();
                MiniProgramShareParams shareParams = new MiniProgramShareParams();
                // Only the page URL and user name are set on these parameters. The QR image goes
                // on groupShareInfo itself, and shareGroupQrCode reads it from there.
                shareParams.setPageUrl(miniAppInfo.getWxCommunityGroupShopCodeUrl());
                shareParams.setUserName(miniAppInfo.getWxCommunityGroupProgramUserName());
                groupShareInfo.setMiniProgramParams(shareParams);
                groupShareInfo.setImageUrl(miniAppInfo.getSharePicUrl());
                groupShareInfo.setTitle(miniAppInfo.getShareTitle());
                groupShareInfo.setSubTitle(miniAppInfo.getShareSubTitle());
                groupShareInfo.setTargetUrl(miniAppInfo.getWxCommunityGroupShopCodeUrl());
                groupShareInfo.setQrCodeImageUrl(miniAppInfo.getWxCommunityGroupAppQrCodePicUrl());
                shareGroupQrCode();
            }

            @Override
            public void onError(int code) {
                dismissRequestLoading();
            }
        });
    }

    public void requestHomeData() {
        // Shadows the class constant with the same value and is used only to tag the log line.
        final String TAG = "MainFragment";

        ShopSupportApi.getInstance().getNewGuiderHome(guiderId, new VolleyResponseHandler(getActivity()) {

            @Override
            public void onSuccess(org.json.JSONObject response) {
                LogUtils.e(TAG, "GetGuiderHome:" + response.toString());
                // The views are null once onDestroyView has run, so a response that arrives after
                // that is dropped without parsing or caching.
                if (tvThisMonthTotalFee == null) {
                    return;
                }
                parseHomeData(response, true);
            }

            @Override
            public void onFailure(VolleyError error) {
                if (tvThisMonthTotalFee == null) {
                    return;
                }
                // A failed request shows the first cached row instead. The views keep their old
                // content if the cache is empty.
                loadCache(true);
            }
        });
    }

    /**
     * Acts only when Code is "000". Result is itself a JSON string, so it is parsed a second time.
     * The flags are read with optInt or NumberUtils.toInt(...) == 1, so a missing key counts as
     * off, except guideAchivementRanking, which defaults to 1. A JSONException from Code or Result
     * is printed, and every step after the throwing line is skipped. save is true only for network
     * data, so replaying the cache never writes it back.
     */
    public void parseHomeData(org.json.JSONObject jsonObject, boolean save) {
        org.json.JSONObject result;
        try {
            if ("000".equals(jsonObject.getString("Code"))) {
                String temp = jsonObject.getString("Result");
                result = new org.json.JSONObject(temp);
                //是否绑定银行卡
                bindBankStatus = (result.optInt("isBindBank", 0));
                //本月销售业绩
                double thisMonthTotalFee = result.optDouble("thisMonthTotalFee", 0);
                //是否绑定微信公众号
                String str = result.optString("isBindWechatPulic");
                bindWechatStatus = NumberUtils.toInt(str);
                AppConfig.setBindWechat(NumberUtils.toInt(str));
                //导购类型
                AppConfig.guider.setGuiderType(result.optInt("guiderType"));
                // 排行榜
                int rangking = result.optInt("rangking");
                // 0 hides the ranking text in the toolbar. Any other value, including a missing
                // key (default 1), shows it.
                int showRanking = result.optInt("guideAchivementRanking", 1);
                boolean showLive = NumberUtils.toInt(result.optString("isOpenLive")) == 1;
                int liveTaskNum = result.optInt("liveTaskNum");
                int shopType = result.optInt("shopType", 0);
                //可提现佣金
                String enableWithdrawCommission = result.optString("enableWithdrawCommission");
                //冻结中佣金
                String frozenWithdrawCommission = result.optString("frozenWithdrawCommission");
                //累计佣金
                String totalCommission = result.optString("totalCommission");

                String openCardTitle = result.optString("inviteOpenCardRewardAmountTitle");
                String openCardLab = result.optString("inviteOpenCardRewardAmountLabel");
                String inviteRewardTitle = result.optString("inviteRewardAmountTitle");
                String rewardLab = result.optString("inviteRewardAmountLabel");
                boolean showCard = NumberUtils.toInt(result.optString("isInviteOpenCard")) == 1;
                boolean showYJ = NumberUtils.toInt(result.optString("isInviteReward")) == 1;
                boolean showWM = NumberUtils.toInt(result.optString("isOpenCateringMiniApp")) == 1;
                boolean showGroupHeader = NumberUtils.toInt(result.optString("isInviteGroupHeader")) == 1;
                boolean showTeam = NumberUtils.toInt(result.optString("isShowTeam")) == 1;

                tvThisMonthTotalFee.setText(decimalFormat.format(thisMonthTotalFee));
                toolbarLeftTv.setVisibility(showRanking == 0 ? View.GONE : View.VISIBLE);
                // A positive rank is shown as a plain number (7 becomes "7"). Zero or a missing
                // value shows "暂无".
                if (rangking > 0) {
                    toolbarLeftTv.setText(String.format(Locale.CHINA, "%d", rangking));
                } else {
                    toolbarLeftTv.setText("暂无");
                }
                // The ranking switch is stored in preferences under the same key name it has in
                // the response.
                PreferenceUtils.putInt(App.getInstance(), "guideAchivementRanking", showRanking);
                // Each commission field is shown as received. An empty or missing string becomes
                // "暂无".
                StringUtils.setText(tvWithdrawCommission, StringUtils.isEmpty(enableWithdrawCommission) ? "暂无" : enableWithdrawCommission);
                StringUtils.setText(tvSettleCommission, StringUtils.isEmpty(frozenWithdrawCommission) ? "暂无" : frozenWithdrawCommission);
                StringUtils.setText(tvHistoryCommission, StringUtils.isEmpty(totalCommission) ? "暂无" : totalCommission);

                buildMenuItems(showCard, openCardTitle, openCardLab, showYJ, showTeam, inviteRewardTitle, rewardLab, showWM, showLive, liveTaskNum,showGroupHeader);

                // Refetches the catering share data on every parse with the flag on, cache replays
                // included, so shareInfo follows the latest flags.
                if (showWM) {
                    loadCateringShare();
                }
                if (save) {
                    saveHomeCache(jsonObject);
                    // Receives the raw Result string, not the wrapper that holds Code.
                    GoodsTagHelper.getInstance().saveTag(temp);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the menu in a fixed order: invite card (type 0), invite reward (1), the types from
     * menu_name starting at 2, team (7), catering (4), live (5), group header (6). Then it adds
     * filler type 10 when the count is odd. Example: card and live on with two menu_name entries
     * gives types 0, 2, 3, 5, which is even, so no filler. With live off as well, it gives 0, 2, 3
     * plus filler 10.
     */
    private void buildMenuItems(boolean showCard, String openCardTitle, String openCardLab, boolean showYJ, boolean showTeam, String inviteRewardTitle, String rewardLab, boolean showWM, boolean showLive, int liveTaskNum,boolean showGroupHeader) {
        menuItems.clear();

        if (showCard) {
            MenuBean menuBean = new MenuBean();
            menuBean.setType(0);
            menuBean.setTitle(openCardTitle);
            menuBean.setResId(R.drawable.ic_tuiguangheika);
            menuBean.setHint(openCardLab);
            menuItems.add(menuBean);
        }

        if (showYJ) {
            MenuBean menuBean = new MenuBean();
            menuBean.setType(1);
            menuBean.setTitle(inviteRewardTitle);
            menuBean.setResId(R.drawable.ic_fazhanchuangke);
            menuBean.setHint(rewardLab);
            menuItems.add(menuBean);
        }
        int[] menuIcons = new int[]{R.drawable.ic_wodeyeji, R.drawable.ic_wodeyongjin};
        String[] menuName = getResources().getStringArray(R.array.menu_name);
        // Types run from 2 to menu_name.length + 1, and icons are taken from a two-element array
        // at i - 2. menu_name must therefore hold at most two entries. Type 2 gets the sales hint
        // and every later one the commission hint.
        for (int i = 2; i < menuName.length + 2; i++) {
            MenuBean menuBean = new MenuBean();
            menuBean.setType(i);
            menuBean.setResId(menuIcons[i - 2]);
            menuBean.setTitle(menuName[i - 2]);
            menuBean.setHint(i == 2 ? "销售业绩实时看" : "查看佣金及提现");
            menuItems.add(menuBean);
        }

        if (showTeam) {
            MenuBean menuBean = new MenuBean();
            menuBean.setType(7);
            menuBean.setTitle("我的团队");
            menuBean.setResId(R.drawable.ic_tuandui);
            menuBean.setHint("查看团队成员及销售额");
            menuItems.add(menuBean);
        }
        if (showWM) {
            MenuBean menuBean = new MenuBean();
            menuBean.setType(4);
            menuBean.setTitle("外卖菜单");
            menuBean.setResId(R.drawable.ic_waomaicaidan);
            menuBean.setMessage(liveTaskNum + "");
            menuBean.setHint("分享菜单赚佣金");
            menuItems.add(menuBean);
        }

        if (showLive) {
            MenuBean menuBean = new MenuBean();
            menuBean.setType(5);
            menuBean.setTitle("直播");
            menuBean.setResId(R.drawable.ic_wodezhibo);
            // Holds the live task count as text. The adapter shows it as a badge only for types 0,
            // 5 and 10.
            menuBean.setMessage(liveTaskNum + "");
            menuBean.setHint("在线直播促销售");
            menuItems.add(menuBean);
        }
        if (showGroupHeader) {
            MenuBean menuBean = new MenuBean();
            menuBean.setType(6);
            menuBean.setTitle("团长招募");
            menuBean.setResId(R.drawable.ic_tuanzhangzhaomu);
            menuBean.setHint("社区团购赚佣金");
            menuItems.add(menuBean);
        }

        // 菜单为两列，数量为奇数时补一个占位项
        if (menuItems.size() % 2 != 0) {
            MenuBean menuBean = new MenuBean();
            menuBean.setType(10);
            menuBean.setTitle("更多功能");
            menuBean.setResId(R.drawable.ic_gengduogongneng);
            menuBean.setHint("敬请期待");
            menuItems.add(menuBean);
        }

        // Passes the same list instance every time, after clear() and the additions above.
        menuAdapter.setNewData(menuItems);
    }

    private void setDecorateVisible(int shopType) {
        if (shopType == 1) {
            findView(R.id.fl_decorate).setVisibility(View.VISIBLE);
        } else {
            findView(R.id.fl_decorate).setVisibility(View.GONE);
        }
    }

    private void refreshFirstInHint() {
        org.json.JSONObject result;
        try {
            // Reads the cache through loadCache(false), which does not parse into the views. Each
            // call queries the database again.
            if (!CollectionUtils.isEmpty(loadCache(false)) && loadCache(false).get(0) != null) {
                String temp = new org.json.JSONObject(loadCache(false).get(0).getNewHomepageJson()).getString("Result");
                result = new org.json.JSONObject(temp);
                int shopType = result.optInt("shopType", 1);
            }
            //首次进入app 显示装修角标
            boolean isfirst = PreferenceUtils.getBoolean(App.getInstance(), AppConstants.EXTRA_IS_FIRST_IN);
            // The stored flag reads true once this method has run before. While it reads false,
            // the decorate label is shown and the three menu views get 15dp of top padding to
            // leave room for it.
            ivDecorateLabel.setVisibility(isfirst ? View.GONE : View.VISIBLE);
            if (!isfirst) {
                menuStore.setPadding(0, DensityUtils.dpToPx(getActivity(), 15), 0, 0);
                menuVip.setPadding(0, DensityUtils.dpToPx(getActivity(), 15), 0, 0);
                menuDecorate.setPadding(0, DensityUtils.dpToPx(getActivity(), 15), 0, 0);
            } else {
                menuStore.setPadding(0, 0, 0, 0);
                menuVip.setPadding(0, 0, 0, 0);
                menuDecorate.setPadding(0, 0, 0, 0);
            }
            // Written as true on every call, so the label and padding appear only on the first
            // init that finds the flag false.
            PreferenceUtils.putBoolean(App.getInstance(), AppConstants.EXTRA_IS_FIRST_IN, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void showLiveResumeDialog() {
        // A non-empty value makes the resume prompt appear. An empty one skips the whole method.
        final String errorLiveShow = AppConfig.getErrorLiveShow();//异常中断的直播ID
        if (!StringUtils.isEmpty(errorLiveShow)) {
            // Built once and reused. It can be shown again later by the end-live dialog's cancel
            // button.
            if (liveResumeDialog == null) {
                liveResumeDialog = new ConfirmDialog(getActivity());
                // Neither back nor an outside touch closes it, so the guider has to choose
                // continue or cancel.
                liveResumeDialog.setCancelable(false);
                liveResumeDialog.setCanceledOnTouchOutside(false);
                liveResumeDialog.setCancelText("取消");
                liveResumeDialog.setConfirmText("继续");
                TextView textView = new TextView(getActivity());
                textView.setTextSize(15);
                textView.setTextColor(getResources().getColor(R.color.dark_text_color));
                textView.setText("你的上次直播异常中断，是否继续？");
                textView.setGravity(Gravity.CENTER);
                textView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(getActivity(), 92)));
                liveResumeDialog.setContent(textView);
                liveResumeDialog.setOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        liveResumeDialog.dismiss();
                        // Cancel asks for confirmation to end the interrupted live, rather than
                        // ending it straight away.
                        showEndLiveDialog(errorLiveShow);
                    }
                });
                liveResumeDialog.setOnConfirmClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        liveResumeDialog.dismiss();
                        // Connects with the stored login token and key only when the manager is
                        // not initialized or not connected. Then it restarts the live by its id.
                        if (!RongCloudManager.getInstance().isRongInitialized() || !RongCloudManager.getInstance().isConnected()) {
                            RongCloudManager.getInstance().connectWithTokenAndKey(AppPreferences.getLoginToken(), AppPreferences.getRcKey(), null);
                        }
                        new LiveStreamStarter(getActivity()).startLive(errorLiveShow);
                    }
                });
            }
            if (!liveResumeDialog.isShowing()) {
                liveResumeDialog.show();
            }

        }
    }

    /**
     * Builds a new dialog on every call and replaces the field. Cancel goes back to the resume
     * prompt, and confirm stops the live given by liveId.
     */
    private void showEndLiveDialog(final String liveId) {
        endLiveDialog = new ConfirmDialog(getActivity());
        endLiveDialog.setCancelable(false);
        endLiveDialog.setCanceledOnTouchOutside(false);
        endLiveDialog.setCancelText("取消");
        endLiveDialog.setOnCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                endLiveDialog.dismiss();
                // liveResumeDialog cannot be null here, because this dialog is opened only from
                // that dialog's cancel button.
                liveResumeDialog.show();
            }
        });
        endLiveDialog.setConfirmText("结束");
        endLiveDialog.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                endLiveDialog.dismiss();
                new LiveStreamStarter(getActivity()).stopLive(liveId, true);
            }
        });
        TextView textView = new TextView(getActivity());
        textView.setTextSize(15);
        textView.setTextColor(getResources().getColor(R.color.dark_text_color));
        textView.setText("确定要结束直播？");
        textView.setGravity(Gravity.CENTER);
        textView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(getActivity(), 92)));
        endLiveDialog.setContent(textView);
        if (!endLiveDialog.isShowing()) {
            endLiveDialog.show();
        }
    }

    @OnClick({R.id.tv_thisMonthTotalFee, R.id.tv_thisMonthTotalFee_title, R.id.menu_decorate, R.id.menu_store, R.id.menu_vip, R.id.llyt_history_commission, R.id.llyt_withdraw_commission, R.id.ll_settle_commission, R.id.toolbar_left_tv, R.id.toolbar_right_iv})
    public void onClick(View v) {
        // Called for all ten ids the binder attaches listeners to. The amount and its title both
        // open the performance screen, and the three commission rows share one destination.
        switch (v.getId()) {

            case R.id.tv_thisMonthTotalFee:
                startActivityWithResult(new Intent(getActivity(), MyPerformanceActivity.class), false);
                break;
            case R.id.toolbar_left_tv:
                startActivityWithResult(new Intent(getActivity(), PerformanceRankingActivity.class), false);
                break;
            case R.id.toolbar_right_iv:
                startActivityWithResult(new Intent(getActivity(), ScannerCameraActivity.class), false);
                break;
            case R.id.tv_thisMonthTotalFee_title:
                startActivityWithResult(new Intent(getActivity(), MyPerformanceActivity.class), false);
                break;

            case R.id.ll_settle_commission:
            case R.id.llyt_history_commission:
            case R.id.llyt_withdraw_commission:
                startActivity(new Intent(getActivity(), NewMyCommissionActivity.class));
                break;

            case R.id.menu_decorate:
                startActivity(new Intent(getActivity(), DecorateHomeActivity.class));
                // Opening decorate removes the first-entry label and the extra 15dp padding that
                // refreshFirstInHint added.
                ivDecorateLabel.setVisibility(View.GONE);
                menuStore.setPadding(0, 0, 0, 0);
                menuVip.setPadding(0, 0, 0, 0);
                menuDecorate.setPadding(0, 0, 0, 0);
                break;
            case R.id.menu_store:
                startActivityWithResult(new Intent(getActivity(), DataAnalyzeActivity.class), false);
                break;
            case R.id.menu_vip:
                MobclickAgent.onEvent(getActivity(), "CustomerDevelopmentEvent");
                // Sends the WeChat binding status from the last parse. It is 0 before any parse.
                startActivity(new Intent(getActivity(), NewDownShareActivity.class).putExtra(NewDownShareActivity.HAVE_WX_KEY, bindWechatStatus));
                break;
        }
    }

    /**
     * 缓存网络请求数据
     */
    private void saveHomeCache(org.json.JSONObject jsonObject) {
        // Stores the whole response, Code included, because loadCache replays it through
        // parseHomeData, which checks Code first.
        DatabaseManager.getInstance(getActivity()).saveHomePageCache(jsonObject);
    }

    /**
     * 取出缓存的网络请求数据，parseCache为true时解析第一条缓存
     */
    private List<HomePageCache> loadCache(boolean parseCache) {
        // The list can be null or empty, and is returned either way. When parseCache is true, only
        // the first row is parsed, and always with save set to false.
        List<HomePageCache> homePageCaches = DatabaseManager.getInstance(getActivity()).getHomePageCache();
        if (homePageCaches != null && homePageCaches.size() > 0 && parseCache) {
            if (homePageCaches.get(0) != null) {
                try {
                    parseHomeData(new org.json.JSONObject(homePageCaches.get(0).getNewHomepageJson()), false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return homePageCaches;
    }

    @SuppressWarnings("WeakerAccess")
    class MenuAdapter extends BaseQuickAdapter<MenuBean, BaseViewHolder> {
        public MenuAdapter() {
            super(R.layout.item_home_fragment);
        }

        @Override
        protected void convert(BaseViewHolder helper, MenuBean item) {
            bindItem(helper, item);
        }

        protected void bindItem(BaseViewHolder helper, MenuBean item) {
            // Hints for the two invite items (types 0 and 1) use the main color. All other hints
            // use the light text color.
            helper.setTextColor(R.id.tv_menu_hint, (item.getType() == 0 || item.getType() == 1) ? getResources().getColor(R.color.main_color) : getResources().getColor(R.color.light_text_color));
            // Only the filler item (type 10) gets the normal text color for its title.
            helper.setTextColor(R.id.tv_menu_text, item.getType() == 10 ? getResources().getColor(R.color.normal_text_color) : getResources().getColor(R.color.color_404040));
            helper.setImageResource(R.id.iv_menu, item.getResId());
            helper.setText(R.id.tv_menu_text, item.getTitle());
            // The badge appears for types 0, 5 and 10, and only when the message converts to a
            // non-zero number. For example, a live item with a count of 0 has no badge.
            helper.setVisible(R.id.tv_message_count, (item.getType() == 0 || item.getType() == 5 || item.getType() == 10) && NumberUtils.toInt(item.getMessage()) != 0);
            // Counts above 99 are capped in the text: 120 shows "99+" and 5 shows "5".
            helper.setText(R.id.tv_message_count, NumberUtils.toLong(item.getMessage()) > 99 ? "99+" : item.getMessage());
            helper.setText(R.id.tv_menu_hint, item.getHint());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK triggers a reload. Any other result is ignored.
        switch (requestCode) {
            case 1:
                if (resultCode == getActivity().RESULT_OK) {
                    loadHomeData();
                }
                break;
        }
    }

    @Override
    public void onGuiderInfo(GuiderDetailInfoBean guiderDetailInfoBean) {
        // The bean's content is not used. The callback only sets the sales title text.
        tvThisMonthTotalFeeTitle.setText("本月业绩(元)");
    }

    /**
     * 显示绑定银行卡Dialog
     */
    private void showBindBankDialog() {
        // The dialog's own onClick handles its three buttons. Going to bind opens the bank card
        // screen, declining shows a toast pointing to the personal centre, and close only
        // dismisses. initViews connects the buttons to that handler.
        bindBankDialog = new BaseDialog(getActivity(), R.layout.dialog_bind_bank, R.style.dialog_common) {

            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.go_bind_bank_btn:
                        bindBankDialog.dismiss();
                        startActivityWithResult(new Intent(getActivity(), BindBankCardActivity.class), false);
                        break;
                    case R.id.no_bind_bank_btn:
                        bindBankDialog.dismiss();
                        ToastUtils.show(getActivity(), "仍可以在个人中心绑定银行卡");
                        break;
                    case R.id.confirm_dialog_close_btn:
                        bindBankDialog.dismiss();
                        break;
                }
            }

            @Override
            public void initViews() {
                super.initViews();
                findViewById(R.id.go_bind_bank_btn).setOnClickListener(this);
                findViewById(R.id.no_bind_bank_btn).setOnClickListener(this);
                findViewById(R.id.confirm_dialog_close_btn).setOnClickListener(this);
            }
        };
        bindBankDialog.initDialog();


    }

    /**
     * Checks in order: share data loaded, profile complete (otherwise the profile editor opens),
     * and at least one platform available for the mini-program user name and QR URL (otherwise a
     * toast). A share result of 8 opens the catering poster dialog.
     */
    public void shareHomeQrCode() {
        if (shareInfo == null) {
            return;
        }
        if (AppConfig.isGuiderProfileIncomplete()) {
            AppNavigator.openModifyGuiderInfo(getContext());
            return;
        }
        Platform[] platforms = SharePlatforms.getPlatformsByUrls(shareInfo.getMiniProgramParams().getUserName(), shareInfo.getMiniProgramParams().getQrCodeUrl());
        if (platforms == null || platforms.length == 0) {
            showToast("无可用分享方式");
            return;
        }
        ShareHelper.sharePlatforms(mContext, shareInfo, platforms, null, new ShareListener() {
            @Override
            public void onShareResult(int i, Platform platform) {
                if (i == 8) {
                    new PosterDialog(mContext).checkPermissionAndShow(shareInfo, PosterDialog.TYPE_CATERING);
                }
            }
        });

    }

    /**
     * Missing data starts a fetch, and the fetch calls back into this method, so the first tap
     * shares after loading. The QR URL comes from groupShareInfo because loadGroupInfo never sets
     * one on the mini-program parameters.
     */
    private void shareGroupQrCode() {
        if (groupShareInfo == null || miniAppInfo == null) {
            loadGroupInfo();
            return;
        }
        if (AppConfig.isGuiderProfileIncomplete()) {
            AppNavigator.openModifyGuiderInfo(getContext());
            return;
        }
        Platform[] platforms = SharePlatforms.getPlatformsByUrls(groupShareInfo.getMiniProgramParams().getUserName(), groupShareInfo.getQrCodeImageUrl());
        if (platforms == null || platforms.length == 0) {
            showToast("无可用分享方式");
            return;
        }
        ShareHelper.sharePlatforms(mContext, groupShareInfo, platforms, null, new ShareListener() {
            @Override
            public void onShareResult(int i, Platform platform) {
                // A result of 8 opens the poster dialog with the group data attached, before it is
                // shown.
                if (i == 8) {
                    PosterDialog posterDialog = new PosterDialog(mContext);
                    posterDialog.setGroupHeaderMiniAppInfoBean(miniAppInfo);
                    posterDialog.checkPermissionAndShow(groupShareInfo, PosterDialog.TYPE_PROPRIETOR_INVITE);
                }
            }
        });
    }

    /**
     * Runs on the main thread. Event type 0 calls onResume directly, which includes the
     * skipNextResume check, so the refresh is skipped if that flag is still set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(EventBean event) {
        LogUtils.d("eventType == " + event.getEventType());
        switch (event.getEventType()) {
            case 0:
                onResume();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CustomerChangeEvent event) {
        // Ignores events with no customer id and guiders who still need setup. Otherwise it only
        // marks pendingReload, and the reload happens on the next onFragmentVisible.
        if (event != null && !StringUtils.isEmpty(event.getCustomerId())) {
            if (!AppConfig.needsGuiderSetup(mContext)) {
                pendingReload = true;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views. Network callbacks that finish after this point return early
        // because of their null checks.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initData. Events keep arriving until here, even after the
        // views are gone.
        EventBus.getDefault().unregister(this);
    }
}
