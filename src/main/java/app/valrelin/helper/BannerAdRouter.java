/*
 * Turns a banner advert into a BaseModel and hands it to AppNavigator for opening, and sizes ad
 * views from the screen width and an aspect ratio.
 */
package app.valrelin.helper;

import android.content.Context;

import app.valrelin.model.javabean.customized.BannerAdBean;
import app.valrelin.nav.AppNavigator;

import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.androidframe.common.display.ScreenUtils;
import com.sylarix.androidframe.common.text.StringUtils;

public class BannerAdRouter {

    private Context context;

    private BannerAdRouter(Context context) {
        this.context = context;
    }

    public static BannerAdRouter getInstance(Context context) {
        // Builds a new router on each call, holding only the application context.
        return new BannerAdRouter(context.getApplicationContext());
    }

    public static int calculateAdHeight(Context context, int widthProp, int heightProp) {
        // Multiplying before dividing keeps integer precision. For example, a 1080 px wide screen
        // at 16:9 gives 1080 * 9 / 16 = 607. A zero widthProp throws ArithmeticException.
        return ScreenUtils.getScreenWidth(context) * heightProp / widthProp;
    }

    public static void openBannerAd(Context context, BannerAdBean advert) {
        BaseModel model = new BaseModel();
        model.setContent(advert.getContent());
        // A link id containing "http" is routed as a URL; anything else, including empty, is
        // passed as a link id.
        if (!StringUtils.isEmpty(advert.getLinkId()) && advert.getLinkId().contains("http")) {
            model.setUrl(advert.getLinkId());
        } else {
            model.setLinkId(advert.getLinkId());
        }

        model.setId(advert.getAdvertisementId());
        model.setPrice(advert.getPrice());
        model.setTitle(advert.getTitle());
        model.setType(advert.getAdvertisementType());
        model.setPicUrl(advert.getBannerUrl());
        model.setLinkValue(advert.getLinkValue());

        AppNavigator.openModelLink(context, model);
    }

}
