/*
 * Drives product sharing. shareGoods stores the context and product in static fields and sends a
 * guider whose profile is incomplete to the edit screen; otherwise it asks the server for the
 * item's share details. The callback hands the parsed details, or an empty bean after a server
 * error, to shareGoodsPoster. shareGoodsPoster builds the poster share info from the stored
 * product and the guider profile and opens the share panel through sharePlatforms. sharePlatforms
 * rewrites the target URL, adds the logo settings and installs the SMS and copy-link handlers
 * before calling the share manager.
 */
package app.valrelin.helper;

import android.content.Context;

import app.valrelin.api.ShopSupportApi;
import app.valrelin.core.AppConfig;
import app.valrelin.model.javabean.customized.HomeGoodsModulesBean;
import app.valrelin.model.javabean.store.GuiderItemBean;
import app.valrelin.model.urlparam.UrlParamBuilder;
import app.valrelin.nav.AppNavigator;
import app.valrelin.nav.AppPreferences;
import app.valrelin.nav.SharePlatforms;
import app.valrelin.share.ShareCollectionManager;
import app.valrelin.view.poster.PosterDialog;

import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;

import java.util.List;
import java.util.Map;

import moncity.umengcenter.share.Platform;
import moncity.umengcenter.share.PosterShareInfo;
import moncity.umengcenter.share.ShareListener;
import moncity.umengcenter.share.ShareManager;
import moncity.umengcenter.share.callback.ShareCallback;
import moncity.umengcenter.share.model.MiniProgramShareParams;
import moncity.umengcenter.share.platform.PlatformHandler;
import moncity.umengcenter.share.model.SharePictures;

/**
 * 主要用来处理用户点击商品分享或者其他分享的
 * **/
public class ShareHelper {

    /**
     * Set by shareGoods and read later, after the network round trip, by shareGoodsPoster and its
     * click listener; the values from the latest shareGoods call are the ones used.
     */
    private static Context context;
    private static HomeGoodsModulesBean.ModularData modularData;


    public static void shareGoods(Context context,HomeGoodsModulesBean.ModularData modularData){
           ShareHelper.context = context;
           ShareHelper.modularData = modularData;
           //首先判断用户信息

          if(AppConfig.isGuiderProfileIncomplete()){
              AppNavigator.openModifyGuiderInfo(ShareHelper.context);
          }else{
              // The 4 is the item type passed to getGuiderItemDetail. The share panel opens from
              // that request's callback, not here.
              fetchGuiderItem(context, modularData.getLocalItemId(), 4);
          }

    }

    public static void shareGoodsPoster(GuiderItemBean guiderItemBean){
        // Returns quietly when shareGoods has not stored a product yet.
        if(modularData == null){
            return;
        }
        String shareContent = modularData.getPicUrl();
        final PosterShareInfo shareInfo = new PosterShareInfo();
        shareInfo.setTitle(modularData.getTitle()); // 标题
        shareInfo.setSubtitle(AppConfig.guider.getBusinessName()); // 副标题
        shareInfo.setImageUrl(shareContent); // 图片地址
        // The detail link carries the item id and the guider and store ids from AppConfig.guider.
        // It is then passed through UrlParamBuilder.completeUrl with false before being set as the
        // target.
        String targetUrl = AppConfig.getH5Url() + "/businessItemDetail?businessItemId=" + modularData.getLocalItemId()
                + "&guideId=" + AppConfig.guider.getGuiderId() + "&storeId=" + AppConfig.guider.getStoreId();
        targetUrl = UrlParamBuilder.completeUrl(targetUrl, false);
        shareInfo.setTargetUrl(targetUrl); // 目标地址
        List<String> picUrlList = modularData.getItemPicUrlList();

        SharePictures sharePictures = new SharePictures();
        // A null picture list leaves picUrls unset. Otherwise toArray fills the pre-sized array in
        // place.
        if (picUrlList != null) {
            sharePictures.picUrls = new String[picUrlList.size()];
            picUrlList.toArray(sharePictures.picUrls);
        }
        sharePictures.title = modularData.getTitle();
        shareInfo.setSharePictures(sharePictures); // 分享的图片
        shareInfo.setItemId(modularData.getLocalItemId());
        shareInfo.setShareTypeName("商品海报");
        shareInfo.setShareType(4);

        // On the error path the bean is empty but not null, so mini-program params are still
        // attached, holding whatever the empty bean's getters return.
        if(guiderItemBean != null){
            MiniProgramShareParams miniProgramShareParams = new MiniProgramShareParams();
            miniProgramShareParams.setShareCodeUrl(guiderItemBean.getShareCodeUrl());
            miniProgramShareParams.setUserName(guiderItemBean.getWxMiniProgramUserName());
            miniProgramShareParams.setQrCode(guiderItemBean.getWxMiniProgramQrCode());
            shareInfo.setMiniProgramParams(miniProgramShareParams);
        }

        // Starts empty and is replaced only by a non-empty user name, so getPlatformsByCode never
        // receives null here.
        String wxMiniProgramUserName = "";
        if (guiderItemBean != null) {
            if (StringUtils.isNotEmpty(guiderItemBean.getWxMiniProgramUserName())) {
                wxMiniProgramUserName = guiderItemBean.getWxMiniProgramUserName();
            }
        }

        Platform[] platforms = SharePlatforms.getPlatformsByCode(9, wxMiniProgramUserName);
        sharePlatforms(ShareHelper.context, shareInfo, platforms, null, new ShareListener() {
            @Override
            public void onItemClick(int position, Platform item) {
                // Position 8 opens the poster dialog after its permission check, and position 3
                // shows a copied-link toast. Other positions get nothing extra from this listener.
                if (position == 8) {
                    PosterDialog posterDialog = new PosterDialog(ShareHelper.context);
                    posterDialog.checkPermissionAndShow(shareInfo, PosterDialog.TYPE_GOODS);
                } else if (position == 3) {
                    ToastUtils.show(ShareHelper.context, "链接已复制");

                }
            }
        });
    }


