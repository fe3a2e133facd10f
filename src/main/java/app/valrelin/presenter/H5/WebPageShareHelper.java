/*
 * Gathers share data for a web page into one PosterShareInfo and shows share panels for it.
 * prepareShare records the page URL and asks the WebSourceJsHandler for title, text, pictures,
 * commission, created time and invite reward, and the setters store such values, each ignoring
 * empty input. shareWebPage completes the data through ShareContentHelper and chooses a panel by
 * page type. shareMiniProgram instead resolves an item id, fetches the item from ShopSupportApi
 * and builds a mini-program share in the request callback. The share object is a single field kept
 * across calls, so values from an earlier page stay until they are overwritten.
 */
package app.valrelin.presenter.H5;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;

import app.valrelin.api.ShopSupportApi;
import app.valrelin.core.AppConfig;
import app.valrelin.helper.ShareHelper;
import app.valrelin.model.javabean.H5.WebPageBean;
import app.valrelin.model.javabean.guider.SvipCardShareBean;
import app.valrelin.model.javabean.store.GuiderItemBean;
import app.valrelin.model.urlparam.ShareContentHelper;
import app.valrelin.model.urlparam.UrlParamBuilder;
import app.valrelin.nav.AppNavigator;
import app.valrelin.nav.SharePlatforms;
import app.valrelin.presenter.GuiderDisplayHelper;
import app.valrelin.view.poster.PosterDialog;

import com.sylarix.androidframe.common.util.ArrayUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.androidframe.widget.loading.LoadingDialog;
import com.sylarix.androidframe.widget.loading.LoadingView;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;

import moncity.umengcenter.share.Platform;
import moncity.umengcenter.share.PosterShareInfo;
import moncity.umengcenter.share.ShareListener;
import moncity.umengcenter.share.model.MiniProgramShareParams;
import moncity.umengcenter.share.model.SharePictures;
import moncity.umengcenter.share.dialog.ShareDialog;
import moncity.umengcenter.share.ui.ShareOptions;

public class WebPageShareHelper {
    /**
     * Shared by every share path except the SVIP card, which builds its own; it is created once
     * and changed in place, never replaced.
     */
    private PosterShareInfo shareContent = new PosterShareInfo();
    /**
     * Set by shareMiniProgram and read later by shareGuiderItem when the item request returns.
     */
    private WebPageBean webPageBean;
    /**
     * Asked for share values in prepareShare.
     */
    private WebSourceJsHandler jsHandler;

    public WebPageShareHelper(@NonNull WebSourceJsHandler src) {
        jsHandler = src;
    }

    public void prepareShare(WebPageBean webPageBean) {
        // A page not marked for sharing makes no requests and leaves shareContent unchanged,
        // including its share URL.
        if (webPageBean.isSharePage()) {
            shareContent.setShareUrl(webPageBean.getWebPageUrl());
            jsHandler.getShareTitle();
            jsHandler.getShareContent();
            jsHandler.getSharePicUrl();
            jsHandler.getShareMultiPictures();
            jsHandler.getShareCommission();
            jsHandler.getArticleCreatedTime();
            jsHandler.getInviteReward();
        }
    }

    public void setShareTitle(String title) {
        // Empty input is ignored so an earlier title stays; every setter below follows the same
        // rule.
        if (!StringUtils.isEmpty(title)) {
            shareContent.setTitle(title);
        }
    }

    public void setShareSubTitle(String subTitle) {
        if (!StringUtils.isEmpty(subTitle)) {
            shareContent.setContent(subTitle);
        }
    }

    public void setSharePicUrl(String picUrl) {
        if (!StringUtils.isEmpty(picUrl)) {
            shareContent.setImageUrl(picUrl);
        }
    }

    public void setSharePictures(String picUrlList) {
        if (!StringUtils.isEmpty(picUrlList)) {
            // Comma-separated URLs, e.g. "a.jpg,b.jpg" gives two images; the picture text copies
            // the content set so far, so a subtitle set afterwards is not copied into it.
            String[] imageUrls = picUrlList.split(",");
            // split drops trailing empty strings, so input like "," or ",," yields an empty array
            // and no pictures are set.
            if (!ArrayUtils.isEmpty(imageUrls)) {
                SharePictures pictures = new SharePictures();
                pictures.content = shareContent.getContent();
                pictures.imageUrls = imageUrls;
                shareContent.setPictures(pictures);
            }
        }
    }

