/*
 * Binds store rows that show name, address and a formatted distance, with the distance's
 * visibility following one adapter-wide flag.
 */
package app.valrelin.view.coupon;

import android.view.View;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.model.javabean.coupon.SubbranchInfoBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.common.text.FormatUtils;
import com.sylarix.androidframe.common.text.StringUtils;

public class StoreSelectAdapter extends BaseQuickAdapter<SubbranchInfoBean, BaseViewHolder>{
    /**
     * Whether the distance is visible.
     */
    private boolean showDistance;

    public StoreSelectAdapter() {
        super(R.layout.item_voucher_apply_store);
    }

    /**
     * showDistance starts false, so distances stay hidden until this is called with true. It is
     * read only in bindItem, so rows already on screen keep their state until they are rebound.
     */
    public void setShowDistance(boolean showDistance) {
        this.showDistance = showDistance;
    }

    protected void bindItem(BaseViewHolder helper, SubbranchInfoBean subbranchInfoBean) {
        TextView tvName = (TextView) helper.getView(R.id.tv_storeName);
        TextView tvDistance = (TextView) helper.getView(R.id.tv_distance);
        TextView tvAddress = (TextView) helper.getView(R.id.tv_address);

        // The distance text is always formatted and set, even while hidden, so turning the flag on
        // needs only a rebind.
        tvDistance.setText(FormatUtils.formatDistance(subbranchInfoBean.getDistance()));
        tvDistance.setVisibility(showDistance ? View.VISIBLE : View.GONE);
        StringUtils.setText(tvName, subbranchInfoBean.getStoreName());
        StringUtils.setText(tvAddress, subbranchInfoBean.getAddress());
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SubbranchInfoBean o) {
        bindItem(baseViewHolder,o);
    }
}
