/*
 * Acts as a PagerAdapter for an image banner. setData copies the ads and stores the image size and
 * the Context used for clicks. Each page is a new ImageView, created in instantiateItem and
 * removed again in destroyItem. Because getItemPosition returns POSITION_NONE, the ViewPager drops
 * and rebuilds every page after notifyDataSetChanged, so a new ad list replaces the old pages.
 */
package app.valrelin.view.customized.viewHolder;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.valrelin.R;
import app.valrelin.helper.BannerAdRouter;
import app.valrelin.model.javabean.customized.BannerAdBean;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of an auto-scrolling image banner; a tap opens the ad's link.
 */
public class BannerImageLoader extends PagerAdapter {
    private final List<BannerAdBean> ads = new ArrayList<>();
    private Context context;
    private int imageWidth;
    private int imageHeight;
    private int currentPosition;
    private int selectedPosition;

    public void setData(List<BannerAdBean> list, int width, int height, Context context) {
        this.context = context;
        this.imageWidth = width;
        this.imageHeight = height;
        // The list is copied, so later changes to the caller's list do not reach the pager until
        // setData runs again; a null list gives an empty banner.
        ads.clear();
        if (list != null) {
            ads.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setCurrentPosition(int position) {
        this.currentPosition = position;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    @Override
    public int getCount() {
        return ads.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final BannerAdBean ad = ads.get(position);
        ImageView imageView = new ImageView(container.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // A height above 0 fixes the page height in pixels; otherwise the page fills the
        // container.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                imageHeight > 0 ? imageHeight : ViewGroup.LayoutParams.MATCH_PARENT));
        ImageLoader2.getInstance().displayImage(ad.getBannerUrl(), R.drawable.img_default_customer, imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the Context from setData when one was given, else the tapped view's own.
                BannerAdRouter.openBannerAd(context != null ? context : v.getContext(), ad);
            }
        });
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
