/*
 * Binds each invited-customer row of a BaseQuickAdapter list to the item_invitation_activity
 * layout: a round avatar, the customer name and a label whose visibility depends on the item type.
 */
package app.valrelin.view.customerDevelop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.model.javabean.MyInvitationCustomerListBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils;

public class InvitationCustomerAdapter extends BaseQuickAdapter<MyInvitationCustomerListBean.InvitationCustomerBean, BaseViewHolder> {

    public InvitationCustomerAdapter() {
        super(R.layout.item_invitation_activity);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyInvitationCustomerListBean.InvitationCustomerBean item) {
        // Binding is delegated to bindItem, so a subclass can change how rows are filled without
        // overriding convert.
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder viewHelper, MyInvitationCustomerListBean.InvitationCustomerBean item) {
        ImageView customerIcon = viewHelper.getView(R.id.iv_item_invitation);
        TextView customerName = viewHelper.getView(R.id.tv_item_invitation_name);
        TextView labelTv = viewHelper.getView(R.id.tv_item_invitation_label);
        LinearLayout llItemInvitaion = viewHelper.getView(R.id.ll_item_invitaion);
        // The avatar is drawn as a circle, with the default customer drawable used as the
        // placeholder.
        ImageLoader2.getInstance().displayCircleImage(item.getPicUrl(), R.drawable.img_default_customer, customerIcon);
        StringUtils.setText(customerName, item.getCustomerName());
        // The label shows only when the item's type converts to the integer 0; any other value
        // hides it, e.g. type "1" gives GONE.
        labelTv.setVisibility(NumberUtils.toInt(item.getType()) == 0 ? View.VISIBLE : View.GONE);
    }
}