    public static void sharePlatforms(Context context, PosterShareInfo info, Platform[] platforms,
                                      ShareCallback callback, ShareListener listener) {
        String shareUrl = info.getTargetUrl();
        if (!StringUtils.isEmpty(shareUrl)) {
            // Shop-home links get "&sharePlatform=1" appended, but only if it is not already
            // present, so repeated calls do not stack it.
            if (shareUrl.contains("dgShopHomeCustom?") && !shareUrl.contains("&sharePlatform=1")) {
                shareUrl = shareUrl + "&sharePlatform=1";
            }
            // Only one form of the app flag is stripped per call. "...?id=5&app=1" becomes
            // "...?id=5", and "...?app=1&id=5" becomes "...?id=5".
            if (shareUrl.contains("&app=1")) {
                shareUrl = shareUrl.replace("&app=1", "");
            } else if (shareUrl.contains("app=1&")) {
                shareUrl = shareUrl.replace("app=1&", "");
            }
            info.setTargetUrl(shareUrl);
        }

        // Logo visibility comes from a stored preference, and the logo URL comes from the guider's
        // business profile.
        info.setShowLogo(AppPreferences.isShowLogoInPoster());
        info.setLogoUrl(AppConfig.guider.getBusinessLogo());

        // The SMS and copy-link entries are replaced with this app's ShareSms and ShareCopyLink.
        // This happens only for platforms already present in the map the manager returns, and
        // again on every call.
        Map<Platform, PlatformHandler> shareServices = ShareManager.getInstance().getPlatformHandlers();
        if (shareServices.containsKey(Platform.SMS)) {
            shareServices.put(Platform.SMS, new ShareSms());
        }
        if (shareServices.containsKey(Platform.COPY_URL)) {
            shareServices.put(Platform.COPY_URL, new ShareCopyLink());
        }
        // 收藏url
        ShareCollectionManager.getInstance().collectFromUrl(context, info.getTargetUrl());
        // Both the collection call above and this share receive the rewritten target URL, not the
        // one the caller set.
        ShareManager.getInstance().share(context, info, platforms, callback, listener);
    }


    /**
     * 获取商品信息后分享海报
     * @param context
     * @param itemId
     * @param itemType
     */
    public static void fetchGuiderItem(final Context context, String itemId, int itemType) {
        // onResult parses the data into a GuiderItemBean only when the response has non-empty
        // data. A response without data ends the flow with no share panel.
        ShopSupportApi.getInstance().getGuiderItemDetail(itemId, itemType, new ApiCallback(context, false, false) {
            @Override
            public void onResult(JsonResponse jsonResponse) throws Exception {
                if (jsonResponse != null && !StringUtils.isEmpty(jsonResponse.getData())) {
                    shareGoodsPoster(JsonUtils.getInstance().fromJson(jsonResponse.getData(), GuiderItemBean.class));

                }
            }


            @Override
            public void onError(JsonResponse jsonResponse) {
                super.onError(jsonResponse);
                // A server error still opens the share panel, with an empty bean, so the poster
                // goes out without the details the request would have supplied.
                shareGoodsPoster(new GuiderItemBean());
            }

            @Override
            public void onError(int i) {

            }
        });
    }
}
