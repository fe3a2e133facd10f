/*
 * Renders the shop sign module: a background image whose ratio may follow the module scale, an
 * optional shop name and notice, and edit controls. bindData reads only the first entry of the
 * module's data list. When the bean is null or its list is empty, the text and image keep whatever
 * an earlier bind set. The view's context is cast to Activity for the image load listener, so the
 * holder must be created with an Activity context.
 */
package app.valrelin.view.microshop.decorate.viewholder;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.model.javabean.storeDecorate.HomeDataBean;
import app.valrelin.model.javabean.storeDecorate.ShopSignItemBean;
import app.valrelin.model.javabean.storeDecorate.ShopSignModularBean;
import app.valrelin.view.customer.CustomScaleImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;
import com.sylarix.androidframe.Component.imageLoader.listener.ImageLoadListener;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.text.StringUtils;

/**
 * 店铺签名模块
 */

public class ShopSignViewHolder extends BaseViewHolder {

    @Bind(R.id.tv_shopname)
    TextView shopNameTv;
    @Bind(R.id.tv_shopnotice)
    TextView shopNoticeTv;
    @Bind(R.id.iv_back_pic)
    CustomScaleImageView backIv;
    @Bind(R.id.ll_edit)
    LinearLayout editLlyt;
    @Bind(R.id.iv_edit)
    ImageView editIv;
    @Bind(R.id.rl_preview)
    RelativeLayout previewRlyt;

    private Context context;
    private ShopSignItemBean shopItem;

    public ShopSignViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
        context = view.getContext();

    }

    public void bindData(final HomeDataBean<ShopSignModularBean> dataBean) {
        // Cleared first so that a module with no items leaves shopItem null instead of the
        // previous row's item.
        shopItem = null;
        editLlyt.setVisibility(View.VISIBLE);
        editIv.setVisibility(View.VISIBLE);
        setPreviewMargin(true);
        ShopSignModularBean modularBean = dataBean.getData();
        // The scale is a string; text that is not a number makes Float.valueOf throw
        // NumberFormatException, and a value of 0 leaves the ratio untouched.
        if (modularBean != null && StringUtils.isNotEmpty(modularBean.getModularScale()) && Float.valueOf(modularBean.getModularScale()) != 0) {
            // Both operands are ints, so the quotient is truncated before it becomes a float, e.g.
            // 1080px over 160dp at density 3 (480px) gives 2.0, not 2.25.
            float baseScale = ScreenUtils.getScreenWidth()/SizeUtils.dp2px(160);
            // The module ratio is applied only when it is below that base value; a larger scale
            // leaves the image's current ratio.
            if (Float.valueOf(modularBean.getModularScale()) < baseScale) {
                backIv.setRatio(Float.valueOf(modularBean.getModularScale()), true);
            }
        }
        if (modularBean != null && !CollectionUtils.isEmpty(modularBean.getModularDataList())) {
            // Only the first item drives the sign; any further items are ignored.
            shopItem = modularBean.getModularDataList().get(0);
            // Only the value 1 shows the name and notice; any other value hides both.
            if (shopItem.getIsShowShopInfo() == 1) {
                shopNoticeTv.setVisibility(View.VISIBLE);
                shopNameTv.setVisibility(View.VISIBLE);
                shopNameTv.setText(shopItem.getShopName());
                shopNoticeTv.setText(shopItem.getShopNotice());
            } else {
                shopNameTv.setVisibility(View.GONE);
                shopNoticeTv.setVisibility(View.GONE);
            }
            // The loaded bitmap is delivered to backIv through this listener rather than by a
            // direct display call.
            ImageLoadListener imageLoadListener = new ImageLoadListener((Activity) context, backIv, 2);
            ImageLoader2.getInstance().loadImage(context, shopItem.getShopBack(), imageLoadListener);
        }
    }

    /**
     * Same margin rule as in the group module: true gives 10dp on the left, top and right, false
     * clears them.
     */
    public void setPreviewMargin(boolean isPreview) {
        RelativeLayout.LayoutParams previewlp = (RelativeLayout.LayoutParams) previewRlyt.getLayoutParams();
        if (isPreview) {
            int margin = SizeUtils.dp2px(10);
            previewlp.setMargins(margin, margin, margin, 0);
        } else {
            previewlp.setMargins(0, 0, 0, 0);
        }
        previewRlyt.setLayoutParams(previewlp);
    }
}
