/*
 * Shows the guider's own posts in a RecyclerView with a trailing footer, and handles the share,
 * pin and delete actions on each post. The activity feeds pages through refreshData, which appends
 * to DynamicAdapter's list and then recomputes the footer from totalCount. Tapping a row's share
 * view stores that bean in selectedItem and opens DynamicActionDialog. Its callback,
 * onActionSelected, then works on that same selectedItem, so a row click must come before any
 * action. Sharing first fetches a mini-program config and hands it to shareMiniApp. Pinning and
 * deleting call ShopSupportApi and refresh the adapter on success. setupRecyclerView must run
 * before refreshData or getItemCount, because it creates the adapter.
 */
package app.valrelin.view.guiderTalking;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.api.ShopSupportApi;
import app.valrelin.core.AppConfig;
import app.valrelin.helper.ShareHelper;
import app.valrelin.model.javabean.guiderTalking.DynamicWechatMiniAppConfigBean;
import app.valrelin.model.javabean.guiderTalking.GuiderTalkingDynamicBean;
import app.valrelin.model.urlparam.UrlParamBuilder;
import app.valrelin.nav.AppNavigator;
import app.valrelin.nav.SharePlatforms;
import app.valrelin.view.DeleteConfirmDialog;
import app.valrelin.view.guiderTalking.dynamicDetail.DynamicDetailActivity;
import app.valrelin.view.guiderTalking.dynamicDetail.DynamicPraiseListActivity;
import app.valrelin.view.poster.PosterDialog;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;
import com.sylarix.androidframe.common.ViewFinder;
import com.sylarix.androidframe.common.display.DisplayUtils;
import com.sylarix.androidframe.common.image.ImageUrlHelper;
import com.sylarix.androidframe.common.network.NetworkUtils;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.androidframe.customView.ExactlyGridView;
import com.sylarix.module.base.ItemListAdapter;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;
import com.sylarix.module.net.LogUtils;
import com.sylarix.module.net.RequestCallback;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import moncity.umengcenter.share.Platform;
import moncity.umengcenter.share.ShareContent;
import moncity.umengcenter.share.ShareListener;
import moncity.umengcenter.share.model.MiniProgramShareParams;

/**
 * Implements the dialog's ActionListener so that the menu choices for the selected post come back
 * to onActionSelected.
 */
public class DynamicListView implements DynamicActionDialog.ActionListener {
    private static final String TAG = "ShoppersDynamicView";

    private GuiderTalkingActivity activity;

    private RecyclerView recyclerView;
    private DynamicAdapter adapter;
    private HeaderFooterAdapter headerAdapter;

    private View footerView;
    private View placeholderView;
    private View emptyFooterView;
    private View shoppersFooterView;
    private int totalCount;
    private String guiderSignature;

    /**
     * Created on first use by showMoreDialog and then reused for every later post.
     */
    private DynamicActionDialog moreDialog = null;

    /**
     * Time in milliseconds of the last share that was let through. It starts at 0, so the first
     * share always passes the one-second check.
     */
    private long lastShareTime = 0;

    /**
     * Confirming deletes whatever selectedItem holds when the button is pressed, that is, the bean
     * from the last row click.
     */
    DeleteConfirmDialog.DeleteConfirmListener dialogCallback = new DeleteConfirmDialog.DeleteConfirmListener() {
        @Override
        public void onConfirm(DeleteConfirmDialog dialog) {
            deleteDynamic(selectedItem);
            dialog.dismiss();

        }

        @Override
        public void onCancel(DeleteConfirmDialog dialog) {

        }
    };

    /**
     * State shared by the click listener, the action dialog, sharing, pinning and deleting. Each
     * action reads it at the moment it runs.
     */
    private GuiderTalkingDynamicBean.DynamicInfoBean selectedItem;