    public void setShareCommission(String commission) {
        if (!StringUtils.isEmpty(commission)) {
            shareContent.setCommission(commission);
        }
    }

    public void setInviteReward(String inviteReward) {
        if (!StringUtils.isEmpty(inviteReward)) {
            shareContent.setInviteReward(inviteReward);
        }
    }

    public void setPosterUrl(String couponUrl) {
        if (!StringUtils.isEmpty(couponUrl)) {
            shareContent.setPosterUrl(couponUrl);
        }
    }

    public void setShareTag(String shareTag) {
        if (!StringUtils.isEmpty(shareTag)) {
            shareContent.setShareTag(shareTag);
        }
    }

    public void setQrCode(String url) {
        if (!StringUtils.isEmpty(url)) {
            shareContent.setQrCode(url);
        }
    }

    public void shareWebPage(WebPageBean webPageBean, final Activity activity) {
        // An incomplete guider profile opens the profile editor instead, and nothing is shared.
        if (AppConfig.isGuiderProfileIncomplete()) {
            AppNavigator.openModifyGuiderInfo(activity);
            return;
        }

        ShareContentHelper shareContentHelper = new ShareContentHelper();
        // Completes shareContent from the bean before any panel reads it.
        shareContentHelper.fillShareContent(shareContent, webPageBean);

        // Article pages use the default platform set for code 7, invite-member pages switch to the
        // SVIP card flow, and every other type gets the platforms ShareContentHelper picks for the
        // bean.
        if (webPageBean.getWebPageType() == WebPageBean.WEB_ARTICLE_PAGE) {
            showSharePanel(activity, SharePlatforms.getPlatformsByCodeDefault(7));
        } else if (webPageBean.getWebPageType() == WebPageBean.WEB_INVITE_MEMBER) {
            shareSvipCard(activity);
        } else {
            showSharePanel(activity, shareContentHelper.getSharePlatforms(webPageBean));
        }
    }

    private void showSharePanel(final Activity activity, Platform[] platforms) {
        ShareHelper.sharePlatforms(activity, shareContent, platforms, null, new ShareListener() {
            @Override
            public void onItemClick(int code, Platform platform) {
                // Code 3 shows a link-copied toast and code 8 opens the poster dialog as an
                // article poster; other codes get no extra handling here.
                if (code == 3) {
                    ToastUtils.show(activity, "链接已复制");
                } else if (code == 8) {
                    PosterDialog posterDialog = new PosterDialog(activity);
                    posterDialog.checkPermissionAndShow(shareContent, PosterDialog.TYPE_ARTICLE);
                }
            }
        });
    }

    /**
     * Shows a loading dialog while the SVIP mini-app share info is fetched; both callbacks dismiss
     * it before anything else happens.
     */
    public void shareSvipCard(final Activity activity) {
        final LoadingView loading = new LoadingDialog(activity);
        loading.show();
        ShopSupportApi.getInstance().getGuiderSVIPMiniAppShareInfo(new ApiCallback(activity) {
            @Override
            public void onResult(JsonResponse jsonResponse) throws Exception {
                loading.dismiss();

                // The result JSON is parsed into SvipCardShareBean; a null bean makes
                // shareSvipCardPanel return without showing a panel.
                SvipCardShareBean svipCardShareBean = JsonUtils.getInstance().fromJson(jsonResponse.getResult(), SvipCardShareBean.class);
                shareSvipCardPanel(activity, svipCardShareBean);
            }

            @Override
            public void onError(int status) {
                loading.dismiss();
            }
        });
    }


