/*
 * Shows the first ad of a module as one full-width image sized from the module height. bindImage
 * sets the view's size, a click handler that opens the ad through BannerAdNavigator, and a
 * layout-change listener that loads a sized image URL with Glide once the new size is applied;
 * when the height is unchanged it loads the image at once instead. An empty or missing ad list
 * leaves the view untouched.
 */
package app.valrelin.view.homepage.maintab.itemprovider.banner;

import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.valrelin.R;
import app.valrelin.helper.BannerAdNavigator;
import app.valrelin.helper.BannerAdRouter;
import app.valrelin.model.javabean.customized.BannarAd;
import app.valrelin.model.javabean.customized.BannerAdBean;
import app.valrelin.model.javabean.customized.BaseDataBean;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.sylarix.androidframe.common.display.ViewUtils;
import com.sylarix.androidframe.common.image.ImageUrlHelper;

//图片
//单图资源
public class SingleImageItemProvider extends BaseItemProvider {

    @Override
    public void convert(BaseViewHolder helper, Object data, int position) {
        // The unchecked cast assumes the row's data wraps a BannarAd; any other payload fails here
        // with a ClassCastException.
        bindImage(helper, (BaseDataBean<BannarAd>) data, position);
    }

    @Override
    public int viewType() {
        // Routes rows of this view type to this provider; each provider registered with one
        // adapter needs its own value.
        return 100;
    }

    @Override
    public int layout() {
        return SINGLE_IMAGE_LAYOUT;
    }

    @LayoutRes
    private static final int SINGLE_IMAGE_LAYOUT = R.layout.item_singleimg;

    public void bindImage(BaseViewHolder helper, BaseDataBean<BannarAd> data, int position) {
        // Only index 0 is shown; any further ads in the list are ignored.
        if (data.getData().getModularDataList() != null && data.getData().getModularDataList().size() > 0) {
            final BannerAdBean bannerAdBean = data.getData().getModularDataList().get(0);
            final ImageView iv = helper.getView(R.id.img);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BannerAdNavigator.openBannerAd(mContext, bannerAdBean);
                }
            });

            ViewGroup.LayoutParams lp = iv.getLayoutParams();
            int hBefore = lp.height;
            lp.width = ScreenUtils.getScreenWidth();//宽度先定为屏幕宽
            // The height comes from BannerAdRouter.calculateAdHeight with 750 and the module
            // height.
            lp.height = BannerAdRouter.calculateAdHeight(mContext, 750, data.getModularHeight());

            iv.setLayoutParams(lp);
            iv.requestLayout();
            //添加图片大小改变的监听，当图片完全显示的时候才进行图片的加载
            ViewUtils.replaceLayoutListener(iv, R.id.img, new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    if(!bannerAdBean.getBannerUrl().isEmpty()) {
                        // The URL is rebuilt by ImageUrlHelper.getSizedUrl with 800 before
                        // loading, and fitCenter keeps the whole picture visible inside the view.
                        String url = ImageUrlHelper.getSizedUrl(mContext, bannerAdBean.getBannerUrl(), 800);
                        com.bumptech.glide.Glide.with(mContext).load(url).fitCenter().into(iv);
                    }
                }
            });
            if(hBefore == lp.height) {
                //一样的话就不会走布局调整，提前加载图片
                if(!bannerAdBean.getBannerUrl().isEmpty()) {
                    String url = ImageUrlHelper.getSizedUrl(mContext, bannerAdBean.getBannerUrl(), 800);
                    com.bumptech.glide.Glide.with(mContext).load(url).fitCenter().into(iv);
                }
            }
        }
    }
}
