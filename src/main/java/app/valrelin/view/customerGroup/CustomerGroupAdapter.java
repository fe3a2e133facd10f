/*
 * Binds each customer group row in a list: the group name, a customer count with a suffix, and a
 * type label, with the dynamic-dialog icon shown only for non-zero group types. The row menu's
 * visibility comes from comparing the instance's selectedPosition with the static hiddenPosition.
 * Clicks on four child views are registered so the hosting screen receives them through
 * BaseQuickAdapter's child-click callback.
 */
package app.valrelin.view.customerGroup;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.model.javabean.customerGroup.CustomerGroupBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class CustomerGroupAdapter extends BaseQuickAdapter<CustomerGroupBean, BaseViewHolder> {


    /**
     * Row-independent value, compared with hiddenPosition in bindGroup, so it affects every bound
     * row the same way.
     */
    private int selectedPosition;
    /**
     * Static, so one value is shared by all adapter instances.
     */
    public static int hiddenPosition;

    public CustomerGroupAdapter() {
        super(R.layout.item_customer_group);
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerGroupBean item) {
        bindGroup(helper, item);
    }

    protected void bindGroup(BaseViewHolder helper, CustomerGroupBean item) {
        TextView nameTv = helper.getView(R.id.tv_name);
        TextView numberTv = helper.getView(R.id.tv_customer_num);
        TextView typeTv = helper.getView(R.id.tv_type);
        ImageView dynamicDialog = helper.getView(R.id.iv_dynamic_dialog);
        LinearLayout llgroupMenu = helper.getView(R.id.ll_group_menu);
        int groupType = item.getGroupType();
        // Type 0 gets the custom-group label and no icon; any other value gets the smart-group
        // label and a visible icon.
        if (groupType == 0){
            typeTv.setText("自定义分组");
            dynamicDialog.setVisibility(View.GONE);
        }else {
            typeTv.setText("智能分组");
            dynamicDialog.setVisibility(View.VISIBLE);
        }
        nameTv.setText(item.getGroupName());
        numberTv.setText(item.getGroupCustomerNum() + "位顾客");
        // Neither side depends on the row, so all rows match: selected 3 and hidden 3 hide every
        // menu. Rows already on screen change only when they are bound again.
        llgroupMenu.setVisibility(selectedPosition != hiddenPosition ? View.VISIBLE : View.GONE);
        helper.addOnClickListener(R.id.iv_dynamic_dialog);
        helper.addOnClickListener(R.id.modify_tv);
        helper.addOnClickListener(R.id.delete_tv);
        helper.addOnClickListener(R.id.rl_customer_group);
    }
}
