/*
 * Binds customer rows for a selectable list: portrait, display name, a badge when the customer has
 * an svip label, joined tag names or a no-tag placeholder, and a checkbox. The adapter is untyped,
 * so convert casts every item to CustomerBean and the data list must hold only those.
 */
package app.valrelin.view.coupon;

import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.model.javabean.customer.CustomerBean;
import app.valrelin.model.javabean.customer.CustomerTagBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;
import com.sylarix.androidframe.common.text.StringUtils;

import java.util.List;

public class CustomerSelectAdapter extends BaseQuickAdapter {

    public CustomerSelectAdapter() {
        super(R.layout.item_choose_customer);
    }

    protected void bindItem(BaseViewHolder helper, CustomerBean customerBean) {

        ImageView ivPortrait = (ImageView) helper.getView(R.id.iv_portrait);
        ImageView ivNoLabel = (ImageView) helper.getView(R.id.iv_no_label);
        ImageView ivLabel = (ImageView) helper.getView(R.id.iv_label);
        TextView tvName = (TextView) helper.getView(R.id.tv_name);
        TextView tvLabel = (TextView) helper.getView(R.id.tv_label);
        TextView tvNoLabel = (TextView) helper.getView(R.id.tv_no_label);
        CheckBox checkBox = (CheckBox) helper.getView(R.id.my_select_cb_pro);
        ImageView ivBlackVip = (ImageView) helper.getView(R.id.choose_black_vip);

        ImageLoader2.getInstance().loadImage(customerBean.getPicUrl(), ivPortrait);

        // A non-empty remark wins over the customer name.
        if (!StringUtils.isEmpty(customerBean.getRemark())) {
            tvName.setText(customerBean.getRemark());
        } else {
            tvName.setText(customerBean.getCustomerName());
        }
        if (!StringUtils.isEmpty(customerBean.getSvipLabel())) {
            ivBlackVip.setVisibility(View.VISIBLE);
        } else {
            ivBlackVip.setVisibility(View.GONE);
        }

        // Both branches set every visibility explicitly, since a recycled row may still carry the
        // other state.
        if (customerBean.getTagList() == null || customerBean.getTagList().size() == 0) {

            ivNoLabel.setVisibility(View.VISIBLE);
            tvNoLabel.setVisibility(View.VISIBLE);
            tvNoLabel.setText("暂无标签");
            tvNoLabel.setTextColor(Color.parseColor("#9B9B9B"));
            ivLabel.setVisibility(View.GONE);
            tvLabel.setVisibility(View.GONE);
        } else {

            String tagNames = joinTagNames(customerBean.getTagList()).toString();

            tvLabel.setText(tagNames);
            tvLabel.setTextColor(Color.parseColor("#f25d56"));

            ivNoLabel.setVisibility(View.GONE);
            tvNoLabel.setVisibility(View.GONE);
            ivLabel.setVisibility(View.VISIBLE);
            tvLabel.setVisibility(View.VISIBLE);
        }

        // The bean is attached to the checkbox so a click handler reading its tag can reach the
        // customer; the checked state is reapplied from isCheck on each bind, so selection must be
        // stored in the bean to survive scrolling.
        checkBox.setTag(customerBean);
        checkBox.setChecked(customerBean.isCheck());
    }

    /**
     * Joins tag names with "、" and drops the trailing separator: tags "A" and "B" build "A、B、", of
     * length 4, and subSequence(0, 3) gives "A、B". A null or empty list returns "".
     */
    private String joinTagNames(List<CustomerTagBean> tagList) {

        StringBuffer buffer = new StringBuffer();
        if (tagList != null && tagList.size() != 0) {
            for (CustomerTagBean tagBean : tagList) {
                buffer.append(tagBean.getTagName());
                buffer.append("、");
            }
        } else {
            return "";
        }

        return buffer.subSequence(0, buffer.toString().trim().length() - 1)
                .toString();
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        bindItem(baseViewHolder, (CustomerBean)o);
    }
}
