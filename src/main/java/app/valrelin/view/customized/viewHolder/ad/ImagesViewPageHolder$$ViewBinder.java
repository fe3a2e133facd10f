/*
 * Connects the eight view fields of ImagesViewPageHolder to their views under source and clears
 * them again. bind finds each id with findRequiredView, which fails with the quoted field name if
 * the id is missing, then casts the view to the field's type. unbind sets all eight fields to
 * null, so the holder releases the views.
 */
package app.valrelin.view.customized.viewHolder.ad;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.view.customView.AutoScrollViewPager;

import butterknife.ButterKnife;

import com.viewpagerindicator.LinePageIndicator;

public class ImagesViewPageHolder$$ViewBinder<T extends ImagesViewPageHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // These two fields use the custom pager and indicator types, so the views at these ids
        // must be of those classes or castView fails.
        target.mAutoScrollViewPager = (AutoScrollViewPager) finder.castView(
                (View) finder.findRequiredView(source, R.id.auto_scroll_view_pager, "field 'mAutoScrollViewPager'"),
                R.id.auto_scroll_view_pager, "field 'mAutoScrollViewPager'");
        target.mLinePageIndicator = (LinePageIndicator) finder.castView(
                (View) finder.findRequiredView(source, R.id.page_line, "field 'mLinePageIndicator'"), R.id.page_line,
                "field 'mLinePageIndicator'");
        target.main = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.main, "field 'main'"),
                R.id.main, "field 'main'");
        // titleView is typed as a plain View, so it is assigned without castView.
        target.titleView = (View) finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
        target.titleMain = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.main_title, "field 'titleMain'"),
                R.id.main_title, "field 'titleMain'");
        target.title = (TextView) finder
                .castView((View) finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
        target.nowPage = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.now_page, "field 'nowPage'"),
                R.id.now_page, "field 'nowPage'");
        target.allPage = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.all_page, "field 'allPage'"),
                R.id.all_page, "field 'allPage'");
    }

    @Override
    public void unbind(T target) {
        // Every field set in bind is cleared here, so any field added to bind needs a matching
        // line here.
        target.mAutoScrollViewPager = null;
        target.mLinePageIndicator = null;
        target.main = null;
        target.titleView = null;
        target.titleMain = null;
        target.title = null;
        target.nowPage = null;
        target.allPage = null;
    }
}
