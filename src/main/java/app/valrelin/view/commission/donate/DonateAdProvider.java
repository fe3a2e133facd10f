/*
 * Binds a single-image donation ad row in a multi-type list: the adapter hands each item to
 * convert, which casts it to BaseDataBean and passes it to bindAd. bindAd shows only the first
 * entry of the module list and loads its picture URL into the row's image view with Glide.
 */
package app.valrelin.view.commission.donate;

import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.ImageView;

import app.valrelin.R;
import app.valrelin.model.javabean.commission.donate.BaseDataBean;
import app.valrelin.model.javabean.commission.donate.DonateHomeAdBean;
import app.valrelin.view.customView.HeightWrapImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.sylarix.androidframe.common.util.CollectionUtils;

/**
 * 公益捐赠单个图片分类
 */

public class DonateAdProvider extends BaseItemProvider {
    @LayoutRes
    private static final int layoutId = R.layout.item_donate_module_ad_single_img;


    @Override
    public int viewType() {
        // Rows are routed here when the item's type equals 1000, so the value must match what the
        // data item reports.
        return 1000;
    }

    @Override
    public int layout() {
        return layoutId;
    }

    @Override
    public void convert(BaseViewHolder helper, Object data, int position) {
        BaseDataBean dataBean = (BaseDataBean) data;
        bindAd(helper, dataBean, position);
    }


    /**
     * A null data object or an empty module list returns before any view is touched, so a recycled
     * row keeps whatever image it last showed.
     */
    public void bindAd(BaseViewHolder holder, BaseDataBean<DonateHomeAdBean> adBeaBaseDataBean, int position) {
        if (adBeaBaseDataBean.getData() == null || CollectionUtils.isEmpty(adBeaBaseDataBean.getData().getModuleDataList())) {
            return;
        }
        DonateHomeAdBean.DonateHomeAdModularBean donateHomeAdBean = adBeaBaseDataBean.getData().getModuleDataList().get(0);

        HeightWrapImageView heightWrapImageView = (HeightWrapImageView) holder.getView(R.id.item_donate_module_ad_single_img_iv);
        heightWrapImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        heightWrapImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // An empty picture URL skips the load, which also leaves the previous image in a recycled
        // view.
        if (!donateHomeAdBean.getPicUrl().isEmpty()) {
            Glide.with(mContext).load(donateHomeAdBean.getPicUrl()).fitCenter().into(heightWrapImageView);
        }
    }
}
