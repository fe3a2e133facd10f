/*
 * Shows an invitation screen with a guider code and a QR code built from a URL passed in the
 * launching intent. The QR image is made only when the URL extra is non-empty. It carries the
 * business logo when a preference allows it and the current guider has a logo, and the bound views
 * are released in onDestroy.
 */
package app.valrelin.view.customer;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.base.DgBaseActivity;
import app.valrelin.core.AppConfig;
import app.valrelin.nav.AppPreferences;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SizeUtils;
import com.sylarix.androidframe.Component.qrcode.QrImageCreator;
import com.sylarix.androidframe.common.text.StringUtils;

import java.lang.ref.WeakReference;

public class FaceInviteActivity extends DgBaseActivity {

    /**
     * Intent extra keys that callers use to pass the URL to encode and the guider code to show.
     */
    public static final String EXTRA_APP_DOWNLOAD_URL = "Extra_App_Download_Url";
    public static final String EXTRA_GUIDER_CODE = "Extra_Guider_Code";
    /**
     * The QR side length is 180 converted by SizeUtils.dp2px and computed once, when the class loads.
     */
    private static final int QRCODE_SIZE = SizeUtils.dp2px(180f);

    @Bind(R.id.toolbar)
    Toolbar mToolbar;

    @Bind(R.id.qrcode_iv)
    ImageView mQrcodeIv;

    @Bind(R.id.guider_code_tv)
    TextView mGuiderCodeTv;

    @Override
    public void initToolbar() {
        getToolbarHelper().setup(mToolbar, false);
    }

    @Override
    protected void init() {
        initToolbar();
        setupToolbar(mToolbar, "两步快速邀请会员");
        Intent intent = getIntent();
        String qrcodeValue = intent.getStringExtra(EXTRA_APP_DOWNLOAD_URL);
        String guiderCode = intent.getStringExtra(EXTRA_GUIDER_CODE);
        StringUtils.setText(mGuiderCodeTv, guiderCode);

        if (!StringUtils.isEmpty(qrcodeValue)) {
            QrImageCreator qrCreator = new QrImageCreator();
            qrCreator.setQrSize(QRCODE_SIZE, QRCODE_SIZE);
            // Both conditions must hold for the logo variant, which holds the image view only
            // through a WeakReference. Otherwise the compact QR code is drawn straight into the
            // view.
            if (AppPreferences.isShowLogoInPoster() && !StringUtils.isEmpty(AppConfig.getGuider().getBusinessLogo())) {
                qrCreator.generateQrWithRemoteLogo(context, qrcodeValue, 500, AppConfig.getGuider().getBusinessLogo(), new WeakReference<ImageView>(mQrcodeIv));
            } else {
                qrCreator.generateCompactQrCode(qrcodeValue, mQrcodeIv);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_face_invite;
    }
}
