/*
 * Connects HorizontalViewHolder's title row, title text, ad image, ad container and goods list
 * fields to the views in an inflated layout, and clears them again. ButterKnife.bind on the holder
 * leads here. bind runs with the layout root as source, and unbind later undoes it field by field.
 */
package app.valrelin.view.customized.viewHolder.goods;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.valrelin.R;

import butterknife.ButterKnife;

public class HorizontalViewHolder$$ViewBinder<T extends HorizontalViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup by id fails if the view is missing, and the quoted text names the field in that
   * error. castView checks the view's type before the field is assigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.titleLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.modular_title_ll, "field 'titleLl'"), R.id.modular_title_ll, "field 'titleLl'");
    target.modularTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.modular_title, "field 'modularTitle'"), R.id.modular_title, "field 'modularTitle'");
    target.adIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ad_image_view, "field 'adIv'"), R.id.ad_image_view, "field 'adIv'");
    target.adRl = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.ad_image_rl, "field 'adRl'"), R.id.ad_image_rl, "field 'adRl'");
    target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recy, "field 'recyclerView'"), R.id.recy, "field 'recyclerView'");
  }

  /**
   * Nulling the fields keeps the holder from holding on to the layout's views after unbinding.
   */
  @Override public void unbind(T target) {
    target.titleLl = null;
    target.modularTitle = null;
    target.adIv = null;
    target.adRl = null;
    target.recyclerView = null;
  }
}
