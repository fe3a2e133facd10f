/*
 * Shows a business's public-account QR code and lets the user enlarge it, open the follower list,
 * or share it as an image. initView builds a QRCodeSavingBean from the current guider and hands it
 * to a FocusCodeDialog. loadData asks the presenter for the code, and the showCode callback stores
 * the URL, refreshes the dialog, creates a new ShareContent and draws the code and logo. When the
 * dialog reports it is ready, captureView snapshots its view into a JPEG, either into the shared
 * QR file that sharing and offline display read, or into a gallery directory. The share tap works
 * only after showCode has set qrCodeUrl and shareInfo.
 */
package app.valrelin.view.customerDevelop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.valrelin.R;
import app.valrelin.base.DgBaseMvpFragment;
import app.valrelin.core.AppConfig;
import app.valrelin.helper.ShareHelper;
import app.valrelin.model.javabean.customerDevelop.QRCodeSavingBean;
import app.valrelin.model.response.BaseResponse;
import app.valrelin.nav.AppPreferences;
import app.valrelin.nav.SharePlatforms;

import butterknife.Bind;
import butterknife.OnClick;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;
import com.sylarix.androidframe.common.file.FileOptions;
import com.sylarix.androidframe.common.file.FileStorage;
import com.sylarix.androidframe.common.image.BitmapLoader;
import com.sylarix.androidframe.common.image.ViewSnapshot;
import com.sylarix.androidframe.common.network.NetworkUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.framework.v1.support.MvpPresenter;

import java.io.File;

import moncity.umengcenter.share.Platform;
import moncity.umengcenter.share.ShareContent;
import moncity.umengcenter.share.ShareListener;

/**
 * 公众号吸粉
 */
public class NewFocusOfficialFragment extends DgBaseMvpFragment implements ShareCodeContract2.ShareCodeView{

    /**
     * The same file name is used for the shared QR file and for the gallery copy.
     */
    private final static String QR_FILE_NAME = "wxpubliccode.jpg";
    @Bind(R.id.iv_2d_code)
    ImageView mIv2dCode;
    @Bind(R.id.new_focus_official_logo_iv)
    ImageView mIvLogo;
    @Bind(R.id.share_qrcode_layout)
    LinearLayout mShareQrcodeLayout;
    @Bind(R.id.detail_layout)
    LinearLayout mDetailLayout;
    /**
     * Set only by showCode, from the response's wechatPulicQRCode key.
     */
    private String qrCodeUrl;
    private FocusCodeDialog qrCodeDialog;
    private QRCodeSavingBean qrCodeSavingBean;
    /**
     * Created anew by each showCode call and filled in by shareQrCode just before sharing.
     */
    private ShareContent shareInfo;

