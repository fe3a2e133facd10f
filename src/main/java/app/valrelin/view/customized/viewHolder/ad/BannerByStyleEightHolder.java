/*
 * Fills a three-image ad row from a module's ad list and opens the matching ad when an image is
 * tapped. The constructor binds the views through ButterKnife and keeps the view's context.
 * bindData attaches a click handler to each image and loads its picture. Taps go through
 * openBanner, which copies the ad into a BaseModel and hands it to AppNavigator.openModelLink.
 */
package app.valrelin.view.customized.viewHolder.ad;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import app.valrelin.R;
import app.valrelin.model.javabean.customized.BannarAd;
import app.valrelin.model.javabean.customized.BannerAdBean;
import app.valrelin.model.javabean.customized.BaseDataBean;
import app.valrelin.nav.AppNavigator;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;
import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.androidframe.common.text.StringUtils;

import java.util.List;

@Deprecated
public class BannerByStyleEightHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.banner_left_big_iv)
    ImageView leftBannerView;
    @Bind(R.id.banner_right_small_one_iv)
    ImageView rightTopBannerView;
    @Bind(R.id.banner_right_small_two_iv)
    ImageView rightBottomBannerView;
    private Context context;

    public BannerByStyleEightHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
        context = view.getContext();
    }

    public void bindData(BaseDataBean<BannarAd> bean) {
        // The list needs at least three entries: indexes 0 to 2 are read directly, so a shorter
        // list throws IndexOutOfBoundsException in the image loads below. Entries past the third
        // are never shown.
        final List<BannerAdBean> list = bean.getData().getModularDataList();

        leftBannerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBanner(context, list.get(0));
            }
        });
        rightTopBannerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBanner(context, list.get(1));
            }
        });
        rightBottomBannerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBanner(context, list.get(2));
            }
        });

        // Each view shows the list_loading_goods2 drawable until its banner picture loads.
        ImageLoader2.getInstance().displayImage(list.get(0).getBannerUrl(), R.drawable.list_loading_goods2, leftBannerView);
        ImageLoader2.getInstance().displayImage(list.get(1).getBannerUrl(), R.drawable.list_loading_goods2, rightTopBannerView);
        ImageLoader2.getInstance().displayImage(list.get(2).getBannerUrl(), R.drawable.list_loading_goods2, rightBottomBannerView);
    }

    public static void openBanner(Context context, BannerAdBean bannarAd) {
        BaseModel baseModel = new BaseModel();
        baseModel.setContent(bannarAd.getContent());
        // An empty link id, or one without "http" in it, is passed on as a link id. Any value
        // containing "http", such as one starting with https, is passed as a URL instead.
        if (StringUtils.isEmpty(bannarAd.getLinkId()) || !bannarAd.getLinkId().contains("http"))
            baseModel.setLinkId(bannarAd.getLinkId());
        else
            baseModel.setUrl(bannarAd.getLinkId());
        baseModel.setId(bannarAd.getAdvertisementId());
        baseModel.setPrice(bannarAd.getPrice());
        baseModel.setTitle(bannarAd.getTitle());
        baseModel.setType(bannarAd.getAdvertisementType());
        baseModel.setPicUrl(bannarAd.getBannerUrl());
        baseModel.setLinkValue(bannarAd.getLinkValue());
        AppNavigator.openModelLink(context, baseModel);
    }
}
