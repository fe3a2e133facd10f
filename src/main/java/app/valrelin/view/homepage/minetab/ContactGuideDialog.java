/*
 * Shows a centered, full-width dialog with a guider's avatar, nick, level, wechat number and
 * mobile number. The constructor inflates and binds the views and sizes the window. showGuiderInfo
 * must then be called to fill the views and store the bean, because onClick reads that stored
 * bean. Tapping the wechat or mobile row copies the raw value to the clipboard and shows a toast
 * saying whether the copy worked. The cancel icon dismisses the dialog.
 */
package app.valrelin.view.homepage.minetab;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.model.javabean.homepage.HomeMineInfoBean;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.module.dialog.ViewSetupDialog;

/**
 * 联系导购
 */

public class ContactGuideDialog extends ViewSetupDialog {

    @Bind(R.id.iv_contact_dialog)
    ImageView ivContactDialog;
    @Bind(R.id.tv_contact_dialog_name)
    TextView tvContactDialogName;
    @Bind(R.id.tv_contact_dialog_level)
    TextView tvContactDialogLevel;
    @Bind(R.id.tv_contact_dialog_wechat)
    TextView tvContactDialogWechat;
    @Bind(R.id.tv_contact_dialog_mobile)
    TextView tvContactDialogMobile;

    /**
     * Set by showGuiderInfo, and null until then. Both copy clicks return early while it is null.
     */
    private HomeMineInfoBean guiderInfo;

    public ContactGuideDialog(Activity context) {
        super(context, R.layout.layout_dialog_contact_guide, R.style.dialog_common);
        // The dialog is both target and view source; the generated ContactGuideDialog$$ViewBinder
        // fills the fields and click handlers.
        ButterKnife.bind(this, this);

        Window win = getWindow();
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
        // getWindow() can return null, so sizing is skipped in that case.
        if (win != null) {
            win.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams lp = win.getAttributes();
            // Full screen width, height wrapped to content, centered by the gravity set above.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            win.setAttributes(lp);

        }
    }

    public void showGuiderInfo(HomeMineInfoBean guiderInfo) {
        this.guiderInfo = guiderInfo;
        // A null bean is still stored, which turns the copy clicks into no-ops; the views keep
        // what they showed before.
        if (null == guiderInfo) {
            return;
        }

        ImageLoader2.getInstance().displayAvatar(guiderInfo.getInvitGuiderLogoUrl(),R.drawable.img_default_guider,ivContactDialog);
        StringUtils.setText(tvContactDialogName, guiderInfo.getInvitGuiderNick());
        StringUtils.setText(tvContactDialogLevel, guiderInfo.getInvitVIPLevel());

        // The wechat row is hidden when the number is empty. The mobile row has no such check and
        // stays visible.
        tvContactDialogWechat.setVisibility(StringUtils.isEmpty(guiderInfo.getInvitWechatNumber()) ? View.GONE : View.VISIBLE);
        // setFontSize(size, true) uses sp, so the label is 15 sp in the light color and the value
        // 17 sp in the dark color. An empty number appends "", leaving only the label.
        CharSequence spannableStringWechat = new SpanUtils()
                .append("微信号  ").setFontSize(15, true).setForegroundColor(context.getResources().getColor(R.color.light_text_color))
                .append(StringUtils.isEmpty(guiderInfo.getInvitWechatNumber()) ? "" : guiderInfo.getInvitWechatNumber()).setFontSize(17, true).setForegroundColor(context.getResources().getColor(R.color.dark_text_color))
                .create();
        tvContactDialogWechat.setText(spannableStringWechat);
        CharSequence spannableStringMobile = new SpanUtils()
                .append("手机号  ").setFontSize(15, true).setForegroundColor(context.getResources().getColor(R.color.light_text_color))
                .append(StringUtils.isEmpty(guiderInfo.getInvitGuiderMobile()) ? "" : guiderInfo.getInvitGuiderMobile()).setFontSize(17, true).setForegroundColor(context.getResources().getColor(R.color.dark_text_color))
                .create();
        tvContactDialogMobile.setText(spannableStringMobile);
    }

    @Override
    @OnClick({R.id.iv_cancel, R.id.tv_contact_dialog_wechat, R.id.tv_contact_dialog_mobile})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_cancel:
                dismiss();
                break;
            case R.id.tv_contact_dialog_wechat:
                if (null == guiderInfo) {
                    return;
                }
                // Copies the raw value, which may be empty or null; the toast only reports whether
                // the clipboard call threw.
                boolean isCopyWechatSuccess = copyToClipboard(guiderInfo.getInvitWechatNumber());
                ToastUtils.showToast(context, isCopyWechatSuccess ? "复制微信号成功！" : "微信号暂无法复制！");
                break;
            case R.id.tv_contact_dialog_mobile:
                if (null == guiderInfo) {
                    return;
                }
                boolean isCopyMobileSuccess = copyToClipboard(guiderInfo.getInvitGuiderMobile());
                ToastUtils.showToast(context, isCopyMobileSuccess ? "复制手机号成功！" : "手机号暂无法复制！");
                break;
            default:
                break;
        }
    }

    /**
     * Returns true unless any step throws. For example, a null ClipboardManager causes a
     * NullPointerException, which is caught and gives false. "Label" is the clip's description,
     * not text the user sees.
     */
    private boolean copyToClipboard(String copyString) {
        try {
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setPrimaryClip(ClipData.newPlainText("Label", copyString));
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
