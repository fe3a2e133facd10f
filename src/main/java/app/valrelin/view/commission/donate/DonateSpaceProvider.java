/*
 * Renders a blank spacer row in a multi-type list, sized and coloured from the module data wrapped
 * in BaseDataBean. convert casts the item, and bindSpace applies the height string and the style
 * flag to the spacer view.
 */
package app.valrelin.view.commission.donate;

import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;

import app.valrelin.R;
import app.valrelin.model.javabean.commission.donate.BaseDataBean;
import app.valrelin.model.javabean.commission.donate.DonateHomeSpaceBean;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.number.NumberUtils;

public class DonateSpaceProvider extends BaseItemProvider {
    @LayoutRes
    private final static int LAYOUT_ID = R.layout.item_donate_spacemodule_space;

    @Override
    public int viewType() {
        // Type 3000 identifies spacer rows among the adapter's item types, separate from the video
        // provider's 2000.
        return 3000;
    }

    @Override
    public int layout() {
        return LAYOUT_ID;
    }

    @Override
    public void convert(BaseViewHolder helper, Object data, int position) {
        BaseDataBean<DonateHomeSpaceBean> bean = (BaseDataBean<DonateHomeSpaceBean>) data;
        bindSpace(helper, bean, position);
    }

    public void bindSpace(BaseViewHolder helper, BaseDataBean<DonateHomeSpaceBean> bean, int position) {
        DonateHomeSpaceBean donateDecorateSpaceBean = bean.getData();
        // A row without module data keeps whatever height and colour its view already has.
        if (donateDecorateSpaceBean == null) return;

        View spaceView = helper.getView(R.id.item_module_space_view);
        //高度
        if (!StringUtils.isEmpty(donateDecorateSpaceBean.getModuleHeight())) {
            ViewGroup.LayoutParams ps = spaceView.getLayoutParams();
            // The height string is parsed as an integer and applied as raw pixels. An empty string
            // leaves the current height unchanged.
            ps.height = NumberUtils.toInt(donateDecorateSpaceBean.getModuleHeight());
            spaceView.setLayoutParams(ps);
            spaceView.invalidate();
        }
        //背景

        spaceView.setBackgroundColor(NumberUtils.toInt(donateDecorateSpaceBean.getModuleStyle()) == 0 ? mContext.getResources().getColor(R.color.white) : mContext.getResources().getColor(R.color.color_F5F5F5));
    }
}
