/*
 * Turns a banner module into a paged banner with a circle indicator. bindData converts each banner
 * into a BaseModel and calls showBanners, which sizes the pager to the screen width, gives it a
 * fresh adapter and hooks up the indicator. The height is scaled from a 750-wide reference by
 * calcBannerHeight.
 */
package app.valrelin.view.customized.viewHolder.ad;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.valrelin.R;
import app.valrelin.model.javabean.customized.BannarAd;
import app.valrelin.model.javabean.customized.BannerAdBean;
import app.valrelin.model.javabean.customized.BaseDataBean;
import app.valrelin.view.customized.viewHolder.BannerPagerAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.common.display.DisplayUtils;
import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.customView.BannerViewPager;
import com.sylarix.module.net.LogUtils;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class ViewPageBannerHolder {

    @Bind(R.id.banner_pager_rl)
    RelativeLayout bannerPagerLayout;

    @Bind(R.id.head_home_banner_bvp)
    BannerViewPager mViewPage;

    @Bind(R.id.head_home_fragment_indicator)
    CirclePageIndicator mIndicator;

    /**
     * Reused across binds: it is cleared before each refill, and the same list is handed to the
     * adapter.
     */
    private List<BaseModel> models = new ArrayList<>();

    private Context context;
    private final LayoutInflater inflater;

    public ViewPageBannerHolder(View view) {
        context = view.getContext();
        inflater = LayoutInflater.from(context);
        ButterKnife.bind(this, view);
    }

    /**
     * index is used as the reference height against a width of 750, not as a position. A null or
     * empty banner list returns early and leaves the previous banners on screen.
     */
    public void bindData(BaseDataBean<BannarAd> data, int index) {

        if (data.getData()
                .getModularDataList() == null) {
            return;
        }

        final List<BannerAdBean> modularDataList = data.getData()
                .getModularDataList();
        if (modularDataList != null && modularDataList.size() > 0) {
            models.clear();

            for (int i = 0; i < modularDataList.size(); i++) {
                BannerAdBean bannerBean = modularDataList.get(i);
                BaseModel baseModel = new BaseModel();
                baseModel.setPicUrl(bannerBean.getBannerUrl());
                baseModel.setType(bannerBean.getAdvertisementType());
                baseModel.setTitle(bannerBean.getTitle());
                baseModel.setContent(bannerBean.getContent());
                baseModel.setLinkValue(bannerBean.getLinkValue());
                // A linkId containing "http" becomes the url, and any other value is stored as
                // linkId.
                if (!StringUtils.isEmpty(bannerBean.getLinkId()) && (bannerBean.getLinkId()
                        .contains("http"))) {
                    baseModel.setUrl(bannerBean.getLinkId());
                } else {
                    baseModel.setLinkId(bannerBean.getLinkId());
                }
                baseModel.setId(bannerBean.getAdvertisementId());
                models.add(baseModel);
            }
            showBanners(models, context, 750, index);
        }
    }

    /**
     * 展示轮播图
     */
    private void showBanners(List<BaseModel> list, final Context context, int originalWidth, int originalHeight) {

        final int BANNER_HEIGHT = calcBannerHeight(context, originalWidth, originalHeight, 1);
        // The outer layout's height is changed in place on its existing parameters, while the
        // pager's parameters are reassigned through setLayoutParams.
        bannerPagerLayout.getLayoutParams().height = BANNER_HEIGHT;
        final BannerPagerAdapter adapter = new BannerPagerAdapter(context, BANNER_HEIGHT, mViewPage);

        ViewGroup.LayoutParams layoutParams = mViewPage.getLayoutParams();
        layoutParams.height = BANNER_HEIGHT;
        mViewPage.setLayoutParams(layoutParams);
        adapter.setData(list);
        mViewPage.setAdapter(adapter);
        // setViewPager needs the pager to already have an adapter, so the adapter is set first.
        mIndicator.setViewPager(mViewPage);
        // A single page hides the indicator, but INVISIBLE still keeps its space in the layout.
        if (adapter.getCount() > 1) mIndicator.setVisibility(View.VISIBLE);
        else mIndicator.setVisibility(View.INVISIBLE);
    }

    /**
     * @param context 上下文
     * @param rw      资源宽度
     * @param rh      资源高度
     */
    private static int calcBannerHeight(Context context, int rw, int rh, int rp) {

        int sw = DisplayUtils.getScreenWidth(context);
        // Multiplying before dividing keeps integer precision: with rh 300, a 1080px screen and rw
        // 750, the height is 300 * 1080 / 750 = 432.
        int expectedHeight = rh * sw / rw;
        LogUtils.debug("wzrt", "height = " + expectedHeight + ";h = " + rh + "rw = " + sw + "w = " + rw);
        return expectedHeight;
    }
}
