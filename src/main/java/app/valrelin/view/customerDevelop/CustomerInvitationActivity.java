/*
 * Builds a list of phone numbers and invites them by SMS through the system messaging app. Numbers
 * come from contacts picked in ContactsAddActivity, read back from the app-wide customer map, or
 * from numbers typed into a dialog, which the server checks first. invitees backs the adapter,
 * inviteePhones holds the same numbers as a duplicate guard, and newInvitees tracks the rows
 * loaded from the customer map so a reload can replace them. After the SMS app opens, an
 * SmsSentObserver on the SMS provider reports through messageHandler. Success submits the numbers
 * to the server, and numbers refused with code "001" are kept in preferences and resubmitted by
 * handleIntent on the next launch.
 */
package app.valrelin.view.customerDevelop;

import android.Manifest;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.telephony.TelephonyManager;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.api.ShopSupportApi;
import app.valrelin.base.DgBaseActivity;
import app.valrelin.core.App;
import app.valrelin.core.AppConfig;
import app.valrelin.model.javabean.BaseBean;
import app.valrelin.model.javabean.customer.CustomerBean;
import app.valrelin.nav.AppConstants;
import app.valrelin.view.customView.ButtonDialog;
import app.valrelin.view.customerDevelop.contactsadd.ContactsAddActivity;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sylarix.androidframe.common.handler.MessageSender;
import com.sylarix.androidframe.common.permission.PermissionCallback;
import com.sylarix.androidframe.common.permission.PermissionManager;
import com.sylarix.androidframe.common.prefs.PreferenceUtils;
import com.sylarix.androidframe.common.display.ScreenUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.text.ValidateUtils;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;