    @Override
    @NonNull
    public MvpPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_focus_official;
    }

    /**
     * Builds a fresh fragment.
     */
    public static NewFocusOfficialFragment newInstance(){
        return new NewFocusOfficialFragment();
    }

    @Override
    protected void initView() {
        qrCodeSavingBean = new QRCodeSavingBean();
        qrCodeDialog = new FocusCodeDialog(getActivity());
        qrCodeDialog.setListener(new FocusCodeDialog.OnFocusReadyListener() {
            @Override
            public void onReady(final View view, final boolean share) {
                // The snapshot runs 500 ms later on the looper of the thread that called onReady,
                // not inside the callback itself.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        captureView(view, share);
                    }
                }, 500);
            }
        });
        String majorInfo = AppConfig.getGuider().getStoreName();
        String businessName = AppConfig.guider.getBusinessName();
        // Name and store are joined with no separator; for example, business "Acme" and store
        // "Downtown" give the title "AcmeDowntown".
        qrCodeSavingBean.setTitle(String.format("%s%s", businessName, majorInfo));
        qrCodeSavingBean.setSummery("主营：" + AppConfig.getGuider().getMajorBusines());
        qrCodeSavingBean.setLogo(AppConfig.guider.getBusinessLogo());
        qrCodeSavingBean.setContent("长按二维码识别，关注品牌公众号");
        qrCodeSavingBean.setIntroduce("领取品牌会员身份，享受更多优惠~");
        // This first call comes before any QR URL is known; showCode repeats it after setting the
        // qrcode field.
        qrCodeDialog.showCode(qrCodeSavingBean);
    }

    private void captureView(View view, boolean share) {
        if (share) {
            //Get device dimensions
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            int deviceWidth = displayMetrics.widthPixels;
            int deviceHeight = displayMetrics.heightPixels;

            // For the share capture the view is measured AT_MOST the screen size and laid out at
            // the origin, so it has a real width and height even if it has not yet been laid out
            // on screen.
            view.measure(View.MeasureSpec.makeMeasureSpec(deviceWidth, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(deviceHeight, View.MeasureSpec.AT_MOST));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }

        // Height over width; for example, a 600 by 900 pixel view gives 1.5, which
        // ViewSnapshot.capture receives along with the view.
        float aspectRatio = (float) view.getHeight() / view.getWidth();
        Bitmap bitmap = ViewSnapshot.capture(view, aspectRatio);
        // The automatic capture (share true, once the dialog's images are loaded) is written to the
        // QR file, which the share tap and the offline display read.
        if (share) {
            File qrFile = getQrCodeFile();
            if (qrFile != null) {
                ImageUtils.save(bitmap, qrFile, Bitmap.CompressFormat.JPEG);
            }
        }
        if (!share) {
            FileOptions options = new FileOptions();
            options.setFileType(10);
            // The gallery path appends QR_FILE_NAME to the directory FileStorage returns for the
            // same file type that getQrCodeFile uses.
            String cameraPath = FileStorage.getDirectory(context, options).getAbsolutePath() + "/" + QR_FILE_NAME;
            if (ImageUtils.save(bitmap, cameraPath, Bitmap.CompressFormat.JPEG)) {
                showToast("保存到相册");
                File file = FileUtils.getFileByPath(cameraPath);
                // The media-scanner broadcast asks Android to index the new JPEG so that it
                // appears in gallery apps.
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file));
                context.sendBroadcast(intent);
            } else {
                ToastUtils.show(context, getString(R.string.save_fail));
            }
        }
    }

    /**
     * The cast matches what createPresenter builds through newPresenter.
     */
    @Override
    protected void loadData() {
        ((PosterCodePresenter) getPresenter()).loadCode();

    }

    @NonNull
    public PosterCodePresenter newPresenter(){
        return new PosterCodePresenter(context);
    }

    @OnClick({R.id.iv_2d_code, R.id.detail_layout, R.id.share_qrcode_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_2d_code:
                qrCodeDialog.show();
                break;
            case R.id.detail_layout:
                startActivity(new Intent(context, WechatCustomerListActivity.class));
                break;
            case R.id.share_qrcode_layout://分享二维码
                if (StringUtils.isEmpty(qrCodeUrl)) {
                    return;
                }
                // Prefers the locally captured snapshot; when that file is missing, the remote URL
                // is shared instead.
                File file = getQrCodeFile();
                if (file != null && file.exists()) {
                    shareQrCode(file, qrCodeUrl);
                } else {
                    shareQrCode(null, qrCodeUrl);
                }
                break;
        }
    }
    /**
     * Resolves the app-storage file named QR_FILE_NAME. It can be null, so each caller checks
     * before using it.
     */
    private File getQrCodeFile() {
        FileOptions options = new FileOptions();
        options.setFileType(10);
        options.setIncludeFileName(true);
        options.setFileName(QR_FILE_NAME);
        return FileStorage.getFile(getActivity(), options);
    }

    public void shareQrCode(File file, String url) {
        Bitmap thumbBitmap = null;
        if (file != null){
            // If decoding yields no bitmap, the else branch falls back to the URL, so a file that
            // exists but cannot be read still shares something.
            thumbBitmap = BitmapLoader.decode(file, null, -1, -1);
        }
        if (thumbBitmap != null) {
            shareInfo.setBitmap(thumbBitmap);
        } else {
            shareInfo.setImageUrl(url);
        }
        shareInfo.setImageOnly(true);

        Platform[] platforms = SharePlatforms.getPlatformsByCodeDefault(5);
        ShareHelper.sharePlatforms(context, shareInfo, platforms, null, new ShareListener(){
            @Override
            public void onResult(int result, Platform which) {
                // Picking the QR code platform reopens the code dialog instead of showing a result
                // toast.
                if (which == Platform.QRCODE){
                    if (qrCodeDialog != null){
                        qrCodeDialog.show();
                    }
                } else {
                    // Results map to toasts: 0 success, 2 cancelled, 1 failed, 3 link copied; any
                    // other code shows nothing.
                    if (result == 0) {
                        showToast("分享成功");
                    } else if (result == 2) {
                        showToast("取消分享");
                    } else if (result == 1) {
                        showToast("分享失败");
                    } else if (result == 3) {
                        showToast("链接已复制");
                    }
                }
            }
        });
    }

    @Override
    public void showCode(BaseResponse response) {
        qrCodeUrl=response.getResultString("wechatPulicQRCode");
        qrCodeSavingBean.setQrcode(qrCodeUrl);
        qrCodeDialog.showCode(qrCodeSavingBean);
        //准备好分享内容
        shareInfo = new ShareContent();
        //展示二维码
        if (NetworkUtils.isNetworkAvailable(context)){
            ImageLoader2.getInstance().displayImage(qrCodeUrl, R.drawable.list_loading_goods2, mIv2dCode);
        } else {
            File localFile = getQrCodeFile();
            if (localFile == null){
                // Returning here also skips the logo step below, so mIvLogo keeps its previous
                // visibility.
                return;
            } else {
                Bitmap thumbBitmap = BitmapLoader.decode(localFile, null, -1, -1);
                if (thumbBitmap != null) {
                    mIv2dCode.setImageBitmap(thumbBitmap);
                }
            }
        }
        //展示logo
        //如果二维码地址为空，不展示logo
        if (!StringUtils.isEmpty(qrCodeUrl) && AppPreferences.isShowLogoInPoster() && !StringUtils.isEmpty(AppConfig.getGuider().getBusinessLogo())) {
            mIvLogo.setVisibility(View.VISIBLE);
            ImageLoader2.getInstance().loadImage(AppConfig.getGuider().getBusinessLogo(), mIvLogo);
        } else {
            mIvLogo.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(String msg) {

    }
}
