/*
 * Fills a business card from a GuiderBean: the business logo and name, the guider's head picture,
 * nick, store, phone, WeChat number and address. The alias text comes from AppConfig, not from the
 * bean. The class returns style number 3 but inflates layout_my_card_style_2, so every id used in
 * setData must exist in that layout.
 */
package app.valrelin.view.guider.view;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.core.AppConfig;
import app.valrelin.model.javabean.login.GuiderBean;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;

/**
 * Card style 3 (every style but 1): business logo and name, the guider's head, nick, alias, store,
 * phone, WeChat number and store address on a plain card.
 */
public class CardStyle3View extends CardStyleView {

    public CardStyle3View(Context context) {
        super(context);
    }

    @Override
    public void setData(GuiderBean bean) {
        // The business logo has no placeholder, while the head picture below falls back to
        // img_default_guider. bean must not be null.
        ImageLoader2.getInstance().displayImage(bean.getBusinessLogo(), (ImageView) findViewById(R.id.include_business_logo_iv));
        ((TextView) findViewById(R.id.include_business_tv)).setText(bean.getBusinessName());
        ImageLoader2.getInstance().displayImage(bean.getGuiderLogo(), R.drawable.img_default_guider, (ImageView) findViewById(R.id.include_head_icon_iv));
        ((TextView) findViewById(R.id.include_nick_tv)).setText(bean.getGuiderNick());
        ((TextView) findViewById(R.id.include_alias_tv)).setText(AppConfig.getGuiderAlias(getContext()));
        ((TextView) findViewById(R.id.include_store_name_tv)).setText(bean.getStoreName());
        ((TextView) findViewById(R.id.include_phone_tv)).setText(bean.getMobile());
        ((TextView) findViewById(R.id.include_wx_name_tv)).setText(bean.getWechatNumber());
        ((TextView) findViewById(R.id.include_store_address_tv)).setText(bean.getStoreAddress());
    }

    @Override
    public int getCardStyle() {
        // The style number the code reports, separate from the layout it inflates.
        return 3;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_my_card_style_2;
    }
}
