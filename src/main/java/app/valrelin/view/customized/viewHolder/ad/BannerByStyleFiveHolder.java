/*
 * Shows a module's ad banners as a two-column grid and opens an ad's link when its image is
 * tapped. The constructor binds the grid, sets its columns and 16 dp spacing, and keeps the
 * context. Each bindData call builds a fresh BannerGridAdapter over the bean's list. The adapter
 * creates one ImageView per position, sizes it from the screen width and module height, and loads
 * a resized picture. It routes taps to its own openBanner, which copies the ad into a BaseModel
 * for AppNavigator.
 */
package app.valrelin.view.customized.viewHolder.ad;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.valrelin.R;
import app.valrelin.helper.BannerAdRouter;
import app.valrelin.model.javabean.customized.BannerAdBean;
import app.valrelin.model.javabean.customized.BaseDataBean;
import app.valrelin.nav.AppNavigator;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;
import com.sylarix.androidframe.common.display.DisplayUtils;
import com.sylarix.androidframe.common.image.ImageUrlHelper;
import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.customView.ExactlyGridView;
import com.sylarix.module.base.ItemListAdapter;

import java.util.List;

@Deprecated
public class BannerByStyleFiveHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.gridview)
    ExactlyGridView bannerGridView;
    private Context context;

    public BannerByStyleFiveHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
        context = view.getContext();
        bannerGridView.setGravity(Gravity.CENTER);
        // The grid fills the row and grows with its items.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);//得到GridView布局参数对象
        bannerGridView.setLayoutParams(layoutParams);
        // 列数
        bannerGridView.setNumColumns(2);
        // 设置子项之间的垂直和水平间距
        bannerGridView.setVerticalSpacing(DisplayUtils.dpToPx(context, 16.0F));
        bannerGridView.setHorizontalSpacing(DisplayUtils.dpToPx(context, 16.0F));
    }

    public void bindData(BaseDataBean<List<BannerAdBean>> bean) {
        final List<BannerAdBean> bannarAll = bean.getData();
        // The adapter's column count is fixed at 4, so its width rule always picks half the
        // screen, while the grid itself shows 2 columns. The module height is passed in as
        // imageHeight.
        BannerGridAdapter bannerByStyleFiveAdapter = new BannerGridAdapter(context, bean.getModularHeight(), 4);
        bannerByStyleFiveAdapter.replaceItems(bannarAll);
        bannerGridView.setAdapter(bannerByStyleFiveAdapter);

    }

    private static class BannerGridAdapter extends ItemListAdapter<BannerAdBean> {
        private int imageHeight;
        private int columnCount;
        private Context context;

        public BannerGridAdapter(Context context, int imageHeight, int columnCount) {
            super(context);
            this.context = context;
            this.imageHeight = imageHeight;
            this.columnCount = columnCount;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new ImageView is built on every call because convertView is not reused, so each
            // view carries only the listeners added below.
            final ImageView imageView = new ImageView(context);
            imageView.setBackgroundColor(Color.WHITE);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            int height = layoutParams.height;
            // Counts of 2 and 4 give half the screen width, e.g. 540 px on a 1080 px screen. Any
            // other count gives a third, which is 360 px on the same screen.
            switch (columnCount) {
                case 2:
                case 4:
                    layoutParams.width = DisplayUtils.getScreenWidth(context) / 2;
                    break;
                default:
                    layoutParams.width = DisplayUtils.getScreenWidth(context) / 3;
                    break;
            }
            // The height comes from BannerAdRouter.calculateAdHeight with 750 and the module
            // height, so every cell in the grid gets the same height.
            layoutParams.height = BannerAdRouter.calculateAdHeight(context, 750, imageHeight);
            imageView.setLayoutParams(layoutParams);
            imageView.requestLayout();
            final BannerAdBean bannerAd = getItems().get(position);
            // Loads the picture each time the view is laid out again, so the load also happens
            // after the new size takes effect.
            imageView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    if (null != bannerAd) {
                        String pic;
                        // ImageUrlHelper first turns the banner URL into a sized URL for 400.
                        // list_loading_banner shows until the picture loads.
                        pic = ImageUrlHelper.getSizedImageUrl(context, bannerAd.getBannerUrl(), 400);
                        ImageLoader2.getInstance().displayImage(pic, R.drawable.list_loading_banner, imageView);
                    }
                }
            });
            // height still holds the WRAP_CONTENT value set above, so this direct load runs only
            // when the computed height equals it. Otherwise the picture loads from the layout
            // listener.
            if (height == layoutParams.height) {
                if (null != bannerAd) {
                    String pic;
                    pic = ImageUrlHelper.getSizedImageUrl(context, bannerAd.getBannerUrl(), 400);
                    ImageLoader2.getInstance().displayImage(pic, R.drawable.list_loading_banner, imageView);
                }
            }

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openBanner(context, bannerAd);
                }
            });
            return imageView;
        }

        /**
         * Copies the ad's content, id, price, title, type, picture and link value into a new
         * BaseModel and lets AppNavigator open it. bannarAll must not be null, because its getters
         * are called directly.
         */
        public static void openBanner(Context context, BannerAdBean bannarAll) {
            BaseModel baseModel = new BaseModel();
            baseModel.setContent(bannarAll.getContent());
            // The link id goes to the URL field only when it is non-empty and contains "http".
            // Otherwise it is kept as a link id, and that includes empty values.
            if (StringUtils.isEmpty(bannarAll.getLinkId()) || !bannarAll.getLinkId().contains("http"))
                baseModel.setLinkId(bannarAll.getLinkId());
            else
                baseModel.setUrl(bannarAll.getLinkId());
            baseModel.setId(bannarAll.getAdvertisementId());
            baseModel.setPrice(bannarAll.getPrice());
            baseModel.setTitle(bannarAll.getTitle());
            baseModel.setType(bannarAll.getAdvertisementType());
            baseModel.setPicUrl(bannarAll.getBannerUrl());
            baseModel.setLinkValue(bannarAll.getLinkValue());
            AppNavigator.openModelLink(context, baseModel);
        }
    }
}
