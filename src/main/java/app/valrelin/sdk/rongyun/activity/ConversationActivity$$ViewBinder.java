/*
 * Copies the five toolbar views of the conversation screen onto ConversationActivity's fields.
 * bind looks each one up by id in the source through the Finder. findRequiredView fails when an id
 * is missing, and castView assigns the view, passing the field name for the error text. unbind
 * nulls the same five fields so the target no longer holds those views.
 */
package app.valrelin.sdk.rongyun.activity;

import android.view.View;

import app.valrelin.R;

import butterknife.ButterKnife;

public class ConversationActivity$$ViewBinder<T extends app.valrelin.sdk.rongyun.activity.ConversationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.rong_chat_target_name_tv, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.rong_chat_target_name_tv, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.rong_chat_distance_tv, "field 'mTvPresenceStatus'");
    target.mTvPresenceStatus = finder.castView(view, R.id.rong_chat_distance_tv, "field 'mTvPresenceStatus'");
    view = finder.findRequiredView(source, R.id.rong_chat_phone_iv, "field 'mIvPhone'");
    target.mIvPhone = finder.castView(view, R.id.rong_chat_phone_iv, "field 'mIvPhone'");
    view = finder.findRequiredView(source, R.id.rong_chat_customer_info_iv, "field 'mIvCustomerInfo'");
    target.mIvCustomerInfo = finder.castView(view, R.id.rong_chat_customer_info_iv, "field 'mIvCustomerInfo'");
  }

  /**
   * This must clear exactly the fields that bind sets, so a new binding needs its own null-out
   * here.
   */
  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.mTvTitle = null;
    target.mTvPresenceStatus = null;
    target.mIvPhone = null;
    target.mIvCustomerInfo = null;
  }
}
