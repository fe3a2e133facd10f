/*
 * Shows and edits the modules of a shop's home page, where row 0 holds the shop sign. initView
 * registers on EventBus and asks the presenter for the shop, the mini-program check and the share
 * config. The presenter answers through the DecorateView callbacks, which fill homeDataList and
 * the adapter. Row buttons record the selected position and module id, then edit, delete, move up
 * or insert a module. Edits and inserts open other screens, whose results come back as
 * ShopDecorateHolder events that patch homeDataList in place, and sharing waits until onSuccess
 * has marked the shop ready.
 */
package app.valrelin.view.microshop.decorate;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import app.valrelin.R;
import app.valrelin.base.DgBaseMvpActivity;
import app.valrelin.core.AppConfig;
import app.valrelin.helper.ShareHelper;
import app.valrelin.model.decorate.ShopDecorateHolder;
import app.valrelin.model.decorate.ViewWrapper;
import app.valrelin.model.javabean.homepage.WechatMiniAppConfigInfo;
import app.valrelin.model.javabean.storeDecorate.CouponModularBean;
import app.valrelin.model.javabean.storeDecorate.GoodsItemBean;
import app.valrelin.model.javabean.storeDecorate.GoodsModularBean;
import app.valrelin.model.javabean.storeDecorate.GroupItemBean;
import app.valrelin.model.javabean.storeDecorate.GroupModularBean;
import app.valrelin.model.javabean.storeDecorate.HomeDataBean;
import app.valrelin.model.javabean.storeDecorate.MicroShopBean;
import app.valrelin.model.javabean.storeDecorate.ShopSignItemBean;
import app.valrelin.model.javabean.storeDecorate.ShopSignModularBean;
import app.valrelin.nav.AppNavigator;
import app.valrelin.nav.SharePlatforms;
import app.valrelin.view.microshop.MicroShopSignsActivity;
import app.valrelin.view.poster.PosterDialog;

