package app.valrelin.view.customerDevelop.msginvite;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.api.ShopSupportApi;
import app.valrelin.base.DgBaseActivity;
import app.valrelin.core.AppConfig;
import app.valrelin.nav.AppConstants;
import app.valrelin.view.customView.ButtonDialog;
import app.valrelin.view.customerDevelop.CustomerInvitationActivity;
import app.valrelin.view.customerDevelop.SMSendListActivity;
import app.valrelin.view.customerDevelop.SmsSentObserver;
import app.valrelin.view.customerDevelop.contactsadd.ContactsAddActivity;

import butterknife.Bind;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.sylarix.androidframe.common.handler.MessageSender;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.prefs.PreferenceUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.text.ValidateUtils;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.permission.PermissionHelper;
import com.sylarix.androidframe.permission.api.PermissionCallback;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;

public class MessageInviteActivity extends DgBaseActivity {

    private static final String TITLE = "短信邀请";
    /**
     * Request code for CustomerInvitationActivity; onActivityResult pairs it with result 100 to
     * close this page as well.
     */
    private static final int REQUEST_CODE_INVITATION = 1001;

    @LayoutRes
    private static final int LAYOUT_ID = R.layout.activity_message_invite;

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.toolbar_right_tv)
    TextView mTvSendRecords;
    @Bind(R.id.msg_invite_phone_input_et)
    EditText mEtInputPhone;
    @Bind(R.id.msg_invite_send_msg_btn)
    Button mBtnSendMsg;

    /**
     * Holds the text as it was just before each edit; onTextChanged compares against it to tell
     * insertions from deletions and to rebuild the formatted text.
     */
    private String lastPhoneText = "";
    /**
     * Holds the last input that passed the mobile check, with separators removed. It is not reset
     * when the input later becomes invalid, but the send button is disabled then.
     */
    private String phoneNumber;

    /**
     * Non-null only while a send is being watched; it is set only in sendInviteSms, right after
     * the previous observer is dropped, so at most one is registered.
     */
    private SmsSentObserver smsObserver;
    /**
     * Built on first use in showSendSuccessDialog and reused after that.
     */
    private ButtonDialog successDialog;

    @Override
    protected void initContent() {
        // Removes the window background, so only the layout's own backgrounds are drawn.
        getWindow().setBackgroundDrawable(null);
        initActionBar();
        initViews();
    }

    protected void initViews() {
        initToolbar();
        initPhoneInput();
    }

    public void initToolbar() {
        setupToolbar(mToolbar, TITLE);
        // The toolbar's right-hand text becomes the entry to the send records page, which clickBiz
        // handles.
        mTvSendRecords.setVisibility(View.VISIBLE);
        mTvSendRecords.setText(R.string.send_record);
    }

    private void initPhoneInput() {
        mEtInputPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                lastPhoneText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Changes of more than one character are left alone. This covers pastes and the
                // setText rewrites below, which re-enter this watcher with count equal to the new
                // length, so the rewrite does not recurse.
                if (count > 1) {
                    return;
                }
                if (s.length() > lastPhoneText.length()) {
                    // Typing "1384" turns "138" into "138 - 4" at start 3. An insertion at start
                    // 10 turns "138 - 4567" into "138 - 4567 - 8", giving a final form like "138 -
                    // 4567 - 8901".
                    if (start == 3 || start == 10) {
                        mEtInputPhone.setText(String.format("%s - %s", lastPhoneText, s.toString().replace(lastPhoneText, "")));
                    }
                } else {
                    // Deleting the digit at index 6 turns "138 - 4" into "138 - ", which becomes
                    // "138" once the separator is removed. Deleting at index 13 turns "138 - 4567
                    // - 8" into "138 - 4567 - ", and the trailing three characters are cut.
                    if (start == 6) {
                        mEtInputPhone.setText(s.toString().replace(" - ", ""));
                    } else if (start == 13) {
                        mEtInputPhone.setText(s.toString().substring(0, s.length() - 3));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Separators are stripped before the check, so "138 - 4567 - 8901" is validated as
                // "13845678901".
                if (ValidateUtils.isMobile(s.toString().replace(" - ", ""))) {
                    phoneNumber = s.toString().replace(" - ", "");
                    mBtnSendMsg.setEnabled(true);
                } else {
                    mBtnSendMsg.setEnabled(false);
                }
                // Puts the caret at the end after every change, including the formatting rewrites,
                // so typing continues after the last digit.
                mEtInputPhone.setSelection(mEtInputPhone.length());
            }
        });
        // Send stays disabled until the watcher sees a valid number.
        mBtnSendMsg.setEnabled(false);
    }

    @Override
    public void initActionBar() {
        getStatusBarHelper().applyToolbar(mToolbar, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This branch checks only the result code: a result of 9 with data forwards the returned
        // keyword to CustomerInvitationActivity along with a vl extra of 1.
        if (resultCode == 9) {
            if (data != null) {
                String keyWord = data.getStringExtra(AppConstants.EXTRA_KEY_WORD);
                Intent i = new Intent();
                i.putExtra("key", keyWord);
                i.putExtra("vl", 1);
                i.setClass(this, CustomerInvitationActivity.class);
                startActivityForResult(i, REQUEST_CODE_INVITATION);
            }
        } else if (requestCode == REQUEST_CODE_INVITATION && resultCode == 100) {
            closePage();
        }
    }

    @Override
    protected void onDestroy() {
        unregisterSmsObserver();
        super.onDestroy();
    }

    @OnClick({
            R.id.toolbar_right_tv,
            R.id.msg_invite_select_from_address_book_tv,
            R.id.msg_invite_clear_phone_iv,
            R.id.msg_invite_send_msg_btn})
    public void clickBiz(@NonNull View view) {
        switch (view.getId()) {
            case R.id.toolbar_right_tv:
                // 短信发送记录，进入页面前先取消短信发送监听
                unregisterSmsObserver();
                startActivity(new Intent(this, SMSendListActivity.class));
                break;
            case R.id.msg_invite_select_from_address_book_tv:
                requestContactsPermission();
                break;
            case R.id.msg_invite_clear_phone_iv:
                mEtInputPhone.getText().clear();
                mBtnSendMsg.setEnabled(false);
                break;
            case R.id.msg_invite_send_msg_btn:
                // READ_SMS is requested before sending because a completed send is detected by
                // watching the SMS content provider.
                requestSmsPermission();
                break;
        }
    }

    /**
     * MSG_SMS_SENT marks a completed send; any other value is ignored.
     */
    private final MessageSender handler = new MessageSender(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case SmsSentObserver.MSG_SMS_SENT:
                    // SmsSentObserver receives this handler in sendInviteSms, and its MSG_SMS_SENT
                    // message starts the completion path.
                    onSmsSendComplete();
                    break;
                default:
                    break;
            }
            return false;
        }
    });

    /**
     * 申请读取联系人权限
     */
    private void requestContactsPermission() {
        new PermissionHelper.PermissionBuilder(this)
                .setCallback(new PermissionCallback() {
                    @Override
                    public void onPermissionSuccessful() {

                        // Stops watching for a pending send before leaving for the contacts page.
                        unregisterSmsObserver();

                        MobclickAgent.onEvent(MessageInviteActivity.this, "SMSInvitePhoneContactsEvent");
                        Intent intent = new Intent(MessageInviteActivity.this, ContactsAddActivity.class);
                        intent.putExtra(AppConstants.EXTRA_KEY_WORD, "");
                        // Passes an empty keyword and code 9; a result code of 9 returned with
                        // data is handled in onActivityResult.
                        MessageInviteActivity.this.launchForResult(intent, 9, false);
                    }

                    @Override
                    public void onPermissionFailure() {
                        showToast(R.string.request_permission_fail);
                    }
                })
                .build()
                .request(new String[][]{
                        {Manifest.permission.READ_CONTACTS}
                });
    }

    /**
     * 申请读取短信权限
     */
    private void requestSmsPermission() {
        new PermissionHelper.PermissionBuilder(this)
                .setCallback(new PermissionCallback() {
                    @Override
                    public void onPermissionSuccessful() {
                        // Uses phoneNumber, the last number that passed validation; the send
                        // button that leads here is enabled only after such a number has been
                        // seen.
                        checkPhoneRegistered(phoneNumber);
                    }

                    @Override
                    public void onPermissionFailure() {
                        showToast(R.string.request_permission_fail);
                    }
                })
                .build()
                .request(new String[][]{
                        {Manifest.permission.READ_SMS}
                });
    }

    /**
     * 取消短信发送监听
     */
    private void unregisterSmsObserver() {
        // Does nothing when no observer is registered, so every exit path can call it without
        // checking first.
        if (smsObserver != null) {
            getContentResolver().unregisterContentObserver(smsObserver);
            smsObserver = null;
        }
    }

    /**
     * 判断是否是注册用户，如果是注册用户则不执行发送，否则调用发送流程
     *
     * @param phone 待发送短信的手机
     */
    private void checkPhoneRegistered(final String phone) {
        // This call returns an "isExist" flag; a value of 1 means the
        // number is already registered and no SMS is sent.
        ShopSupportApi.getInstance().isRegisterByMobiles(AppConfig.UserSession.getGuiderId(),
                phone, new ApiCallback(this, false, false) {
                    @Override
                    public void onResult(JsonResponse response) {
                        // Only a code-000 response is read. If reading isExist throws
                        // JSONException, the exception is only printed and no SMS is sent.
                        if (response.isCode000()) {
                            try {
                                boolean isRegistered = NumberUtils.toInt(response.getString("isExist")) == 1;
                                if (isRegistered) {
                                    ToastUtils.show(MessageInviteActivity.this, "该手机号码已注册！");
                                } else {
                                    sendInviteSms(phone);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(final int errorCode) {
                        ToastUtils.show(MessageInviteActivity.this, MessageInviteActivity.this.getString(R.string.operate_fail_please_retry_later));
                    }

                    @Override
                    public void onError(final JsonResponse response) {
                        // Code "001" gets the generic retry text; any other code shows the
                        // server's own message.
                        if ("001".equals(response.getCode())) {
                            ToastUtils.show(MessageInviteActivity.this, MessageInviteActivity.this.getString(R.string.operate_fail_please_retry_later));
                        } else {
                            ToastUtils.show(MessageInviteActivity.this, response.getMessage());
                        }
                    }
                });
    }

    /**
     * 发送邀请短信
     */
    private void sendInviteSms(String phone) {
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // With no telephony service the method returns silently; a SIM that is not ready gets a
        // toast instead.
        if (tm == null) {
            return;
        } else if (tm.getSimState() != TelephonyManager.SIM_STATE_READY) {
            ToastUtils.show(this, getString(R.string.sim_error_and_cannot_send_msg));
            return;
        }

        final String businessName = AppConfig.UserSession.getBusinessName();
        String guiderName = AppConfig.UserSession.getGuiderNick();
        // Falls back to the guider's real name when the nickname is empty.
        if (StringUtils.isEmpty(guiderName)) {
            guiderName = AppConfig.UserSession.getGuiderRealName();
        }
        final String storeName = AppConfig.getGuider().getStoreName();
        final String appName = AppConfig.getGuider().getAppName();//客户端名称
        final String appUrl = AppConfig.getGuider().getAppDownloadUrl();//客户端下载地址
        // The invitation names the business, store, guider alias and name, then the app name and
        // its download URL.
        String content = "亲，我是" + businessName + storeName + "的" + AppConfig.getGuiderAlias(MessageInviteActivity.this) + guiderName + "，给您推荐我们品牌的手机应用，下载后使用您的手机号登录即可享受品牌特惠。点击链接下载" + appName + "：" + appUrl;

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SENDTO);
        // ACTION_SENDTO with an smsto: URI and an sms_body extra opens an SMS app prefilled with
        // the number and text; completion is detected by the observer below.
        intent.setData(Uri.parse("smsto:" + phone));
        intent.putExtra("sms_body", content);
        startActivityForResult(intent, 10086);

        // Any observer left from an earlier send is dropped first. The new one gets phoneNumber
        // and the exact content so it can recognise this message.
        unregisterSmsObserver();
        if (smsObserver == null) {
            smsObserver = new SmsSentObserver(this, handler, phoneNumber, content);
            getContentResolver().registerContentObserver(Uri.parse("content://sms"), true, smsObserver);
        }
    }

    /**
     * 短信成功发送，页面触发
     */
    private void onSmsSendComplete() {
        // The observer is removed first, so later changes in the SMS provider do not record the
        // invitation or show the dialog again.
        unregisterSmsObserver();

        recordInvitation(phoneNumber);
        showSendSuccessDialog();
    }

    /**
     * 记录邀请短信
     *
     * @param phone 已发送邀请短信的手机号
     */
    private void recordInvitation(String phone) {
        // Server errors are ignored here. A code-000 reply resets the stored
        // EXTRA_SEND_SUCCEED_MOBILES preference to an empty string.
        ShopSupportApi.getInstance().submitMobilesToRegister(AppConfig.UserSession.getGuiderId(),
                phone, new ApiCallback(this, false, false) {
                    @Override
                    public void onResult(JsonResponse response) {
                        if (response.isCode000()) {
                            PreferenceUtils.putString(MessageInviteActivity.this, AppConstants.EXTRA_SEND_SUCCEED_MOBILES, "");
                        }
                    }

                    @Override
                    public void onError(int errorCode) {
                    }
                });
    }

    private void showSendSuccessDialog() {
        // The dialog is built once and then reused; its width is four fifths of the value returned
        // by ScreenUtils.getScreenWidth().
        if (successDialog == null) {
            // On a 1080-pixel-wide screen this gives 1080 * 4 / 5 = 864; integer division drops
            // any fraction.
            successDialog = new ButtonDialog(this, ScreenUtils.getScreenWidth() * 4 / 5);
            successDialog.getTitleView().setText(R.string.msg_send_success);
            TextView txtCancel = successDialog.getLeftTextView();
            txtCancel.setText(R.string.back_home);
            txtCancel.setTextColor(ContextCompat.getColor(this, R.color.color_ABABAB));
            TextView txtConfirm = successDialog.getRightTextView();
            txtConfirm.setText(R.string.continue_add);
            txtConfirm.setTextColor(ContextCompat.getColor(this, R.color.color_ABABAB));
            // The left "back home" button dismisses the dialog, broadcasts
            // ACTION_SEND_MESSAGE_SUCCESS and closes this page.
            successDialog.setOnLeftClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    successDialog.dismiss();

                    Intent intent = new Intent();
                    intent.setAction(AppConstants.ACTION_SEND_MESSAGE_SUCCESS);
                    sendBroadcast(intent);

                    MessageInviteActivity.this.closePage();
                }
            });
            successDialog.setOnRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Clearing the input runs the watcher, which disables send until another valid
                    // number is typed.
                    mEtInputPhone.getText().clear();
                    successDialog.dismiss();
                }
            });
        }

        // Guards against a second show call while the dialog is already visible.
        if (!successDialog.isShowing()) {
            successDialog.show();
        }
    }

    @Override
    protected int getLayoutId() {
        return LAYOUT_ID;
    }
}
