/*
 * Shows the user's bound bank card, or a prompt to bind one. Each onResume asks the presenter for
 * the card record, and showMessage switches between the two layouts based on that JSON. Both
 * buttons ask the presenter for authentication info with a type: 2 from the bind button, 1 from
 * the change button. showAuthenticInfo uses that type and the returned flag either to open a
 * binding screen or to confirm an unbind. A confirmed unbind goes to the presenter, and
 * onBindSuccess reloads the record so the screen matches.
 */
package app.valrelin.view.commission;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.base.DgBaseMvpActivity;
import app.valrelin.model.javabean.commission.GuiderAllInPayAuthenticBean;

import butterknife.Bind;
import butterknife.OnClick;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.dialog.BaseDialog;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The contract's view methods below (showMessage, onBindSuccess, showAuthenticInfo) are the entry
 * points through which results reach this screen.
 */
public class MyBindBankActivity extends DgBaseMvpActivity<BankBindPresenter> implements BankBindContract.BankBindView {

    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.go_to_bind_btn)
    Button goToBindBtn;
    @Bind(R.id.no_bankcard_bind_ll)
    LinearLayout noBankcardBindLl;
    @Bind(R.id.bank_card_bg_iv)
    ImageView bankCardBgIv;
    @Bind(R.id.bank_logo_iv)
    ImageView bankLogoIv;
    @Bind(R.id.bank_username_tv)
    TextView bankUsernameTv;
    @Bind(R.id.bank_name_tv)
    TextView bankNameTv;
    @Bind(R.id.bank_no_tv)
    TextView bankNoTv;
    @Bind(R.id.bind_bankcard_main_layout)
    RelativeLayout bindBankcardMainLayout;
    @Bind(R.id.change_bank_card_btn)
    TextView changeBankCardBtn;
    @Bind(R.id.has_bank_bind_ll)
    LinearLayout hasBankBindLl;


    @Override
    @NonNull
    public BankBindPresenter createPresenter(){
        return new BankBindPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_bankcard_list;
    }

    @Override
    protected void initView() {
        // The toolbar is set up first; only then are its title and navigation action applied.
        initToolbar();
        initToolbarTitle();
    }

    @Override
    public void initToolbar() {
        getToolbarHelper().setupToolbar(toolbar, false);
    }

    private void initToolbarTitle(){
        toolbarTitle.setText("绑定银行卡");
        // The navigation icon simply closes this screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick({R.id.go_to_bind_btn, R.id.change_bank_card_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.go_to_bind_btn:  //如果未绑定银行卡，则跳转至绑定银行卡页面
                // The value 2 is the non-1 branch in showAuthenticInfo, so it leads to a binding
                // screen and never to the unbind dialog.
                getBoundPresenter().loadAuthenticInfo(2);
                break;
            case R.id.change_bank_card_btn:         //改变绑定银行卡
                getBoundPresenter().loadAuthenticInfo(1);
                break;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // The record is reloaded on every resume, so returning from a binding screen shows the
        // newly bound card.
        getBoundPresenter().loadMessage();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


    /**
     * 打码
     *
     * @param bankcardNo
     * @return
     */
    private String maskCardNo(String bankcardNo) {
        // Spaces are removed first, so formatted and raw numbers mask the same way. For example,
        // "6222 0212 3456 7890" becomes "6222021234567890" and then "**** **** **** 7890". Empty
        // input leaves star as null.
        String newCard = bankcardNo.replace(" ", "");
        String star = null;
        if (!StringUtils.isEmpty(newCard)) {
            star = "**** **** **** " + newCard.substring(newCard.length() - 4, newCard.length());
        }
        return star;
    }

    /**
     * 解绑对话框
     */
    private void showUnbindDialog() {
        // initView registers this dialog as the listener for both buttons, so its onClick receives
        // cancel and ok by id.
        BaseDialog dialog = new BaseDialog(this, R.layout.dialog_confirm) {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.cancel_btn:
                        dismiss();
                        break;
                    case R.id.ok_btn:
                        dismiss();
                        // The dialog is closed before the unbind request goes out; the outcome
                        // comes back through onBindSuccess.
                        getBoundPresenter().unbindBank();
                        break;
                }
            }

            @Override
            public void initView() {
                super.initView();
                TextView timeBtn = (TextView) findViewById(R.id.cancel_btn);
                TextView causeBtn = (TextView) findViewById(R.id.ok_btn);
                TextView dialogTitle = (TextView) findViewById(R.id.dialog_title);
                causeBtn.setOnClickListener(this);
                timeBtn.setOnClickListener(this);
                causeBtn.setText("确定");
                // Only the confirm text and the question are set; the cancel button keeps the text
                // from the layout.
                dialogTitle.setText("确定要解绑当前的银行卡吗？\n解绑后将不再展示该银行卡的信息");
            }
        };
        dialog.prepare();
        dialog.show();
    }

    @Override
    public void showMessage(String jsonMessage) {
        try {
            JSONObject json = new JSONObject(jsonMessage);
            // org.json's optString returns "" for a missing key, so a record without recordId also
            // leads to the no-card layout.
            String recordId = json.optString("recordId");       //绑定银行卡的记录id,如果为空则表示还未绑定银行卡
            if (StringUtils.isEmpty(recordId)) {
                noBankcardBindLl.setVisibility(View.VISIBLE);
                hasBankBindLl.setVisibility(View.GONE);
            } else {
                hasBankBindLl.setVisibility(View.VISIBLE);
                noBankcardBindLl.setVisibility(View.GONE);
                //银行卡绑定人
                bankUsernameTv.setText(json.optString("bankRealName"));
                //银行卡
                bankNoTv.setText(""+maskCardNo(json.optString("bankCardNo")));
                //银行卡名
                bankNameTv.setText(json.optString("bankName"));
                //银行卡logo
                ImageLoader2.getInstance().displayImage(json.optString("bankPic"),R.drawable.img_default02 ,bankLogoIv);
                //银行卡背景
                ImageLoader2.getInstance().displayImage(json.optString("bankBackPic"), R.drawable.img_background_0, bankCardBgIv);
            }
        } catch (JSONException e) {
            // Malformed JSON leaves both layouts in whatever state they already had.
            e.printStackTrace();
        }
    }

    @Override
    public void onBindSuccess() {
        // The toast reports a completed unbind. Reloading lets showMessage switch to the no-card
        // layout once the record is gone.
        showToast("解绑成功！");
        getBoundPresenter().loadMessage();
    }

    @Override
    public void showAuthenticInfo(int type, GuiderAllInPayAuthenticBean bean) {
        // A null bean ends the call with no feedback to the user.
        if (bean == null)
            return;
        // When the flag is set, type 1 (change card) asks to unbind the current card, and any
        // other type opens the TongLian binding screen. When the flag is not set, both types open
        // BindBankCardActivity.
        if (bean.isOpenAllInPay()) {
            //	先删除银行卡
            if (1 == (type)) {
                showUnbindDialog();
            } else {
                Intent intent = new Intent(this, TongLianBindBankCardActivity.class);
                launchActivity(intent, false);
            }
        } else {
            Intent intent = new Intent(this, BindBankCardActivity.class);
            launchActivity(intent, false);
        }
    }

}
