/*
 * Connects CardStyle2View's view fields to views found by resource id in a source, and clears them
 * again. bind pairs findRequiredView, which fails with an error naming the field when an id is
 * missing, with castView, which converts the found view to the field's declared type. unbind nulls
 * the same ten fields so the target releases its views.
 */
package app.valrelin.view.guider.view;

import android.view.View;

import app.valrelin.R;

import butterknife.ButterKnife;

public class CardStyle2View$$ViewBinder<T extends CardStyle2View> implements ButterKnife.ViewBinder<T> {
  /**
   * Every id here, including the separate store address and store name ids, has to exist in the
   * source, so the style 2 layout must declare all ten. The quoted string only names the field in
   * error messages.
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
    view = finder.findRequiredView(source, R.id.include_store_address_tv, "field 'mIncludeStoreAddressTv'");
    target.mIncludeStoreAddressTv = finder.castView(view, R.id.include_store_address_tv, "field 'mIncludeStoreAddressTv'");
    view = finder.findRequiredView(source, R.id.include_phone_tv, "field 'mIncludePhoneTv'");
    target.mIncludePhoneTv = finder.castView(view, R.id.include_phone_tv, "field 'mIncludePhoneTv'");
    view = finder.findRequiredView(source, R.id.include_wx_name_tv, "field 'mIncludeWxNameTv'");
    target.mIncludeWxNameTv = finder.castView(view, R.id.include_wx_name_tv, "field 'mIncludeWxNameTv'");
    view = finder.findRequiredView(source, R.id.include_store_name_tv, "field 'mIncludeStoreNameTv'");
    target.mIncludeStoreNameTv = finder.castView(view, R.id.include_store_name_tv, "field 'mIncludeStoreNameTv'");
    // This is the background container that CardStyle2View.setData fills with the loaded original
    // picture.
    view = finder.findRequiredView(source, R.id.bg_layout, "field 'bgLayout'");
    target.bgLayout = finder.castView(view, R.id.bg_layout, "field 'bgLayout'");
  }

  /**
   * Once this runs the fields are null, and setData would fail on them until bind runs again.
   */
  @Override public void unbind(T target) {
    target.mIncludeBusinessLogoIv = null;
    target.mIncludeBusinessTv = null;
    target.mIncludeHeadIconIv = null;
    target.mIncludeNickTv = null;
    target.mIncludeAliasTv = null;
    target.mIncludeStoreAddressTv = null;
    target.mIncludePhoneTv = null;
    target.mIncludeWxNameTv = null;
    target.mIncludeStoreNameTv = null;
    target.bgLayout = null;
  }
}
