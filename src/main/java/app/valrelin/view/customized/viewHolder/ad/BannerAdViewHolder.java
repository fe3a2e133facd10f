/*
 * Shows the first entry of a banner module as an image as wide as the screen, with its height
 * scaled from the module height. The click handler set in the constructor reads bannerBean, which
 * only bind assigns, so a click before any non-empty bind passes null to BannerAdNavigator. Image
 * loading is tied to layout changes of the image, so it runs after the new size is applied.
 */
package app.valrelin.view.customized.viewHolder.ad;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.valrelin.R;
import app.valrelin.helper.BannerAdNavigator;
import app.valrelin.helper.BannerAdRouter;
import app.valrelin.model.javabean.customized.BannarAd;
import app.valrelin.model.javabean.customized.BannerAdBean;
import app.valrelin.model.javabean.customized.BaseDataBean;

import com.bumptech.glide.Glide;
import com.sylarix.androidframe.common.display.ScreenUtils;
import com.sylarix.androidframe.common.image.ImageUrlHelper;

@Deprecated
public class BannerAdViewHolder extends RecyclerView.ViewHolder {
    BannerAdBean bannerBean;
    ImageView imageView;
    View.OnLayoutChangeListener layoutListener;

    public BannerAdViewHolder(final Context context, final View itemView) {
        super(itemView);
        imageView = (ImageView) itemView.findViewById(R.id.img);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setOnClickListener(new View.OnClickListener() {   //轮播图Item点击事件
            @Override
            public void onClick(View v) {
                BannerAdNavigator.openBannerAd(context, bannerBean);
            }
        });
    }

    public void bind(final Context context, BaseDataBean<BannarAd> banner, int position) {
        // The position tag is set before the empty-list check, so it is updated even when nothing
        // else is bound.
        imageView.setTag(R.id.indexTag, position);
        if (banner.getData().getModularDataList() == null || banner.getData().getModularDataList().size() <= 0) {
            return;
        }
        bannerBean = banner.getData().getModularDataList().get(0);
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        // The height from before this bind is kept so the code below can decide whether to load
        // the image at once.
        int oldheight = lp.height;
        lp.width = ScreenUtils.getScreenWidth(context);   //图片宽度为屏幕宽
        lp.height = BannerAdRouter.calculateAdHeight(context, 750, banner.getModularHeight());
        imageView.setLayoutParams(lp);
        imageView.requestLayout();
        // The listener of the previous bind is removed before a new one is added, so each layout
        // pass reloads the image once.
        imageView.removeOnLayoutChangeListener(layoutListener);
        layoutListener = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (!bannerBean.getBannerUrl().isEmpty()) {
                    String adImageUrl = ImageUrlHelper.resizeUrl(context, bannerBean.getBannerUrl(), 800);
                    Glide.with(context).load(adImageUrl).fitCenter().into(imageView);
                }
            }
        };
        imageView.addOnLayoutChangeListener(layoutListener);
        // When the height did not change, the image is loaded here directly as well as from the
        // listener; an empty URL skips loading in both paths.
        if (oldheight == lp.height) {
            if (!bannerBean.getBannerUrl().isEmpty()) {
                String adImageUrl = ImageUrlHelper.resizeUrl(context, bannerBean.getBannerUrl(), 800);
                Glide.with(context).load(adImageUrl).fitCenter().into(imageView);
            }
        }
    }

}
