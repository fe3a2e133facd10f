/*
 * Binds each row of a customer-label list: the label name, the count of tagged customers drawn in
 * the main color, and a total-spend amount whose integer part is enlarged. Taps on the whole row,
 * the modify button and the delete button are forwarded as child clicks to whatever listener the
 * owner sets on the adapter.
 */
package app.valrelin.view.customer.fcy;

import android.support.annotation.Nullable;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.model.javabean.customer.CustomerLabelBean;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.utils.ResourceUtils;

import java.text.DecimalFormat;
import java.util.List;

public class CustomerLabelAdapter extends BaseQuickAdapter<CustomerLabelBean, BaseViewHolder> {

    /**
     * The 0.00 pattern always gives at least one integer digit and exactly two decimals, so the
     * formatted amount is never shorter than four characters and the last three are always the
     * separator and cents.
     */
    private DecimalFormat priceFormat = new DecimalFormat("0.00");

    @Override
    protected void convert(BaseViewHolder helper, CustomerLabelBean item) {
        bindLabel(helper, item);
    }

    public CustomerLabelAdapter(@Nullable List<CustomerLabelBean> data) {
        super(R.layout.item_customer_label, data);
    }

    protected void bindLabel(BaseViewHolder helper, CustomerLabelBean item) {
        helper.setText(R.id.label_name_tv, item.getTagName());

        TextView countTv = helper.getView(R.id.label_count_tv);
        countTv.setText(new SpanUtils().append(item.getCustomerNum()).setForegroundColor(ResourceUtils.getColor(R.color.main_color)).append("人有标签").create());

        // For an amount of 1234.5 this gives 1234.50, so 1234 is drawn at 16sp and .50 at the
        // default size.
        String amountStr = priceFormat.format(item.getAmount());
        TextView amountTv = helper.getView(R.id.total_money_tv);
        // the last three characters (decimal point and cents) are appended separately from the larger integer part
        amountTv.setText(new SpanUtils().append("消费总额：").setForegroundColor(ResourceUtils.getColor(R.color.normal_text_color))
                .append("¥").append(amountStr.substring(0, amountStr.length() - 3)).setFontSize(16, true)
                .append(amountStr.substring(amountStr.length() - 3))
                .create());

        // These are registered as child clicks so the owner's OnItemChildClickListener can tell
        // the whole row, modify and delete apart by view id.
        helper.addOnClickListener(R.id.main_cl);
        helper.addOnClickListener(R.id.modify_tv);
        helper.addOnClickListener(R.id.delete_tv);
    }
}
