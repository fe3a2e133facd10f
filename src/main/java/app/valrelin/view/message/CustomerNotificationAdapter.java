/*
 * Binds one reminder row per GuiderMessageRemindBean: the message text, an unread marker, and an
 * icon, label and optional "查看" detail link chosen by msgType. Per type, the detail link is shown
 * or hidden by a fixed rule, by linkValue, by linkType, or by the app version setting. The time is
 * formatted only when the raw string is long enough.
 */
package app.valrelin.view.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.core.AppConfig;
import app.valrelin.model.javabean.message.GuiderMessageRemindBean;
import app.valrelin.nav.AppPreferences;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.time.TimeUtils;

import java.util.ArrayList;

public class CustomerNotificationAdapter extends BaseQuickAdapter<GuiderMessageRemindBean, BaseViewHolder> {

    public CustomerNotificationAdapter() {
        // Starts with an empty list, so the adapter holds data before any is set.
        super(R.layout.item_customer_notifications, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder holder, GuiderMessageRemindBean item) {
        bindNotification(holder, item);
    }

    protected void bindNotification(BaseViewHolder holder, GuiderMessageRemindBean bean) {
        ImageView ivPic = holder.getView(R.id.iv_pic);
        TextView tvName = holder.getView(R.id.tv_name);
        TextView tvTime = holder.getView(R.id.tv_time);
        TextView tvMsg = holder.getView(R.id.tv_message);
        ImageView ivType = holder.getView(R.id.iv_type);
        TextView tvLevel = holder.getView(R.id.tv_level);
        TextView tvMsgTypeName = holder.getView(R.id.tv_type_label);
        TextView tvMsgDetail = holder.getView(R.id.tv_message_detail);
        ImageView msgReadIv = holder.getView(R.id.msg_is_read_iv);
        tvMsg.setText(bean.getContent());


        // An isRead of 0 shows the unread marker; any other value hides it.
        if(bean.getIsRead() == 0){
            msgReadIv.setVisibility(View.VISIBLE);
        }else{
            msgReadIv.setVisibility(View.GONE);
        }

        // This label replaces "查看" for the birthday, new-member and upgrade types when
        // AppPreferences.isVersionTypeSet() is false.
        String systemAssisatn = "聊天";
        // Each handled case sets the icon, the type label, and the detail text and visibility
        // together, so a recycled row shows none of the previous type's values.
        switch (bean.getMsgType()) {
            case 0:
                ivType.setImageResource(R.drawable.ic_birthday);
                tvMsgTypeName.setText("会员生日提醒");
                tvMsgDetail.setText(AppPreferences.isVersionTypeSet() ? "查看" : systemAssisatn);
                tvMsgDetail.setVisibility(View.VISIBLE);
                break;
            case 1:
                ivType.setImageResource(R.drawable.ic_pay);
                // A non-empty title overrides the default order-reminder label.
                tvMsgTypeName.setText(StringUtils.isEmpty(bean.getTitle()) ? "顾客下单提醒" : bean.getTitle());
                tvMsgDetail.setText("查看");
                // The detail link appears only when there is a link value; types 5, 7 and 10
                // follow the same rule.
                if (StringUtils.isEmpty(bean.getLinkValue())) {
                    tvMsgDetail.setVisibility(View.GONE);
                } else {
                    tvMsgDetail.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                ivType.setImageResource(R.drawable.ic_increase);
                tvMsgTypeName.setText("新增会员提醒");
                tvMsgDetail.setText(AppPreferences.isVersionTypeSet() ? "查看" : systemAssisatn);
                tvMsgDetail.setVisibility(View.VISIBLE);
                break;
            case 3:
                ivType.setImageResource(R.drawable.ic_upgrade);
                tvMsgTypeName.setText("会员升级提醒");
                tvMsgDetail.setText(AppPreferences.isVersionTypeSet() ? "查看" : systemAssisatn);
                tvMsgDetail.setVisibility(View.VISIBLE);
                break;
            case 4:
                ivType.setImageResource(R.drawable.ic_increase);
                tvMsgTypeName.setText("会员维系");
                tvMsgDetail.setText("查看");
                // The detail text is set, but this type always hides it.
                tvMsgDetail.setVisibility(View.GONE);
                break;
            case 5:
                ivType.setImageResource(R.drawable.ic_vouchers_noti);
                // The label is the guider alias from AppConfig followed by the voucher-reminder
                // suffix.
                tvMsgTypeName.setText(AppConfig.getGuiderAlias(mContext) + "券提醒");
                tvMsgDetail.setText("查看");
                if (StringUtils.isEmpty(bean.getLinkValue())) {
                    tvMsgDetail.setVisibility(View.GONE);
                } else {
                    tvMsgDetail.setVisibility(View.VISIBLE);
                }
                break;
            case 6:
                ivType.setImageResource(R.drawable.ic_notice_noti);
                tvMsgTypeName.setText("系统通知");
                tvMsgDetail.setText("查看");
                // Unlike type 7, visibility here depends on linkType, not linkValue: 0 hides the
                // link and any other value shows it.
                if (bean.getLinkType() == 0) {
                    tvMsgDetail.setVisibility(View.GONE);
                } else {
                    tvMsgDetail.setVisibility(View.VISIBLE);
                }
                break;
            case 7:
                ivType.setImageResource(R.drawable.ic_notice_noti);
                tvMsgTypeName.setText("系统通知");
                tvMsgDetail.setText("查看");
                if (StringUtils.isEmpty(bean.getLinkValue())) {
                    tvMsgDetail.setVisibility(View.GONE);
                } else {
                    tvMsgDetail.setVisibility(View.VISIBLE);
                }
                break;
            // Unknown types leave the icon, labels and visibility as a recycled row had them.
            case 11:
                ivType.setImageResource(R.drawable.ic_notice_noti);
                tvMsgTypeName.setText("升级提醒");
                tvMsgDetail.setText("查看");
                tvMsgDetail.setVisibility(View.VISIBLE);
                break;
            case 12:
                ivType.setImageResource(R.drawable.ic_increase);
                tvMsgTypeName.setText("新直属店主加入提醒");
                tvMsgDetail.setText("查看");
                tvMsgDetail.setVisibility(View.VISIBLE);
                break;
            // Types 9, 11 and 12 always show the detail link.
            case 9:
                ivType.setImageResource(R.drawable.ic_shouhuo);
                tvMsgTypeName.setText("会员收货提醒");
                tvMsgDetail.setText("查看");
                tvMsgDetail.setVisibility(View.VISIBLE);
                break;
            case 10:
                ivType.setImageResource(R.drawable.ic_zhuanyi);
                tvMsgTypeName.setText("会员转移");
                tvMsgDetail.setText("查看");
                if (StringUtils.isEmpty(bean.getLinkValue())) {
                    tvMsgDetail.setVisibility(View.GONE);
                } else {
                    tvMsgDetail.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
        // Strings of 10 characters or fewer are skipped, so tvTime keeps what it held before; on a
        // recycled row that is an earlier item's time.
        String time = bean.getTime();
        if (!StringUtils.isEmpty(time) && time.length() > 10) {
            TimeUtils.setTime(time, tvTime);
        }
    }

}
