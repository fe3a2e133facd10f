/*
 * Binds the single image of a small commodity row: the required item_img_small view is found in
 * source and cast into the holder's itemPic field, and unbind sets that field back to null.
 */
package app.valrelin.view.liveShow.addcommodity;

import android.view.View;

import app.valrelin.R;

import butterknife.ButterKnife;

public class LiveShowCommodityRecyclerAdapter$SmallViewHolder$$ViewBinder<T extends LiveShowCommodityRecyclerAdapter.SmallViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_img_small, "field 'itemPic'");
    target.itemPic = finder.castView(view, R.id.item_img_small, "field 'itemPic'");
  }

  @Override
  public void unbind(T target) {
    target.itemPic = null;
  }
}
