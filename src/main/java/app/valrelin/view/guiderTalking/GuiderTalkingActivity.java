/*
 * Shows the guider's own list of published dynamics and handles the actions on each entry.
 * initView sets up the toolbar, a pull-to-refresh list paged by TalkingPresenter, and a header
 * that can swap the list for a photo album. The presenter calls back into the show and hide
 * methods with pages, video data, share config and removals. Child clicks store the entry in
 * selectedDynamic and set operationType, and later presenter callbacks read those two fields to
 * choose between playing, sharing, pinning and deleting. Returning from screens opened with
 * request code 1 or 7, or a FlagHolder event, reloads the first page.
 */
package app.valrelin.view.guiderTalking;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.base.DgBaseMvpActivity;
import app.valrelin.core.AppConfig;
import app.valrelin.model.decorate.FlagHolder;
import app.valrelin.model.guidertalk.TalkingRepository;
import app.valrelin.model.javabean.guider.MyInfoBean;
import app.valrelin.model.javabean.guiderTalking.GuiderTalkingAlbumBean;
import app.valrelin.model.javabean.guiderTalking.DynamicWechatMiniAppConfigBean;
import app.valrelin.model.javabean.guiderTalking.GuiderTalkingDynamicBean;
import app.valrelin.model.javabean.homepage.DynamicShareBean;
import app.valrelin.model.javabean.homepage.GuiderDetailInfoBean;
import app.valrelin.model.javabean.shortvideo.ShortVideoBean;
import app.valrelin.model.javabean.shortvideo.ShortVideoShareBean;
import app.valrelin.model.urlparam.UrlParamBuilder;
import app.valrelin.nav.AppNavigator;
import app.valrelin.nav.AppPreferences;
import app.valrelin.presenter.pending.TalkingPresenter;
import app.valrelin.sdk.shortvideo.ShortVideoHelper;
import app.valrelin.view.DeleteConfirmDialog;
import app.valrelin.view.comment.CommentMessageActivity;
import app.valrelin.view.guiderTalking.dynamicDetail.DynamicDetailActivity;
import app.valrelin.view.guiderTalking.dynamicDetail.DynamicPraiseListActivity;
import app.valrelin.view.guiderTalking.dynamicDetail.DynamicPublishActivity;
import app.valrelin.view.homepage.fcyshare.PromotionPublishDialog;
import app.valrelin.view.homepage.fcyshare.promotiontab.PromotionDynamicShareDialog;
import app.valrelin.view.login.GuiderInfoFetcher;
import app.valrelin.view.shortvideo.videoplay.ShortVideoShareDialog;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.guoxiaoxing.phoenix.core.model.MediaEntity;
import com.guoxiaoxing.phoenix.picker.Phoenix;
import com.dalrovex.pldroidshortvideo.ShortVideoConfig;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.framework.v1.support.MvpPresenter;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import moncity.umengcenter.share.PosterShareInfo;
import moncity.umengcenter.share.model.MiniProgramShareParams;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

/**
 * 导购说
 */
public class GuiderTalkingActivity extends DgBaseMvpActivity implements GuiderTalkingContract.GuiderTalkingView, GuiderInfoFetcher.GuiderInfoCallback {

