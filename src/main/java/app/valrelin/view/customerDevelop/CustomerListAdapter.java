/*
 * Binds each customer row of the small-customer list layout, showing a display name, a formatted
 * time and the avatar image with a default customer drawable.
 */
package app.valrelin.view.customerDevelop;

import android.widget.ImageView;

import app.valrelin.R;
import app.valrelin.model.javabean.customerDevelop.CustomerListBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;
import com.sylarix.androidframe.common.text.StringUtils;

public class CustomerListAdapter extends BaseQuickAdapter<CustomerListBean, BaseViewHolder>{
    public CustomerListAdapter(){
        super(R.layout.item_wx_small_customer);
    }
    @Override
    protected void convert(BaseViewHolder helper, CustomerListBean item) {
        bindSmallCustomerItem(helper,item);
    }

    /**
     * The name falls back in the order nick, nickName, remark. For example, with nick empty and
     * nickName "Amy" the row shows "Amy", and with both empty it shows the remark, whatever it
     * holds.
     */
    protected void bindSmallCustomerItem(BaseViewHolder adapterHelper, CustomerListBean message) {
        String customerName = message.getNick();
        if (StringUtils.isEmpty(message.getNick()) && StringUtils.isEmpty(message.getNickName())) {
            customerName = message.getRemark();
        } else if (StringUtils.isEmpty(message.getNick())) {
            customerName = message.getNickName();
        }
        adapterHelper.setText(R.id.tv_name, customerName).setText(R.id.tv_time, StringUtils.formatTime(message.getTime(), false));

        ImageView avatarView = adapterHelper.getView(R.id.iv_portrait);
        // The default customer drawable goes to the loader together with the logo URL, for rows
        // whose logo cannot be shown.
        ImageLoader2.getInstance().displayImage(message.getLogo(), R.drawable.img_default_customer, avatarView);

    }
}
