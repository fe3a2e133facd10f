/*
 * Binds a small-picture banner module that shows four or five ads side by side in five fixed
 * ImageViews. bindSmallPics tags each image with its ad, so one shared click listener can open the
 * tapped ad through BannerAdNavigator. It then computes one image width from the screen width and
 * spacing, and one height from the module height scaled to the screen. The first and last images
 * get their own layout params for the edge margins, while the inner images share one params
 * object. Images load when img1 is next laid out, and also at once when img1's height is
 * unchanged.
 */
package app.valrelin.view.homepage.maintab.itemprovider.banner;

import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.valrelin.R;
import app.valrelin.helper.BannerAdNavigator;
import app.valrelin.model.javabean.customized.BannarAd;
import app.valrelin.model.javabean.customized.BannerAdBean;
import app.valrelin.model.javabean.customized.BaseDataBean;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;
import com.sylarix.androidframe.common.display.DimensionUtils;
import com.sylarix.androidframe.common.display.ScaleUtils;
import com.sylarix.androidframe.common.display.ViewUtils;

import java.util.List;

/**
 * 小图（一行4或一行5个图）banner
 */
public abstract class SmallPicModularProvider extends BaseItemProvider {
    private final static int fourItemCount = 4;
    private final static int fiveItemCount = 5;
    @LayoutRes
    private static final int layoutId = R.layout.item_custom_page_smallpic;

    @Override
    public void convert(BaseViewHolder helper, Object data, int position) {
        BaseDataBean dataBean = (BaseDataBean) data;
        bindSmallPics(helper, dataBean, position);
    }

    @Override
    public int viewType() {
        return styleCode();
    }

    /**
     * Shared by all five images; the ad is read from the view's indexTag tag, which bindSmallPics
     * sets.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            BannerAdBean ad = (BannerAdBean) v.getTag(R.id.indexTag);
            switch (v.getId()) {
                case R.id.img1:
                case R.id.img2:
                case R.id.img3:
                case R.id.img4:
                case R.id.img5: {
                    BannerAdNavigator.openBannerAd(mContext, ad);
                }
                break;
                default:
                    break;
            }
        }
    };

    /**
     * Each subclass supplies this code, and it is returned as the view type.
     */
    protected abstract int styleCode();

