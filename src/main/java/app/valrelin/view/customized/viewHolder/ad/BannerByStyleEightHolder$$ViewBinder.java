/*
 * Connects the three ImageView fields of BannerByStyleEightHolder to the views under source and
 * releases them again. bind looks up each id and casts the view to ImageView. unbind sets the same
 * three fields back to null, so the holder stops referring to the views.
 */
package app.valrelin.view.customized.viewHolder.ad;

import android.view.View;
import android.widget.ImageView;

import app.valrelin.R;

import butterknife.ButterKnife;

public class BannerByStyleEightHolder$$ViewBinder<T extends app.valrelin.view.customized.viewHolder.ad.BannerByStyleEightHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted field name if an id is missing, so the layout
        // must contain all three ids.
        target.leftBannerView = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.banner_left_big_iv, "field 'leftBannerView'"), R.id.banner_left_big_iv, "field 'leftBannerView'");
        target.rightTopBannerView = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.banner_right_small_one_iv, "field 'rightTopBannerView'"), R.id.banner_right_small_one_iv, "field 'rightTopBannerView'");
        target.rightBottomBannerView = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.banner_right_small_two_iv, "field 'rightBottomBannerView'"), R.id.banner_right_small_two_iv, "field 'rightBottomBannerView'");
    }

    @Override
    public void unbind(T target) {
        target.leftBannerView = null;
        target.rightTopBannerView = null;
        target.rightBottomBannerView = null;
    }
}