import butterknife.Bind;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sylarix.androidframe.common.click.ClickThrottle;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.framework.v1.support.MvpPresenter;
import com.sylarix.module.net.LogUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import moncity.umengcenter.share.Platform;
import moncity.umengcenter.share.PosterShareInfo;
import moncity.umengcenter.share.ShareListener;
import moncity.umengcenter.share.model.MiniProgramShareParams;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DecorateHomeActivity extends DgBaseMvpActivity implements DecorateContract.DecorateView {
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.ll_menu)
    LinearLayout menuLlyt;
    @Bind(R.id.rw_decorate)
    RecyclerView mRecyclerView;
    /**
     * Rows shown by the adapter. showMicroShop passes this list to setNewData, and onEvent changes
     * it in place and then calls notifyDataSetChanged.
     */
    private List<HomeDataBean> homeDataList = new ArrayList<>();
    private ModularAdapter adapter;
    /**
     * Id of the module on the last clicked row, used by delete and insert. On a first load that
     * has only the sign row, showMicroShop sets it to that row's id so the insert dialog has an
     * anchor.
     */
    private String modularId = "";
    /**
     * Id of the row above the clicked one, sent with moveModuleUp. It is set only when the clicked
     * position is greater than 1.
     */
    private String prevModularId = "";
    private String shopCodeUrl;
    /**
     * First item of the sign module in row 0, refreshed by refreshShopSign. shareShop reads its
     * background, name and notice for the share card. It starts as a new item rather than null.
     */
    private ShopSignItemBean shopSignItem = new ShopSignItemBean();
    // actionType: 2 = edit an existing module, 3 = insert a new module
    private int modularType, actionType;
    /**
     * Turns a view posted in a ViewWrapper event into a vertical scroll offset for the list. It is
     * cleared in onDestroy.
     */
    private PopupPositionHelper scrollCalculator;
    private ClickThrottle clickThrottle = new ClickThrottle();
    private String shareTitle;
    private String shareSubTitle;
    private String sharePosterUrl;
    /**
     * Set by onSuccess and cleared by showLoadError. shareShop refuses to share while it is false
     * and shows unavailableReason, or a default text when that is empty.
     */
    private boolean shareReady;
    private String unavailableReason;
    /**
     * Set on every row click. The delete and move callbacks (showModuleDeleted, showModuleMovedUp)
     * and onEvent all read it later, so it must still point at the row the user acted on.
     */
    private int selectedPosition;
    /**
     * Module count from the server plus one, written back into the bean as a string.
     */
    private int total;
    /**
     * Lets the automatic insert dialog for a shop that has only a sign row open once, on the first
     * load.
     */
    private boolean firstLoad = true;
    /**
     * This field and the two below come from showMicroShop. shareShop puts them into the
     * mini-program share params and uses the user name and poster URL to pick the share platforms.
     */
    private String wxMiniProgramQrCode;
    private String wxMiniProgramUserName;
    private String shopPosterUrl;

    @NonNull
    public DecoratePresenter newPresenter() {
        return new DecoratePresenter(this);
    }

    @Override
    public void initToolbar() {
        getToolbarHelper().bindToolbar(mToolbar, false);
    }

    /**
     * The toolbar and adapter are set up before loadData, because the presenter callbacks use
     * menuLlyt and adapter. Registering on EventBus is paired with unregister in onDestroy.
     */
    @Override
    protected void initView() {
        initToolbar();
        setupTitle();
        setupRecyclerView();
        loadData();
        EventBus.getDefault().register(this);
    }

    private void setupTitle() {
        setupToolbar(mToolbar, "完善K店");

    }

    private void setupRecyclerView() {
        adapter = new ModularAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, final int position) {
                selectedPosition = position;
                if (!CollectionUtils.isEmpty(homeDataList)) {
                    // Row 0 is the shop sign. The id of the row above the clicked one is what
                    // moveModuleUp receives.
                    if (position > 1) {
                        prevModularId = homeDataList.get(position - 1).getModularId();
                    }
                    modularId = homeDataList.get(position).getModularId();
                    modularType = NumberUtils.toInt(homeDataList.get(position).getModularType());
                }
                switch (view.getId()) {
                    case R.id.tv_edit:
                        actionType = 2;
                        // actionType 2 makes onEvent replace the row at selectedPosition with the
                        // edited module instead of inserting one after it.
                        publishModular(homeDataList.get(position));
                        break;
                    case R.id.tv_delete:
                        // Delete is offered only when a module row exists besides the sign. The
                        // list itself changes later, in showModuleDeleted, once the presenter
                        // reports success.
                        if (homeDataList != null && homeDataList.size() > 1) {
                            new AlertDialog.Builder(DecorateHomeActivity.this).setTitle("提示").setMessage("确定要删除该模块？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    ((DecoratePresenter) getBoundPresenter()).deleteModule(modularId);
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            }).show();
                        }
                        break;
                    case R.id.tv_up:
                        // Needs at least three rows, the sign plus two modules, so there is a
                        // module above to swap with.
                        if (homeDataList != null && homeDataList.size() > 2) {
                            //上移
                            ((DecoratePresenter) getBoundPresenter()).moveModuleUp(modularId, prevModularId);
                        }
                        break;
                    case R.id.tv_insert:
                        if (!CollectionUtils.isEmpty(homeDataList)) {
                            showInsertDialog();
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        // On the first call homeDataList is still empty, so showMicroShop is what fills the
        // adapter.
        if (!CollectionUtils.isEmpty(homeDataList)) {
            adapter.setNewData(homeDataList);
        }
        scrollCalculator = new PopupPositionHelper(this);
    }

    /**
     * Opens the editor that matches modularType for the clicked row. For goods, group buy and
     * coupon rows it also posts the current module as a sticky ShopDecorateHolder with selected
     * set to true. onEvent in this class returns early on holders that are selected.
     */
    private void publishModular(HomeDataBean homeDataBean) {
        switch (modularType) {
            case 1: // shop sign
                ShopSignItemBean shopSign = new ShopSignItemBean();
                // If the cast or get(0) throws, the exception is printed and the empty item
                // created above is used. The editor then opens with blank shop values.
                try {
                    shopSign = ((ShopSignModularBean) homeDataBean.getData()).getModularDataList().get(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Intent intent = new Intent(context, MicroShopSignsActivity.class);
                intent.putExtra(MicroShopSignsActivity.extraModularId, modularId);
                intent.putExtra(MicroShopSignsActivity.extraShopName, shopSign.getShopName());
                intent.putExtra(MicroShopSignsActivity.extraShopInfo, shopSign.getShopNotice());
                intent.putExtra(MicroShopSignsActivity.extraShopBackPicUrl, shopSign.getShopBack());
                intent.putExtra(MicroShopSignsActivity.extraShopLogoPicUrl, shopSign.getLogoUrl());
                intent.putExtra(MicroShopSignsActivity.extraShowShopInfo, shopSign.getIsShowShopInfo());
                context.startActivity(intent);
                break;
            case 2: // goods
                GoodsModularBean goodsModular = new GoodsModularBean();
                try {
                    goodsModular = (GoodsModularBean) homeDataBean.getData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                AppNavigator.openGoodsModule(context, goodsModular.getModularId(), false);
                ShopDecorateHolder goodsHolder = new ShopDecorateHolder();
                goodsHolder.setType(2);
                goodsHolder.setGoodsModular(goodsModular);
                goodsHolder.setSelected(true);
                // The event is sticky, so a subscriber that registers after this post still
                // receives it.
                EventBus.getDefault().postSticky(goodsHolder);
                break;
            case 3: // group buy
                GroupModularBean groupModular = new GroupModularBean();
                try {
                    groupModular = (GroupModularBean) homeDataBean.getData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                AppNavigator.openGroupBuyEdit(context, false, groupModular.getModularId());
                ShopDecorateHolder holder = new ShopDecorateHolder();
                holder.setType(3);
                holder.setGroupModular(groupModular);
                holder.setSelected(true);
                EventBus.getDefault().postSticky(holder);
                break;
            case 4: // coupons
                CouponModularBean couponModular = new CouponModularBean();
                try {
                    couponModular = (CouponModularBean) homeDataBean.getData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                AppNavigator.openEditCoupon(context, "", false, couponModular.getModularId(), "", "", "");
                ShopDecorateHolder couponHolder = new ShopDecorateHolder();
                couponHolder.setType(4);
                couponHolder.setCouponModular(couponModular);
                couponHolder.setSelected(true);
                EventBus.getDefault().postSticky(couponHolder);
                break;
        }
    }

    @OnClick({R.id.ll_decorate, R.id.ll_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_decorate:
                AppNavigator.openH5Score(this);
                break;
            case R.id.ll_share:
                // Share taps that isFastClick reports as too quick are dropped.
                if (!clickThrottle.isFastClick()) {
                    //是否可以点击共享了
                    shareShop();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds one PosterShareInfo for all platforms. It carries the mini-program params from
     * showMicroShop, the sign's background, name and notice, up to three product pictures, and an
     * H5 shop page URL with the guider's business and guider ids. Two guards run first. An unready
     * share only shows a toast, and an incomplete guider profile opens the profile editor instead
     * of sharing.
     */
    public void shareShop() {
        if (!shareReady) {
            showToast(StringUtils.isNotEmpty(unavailableReason) ? unavailableReason : "商家暂未配置小程序，请耐心等待~");
            return;
        }
        if (AppConfig.isGuiderProfileIncomplete()) {
            AppNavigator.openModifyGuiderInfo(DecorateHomeActivity.this);
            return;
        }
        MobclickAgent.onEvent(this, "DecorateHomeShopShareEvent");

        Platform[] platformList = SharePlatforms.getPlatformsByTitle(wxMiniProgramUserName, shopPosterUrl);
        final PosterShareInfo shareInfo = new PosterShareInfo();
        MiniProgramShareParams params = new MiniProgramShareParams();
        params.setShopCodeUrl(shopCodeUrl);
        params.setUserName(wxMiniProgramUserName);
        params.setQrCodeUrl(wxMiniProgramQrCode);
        shareInfo.setMiniProgramParams(params);
        shareInfo.setShareType(2);
        String shopPageUrl = AppConfig.getH5Url() + "/dgShopHomeCustom?tmallShopId=" + StringUtils.valueOf(AppConfig.guider.getBusinessId()) + "&guideId=" + AppConfig.guider.getGuiderId() + "&sharePlatform=1";
        shareInfo.setImageUrl(shopSignItem.getShopBack());
        shareInfo.setTitle(shopSignItem.getShopName());
        shareInfo.setContent("快来我的小店看看吧~");
        // The notice is added before collectShareImages runs, so it is the first data entry and
        // the pictures follow it.
        shareInfo.addData(shopSignItem.getShopNotice());
        collectShareImages(shareInfo);
        shareInfo.setPosterUrl(shopPosterUrl);
        shareInfo.setUrl(shopPageUrl);

        ShareHelper.sharePlatforms(DecorateHomeActivity.this, shareInfo, platformList, null, new ShareListener() {
            @Override
            public void onResult(int sharePlatform, Platform platform) {
                // 9: poster, 3: link copied
                if (sharePlatform == 9) {
                    PosterDialog posterDialog = new PosterDialog(DecorateHomeActivity.this.context);
                    shareInfo.getPosterInfo().setShareTitle(shareTitle);
                    shareInfo.getPosterInfo().setShareSubTitle(shareSubTitle);
                    shareInfo.getPosterInfo().setPosterPicUrl(sharePosterUrl);
                    posterDialog.checkPermissionAndShow(shareInfo, PosterDialog.TYPE_KSTORE);
                } else if (sharePlatform == 3) {
                    showToast("链接已复制");
                }
            }
        });
    }

    /**
     * Walks the adapter rows in order and adds the picture URLs of goods rows (type 2) and group
     * buy rows (type 3) to shareInfo. It skips null modules, empty item lists and blank URLs. The
     * counter spans all rows, so at most three pictures are added in total. Example: a goods row
     * with a, blank, b followed by a group row with c, d adds a, b, c and then stops. Sign and
     * coupon rows add nothing.
     */
    private void collectShareImages(PosterShareInfo shareInfo) {
        List<HomeDataBean> data = adapter.getData();
        if (CollectionUtils.isEmpty(data)) {
            return;
        }
        int counter = 0;
        for (HomeDataBean homeDataBean : data) {
            int modularType = NumberUtils.toInt(homeDataBean.getModularType());
            if (modularType == 2) {
                GoodsModularBean goodsModularBean = (GoodsModularBean) homeDataBean.getData();
                if (goodsModularBean == null) {
                    continue;
                }
                List<GoodsItemBean> goodsItemBeans = goodsModularBean.getModularDataList();
                if (CollectionUtils.isEmpty(goodsItemBeans)) {
                    continue;
                }
                for (GoodsItemBean goodsItemBean : goodsItemBeans) {
                    String goodPic = goodsItemBean.getPicUrl();
                    if (StringUtils.isEmpty(goodPic)) {
                        continue;
                    }
                    shareInfo.addData(goodPic);
                    counter++;
                    if (counter >= 3) {
                        return;
                    }
                }
            } else if (modularType == 3) {
                GroupModularBean groupModularBean = (GroupModularBean) homeDataBean.getData();
                if (groupModularBean == null) {
                    continue;
                }
                List<GroupItemBean> groupItemBeans = groupModularBean.getModularDataList();
                if (CollectionUtils.isEmpty(groupItemBeans)) {
                    continue;
                }
                for (GroupItemBean groupItemBean : groupItemBeans) {
                    String groupPic = groupItemBean.getPicUrl();
                    if (StringUtils.isEmpty(groupPic)) {
                        continue;
                    }
                    shareInfo.addData(groupPic);
                    counter++;
                    if (counter >= 3) {
                        return;
                    }
                }
            }
        }
    }

    /**
     * Sets actionType to 3 before the dialog opens, so onEvent inserts the returned module after
     * selectedPosition. On the first-load path selectedPosition is still 0, so the new module goes
     * right below the sign.
     */
    public void showInsertDialog() {
        actionType = 3;
        AddModularDialog dialog = new AddModularDialog(this, modularId);
        dialog.show();
    }

    /**
     * Replaces homeDataList with the server rows, flags row 1 as the row under the shop sign, and
     * refreshes the sign data used for sharing. A null bean is ignored and leaves the menu's
     * visibility unchanged.
     */
    @Override
    public void showMicroShop(MicroShopBean microShopBean) {
        if (microShopBean != null) {
            menuLlyt.setVisibility(View.VISIBLE);
            shopCodeUrl = microShopBean.getShopCodeUrl();
            wxMiniProgramQrCode = microShopBean.getWxMiniProgramQrCode();
            wxMiniProgramUserName = microShopBean.getWxMiniProgramUserName();
            shopPosterUrl = microShopBean.getShopPosterUrl();
            homeDataList.clear();
            homeDataList.addAll(microShopBean.getHomeDataList());
            if (homeDataList.size() > 1) {
                homeDataList.get(1).setUnderShopSign(true);
                homeDataList.set(1, homeDataList.get(1));
            }
            // Example: a server total of 3 becomes 4 and is stored back into the bean as "4".
            total = microShopBean.getTotal() + 1;
            microShopBean.setTotal(total + "");
            if (adapter != null && !CollectionUtils.isEmpty(homeDataList)) {
                adapter.setNewData(homeDataList);
            }
            refreshShopSign();
            // A shop that has only the sign row gets the insert dialog on the first load, anchored
            // on that row's id.
            if (firstLoad && (!CollectionUtils.isEmpty(homeDataList) && homeDataList.size() == 1)) {
                modularId = homeDataList.get(0).getModularId();
                showInsertDialog();
                firstLoad = false;
            }
        }
    }

    /**
     * Takes the first item of the module in row 0. If that row is not a sign module or has no
     * items, the exception is printed and shopSignItem keeps its earlier value.
     */
    private void refreshShopSign() {
        if (!CollectionUtils.isEmpty(homeDataList)) {
            try {
                ShopSignModularBean shopSignModularBean = new ShopSignModularBean();
                shopSignModularBean = (ShopSignModularBean) homeDataList.get(0).getData();
                shopSignItem = shopSignModularBean.getModularDataList().get(0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onMoveModuleUpFailed() {

    }

    @Override
    public void onLoadFailed() {
        LogUtils.debug("decorate", "getMicroShopListFail()");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_decorate_home;
    }

    @Override
    @NonNull
    public MvpPresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Sends three separate requests. Each result comes back through one of this activity's
     * DecorateView callbacks.
     */
    private void loadData() {
        ((DecoratePresenter) getBoundPresenter()).checkBindSocialMiniApp();
        ((DecoratePresenter) getBoundPresenter()).loadMicroShop();
        ((DecoratePresenter) getBoundPresenter()).loadWechatConfig();
    }

    /**
     * Applies a module that comes back from an editor screen. Holders with selected set are the
     * ones publishModular posts and are skipped. Type 1 replaces row 0 with a rebuilt sign module,
     * or adds it to an empty list, and uses its background as the poster picture. Types 2 to 4
     * insert after selectedPosition when actionType is 3, or replace that row when it is 2.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShopDecorateHolder holder) {
        if (holder.isSelected()) {
            return;
        }
        if (!StringUtils.isEmpty(holder.getType() + "")) {
            switch (holder.getType()) {
                case 1: // shop sign
                    ShopSignModularBean shopSign = new ShopSignModularBean();
                    ArrayList<ShopSignItemBean> shopSignItemBeans = new ArrayList();
                    shopSignItemBeans.add(holder.getShopSign());
                    shopSign.setModularType("1");
                    shopSign.setModularDataList(shopSignItemBeans);
                    shopSign.setModularScale(holder.getShopSign().getModularScale());
                    HomeDataBean model = new HomeDataBean();
                    model.setModularType("1");
                    model.setModularId(modularId);
                    shopSign.setModularDataList(shopSignItemBeans);
                    model.setData(shopSign);
                    if (!CollectionUtils.isEmpty(homeDataList)) {
                        homeDataList.set(0, model);
                    } else {
                        if (homeDataList != null) {
                            homeDataList.add(model);
                        }
                    }
                    if (holder.getShopSign() != null && !StringUtils.isEmpty(holder.getShopSign().getShopBack())) {
                        sharePosterUrl = holder.getShopSign().getShopBack();
                    }

                    break;
                case 2: // goods
                    if (actionType == 3) {
                        HomeDataBean goodsModel = new HomeDataBean();
                        goodsModel.setData(holder.getGoodsModular());
                        goodsModel.setModularType("2");
                        goodsModel.setModularStyle(holder.getGoodsModular().getModularStyle());
                        goodsModel.setModularId(holder.getGoodsModular().getModularId());
                        if (!CollectionUtils.isEmpty(homeDataList)) {
                            // Example: with 4 rows and selectedPosition 1 the module goes in at
                            // index 2, and with selectedPosition 3 it is appended. Nothing is
                            // inserted into an empty list.
                            if (selectedPosition + 1 < homeDataList.size()) {
                                homeDataList.add(selectedPosition + 1, goodsModel);
                            } else {
                                homeDataList.add(goodsModel);
                            }
                        }
                        // Inserting right after the sign pushes the old row 1 down to index 2. The
                        // under-sign flag is therefore set on the new row 1 and cleared on row 2.
                        if (homeDataList.size() > 1 && selectedPosition == 0) {
                            homeDataList.get(1).setUnderShopSign(true);
                            homeDataList.set(1, homeDataList.get(1));
                            if (homeDataList.size() > 2) {
                                homeDataList.get(2).setUnderShopSign(false);
                                homeDataList.set(2, homeDataList.get(2));
                            }
                        }
                    } else if (actionType == 2) {
                        HomeDataBean goodsModel = new HomeDataBean();
                        // The flag is read before the row is replaced, so the new bean keeps the
                        // old row's under-sign state.
                        goodsModel.setUnderShopSign(homeDataList.get(selectedPosition).isUnderShopSign());
                        goodsModel.setData(holder.getGoodsModular());
                        goodsModel.setModularType("2");
                        goodsModel.setModularId(holder.getGoodsModular().getModularId());
                        goodsModel.setModularStyle(holder.getGoodsModular().getModularStyle());
                        if (!CollectionUtils.isEmpty(homeDataList)) {
                            homeDataList.set(selectedPosition, goodsModel);
                        }
                    }
                    break;
                case 3: // group buy
                    if (actionType == 3) {
                        HomeDataBean groupModel = new HomeDataBean();
                        groupModel.setData(holder.getGroupModular());
                        groupModel.setModularType("3");
                        groupModel.setModularId(holder.getGroupModular().getModularId());
                        if (!CollectionUtils.isEmpty(homeDataList)) {
                            // Same insert position and flag handling as the goods case.
                            if (selectedPosition + 1 < homeDataList.size()) {
                                homeDataList.add(selectedPosition + 1, groupModel);
                            } else {
                                homeDataList.add(groupModel);
                            }
                        }
                        if (homeDataList.size() > 1 && selectedPosition == 0) {
                            homeDataList.get(1).setUnderShopSign(true);
                            homeDataList.set(1, homeDataList.get(1));
                            if (homeDataList.size() > 2) {
                                homeDataList.get(2).setUnderShopSign(false);
                                homeDataList.set(2, homeDataList.get(2));
                            }
                        }
                    } else if (actionType == 2) {
                        HomeDataBean groupModel = new HomeDataBean();
                        groupModel.setUnderShopSign(homeDataList.get(selectedPosition).isUnderShopSign());
                        groupModel.setData(holder.getGroupModular());
                        groupModel.setModularId(holder.getGroupModular().getModularId());
                        groupModel.setModularType("3");
                        if (!CollectionUtils.isEmpty(homeDataList)) {
                            homeDataList.set(selectedPosition, groupModel);
                        }
                    }
                    break;
                case 4: // coupons
                    if (actionType == 3) {
                        HomeDataBean couponModel = new HomeDataBean();
                        couponModel.setData(holder.getCouponModular());
                        couponModel.setModularType("4");
                        couponModel.setModularId(holder.getCouponModular().getModularId());
                        if (!CollectionUtils.isEmpty(homeDataList)) {
                            // Same insert position and flag handling as the goods case.
                            if (selectedPosition + 1 < homeDataList.size()) {
                                homeDataList.add(selectedPosition + 1, couponModel);
                            } else {
                                homeDataList.add(couponModel);
                            }
                        }
                        if (homeDataList.size() > 1 && selectedPosition == 0) {
                            homeDataList.get(1).setUnderShopSign(true);
                            homeDataList.set(1, homeDataList.get(1));
                            if (homeDataList.size() > 2) {
                                homeDataList.get(2).setUnderShopSign(false);
                                homeDataList.set(2, homeDataList.get(2));
                            }
                        }
                    } else if (actionType == 2) {
                        HomeDataBean couponModel = new HomeDataBean();
                        couponModel.setUnderShopSign(homeDataList.get(selectedPosition).isUnderShopSign());
                        couponModel.setData(holder.getCouponModular());
                        couponModel.setModularType("4");
                        couponModel.setModularId(holder.getCouponModular().getModularId());
                        if (!CollectionUtils.isEmpty(homeDataList)) {
                            homeDataList.set(selectedPosition, couponModel);
                        }
                    }
                    break;
            }
            // Only edits scroll back to the changed row. Inserts and sign updates keep the current
            // scroll position.
            adapter.notifyDataSetChanged();
            if (actionType == 2) {
                LinearLayoutManager manager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                manager.scrollToPositionWithOffset(selectedPosition, 0);

            }
        }
    }

    /**
     * Stores the mini-program share title, subtitle and poster picture for the poster dialog in
     * shareShop. A later shop sign edit in onEvent can overwrite sharePosterUrl.
     */
    @Override
    public void showWechatConfig(WechatMiniAppConfigInfo wechatMiniAppConfigInfo) {
        shareTitle = wechatMiniAppConfigInfo.getWxMiniShareTitle();
        shareSubTitle = wechatMiniAppConfigInfo.getWxMiniShareSubTitle();
        sharePosterUrl = wechatMiniAppConfigInfo.getWxMiniPosterPicUrl();
    }

    /**
     * Runs after the presenter reports a delete and removes selectedPosition from the adapter.
     * Deleting row 1 makes row 2 the new row under the sign, so row 2 gets the flag before the
     * removal. A full redraw follows 300 ms later.
     */
    @Override
    public void showModuleDeleted(String result) {
        if (homeDataList.size() > 2 && selectedPosition == 1) {
            homeDataList.get(2).setUnderShopSign(true);
            homeDataList.set(2, homeDataList.get(2));
        }

        adapter.remove(selectedPosition);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        }, 300L);
    }

    @Override
    public void onDeleteModuleFailed() {

    }

    /**
     * Swaps selectedPosition with the row above it in the adapter. Example: when row 2 moves up,
     * row 2 gets the flag and row 1 loses it before the swap, so the flagged bean ends up at index
     * 1. A full redraw follows 300 ms later.
     */
    @Override
    public void showModuleMovedUp(String result) {
        if (homeDataList.size() > 2 && selectedPosition == 2) {
            homeDataList.get(2).setUnderShopSign(true);
            homeDataList.set(2, homeDataList.get(2));
            homeDataList.get(1).setUnderShopSign(false);
            homeDataList.set(1, homeDataList.get(1));
        }
        adapter.moveItem(selectedPosition, selectedPosition - 1);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        }, 300L);
    }

    /**
     * Scrolls the list by the offset that PopupPositionHelper computes for the posted view, using
     * a value of 68 dp. A zero offset means no scroll. The scroll is posted to the list, so it
     * runs after the current message finishes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ViewWrapper wrapper) {
        if (wrapper == null || wrapper.getView() == null) {
            return;
        }

        int offset = scrollCalculator.calculateOffset(0, wrapper.getView(), SizeUtils.dp2px(68f));
        if (offset != 0) {
            final int finalOffset = offset;
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    mRecyclerView.smoothScrollBy(0, finalOffset);
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        scrollCalculator = null;
        // Matches the register call in initView, so no event reaches this activity after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sharing becomes possible only once this runs, and showLoadError can turn it off again.
     */
    @Override
    public void onSuccess() {
        shareReady = true;
    }

    @Override
    public void showLoadError(String reason) {
        shareReady = false;
        unavailableReason = reason;
    }
}