public class CustomerInvitationActivity extends DgBaseActivity {
    private static final boolean DEBUG = true;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar_right_tv)
    TextView toolbarRightTv;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.rcv_customer_invitation)
    RecyclerView rcvCustomerInvitation;
    @Bind(R.id.tv_send_msg)
    TextView tvSendMsg;
    @Bind(R.id.llyt_send_msg)
    LinearLayout llytSendMsg;
    private InvitationMobileAdapter invitationAdapter;
    private AlertDialog addPhoneDialog;
    /**
     * Handed to the adapter in initRecyclerView. Rows added or removed here appear once
     * notifyDataSetChanged runs.
     */
    private List<BaseBean> invitees = Collections.synchronizedList(new ArrayList<BaseBean>());

    private int pageIndex = 0;
    @Bind(R.id.content)
    RelativeLayout content;
    /**
     * Rows that loadInvitees added from the customer map. Each load takes them out of invitees and
     * rebuilds them, so picked contacts are never listed twice.
     */
    private ArrayList<BaseBean> newInvitees = new ArrayList<>();
    private SmsSentObserver smsObserver;
    private PendingIntent sentPendingIntent;
    private PendingIntent deliveredPendingIntent;
    private String sendPhones;
    private boolean smsObserving = false;
    private String smsContent;
    private ButtonDialog resultDialog;
    private String keyWord = "";
    private boolean isSending = false;
    /**
     * Keys are the normalized numbers now in the list, and each value equals its key. The add
     * dialog and loadInvitees both check it before adding a number.
     */
    private Map<String, String> inviteePhones = new HashMap<>();
    /**
     * The number of the row being edited, or null when adding. The dialog puts it back into
     * inviteePhones on cancel or dismiss, unless a successful edit has already cleared it.
     */
    private String editingPhone = null;
    /**
     * True while an isRegisterByMobiles request is in flight. The dialog's OK button does nothing
     * until the callback resets it.
     */
    private boolean isChecking = false;

    public boolean isSmsSucceed = false;

    /**
     * 发送短信的总数
     */
    public int smsCount = 0;

    /**
     * These counters are zeroed only in resetState. sentMobiles is emptied when the server accepts
     * submitted numbers.
     */
    public int sentCount = 0;
    public int failCount = 0;
    public String sentMobiles = "";
    public String lastSendPhones = "";
    public int pendingCount = 0;
    /**
     * Stays true until the first recordSentMobile callback returns, or is set false by
     * handleIntent when nothing is stored. A callback that sees it true is answering the
     * resubmission of stored numbers.
     */
    private boolean isFirstSend = true;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_invitation;
    }

    @Override
    public void initToolbar() {
        getToolbarHelper().setupToolbar(toolbar, false);
    }

    /**
     * Views and the adapter are set up before handleIntent, because loadInvitees writes to
     * invitationAdapter and llytSendMsg.
     */
    @Override
    protected void initData() {
        initToolbar();
        initToolbarView();
        initRecyclerView();
        handleIntent();
    }

    private void initToolbarView() {
        toolbarTitle.setText("短信邀请");
        toolbarRightTv.setVisibility(View.VISIBLE);
        toolbarRightTv.setText("发送记录");
        // The navigation icon closes the screen without returning a result.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initRecyclerView() {
        rcvCustomerInvitation.setLayoutManager(new LinearLayoutManager(this));
        invitationAdapter = new InvitationMobileAdapter();
        invitationAdapter.setNewData(invitees);

        // The header row holds the tip text and the two ways to add numbers. Its text is replaced
        // only when the app type is not 0.
        View topView = LayoutInflater.from(this).inflate(R.layout.item_customer_invitation_top, null);

        //施放类型
        if (AppConfig.getGuider().getAppType() != 0) {
            TextView tvTitle = (TextView) topView.findViewById(R.id.tv_title);
            tvTitle.setText("温馨提示：您可以添加顾客的手机号码，发送短信邀请顾客下载" + AppConfig.getGuider().getAppName() + ",成为门店会员");
        }

        invitationAdapter.addHeaderView(topView);
        // Shows the header together with the empty view, so the add buttons stay reachable when
        // the list is empty.
        invitationAdapter.setHeaderAndEmpty(true);

        rcvCustomerInvitation.setAdapter(invitationAdapter);
        topView.findViewById(R.id.tv_invitation_contacts).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Picking contacts needs READ_CONTACTS. A denial does nothing. A grant stops any
                // SMS observation and opens the picker with request code 0x9 and an empty keyword.
                PermissionManager.getInstance().requestPermissions(CustomerInvitationActivity.this, new PermissionCallback() {
                    @Override
                    public void onGranted(String permissionName) {
                        unregisterSmsObserver();
                        MobclickAgent.onEvent(CustomerInvitationActivity.this, "SMSInvitePhoneContactsEvent");
                        Intent intent = new Intent(CustomerInvitationActivity.this, ContactsAddActivity.class);
                        intent.putExtra(AppConstants.EXTRA_KEY_WORD, "");
                        startActivityForResult(intent, 0x9, false);
                    }

                    @Override
                    public void onDenied(String permissionName) {

                    }
                }, Manifest.permission.READ_CONTACTS);
            }
        });

        // Typing a number opens the dialog in add mode, with no existing row.
        topView.findViewById(R.id.tv_invitation_tel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(CustomerInvitationActivity.this, "SMSInviteInputPhoneEvent");

                showAddPhoneDialog(null);
            }
        });
        // Edit and delete icons inside a row. The position indexes the adapter's data list.
        invitationAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                BaseBean baseBean = invitationAdapter.getData().get(position);
                switch (view.getId()) {
                    // The old number is remembered so it can be put back into inviteePhones if the
                    // edit is cancelled.
                    case R.id.iv_mobile_edit: {
                        editingPhone = baseBean.getContent();
                        showAddPhoneDialog(baseBean);
                    }
                    break;
                    case R.id.iv_mobile_del: {
                        //客户存在
                        if (baseBean.getId() != 0) {
                            //如果是新添加
                            if (newInvitees.indexOf(baseBean) != -1) {
                                newInvitees.remove(baseBean);
                                inviteePhones.remove(baseBean.getContent());
                            }
                            // 删除缓存
                            HashMap<String, CustomerBean> map = App.getInstance().getCustomerMap();
                            if (map.get(baseBean.getContent()) != null) {
                                map.remove(baseBean.getContent());
                            }
                        }
                        // The row and its key in inviteePhones are removed for every entry, so
                        // the number can be added again.
                        inviteePhones.remove(baseBean.getContent());
                        invitationAdapter.getData().remove(baseBean);
                        invitationAdapter.notifyDataSetChanged();
                        // The send bar is hidden once the last row is gone, and the empty view
                        // takes its place.
                        llytSendMsg.setVisibility(CollectionUtils.isEmpty(invitationAdapter.getData()) ? View.GONE : View.VISIBLE);
                        if (CollectionUtils.isEmpty(invitationAdapter.getData())) {
                            showEmptyView();
                        }
                    }
                    break;
                }
            }
        });
    }

    /**
     * Numbers stored after a refused submission are sent again while isFirstSend is still true.
     * With nothing stored, isFirstSend is cleared at once. Extra "vl" equal to 1 fills the list
     * from the customer map right away.
     */
    public void handleIntent() {
        String lastSendPhones = PreferenceUtils.getString(this, AppConstants.EXTRA_SEND_SUCCEED_MOBILES);
        if (!StringUtils.isEmpty(lastSendPhones)) {
            recordSentMobile(lastSendPhones);
        } else {
            isFirstSend = false;
        }
        int isLoadInvitee = getIntent().getIntExtra("vl", 0);
        if (isLoadInvitee == 1) {
            loadInvitees();
        }
    }

    /**
     * 添加新邀请的好友
     */
    private void loadInvitees() {
        Set<Map.Entry<String, CustomerBean>> mapEntrys = App.getInstance().getCustomerMap().entrySet();
        // Rows from the previous load are dropped first. Typed rows (type 1) are not in
        // newInvitees, so they stay.
        invitees.removeAll(newInvitees);
        // Only the keys of the previously loaded entries are dropped, so hand-typed numbers keep
        // their duplicate guard after a reload.
        for (BaseBean loaded : newInvitees) {
            inviteePhones.remove(loaded.getContent());
        }
        newInvitees.clear();
        for (Map.Entry<String, CustomerBean> entry : mapEntrys) {
            CustomerBean customerBean = entry.getValue();
            //有手机号顾客邀请
            String mobile = customerBean.getPhone();
            // Normalized the same way as typed input, so "139 0000 0000" becomes "13900000000" and
            // matches a typed duplicate.
            mobile = mobile.trim().replace(" ", "");
            if (!inviteePhones.containsKey(mobile)) {
                BaseBean baseBean = new BaseBean();
                // placeholder is the row index when added. Type 0 marks a row loaded from
                // contacts, and id carries the contact id.
                baseBean.setPlaceholder(invitees.size());
                baseBean.setName(customerBean.getNickName());
                baseBean.setContent(mobile);
                baseBean.setId(customerBean.getContactId());
                baseBean.setType(0);
                invitees.add(baseBean);
                newInvitees.add(baseBean);
                inviteePhones.put(mobile, mobile);
            }
        }

        invitationAdapter.notifyDataSetChanged();
        // The send bar appears only when the list has rows. An empty result shows the "no numbers"
        // view instead.
        llytSendMsg.setVisibility(CollectionUtils.isEmpty(invitationAdapter.getData()) ? View.GONE : View.VISIBLE);
        if (CollectionUtils.isEmpty(invitationAdapter.getData())) {
            showEmptyView();
        }
    }

    /**
     * A new empty view is inflated and set on each call, with a phone image and a white
     * background.
     */
    private void showEmptyView() {
        View noDataView = LayoutInflater.from(this).inflate(R.layout.list_none, null);
        ImageView imageNonGoods = (ImageView) noDataView.findViewById(R.id.image_nogoods);
        imageNonGoods.setImageDrawable(getResources().getDrawable(R.drawable.empty_image_phone));
        TextView tvNoData = (TextView) noDataView.findViewById(R.id.textNoneData);
        tvNoData.setText("您还没有添加手机号码");
        noDataView.findViewById(R.id.rlyt_nodata).setBackgroundColor(Color.parseColor("#ffffff"));
        invitationAdapter.setEmptyView(noDataView);
        invitationAdapter.isUseEmpty(true);
    }


    /**
     * Reached from messageHandler when the observer reports the send. It stops observing, submits
     * the numbers, and shows the result dialog.
     */
    private void onSmsSendSuccess() {
        this.smsObserving = false;
        unregisterSmsObserver();
        recordSentMobile(sendPhones);
        showResultDialog("短信发送成功！");
    }

    /**
     * A null invitee means add mode. Otherwise the dialog edits that row in place. A new dialog is
     * built on each call.
     */
    private void showAddPhoneDialog(final BaseBean invitee) {
        addPhoneDialog = new AlertDialog.Builder(this).create();
        Window window = addPhoneDialog.getWindow();
        addPhoneDialog.show();
        // AlertDialog blocks the soft keyboard unless this flag is cleared. Clearing it lets the
        // EditText in the custom layout bring up the keyboard.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setContentView(R.layout.dialog_add_tel);
        final EditText phoneEdit = (EditText) window.findViewById(R.id.et_tel);
        phoneEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        if (invitee != null) {
            phoneEdit.setText(invitee.getContent());
            phoneEdit.setSelection(invitee.getContent().length());
            // The edited number's own key is removed, so saving it unchanged is not rejected as a
            // duplicate.
            inviteePhones.remove(invitee.getContent());
        }
        phoneEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    showKeyboard(phoneEdit);
                }
            }
        });
        window.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling returns the original number to the duplicate guard. The dismiss
                // listener below does the same, and repeating the put has no effect.
                if (!StringUtils.isEmpty(editingPhone)) {
                    inviteePhones.put(editingPhone, editingPhone);
                }
                addPhoneDialog.dismiss();
            }
        });
        window.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mobile = phoneEdit.getText().toString();
                // Spaces are removed before checking. An empty result, a failed format check and a
                // known number each show a toast and leave the dialog open.
                mobile = mobile.trim().replace(" ", "");
                if (mobile.length() == 0) {
                    ToastUtils.showToast(CustomerInvitationActivity.this, "请输入手机号！");
                } else if (ValidateUtils.isMobile(mobile)) {
                    if (inviteePhones.containsKey(mobile)) {
                        ToastUtils.showToast(CustomerInvitationActivity.this, "您已添加该手机号,请误重复添加");
                    } else {
                        // Taps while a check is pending are dropped, so only one server request
                        // runs at a time.
                        if (!isChecking) {
                            sendInvitation(mobile, invitee);
                        }
                    }
                } else {
                    ToastUtils.showToast(CustomerInvitationActivity.this, "手机号码格式不正确！");
                }
            }
        });
        addPhoneDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                hideKeyboard(phoneEdit);
                // Runs on every dismissal. After a successful edit, editingPhone is already null,
                // so the replaced number is not restored.
                if (!StringUtils.isEmpty(editingPhone)) {
                    inviteePhones.put(editingPhone, editingPhone);
                }
            }
        });
    }

    /**
     * 验证手机号是否已注册
     */
    public void sendInvitation(final String mobile, final BaseBean invitee) {
        isChecking = true;
        ShopSupportApi.getInstance().isRegisterByMobiles(AppConfig.guider.getGuiderId(), mobile, new ApiCallback(this, false, false) {
            @Override
            public void onResult(JsonResponse response) {
                // A reply whose code is not 000 changes nothing here except clearing isChecking.
                if (response.isCode000()) {
                    try {
                        if (NumberUtils.toInt(response.getString("isExist")) == 1) {
                            ToastUtils.showToast(CustomerInvitationActivity.this, "该手机号码已注册！");
                        } else {
                            //编辑
                            if (invitee != null) {
                                invitee.setType(1);
                                invitee.setContent(mobile);
                                // 删除后占位序号可能已失效，按实际位置替换
                                int index = invitees.indexOf(invitee);
                                if (index != -1) {
                                    invitees.set(index, invitee);
                                }
                            } else {
                                BaseBean baseBean = new BaseBean();
                                baseBean.setPlaceholder(invitees.size());
                                baseBean.setType(1);
                                baseBean.setContent(mobile);
                                invitees.add(baseBean);
                            }
                            // Cleared before dismiss, so the dismiss listener does not return the
                            // old number to inviteePhones.
                            editingPhone = null;
                            inviteePhones.put(mobile, mobile);
                            invitationAdapter.notifyDataSetChanged();
                            llytSendMsg.setVisibility(CollectionUtils.isEmpty(invitationAdapter.getData()) ? View.GONE : View.VISIBLE);
                            addPhoneDialog.dismiss();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                isChecking = false;
            }

            @Override
            public void onError(int statusCode) {
                ToastUtils.showToast(CustomerInvitationActivity.this, "操作失败，请稍候再试！");
                isChecking = false;
            }

            @Override
            public void onError(JsonResponse response) {
                isChecking = false;
                // Code "001" shows a generic retry message. Any other code shows the server's own
                // message.
                if ("001".equals(response.getCode())) {
                    ToastUtils.showToast(CustomerInvitationActivity.this, "操作失败，请稍候再试！");
                } else {
                    ToastUtils.showToast(CustomerInvitationActivity.this, response.getMessage());
                }
            }
        });
    }

    /**
     * 点击发送短信
     *
     * @param sendPhones 发送的手机号
     */
    public void onSendClick(String sendPhones) {
        if (!isSending) {
            setSending(true);
            sendSms(sendPhones);
        } else {
            setSending(false);
        }
    }


    public void sendSms(String sendPhones) {
        // Sending needs a ready SIM. Otherwise a toast shows, the sending state is cleared, and
        // nothing is launched or observed.
        int simState = ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).getSimState();
        if (simState != TelephonyManager.SIM_STATE_READY) {
            ToastUtils.showToast(this, "SIM异常，无法发送短信");
            setSending(false);
            return;
        }

        String avatar = AppConfig.guider.getBusinessName();
        String avatarSuffix = AppConfig.guider.getGuiderNick();
        // The nickname falls back to the real name when it is empty.
        if (StringUtils.isEmpty(avatarSuffix)) {
            avatarSuffix = AppConfig.guider.getGuiderRealName();
        }
        String storeName = AppConfig.getGuider().getStoreName(); //门店名称
        String appName = AppConfig.getGuider().getAppName(); //app名称
        String appUrl = AppConfig.getGuider().getAppDownloadUrl();//下载链接

        // Built from the business name, store name, guider alias, sender name, app name and
        // download link. The same text is passed to the observer so it can find the sent message.
        smsContent = "亲，我是" + avatar + storeName + "的" + AppConfig.getGuiderAlias(this)
                + avatarSuffix + "，给您推荐我们品牌的手机应用，下载后使用您的手机号登录即可享受品牌特惠。点击链接下载" + appName + "：" + appUrl;

        String[] mobiles = sendPhones.split(",");
        //发送短信的总数
        this.smsCount = mobiles.length;

        tvSendMsg.setText("发送短信");

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SENDTO);
        String sendMobilestr = "";
        // Joins the numbers with ";" for the smsto URI. For example, ["a","b"] becomes "a;b". A
        // single number gets no separator.
        for (int i = 0; i < mobiles.length; i++) {
            sendMobilestr += mobiles[i];
            if (i != mobiles.length - 1) {
                sendMobilestr += ";";
            }
        }
        // ACTION_SENDTO with an smsto URI opens the messaging app with the recipients and the
        // sms_body text filled in. The user sends from there.
        sendIntent.setData(Uri.parse("smsto:" + sendMobilestr));
        sendIntent.putExtra("sms_body", smsContent);
        startActivity(sendIntent);


        // Stored back in comma form, which recordSentMobile submits after the send is detected.
        this.sendPhones = sendMobilestr.replaceAll(";", ",");
        // Only one observer is registered at a time. A repeat send replaces the existing one, so
        // it matches the current numbers and text.
        unregisterSmsObserver();
        smsObserving = true;
        this.smsObserver = new SmsSentObserver(this, messageHandler, this.sendPhones, smsContent);
        // Watches the whole SMS provider tree, including descendants. SmsSentObserver signals
        // MSG_SMS_SENT through messageHandler when it sees the send.
        getContentResolver().registerContentObserver(Uri.parse("content://sms"), true, smsObserver);

    }

    /**
     * Handles messages from SmsSentObserver. The callback returns false for every message.
     */
    private final MessageSender messageHandler = new MessageSender(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Only MSG_SMS_SENT, meaning the send was detected, is handled. Other codes are ignored.
            if (msg.what == SmsSentObserver.MSG_SMS_SENT) {
                onSmsSendSuccess();
            }
            return false;
        }
    });

    /**
     * 弹出发送结果的提示
     */
    private void showResultDialog(String title) {
        // Built once and then reused, so the title is set only on first creation and later calls
        // show that same title. The width is four fifths of the screen, for example 864 px on a
        // 1080 px screen.
        if (resultDialog == null) {
            int windowWidth = ScreenUtils.getScreenWidth((Context) this);
            resultDialog = new ButtonDialog(this, windowWidth * 4 / 5);
            resultDialog.getTitleView().setText(title);
            TextView homeButton = resultDialog.getLeftButton();
            homeButton.setText("返回首页");
            homeButton.setTextColor(Color.parseColor("#ABABAB"));
            TextView continueButton = resultDialog.getRightButton();
            continueButton.setText("继续添加");
            continueButton.setTextColor(Color.parseColor("#ABABAB"));
            // Returning home broadcasts ACTION_SEND_MESSAGE_SUCCESS, sets result 100, and closes
            // this screen.
            resultDialog.setLeftClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    resultDialog.dismiss();
                    Intent intent = new Intent();
                    intent.setAction(AppConstants.ACTION_SEND_MESSAGE_SUCCESS);
                    sendBroadcast(intent);
                    setResult(100);
                    closeActivity();
                }
            });
            resultDialog.setRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    resultDialog.dismiss();
                }
            });
            // Any dismissal, from either button or otherwise, clears the list and counters through
            // resetState.
            resultDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    resetState();
                }
            });
        }
        if (!this.resultDialog.isShowing()) {
            this.resultDialog.show();
        }
    }

    /**
     * Submits comma-separated numbers to the server. Success empties sentMobiles and the stored
     * list. A network error only clears isFirstSend. A "001" reply for a new send appends to the
     * stored list, so stored "a,b" plus a refused "c" becomes "a,b,c".
     */
    public void recordSentMobile(final String sentPhones) {

        // 记录发送成功的手机号
        ShopSupportApi.getInstance().submitMobilesToRegister(AppConfig.guider.getGuiderId(), sentPhones, new ApiCallback(this, false, false) {
            @Override
            public void onResult(JsonResponse response) {
                if (response.isCode000()) {
                    if (isFirstSend) {
                        isFirstSend = false;
                    }
                    sentMobiles = "";
                    PreferenceUtils.putString(CustomerInvitationActivity.this, AppConstants.EXTRA_SEND_SUCCEED_MOBILES, "");
                }
            }


            @Override
            public void onError(int statusCode) {
                if (isFirstSend) {
                    isFirstSend = false;
                }
            }

            @Override
            public void onError(JsonResponse response) {
                // Read before the flag is cleared, because it decides whether the numbers are
                // appended below.
                boolean resubmitted = isFirstSend;
                if (isFirstSend) {
                    isFirstSend = false;
                }
                isChecking = false;
                // Numbers resubmitted from the stored list are already in it, so only a later
                // send is appended on the "001" code.
                if ("001".equals(response.getCode()) && !resubmitted) {
                    String sentMobile = PreferenceUtils.getString(CustomerInvitationActivity.this, AppConstants.EXTRA_SEND_SUCCEED_MOBILES);
                    if (!StringUtils.isEmpty(sentMobile)) {
                        sentMobile += "," + sentPhones;
                    } else {
                        sentMobile = sentPhones;
                    }

                    PreferenceUtils.putString(CustomerInvitationActivity.this, AppConstants.EXTRA_SEND_SUCCEED_MOBILES, sentMobile);
                }
            }
        });
    }

    /**
     * Empties invitees, newInvitees and the app's customer cache, refreshes the list, and zeroes
     * the send counters.
     */
    public void resetState() {
        this.invitees.clear();
        this.newInvitees.clear();
        App.getInstance().customerCache.clear();
        invitationAdapter.notifyDataSetChanged();
        this.isSmsSucceed = false;
        this.smsCount = 0;
        this.sentCount = 0;
        this.pendingCount = 0;
        this.failCount = 0;
        this.lastSendPhones = "";
    }

    /**
     * Butterknife wires both views here through the ViewBinder's debouncing listeners. The view id
     * selects the action.
     */
    @OnClick({R.id.toolbar_right_tv, R.id.tv_send_msg})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_send_msg: {
                // Sending and then watching the SMS provider needs both READ_SMS and SEND_SMS. A
                // denial does nothing.
                PermissionManager.getInstance().requestPermissions(CustomerInvitationActivity.this, new PermissionCallback() {
                    @Override
                    public void onGranted(String permissionName) {
                        if (!CollectionUtils.isEmpty(invitationAdapter.getData())) {
                            String sendPhones = "";
                            // Joins every row's number with commas. For example, rows "a" and "b"
                            // give "a,b". The first number gets no leading comma.
                            for (int i = 0; i < invitationAdapter.getData().size(); i++) {

                                BaseBean baseBean = invitationAdapter.getData().get(i);

                                if (!StringUtils.isEmpty(sendPhones)) {
                                    sendPhones += "," + baseBean.getContent();

                                } else {
                                    sendPhones += baseBean.getContent();
                                }
                            }
                            onSendClick(sendPhones);
                        } else {
                            ToastUtils.showTip(CustomerInvitationActivity.this, "请添加联系人！");
                        }
                    }

                    @Override
                    public void onDenied(String permissionName) {

                    }
                }, Manifest.permission.READ_SMS, Manifest.permission.SEND_SMS);
            }
            break;
            // Opening the send records stops SMS observation first, so a send detected while away
            // does not trigger the result dialog.
            case R.id.toolbar_right_tv: {
                unregisterSmsObserver();
                startActivity(new Intent(CustomerInvitationActivity.this, SMSendListActivity.class), false);
            }
            break;
        }
    }

    /**
     * Keeps the flag and the button label in step. The label shows the in-progress text only while
     * the flag is true.
     */
    public void setSending(boolean isSending) {
        if (isSending) {
            this.isSending = true;
            tvSendMsg.setText("发送短信邀请处理中...");
        } else {
            this.isSending = false;
            tvSendMsg.setText("发送短信");
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The switch is on resultCode, and only 0x9 is handled. The list is then rebuilt from the
        // customer map, which holds the picked contacts.
        switch (resultCode) {
            case 0x9: {
                if (data != null) {
                    keyWord = data.getStringExtra(AppConstants.EXTRA_KEY_WORD);
                }
                loadInvitees();
            }
            break;
        }
    }

    /**
     * Safe to call repeatedly. The field is nulled after unregistering, so a second call does
     * nothing.
     */
    private void unregisterSmsObserver() {
        if (smsObserver != null) {
            getContentResolver().unregisterContentObserver(smsObserver);
            smsObserver = null;
        }
    }

    private void hideKeyboard(final EditText edit) {
        // Runs 100 ms later and hides the keyboard only if the input method is active for a view.
        edit.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) edit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(edit.getApplicationWindowToken(), 0);
                }
            }
        }, 100L);
    }

    private void showKeyboard(final EditText edit) {
        edit.requestFocus();
        // Focus is requested at once, and the keyboard is asked for 100 ms later on the EditText's
        // own thread.
        edit.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) edit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(edit, 0);
            }
        }, 100L);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops observing the SMS provider and empties the app-wide customer map, so the next
        // visit starts with no picked contacts.
        unregisterSmsObserver();
        App.getInstance().getCustomerMap().clear();
    }
}
