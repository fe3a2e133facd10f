/*
 * Binds one customer conversation row per CustomerBean: portrait, time, last message, a shortened
 * nickname, an optional badge and an unread counter. It only fills views and registers child
 * clicks; whoever listens on the adapter handles those clicks.
 */
package app.valrelin.view.message;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.model.javabean.customer.CustomerBean;
import app.valrelin.nav.AppConstants;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils;

public class CustomerMessageAdapter extends BaseQuickAdapter<CustomerBean, BaseViewHolder> {

    public CustomerMessageAdapter() {
        // Only the item layout is passed; the data comes later through the base adapter.
        super(R.layout.item_customer_massage);
    }

    @Override
    protected void convert(BaseViewHolder holder, CustomerBean item) {
        bindCustomer(holder, item);
    }

    protected void bindCustomer(BaseViewHolder holder, CustomerBean bean) {
        TextView tvTime = holder.getView(R.id.tv_time);
        TextView tvMsg = holder.getView(R.id.tv_message);
        TextView tvUnReadMsgCount = holder.getView(R.id.tv_msg_count);
        ImageView iv_portrait = holder.getView(R.id.iv_portrait);
        TextView tvName = holder.getView(R.id.tv_name);
        ImageView ivBlackVip = holder.getView(R.id.message_black_vip);

        ImageLoader2.getInstance().displayImage(bean.getPicUrl(), R.drawable.img_default_customer, iv_portrait);
        StringUtils.setText(tvTime, bean.getChatTime());
        StringUtils.setText(tvMsg, bean.getLastContent());
        // Names longer than 15 characters are cut to their first 15 plus "...", so a 20-character
        // name shows 15 characters and the ellipsis. An empty name shows as blank.
        StringUtils.setText(tvName, (StringUtils.isEmpty(bean.getNickName()) ? "" : (bean.getNickName().length() > 15 ? bean.getNickName().substring(0, 15) + "..." : bean.getNickName())));
        ivBlackVip.setVisibility(StringUtils.isEmpty(bean.getSvipLabel()) ? View.GONE : View.VISIBLE);
        // Counts above AppConstants.MAX_UNREAD_COUNT are replaced by MAX_UNREAD_TEXT, and the
        // badge shows only when the count, read as a long, is above zero.
        StringUtils.setText(tvUnReadMsgCount, (NumberUtils.toLong(bean.getUnReadCount()) > AppConstants.MAX_UNREAD_COUNT ? AppConstants.MAX_UNREAD_TEXT : bean.getUnReadCount()));
        tvUnReadMsgCount.setVisibility(NumberUtils.toLong(bean.getUnReadCount()) > 0 ? View.VISIBLE : View.GONE);
        // A last message equal to the voice marker gets a fixed blue; any other content uses the
        // light text color.
        tvMsg.setTextColor(TextUtils.equals(bean.getLastContent(), "[语音]") ? Color.parseColor("#3F67B1") : mContext.getResources().getColor(R.color.light_text_color));

        // These children report taps through BaseQuickAdapter's item-child click callback.
        holder.addOnClickListener(R.id.tv_detail);
        holder.addOnClickListener(R.id.tv_item_message_delete);
        holder.addOnClickListener(R.id.main_rlyt);
    }
}
