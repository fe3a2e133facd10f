/*
 * Binds the six view fields of StreamingBottomView to the views with matching ids in its inflated
 * layout. It also makes taps on the goods-collection, message, share and options buttons call the
 * target's onViewClicked. Each id is looked up with findRequiredView and cast to the field's type;
 * the quoted string names the field for the error raised if the view is missing. unbind sets all
 * six fields back to null.
 */
package app.valrelin.view.liveShow.streaming;

import android.view.View;

import app.valrelin.R;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

// Generated code from Butter Knife. Do not modify!
public class StreamingBottomView$$ViewBinder<T extends StreamingBottomView> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.buttons_ll, "field 'mButtonsLl'");
    target.mButtonsLl = finder.castView(view, R.id.buttons_ll, "field 'mButtonsLl'");
    // Each of the four buttons gets its own debouncing listener, and all four call the same
    // onViewClicked, which switches on the id.
    view = finder.findRequiredView(source, R.id.goods_collection_iv, "field 'goodsCollectionIv' and method 'onViewClicked'");
    target.goodsCollectionIv = finder.castView(view, R.id.goods_collection_iv, "field 'goodsCollectionIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.message_iv, "field 'messageIv' and method 'onViewClicked'");
    target.messageIv = finder.castView(view, R.id.message_iv, "field 'messageIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.share_iv, "field 'shareIv' and method 'onViewClicked'");
    target.shareIv = finder.castView(view, R.id.share_iv, "field 'shareIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.options_iv, "field 'optionsIv' and method 'onViewClicked'");
    target.optionsIv = finder.castView(view, R.id.options_iv, "field 'optionsIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The reply container has no click handler. It only hosts the chat input fragment.
    view = finder.findRequiredView(source, R.id.reply_fl, "field 'replyFl'");
    target.replyFl = finder.castView(view, R.id.reply_fl, "field 'replyFl'");
  }

  @Override
  public void unbind(T target) {
    // After this, the container and button fields are null, so setReplyVisibility and
    // showCollectionBadge would fail if called.
    target.mButtonsLl = null;
    target.goodsCollectionIv = null;
    target.messageIv = null;
    target.shareIv = null;
    target.optionsIv = null;
    target.replyFl = null;
  }
}
