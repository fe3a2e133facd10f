/*
 * Flow-layout adapter that draws every tag in the selected style, with a fixed highlight text
 * color and a tinted background around its name; the selection callbacks do nothing.
 */
package app.valrelin.view.customer;

import android.view.View;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.model.javabean.customer.NewCustomerTagBean;

import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.view.flowlayout.FlowAdapter;
import com.sylarix.androidframe.view.flowlayout.FlowViewHolder;

public class SelectedTagAdapter extends FlowAdapter<NewCustomerTagBean.Tag, FlowViewHolder> {

	public SelectedTagAdapter() {
		super(R.layout.item_customer_tag);
	}

	@Override
	protected void onSelected(View view, int position) {

	}

	@Override
	protected void convert(FlowViewHolder helper, NewCustomerTagBean.Tag item) {
		TextView textView = helper.getView(R.id.tag_name);
		// The style is set on every bind and never depends on tag data, so all items look alike.
		textView.setTextColor(context.getResources().getColor(R.color.tag_select));
		textView.setBackgroundResource(R.drawable.bg_solid_fde7e6_corners_3);
		StringUtils.setText(textView, item.getTagName());
	}

	@Override
	protected void onUnselected(View view, int position) {

	}
}
