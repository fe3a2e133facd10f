/*
 * Binds a banner module of view type 106. The module is an auto-scrolling pager backed by a
 * BannerImageLoader holding the module's items, with a line indicator tied to the pager and an
 * optional title block showing main title, subtitle and a current/total page counter. bindBanner
 * sizes the module from its configured height scaled to the screen. The pager gets that height
 * minus a fixed strip, and minus the title block when a title shows. The adapter receives the
 * items with the pager's final height. Page changes update the counter and tell the adapter which
 * page is selected.
 */
package app.valrelin.view.homepage.maintab.itemprovider.banner;

import android.support.annotation.LayoutRes;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.model.javabean.customized.BannarAd;
import app.valrelin.model.javabean.customized.BaseDataBean;
import app.valrelin.view.customView.AutoScrollViewPager;
import app.valrelin.view.customized.viewHolder.BannerImageLoader;
import app.valrelin.view.customized.viewHolder.PageTransformer;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.sylarix.androidframe.common.display.DimensionUtils;
import com.sylarix.androidframe.common.display.ScaleUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.viewpagerindicator.LinePageIndicator;

public class BannerPagerProvider extends BaseItemProvider {
    @LayoutRes
    private static final int layoutId = R.layout.item_banner_images_viewpage;

    @Override
    public void convert(BaseViewHolder helper, Object data, int position) {
        BaseDataBean dataBean = (BaseDataBean) data;
        bindBanner(helper, dataBean, position);
    }

    public void bindBanner(BaseViewHolder helper, BaseDataBean<BannarAd> data, int position) {
        // A fresh adapter is built on every bind, so a recycled row does not keep the previous
        // module's pages.
        final BannerImageLoader adapter = new BannerImageLoader();
        final LinePageIndicator indicator = (LinePageIndicator) helper.getView(R.id.page_line);
        final AutoScrollViewPager viewPager = (AutoScrollViewPager) helper.getView(R.id.auto_scroll_view_pager);
        viewPager.invalidate();
        viewPager.startAutoScroll();
        viewPager.setAutoIncreaseCount(0);
        viewPager.setPageTransformer(true, new PageTransformer());
        viewPager.setAdapter(adapter);
        indicator.setViewPager(viewPager);

        // A module width of 0 falls back to 200; this width only goes to the adapter and does not
        // size any view here.
        int screenWidth = data.getModularWidth();
        int screenHeight = data.getModularHeight();
        if (screenWidth == 0) {
            screenWidth = 200;
        }
        // The configured module height, scaled to the screen by ScaleUtils, becomes the height of
        // the outer layout.
        int viewHeight = ScaleUtils.scaleToScreen(mContext, screenHeight);
        //标题部分
        TextView allPage = (TextView) helper.getView(R.id.all_page);
        TextView mainTitle = (TextView) helper.getView(R.id.main_title);
        // Shows the total after a slash, for example "/4" for four items; the current page number
        // is only written by the page listener.
        allPage.setText("/" + data.getData().getModularDataList().size());
        // Counts the visible title lines, 0 to 2; below, only whether it is above 0 matters.
        int titleLine = 0;
        if (StringUtils.isEmpty(data.getData().getModularTitle())) {
            mainTitle.setVisibility(View.GONE);
        } else {
            mainTitle.setVisibility(View.VISIBLE);
            titleLine += 1;
            mainTitle.setText(data.getData().getModularTitle());
        }

        TextView title = (TextView) helper.getView(R.id.title);
        if (StringUtils.isEmpty(data.getData().getModularSubTitle())) {
            title.setVisibility(View.GONE);

        } else {
            title.setVisibility(View.VISIBLE);
            titleLine += 1;
            title.setText(data.getData().getModularSubTitle());
        }

        LinearLayout mainView = (LinearLayout) helper.getView(R.id.main);
        ViewGroup.LayoutParams params = mainView.getLayoutParams();
        params.height = viewHeight;
        mainView.setLayoutParams(params);
        ViewGroup.LayoutParams pageParams = viewPager.getLayoutParams();
        // With any title showing, 78 dp and 30 dp are taken from the module height, otherwise only
        // 30 dp; at a density of 2, a 600 px module leaves 600 - 156 - 60 = 384 px for the pager.
        if (titleLine > 0) {
            pageParams.height = viewHeight - DimensionUtils.dpToPx(mContext, 78) - DimensionUtils.dpToPx(mContext, 30);
        } else {
            pageParams.height = viewHeight - DimensionUtils.dpToPx(mContext, 30);
        }
        viewPager.setLayoutParams(pageParams);

        // Runs after the pager height is final, so the adapter is given the same height the pager
        // is laid out with.
        adapter.setData(data.getData().getModularDataList(), screenWidth, pageParams.height, mContext);

        final View titleView = helper.getView(R.id.title_view);
        final TextView nowPage = (TextView) helper.getView(R.id.now_page);
        if (StringUtils.isEmpty(data.getData().getModularSubTitle()) && StringUtils.isEmpty(data.getData().getModularTitle())) {
            titleView.setVisibility(View.GONE);
        } else {
            // A single-item banner hides the counter and indicator; they are only shown or hidden
            // when a title is present.
            if (data.getData().getModularDataList().size() == 1) {
                nowPage.setVisibility(View.GONE);
                allPage.setVisibility(View.GONE);
                indicator.setVisibility(View.GONE);
            } else {
                nowPage.setVisibility(View.VISIBLE);
                allPage.setVisibility(View.VISIBLE);
                indicator.setVisibility(View.VISIBLE);
            }
            titleView.setVisibility(View.VISIBLE);
            //设置监听器
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    nowPage.setText(String.valueOf(position + 1));
                    adapter.setSelectedPosition(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

        }
    }

    @Override
    public int viewType() {
        return 106;
    }

    @Override
    public int layout() {
        return R.layout.item_banner_images_viewpage;
    }
}