    private void shareSvipCardPanel(final Activity activity, SvipCardShareBean svipCardShareBean) {
        if (svipCardShareBean == null) {
            return;
        }

        // A separate PosterShareInfo is built so the card share leaves shareContent alone;
        // shareContent is read only for the invite reward.
        final PosterShareInfo shareInfo = new PosterShareInfo();
        // Each text falls back to a default when the server value is empty; an empty title becomes
        // the guider display name, an invite phrase and the VIP label.
        shareInfo.setTitle(StringUtils.isEmpty(svipCardShareBean.getShareTitle())
                ? GuiderDisplayHelper.getGuiderDisplayName() + "邀请您加入" + AppConfig.getVipLabel()
                : svipCardShareBean.getShareTitle());
        shareInfo.setContent(StringUtils.isEmpty(svipCardShareBean.getShareSubTitle())
                ? "现在开卡即可享受" + AppConfig.getVipLabel() + "权益"
                : svipCardShareBean.getShareSubTitle());
        shareInfo.setImageUrl(StringUtils.isEmpty(svipCardShareBean.getSharePicUrl()) ? AppConfig.guider.getBusinessLogo() : svipCardShareBean.getSharePicUrl());
        // Share URL is the H5 base, then "/home?tmallShopId=<business id>&fromType=5", then the
        // extra params; with business id 42 the middle part is "/home?tmallShopId=42&fromType=5".
        shareInfo.setShareUrl(new StringBuffer(AppConfig.getH5Url()).append(String.format("/home?tmallShopId=%s&fromType=5", StringUtils.valueOf(AppConfig.guider.getBusinessId()))).append(UrlParamBuilder.buildParamsNoApp()).toString());
        shareInfo.setPosterPicUrl(svipCardShareBean.getPosterPicUrl());

        shareInfo.setGuiderLogo(svipCardShareBean.getGuiderLogo());
        shareInfo.setGuiderName(svipCardShareBean.getGuiderName());
        shareInfo.setShopLogo(svipCardShareBean.getTmallShopLogo());
        shareInfo.setShopName(svipCardShareBean.getTmallShopIdName());
        MiniProgramShareParams miniProgram = new MiniProgramShareParams();
        miniProgram.setCodeUrl(svipCardShareBean.getWxChoiceShopCodeUrl());
        miniProgram.setUserName(svipCardShareBean.getWxChoiceProgramUserName());
        miniProgram.setQrCodeUrl(svipCardShareBean.getWxChoiceAppQrCodePicUrl());
        shareInfo.setMiniProgram(miniProgram);
        ShareDialog panel = new ShareDialog(activity);
        panel.setStyle(ShareDialog.STYLE_REWARD);
        // Without an invite reward the title is empty and a generic subtitle is used; with reward
        // "10" both the title and subtitle quote 10 and the panel amount shows 10.
        panel.setTitle(StringUtils.isEmpty(shareContent.getInviteReward()) ? "" : String.format("马上邀请，赚%s元", shareContent.getInviteReward()));
        panel.setSubtitle(StringUtils.isEmpty(shareContent.getInviteReward()) ? "邀请顾客开卡促进顾客长期消费，可获得更多佣金" : String.format("每成功邀请一位顾客开卡，即可获得%s元现金奖励哦~", shareContent.getInviteReward()));
        panel.setAmount(shareContent.getInviteReward());
        // Platforms are picked from the mini-program user name and QR code URL returned by the
        // server.
        ShareHelper.sharePlatforms(activity, shareInfo,
                SharePlatforms.getPlatformsByKeys(svipCardShareBean.getWxChoiceProgramUserName(), svipCardShareBean.getWxChoiceAppQrCodePicUrl()),
                panel,
                new ShareListener() {
                    @Override
                    public void onItemClick(int code, Platform platform) {
                        // Only code 8 has extra handling here, opening a poster from the card
                        // share info with the SVIP card type.
                        if (code == 8) {
                            PosterDialog posterDialog = new PosterDialog(activity);
                            posterDialog.checkPermissionAndShow(shareInfo, PosterDialog.TYPE_SVIP_CARD);
                        }
                    }
                });
    }

