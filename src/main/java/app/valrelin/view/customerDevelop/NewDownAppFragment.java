/*
 * Builds the download-invite tab. initView prepares a QR-code saving dialog filled from the guider
 * held in AppConfig. loadData shows a one-time tip and asks the ValrelinCodePresenter for codes.
 * showShareInfo takes a response and fills in the dialog's QR url, the download url and guider
 * code passed to FaceInviteActivity, and the PosterShareInfo that share sends; it then draws the
 * QR into mIv2dCode. The dialog's download button saves the rendered dialog view as a JPEG and
 * asks the media scanner to index it.
 */
package app.valrelin.view.customerDevelop;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.valrelin.R;
import app.valrelin.base.DgBaseMvpFragment;
import app.valrelin.core.AppConfig;
import app.valrelin.helper.ShareHelper;
import app.valrelin.model.javabean.customerDevelop.QRCodeSavingBean;
import app.valrelin.model.response.BaseResponse;
import app.valrelin.nav.AppNavigator;
import app.valrelin.nav.AppPreferences;
import app.valrelin.nav.SharePlatforms;
import app.valrelin.view.customer.FaceInviteActivity;
import app.valrelin.view.customerDevelop.msginvite.MessageInviteActivity;

import butterknife.Bind;
import butterknife.OnClick;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.FileUtils;
import com.sylarix.androidframe.Component.qrcode.QrImageCreator;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.framework.v1.support.MvpPresenter;
import com.sylarix.module.dialog.BaseDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.lang.ref.WeakReference;

import moncity.umengcenter.share.Platform;
import moncity.umengcenter.share.PosterShareInfo;

/**
 * 邀请下载安装APP
 */

public class NewDownAppFragment extends DgBaseMvpFragment implements ShareCodeContract.ShareInfoView {
    /**
     * Preference key for the marker that records the first-enter tip as already shown.
     */
    private static final String KEY_FIRST_ENTER = "key_first_enter";
    /**
     * Converted once when the class loads. At a density of 2.0, 167 dp gives about 334 px, which
     * is used for both the QR width and height.
     */
    private static final int QR_SIZE = SizeUtils.dp2px(167.0f);

    @Bind(R.id.iv_2d_code)
    ImageView mIv2dCode;
    @Bind(R.id.download_app_layout)
    LinearLayout mDownloadAppLayout;
    @Bind(R.id.send_msg_layout)
    LinearLayout mSendMsgLayout;
    @Bind(R.id.share_layout)
    LinearLayout mShareLayout;

