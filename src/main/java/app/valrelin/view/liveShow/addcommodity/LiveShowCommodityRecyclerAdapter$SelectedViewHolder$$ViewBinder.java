/*
 * Wires a selected-commodity row's views into its holder. Each required view is looked up by id in
 * source, cast, and stored on the target. The delete icon also gets a debounced click handler that
 * calls the holder's onViewClicked. unbind nulls the same five fields so the holder stops holding
 * the row's views.
 */
package app.valrelin.view.liveShow.addcommodity;

import android.view.View;

import app.valrelin.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class LiveShowCommodityRecyclerAdapter$SelectedViewHolder$$ViewBinder<T extends LiveShowCommodityRecyclerAdapter.SelectedViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_pic, "field 'itemPic'");
    target.itemPic = finder.castView(view, R.id.item_pic, "field 'itemPic'");
    // This one lookup result feeds both the itemDelete field and the click listener below, so the
    // listener lands on the delete icon and not on the picture.
    view = finder.findRequiredView(source, R.id.item_delete, "field 'itemDelete' and method 'onViewClicked'");
    target.itemDelete = finder.castView(view, R.id.item_delete, "field 'itemDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.item_tv_commodity_name, "field 'itemTvCommodityName'");
    target.itemTvCommodityName = finder.castView(view, R.id.item_tv_commodity_name, "field 'itemTvCommodityName'");
    view = finder.findRequiredView(source, R.id.item_tv_num, "field 'itemTvNum'");
    target.itemTvNum = finder.castView(view, R.id.item_tv_num, "field 'itemTvNum'");
    // The layout id is tv_price, not item_tv_price, matching the holder's own annotation for
    // itemTvPrice.
    view = finder.findRequiredView(source, R.id.tv_price, "field 'itemTvPrice'");
    target.itemTvPrice = finder.castView(view, R.id.tv_price, "field 'itemTvPrice'");
  }

  @Override
  public void unbind(T target) {
    target.itemPic = null;
    target.itemDelete = null;
    target.itemTvCommodityName = null;
    target.itemTvNum = null;
    target.itemTvPrice = null;
  }
}
