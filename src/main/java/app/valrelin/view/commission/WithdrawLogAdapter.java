/*
 * Binds each withdrawal record to a list row for BaseQuickAdapter. convert hands the row's holder
 * and record to bindLogItem, which fills in fee tips, amount, formatted time, the destination
 * account and a status icon. The destination text depends on the string account type, and the icon
 * and tip color depend on the numeric status. formatLogTime shortens the record time relative to
 * the device's current date.
 */
package app.valrelin.view.commission;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.model.javabean.commission.WithdrawDepositLogBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.common.text.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class WithdrawLogAdapter extends BaseQuickAdapter<WithdrawDepositLogBean.recordListBean, BaseViewHolder> {

    private static final int TYPE_FIRST = 1;
    private static final int TYPE_SECOND = 2;

    public WithdrawLogAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, WithdrawDepositLogBean.recordListBean item) {
        bindLogItem(helper, item);
    }

    /**
     * Each toggled view is set on both branches because rows are reused. The account views stay as
     * they were for an account type other than "0", "1" or "2".
     */
    protected void bindLogItem(BaseViewHolder holder, WithdrawDepositLogBean.recordListBean data) {
        TextView withdrawMoney = holder.getView(R.id.item_withdraw_deposit_money_tv);
        TextView accountName = holder.getView(R.id.item_withdraw_deposit_time_tv);
        TextView chargeTv = holder.getView(R.id.item_withdraw_charge);
        TextView withdrawResult = holder.getView(R.id.item_withdraw_deposit_success_tv);
        TextView withdrawMsg = holder.getView(R.id.item_withdraw_deposit_reason_tv);
        ImageView icon = holder.getView(R.id.item_withdraw_deposit_log_iv);
        TextView weChat = holder.getView(R.id.item_withdraw_weixin_name);

        if (StringUtils.isEmpty(data.getWithDrawFeeTips())) {
            chargeTv.setVisibility(View.GONE);
        } else {
            chargeTv.setVisibility(View.VISIBLE);
            chargeTv.setText(data.getWithDrawFeeTips());
        }

        String withdrawAmount = "提现 ¥" + data.getWithDrawMoney();
        withdrawMoney.setText(withdrawAmount);
        //提现时间
        if (!StringUtils.isEmpty(data.getWithDrawTime())) {
            // An empty time is blanked here instead of going to formatLogTime.
            StringUtils.setText(accountName, formatLogTime(data.getWithDrawTime()));
        } else {
            accountName.setText("");
        }

        if ("1".equals(data.getAccountType())) {
            weChat.setVisibility(View.VISIBLE);
            weChat.setText("微信：" + data.getNick());
            withdrawResult.setVisibility(View.GONE);
        } else if ("0".equals(data.getAccountType())) {
            weChat.setVisibility(View.GONE);

            String bankNameText = "提现账户：" + data.getBankName();
            String cardNo = data.getBankCardNo();
            // Length is checked before spaces are removed, so a spaced number of 16 or more
            // characters also qualifies. Example: "1234 5678 9012 3456" is 19 characters; without
            // spaces it is 16 long and substring(12) keeps "3456".
            if (!StringUtils.isEmpty(cardNo) && cardNo.length() >= 16) {
                cardNo = cardNo.replace(" ", "");
                int len = cardNo.length();
                cardNo = cardNo.substring(len - 4);
                bankNameText += "（尾号" + cardNo + "）";
            } else {
                // Shorter or empty numbers are shown whole inside the same brackets.
                bankNameText += "（尾号" + cardNo + "）";
            }

            // The bank real name is appended straight after the closing bracket, with no
            // separator.
            bankNameText += data.getBankRealName();

            withdrawResult.setText(bankNameText);
            withdrawResult.setVisibility(View.VISIBLE);
        } else if ("2".equals(data.getAccountType())) {
            weChat.setVisibility(View.GONE);
            withdrawResult.setText("余额钱包");
            withdrawResult.setVisibility(View.VISIBLE);
        }
        int status = data.getWithDrawStatus(); //提现状态

        // Status 2 and 1 share the light text color and differ only in icon. Any other value gets
        // the main color and the fail icon.
        if (status == 2) { //提现成功
            icon.setImageResource(R.drawable.ic_success);
            withdrawMsg.setTextColor(mContext.getResources().getColor(R.color.light_text_color));
        } else if (status == 1) {
            withdrawMsg.setTextColor(mContext.getResources().getColor(R.color.light_text_color));
            icon.setImageResource(R.drawable.ic_audit);
        } else {
            withdrawMsg.setTextColor(mContext.getResources().getColor(R.color.main_color));
            icon.setImageResource(R.drawable.ic_fail);
        }
        String withDrawTips = data.getWithDrawTips();
        StringUtils.setText(withdrawMsg, withDrawTips);
    }
    /**
     * 格式化列表日期显示
     */
    public String formatLogTime(String logTime) {
        // Assumes logTime has the same yyyy-MM-dd HH:mm:ss layout as format, and compares its date
        // and year prefixes with the device's current time. For a 19-character time: the same day
        // returns characters 11 to 15 (hour and minute), and the same year but another day returns
        // 5 to 15 (month, day, hour, minute). Another year drops the last three characters, the
        // seconds. Times shorter than 16 characters come back unchanged.
        String resultTime;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        int timeLength = 16;
        if (logTime.length() < timeLength) {
            resultTime = logTime;
        } else {
            String day = format.format(new Date()).substring(0, 10);
            String dateTime = logTime.substring(0, 10);
            String date = format.format(new Date()).substring(0, 4);
            String logDate = dateTime.substring(0, 4);
            if (date.equals(logDate)) {
                if (day.equals(dateTime)) {//当天
                    resultTime = logTime.substring(11, 16);
                } else {
                    resultTime = logTime.substring(5, 16);
                }
            } else {
                resultTime = logTime.substring(0, logTime.length() - 3);
            }
        }
        return resultTime;
    }
}
