/*
 * Binds a row with one large image on the left and two small ones on the right, taken in order
 * from the first three ads of the module. Each image gets a click listener that builds a BaseModel
 * from its ad and opens it through AppNavigator.openModelLink, and each image is loaded with a
 * goods placeholder shown until it arrives.
 */
package app.valrelin.view.homepage.maintab.itemprovider.banner;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.ImageView;

import app.valrelin.R;
import app.valrelin.model.javabean.customized.BannarAd;
import app.valrelin.model.javabean.customized.BannerAdBean;
import app.valrelin.model.javabean.customized.BaseDataBean;
import app.valrelin.nav.AppNavigator;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;
import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.androidframe.common.text.StringUtil;

import java.util.List;

//左边大图，右边两张小图
public class LeftAndRightBannerItemProvider extends BaseItemProvider {
    @Override
    public void convert(BaseViewHolder helper, Object data, int position) {
        // The unchecked cast assumes the row's data wraps a BannarAd; any other payload fails here
        // with a ClassCastException.
        bindBanners(helper, (BaseDataBean<BannarAd>) data, position);
    }

    @Override
    public int viewType() {
        // Routes rows of this view type to this provider; each provider registered with one
        // adapter needs its own value.
        return 108;
    }

    @Override
    public int layout() {
        return LEFT_RIGHT_LAYOUT;
    }

    @LayoutRes
    private static final int LEFT_RIGHT_LAYOUT = R.layout.left_and_right_banner;


    public void bindBanners(BaseViewHolder helper, BaseDataBean<BannarAd> data, int position) {
        // The list needs at least three entries: indexes 0, 1 and 2 are read below, and fewer
        // entries throw IndexOutOfBoundsException while binding.
        final List<BannerAdBean> ads = data.getData().getModularDataList();
        ImageView left = helper.getView(R.id.banner_left_big_iv);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBanner(mContext, ads.get(0));
            }
        });
        ImageView rightOne = helper.getView(R.id.banner_right_small_one_iv);
        rightOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBanner(mContext, ads.get(1));
            }
        });
        ImageView rightTwo = helper.getView(R.id.banner_right_small_two_iv);
        rightTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBanner(mContext, ads.get(2));
            }
        });

        // Index 0 feeds the large left view, 1 the upper right and 2 the lower right, matching the
        // click listeners above.
        ImageLoader2.getInstance().displayImage(ads.get(0).getBannerUrl(), R.drawable.list_loading_goods2, left);
        ImageLoader2.getInstance().displayImage(ads.get(1).getBannerUrl(), R.drawable.list_loading_goods2, rightOne);
        ImageLoader2.getInstance().displayImage(ads.get(2).getBannerUrl(), R.drawable.list_loading_goods2, rightTwo);
    }

    private void openBanner(Context context, BannerAdBean bean) {
        BaseModel baseModel = new BaseModel();
        baseModel.setContent(bean.getContent());

        // A link id that contains "http" becomes the URL; anything else, empty included, stays a
        // link id.
        if (!StringUtil.isEmpty(bean.getLinkId()) && bean.getLinkId().contains("http")) {
            baseModel.setUrl(bean.getLinkId());
        } else {
            baseModel.setLinkId(bean.getLinkId());
        }

        baseModel.setId(bean.getAdvertisementId());
        baseModel.setPrice(bean.getPrice());
        baseModel.setTitle(bean.getTitle());
        baseModel.setType(bean.getAdvertisementType());
        baseModel.setPicUrl(bean.getBannerUrl());
        baseModel.setLinkValue(bean.getLinkValue());

        AppNavigator.openModelLink(context, baseModel);
    }
}
