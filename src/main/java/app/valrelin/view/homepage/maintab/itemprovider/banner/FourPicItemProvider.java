/*
 * Fills a two-column grid of banner ads inside one home-list row, one image cell per ad. convert
 * casts the row data and hands it to bindGrid, which configures the ExactlyGridView and attaches a
 * new GridAdAdapter loaded with the ad list. Each cell's size is fixed before its image loads, and
 * the image is fetched either right away or from a layout-change listener once the new size is
 * applied. A tap on a cell copies the ad into a BaseModel and passes it to
 * AppNavigator.openModelLink.
 */
package app.valrelin.view.homepage.maintab.itemprovider.banner;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.valrelin.R;
import app.valrelin.helper.BannerAdRouter;
import app.valrelin.model.javabean.customized.BannerAdBean;
import app.valrelin.model.javabean.customized.BaseDataBean;
import app.valrelin.nav.AppNavigator;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;
import com.sylarix.androidframe.common.image.ImageUrlHelper;
import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.customView.ExactlyGridView;
import com.sylarix.module.base.ItemListAdapter;

import java.util.List;

public class FourPicItemProvider extends BaseItemProvider {
    @Override
    public void convert(BaseViewHolder helper, Object data, int position) {
        // The unchecked cast assumes the row's data object holds a list of BannerAdBean; any other
        // payload fails here with a ClassCastException.
        bindGrid(helper, (BaseDataBean<List<BannerAdBean>>) data, position);
    }

    @Override
    public int viewType() {
        // Routes rows of this view type to this provider; each provider registered with one
        // adapter needs its own value.
        return 105;
    }

    @Override
    public int layout() {
        return FOUR_PIC_LAYOUT;
    }

    @LayoutRes
    private static final int FOUR_PIC_LAYOUT = R.layout.item_banner_four_pic;

    public void bindGrid(BaseViewHolder helper, BaseDataBean<List<BannerAdBean>> data, final int position) {

        ExactlyGridView dgGv = helper.getView(R.id.gridview);
        dgGv.setGravity(Gravity.CENTER);

        // Full width and content height, with two columns and 16 dp gaps both ways, so four ads
        // form two rows.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dgGv.setLayoutParams(params);
        dgGv.setNumColumns(2);
        dgGv.setVerticalSpacing(SizeUtils.dp2px(16f));
        dgGv.setHorizontalSpacing(SizeUtils.dp2px(16f));

        List<BannerAdBean> dbData = data.getData();
        // A new adapter is built on every bind, so a recycled row never keeps the ads of the item
        // it showed before. The column count 4 makes each cell half the screen width.
        GridAdAdapter adapter = new GridAdAdapter(mContext, data.getModularHeight(), 4);
        adapter.replaceItems(dbData);
        dgGv.setAdapter(adapter);
    }

    private static class GridAdAdapter extends ItemListAdapter<BannerAdBean> {
        private Context context;
        private int imageHeight;
        private int columns;

        public GridAdAdapter(Context context, int imageHeight, int columns) {
            super(context);
            this.context = context;
            this.imageHeight = imageHeight;
            this.columns = columns;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new ImageView is made on each call. Its height comes from
            // BannerAdRouter.calculateAdHeight with 750 and the module height, and its width from
            // the column count.
            final ImageView image = new ImageView(context);
            image.setBackgroundColor(Color.WHITE);
            image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

            ViewGroup.LayoutParams lp = image.getLayoutParams();
            // Remembered so the check further down can tell whether the height actually changes.
            int hBefore = lp.height;
            // Two or four columns give half the screen width, any other count a third; on a 1080
            // px screen that is 540 px or 360 px.
            if (columns == 2 || columns == 4) {
                lp.width = ScreenUtils.getScreenWidth() / 2;
            } else {
                lp.width = ScreenUtils.getScreenWidth() / 3;
            }
            lp.height = BannerAdRouter.calculateAdHeight(context, 750, imageHeight);

            image.setLayoutParams(lp);
            image.requestLayout();

            // A null entry still gets a view, but clicking it does nothing.
            final BannerAdBean bannerAd = getItems().get(position);
            image.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    if(bannerAd != null) {
                        String url = ImageUrlHelper.getSizedUrl(context, bannerAd.getBannerUrl(), 400);
                        ImageLoader2.getInstance().displayImage(url, R.drawable.list_loading_banner, image);
                    }
                }
            });
            // The listener above fires only on a size change, so when the height stays the same
            // the image has to be requested here or it would not load.
            if(hBefore == lp.height) {
                //一样的话就不会走布局调整，提前加载图片
                if(bannerAd != null) {
                    String url = ImageUrlHelper.getSizedUrl(context, bannerAd.getBannerUrl(), 400);
                    ImageLoader2.getInstance().displayImage(url, R.drawable.list_loading_banner, image);
                }
            }
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bannerAd != null) {
                        openAd(context, bannerAd);
                    }
                }
            });
            return image;
        }

        /**
         * A link id containing "http" is sent as a URL; any other value, including an empty one,
         * goes through as a link id. The other ad fields are copied across as they are.
         */
        public static void openAd(Context context, BannerAdBean bean) {
            BaseModel baseModel = new BaseModel();
            baseModel.setContent(bean.getContent());
            if (!StringUtil.isEmpty(bean.getLinkId()) && bean.getLinkId().contains("http")) {
                baseModel.setUrl(bean.getLinkId());
            } else {
                baseModel.setLinkId(bean.getLinkId());
            }
            baseModel.setId(bean.getAdvertisementId());
            baseModel.setPrice(bean.getPrice());
            baseModel.setTitle(bean.getTitle());
            baseModel.setType(bean.getAdvertisementType());
            baseModel.setPicUrl(bean.getBannerUrl());
            baseModel.setLinkValue(bean.getLinkValue());
            AppNavigator.openModelLink(context, baseModel);
        }
    }
}
