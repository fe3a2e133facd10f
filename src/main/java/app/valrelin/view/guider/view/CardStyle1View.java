/*
 * Renders the style 1 card. setData writes the guider's business, contact and store details into
 * the bound views, loads the business logo in round mode and the head icon with a default image,
 * and sets the background to the original picture once Glide delivers it. After layout it caps the
 * nick width so the alias fits beside it. getCardStyle and getLayoutId identify this style and its
 * layout to the rest of the card code.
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

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;

public class CardStyle1View extends CardStyleView {

    /**
     * CardStyle1View$$ViewBinder fills these fields by direct assignment, so they must keep these
     * names and their package-private access.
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
    @Bind(R.id.include_store_name_tv)
    TextView mIncludeStoreNameTv;
    @Bind(R.id.include_phone_tv)
    TextView mIncludePhoneTv;
    @Bind(R.id.include_wx_name_tv)
    TextView mIncludeWxNameTv;
    @Bind(R.id.include_address_tv)
    TextView mIncludeAddressTv;
    @Bind(R.id.bg_layout)
    ConstraintLayout bgLayout;

    public CardStyle1View(Context context) {
        super(context);
    }

    @Override
    public void setData(GuiderBean bean) {
        ImageLoader2.getInstance().loadImage(bean.getBusinessLogo(), mIncludeBusinessLogoIv, ImageLoader2.MODE_ROUND);
        mIncludeBusinessTv.setText(bean.getBusinessName());
        ImageLoader2.getInstance().displayImage(bean.getGuiderLogo(),R.drawable.img_default_guider,mIncludeHeadIconIv);
        mIncludeNickTv.setText(bean.getGuiderNick());
        mIncludeAliasTv.setText(AppConfig.getGuiderAlias(getContext()));
        mIncludeStoreNameTv.setText(bean.getStoreName());
        mIncludePhoneTv.setText(bean.getMobile());
        mIncludeWxNameTv.setText(bean.getWechatNumber());
        mIncludeAddressTv.setText(bean.getStoreAddress());

        Glide.with(getContext()).load(bean.getOriginalPicUrl()).into(new SimpleTarget<GlideDrawable>() {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                bgLayout.setBackground(resource);
            }
        });

        // after layout, limit the nick width so the alias still fits on the line
        post(new Runnable() {
            @Override
            public void run() {
                int width = bgLayout.getWidth();
                int aliasWidth = mIncludeAliasTv.getWidth();
                int margin = SizeUtils.dp2px(100.0F);
                // For example, a 1080 px background, a 200 px alias and 100 dp at 3x density (300
                // px) leave the nick at most 580 px.
                mIncludeNickTv.setMaxWidth(width - aliasWidth - margin);
            }
        });


    }

    @Override
    public int getCardStyle() {
        // CardInfoView compares this with GuiderBean's card style to decide whether the current
        // card can be reused.
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_my_card_style_1;
    }
}