    /**
     * 跟分享普通H5页面不同
     *
     * @param webPageBean
     */
    public void shareMiniProgram(WebPageBean webPageBean, final Activity activity) {
        // Same profile check as shareWebPage: an incomplete profile opens the editor and stops the
        // share.
        if (AppConfig.isGuiderProfileIncomplete()) {
            AppNavigator.openModifyGuiderInfo(activity);
            return;
        }
        // Kept in a field because shareGuiderItem runs later, from the request callback, and needs
        // the same bean.
        this.webPageBean = webPageBean;
        //1、取商品id，优先从分享链接中解析
        String goodsId = webPageBean.getId();
        // When the share URL holds businessItemId, it overrides the bean id. If the parameter is
        // absent, the bean id is kept.
        try {
            // Reads the share URL recorded by prepareShare; any exception while parsing is caught
            // and printed, leaving the bean id in place.
            Uri uri = Uri.parse(shareContent.getShareUrl());

            String urlItemId = uri.getQueryParameter("businessItemId");
            if (!StringUtils.isEmpty(urlItemId)) {
                goodsId = urlItemId;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        //2、从商品id，获取这个商品的一些必要参数
        fetchGuiderItem(activity, goodsId, this.webPageBean.getMiniAppType());
    }

    /**
     * Builds and shows the goods share panel after the item request; result may be null or an
     * empty bean, and each use below either checks for null or only fills a gap.
     */
    private void shareGuiderItem(final Context context, GuiderItemBean result) {
        ShareContentHelper shareContentHelper = new ShareContentHelper();
        shareContentHelper.fillShareContent(shareContent, webPageBean);

        // The item title is used only when no title was set before, from the page or by the
        // helper.
        if (StringUtils.isEmpty(shareContent.getTitle()) && result != null) {
            shareContent.setTitle(result.getTitle());
        }

        // The guider display name stands in when no subtitle text is present.
        if (StringUtils.isEmpty(shareContent.getContent())) {
            shareContent.setContent(AppConfig.getGuiderDisplayName());
        }
        //取商品id，优先从分享链接中解析
        String goodsId = webPageBean.getId();
        // Repeats the id lookup from shareMiniProgram so the shared item id matches the one that
        // was fetched.
        try {
            Uri uri = Uri.parse(shareContent.getShareUrl());
            String urlItemId = uri.getQueryParameter("businessItemId");
            if (!StringUtils.isEmpty(urlItemId)) {
                goodsId = urlItemId;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        shareContent.setItemId(goodsId);
        shareContent.setLabel("商品海报");
        shareContent.setMiniAppType(webPageBean.getMiniAppType());

        final ShareDialog dialog = new ShareDialog(context, new ShareOptions());
        // The panel amount shows the commission stored through setShareCommission.
        dialog.setAmount(shareContent.getCommission());
        MiniProgramShareParams miniProgram = null;
        // Mini-program data is attached only with a result; without one, any mini-program set
        // earlier on shareContent stays.
        if (result != null) {
            miniProgram = new MiniProgramShareParams();
            miniProgram.setCodeUrl(result.getShareCodeUrl());
            miniProgram.setUserName(result.getWxMiniProgramUserName());
            miniProgram.setQrCodeUrl(result.getWxMiniProgramQrCode());
            shareContent.setMiniProgram(miniProgram);
        }

        String userName = "";
        if (result != null && StringUtils.isNotEmpty(result.getWxMiniProgramUserName())) {
            userName = result.getWxMiniProgramUserName();
        }

        // Platform set chosen by code 9 and the mini-program user name, which stays empty when the
        // item has none.
        ShareHelper.sharePlatforms(context, shareContent,
                SharePlatforms.getPlatformsByCode(9, userName),
                dialog,
                new ShareListener() {
                    @Override
                    public void onItemClick(int code, Platform platform) {
                        // Code 8 opens the poster dialog as a goods poster and code 3 confirms the
                        // copied link.
                        if (code == 8) {
                            PosterDialog posterDialog = new PosterDialog(context);
                            posterDialog.checkPermissionAndShow(shareContent, PosterDialog.TYPE_GOODS);
                        } else if (code == 3) {
                            ToastUtils.show(context, "链接已复制");
                        }
                    }
                });
    }

    /**
     * Requests item detail for the id and mini-app type without the callback's two extra options;
     * success with a body shares the parsed item, a JSON error shares placeholder data, and a
     * status-only error does nothing.
     */
    public void fetchGuiderItem(final Context context, String businessItemId, int miniAppType) {
        ShopSupportApi.getInstance().getGuiderItemDetail(businessItemId, miniAppType, new ApiCallback(context, false, false) {
            @Override
            public void onResult(JsonResponse jsonResponse) throws Exception {
                // A null response or empty result body shows no panel at all.
                if (null != jsonResponse && !StringUtils.isEmpty(jsonResponse.getResult())) {
                    GuiderItemBean result = JsonUtils.getInstance().fromJson(jsonResponse.getResult(), GuiderItemBean.class);
                    shareGuiderItem(context, result);
                }
            }

            @Override
            public void onError(JsonResponse jsonResponse) {
                // The base error handling runs first, then the share goes ahead with an empty
                // GuiderItemBean.
                super.onError(jsonResponse);
                shareGuiderItem(context, new GuiderItemBean());
            }

            @Override
            public void onError(int status) {
            }
        });
    }
}
