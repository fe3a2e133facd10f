/*
 * Shows the service-protocol dialog after login, with a welcome line built from the stored
 * guider's business name and alias and links to the service agreement and privacy policy. Touching
 * outside does not dismiss it. Closing discards the login by deleting every stored GuiderBean row
 * and clearing AppConfig.guider. Accepting reports the agreement for the guider id and then
 * finishes login by opening the main screen. AppConfig.guider must be set when the dialog is
 * built, because initView reads its business name.
 */
package app.valrelin.view.login;

import android.app.Activity;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.api.ShopSupportApi;
import app.valrelin.core.AppConfig;
import app.valrelin.model.javabean.login.GuiderBean;
import app.valrelin.nav.AppConstants;
import app.valrelin.nav.ViewStyler;
import app.valrelin.view.homepage.main.DgMainActivity;

import com.blankj.utilcode.util.SpanUtils;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.text.TextSpanUtils;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.utils.ResourceUtils;
import com.sylarix.module.dialog.BaseDialog;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;

import org.litepal.crud.DataSupport;

public class AgreementDialog extends BaseDialog {

    /**
     * Host activity, used to read the alias, to build the protocol links, to run the agreement
     * request, and to launch the main screen and finish itself.
     */
    private Activity activity;

    public AgreementDialog(Activity activity) {
        super(activity, R.layout.dialog_service_protocol, R.style.dialog_common);
        this.activity = activity;
        setCanceledOnTouchOutside(false);
        // initView runs only after the activity field is set, because it reads the guider alias
        // through it.
        initView();
    }


    @Override
    public void initView() {
        super.initView();
        RelativeLayout serviceProtocolRl = (RelativeLayout) this.findViewById(R.id.service_protocol_rl);
        ViewStyler.getInstance().applyWhiteStyle(serviceProtocolRl, DensityUtils.dpToPx(getContext(), 5F));

        this.findViewById(R.id.service_protocol_close_iv).setOnClickListener(this);

        TextView contentTv = (TextView) findViewById(R.id.service_protocol_content_tv);
        String guiderAlias = AppConfig.getGuiderAlias(activity);
        final String nameString = AppConfig.guider.getBusinessName();
        final String content = "您已成为 " + nameString + " 的" + guiderAlias + ",感谢您选择示例优选~";
        // Offset 5 is the length of the prefix "您已成为 " (four characters and a space), so the span
        // covers exactly the business name. For a name of length 4 the range is 5 to 9. The size
        // and colour steps below use the same range.
        SpannableStringBuilder builder = TextSpanUtils.setBold(new SpannableStringBuilder(content), 5, 5 + nameString.length());
        builder = TextSpanUtils.setTextSize(builder, DensityUtils.dpToPx(getContext(), 14F), 5, 5 + nameString.length());

        contentTv.setText(TextSpanUtils.setTextColor(builder, getContext().getResources().getColor(R.color.dark_text_color), 5, 5 + nameString.length()));


        final Button submitButton = (Button) findViewById(R.id.service_protocol_btn);
        submitButton.setOnClickListener(this);
        ViewStyler.getInstance().applyMainFillStyle(submitButton, DensityUtils.dpToPx(getContext(), 3F));

        CheckBox checkBox = (CheckBox) findViewById(R.id.service_protocol_cb);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking restores the filled style and re-attaches the listener, which also
                // makes the button clickable again. Unchecking shows the disabled style and turns
                // clicks off.
                if(isChecked){
                    ViewStyler.getInstance().applyMainFillStyle(submitButton, DensityUtils.dpToPx(AgreementDialog.this.getContext(), 3F));
                    submitButton.setOnClickListener(AgreementDialog.this);
                }else{
                    ViewStyler.getInstance().applyDisabledStyle(submitButton, DensityUtils.dpToPx(AgreementDialog.this.getContext(), 3F));
                    submitButton.setClickable(false);
                }
            }
        });
        TextView view= (TextView) findViewById(R.id.service_protocol_tv);
        // LinkMovementMethod is needed for the ProtocolSpan click spans to receive taps. Span type
        // 0 is attached to the first label and type 1 to the second.
        view.setMovementMethod(LinkMovementMethod.getInstance());
        view.setText(new SpanUtils().append((CharSequence) "《服务协议》").setClickSpan(new ProtocolSpan(activity, 0))
                .append((CharSequence) "及").setForegroundColor(ResourceUtils.getColor(R.color.light_text_color))
                .append((CharSequence) "《隐私政策》").setClickSpan(new ProtocolSpan(activity, 1)).create());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.service_protocol_close_iv:
                dismiss();
                // Removes the saved guider rows and the in-memory guider, so this login leaves no
                // state in the database or in AppConfig.
                DataSupport.deleteAll(GuiderBean.class);
                AppConfig.guider = null;
                break;
            case R.id.service_protocol_btn:
                dismiss();
                // hasValidGuider is called only when the in-memory guider is null, before its id
                // is read on the next line.
                if (AppConfig.guider == null) { AppConfig.hasValidGuider(); }
                int guiderId = AppConfig.guider.getGuiderId();
                // onResult and onError(int) both call onLoginSuccess, so login finishes either
                // way.
                ShopSupportApi.getInstance().updateGuiderAgreement(guiderId,new ApiCallback(activity, false, false) {
                    @Override
                    public void onResult(JsonResponse response) throws Exception {
                        onLoginSuccess();
                    }

                    @Override
                    public void onError(int errorCode) {
                        onLoginSuccess();
                    }
                });
                break;
        }

    }

    /**
     * Broadcasts ACTION_CLOSE_LOGIN so that receivers registered for it can close, then opens the
     * main screen and finishes the host activity.
     */
    private void onLoginSuccess() {
        ToastUtils.show(activity,"登录成功！");
        activity.sendBroadcast(new Intent().setAction(AppConstants.ACTION_CLOSE_LOGIN));
        activity.startActivity(new Intent(activity, DgMainActivity.class));
        activity.finish();
    }
}
