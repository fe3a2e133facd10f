/*
 * Binds each row of the focus-customer list with the avatar, the time text as given and a name.
 * The name prefers the customer's remark over the nick fields.
 */
package app.valrelin.view.customerDevelop;

import android.widget.ImageView;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.model.javabean.customer.WechatCustomerBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;
import com.sylarix.androidframe.common.text.StringUtils;

public class FocusCustomerAdapter extends BaseQuickAdapter<WechatCustomerBean, BaseViewHolder> {
    public FocusCustomerAdapter(){
        super(R.layout.item_focus_customers);
    }
    @Override
    protected void convert(BaseViewHolder helper, WechatCustomerBean item) {
        bindCustomerItem(helper,item);
    }

    protected void bindCustomerItem(BaseViewHolder noticeRecordHolder, WechatCustomerBean record) {
        ImageView iv = (ImageView) noticeRecordHolder.getView(R.id.iv_portrait);
        TextView name = (TextView) noticeRecordHolder.getView(R.id.tv_name);
        TextView time = (TextView) noticeRecordHolder.getView(R.id.tv_time);

        ImageLoader2.getInstance().displayImage(record.getLogo(), R.drawable.img_default_customer, iv);
        // The time string is set as is, unlike CustomerListAdapter, which formats it through
        // StringUtils.formatTime.
        time.setText(record.getTime());

        // The candidate name is nick, falling back to nickName. When both are empty it becomes an
        // empty string rather than the remark.
        String customerName = record.getNick();
        if (StringUtils.isEmpty(record.getNick()) && StringUtils.isEmpty(record.getNickName())) {
            customerName = "";
        } else if (StringUtils.isEmpty(record.getNick())) {
            customerName = record.getNickName();
        }
        // A non-empty remark overrides the candidate: remark "Boss" with nick "Amy" shows "Boss".
        // Remark, nick and nickName all empty shows an empty name.
        if (!StringUtils.isEmpty(record.getRemark())) {
            name.setText(record.getRemark());
        } else {
            name.setText(customerName);
        }
    }
}
