/*
 * Shows a dialog with an avatar, title, content, introduction text and a QR code built from a URL.
 * It passes the dialog's content area to a listener when the download area is tapped. The
 * constructor inflates the layout and keeps ll_content. showQrCode fills the views and is also
 * where the close and download click listeners are attached, so taps do nothing until it has run.
 * onClick then dismisses the dialog or forwards contentView to the DownloadClickListener.
 */
package app.valrelin.view.customerDevelop;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.nav.AppPreferences;
import app.valrelin.core.AppConfig;
import app.valrelin.model.javabean.customerDevelop.QRCodeSavingBean;

import com.blankj.utilcode.util.SizeUtils;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;
import com.sylarix.androidframe.Component.qrcode.QrImageCreator;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.dialog.BaseDialog;

import java.lang.ref.WeakReference;

public class QrCodeSavingDialog extends BaseDialog {

    /**
     * Optional: a download tap with no listener set does nothing.
     */
    private DownloadClickListener listener;
    private View contentView;
    /**
     * QR width and height in pixels, converted once from 185dp when the class loads and used for
     * both sides.
     */
    private static final int QR_SIZE = SizeUtils.dp2px(185.0F);

    public QrCodeSavingDialog(Activity activity) {
        super(activity,  R.layout.dialog_valrelin_code, R.style.dialog_common);
        // Kept so the download listener receives the whole content area rather than the tapped
        // button.
        contentView=findViewById(R.id.ll_content);
    }

    public void setOnDownloadClickListener(DownloadClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
                dismiss();
                break;
            case R.id.rl_down_pic_focus:
                if (listener != null) {
                    listener.onDownloadClick(contentView);
                }
                break;
        }
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * Each call rebinds all fields from the bean. An empty QR URL leaves iv_2d_code as it was,
     * while the texts and avatar are still set.
     */
    public void showQrCode(QRCodeSavingBean bean) {
        findViewById(R.id.iv_cancel).setOnClickListener(this);
        findViewById(R.id.rl_down_pic_focus).setOnClickListener(this);

        ImageView ivQr = (ImageView) findViewById(R.id.iv_2d_code);
        ImageView ivAvatar = (ImageView) findViewById(R.id.iv_avatar);
        TextView tvCode = (TextView) findViewById(R.id.tv_code);
        TextView tvName = (TextView) findViewById(R.id.tv_nickname);
        TextView introducetv = (TextView) findViewById(R.id.qrcode_saving_introduce_tv);

        ImageLoader2.getInstance().displayImage(bean.getLogo(), R.drawable.img_default_customer, ivAvatar);

        StringUtils.setText(tvName, bean.getTitle());
        StringUtils.setText(tvCode, bean.getContent());
        StringUtils.setText(introducetv, bean.getIntroduce());

        final String url = bean.getQrcode();
        if (!StringUtils.isEmpty(url)) {
            QrImageCreator qrImageCreator = new QrImageCreator();
            qrImageCreator.setQrSize(QR_SIZE, QR_SIZE);
            // The business logo is drawn into the QR code only when the feature is on and a logo exists
            if (AppPreferences.isShowLogoInPoster() && !StringUtils.isEmpty(AppConfig.getGuider().getBusinessLogo())) {
                // The target ImageView is passed as a WeakReference, so the QR generator does not
                // by itself keep the view reachable.
                qrImageCreator.generateQrWithRemoteLogo(context, url, 500, AppConfig.getGuider().getBusinessLogo(), new WeakReference<ImageView>(ivQr));
            } else {
                qrImageCreator.generateCompactQrCode(url, ivQr);
            }
        }
    }

    /**
     * Callback for the download area, receiving the dialog's ll_content view.
     */
    public interface DownloadClickListener {
        void onDownloadClick(View contentView);
    }
}