    /**
     * The binder's bind fills these views and ButterKnife.unbind in onDestroy nulls them, so none
     * of them can be used after onDestroy.
     */
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar_right_iv)
    ImageView toolbarRightIv;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.rcv_guider_talking)
    RecyclerView rcvGuiderTalking;
    @Bind(R.id.srl_guider_talking)
    SmartRefreshLayout srlGuiderTalking;

    private GuiderTalkingDynamicAdapter guiderTalkingAdapter;
    private GuiderTalkingHeaderView headerView;
    private TalkingRepository talkingRepository;
    /**
     * Used both as the page size of the album request and as the size passed to showPhotos, so the
     * two always agree.
     */
    private static final int ALBUM_PAGE_SIZE = 20;

    private DynamicActionDialog moreActionDialog;
    private PromotionPublishDialog publishDialog;
    /**
     * Set on every child click in the list. The share, menu, delete and showProgress paths all act
     * on this entry, not on the clicked position.
     */
    private GuiderTalkingDynamicBean.DynamicInfoBean selectedDynamic;
    private PromotionDynamicShareDialog shareDialog;
    private ShortVideoShareDialog shortVideoShareDialog;

    private int operationType;  //0播放，1分享
    /**
     * Reused for each play request: it is cleared and refilled, so the player gets exactly one
     * video.
     */
    private List<ShortVideoBean> shortVideos = new ArrayList<>();

    @Override
    @NonNull
    public MvpPresenter createPresenter()
    {
        // Every presenter call below casts getBoundPresenter() to TalkingPresenter, which is the
        // type newPresenter builds.
        return newPresenter();
    }

    @Override
    protected void initView()
    {
        // Registered here and unregistered in onDestroy, so refreshListEvent only receives events
        // while the activity is alive.
        EventBus.getDefault().register(this);
        initTitleBar();
        initToolbar();
        // Must run before initHeader: initHeader adds its header to guiderTalkingAdapter, which
        // initRecyclerView creates, and that field would otherwise still be null.
        initRecyclerView();
        initHeader();
    }

    /**
     * The guider's header at the top of the list: the guider info (GetGuiderPrivateInfo), the
     * settings icon to the station editor, and the dynamics and photos tabs; the photos tab shows
     * the album (GetGuiderAlbumList) under the header in the dynamics' place.
     */
    private void initHeader()
    {
        talkingRepository = new TalkingRepository(this);
        final ShoppersPhotosView photosView = new ShoppersPhotosView(this, rcvGuiderTalking);
        headerView = new GuiderTalkingHeaderView(this, null, photosView) {
            @Override
            public void onDynamicClick()
            {
                super.onDynamicClick();
                // The list is showing the album rather than the dynamics, so the dynamics adapter
                // is restored and the header is put back as its header view.
                if (rcvGuiderTalking.getAdapter() != guiderTalkingAdapter)
                {
                    rcvGuiderTalking.setAdapter(guiderTalkingAdapter);
                    guiderTalkingAdapter.setHeaderView(getRootView());
                }
            }

            @Override
            public void onPhotosClick()
            {
                super.onPhotosClick();
                // A view can have only one parent. The header root is detached from the list
                // before it is anchored in the photos view, because Android throws when a view
                // that already has a parent is added again.
                if (rcvGuiderTalking.getAdapter() == guiderTalkingAdapter)
                {
                    ((ViewGroup) getRootView().getParent()).removeView(getRootView());
                    photosView.attachAnchorView(getRootView());
                }
                // Always requests page 1, so every tap on the photos tab reloads the album from
                // the start.
                talkingRepository.fetchTalkHistory(1, ALBUM_PAGE_SIZE).subscribe(new Action1<String>() {
                    @Override
                    public void call(String result)
                    {
                        showPhotos(JsonUtils.getInstance().fromJson(result, GuiderTalkingAlbumBean.class).getGuiderAlbumList(), true, ALBUM_PAGE_SIZE);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable)
                    {
                        // the request's failure is shown by its callback's toast
                    }
                });
            }
        };
        guiderTalkingAdapter.addHeaderView(headerView.getRootView());
        // Parses the reply as MyInfoBean and fills the header with the guider's info once it
        // arrives.
        talkingRepository.fetchHtml5Url().subscribe(new Action1<String>() {
            @Override
            public void call(String result)
            {
                headerView.bindGuider(JsonUtils.getInstance().fromJson(result, MyInfoBean.class));
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable)
            {
                // the request's failure is shown by its callback's toast
            }
        });
    }

    @Override
    public void initTitleBar()
    {
        getTitleBarHelper().setupToolbar(toolbar, false);
    }

    @NonNull
    public TalkingPresenter newPresenter()
    {
        return new TalkingPresenter(this);
    }

    public void initToolbar()
    {
        toolbarTitle.setText("我的动态");
        toolbarRightIv.setVisibility(View.VISIBLE);
        toolbarRightIv.setImageResource(R.drawable.shoppers_ic_trumpet);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
    }

    private void initRecyclerView()
    {
        // The refresh layout's own load-more is turned off. Paging comes from the adapter's
        // load-more listener below, which asks the presenter for the next page with
        // refresh(false).
        srlGuiderTalking.setEnableLoadMore(false);
        srlGuiderTalking.setEnableAutoLoadMore(true);
        guiderTalkingAdapter = new GuiderTalkingDynamicAdapter(this);
        rcvGuiderTalking.setLayoutManager(new LinearLayoutManager(this));
        rcvGuiderTalking.setAdapter(guiderTalkingAdapter);
        srlGuiderTalking.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout)
            {
                ((TalkingPresenter) getBoundPresenter()).refresh(true);
            }
        });

        guiderTalkingAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested()
            {
                ((TalkingPresenter) getBoundPresenter()).refresh(false);
            }
        }, rcvGuiderTalking);

        guiderTalkingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position)
            {
                // The click position indexes guiderTalkingAdapter.getData() directly.
                GuiderTalkingDynamicBean.DynamicInfoBean dynamic = guiderTalkingAdapter.getData().get(position);

                // Type 2 opens the detail screen. Any other type sets operationType to 0 first, so
                // the showShortVideo callback plays the video instead of sharing it.
                if (NumberUtils.toInt(dynamic.getDynamicTypes()) == 2)
                {
                    openDynamicDetail(dynamic, 0);
                }else
                {
                    operationType = 0;
                    ((TalkingPresenter) getBoundPresenter()).loadVideo(dynamic.getThemeId());
                }
            }
        });

        guiderTalkingAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position)
            {
                GuiderTalkingDynamicBean.DynamicInfoBean dynamic = guiderTalkingAdapter.getData().get(position);
                selectedDynamic = dynamic;

                switch (view.getId())
                {
                    case R.id.iv_item_guide_share:  //分享
                        // The loading indicator is dismissed in showMiniAppConfig only for type 2.
                        // operationType 1 makes a later video load go to sharing.
                        showRequestLoading();
                        operationType = 1;
                        ((TalkingPresenter) getBoundPresenter()).loadMiniAppConfig(dynamic.getThemeId(), dynamic.getDynamicTypes());
                        break;

                    case R.id.iv_item_guide_menu:   //菜单
                        showMoreMenu(selectedDynamic);
                        break;

                    case R.id.tv_item_guide_praise:     //点赞
                        // Entries of type 4 ignore praise and comment taps.
                        if (NumberUtils.toInt(dynamic.getDynamicTypes()) == 4)
                        {
                            return;
                        }else
                        {
                            // With no praises yet there is no list to show, so the detail screen
                            // opens instead of the praise list.
                            if (dynamic.getPraiseNum() == 0)
                            {
                                openDynamicDetail(dynamic, 0);
                            } else
                            {
                                Intent intent = new Intent(GuiderTalkingActivity.this, DynamicPraiseListActivity.class);
                                // The praise list receives the id as an Integer under "DynamicId",
                                // while the detail screen receives a String under "dynamicId".
                                intent.putExtra("DynamicId", Integer.valueOf(dynamic.getThemeId()));
                                launchActivity(intent,false);
                            }
                        }
                        break;

                    case R.id.tv_item_guide_comment:    //评论
                        if (NumberUtils.toInt(dynamic.getDynamicTypes()) == 4)
                        {
                            return;
                        }else
                        {
                            openDynamicDetail(dynamic, 2);
                        }
                        break;

                    case R.id.ll_item_guide_content:
                    case R.id.gtpv_guide_view:
                    case R.id.tv_item_guide_preview:    //点击预览
                        // Same routing as a tap on the whole item: type 2 opens detail, anything
                        // else plays the video.
                        if (NumberUtils.toInt(dynamic.getDynamicTypes()) == 2)
                        {
                            openDynamicDetail(dynamic, 0);
                        }else
                        {
                            operationType = 0;
                            ((TalkingPresenter) getBoundPresenter()).loadVideo(dynamic.getThemeId());
                        }
                        break;
                }
            }
        });

        // Triggers the refresh listener above, which loads the first page when the screen opens.
        srlGuiderTalking.autoRefresh();
    }

    /**
     * 去动态详情
     *
     * @param dynamic
     * @param jumpTag   0:进入详情 1:直接定位首个评论 2：跳转滑到评论区
     */
    public void openDynamicDetail(GuiderTalkingDynamicBean.DynamicInfoBean dynamic, int jumpTag)
    {
        Intent intent = new Intent();
        // Only one flag can be true. For example, jumpTag 2 sends isFirstEvaluate=false and
        // isEvaluateNum=true, and jumpTag 0 sends both false.
        intent.putExtra("isFirstEvaluate", jumpTag == 1);
        intent.putExtra("isEvaluateNum", jumpTag == 2);
        intent.putExtra("fromPublish", false);
        // Concatenating with "" sends the id as a String extra.
        intent.putExtra("dynamicId", "" + dynamic.getThemeId());
        intent.setClass(this, DynamicDetailActivity.class);
        // Request code 7 makes onActivityResult reload the first page when the detail screen
        // returns.
        launchActivityForResult(intent, 7, false);
    }


    @Override
    public void showDynamicDetail(boolean isFirstPage, GuiderTalkingDynamicBean guiderTalkingDynamic)
    {
        srlGuiderTalking.finishRefresh();

        // The first page replaces the list; later pages are appended after the entries already
        // shown.
        if (isFirstPage)
        {
            guiderTalkingAdapter.setNewData(guiderTalkingDynamic.getRecords());
        }else
        {
            guiderTalkingAdapter.addData(guiderTalkingDynamic.getRecords());
        }
        headerView.showNewMessageCount(guiderTalkingDynamic.getNoReadCommentMessageCount());
        // Passes the server's total and the presenter's page size to updateLoadMoreState, along
        // with the adapter, for the load-more state.
        updateLoadMoreState(isFirstPage, guiderTalkingAdapter, guiderTalkingDynamic.getTotal(), ((TalkingPresenter) getBoundPresenter()).getPageSize());

        showEmptyView();
    }

    @Override
    public void showMiniAppConfig(DynamicWechatMiniAppConfigBean bean)
    {
        // Only type 2 dismisses the loading here. For type 4, shareDynamicMiniApp goes on to load
        // the video, which is a second request.
        if (NumberUtils.toInt(selectedDynamic.getDynamicTypes()) == 2)
        {
            dismissRequestLoading();
        }
        shareDynamicMiniApp(bean);
    }

    private void showEmptyView()
    {
        // A new empty view is inflated on each call, and the adapter shows it through isUseEmpty.
        View emptyView = getLayoutInflater().inflate(R.layout.empty_view_custom_default, null);
        ((ImageView) emptyView.findViewById(R.id.empty_view_iv)).setImageResource(R.drawable.empty_image_article);
        ((TextView) emptyView.findViewById(R.id.empty_view_tv)).setText("您还没有发布内容喔~");

        guiderTalkingAdapter.isUseEmpty(true);
        guiderTalkingAdapter.setEmptyView(emptyView);
    }

    @Override
    public void showProgress()
    {
        // Removes selectedDynamic from the list, so it affects the entry last chosen through a
        // child click.
        guiderTalkingAdapter.getData().remove(selectedDynamic);
        guiderTalkingAdapter.notifyDataSetChanged();
    }

    @Override
    public void showShortVideo(ShortVideoBean bean)
    {
        // operationType 0 plays the video. Any other value asks the presenter for share data, and
        // that data comes back through showShortVideoShare.
        if (operationType == 0)
        {
            shortVideos.clear();
            shortVideos.add(bean);
            // The list holds one element, so the player opens with only this video.
            AppNavigator.openShortVideoPlay(context, shortVideos, 3);
        }else
        {
            ((TalkingPresenter) getBoundPresenter()).shareVideo(bean.getShortVideoId(), bean);
        }

    }

    @Override
    public void showShortVideoShare(ShortVideoShareBean bean, ShortVideoBean shortVideo)
    {
        // Attaches the share data to the video before the dialog is given the video.
        shortVideo.setShortVideoShareBean(bean);
        showShortVideoShareDialog(shortVideo);
    }

    @Override
    public void hideProgress()
    {
        // Ends both the loading dialog and the pull-to-refresh, so a failed request does not leave
        // either one running.
        dismissRequestLoading();
        srlGuiderTalking.finishRefresh();
        showEmptyView();
    }

    private void showShortVideoShareDialog(ShortVideoBean bean)
    {
        // The dialog is created on first use and reused afterward; each call gives it the new
        // video before showing it.
        if (shortVideoShareDialog == null)
        {
            shortVideoShareDialog = new ShortVideoShareDialog((Activity) context);
        }
        shortVideoShareDialog.setVideo(bean);
        shortVideoShareDialog.show();
    }

    /**
     * 分享前调用检查动态微信小程序配置
     */
    private void shareDynamicMiniApp(DynamicWechatMiniAppConfigBean bean)
    {
        // Checks run in order and the first one that fails stops the share: missing config, no QR
        // code picture, an incomplete guider profile, then the type 4 video path.
        if (bean == null)
        {
            showToast("动态页小程序配置信息获取失败");
            return;
        }
        if (StringUtils.isEmpty(bean.getWxMiniAppQrCodePicUrl()))
        {
            showToast("商家暂未配置小程序，请耐心等待~");
            return;
        }

        if (AppConfig.isGuiderProfileIncomplete())
        {
            AppNavigator.openModifyGuiderInfo(context);
            return;
        }

        // Type 4 entries share through the video path: loadVideo returns in showShortVideo, and
        // operationType was already set to 1 by the share tap, so the video share dialog opens.
        if (NumberUtils.toInt(selectedDynamic.getDynamicTypes()) == 4)
        {
            ((TalkingPresenter) getBoundPresenter()).loadVideo(selectedDynamic.getThemeId());
            return;
        }

        GuiderTalkingDynamicBean.DynamicInfoBean dynamicDetailInfo = selectedDynamic;
        if (dynamicDetailInfo != null)
        {
            String dynamicTitle = dynamicDetailInfo.getDynamicTitle();

            PosterShareInfo shareInfo = new PosterShareInfo();
            shareInfo.setTitle(dynamicTitle);
            String guiderName = AppConfig.getGuiderAlias(this);
            shareInfo.setDescription("快来看看" + (StringUtils.isEmpty(guiderName) ? "导购" : guiderName) + "的推荐吧~");

            shareInfo.setImageUrl((selectedDynamic.getPicUrlList() != null && selectedDynamic.getPicUrlList().size() >= 1) ? selectedDynamic.getPicUrlList().get(0).getUrl() : "");
            shareInfo.setTargetUrl(UrlParamBuilder.completeUrl(AppConfig.getH5Url() + "/dynamicDetail?id=" + selectedDynamic.getThemeId() + "&guideId=" + AppConfig.guider.getGuiderId(), false));
            shareInfo.setShowMiniProgram(true);
            shareInfo.setQrCodeUrl(bean.getWxMiniAppQrCodePicUrl());

            MiniProgramShareParams miniParams = new MiniProgramShareParams();
            miniParams.setUserName(bean.getWxMiniProgramUserName());
            miniParams.setQrCode(bean.getWxMiniProgramQrCode());
            miniParams.setShopCodeUrl(bean.getShopCodeUrl());
            shareInfo.setMiniProgramParams(miniParams);


            // The dialog is created once and reused. bindShareBean gives it the current entry
            // before each show.
            if (shareDialog == null)
            {
                shareDialog = new PromotionDynamicShareDialog((Activity) context);
            }
            DynamicShareBean dynamicShareBean = new DynamicShareBean();
            dynamicShareBean.setBindSocialMiniApp(true);

            dynamicShareBean.setDynamicId(selectedDynamic.getThemeId());
            dynamicShareBean.setDynamicTitle(selectedDynamic.getDynamicTitle());
            // Passes the URLs in their stored order, or an empty list when the entry has no
            // pictures.
            dynamicShareBean.setSharePicUrlList(getPicUrls(selectedDynamic.getPicUrlList()));
            shareDialog.bindShareBean(dynamicShareBean);

            shareDialog.show();
        }
    }


    private List<String> getPicUrls(List<GuiderTalkingDynamicBean.PicUrlList> list)
    {
        List<String> urls = new ArrayList<>();

        // A null list gives an empty list, not null. For example, two pictures give their two URLs
        // in the same order.
        if (list == null)
        {
            return urls;
        }

        for (int i = 0; i < list.size(); i++)
        {
            urls.add(list.get(i).getUrl());
        }
        return urls;
    }

    @OnClick({R.id.ll_guider_talking, R.id.toolbar_right_iv})
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.ll_guider_talking:
                // The result comes back through onGuiderInfo, which then picks the publish route.
                new GuiderInfoFetcher(context, this).fetchGuiderInfo();
                break;

            case R.id.toolbar_right_iv:
                MobclickAgent.onEvent(this, "IntroductionGuideStationEvent");    //#我的动态 - 点击喇叭
                // Uses request code 7 so the list reloads when the comment-message screen returns.
                launchActivityForResult(new Intent(this, CommentMessageActivity.class), 7, false);
                break;
        }
    }


    private void showMoreMenu(GuiderTalkingDynamicBean.DynamicInfoBean dynamicInfo)
    {
        if (moreActionDialog == null)
        {
            // The dialog is created once, but its listener is replaced on every call. Its actions
            // read selectedDynamic, not the dynamicInfo argument.
            moreActionDialog = new DynamicActionDialog(this);
        }
        moreActionDialog.setListener(new DynamicActionDialog.ActionListener() {
            @Override
            public void onActionSelected(int type)
            {
                switch (type)
                {
                    case 1:     //分享
                        MobclickAgent.onEvent(GuiderTalkingActivity.this, "EachMoreDynamicShareEvent");  //#我的动态 - 每条动态更多 - 分享

                        if (moreActionDialog != null)
                        {
                            moreActionDialog.dismiss();
                        }

                        if (selectedDynamic == null)
                        {
                            return;
                        }
                        // Set to 1 so that, for type 4, the video load started by
                        // shareDynamicMiniApp ends in the share dialog and not in playback.
                        operationType = 1;
                        ((TalkingPresenter) getBoundPresenter()).loadMiniAppConfig(selectedDynamic.getThemeId(), selectedDynamic.getDynamicTypes());
                        break;

                    case 2: //置顶/取消置顶
                        if (selectedDynamic == null)
                        {
                            return;
                        }

                        //置顶操作
                        if (NumberUtils.toInt(selectedDynamic.getIsTop()) == 0)
                        {
                            MobclickAgent.onEvent(GuiderTalkingActivity.this, "EachMoreDynamicTopOrCancelTopEvent");  //#我的动态 - 每条动态更多 - 置顶或取消置顶
                            ((TalkingPresenter) getBoundPresenter()).setTop(selectedDynamic.getThemeId(), 1, selectedDynamic.getDynamicTypes());
                        }else
                        {
                            //取消置顶
                            ((TalkingPresenter) getBoundPresenter()).setTop(selectedDynamic.getThemeId(), 0, selectedDynamic.getDynamicTypes());
                        }

                        if (moreActionDialog != null)
                        {
                            moreActionDialog.dismiss();
                        }
                        break;

                    case 3:     //删除
                        MobclickAgent.onEvent(GuiderTalkingActivity.this, "EachMoreDynamicDeleteEvent");  //#我的动态 - 每条动态更多 - 删除
                        if (moreActionDialog != null)
                        {
                            moreActionDialog.dismiss();
                        }

                        // Deletion waits for confirmation. The menu is dismissed first, and the
                        // presenter call happens only in onConfirm.
                        DeleteConfirmDialog deleteDialog = new DeleteConfirmDialog(GuiderTalkingActivity.this);
                        deleteDialog.init();
                        deleteDialog.setListener(new DeleteConfirmDialog.DeleteConfirmListener() {
                            @Override
                            public void onConfirm(DeleteConfirmDialog dialog)
                            {
                                // The check is made again on confirm because the field is read
                                // when the button is pressed, not when the menu was opened.
                                if (selectedDynamic == null)
                                {
                                    return;
                                }

                                ((TalkingPresenter) getBoundPresenter()).deleteItem(selectedDynamic.getThemeId(), selectedDynamic.getDynamicTypes());
                                dialog.dismiss();
                            }

                            @Override
                            public void onCancel(DeleteConfirmDialog dialog)
                            {

                            }
                        });
                        deleteDialog.show();
                        break;
                }
            }
        });

        String topText = "";
        // The label comes from the entry the menu was opened for and uses the same 0 test as the
        // pin action.
        if (NumberUtils.toInt(dynamicInfo.getIsTop()) == 0)
        {
            topText = "置顶";
        }else
        {
            topText = "取消置顶";
        }

        moreActionDialog.setTopText(topText)
                .setDeleteText("删除")
                .show();
    }

    private void showPublishDialog()
    {
        // The dialog is created once and reused. onDestroy dismisses it, unbinds it and clears the
        // field.
        if (publishDialog == null)
        {
            publishDialog = new PromotionPublishDialog(context);
        }
        publishDialog.show();
    }

    @Override
    public void onGuiderInfo(GuiderDetailInfoBean bean)
    {
        // A preference chooses the route: with short-video publishing enabled the publish dialog
        // opens; otherwise the publish screen opens with request code 7, so the list reloads when
        // it returns.
        if (AppPreferences.isEnablePublishShortVideo())
        {
            showPublishDialog();
        }else
        {
            launchActivityForResult(new Intent(this, DynamicPublishActivity.class), 7, false);
            overridePendingTransition(R.anim.push_left_in_500ms, R.anim.push_left_out_500ms);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        switch (requestCode)
        {
            // Only the first picked item is used. A clip shorter than the minimum shows a toast
            // with the minimum in whole seconds, for example 3000 ms shows 3, and is not passed to
            // the recorder.
            case 257:   //选择视频返回
                if (resultCode == RESULT_OK)
                {
                    List<MediaEntity> mediaEntities = Phoenix.result(data);
                    if (!CollectionUtils.isEmpty(mediaEntities))
                    {
                        MediaEntity mediaEntity = mediaEntities.get(0);
                        if (mediaEntity.getDuration() < ShortVideoConfig.getInstance().getMinDurationMs())
                        {
                            showToast(String.format("时间太短,至少需要%d秒", ShortVideoConfig.getInstance().getMinDurationMs() / 1000));
                            return;
                        }
                        ShortVideoHelper.getInstance().startRecordFromPath(context, mediaEntity.getLocalPath(), false);
                    }
                }
                break;
            case 1:     //评论消息返回
            // Both request codes reload the first page, whatever the result code.
            case 7:     //列表刷新
                ((TalkingPresenter) getBoundPresenter()).refresh(true);
                break;
        }

        // Runs for every request code, after the cases above, so handlers in the base classes
        // still get the result.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshListEvent(FlagHolder holder)
    {
        // Ignores null holders and holders whose flag is false; only a true flag reloads the first
        // page.
        if (holder != null && holder.isFlag())
        {
            ((TalkingPresenter) getBoundPresenter()).refresh(true);
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        // Matches the register call in initView.
        EventBus.getDefault().unregister(this);
        if (publishDialog != null)
        {
            if (publishDialog.isShowing())
            {
                publishDialog.dismiss();
            }
            publishDialog.unbind();
            publishDialog = null;
        }

        // Nulls the bound view fields through the binder's unbind.
        ButterKnife.unbind(this);
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_shoppers_said;
    }
}
