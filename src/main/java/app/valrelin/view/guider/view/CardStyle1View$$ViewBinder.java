/*
 * Connects CardStyle1View's view fields to views found by resource id in a given source, and
 * releases them again. bind looks up each id with findRequiredView, which fails with an error
 * naming the field if the id is absent. castView then converts the view to the field's declared
 * type. unbind sets the same ten fields back to null, so the target no longer holds the views.
 */
package app.valrelin.view.guider.view;

import android.view.View;

import app.valrelin.R;

import butterknife.ButterKnife;

public class CardStyle1View$$ViewBinder<T extends app.valrelin.view.guider.view.CardStyle1View> implements ButterKnife.ViewBinder<T> {
  /**
   * The source must contain every one of these ids, so the style 1 layout has to declare all ten.
   * The quoted string only labels the field in the error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.include_business_logo_iv, "field 'mIncludeBusinessLogoIv'");
    target.mIncludeBusinessLogoIv = finder.castView(view, R.id.include_business_logo_iv, "field 'mIncludeBusinessLogoIv'");
    view = finder.findRequiredView(source, R.id.include_business_tv, "field 'mIncludeBusinessTv'");
    target.mIncludeBusinessTv = finder.castView(view, R.id.include_business_tv, "field 'mIncludeBusinessTv'");
    view = finder.findRequiredView(source, R.id.include_head_icon_iv, "field 'mIncludeHeadIconIv'");
    target.mIncludeHeadIconIv = finder.castView(view, R.id.include_head_icon_iv, "field 'mIncludeHeadIconIv'");
    view = finder.findRequiredView(source, R.id.include_nick_tv, "field 'mIncludeNickTv'");
    target.mIncludeNickTv = finder.castView(view, R.id.include_nick_tv, "field 'mIncludeNickTv'");
    view = finder.findRequiredView(source, R.id.include_alias_tv, "field 'mIncludeAliasTv'");
    target.mIncludeAliasTv = finder.castView(view, R.id.include_alias_tv, "field 'mIncludeAliasTv'");
    view = finder.findRequiredView(source, R.id.include_store_name_tv, "field 'mIncludeStoreNameTv'");
    target.mIncludeStoreNameTv = finder.castView(view, R.id.include_store_name_tv, "field 'mIncludeStoreNameTv'");
    view = finder.findRequiredView(source, R.id.include_phone_tv, "field 'mIncludePhoneTv'");
    target.mIncludePhoneTv = finder.castView(view, R.id.include_phone_tv, "field 'mIncludePhoneTv'");
    view = finder.findRequiredView(source, R.id.include_wx_name_tv, "field 'mIncludeWxNameTv'");
    target.mIncludeWxNameTv = finder.castView(view, R.id.include_wx_name_tv, "field 'mIncludeWxNameTv'");
    view = finder.findRequiredView(source, R.id.include_address_tv, "field 'mIncludeAddressTv'");
    target.mIncludeAddressTv = finder.castView(view, R.id.include_address_tv, "field 'mIncludeAddressTv'");
    // This is the background container that CardStyle1View.setData fills with the loaded picture
    // and measures for the nick width limit.
    view = finder.findRequiredView(source, R.id.bg_layout, "field 'bgLayout'");
    target.bgLayout = finder.castView(view, R.id.bg_layout, "field 'bgLayout'");
  }

  /**
   * After this runs, every bound field of CardStyle1View is null, so setData would fail on them
   * until bind runs again.
   */
  @Override public void unbind(T target) {
    target.mIncludeBusinessLogoIv = null;
    target.mIncludeBusinessTv = null;
    target.mIncludeHeadIconIv = null;
    target.mIncludeNickTv = null;
    target.mIncludeAliasTv = null;
    target.mIncludeStoreNameTv = null;
    target.mIncludePhoneTv = null;
    target.mIncludeWxNameTv = null;
    target.mIncludeAddressTv = null;
    target.bgLayout = null;
  }
}
