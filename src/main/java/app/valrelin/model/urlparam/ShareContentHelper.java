/*
 * Decides which share platforms a web page offers and fills a PosterShareInfo with defaults before
 * it is shared. Both methods branch on the page type from WebPageBean. fillShareContent also reads
 * the logged-in guider from AppConfig.guider, changes the passed share bean in place and ends by
 * logging it at debug level.
 */
package app.valrelin.model.urlparam;

import app.valrelin.core.AppConfig;
import app.valrelin.model.javabean.H5.WebPageBean;
import app.valrelin.nav.SharePlatforms;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.net.LogUtils;

import moncity.umengcenter.share.Platform;
import moncity.umengcenter.share.PosterShareInfo;

public class ShareContentHelper {

    public Platform[] getSharePlatforms(WebPageBean webPageBean) {
        Platform[] platforms;

        // Three page types get the platform set for code 2, and every other type gets code 1.
        if (webPageBean.getWebPageType() == WebPageBean.WEB_PRODUCT_DETAIL ||
                webPageBean.getWebPageType() == WebPageBean.WEB_EASY_PROMOTION_BARGAIN ||
                webPageBean.getWebPageType() == WebPageBean.WEB_BARGAIN_ITEM_DETAIL) {
            platforms = SharePlatforms.getPlatformsByCodeDefault(2);
        } else {
            platforms = SharePlatforms.getPlatformsByCodeDefault(1);
        }

        return platforms;
    }

    public void fillShareContent(PosterShareInfo shareBean, WebPageBean bean) {
        switch (bean.getWebPageType()) {
            case 13:
                // For type 13 the title and image URL must be non-null, since contains is called
                // on them. A title without the shop suffix is replaced outright, so "Spring sale"
                // becomes the guider's shop name plus "的小店".
                String linkTitle = shareBean.getTitle();
                if (!linkTitle.contains("的小店")) {
                    linkTitle = AppConfig.guider.getGuiderShopName() + "的小店";
                }
                shareBean.setTitle(linkTitle);

                if (shareBean.getImageUrl().contains("resources/images/mylogo.png")) {
                    shareBean.setImageUrl(AppConfig.getAppLogoUrl());
                }

                break;
            case 3:
                shareBean.setPosterEnabled(true);
                String shopName = AppConfig.guider.getGuiderShopName();
                // The guider's real name plus the shop suffix is used only when the shop name is
                // empty.
                if (StringUtils.isEmpty(shopName)) {
                    shopName = AppConfig.guider.getGuiderRealName() + "的小店";
                }
                shareBean.setShopName(shopName);
                break;
        }

        if (StringUtils.isEmpty(shareBean.getImageUrl())) {//图片为空时使用商家logo，商家logo为空则使用应用logo
            if (StringUtils.isEmpty(AppConfig.guider.getBusinessLogo())) {
                shareBean.setImageUrl(AppConfig.guider.getAppLogo());
            }else {
                shareBean.setImageUrl(AppConfig.guider.getBusinessLogo());
            }
        }

        // This must run before completeUrl below, so that an empty link is completed from the page
        // URL.
        if (StringUtils.isEmpty(shareBean.getLinkUrl())) {
            shareBean.setLinkUrl(bean.getWebPageUrl());
        }

        // For the wholesale home, any link set so far is dropped and the wholesale login URL for
        // the guider's business id is shared instead.
        if (bean.getWebPageType() == WebPageBean.WEB_WHOLESALEHOME) {
            shareBean.setLinkUrl(UrlParamBuilder.completeUrl(AppConfig.getH5Url() +
                    "/wholeSaleLogin/wholeSaleToLogin?tmallShopId=" + AppConfig.guider.getBusinessId(), false));
        } else {
            shareBean.setLinkUrl(UrlParamBuilder.completeUrl(shareBean.getLinkUrl(), false));
        }

        LogUtils.debug("shareBean:" + shareBean.toString());
    }
}