    /**
     * These stay empty until showShareInfo fills them, so an early tap on the download layout
     * passes empty extras to FaceInviteActivity.
     */
    private String appDownloadUrl = "";
    private String guiderCode = "";
    /**
     * Null until showShareInfo runs, so share does nothing before then.
     */
    private PosterShareInfo shareInfo;
    private QrCodeSavingDialog qrCodeDialog;
    private QRCodeSavingBean qrCodeBean;
    /**
     * Stops saveQrCodeToAlbum from starting a second save while one is running. Once set, it is
     * reset on every exit path.
     */
    private boolean saving = false;

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        // Returns the ValrelinCodePresenter that loadData casts getPresenter() to.
        return this.newPresenter();
    }


    public static NewDownAppFragment newInstance() {
        return new NewDownAppFragment();
    }

    @Override
    protected void initView() {
        preloadQrCode();
    }

    //预载二维码
    private void preloadQrCode() {
        // An existing bean is reused, so a repeat call keeps any QR url already written into it.
        if (qrCodeBean == null) {
            qrCodeBean = new QRCodeSavingBean();
        }
        // A new dialog is made on every call. showShareInfo writes into whichever dialog is
        // current, so this must run before any response is handled.
        qrCodeDialog = new QrCodeSavingDialog(getActivity());
        qrCodeDialog.setOnDownloadClickListener(new QrCodeSavingDialog.DownloadClickListener() {
            @Override
            public void onDownloadClick(View dialog) {
                saveQrCodeToAlbum(dialog);
            }
        });
        // Falls back to the real name when the nickname is empty.
        String title = AppConfig.guider.getGuiderNick();
        if (StringUtils.isEmpty(title)) {
            title = AppConfig.guider.getGuiderRealName();
        }
        qrCodeBean.setTitle(title);
        qrCodeBean.setContent(new StringBuffer("邀请码: ").append(AppConfig.guider.getGuiderCode()).toString());
        qrCodeBean.setIntroduce("扫码领会员，把店铺装进口袋");
        qrCodeBean.setLogo(AppConfig.guider.getGuiderLogo());
        // Fills the dialog now so it can open before any response arrives. The QR url is added
        // later by showShareInfo.
        qrCodeDialog.showQrCode(qrCodeBean);
    }

    @Override
    protected void loadData() {
        // Any stored value other than 291 shows the tip. showFirstEnterTip stores 291, so the tip
        // appears only once per saved preference.
        if (com.sylarix.androidframe.common.prefs.PreferencesUtils.getInt(mContext, KEY_FIRST_ENTER) != 291) {
            showFirstEnterTip();
        }
        ((ValrelinCodePresenter) getPresenter()).loadCode();
    }

    private void showFirstEnterTip() {
        // The marker is written before the dialog shows, so the tip counts as seen even if it is
        // never closed normally.
        com.sylarix.androidframe.common.prefs.PreferencesUtils.putInt(mContext, KEY_FIRST_ENTER, 291);
        final Dialog dialog = new BaseDialog(getActivity(), R.layout.dialog_down_share_tip, R.style.down_share_tip_dialog) {
            //内容
            View contentView = findViewById(R.id.rl_content);

            @Override
            public void onClick(View v) {
                dismiss();
            }

            //隐藏动画
            @Override
            public void dismiss() {

                // Plays the exit animation on the content view and defers the real dismiss until
                // the animation ends. Both onClick and the close icon go through here, so every
                // close animates.
                Animation exitAnim = AnimationUtils.loadAnimation(NewDownAppFragment.this.mContext,
                        R.anim.down_share_tip_dialog_exit);
                contentView.startAnimation(exitAnim);

                exitAnim.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        finishDismiss();
                    }
                });

            }

            // This helper is needed because super inside the anonymous AnimationListener would not
            // reach BaseDialog's dismiss.
            private void finishDismiss() {
                super.dismiss();
            }

        };

        dialog.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // A transparent window background leaves only the layout's own drawing visible.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_down_app;
    }

    @NonNull
    public ValrelinCodePresenter newPresenter() {
        return new ValrelinCodePresenter(mContext);
    }


    @OnClick({R.id.download_app_layout, R.id.send_msg_layout, R.id.share_layout, R.id.iv_2d_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.download_app_layout:
                Intent intent = new Intent();
                intent.setClass(mContext, FaceInviteActivity.class);
                intent.putExtra(FaceInviteActivity.EXTRA_APP_DOWNLOAD_URL, appDownloadUrl);
                intent.putExtra(FaceInviteActivity.EXTRA_GUIDER_CODE, guiderCode);
                startActivity(intent);
                break;
            case R.id.send_msg_layout:
                startActivity(new Intent(mContext, MessageInviteActivity.class));
                break;
            case R.id.share_layout:
                share();
                break;
            case R.id.iv_2d_code:
                // Does nothing if preloadQrCode has not created the dialog, and skips show when
                // the dialog is already on screen.
                if (qrCodeDialog != null && !qrCodeDialog.isShowing()) {
                    qrCodeDialog.show();
                }
                break;
        }
    }


    public void share() {
        if (shareInfo == null) {
            return;
        }

        // An incomplete guider profile sends the user to the edit screen instead of sharing.
        if (AppConfig.isGuiderProfileIncomplete()) {
            AppNavigator.openModifyGuiderInfo(getContext());
            return;
        }
        MobclickAgent.onEvent(getActivity(), "DownLaiDianYiTabShareEvent");
        Platform[] platforms = SharePlatforms.getPlatformsByCodeDefault(3);
        ShareHelper.sharePlatforms(getActivity(), shareInfo, platforms, null, null);
    }

    @Override
    public void showShareInfo(BaseResponse response) {
        // Relies on preloadQrCode having run, since qrCodeBean and qrCodeDialog are used here
        // without a null check.
        String qrurl = response.getResultString("downShareUrl");
        qrCodeBean.setQrcode(qrurl);
        qrCodeDialog.showQrCode(qrCodeBean);

        appDownloadUrl = response.getResultString("appDownloadUrl");
        guiderCode = response.getResultString("guiderCode");
        if (shareInfo == null) {
            shareInfo = new PosterShareInfo();
        }
        shareInfo.setTitle(response.getResultString("shareTitle"));
        shareInfo.setContent(response.getResultString("shareSummary"));
        shareInfo.setImageUrl(response.getResultString("shareImage"));

        String shareUrl = response.getResultString("shareUrl");
        // With no shareUrl in the response, one is built from the H5 base. For example, guider id
        // 42 gives <base>/downShare?guideId=42&share=1.
        if (StringUtils.isEmpty(shareUrl)) {
            shareUrl = AppConfig.getH5Url() + "/downShare?guideId=" + AppConfig.guider.getGuiderId() + "&share=1";
        }
        shareInfo.setTargetUrl(shareUrl);

        // The QR image is drawn only when downShareUrl is non-empty; otherwise mIv2dCode keeps its
        // layout content.
        if (!StringUtils.isEmpty(qrurl)) {
            QrImageCreator creator = new QrImageCreator();
            creator.setQrSize(QR_SIZE, QR_SIZE);
            // The business logo is embedded only when the poster-logo preference is on and a logo
            // exists. The WeakReference keeps the remote load from holding the view strongly.
            if (AppPreferences.isShowLogoInPoster() && !StringUtils.isEmpty(AppConfig.getGuider().getBusinessLogo())) {
                creator.generateQrWithRemoteLogo(mContext, qrurl, 500, AppConfig.getGuider().getBusinessLogo(), new WeakReference<ImageView>(mIv2dCode));
            } else {
                creator.generateCompactQrCode(qrurl, mIv2dCode);
            }
        }
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    private void saveQrCodeToAlbum(View imageView) {
        if (saving) {
            return;
        }
        saving = true;
        // Renders the view passed from the dialog's download click at its current width and
        // height. A null bitmap aborts with a toast and clears saving.
        Bitmap shareBitmap = com.sylarix.androidframe.common.image.BitmapUtils.createBitmapFromView(imageView, imageView.getWidth(), imageView.getHeight());
        if (shareBitmap == null) {
            showToast("图片生成失败");
            saving = false;
            return;
        }
        com.sylarix.androidframe.common.file.SdCardConfig sdCardConfig = new com.sylarix.androidframe.common.file.SdCardConfig();
        sdCardConfig.setDirType(10);
        File destDir = com.sylarix.androidframe.common.file.SdCardUtils.getDirectory(mContext, sdCardConfig);
        String savePath = destDir.getAbsolutePath();
        // The file name is fixed, so every save targets the same path, e.g.
        // <dir>/downloadQrCode.jpg.
        String photoPath = savePath + File.separator + "downloadQrCode" + ".jpg";

        boolean saveResult = ImageUtils.save(shareBitmap, photoPath, Bitmap.CompressFormat.JPEG);
        if (saveResult) {
            showToast("保存到相册");

            // The scan broadcast asks the media scanner to index the saved file so it shows up in
            // the gallery.
            Uri uri = Uri.fromFile(FileUtils.getFileByPath(photoPath));
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
            mContext.sendBroadcast(intent);

        } else {
            showToast("保存失败，请重试！");
        }
        // Reached after both the success and the failure toast, so another save can start.
        saving = false;
    }

}
