/*
 * Flow-layout adapter that shows each customer tag's name in the shared tag layout; the selection
 * callbacks are empty, so selecting or unselecting a tag changes nothing in its view.
 */
package app.valrelin.view.customer;

import android.view.View;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.model.javabean.customer.NewCustomerTagBean;

import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.view.flowlayout.FlowAdapter;
import com.sylarix.androidframe.view.flowlayout.FlowViewHolder;

public class CustomerTagAdapter extends FlowAdapter<NewCustomerTagBean.Tag, FlowViewHolder> {

	public CustomerTagAdapter() {
		super(R.layout.item_customer_tag);
	}

	@Override
	protected void onSelected(View view, int position) {

	}

	@Override
	protected void convert(FlowViewHolder helper, NewCustomerTagBean.Tag item) {
		StringUtils.setText((TextView) helper.getView(R.id.tag_name), item.getTagName());
	}

	@Override
	protected void onUnselected(View view, int position) {

	}
}
