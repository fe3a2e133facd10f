/*
 * Binds each RemarkBean.Remark to an item_remark_message row, filling in the remark's customer
 * remark text and its creation text.
 */
package app.valrelin.view.customer;

import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.model.javabean.customer.RemarkBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.common.text.StringUtils;

public class RemarkAdapter extends BaseQuickAdapter<RemarkBean.Remark, BaseViewHolder> {

    public RemarkAdapter() {
        super(R.layout.item_remark_message);
    }

    @Override
    protected void convert(BaseViewHolder helper, RemarkBean.Remark item) {
        bindRemark(helper, item);
    }

    /**
     * Each text view is set only when StringUtils reports a non-empty value. Otherwise that view
     * keeps the text it already holds.
     */
    protected void bindRemark(BaseViewHolder helper, RemarkBean.Remark item) {
        TextView createdTv = helper.getView(R.id.created);
        TextView customerRemakTv = helper.getView(R.id.customerRemak);
        if (!StringUtils.isEmpty(item.getCustomerRemark())) {
            customerRemakTv.setText(item.getCustomerRemark());
        }
        if (!StringUtils.isEmpty(item.getCreated())) {
            createdTv.setText(item.getCreated());
        }

    }
}
