/*
 * Binds a home-page module that shows an optional title row, an optional "more" link and a
 * two-column grid of goods. convert casts the row item to a BaseDataBean that wraps a
 * HomeGoodsModulesBean and passes it to bindView. bindView sets the header from the module, points
 * the "more" link at the module's list page, and builds a new GoodsListAdapter on every bind. That
 * adapter is filled with the module's data list, item taps open a product page and share-icon taps
 * go to ShareHelper.
 */
package app.valrelin.view.homepage.maintab.itemprovider.goods;

import android.support.annotation.LayoutRes;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.helper.ShareHelper;
import app.valrelin.model.javabean.customized.BaseDataBean;
import app.valrelin.model.javabean.customized.HomeGoodsModulesBean;
import app.valrelin.nav.AppNavigator;
import app.valrelin.view.product.GoodsListAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.sylarix.androidframe.common.text.StringUtils;

public class MultitudeGoodsProvider extends BaseItemProvider {

    @LayoutRes
    private static final int LAYOUT = R.layout.item_custom_page_multitude_goods_new;

    @Override
    public int viewType() {
        // The multi-type adapter matches this value against a row's type to pick this provider;
        // the carousel provider uses 12 and the news provider 41.
        return 11;
    }

    @Override
    public int layout() {
        return LAYOUT;
    }

    @Override
    public void convert(BaseViewHolder helper, Object item, int position) {
        // Unchecked cast: a row with this view type that carries some other payload fails here
        // with a ClassCastException.
        bindView(helper, (BaseDataBean<HomeGoodsModulesBean>) item, position);
    }

    public void bindView(BaseViewHolder helper, BaseDataBean<HomeGoodsModulesBean> dataBean, int currentPosition) {
        final HomeGoodsModulesBean modular = dataBean.getData();

        TextView tv = helper.getView(R.id.modular_title);
        LinearLayout modular_title_ll = helper.getView(R.id.modular_title_ll);
        // When the title is empty the whole title row is removed, so no blank header space is
        // left.
        if (!StringUtils.isEmpty(modular.getModularTitle())) {
            modular_title_ll.setVisibility(View.VISIBLE);
            tv.setText(modular.getModularTitle());
        } else {
            modular_title_ll.setVisibility(View.GONE);
        }

        TextView tv_goods_more = helper.getView(R.id.goods_more);


        // Only the values 1 and 0 change visibility; any other value keeps whatever state the
        // recycled view had from an earlier bind.
        if (!StringUtils.isEmpty(modular.getIsShowMore() + "")) {
            if (modular.getIsShowMore() == 1) {
                tv_goods_more.setVisibility(View.VISIBLE);
            } else if (modular.getIsShowMore() == 0) {
                tv_goods_more.setVisibility(View.GONE);
            }
        }

        // The listener is replaced on each bind, so it captures this bind's module. It sends the
        // module id as a string.
        tv_goods_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppNavigator.openGoodsMoreList(mContext, modular.getModularId() + "");
            }
        });


        RecyclerView item_goods_recyclerview = helper.getView(R.id.multitude_goods_grid_view);
        // A fresh adapter per bind means the listeners below close over the current module and
        // adapter, not a recycled one.
        final GoodsListAdapter goodsAdapter = new GoodsListAdapter(mContext);
        item_goods_recyclerview.setAdapter(goodsAdapter);
        item_goods_recyclerview.setLayoutManager(new GridLayoutManager(mContext, 2));
        // Keeps the nested grid from taking focus inside the outer list.
        item_goods_recyclerview.setFocusable(false);
        goodsAdapter.setNewData(modular.getModularDataList());

        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the module's list, while the share handler reads the adapter's data.
                // Both are indexed by the same position because the adapter was filled from that
                // list.
                HomeGoodsModulesBean.ModularData data = modular.getModularDataList().get(position);
                AppNavigator.openH5Url(mContext, data.getLocalItemId(), false, 4);
            }
        });
        goodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on the share icon are handled; any other child click is ignored.
                if (view.getId() == R.id.iv_share) {
                    HomeGoodsModulesBean.ModularData data = goodsAdapter.getData().get(position);
                    ShareHelper.shareGoods(mContext, data);
                }
            }
        });
    }

}
