/*
 * Binds each sent-SMS record row: the mobile number and a status button whose text, background,
 * colour and clickability depend on whether isRegister equals 1. Unregistered rows register a
 * child click with the adapter so the screen can resend.
 */
package app.valrelin.view.customerDevelop;

import android.content.Context;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.model.javabean.customerDevelop.SendSMSRecordBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.common.text.StringUtils;

public class SmsRecordAdapter extends BaseQuickAdapter<SendSMSRecordBean, BaseViewHolder>{

    /**
     * Used only to resolve text colours while binding.
     */
    private Context context;
    public SmsRecordAdapter(Context context){
        super(R.layout.item_sms_list);
        this.context = context;
    }
    @Override
    protected void convert(BaseViewHolder helper, SendSMSRecordBean item) {
        bindSmsRecord(helper,item);
    }

    protected void bindSmsRecord(BaseViewHolder holder, SendSMSRecordBean record) {
        TextView tvTelePhone = (TextView) holder.getView(R.id.item_telphone_tv);
        TextView tvSendAgain = (TextView) holder.getView(R.id.item_send_again_tv);

        StringUtils.setText(tvTelePhone, record.getMobile());
        // Any value other than 1, including 0 or unexpected codes, is treated as unregistered and
        // gets the resend label.
        StringUtils.setText(tvSendAgain, record.getIsRegister() == 1 ? "已注册" : "再次发送");

        // Resource 0 removes the background, so registered rows show plain text.
        tvSendAgain.setBackgroundResource(record.getIsRegister() == 1 ? 0 : R.drawable.bg_btn_corners_main_color);
        tvSendAgain.setTextColor(record.getIsRegister() == 1 ? context.getResources().getColor(R.color.light_text_color) : context.getResources().getColor(R.color.white));

        if (record.getIsRegister() != 1) {
            // Registers the button with the adapter's item-child click handling, so the host
            // receives taps on this view.
            holder.addOnClickListener(R.id.item_send_again_tv);
        } else {
            // Rows are recycled, so the listener and clickable state left by an earlier
            // unregistered binding are cleared here.
            tvSendAgain.setOnClickListener(null);
            tvSendAgain.setClickable(false);
        }
    }
}