    /**
     * Reads list indices 0 to 3 unconditionally, so the module needs at least four ads or binding
     * throws.
     */
    public void bindSmallPics(BaseViewHolder helper, BaseDataBean<BannarAd> data, final int position) {
        BannarAd smallPics = data.getData();

        final List<BannerAdBean> list = smallPics.getModularDataList();
        int count = list.size();

        final ImageView img1 = helper.getView(R.id.img1);
        final ImageView img2 = helper.getView(R.id.img2);
        final ImageView img3 = helper.getView(R.id.img3);
        final ImageView img4 = helper.getView(R.id.img4);
        final ImageView img5 = helper.getView(R.id.img5);

        //给ImageView设置好图片上添加点击事件,使用的点击事件都是同一个，要把对应实体添加到图片
        img1.setTag(R.id.indexTag, list.get(0));
        img2.setTag(R.id.indexTag, list.get(1));
        img3.setTag(R.id.indexTag, list.get(2));
        img4.setTag(R.id.indexTag, list.get(3));
        // img5 only gets a tag and click listener when there are exactly five items; otherwise
        // they are cleared and img5 is hidden.
        if (count == fiveItemCount) {
            img5.setTag(R.id.indexTag, list.get(4));
        } else {
            img5.setTag(R.id.indexTag, null);
        }

        //给ImageView设置好图片上添加点击事件,使用的点击事件都是同一个，要把对应实体添加到图片
        img1.setOnClickListener(clickListener);
        img2.setOnClickListener(clickListener);
        img3.setOnClickListener(clickListener);
        img4.setOnClickListener(clickListener);
        if (count == fiveItemCount) {
            img5.setOnClickListener(clickListener);
        } else {
            // img5 is hidden here and made visible again only when a fifth image is loaded.
            img5.setOnClickListener(null);
            img5.setVisibility(View.GONE);
        }

        //每张图片的宽度
        int narrowImgHeight = 0;
        //先判断是否显示有显示间距,并且 图片需一行4个或5个
        if (smallPics.getIsShowSpace() == 1) {
            // With spacing, count + 1 gaps of 8 dp come off the screen width and the rest is split
            // evenly. At 1080 px wide and density 2, four items give (1080 - 16 × 5) / 4 = 250 px
            // and five give (1080 - 16 × 6) / 5 = 196 px.
            if (count == fourItemCount || count == fiveItemCount) {
                narrowImgHeight = (DimensionUtils.getScreenWidth(mContext) - DimensionUtils.dpToPx(mContext, 8) * (count + 1)) / count;//减去所有间距后平分宽度
            } else {//数目不是4或5个时使用模块高度
                // Any other count uses the raw module height as the width.
                narrowImgHeight = smallPics.getModularHeight();
            }
        } else {
            // Without spacing ScreenUtils.getScreenWidth() is split evenly by count; an empty list divides by zero.
            narrowImgHeight = ScreenUtils.getScreenWidth() / count;
        }

        int imgWidth = narrowImgHeight;
        // Every image gets this height: the module height scaled to the screen.
        int imgHeight = ScaleUtils.scaleToScreen(mContext, data.getModularHeight());
        final LinearLayout.LayoutParams lastParams = new LinearLayout.LayoutParams(imgWidth, imgHeight);
        // One params object is shared by img2, img3 and whichever of img4 and img5 is not the last
        // image.
        final LinearLayout.LayoutParams middleParams = new LinearLayout.LayoutParams(narrowImgHeight, imgHeight);
        LinearLayout.LayoutParams firstParams = new LinearLayout.LayoutParams(imgWidth, imgHeight);

        // Spacing puts 8 dp to the left of every image and 8 dp to the right of the last one,
        // matching the count + 1 gaps used for the width.
        if (smallPics.getIsShowSpace() == 1) {
            middleParams.leftMargin = DimensionUtils.dpToPx(mContext, 8);
            firstParams.leftMargin = DimensionUtils.dpToPx(mContext, 8);
            lastParams.leftMargin = DimensionUtils.dpToPx(mContext, 8);
            lastParams.rightMargin = DimensionUtils.dpToPx(mContext, 8);
        }
        // Captured before the new params are applied, so the code below can tell whether img1's
        // height changed.
        final int lastHeight = img1.getLayoutParams().height;

        img1.setLayoutParams(firstParams);
        img2.setLayoutParams(middleParams);
        img3.setLayoutParams(middleParams);

        // With four ads, img4 takes the last-image params and their right margin.
        if (count == fourItemCount) {
            img4.setLayoutParams(lastParams);
        } else {
            img4.setLayoutParams(middleParams);
        }

        if (list.size() == fiveItemCount) {
            img5.setLayoutParams(lastParams);
        } else {
            img5.setLayoutParams(middleParams);
        }

        // Loads images after layout so they are sized to the new params; the previous bind's
        // listener is replaced.
        ViewUtils.replaceLayoutListener(img1, R.id.img1, new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Loads one image per ad, up to five; ads past the fifth have no view and are
                // skipped.
                for (int i = 0; i < list.size(); i++) {
                    switch (i) {
                        case 0:
                            ImageLoader2.getInstance().displayImage(list.get(0).getBannerUrl(), img1);
                            break;
                        case 1:
                            ImageLoader2.getInstance().displayImage(list.get(1).getBannerUrl(), img2);
                            break;
                        case 2:
                            ImageLoader2.getInstance().displayImage(list.get(2).getBannerUrl(), img3);
                            break;
                        case 3:
                            ImageLoader2.getInstance().displayImage(list.get(3).getBannerUrl(), img4);
                            break;
                        case 4:
                            ImageLoader2.getInstance().displayImage(list.get(4).getBannerUrl(), img5);
                            img5.setVisibility(View.VISIBLE);
                            break;
                    }
                }
            }
        });

        // When the height is unchanged, the images load at once as well, rather than relying only
        // on the layout listener.
        if (lastHeight == img1.getLayoutParams().height) {
            for (int i = 0; i < list.size(); i++) {
                switch (i) {
                    case 0:
                        ImageLoader2.getInstance().displayImage(list.get(0).getBannerUrl(), img1);
                        break;
                    case 1:
                        ImageLoader2.getInstance().displayImage(list.get(1).getBannerUrl(), img2);
                        break;
                    case 2:
                        ImageLoader2.getInstance().displayImage(list.get(2).getBannerUrl(), img3);
                        break;
                    case 3:
                        ImageLoader2.getInstance().displayImage(list.get(3).getBannerUrl(), img4);
                        break;
                    case 4:
                        ImageLoader2.getInstance().displayImage(list.get(4).getBannerUrl(), img5);
                        img5.setVisibility(View.VISIBLE);
                        break;
                }
            }
        }
    }

    @Override
    public int layout() {
        return R.layout.item_custom_page_smallpic;
    }
}
