/*
 * Pages a fixed list of prebuilt views. Each page object is the view itself: it is added to the
 * pager when instantiated and removed when destroyed, so an identity comparison recognises it.
 */
package app.valrelin.view.guider.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.sylarix.androidframe.common.util.CollectionUtils;

import java.util.List;

public class CardPagerAdapter extends PagerAdapter {
    private List<View> views;

    public CardPagerAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Guards against a position beyond a list that has since shrunk or been set to null.
        if(views !=null && views.size()>position){
            container.removeView(views.get(position));
        }
    }

    @Override
    public int getCount() {
        return CollectionUtils.isEmpty(views) ? 0 : views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity holds because instantiateItem returns the view itself as the page object.
        return view == object;
    }

}
