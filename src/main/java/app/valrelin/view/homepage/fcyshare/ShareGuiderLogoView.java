/*
 * Shows up to five head pictures of people who shared, plus a tips line, inside a layout this view
 * inflates into itself. setGuiderLogos takes the logo URL from each share item and hands the list
 * to showGuiderLogos. showGuiderLogos fills the first slots in order and hides the rest. With no
 * URLs it shows a fixed text and hides the row.
 */
package app.valrelin.view.homepage.fcyshare;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.model.javabean.homepage.ShareInfoListBean;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.text.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享历史 头像列表
 */

public class ShareGuiderLogoView extends LinearLayout {

    @Bind(R.id.custom_1_iv)
    ImageView mCustom1Iv;
    @Bind(R.id.custom_2_iv)
    ImageView mCustom2Iv;
    @Bind(R.id.custom_3_iv)
    ImageView mCustom3Iv;
    @Bind(R.id.custom_4_iv)
    ImageView mCustom4Iv;
    @Bind(R.id.custom_5_iv)
    ImageView mCustom5Iv;
    @Bind(R.id.llyt_head)
    RelativeLayout mRlHeads;
    @Bind(R.id.share_tips_tv)
    TextView mShareTipsTv;

    public ShareGuiderLogoView(Context context) {
        this(context, null);
    }

    public ShareGuiderLogoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShareGuiderLogoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as root adds the layout as children, so bind can then find the ids
        // inside this view.
        inflate(context, R.layout.view_share_guider_logo, this);
        ButterKnife.bind(this);
    }


    /**
     * The list must not be null, because the loop runs before any empty check. A null URL in an
     * item is passed on unchanged.
     */
    public void setGuiderLogos(List<ShareInfoListBean.RecommendItemListBean.ShareGuiderItem> list, String promptTips) {
        List<String> urls = new ArrayList<>();
        for (ShareInfoListBean.RecommendItemListBean.ShareGuiderItem item : list) {
            urls.add(item.getGuiderLogoUrl());
        }
        showGuiderLogos(urls, promptTips);
    }

    /**
     * 显示头像
     */
    public void showGuiderLogos(List<String> logoUrls, String promptTips) {
        // A null or empty list shows the placeholder text and hides the whole head row. The row is
        // shown again when a later call has logos.
        if (CollectionUtils.isEmpty(logoUrls)) {
            mShareTipsTv.setText("暂未有人转发");
            mRlHeads.setVisibility(View.GONE);
            return;
        }

        // promptTips is shown only when there is at least one URL.
        StringUtils.setText(mShareTipsTv, promptTips);
        mRlHeads.setVisibility(View.VISIBLE);
        // Only one of these branches runs, and each sets all five slots, so a shorter list after a
        // longer one hides the leftover slots. Unused slots become INVISIBLE, not GONE, so they
        // keep their space. For example, 3 URLs show slots 1 to 3 and leave 4 and 5 blank, and 7
        // URLs show the first five and ignore the other two.
        if (logoUrls.size() == 1) {
            mCustom5Iv.setVisibility(INVISIBLE);
            mCustom4Iv.setVisibility(INVISIBLE);
            mCustom3Iv.setVisibility(INVISIBLE);
            mCustom2Iv.setVisibility(INVISIBLE);
            mCustom1Iv.setVisibility(VISIBLE);
            loadLogo(logoUrls.get(0), mCustom1Iv);
        }
        if (logoUrls.size() == 2) {
            mCustom5Iv.setVisibility(INVISIBLE);
            mCustom4Iv.setVisibility(INVISIBLE);
            mCustom3Iv.setVisibility(INVISIBLE);
            mCustom2Iv.setVisibility(VISIBLE);
            mCustom1Iv.setVisibility(VISIBLE);
            loadLogo(logoUrls.get(0), mCustom1Iv);
            loadLogo(logoUrls.get(1), mCustom2Iv);
        }
        if (logoUrls.size() == 3) {
            mCustom5Iv.setVisibility(INVISIBLE);
            mCustom4Iv.setVisibility(INVISIBLE);
            mCustom3Iv.setVisibility(VISIBLE);
            mCustom2Iv.setVisibility(VISIBLE);
            mCustom1Iv.setVisibility(VISIBLE);
            loadLogo(logoUrls.get(0), mCustom1Iv);
            loadLogo(logoUrls.get(1), mCustom2Iv);
            loadLogo(logoUrls.get(2), mCustom3Iv);
        }
        if (logoUrls.size() == 4) {
            mCustom5Iv.setVisibility(INVISIBLE);
            mCustom4Iv.setVisibility(VISIBLE);
            mCustom3Iv.setVisibility(VISIBLE);
            mCustom2Iv.setVisibility(VISIBLE);
            mCustom1Iv.setVisibility(VISIBLE);
            loadLogo(logoUrls.get(0), mCustom1Iv);
            loadLogo(logoUrls.get(1), mCustom2Iv);
            loadLogo(logoUrls.get(2), mCustom3Iv);
            loadLogo(logoUrls.get(3), mCustom4Iv);
        }
        if (logoUrls.size() > 4) {
            mCustom5Iv.setVisibility(VISIBLE);
            mCustom4Iv.setVisibility(VISIBLE);
            mCustom3Iv.setVisibility(VISIBLE);
            mCustom2Iv.setVisibility(VISIBLE);
            mCustom1Iv.setVisibility(VISIBLE);
            loadLogo(logoUrls.get(0), mCustom1Iv);
            loadLogo(logoUrls.get(1), mCustom2Iv);
            loadLogo(logoUrls.get(2), mCustom3Iv);
            loadLogo(logoUrls.get(3), mCustom4Iv);
            loadLogo(logoUrls.get(4), mCustom5Iv);
        }
    }

    public void loadLogo(String url, ImageView imageView) {
        // Each slot is loaded from its URL, with img_default_customer and color_DDDDDD passed to
        // the loader along with it.
        ImageLoader.getInstance().loadImage(url, R.drawable.img_default_customer, R.color.color_DDDDDD, imageView);
    }
}
