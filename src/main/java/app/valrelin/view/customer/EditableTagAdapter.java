/*
 * Flow-layout adapter for a customer's tags in an editable view: each tag shows its name, the item
 * flagged as last gets an outlined background and lighter text, and a delete icon appears only
 * when delete mode is on and the tag's type allows deletion.
 */
package app.valrelin.view.customer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.model.javabean.customer.NewCustomerTagBean;

import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.view.flowlayout.FlowAdapter;
import com.sylarix.androidframe.view.flowlayout.FlowViewHolder;

public class EditableTagAdapter extends FlowAdapter<NewCustomerTagBean.Tag, FlowViewHolder> {
	/**
	 * Read only while binding; setDeleteVisible does not rebind, so icons change only when tags
	 * are next bound.
	 */
	private boolean deleteVisible;

	public EditableTagAdapter() {
		super(R.layout.item_customer_tag);
	}

	public boolean getDeleteVisible() {
		return deleteVisible;
	}

	public void setDeleteVisible(boolean deleteVisible) {
		this.deleteVisible = deleteVisible;
	}

	@Override
	protected void onSelected(View view, int position) {

	}

	@Override
	protected void convert(FlowViewHolder helper, NewCustomerTagBean.Tag item) {
		TextView tagView = helper.getView(R.id.tag_name);
		ImageView deleteIcon = helper.getView(R.id.delete_icon);
		StringUtils.setText(tagView, item.getTagName());
		// Both the background and the text color are set on every bind, so a recycled view never
		// keeps the other style.
		tagView.setBackgroundResource(
				item.isLastItem() ? R.drawable.bg_stroke_999999_corners_3 : R.drawable.bg_solid_f4f4f4_corners_3);
		tagView.setTextColor(item.isLastItem() ? context.getResources().getColor(
				R.color.light_text_color) : context.getResources().getColor(R.color.normal_text_color));
		// Tags of type 1 cannot be deleted
		deleteIcon.setVisibility(
				(deleteVisible && NumberUtils.toInt(item.getTagType()) != 1) ? View.VISIBLE : View.GONE);
	}

	@Override
	protected void onUnselected(View view, int position) {

	}
}
