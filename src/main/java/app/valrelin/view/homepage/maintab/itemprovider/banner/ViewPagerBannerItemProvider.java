/*
 * Turns a module's ads into a swiping banner pager with a circle page indicator. bindViewPager
 * copies each BannerAdBean into a BaseModel, then setupBanner sizes the pager's container and the
 * pager itself to one height derived from the screen width, hands the models to a new
 * BannerPagerAdapter and links the indicator to the pager. A module with a null or empty list
 * binds nothing, so the row keeps whatever it showed before.
 */
package app.valrelin.view.homepage.maintab.itemprovider.banner;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.valrelin.R;
import app.valrelin.model.javabean.customized.BannarAd;
import app.valrelin.model.javabean.customized.BannerAdBean;
import app.valrelin.model.javabean.customized.BaseDataBean;
import app.valrelin.view.customized.viewHolder.BannerPagerAdapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.sylarix.androidframe.common.display.DisplayUtil;
import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.customView.BannerViewPager;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerBannerItemProvider extends BaseItemProvider {
    @Override
    public void convert(BaseViewHolder helper, Object data, int position) {
        // The unchecked cast assumes the row's data wraps a BannarAd; any other payload fails here
        // with a ClassCastException.
        bindViewPager(helper, (BaseDataBean<BannarAd>) data, position);
    }

    @Override
    public int viewType() {
        // Routes rows of this view type to this provider; each provider registered with one
        // adapter needs its own value.
        return 101;
    }

    @Override
    public int layout() {
        return VIEW_PAGER_LAYOUT;
    }

    @LayoutRes
    private static final int VIEW_PAGER_LAYOUT = R.layout.item_banner_viewpage;

    /**
     * Scales height by the ratio of screen width to the given width: for width 750, height 300 and
     * a 1080 px screen, the result is 300 * 1080 / 750 = 432. width must not be zero.
     */
    private static int computeHeight(Context context, int width, int height, int column) {
        //----不管分几列
        int columnWidth = DisplayUtil.getScreenWidth(context);
        return height * columnWidth / width;
    }

    public void bindViewPager(BaseViewHolder helper, BaseDataBean<BannarAd> data, int position) {
        if (data.getData().getModularDataList() == null) {
            return;
        }
        List<BannerAdBean> ads;
        List<BaseModel> bannarModels = new ArrayList<>();
        ads = data.getData().getModularDataList();
        if (ads != null && ads.size() > 0) {
            bannarModels.clear();
            for (int i = 0; i < ads.size(); i++) {
                BannerAdBean bannerAd = ads.get(i);
                BaseModel model = new BaseModel();
                model.setPicUrl(bannerAd.getBannerUrl());
                model.setType(bannerAd.getAdvertisementType());
                model.setTitle(bannerAd.getTitle());
                model.setContent(bannerAd.getContent());
                model.setLinkValue(bannerAd.getLinkValue());
                // A link id that contains "http" becomes the URL; anything else, empty included,
                // stays a link id.
                if (!StringUtil.isEmpty(bannerAd.getLinkId()) && bannerAd.getLinkId().contains("http")) {
                    model.setUrl(bannerAd.getLinkId());
                } else {
                    model.setLinkId(bannerAd.getLinkId());
                }
                model.setId(bannerAd.getAdvertisementId());
                bannarModels.add(model);
            }
            // The fixed width 750 and the module height form the ratio that computeHeight scales
            // up to the screen width.
            setupBanner(helper, bannarModels, mContext, 750, data.getModularHeight());
        }
    }

    /**
     * 刷新banner图片
     */
    private void setupBanner(BaseViewHolder helper, List<BaseModel> banners, Context context, int width, int height) {
        // The same height is set on the surrounding RelativeLayout and on the pager, so both
        // match.
        int mHeight = computeHeight(context, width, height, 1);
        ((RelativeLayout) helper.getView(R.id.banner_pager_rl)).getLayoutParams().height = mHeight;
        final BannerViewPager bannerViewPager = helper.getView(R.id.head_home_banner_bvp);
        CirclePageIndicator indicator = helper.getView(R.id.head_home_fragment_indicator);
        BannerPagerAdapter bannerAdapter = new BannerPagerAdapter(context, mHeight, bannerViewPager);
        ViewGroup.LayoutParams params = bannerViewPager.getLayoutParams();
        params.height = mHeight;
        bannerViewPager.setLayoutParams(params);
        bannerAdapter.setData(banners);
        bannerViewPager.setAdapter(bannerAdapter);
        // The indicator is linked only after the adapter is set, since it reads its pages from the
        // pager.
        indicator.setViewPager(bannerViewPager);
        // With a single page the indicator is made INVISIBLE rather than GONE, so it still keeps
        // its space in the layout.
        if (bannerAdapter.getCount() > 1) {
            indicator.setVisibility(View.VISIBLE);
        } else {
            indicator.setVisibility(View.INVISIBLE);
        }
    }
}
