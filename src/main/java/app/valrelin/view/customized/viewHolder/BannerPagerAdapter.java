/*
 * Acts as a PagerAdapter that shows BaseModel pictures in a BannerViewPager. Each page is an
 * ImageView built in instantiateItem and removed in destroyItem. setData copies the list and
 * notifies the pager. The Context and height from the constructor serve every page and every link
 * opened through AppNavigator.
 */
package app.valrelin.view.customized.viewHolder;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.valrelin.R;
import app.valrelin.nav.AppNavigator;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;
import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.androidframe.customView.BannerViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of a banner pager, one picture of the given height each; a tap opens the banner's link.
 */
public class BannerPagerAdapter extends PagerAdapter {
    private final Context context;
    private final int height;
    private final BannerViewPager viewPager;
    /**
     * The adapter's own copy of the shown models, cleared and refilled by setData.
     */
    private final List<BaseModel> models = new ArrayList<>();

    public BannerPagerAdapter(Context context, int height, BannerViewPager viewPager) {
        this.context = context;
        this.height = height;
        this.viewPager = viewPager;
    }

    public void setData(List<BaseModel> list) {
        models.clear();
        // A null list leaves the banner with no pages.
        if (list != null) {
            models.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return models.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final BaseModel model = models.get(position);
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // height is used as an exact pixel height; the width fills the container.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        ImageLoader2.getInstance().displayImage(model.getPicUrl(), R.drawable.img_default_customer, imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the link of the model this page was built for.
                AppNavigator.openModelLink(context, model);
            }
        });
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
