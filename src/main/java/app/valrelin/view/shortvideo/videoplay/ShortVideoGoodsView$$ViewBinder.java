/*
 * Connects the views of the goods card layout to the fields of ShortVideoGoodsView and sends their
 * clicks to its onClick method. bind looks up each view by id under source through the Finder,
 * casts it, and stores it in the field of the same name. Five of the views also get a
 * DebouncingOnClickListener that forwards to target.onClick: the close icon, the buy button, the
 * share button, the buy icon and the whole card container. unbind sets every field that bind
 * filled back to null, so the fields are only usable between the two calls.
 */
package app.valrelin.view.shortvideo.videoplay;

import android.view.View;

import app.valrelin.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ShortVideoGoodsView$$ViewBinder<T extends ShortVideoGoodsView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when no view with this id exists under source, rather than returning
    // null. The quoted description names the field in that error message, so a layout that lacks
    // an id fails here at bind time.
    view = finder.findRequiredView(source, R.id.iv_item_short_video_goods_float, "field 'ivItemShortVideoGoodsFloat'");
    // castView casts the found view to the field's declared type. If the layout declares a
    // different widget class for this id, the mismatch is reported here with the same description.
    target.ivItemShortVideoGoodsFloat = finder.castView(view, R.id.iv_item_short_video_goods_float, "field 'ivItemShortVideoGoodsFloat'");
    view = finder.findRequiredView(source, R.id.tv_item_short_video_goods_float_name, "field 'tvItemShortVideoGoodsFloatName'");
    target.tvItemShortVideoGoodsFloatName = finder.castView(view, R.id.tv_item_short_video_goods_float_name, "field 'tvItemShortVideoGoodsFloatName'");
    // The description names both a field and the onClick method because this view is stored and
    // also given a click listener below.
    view = finder.findRequiredView(source, R.id.iv_item_short_video_goods_float_close, "field 'ivItemShortVideoGoodsFloatClose' and method 'onClick'");
    target.ivItemShortVideoGoodsFloatClose = finder.castView(view, R.id.iv_item_short_video_goods_float_close, "field 'ivItemShortVideoGoodsFloatClose'");
    // DebouncingOnClickListener ignores further clicks until its posted re-enable runs, so a fast
    // double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five listeners call the same target.onClick, and ShortVideoGoodsView tells the
        // sources apart by view.getId(). Adding a clickable id therefore also needs a matching
        // case in that switch.
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_short_video_goods_title, "field 'llShortVideoGoodsTitle'");
    target.llShortVideoGoodsTitle = finder.castView(view, R.id.ll_short_video_goods_title, "field 'llShortVideoGoodsTitle'");
    view = finder.findRequiredView(source, R.id.tv_item_short_video_goods_float_price, "field 'tvItemShortVideoGoodsFloatPrice'");
    target.tvItemShortVideoGoodsFloatPrice = finder.castView(view, R.id.tv_item_short_video_goods_float_price, "field 'tvItemShortVideoGoodsFloatPrice'");
    view = finder.findRequiredView(source, R.id.tv_item_short_video_goods_float_commission, "field 'tvItemShortVideoGoodsFloatCommission'");
    target.tvItemShortVideoGoodsFloatCommission = finder.castView(view, R.id.tv_item_short_video_goods_float_commission, "field 'tvItemShortVideoGoodsFloatCommission'");
    view = finder.findRequiredView(source, R.id.ll_short_video_goods_price, "field 'llShortVideoGoodsPrice'");
    target.llShortVideoGoodsPrice = finder.castView(view, R.id.ll_short_video_goods_price, "field 'llShortVideoGoodsPrice'");
    // The buy button gets the same forwarding listener. It is shown only in the commission layout
    // of setData.
    view = finder.findRequiredView(source, R.id.btn_item_short_video_goods_float_buy, "field 'btnItemShortVideoGoodsFloatBuy' and method 'onClick'");
    target.btnItemShortVideoGoodsFloatBuy = finder.castView(view, R.id.btn_item_short_video_goods_float_buy, "field 'btnItemShortVideoGoodsFloatBuy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The share button is also visible only in the commission layout. onClick routes it to a
    // different navigation call than the buy views.
    view = finder.findRequiredView(source, R.id.btn_item_short_video_goods_float_share, "field 'btnItemShortVideoGoodsFloatShare' and method 'onClick'");
    target.btnItemShortVideoGoodsFloatShare = finder.castView(view, R.id.btn_item_short_video_goods_float_share, "field 'btnItemShortVideoGoodsFloatShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_item_short_video_goods_float_bottom_price, "field 'tvItemShortVideoGoodsFloatBottomPrice'");
    target.tvItemShortVideoGoodsFloatBottomPrice = finder.castView(view, R.id.tv_item_short_video_goods_float_bottom_price, "field 'tvItemShortVideoGoodsFloatBottomPrice'");
    // The buy icon is the counterpart of the buy button in the no-commission layout, and it shares
    // the buy branch of onClick.
    view = finder.findRequiredView(source, R.id.iv_item_short_video_goods_float_buy, "field 'ivItemShortVideoGoodsFloatBuy' and method 'onClick'");
    target.ivItemShortVideoGoodsFloatBuy = finder.castView(view, R.id.iv_item_short_video_goods_float_buy, "field 'ivItemShortVideoGoodsFloatBuy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_item_short_video_goods_float_bottom, "field 'llItemShortVideoGoodsFloatBottom'");
    target.llItemShortVideoGoodsFloatBottom = finder.castView(view, R.id.ll_item_short_video_goods_float_bottom, "field 'llItemShortVideoGoodsFloatBottom'");
    // The card container is clickable too, so a tap on the card that no child consumes is handled
    // like a buy tap.
    view = finder.findRequiredView(source, R.id.rl_item_short_video_goods_float, "field 'rlItemShortVideoGoodsFloat' and method 'onClick'");
    target.rlItemShortVideoGoodsFloat = finder.castView(view, R.id.rl_item_short_video_goods_float, "field 'rlItemShortVideoGoodsFloat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the click listeners stay attached to the views. Any later
    // use of these fields, for example in setData, would throw a NullPointerException.
    target.ivItemShortVideoGoodsFloat = null;
    target.tvItemShortVideoGoodsFloatName = null;
    target.ivItemShortVideoGoodsFloatClose = null;
    target.llShortVideoGoodsTitle = null;
    target.tvItemShortVideoGoodsFloatPrice = null;
    target.tvItemShortVideoGoodsFloatCommission = null;
    target.llShortVideoGoodsPrice = null;
    target.btnItemShortVideoGoodsFloatBuy = null;
    target.btnItemShortVideoGoodsFloatShare = null;
    target.tvItemShortVideoGoodsFloatBottomPrice = null;
    target.ivItemShortVideoGoodsFloatBuy = null;
    target.llItemShortVideoGoodsFloatBottom = null;
    target.rlItemShortVideoGoodsFloat = null;
  }
}
