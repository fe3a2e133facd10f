/*
 * Connects the bannerGridView field of BannerByStyleFiveHolder to the gridview view under source,
 * casting it to ExactlyGridView, and clears it on unbind. A missing id makes findRequiredView fail
 * with the quoted field name.
 */
package app.valrelin.view.customized.viewHolder.ad;

import android.view.View;

import app.valrelin.R;

import butterknife.ButterKnife;

import com.sylarix.androidframe.customView.ExactlyGridView;

public class BannerByStyleFiveHolder$$ViewBinder<T extends app.valrelin.view.customized.viewHolder.ad.BannerByStyleFiveHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.bannerGridView = (ExactlyGridView) finder.castView((View) finder.findRequiredView(source, R.id.gridview, "field 'bannerGridView'"), R.id.gridview, "field 'bannerGridView'");
    }

    @Override
    public void unbind(T target) {
        target.bannerGridView = null;
    }
}
