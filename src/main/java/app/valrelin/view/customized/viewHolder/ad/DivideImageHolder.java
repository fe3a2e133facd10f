/*
 * Lays out a module's ad images in a grid inside a RecyclerView and opens the tapped ad. The
 * constructor binds the view, builds one DivideImageAdapter and sets its click handler. bindData
 * then sets a grid with the given column count, sizes the list from the module height and hands
 * the ads to the adapter. bindData must run before any tap or item bind, because both read
 * bannerList and bannerData.
 */
package app.valrelin.view.customized.viewHolder.ad;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.valrelin.R;
import app.valrelin.helper.BannerAdNavigator;
import app.valrelin.helper.BannerAdRouter;
import app.valrelin.model.javabean.customized.BannarAd;
import app.valrelin.model.javabean.customized.BannerAdBean;
import app.valrelin.model.javabean.customized.BaseDataBean;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;
import com.sylarix.androidframe.common.display.DisplayUtils;

import java.util.List;

@Deprecated
public class DivideImageHolder {
    @Bind(R.id.recy)
    RecyclerView recyclerView;
    private Context context;
    private DivideImageAdapter adapter;
    private List<BannerAdBean> bannerList;
    private BannarAd bannerData;

    public DivideImageHolder(Context context, View view) {
        this.context = context;
        ButterKnife.bind(this, view);
        adapter = new DivideImageAdapter(R.layout.item_divide_item);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes bannerList, which is the same list handed to the adapter in
                // bindData.
                BannerAdNavigator.openBannerAd(DivideImageHolder.this.context, bannerList.get(position));
            }
        });
        recyclerView.setFocusable(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);
    }

    public void bindData(BaseDataBean<BannarAd> bean, int columnCount) {
        bannerData = bean.getData();
        // A new GridLayoutManager replaces the old one on each bind, so columnCount can differ
        // between calls.
        recyclerView.setLayoutManager(new GridLayoutManager(context, columnCount));
        bannerList = bean.getData().getModularDataList();
        // This cast requires the view's layout params to be RecyclerView.LayoutParams. Any other
        // type throws ClassCastException.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) recyclerView.getLayoutParams();
        layoutParams.height = BannerAdRouter.calculateAdHeight(context, 750, bean.getModularHeight());
        recyclerView.setLayoutParams(layoutParams);
        recyclerView.invalidate();
        // The same calculateAdHeight result sizes both the list and each image, so a single row of
        // images fills the list's height.
        adapter.setData(bannerList, BannerAdRouter.calculateAdHeight(context, 750, bean.getModularHeight()));
    }

    class DivideImageAdapter extends BaseQuickAdapter {

        List<BannerAdBean> items;
        int imageHeight;

        public DivideImageAdapter(@LayoutRes int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            convertItem(helper, (BannerAdBean) item);
        }

        /**
         * Stores the height before setNewData, so items bound after the refresh use it.
         */
        private void setData(List<BannerAdBean> list, int imageHeight) {
            this.imageHeight = imageHeight;
            setNewData(list);
        }


        protected void convertItem(BaseViewHolder helper, final BannerAdBean item) {
            final ImageView imageView = helper.getView(R.id.img);
            // The img view must sit in a LinearLayout for this cast to hold.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            int height = layoutParams.height;
            // With spacing on, margins follow the adapter position, not the column. For three
            // items the left/right margins are 10/0, 7/0 and 7/10 dp. In a grid of several rows,
            // only the very first and the very last item get the 10 dp edge.
            if (bannerData.getIsShowSpace() == 1) {
                //设置左右边距
                if (helper.getAdapterPosition() == 0)
                    layoutParams.leftMargin = DisplayUtils.dpToPx(mContext, 10.0F);
                else
                    layoutParams.leftMargin = DisplayUtils.dpToPx(mContext, 7.0F);
                if (helper.getAdapterPosition() == getItemCount() - 1)
                    layoutParams.rightMargin = DisplayUtils.dpToPx(mContext, 10.0F);
                else
                    layoutParams.rightMargin = 0;
            } else {
                layoutParams.leftMargin = 0;
                layoutParams.rightMargin = 0;
            }
            layoutParams.height = imageHeight;
            imageView.setLayoutParams(layoutParams);
            imageView.invalidate();
            imageView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    ImageLoader2.getInstance().loadImage(item.getBannerUrl(), imageView);
                }
            });
            // height is the value before this bind, e.g. from a recycled row. When it already
            // equals imageHeight the size is unchanged, so the picture is loaded here as well as
            // from the layout listener.
            if (height == layoutParams.height)
                ImageLoader2.getInstance().loadImage(item.getBannerUrl(), imageView);
        }

    }
}