    /**
     * bindItem stores each row's bean on its views under tag_position, so the listener reads the
     * bean back from the clicked view rather than from an adapter position.
     */
    View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            selectedItem = (GuiderTalkingDynamicBean.DynamicInfoBean) v.getTag(R.id.tag_position);
            LogUtils.debug(TAG, "dynamicTotal------刷新--getPosition---4->" + selectedItem.getPosition());
            if (selectedItem == null) {
                return;
            }
            // The content area opens the detail screen with jumpTag 0, and the share view opens
            // the action dialog. Other tagged views fall through the switch with just selectedItem
            // updated.
            switch (v.getId()) {
                case R.id.llyt_content:
                    openDynamicDetail(selectedItem, 0);
                    break;
                case R.id.tv_share:
                    showMoreDialog(selectedItem);
                    break;
            }
        }
    };

    /**
     * The footer is inflated here so that setupRecyclerView can attach it as soon as the adapters
     * exist.
     */
    public DynamicListView(GuiderTalkingActivity activity, RecyclerView recyclerView, DynamicShareView dynamicShareView) {
        this.activity = activity;
        this.recyclerView = recyclerView;
        initFooterViews();
    }

    private void initFooterViews() {
        // One inflated footer holds both the empty-state child and the end-of-list child.
        // updateFooterVisibility switches between them rather than swapping footers.
        footerView = LayoutInflater.from(activity).inflate(R.layout.footer_dynamic_all, null);
        emptyFooterView = footerView.findViewById(R.id.empty_footer_dynamic);
        shoppersFooterView = footerView.findViewById(R.id.shoppers_footer_dynamic);
    }

    /**
     * Both adapters are created once. A repeated call re-attaches the same wrapper, so the footer
     * is never added twice.
     */
    public void setupRecyclerView(View headerView) {
        if (adapter == null) {
            adapter = new DynamicAdapter();
        }
        if (headerAdapter == null) {
            headerAdapter = new HeaderFooterAdapter<>(adapter);
            headerAdapter.addFooter(footerView);
        }
        recyclerView.setAdapter(headerAdapter);
    }

    /**
     * Hides both footer children and then shows at most one. For example, with totalCount 25: 10
     * loaded items show neither child, 25 loaded items show the end-of-list child, and 0 items
     * show the empty child.
     */
    private void updateFooterVisibility() {
        int count = adapter.getItemCount();

        emptyFooterView.setVisibility(View.GONE);
        shoppersFooterView.setVisibility(View.GONE);
        if (count == 0) {
            // The empty footer is given the full screen height so the empty state fills the list
            // area instead of sitting as a short strip.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.getScreenHeight((Context) activity));
            emptyFooterView.setLayoutParams(params);
            emptyFooterView.setVisibility(View.VISIBLE);
            shoppersFooterView.setVisibility(View.GONE);
        } else if (count >= totalCount) {
            emptyFooterView.setVisibility(View.GONE);
            shoppersFooterView.setVisibility(View.VISIBLE);

        }
    }


    /**
     * totalCount is set before the data is added, so the footer check that follows compares
     * against the new total. A reload clears the list first, otherwise the page is appended. A
     * null result leaves the list unchanged, but the footer is still recomputed.
     */
    public void refreshData(List<GuiderTalkingDynamicBean.DynamicInfoBean> result, boolean isReload, int total) {

        totalCount = total;
        if (isReload) {
            adapter.clearData();
        }

        adapter.addData(result);
        updateFooterVisibility();
    }

    public int getItemCount() {
        return adapter.getItemCount();
    }

    /**
     * jumpTag 1 sets isFirstEvaluate and 2 sets isEvaluateNum. Any other value, such as the 0 used
     * by row clicks, leaves both false. The theme id is concatenated onto "" so the extra is
     * always a String, and the screen is opened with request code 7.
     */
    public void openDynamicDetail(final GuiderTalkingDynamicBean.DynamicInfoBean dynamicBean, int jumpTag) {
        Intent intent = new Intent();
        intent.putExtra("isFirstEvaluate", jumpTag == 1);
        intent.putExtra("isEvaluateNum", jumpTag == 2);
        intent.putExtra("fromPublish", false);
        intent.putExtra("dynamicId", "" + dynamicBean.getThemeId());
        intent.setClass(activity, DynamicDetailActivity.class);
        activity.openActivityForResult(intent, 7, false);
    }

    /**
     * With zero praises this opens the detail screen instead of an empty praise list. Otherwise it
     * passes the theme id as the extra "DynamicId".
     */
    private void openPraiseList() {
        if (selectedItem != null) {

            if (selectedItem.getPraiseNum() == 0) {
                openDynamicDetail(selectedItem, 0);
            } else {
                Intent intent = new Intent(activity, DynamicPraiseListActivity.class);
                intent.putExtra("DynamicId", selectedItem.getThemeId());
                activity.openActivity(intent, false);
            }
        } else {
            // With no selection, a toast appears only when the device is offline. Otherwise
            // nothing happens.
            if (!NetworkUtils.isConnected(activity))
                ToastUtils.showNetworkError(activity);
        }
    }


    /**
     * The listener is set again on each show. The top label offers pinning ("置顶") when isTop
     * parses to 0 and unpinning in any other case.
     */
    private void showMoreDialog(GuiderTalkingDynamicBean.DynamicInfoBean dynamicBean) {

        if (moreDialog == null) {
            moreDialog = new DynamicActionDialog(activity);
        }
        moreDialog.setListener(this);
        String topText = NumberUtils.toInt(dynamicBean.getIsTop()) == 0 ? "置顶" : "取消置顶";
        moreDialog.setTopText(topText).setDeleteText("删除").show();
    }

    @Override
    public void onActionSelected(int actionId) {
        switch (actionId) {
            case 1:
                MobclickAgent.onEvent(activity, "EachMoreDynamicShareEvent");
                if (moreDialog != null) {
                    moreDialog.dismiss();
                }
                // Throttles sharing. For example, taps at 5000 ms and 5600 ms: the second is
                // ignored because 600 is not above 1000. A tap at 6100 ms passes. lastShareTime
                // moves only when a share is let through.
                if (System.currentTimeMillis() - lastShareTime > 1000) {
                    lastShareTime = System.currentTimeMillis();
                    loadMiniAppConfig(selectedItem.getThemeId());
                }
                break;
            case 2:
                if (selectedItem == null)
                    return;
                // Sends the opposite of the current state: 0 requests 1, and any other value
                // requests 0. The analytics event is logged only when pinning.
                if (NumberUtils.toInt(selectedItem.getIsTop()) == 0) {
                    MobclickAgent.onEvent(activity, "EachMoreDynamicTopOrCancelTopEvent");
                    updateTopStatus(1);
                } else {
                    updateTopStatus(0);
                }
                if (moreDialog != null) {
                    moreDialog.dismiss();
                }


                break;
            case 3:
                MobclickAgent.onEvent(activity, "EachMoreDynamicDeleteEvent");

                if (moreDialog != null) {
                    moreDialog.dismiss();

                }
                // A new confirm dialog is built each time. Its callback deletes selectedItem only
                // when the user confirms.
                DeleteConfirmDialog deleteDialog = new DeleteConfirmDialog(activity);
                deleteDialog.setListener(dialogCallback);
                deleteDialog.show();


                break;
        }
    }

    /**
     * Stored here and copied onto the selected bean when a share is built.
     */
    public void setGuiderSignature(String guiderSignature) {
        this.guiderSignature = guiderSignature;
    }

    /**
     * A null config, for example when the response data could not be parsed, ends with a toast. A
     * guider with an incomplete profile is sent to edit it instead of sharing.
     */
    private void shareMiniApp(DynamicWechatMiniAppConfigBean config) {
        if (config == null) {
            activity.showToast("动态页小程序配置信息获取失败");
            return;
        }

        if (AppConfig.isGuiderProfileIncomplete()) {
            AppNavigator.openModifyGuiderInfo(activity);
            return;
        }

        if (selectedItem != null) {

            String title = selectedItem.getDynamicTitle();
            final ShareContent shareContent = new ShareContent();
            shareContent.setShareType(2560);
            // The signature is written onto the bean before sharing, so the share flow sees the
            // current value.
            selectedItem.setGuiderSignature(guiderSignature);

            String guiderName = AppConfig.getGuiderAlias(activity);
            // If the guider has no alias, the literal "导购" is used in the share text.
            if (StringUtils.isEmpty(guiderName)) {
                guiderName = "导购";
            }
            shareContent.setTitle(title);
            shareContent.setText("快来看看" + guiderName + "的推荐吧~");
            // Uses the first picture's URL, or an empty string when the list is null or empty.
            shareContent.setImageUrl(selectedItem.getPicUrlList() != null && selectedItem.getPicUrlList().size() >= 1 ? selectedItem.getPicUrlList().get(0).getUrl() : "");
            // The web fallback link carries the theme id and the current guider id. completeUrl
            // then adds the remaining parameters.
            String url = AppConfig.getH5Url() + "/dynamicDetail?id=" + selectedItem.getThemeId() + "&guideId=" + AppConfig.guider.getGuiderId();
            url = UrlParamBuilder.completeUrl(url, false);

            shareContent.setTargetUrl(url);
            shareContent.setMiniProgramEnabled(true);
            shareContent.setQrCodeUrl(config.getWxMiniAppQrCodePicUrl());
            MiniProgramShareParams miniProgramParams = new MiniProgramShareParams();
            miniProgramParams.setUserName(config.getWxMiniProgramUserName());
            miniProgramParams.setQrCode(config.getWxMiniProgramQrCode());
            miniProgramParams.setShopCodeUrl(config.getShopCodeUrl());
            shareContent.setMiniProgramParams(miniProgramParams);

            // Chooses platform code 3 when the config has no QR picture URL, and code 17
            // otherwise.
            Platform[] platforms = StringUtils.isEmpty(config.getWxMiniAppQrCodePicUrl())
                    ? SharePlatforms.getPlatformsByCodeDefault(3)
                    : SharePlatforms.getPlatformsByCodeDefault(17);

            // Only supportType 8 is handled here: it opens a PosterDialog built from the same
            // shareContent. Other types do nothing in this listener.
            ShareHelper.sharePlatforms(activity, shareContent, platforms, null, new ShareListener() {
                @Override
                public void onItemClick(int supportType, Platform platform) {
                    switch (supportType) {
                        case 8:
                            PosterDialog dialog = new PosterDialog(activity);
                            dialog.checkPermissionAndShow(shareContent, PosterDialog.TYPE_DYNAMIC);
                            break;
                    }
                }
            });

        } else {
            if (!NetworkUtils.isConnected(activity))
                ToastUtils.showNetworkError(activity);
        }
    }

    /**
     * Captures the bean in topItem so the reply updates the post that was chosen, even if
     * selectedItem changes before the response arrives. The local isTop changes only on success,
     * and refreshAll then redraws the badge. Non-success responses leave the bean untouched.
     */
    private void updateTopStatus(final int isTop) {
        int guiderId = AppConfig.guider.getGuiderId();
        if (selectedItem == null) {
            return;
        }
        final GuiderTalkingDynamicBean.DynamicInfoBean topItem = selectedItem;
        ShopSupportApi.getInstance().updateDynamicTop(guiderId, selectedItem.getThemeId(), isTop, "2", new ApiCallback(activity) {
            @Override
            public void onResult(JsonResponse response) throws Exception {
                if (response.isSuccess()) {
                    topItem.setIsTop(String.valueOf(isTop));
                    adapter.refreshAll();
                    if (isTop == 1) {
                        ToastUtils.show(activity, "置顶成功！");
                    } else {
                        ToastUtils.show(activity, "取消成功！");
                    }

                }
            }

            @Override
            public void onError(int i) {

            }
        });
    }

    /**
     * Removes the row by the position that bindItem last recorded on the bean. The list is changed
     * only after the server reports success.
     */
    public void deleteDynamic(final GuiderTalkingDynamicBean.DynamicInfoBean dynamicBean) {
        final GuiderTalkingDynamicBean.DynamicInfoBean dynamic = dynamicBean;
        if (dynamic == null) {
            return;
        }
        ShopSupportApi.getInstance().deleteGuiderDynamic("" + dynamic.getThemeId(), "2", (RequestCallback) new ApiCallback(activity) {
            @Override
            public void onResult(JsonResponse response) throws Exception {
                if (response.isSuccess()) {
                    ToastUtils.show(activity, "删除成功！");
                    adapter.removeItem(dynamicBean.getPosition());
                } else {
                    ToastUtils.show(activity, "操作失败！");
                }
            }

            @Override
            public void onError(int i) {

            }
        });

    }

    /**
     * An empty id returns without a request. The response data is parsed into the config bean and
     * passed on, and shareMiniApp handles a null result.
     */
    private void loadMiniAppConfig(final String dynamicId) {
        if (StringUtils.isEmpty(dynamicId)) {
            return;
        }
        ShopSupportApi.getInstance().getDyanmicWechatMiniAppConfigInfo(dynamicId, "2", new ApiCallback(activity, true) {
            @Override
            public void onResult(JsonResponse response) throws Exception {
                DynamicWechatMiniAppConfigBean dynamicWechatMiniAppConfigBean
                        = JsonUtils.getInstance().fromJson(response.getData(), DynamicWechatMiniAppConfigBean.class);
                shareMiniApp(dynamicWechatMiniAppConfigBean);
            }

            @Override
            public void onError(int i) {
            }
        });
    }

    /**
     * Owns the post list. Every mutation ends in refreshAll, so both the inner adapter and the
     * wrapper are notified.
     */
    class DynamicAdapter extends RecyclerView.Adapter<DynamicViewHolder> {

        private List<GuiderTalkingDynamicBean.DynamicInfoBean> dataList = new ArrayList<>();

        public DynamicAdapter() {
        }

        public void addData(List<GuiderTalkingDynamicBean.DynamicInfoBean> data) {
            if (data != null) {
                dataList.addAll(data);
            }
            refreshAll();
        }

        public void clearData() {
            if (dataList != null) {
                dataList.clear();
            }
            refreshAll();
        }

        /**
         * A position past the end is ignored. When the list becomes empty, the footer is
         * recomputed so the empty state appears. A non-empty list keeps its current footer.
         */
        public void removeItem(int position) {
            if (dataList.size() > position) {
                dataList.remove(position);
            }
            if (dataList.size() == 0) {
                updateFooterVisibility();
            }
            refreshAll();
        }

        /**
         * The RecyclerView is attached to the wrapper, so it must be notified as well.
         * headerAdapter must already exist, which setupRecyclerView ensures.
         */
        public void refreshAll() {
            notifyDataSetChanged();
            headerAdapter.notifyDataSetChanged();
        }

        @Override
        public DynamicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_daren_dynamic_new, null);
            return new DynamicViewHolder(convertView);
        }

        @Override
        public void onBindViewHolder(DynamicViewHolder holder, int position) {
            bindItem(holder, position);
        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }

        /**
         * Records the bind position on the bean, so that deleteDynamic can later remove that
         * index.
         */
        private void bindItem(DynamicViewHolder holder, int position) {
            GuiderTalkingDynamicBean.DynamicInfoBean item = dataList.get(position);
            if (item == null) {
                return;
            }
            item.setPosition(position);
            // The avatar and nickname come from the logged-in guider, not from the item, so every
            // row shows the same author.
            if (StringUtils.isEmpty(AppConfig.getGuider().getGuiderLogo())) {
                holder.avatarImage.setImageResource(R.drawable.img_default_guider);
            } else {
                ImageLoader2.getInstance().displayAvatar(AppConfig.getGuider().getGuiderLogo(), R.drawable.img_default_guider, holder.avatarImage);
            }
            String guiderNick = AppConfig.getGuider().getGuiderNick();
            // Falls back to the real name when the nickname is empty.
            if (StringUtils.isEmpty(guiderNick))
                guiderNick = AppConfig.getGuider().getGuiderRealName();
            StringUtils.setText(holder.nickText, guiderNick);

            holder.viewCountText.setText("" + item.getViewCount());
            String title = item.getDynamicTitle();
            // Titles of 65 characters or more are cut to 65 and given "...". For example, a
            // 70-character title becomes 65 characters plus "...", and a title of exactly 65 also
            // gets "...".
            if (title.length() >= 65) {
                title = title.substring(0, 65) + "...";
            }
            holder.titleText.setText(title);

            if (NumberUtils.toInt(item.getIsTop()) == 1) {
                holder.topBadge.setVisibility(View.VISIBLE);
            } else {
                holder.topBadge.setVisibility(View.GONE);
            }

            // The grid adapter is created once per holder and then reused with new items on each
            // bind.
            if (holder.multiPicGrid.getAdapter() == null) {
                PicUrlAdapter picAdapter = new PicUrlAdapter(activity);
                holder.multiPicGrid.setAdapter(picAdapter);
            }
            ViewGroup.LayoutParams picLayoutParams = holder.multiPicGrid.getLayoutParams();
            // A single picture is shown alone, loaded at screen width, and the grid is hidden.
            // Every other count goes to the grid.
            if (item.getPicUrlList() != null && item.getPicUrlList().size() == 1) {
                holder.singlePicImage.setVisibility(View.VISIBLE);
                holder.multiPicGrid.setVisibility(View.GONE);

                GuiderTalkingDynamicBean.PicUrlList picUrlList = item.getPicUrlList().get(0);
                holder.singlePicImage.setTag(R.id.tag_position, picUrlList);
                int width = DisplayUtils.getScreenWidth((Context) activity);

                ImageLoader2.getInstance().displayImage(ImageUrlHelper.getSizedUrl(activity, picUrlList.getUrl(), width), R.drawable.list_loading_goods2, holder.singlePicImage);
            } else {
                holder.singlePicImage.setVisibility(View.GONE);
                holder.multiPicGrid.setVisibility(View.VISIBLE);
                List<GuiderTalkingDynamicBean.PicUrlList> picList = item.getPicUrlList();
                // With exactly five pictures, the first two go into picRow at size 400 and the
                // grid keeps the other three.
                if (item.getPicUrlList() != null && item.getPicUrlList().size() == 5) {
                    picList = new ArrayList<>(item.getPicUrlList());
                    holder.picRow.setVisibility(View.VISIBLE);
                    ImageLoader2.getInstance().displayImage(ImageUrlHelper.getSizedUrl(activity, picList.get(0).getUrl(), 400), R.drawable.list_loading_goods2, holder.pic1Image);
                    ImageLoader2.getInstance().displayImage(ImageUrlHelper.getSizedUrl(activity, picList.get(1).getUrl(), 400), R.drawable.list_loading_goods2, holder.pic2Image);
                    // the first two pictures are shown above the grid, the grid keeps the other three
                    picList.remove(0);
                    // The removals work on a copy, so the bean keeps all five pictures and a
                    // rebind of the same bean shows the top row again.
                    picList.remove(0);
                    // Width of the three-column grid is screen width minus 44dp plus 20dp. For
                    // example, on a 1080px screen at density 3: 1080 - 132 + 60 = 1008px.
                    picLayoutParams.width = DisplayUtils.getScreenWidth((Context) activity) - DisplayUtils.dpToPx(activity, 44) + DisplayUtils.dipToPx(activity, 20.0F);
                    holder.multiPicGrid.setNumColumns(3);
                } else if (item.getPicUrlList() != null && item.getPicUrlList().size() == 2) {
                    holder.picRow.setVisibility(View.GONE);
                    picLayoutParams.width = DisplayUtils.getScreenWidth((Context) activity);
                    holder.multiPicGrid.setNumColumns(2);
                } else if (item.getPicUrlList() != null && item.getPicUrlList().size() == 4) {
                    holder.picRow.setVisibility(View.GONE);
                    // Four pictures use two columns. The width is two thirds of (screen minus
                    // 44dp) plus 130dp. For example, at 1080px and density 3: 948 * 2 / 3 = 632,
                    // plus 390 gives 1022px.
                    picLayoutParams.width = ((DisplayUtils.getScreenWidth((Context) activity) - DisplayUtils.dpToPx(activity, 44)) * 2 / 3) + DisplayUtils.dipToPx(activity, 130.0F);
                    holder.multiPicGrid.setNumColumns(2);
                } else {
                    holder.picRow.setVisibility(View.GONE);
                    holder.multiPicGrid.setNumColumns(3);
                    picLayoutParams.width = DisplayUtils.getScreenWidth((Context) activity) - DisplayUtils.dpToPx(activity, 44) + DisplayUtils.dipToPx(activity, 20.0F);
                }
                // The grid is made non-clickable and unfocusable, so it does not handle taps
                // itself.
                holder.multiPicGrid.setEnabled(false);
                holder.multiPicGrid.setFocusable(false);
                holder.multiPicGrid.setPressed(false);
                holder.multiPicGrid.setClickable(false);
                holder.multiPicGrid.setLayoutParams(picLayoutParams);

                // The cast holds because the grid's adapter is always a PicUrlAdapter, set when
                // the holder is first bound.
                PicUrlAdapter picAdapter = (PicUrlAdapter) holder.multiPicGrid.getAdapter();
                picAdapter.setItems(picList);
            }
            // Keeps the first ten characters of the created string. When the string is empty, the
            // date view keeps its previous text.
            if (!StringUtils.isEmpty(item.getCreated()))
                holder.createdText.setText(item.getCreated().substring(0, 10));
            // Every tappable view gets the bean and the shared listener. The listener's switch
            // decides what to do by view id.
            holder.commentText.setTag(R.id.tag_position, item);
            holder.commentText.setOnClickListener(itemClickListener);
            // Zero comments show the label "评论" instead of "0".
            if (item.getCommentTotal() == 0) {
                holder.commentText.setText("评论");
            } else {
                holder.commentText.setText("" + item.getCommentTotal());
            }
            holder.praiseText.setText("" + item.getPraiseNum());
            holder.praiseText.setTag(R.id.tag_position, item);
            holder.praiseText.setOnClickListener(itemClickListener);
            holder.commentIcon.setTag(R.id.tag_position, item);
            holder.commentIcon.setOnClickListener(itemClickListener);
            holder.shareImage.setTag(R.id.tag_position, item);
            holder.shareImage.setOnClickListener(itemClickListener);
            holder.contentLayout.setTag(R.id.tag_position, item);
            holder.contentLayout.setOnClickListener(itemClickListener);

        }
    }

    /**
     * Holds the row views that bindItem fills on each bind.
     */
    class DynamicViewHolder extends RecyclerView.ViewHolder {
        private TextView viewCountText;

        private TextView topBadge;

        private ImageView shareImage;

        private TextView titleText;

        private ImageView singlePicImage;

        private ExactlyGridView multiPicGrid;

        private TextView createdText;

        private ImageView commentIcon;

        private TextView commentText;
        private TextView praiseText;

        private LinearLayout contentLayout;

        private View picRow;

        private ImageView pic1Image;

        private ImageView pic2Image;

        private ImageView avatarImage;

        private TextView nickText;

        public DynamicViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Feeds the picture grid. Each cell loads its image at size 300.
     */
    class PicUrlAdapter extends ItemListAdapter<GuiderTalkingDynamicBean.PicUrlList> {

        public PicUrlAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, View lyView, ViewGroup parent) {
            GuiderTalkingDynamicBean.PicUrlList item = (GuiderTalkingDynamicBean.PicUrlList) getItem(position);
            // Reuses the recycled cell view when one is given, and inflates a new one only when it
            // is null.
            if (lyView == null) {
                lyView = LayoutInflater.from(getContext()).inflate(R.layout.item_daren_dynamic_pic, null);
            }
            ImageView pic = (ImageView) ViewFinder.find(lyView, R.id.iv_pic);
            ViewGroup.LayoutParams picLayoutParams = pic.getLayoutParams();
            // With more than one item, each cell's height is (screen minus 44dp) / 3, for example
            // 948 / 3 = 316px at 1080px and density 3. A single item gets a square of half the
            // screen width, 540 by 540.
            if (getCount() != 1) {
                picLayoutParams.height = (DisplayUtils.getScreenWidth(getContext()) - DisplayUtils.dpToPx(getContext(), 44)) / 3;
            } else {
                picLayoutParams.width = DisplayUtils.getScreenWidth(getContext()) / 2;
                picLayoutParams.height = DisplayUtils.getScreenWidth(getContext()) / 2;
            }

            pic.setLayoutParams(picLayoutParams);
            ImageLoader2.getInstance().displayImage(ImageUrlHelper.getSizedUrl(activity, item.getUrl(), 300), R.drawable.list_loading_goods2, pic);

            return lyView;
        }


    }

}
