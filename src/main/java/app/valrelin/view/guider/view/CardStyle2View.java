/*
 * Renders the style 2 card from a GuiderBean in the same way as style 1. The details go into the
 * bound text views, ImageLoader2 loads the business logo and head icon, and the original picture
 * becomes the background when Glide delivers it. Unlike style 1, it loads the business logo
 * without round mode and leaves the nick width unlimited. The class is marked deprecated.
 */
package app.valrelin.view.guider.view;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.core.AppConfig;
import app.valrelin.model.javabean.login.GuiderBean;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;

/**
 * @deprecated
 */
@Deprecated
public class CardStyle2View extends CardStyleView {
    /**
     * CardStyle2View$$ViewBinder fills these fields by direct assignment, so their names and
     * package-private access must stay as they are.
     */
    @Bind(R.id.include_business_logo_iv)
    ImageView mIncludeBusinessLogoIv;
    @Bind(R.id.include_business_tv)
    TextView mIncludeBusinessTv;
    @Bind(R.id.include_head_icon_iv)
    ImageView mIncludeHeadIconIv;
    @Bind(R.id.include_nick_tv)
    TextView mIncludeNickTv;
    @Bind(R.id.include_alias_tv)
    TextView mIncludeAliasTv;
    @Bind(R.id.include_store_address_tv)
    TextView mIncludeStoreAddressTv;
    @Bind(R.id.include_phone_tv)
    TextView mIncludePhoneTv;
    @Bind(R.id.include_wx_name_tv)
    TextView mIncludeWxNameTv;
    @Bind(R.id.include_store_name_tv)
    TextView mIncludeStoreNameTv;
    @Bind(R.id.bg_layout)
    ConstraintLayout bgLayout;

    public CardStyle2View(Context context) {
        super(context);
    }

    @Override
    public void setData(GuiderBean bean) {

        ImageLoader2.getInstance().displayImage(bean.getBusinessLogo(), mIncludeBusinessLogoIv);
        mIncludeBusinessTv.setText(bean.getBusinessName());
        ImageLoader2.getInstance().displayImage(bean.getGuiderLogo(),R.drawable.img_default_guider,mIncludeHeadIconIv);

        mIncludeNickTv.setText(bean.getGuiderNick());
        mIncludeAliasTv.setText(AppConfig.getGuiderAlias(getContext()));
        mIncludeStoreNameTv.setText(bean.getStoreName());
        mIncludePhoneTv.setText(bean.getMobile());
        mIncludeWxNameTv.setText(bean.getWechatNumber());
        mIncludeStoreAddressTv.setText(bean.getStoreAddress());

        // The parameterless SimpleTarget requests the image at its original size, and the drawable
        // is then stretched over bgLayout as its background.
        Glide.with(getContext()).load(bean.getOriginalPicUrl()).into(new SimpleTarget<GlideDrawable>() {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                bgLayout.setBackground(resource);
            }
        });
    }

    @Override
    public int getCardStyle() {
        // CardInfoView matches this against GuiderBean's card style when deciding whether to keep
        // the current card view.
        return 2;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_my_card_style_2;
    }
}
