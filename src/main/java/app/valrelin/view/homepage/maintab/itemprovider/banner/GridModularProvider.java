/*
 * Binds a grid banner module: the module's ads fill a nested RecyclerView whose GridLayoutManager
 * takes its column count from the subclass, which also supplies the view type. bindGrid derives
 * one cell height from the module height against a 750 design width. It sets the grid's height to
 * that cell height times the number of rows, then hands the list, cell height and spacing flag to
 * a new GridItemAdapter. Tapping a cell opens its ad through BannerAdNavigator. Each cell loads
 * its image when laid out, and at once when its height did not change.
 */
package app.valrelin.view.homepage.maintab.itemprovider.banner;

import android.support.annotation.IntRange;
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

import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;
import com.sylarix.androidframe.common.display.DimensionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;

import java.util.List;

/**
 * 宫格Banner
 */
public abstract class GridModularProvider extends BaseItemProvider {
    @LayoutRes
    private static final int layoutId = R.layout.item_divide;

    @Override
    public void convert(BaseViewHolder helper, Object data, int position) {
        BaseDataBean dataBean = (BaseDataBean) data;
        bindGrid(helper, dataBean, position);
    }

    @Override
    public int viewType() {
        return baseViewType();
    }


    public void bindGrid(BaseViewHolder helper, BaseDataBean<BannarAd> data, final int position) {
        final List<BannerAdBean> list = data.getData().getModularDataList();
        GridItemAdapter adapter = new GridItemAdapter(R.layout.item_divide_item);
        // The adapter holds this same list, so the click position indexes it directly.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BannerAdBean ad = list.get(position);
                BannerAdNavigator.openBannerAd(mContext, ad);
            }
        });

        RecyclerView recyclerView = helper.getView(R.id.recy);
        recyclerView.setFocusable(false);//禁止RecyclerView自动获取焦点
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        // With nested scrolling off, the grid, already as tall as all its rows, moves with the
        // outer list.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, columnCount()));

        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) recyclerView.getLayoutParams();
        // Each cell gets its height from calculateAdHeight against a 750 design width, and the
        // grid is as tall as all its rows together.
        int rows = ((list == null ? 0 : list.size()) + columnCount() - 1) / columnCount();
        // Rows round up: 5 items in 3 columns give (5 + 3 - 1) / 3 = 2 rows, so the grid is twice
        // the cell height; a null or empty list gives 0.
        params.height = BannerAdRouter.calculateAdHeight(mContext, 750, data.getModularHeight()) * rows;
        recyclerView.setLayoutParams(params);
        recyclerView.invalidate();

        // Spacing is on only when the module's isShowSpace is exactly 1.
        adapter.setItems(list, BannerAdRouter.calculateAdHeight(mContext, 750, data.getModularHeight()),
                data.getData().getIsShowSpace() == 1);
    }


    /**
     * Sets both the grid's columns and the divisor in the row count; the annotation allows 2 or 3.
     */
    @IntRange(from = 2, to = 3)
    protected abstract int columnCount();

    protected abstract int baseViewType();

    @Override
    public int layout() {
        return R.layout.item_divide;
    }

    class GridItemAdapter extends BaseQuickAdapter {
        int itemHeight;
        private boolean hasSpacing;

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            BannerAdBean bean = (BannerAdBean) item;
            bindItem(helper, bean);
        }

        public GridItemAdapter(@LayoutRes int itemLayoutId) {
            super(itemLayoutId);
        }

        /**
         * Height and spacing are stored before setNewData, so the rebind it triggers already uses
         * the new values.
         */
        private void setItems(List<BannerAdBean> itemBeens, int height, boolean hasSpacing) {
            itemHeight = height;
            this.hasSpacing = hasSpacing;
            setNewData(itemBeens);
        }

        protected void bindItem(BaseViewHolder helper, final BannerAdBean item) {
            final ImageView imageView = (ImageView) helper.getView(R.id.img);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            // The height before this bind, compared below to decide whether to load the image
            // right away.
            final int lastHeight = params.height;
            if (hasSpacing) {
                //先计算item之间间距问题
                //如果是第一个leftMargin=10,其他item都是leftMargin=7
                if (helper.getAdapterPosition() == 0) {
                    params.leftMargin = DimensionUtils.dpToPx(mContext, 10);
                } else {
                    params.leftMargin = DimensionUtils.dpToPx(mContext, 7);
                }

                //如果是最后一个rightMargin=10,其它item都是rightMargin=0
                if (helper.getAdapterPosition() == (getItemCount() - 1)) {
                    params.rightMargin = DimensionUtils.dpToPx(mContext, 10);
                } else {
                    params.rightMargin = 0;
                }
            } else {
                params.leftMargin = 0;
                params.rightMargin = 0;
            }
            params.height = itemHeight;
            imageView.setLayoutParams(params);
            imageView.invalidate();
            // Reloads the image whenever this view is laid out; each bind of the view adds another
            // such listener.
            imageView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    ImageLoader2.getInstance().displayImage(item.getBannerUrl(), imageView);
                }
            });
            // An unchanged height loads the image now instead of leaving it to the layout listener
            // alone.
            if (lastHeight == params.height) {
                ImageLoader2.getInstance().displayImage(item.getBannerUrl(), imageView);
            }
        }

    }
}
