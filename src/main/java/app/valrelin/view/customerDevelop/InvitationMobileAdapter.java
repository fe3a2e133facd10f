/*
 * Binds each contact entry (a BaseBean) to an item_customer_invitation row that shows its text, an
 * edit icon and a delete icon.
 */
package app.valrelin.view.customerDevelop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.model.javabean.BaseBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.common.text.StringUtils;

public class InvitationMobileAdapter extends BaseQuickAdapter<BaseBean, BaseViewHolder> {
    public InvitationMobileAdapter() {
        super(R.layout.item_customer_invitation);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, BaseBean item) {
        TextView tvMobile = helper.getView(R.id.tv_mobile);
        ImageView ivMobileEdit = helper.getView(R.id.iv_mobile_edit);
        ImageView ivMobileDel = helper.getView(R.id.iv_mobile_del);

        // When the name is empty, the content is shown alone; otherwise the name follows in
        // full-width parentheses, e.g. content "A" with name "B" gives "A（B）".
        StringUtils.setText(tvMobile, StringUtils.isEmpty(item.getName()) ? item.getContent() : item.getContent() + "（" + item.getName() + "）");
        // Only items of type 1 show the edit icon, while the delete icon stays visible on every
        // row.
        ivMobileEdit.setVisibility(item.getType() == 1 ? View.VISIBLE : View.GONE);
        // Both icons are registered as child clicks, so the hosting screen receives them through
        // the adapter's item child click listener.
        helper.addOnClickListener(R.id.iv_mobile_edit).addOnClickListener(R.id.iv_mobile_del);
    }

}
