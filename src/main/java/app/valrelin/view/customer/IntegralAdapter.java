/*
 * Lists point records with a title, a time and an amount whose sign depends on one adapter-wide
 * point type: 1 adds a plus and 0 a minus.
 */
package app.valrelin.view.customer;

import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.model.javabean.customer.IntegralBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.common.text.StringUtils;

public class IntegralAdapter extends BaseQuickAdapter<IntegralBean.Integral, BaseViewHolder> {
	/**
	 * Defaults to 0, so before setPointType is called amounts get a minus sign.
	 */
	private int pointType;

	public IntegralAdapter() {
		super(R.layout.item_integral);
	}

	@Override
	protected void convert(BaseViewHolder helper, IntegralBean.Integral item) {
		bindIntegral(helper, item);
	}

	public void setPointType(int pointType) {
		this.pointType = pointType;
	}

	protected void bindIntegral(BaseViewHolder holder, IntegralBean.Integral item) {
		TextView titleView = holder.getView(R.id.title);
		TextView timeView = holder.getView(R.id.time);
		TextView pointNumView = holder.getView(R.id.integral_num);
		if (!StringUtils.isEmpty(item.getTitle())) {
			titleView.setText(item.getTitle());
		}
		if (!StringUtils.isEmpty(item.getCreated())) {
			timeView.setText(item.getCreated());
		}
		// e.g. pointNum "50" shows "+50" for type 1 and "-50" for type 0, and for any other type
		// the amount text is not set.
		if (pointType == 1) {
			if (!StringUtils.isEmpty(item.getPointNum())) {
				pointNumView.setText("+" + item.getPointNum());
			}
		} else if (pointType == 0) {
			if (!StringUtils.isEmpty(item.getPointNum())) {
				pointNumView.setText("-" + item.getPointNum());
			}
		}
	}

}
