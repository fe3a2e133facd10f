/*
 * Shows each customer remark as a row with its text and its time cut to at most ten characters.
 */
package app.valrelin.view.customer;

import app.valrelin.R;
import app.valrelin.model.javabean.customer.CustomerInfoBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.common.text.StringUtils;

public class CustomerRemarkAdapter extends BaseQuickAdapter<CustomerInfoBean.CustomerRemark, BaseViewHolder> {
	public CustomerRemarkAdapter() {
		super(R.layout.item_remark_info);
	}

	@Override
	protected void convert(BaseViewHolder helper, CustomerInfoBean.CustomerRemark item) {
		bindRemark(helper, item);
	}

	protected void bindRemark(BaseViewHolder helper, CustomerInfoBean.CustomerRemark remark) {
		helper.setText(R.id.remark_info_title, remark.getCustomerRemark());
		// An empty time is set to blank text, so a recycled row does not keep another remark's
		// time.
		if (StringUtils.isEmpty(remark.getCustomerRemarkTime())){
			helper.setText(R.id.remark_info_time, "");
		} else {
			// Longer values keep characters 0 to 9, e.g. a 16-character value shows its first ten;
			// values of ten or fewer are shown whole.
			if (remark.getCustomerRemarkTime().length() > 10) {
				helper.setText(R.id.remark_info_time, remark.getCustomerRemarkTime().substring(0, 10));
			} else {
				helper.setText(R.id.remark_info_time, remark.getCustomerRemarkTime());
			}
		}
	}
}
