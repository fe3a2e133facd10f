/*
 * Turns a banner ad record into the generic model that AppNavigator.openModelLink takes, so a
 * banner tap follows the same link handling as any other model link.
 */
package app.valrelin.helper;

import android.content.Context;

import app.valrelin.model.javabean.customized.BannerAdBean;
import app.valrelin.nav.AppNavigator;

import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.androidframe.common.text.StringUtils;

/**
 * Purpose: 处理Banner广告的跳转
 */
public class BannerAdNavigator {
    /**
     * 对Banner进行跳转
     * @param bannerAd
     */
    public static void openBannerAd(Context context,BannerAdBean bannerAd){
        BaseModel model = new BaseModel();
        model.setContent(bannerAd.getContent());
        // A link id that contains "http" anywhere is treated as a web address and fills url;
        // anything else, including null or empty, fills linkId. So a full web address sets url,
        // while a plain id such as "1024" sets linkId.
        if (!StringUtils.isEmpty(bannerAd.getLinkId()) && bannerAd.getLinkId().contains("http")) {
            model.setUrl(bannerAd.getLinkId());
        } else {
            model.setLinkId(bannerAd.getLinkId());
        }
        model.setId(bannerAd.getAdvertisementId());
        model.setPrice(bannerAd.getPrice());
        model.setTitle(bannerAd.getTitle());
        model.setType(bannerAd.getAdvertisementType());
        model.setPicUrl(bannerAd.getBannerUrl());
        model.setLinkValue(bannerAd.getLinkValue());
        AppNavigator.openModelLink(context, model);
    }


}
