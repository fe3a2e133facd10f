/*
 * Binds the nine view fields of LiveShowStreamingView to the views with matching ids in its
 * inflated layout. It also makes taps on the goods picture and the goods price call the target's
 * onViewClicked. bind finds each id with findRequiredView and casts the view to the field's type.
 * The quoted string names the field, and the method where there is one, for the error raised when
 * a required view is missing. unbind sets the same nine fields back to null.
 */
package app.valrelin.view.liveShow.streaming;

import android.view.View;

import app.valrelin.R;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

// Generated code from Butter Knife. Do not modify!
public class LiveShowStreamingView$$ViewBinder<T extends LiveShowStreamingView> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_view, "field 'mTopView'");
    target.mTopView = finder.castView(view, R.id.top_view, "field 'mTopView'");
    // The local variable is reused for each lookup, so the click listener below attaches to the
    // goods picture view that was just found.
    view = finder.findRequiredView(source, R.id.goods_pic_iv, "field 'mGoodsPicIv' and method 'onViewClicked'");
    target.mGoodsPicIv = finder.castView(view, R.id.goods_pic_iv, "field 'mGoodsPicIv'");
    // The debouncing listener drops rapid repeat taps, so a double tap opens the goods dialog once
    // rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.goods_price_tv, "field 'mGoodsPriceTv' and method 'onViewClicked'");
    target.mGoodsPriceTv = finder.castView(view, R.id.goods_price_tv, "field 'mGoodsPriceTv'");
    // The price view routes to the same onViewClicked as the picture, and that method tells the
    // two apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.chat_rv, "field 'mChatRv'");
    target.mChatRv = finder.castView(view, R.id.chat_rv, "field 'mChatRv'");
    view = finder.findRequiredView(source, R.id.bottom_view, "field 'mBottomView'");
    target.mBottomView = finder.castView(view, R.id.bottom_view, "field 'mBottomView'");
    view = finder.findRequiredView(source, R.id.kick_out_success_tv, "field 'mKickOutSuccessTv'");
    target.mKickOutSuccessTv = finder.castView(view, R.id.kick_out_success_tv, "field 'mKickOutSuccessTv'");
    view = finder.findRequiredView(source, R.id.level_tv, "field 'mLevelTv'");
    target.mLevelTv = finder.castView(view, R.id.level_tv, "field 'mLevelTv'");
    view = finder.findRequiredView(source, R.id.msg_tv, "field 'mMsgTv'");
    target.mMsgTv = finder.castView(view, R.id.msg_tv, "field 'mMsgTv'");
    view = finder.findRequiredView(source, R.id.customer_enter_ll, "field 'mCustomerEnterLl'");
    target.mCustomerEnterLl = finder.castView(view, R.id.customer_enter_ll, "field 'mCustomerEnterLl'");
  }

  @Override
  public void unbind(T target) {
    // After unbind the target's fields are null, and the streaming view's delayed handlers and
    // callbacks null-check them for exactly this reason.
    target.mTopView = null;
    target.mGoodsPicIv = null;
    target.mGoodsPriceTv = null;
    target.mChatRv = null;
    target.mBottomView = null;
    target.mKickOutSuccessTv = null;
    target.mLevelTv = null;
    target.mMsgTv = null;
    target.mCustomerEnterLl = null;
  }
}
