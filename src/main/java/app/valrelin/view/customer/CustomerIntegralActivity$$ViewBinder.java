/*
 * Copies the five views of the points screen from the layout into the activity's fields, and
 * clears them again. bind looks up each id with findRequiredView and casts it with castView. A
 * layout that lacks one of these ids, or holds a view of another type there, stops binding with an
 * error that names the quoted field.
 */
package app.valrelin.view.customer;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.valrelin.R;

import butterknife.ButterKnife;

public class CustomerIntegralActivity$$ViewBinder<T extends CustomerIntegralActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tab_customer_integral, "field 'tabLayout'");
        target.tabLayout = finder.castView(view, R.id.tab_customer_integral, "field 'tabLayout'");
        view = finder.findRequiredView(source, R.id.vp_customer_integral, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.vp_customer_integral, "field 'mViewPager'");
        view = finder.findRequiredView(source, R.id.available_integral, "field 'mAvailableIntegralTv'");
        target.mAvailableIntegralTv = finder.castView(view, R.id.available_integral, "field 'mAvailableIntegralTv'");
        view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
        target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");

    }

    @Override
    public void unbind(T target) {
        // unbind nulls every field set in bind. A handler that runs after this finds null in these
        // fields.
        target.tabLayout = null;
        target.mViewPager = null;
        target.mAvailableIntegralTv = null;
        target.toolbarTitle = null;
        target.toolbar = null;

    }
}
