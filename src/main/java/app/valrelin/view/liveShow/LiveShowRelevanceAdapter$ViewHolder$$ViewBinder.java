/*
 * Connects a product row's five views to a ViewHolder: bind finds the image, name, price, turnover
 * and volume views in the source by id and stores each in the matching holder field, and unbind
 * nulls all five; no click handlers are attached.
 */
package app.valrelin.view.liveShow;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.valrelin.R;

import butterknife.ButterKnife;

public class LiveShowRelevanceAdapter$ViewHolder$$ViewBinder<T extends app.valrelin.view.liveShow.LiveShowRelevanceAdapter.ViewHolder>
implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The text given with each id names the field in the error raised when the view is absent
        // or has the wrong type, so it should keep naming the field it belongs to.
        view = (View) finder.findRequiredView(source, R.id.item_img, "field 'itemImg'");
        target.itemImg = finder.castView(view, R.id.item_img, "field 'itemImg'");
        view = (View) finder.findRequiredView(source, R.id.item_tv_name, "field 'itemTvName'");
        target.itemTvName = finder.castView(view, R.id.item_tv_name, "field 'itemTvName'");
        view = (View) finder.findRequiredView(source, R.id.item_tv_price, "field 'itemTvPrice'");
        target.itemTvPrice = finder.castView(view, R.id.item_tv_price, "field 'itemTvPrice'");
        view = (View) finder.findRequiredView(source, R.id.item_tv_turnover, "field 'itemTvTurnover'");
        target.itemTvTurnover = finder.castView(view, R.id.item_tv_turnover, "field 'itemTvTurnover'");
        view = (View) finder.findRequiredView(source, R.id.item_tv_volume, "field 'itemTvVolume'");
        target.itemTvVolume = finder.castView(view, R.id.item_tv_volume, "field 'itemTvVolume'");
    }

    /**
     * Clears every reference bind set, leaving the holder without its row widgets.
     */
    @Override
    public void unbind(T target) {
        target.itemImg = null;
        target.itemTvName = null;
        target.itemTvPrice = null;
        target.itemTvTurnover = null;
        target.itemTvVolume = null;
    }
}
