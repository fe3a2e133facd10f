/*
 * Fills one home-page list row, view type 40, for a module. It loads the module icon, resized to
 * 80×60 dp, and builds one single-line TextView per item title for a RollingCarouselView. A tap on
 * a carousel entry opens an H5 page for that item. A tap on the row itself calls
 * AppNavigator.openGuiderNews. convert and onClick only cast the adapter's untyped item and hand
 * off to bindData and handleClick.
 */
package app.valrelin.view.homepage.maintab.itemprovider.storenews;

import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.nav.AppNavigator;
import app.valrelin.core.App;
import app.valrelin.model.javabean.customized.BaseDataBean;
import app.valrelin.model.javabean.customized.InfoBean;
import app.valrelin.model.javabean.customized.InfoItemBean;
import app.valrelin.view.customView.RollingCarouselView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.image.ImageUrlHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 关于滚动资讯基本信息填充
 */

public class RollingNewsItemProvider extends BaseItemProvider {
    /**
     * Layout inflated for this row type and returned by layout().
     */
    @LayoutRes private static final int layoutId = R.layout.layout_store_news;
    /**
     * Width and height are converted from dp to pixels once, when the class loads, and are passed
     * to ImageUrlHelper to request a resized icon URL.
     */
    private static final int thumbWidth = SizeUtils.dp2px(80.0F);
    private static final int thumbHeight = SizeUtils.dp2px(60.0F);

    @Override
    public void convert(BaseViewHolder helper, Object data, int position) {
        // Unchecked cast: the item must be a BaseDataBean, or a ClassCastException is thrown here.
        // Because of erasure, a wrong payload type fails only later, at getData().
        BaseDataBean<InfoBean> bean = (BaseDataBean<InfoBean>) data;
        bindData(helper, bean, position);

    }

    @Override
    public void onClick(BaseViewHolder helper, Object item, int position) {
        BaseDataBean<InfoBean> bean = (BaseDataBean<InfoBean>) item;
        handleClick(helper, bean, position);
    }

    public void bindData(BaseViewHolder helper, BaseDataBean<InfoBean> item, int position) {
        // infoBean must be non-null, since every later step dereferences it.
        final InfoBean infoBean = item.getData();
        // 图标 url
        String headUrl = ImageUrlHelper.getImageUrl(mContext, infoBean.getModularIcon(), thumbWidth, thumbHeight, true);

        // R.drawable.img_hot_news is passed as the default drawable for the icon view.
        ImageLoader2.getInstance().displayImage(headUrl, R.drawable.img_hot_news, (ImageView) helper.getView(R.id.hot_news_iv));

        // 滚动资讯布局
        RollingCarouselView carouselNewsView = helper.getView(R.id.rolling_carousel_news_view);
        // A null or empty list takes the removeAllViews branch below.
        List<InfoItemBean> itemBeanList = infoBean.getModularDataList();
        //填充子条目
        if (!CollectionUtils.isEmpty(itemBeanList)) {
            populateViews(carouselNewsView, itemBeanList);
        } else {
            // Clearing the carousel stops a recycled holder from showing the titles of an earlier
            // row.
            carouselNewsView.removeAllViews();
        }
        // The listener is replaced on every bind and captures this bind's infoBean. The carousel
        // index is looked up in that list when the tap happens. The inner position parameter hides
        // the outer row position.
        carouselNewsView.setOnItemClickListener(new RollingCarouselView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
              // Appending "" turns the id into a String; a null id becomes "null".
              AppNavigator.openH5UrlWithLocation(mContext, infoBean.getModularDataList().get(position).getItemWikipediaId() + "", "0", false);
            }
        });
    }

    //填充子条目
    private void populateViews(RollingCarouselView carouselNewsView, List<InfoItemBean> infoBeans ) {
        // Views are added in list order, so carousel index i matches infoBeans index i. The click
        // listener in bindData relies on this.
        List<View> views = new ArrayList<>();
        for (InfoItemBean infoItemBean : infoBeans) {
            // Each TextView is created with the application context rather than the row's context.
            TextView tv = new TextView(App.getInstance());
            tv .setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
            tv.setTextColor(App.getInstance().getResources().getColor(R.color.normal_text_color));
            tv .setEllipsize(TextUtils.TruncateAt.END);
            // setTextSize(float) uses sp units, so this is 15 sp.
            tv .setTextSize(15);
            tv .setSingleLine();
            tv .setGravity(Gravity.CENTER_VERTICAL);
            tv .setText(infoItemBean.getTitle());
            views.add(tv);
        }

        carouselNewsView.setViews(views);

    }

    /**
     * All three arguments are ignored; every row click goes to the same screen.
     */
    public void handleClick(BaseViewHolder helper, BaseDataBean<InfoBean> item, int position) {
        AppNavigator.openGuiderNews(mContext, false);
    }

    @Override
    public int viewType() {
        // Must differ from the values of other providers on the same adapter, such as 42 in
        // StoreNewsWithSmallPicItemProvider.
        return 40;  //滚动资讯组件
    }

    @Override
    public int layout() {
        return layoutId;
    }
}
