/*
 * Shows a centered, full-width dialog that offers to phone, text or chat with one customer and
 * reports the chosen action to a ContactCustomerListener. The host creates it, calls setListener,
 * setCustomerInfo and setPhone, then shows it; onClick forwards phone and message taps with the
 * stored phone and then dismisses. The online-chat row starts hidden when
 * AppPreferences.isVersionTypeSet() is true and then stays hidden, because setCustomerInfo only
 * toggles that row when the flag is false.
 */
package app.valrelin.view.coupon;

import android.app.Activity;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.nav.AppPreferences;

import com.sylarix.module.dialog.BaseDialog;

public class ContactCustomerDialog extends BaseDialog {

    private String customerName;

    private ContactCustomerListener listener;
    private TextView nameView;
    private TextView phoneView;
    private LinearLayout phoneLayout;
    private LinearLayout messageLayout;
    private LinearLayout onlineChatLayout;
    private String phone;

    public ContactCustomerDialog(Activity context) {
        super(context, R.layout.dialog_contaccustomer);

        getWindow().setGravity(Gravity.CENTER);
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The dialog is stretched to the display's full pixel width; the edited attributes take
        // effect only once they are written back to the window.
        lp.width = display.getWidth(); // 设置宽度
        getWindow().setAttributes(lp); // 设置生效
        setCanceledOnTouchOutside(true);

        init();
    }

    @Override
    public void initView() {
        super.initView();

        nameView = (TextView) findViewById(R.id.tv_name_contaccustomer);
        phoneView = (TextView) findViewById(R.id.tv_phone_contaccustomer);
        findViewById(R.id.tv_diss_contaccustomer).setOnClickListener(this);

        phoneLayout = (LinearLayout) findViewById(R.id.ll_phonecontac_contaccustomer);
        phoneLayout.setOnClickListener(this);
        messageLayout = (LinearLayout) findViewById(R.id.ll_message_contaccustomer);
        messageLayout.setOnClickListener(this);
        onlineChatLayout = (LinearLayout) findViewById(R.id.ll_onlinechat_contaccustomer);
        onlineChatLayout.setOnClickListener(this);
        // Hiding the chat row here is final for this dialog, since setCustomerInfo skips the row
        // whenever this flag is set.
        if (AppPreferences.isVersionTypeSet()){
            onlineChatLayout.setVisibility(View.GONE);
        }

        findViewById(R.id.rl_dialog_contaccustomer).setOnClickListener(this);
    }

    @Override
    public void initData() {
        super.initData();

    }

    /**
     * Each contact option notifies listener before dismissing, so setListener must be called
     * before the user can tap phone, message or chat; the cancel text and the root layout only
     * dismiss.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_phonecontac_contaccustomer: // 电话联系
                // phone is whatever setPhone stored last, or null if setPhone was never called.
                listener.onPhoneClick(this, phone);
                dismiss();
                break;
            case R.id.ll_message_contaccustomer: // 短信联系
                listener.onMessageClick(this, phone);
                dismiss();
                break;
            case R.id.ll_onlinechat_contaccustomer: // 在线咨询
                listener.onChatClick(this);
                dismiss();
                break;
            case R.id.tv_diss_contaccustomer: // 取消
                dismiss();
                break;
            case R.id.rl_dialog_contaccustomer: // 取消
                dismiss();
                break;
            default:
                break;
        }
    }

    public void setListener(ContactCustomerListener listener) {
        this.listener = listener;
    }

    /**
     * enable 0 shows the chat row and any other value hides it, so enable 1 hides it; when
     * isVersionTypeSet() is true the row keeps the state initView gave it. The name is shown after
     * a fixed label.
     */
    public void setCustomerInfo(String name, int enable) {
        this.customerName = name;
        if (!AppPreferences.isVersionTypeSet()){
            if (enable == 0) {
                onlineChatLayout.setVisibility(View.VISIBLE);
            } else {
                onlineChatLayout.setVisibility(View.GONE);
            }
        }



        nameView.setText("顾客姓名：" + name);
    }

    /**
     * The literal "暂无" hides the phone row, the message row and the number text, and any other
     * value, including null, shows all three. The label text is set in both cases, so a hidden
     * number view still holds it. This must run after initView has found the views.
     */
    public void setPhone(String phone) {
        this.phone = phone;

        if ("暂无".equals(phone)) {
            phoneLayout.setVisibility(View.GONE);
            messageLayout.setVisibility(View.GONE);
            phoneView.setVisibility(View.GONE);
        } else {
            phoneLayout.setVisibility(View.VISIBLE);
            messageLayout.setVisibility(View.VISIBLE);
            phoneView.setVisibility(View.VISIBLE);
        }

        phoneView.setText("顾客手机：" + phone);
    }

    public interface ContactCustomerListener {

        void onChatClick(ContactCustomerDialog dialog);

        void onPhoneClick(ContactCustomerDialog dialog, String phone);

        void onMessageClick(ContactCustomerDialog dialog, String phone);

    }

}
