/*
 * Shows a goods module as an optional title, an optional more link and a two-column grid of goods.
 * The constructor binds the annotated views, then attaches a GoodsListAdapter and a
 * GridLayoutManager to the grid. bindData feeds the module's goods to that adapter and installs
 * click handlers. These handlers read the modularBean field when clicked, so they always act on
 * the most recently bound module.
 */
package app.valrelin.view.customized.viewHolder.goods;

import android.content.Context;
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

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.base.ModuleBaseActivity;
import com.sylarix.module.net.LogUtils;

@Deprecated
public class GridViewHolder extends RecyclerView.ViewHolder {
    private static final String TAG = "GridViewHolder";
    GoodsListAdapter adapter;
    @Bind(R.id.goods_more)
    TextView goodsMoreTv;
    @Bind(R.id.multitude_goods_grid_view)
    RecyclerView multitudeGoodsGv;
    @Bind(R.id.modular_title_ll)
    LinearLayout modularTitleLL;
    @Bind(R.id.modular_title)
    TextView modularTitle;

    private Context context;
    private HomeGoodsModulesBean modularBean;

    public GridViewHolder(View itemView) {
        super(itemView);
        // ButterKnife.bind must run first, since the lines below use multitudeGoodsGv, which it
        // assigns.
        ButterKnife.bind(this, itemView);
        // The context comes from the item view; the more link casts it to ModuleBaseActivity, so
        // the holder must be shown inside such an activity.
        context = itemView.getContext();
        adapter = new GoodsListAdapter(context);
        multitudeGoodsGv.setAdapter(adapter);
        multitudeGoodsGv.setLayoutManager(new GridLayoutManager(context, 2));
        multitudeGoodsGv.setFocusable(false);
    }

    public void bindData(final BaseDataBean<HomeGoodsModulesBean> modulars) {
        LogUtils.debug(TAG, modulars.getData().toString());
        this.modularBean = modulars.getData();
        adapter.setNewData(modularBean.getModularDataList());
        if (!StringUtils.isEmpty(modularBean.getModularTitle())) {
            modularTitleLL.setVisibility(View.VISIBLE);
            modularTitle.setText(modularBean.getModularTitle());
        } else {
            modularTitleLL.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(modularBean.getIsShowMore() + "")) {
            // A value of 1 shows the more link and 0 hides it; any other value leaves the
            // visibility from the previous bind of this recycled view.
            if (modularBean.getIsShowMore() == 1) {
                goodsMoreTv.setVisibility(View.VISIBLE);
            } else if (modularBean.getIsShowMore() == 0) {
                goodsMoreTv.setVisibility(View.GONE);
            }
        }

        goodsMoreTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //模板更多页
                AppNavigator.openGoodsMoreList((ModuleBaseActivity) context, modularBean.getModularId() + "");
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {//点击商品事件
                // The position indexes the goods list of the current module, which bindData handed
                // to the adapter.
                HomeGoodsModulesBean.ModularData modularData = modularBean.getModularDataList().get(position);
                AppNavigator.openH5Url(context, modularData.getLocalItemId(), false, 4);

            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the share button among the item's child views is handled; the goods entry
                // is taken from the adapter's data at that position.
                if (view.getId() == R.id.iv_share) { //分享按钮点击
                    HomeGoodsModulesBean.ModularData goods = GridViewHolder.this.adapter.getData().get(position);
                    ShareHelper.shareGoods(context, goods);
                }
            }
        });
    }
}
