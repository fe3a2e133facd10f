/*
 * Fills a normal commodity row's holder with its picture, checkbox, name and price views, each
 * found by id in source and required to exist. A debounced click on the picture calls the holder's
 * onViewClicked. unbind nulls the four fields again.
 */
package app.valrelin.view.liveShow.addcommodity;

import android.view.View;

import app.valrelin.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class LiveShowCommodityRecyclerAdapter$ViewHolder$$ViewBinder<T extends LiveShowCommodityRecyclerAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_pic, "field 'itemPic' and method 'onViewClicked'");
    target.itemPic = finder.castView(view, R.id.item_pic, "field 'itemPic'");
    // The listener is attached to view while it still refers to the picture; view is reassigned to
    // the checkbox on the next lookup, so this order matters.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.item_cb_check, "field 'itemCbCheck'");
    target.itemCbCheck = finder.castView(view, R.id.item_cb_check, "field 'itemCbCheck'");
    view = finder.findRequiredView(source, R.id.item_tv_commodity_name, "field 'itemTvCommodityName'");
    target.itemTvCommodityName = finder.castView(view, R.id.item_tv_commodity_name, "field 'itemTvCommodityName'");
    view = finder.findRequiredView(source, R.id.item_tv_price, "field 'itemTvPrice'");
    target.itemTvPrice = finder.castView(view, R.id.item_tv_price, "field 'itemTvPrice'");
  }

  @Override
  public void unbind(T target) {
    target.itemPic = null;
    target.itemCbCheck = null;
    target.itemTvCommodityName = null;
    target.itemTvPrice = null;
  }
}
