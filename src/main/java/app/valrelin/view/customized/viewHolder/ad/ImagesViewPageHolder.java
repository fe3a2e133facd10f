/*
 * Shows a module's banners in an auto-scrolling pager with an optional title, subtitle, page
 * counter and line indicator. The constructor binds the views and starts auto scroll. It then
 * attaches one BannerImageLoader as the adapter, together with a page transformer and the
 * indicator. bindData sizes the block from the module height, sets title visibility, and passes
 * the banners and sizes to the adapter. When a title shows, it also keeps the counter and the
 * adapter in step with the selected page.
 */
package app.valrelin.view.customized.viewHolder.ad;

import android.content.Context;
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

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.common.display.DisplayUtils;
import com.sylarix.androidframe.common.display.ScaleUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.viewpagerindicator.LinePageIndicator;

@Deprecated
public class ImagesViewPageHolder {
    private Context context;

    @Bind(R.id.auto_scroll_view_pager)
    AutoScrollViewPager mAutoScrollViewPager;
    @Bind(R.id.page_line)
    LinePageIndicator mLinePageIndicator;
    @Bind(R.id.main)
    LinearLayout main;
    @Bind(R.id.title_view)
    View titleView;
    @Bind(R.id.main_title)
    TextView titleMain;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.now_page)
    TextView nowPage;
    @Bind(R.id.all_page)
    TextView allPage;
    /**
     * One adapter is created per holder and reused; each bindData call replaces its data through
     * setData.
     */
    private BannerImageLoader pageAdapter;

    public ImagesViewPageHolder(View view) {
        ButterKnife.bind(this, view);
        context = view.getContext();
        pageAdapter = new BannerImageLoader();
        mAutoScrollViewPager.invalidate();
        mAutoScrollViewPager.startAutoScroll();
        mAutoScrollViewPager.setAutoIncreaseCount(0);
        //动画类型
        mAutoScrollViewPager.setPageTransformer(true, new PageTransformer());
        //Set viewpager adapter
        mAutoScrollViewPager.setAdapter(pageAdapter);
        //bind indicator and viewpager
        mLinePageIndicator.setViewPager(mAutoScrollViewPager);
    }

    public void bindData(BaseDataBean<BannarAd> bean, int imageHeight, int modularHeight) {
        // A zero image height falls back to 200, and this value only reaches the adapter.
        imageHeight = imageHeight == 0 ? 200 : imageHeight;
        // The whole block's height comes from the module height through ScaleUtils.scale.
        int otherHeight = ScaleUtils.scale(context, modularHeight);
        //初始化文字
        allPage.setText("/" + bean.getData().getModularDataList().size());
        // Counts how many of the title and subtitle are non-empty; the code below only checks
        // whether the count is above zero.
        int titleSize = 0;
        if (StringUtils.isEmpty(bean.getData().getModularTitle())) {
            titleMain.setVisibility(View.GONE);
        } else {
            titleSize++;
            titleMain.setVisibility(View.VISIBLE);
            titleMain.setText(bean.getData().getModularTitle());
        }
        if (StringUtils.isEmpty(bean.getData().getModularSubTitle())) {
            title.setVisibility(View.GONE);
        } else {
            titleSize++;
            title.setVisibility(View.VISIBLE);
            title.setText(bean.getData().getModularSubTitle());
        }
        ViewGroup.LayoutParams mainParams = main.getLayoutParams();
        mainParams.height = otherHeight;
        main.setLayoutParams(mainParams);
        //调整viewpager的高度
        ViewGroup.LayoutParams layoutParams = mAutoScrollViewPager.getLayoutParams();
        // The pager gets the block height minus 30 dp, and minus another 78 dp when any title
        // shows. E.g. at 2 px per dp, a 600 px block gives 600 - 156 - 60 = 384 px with a title
        // and 540 px without.
        if (titleSize > 0)
            layoutParams.height = otherHeight - DisplayUtils.dpToPx(context, 78.0F) - DisplayUtils.dpToPx(context, 30.0F);
        else
            layoutParams.height = otherHeight - DisplayUtils.dpToPx(context, 30.0F);
        mAutoScrollViewPager.setLayoutParams(layoutParams);
        pageAdapter.setData(bean.getData().getModularDataList(), imageHeight, layoutParams.height, context);
        // With both titles empty, the whole title bar is hidden and no page listener is added, so
        // the counter is never updated.
        if (StringUtils.isEmpty(bean.getData().getModularSubTitle()) && StringUtils.isEmpty(bean.getData().getModularTitle())) {
            titleView.setVisibility(View.GONE);
        } else {
            // A single banner hides the counter and the indicator; two or more banners show them.
            if (bean.getData().getModularDataList().size() == 1) {
                nowPage.setVisibility(View.GONE);
                allPage.setVisibility(View.GONE);
                mLinePageIndicator.setVisibility(View.GONE);
            } else {
                nowPage.setVisibility(View.VISIBLE);
                allPage.setVisibility(View.VISIBLE);
                mLinePageIndicator.setVisibility(View.VISIBLE);
            }
            titleView.setVisibility(View.VISIBLE);
            mAutoScrollViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                /**当滑动状态改变时调用**/

                @Override

                public void onPageScrollStateChanged(int state) { }

                /**当当前页面被滑动时调用**/

                @Override

                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

                /**当新的页面被选中时调用**/

                @Override

                public void onPageSelected(int position) {
                    // Pages are zero-based, so position 2 shows "3", which reads next to allPage
                    // as "3/5" for five banners.
                    nowPage.setText(String.valueOf(position + 1));
                    pageAdapter.setCurrentPosition(position);
                }
            });
        }
    }

    private class PageState {}
}
