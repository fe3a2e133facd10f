/*
 * Runs a QR code scanning screen that reads codes either live from the camera view or from an
 * image picked from the gallery. Both paths end in loadShopQr on the bound ShopQrPresenter, and
 * showLoading, hideLoading and showQr are the view callbacks of that contract. showLoading pauses
 * recognition and hideLoading resumes it after mScanDelay. The lifecycle callbacks start and stop
 * the camera and recognition in pairs, and initView shows the camera only after its permission
 * request succeeds.
 */
package app.valrelin.view.store;

import android.content.Intent;
import android.os.Build;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.base.DgBaseMvpActivity;
import app.valrelin.model.javabean.H5.WebPageBean;
import app.valrelin.nav.AppNavigator;
import app.valrelin.presenter.H5.WebPageLauncher;

import butterknife.Bind;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.Component.qrcode.QrImageDecoder;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.permission.api.PermissionCallback;
import com.sylarix.androidframe.framework.v1.support.presenter.BasePresenter;
import com.yanzhenjie.permission.Permission;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class ScannerCameraActivity extends DgBaseMvpActivity implements ShopQrContract.View2, QRCodeView.Delegate, QrImageDecoder.ResultCallback{
    private static final String TAG = "ScannerCameraActivity";

    /**
     * Identifies the gallery pick in onActivityResult; results for any other request code are
     * ignored there.
     */
    private final static  int REQUEST_CODE_PICK_IMAGE = 234;

    @Bind(R.id.zxing_view) ZXingView mScanView;
    @Bind(R.id.toolbar_title) TextView mToolbarTitle;
    @Bind(R.id.photo_iv) ImageView mPhotoIv;
    @Bind(R.id.scan_toolbar) Toolbar mScanToolbar;

    /**
     * Delay in milliseconds, 2000 being two seconds, passed to every startSpotDelay call before
     * the view begins recognizing frames.
     */
    private int mScanDelay=2000;

    @NonNull
    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onStart() {
        super.onStart();
        mScanView.startCamera();
        mScanView.showScanRect();
        // onResume runs next and schedules recognition again with the same delay.
        mScanView.startSpotDelay(mScanDelay);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mScanView.startSpotDelay(mScanDelay);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Recognition stops while the screen is not in front, and onResume schedules it again.
        mScanView.stopSpot();
    }

    @Override
    protected void onStop() {
        // The camera is released before super.onStop, matching startCamera in onStart.
        mScanView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mScanView.onDestroy();
        mImageDecoder = null;
        super.onDestroy();
    }

    @Override
    public void initStatusBar() {
        getStatusBarHelper().attachToolbar(mScanToolbar,false);
    }

    @NonNull
    public ShopQrPresenter newPresenter() {
        return new ShopQrPresenter(mContext);
    }

    @Override
    protected void initView() {
        initStatusBar();
        setupToolbar(mScanToolbar,"扫码");
        initScanView();
        setupPhotoClick();

    }

    private void initScanView(){
        // Registers this activity so camera results arrive in onScanQRCodeSuccess and camera
        // errors in onScanQRCodeOpenCameraError.
        mScanView.setDelegate(this);
        //相机权限请求
        requestPermission(new PermissionCallback() {
            @Override
            public void onPermissionSuccessful() {
                // The camera is made visible and started here only when both camera and storage
                // permissions are granted; on failure only a toast is shown.
                mScanView.setVisibility(View.VISIBLE);
                mScanView.startCamera();
                mScanView.showScanRect();
                mScanView.startSpotDelay(mScanDelay);
            }
            @Override
            public void onPermissionFailure() {
                showToast("权限请求失败");
            }
        },Permission.CAMERA,Permission.STORAGE);


        //扫码相册图片
        mPhotoIv.setVisibility(View.VISIBLE);
        // The toolbar shows the photo icon and hides its text title.
        mToolbarTitle.setVisibility(View.GONE);
    }



    private void setupPhotoClick(){
        // throttleFirst lets only the first click in each one-second window through, so repeated
        // taps do not open several pickers.
        RxView.clicks(mPhotoIv).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // The same two permissions are requested again before every pick.
                requestPermission(new PermissionCallback() {
                    @Override
                    public void onPermissionSuccessful() {
                        pickImageFromGallery();
                    }
                    @Override
                    public void onPermissionFailure() {
                        showToast("权限请求失败");
                    }
                },Permission.CAMERA,Permission.STORAGE);
            }
        });
    }


    private QrImageDecoder mImageDecoder;
    /**
     * 启动Intent Action Pick 去选择照片读取其中的二维码图片
     */
    private void pickImageFromGallery() {
        // Created lazily and reused; onActivityResult also creates it when a pick result arrives
        // in a recreated instance.
        if (mImageDecoder == null) {
            mImageDecoder = new QrImageDecoder(mContext, "没有找到二维码或条形码", this);
        }
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "image/*");
        // The read and write URI grant flags are added only above API 23 (M), that is from API 24
        // on.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
    }


    /**
     * Text decoded from a gallery image goes to the same presenter call as a camera scan;
     * resultCode is not examined.
     */
    @Override
    public void onResult(int resultCode, String result) {
        ((ShopQrPresenter) getBoundPresenter()).loadShopQr(result);
    }



    /**
     * 选择相册结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or any other request code does nothing.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_PICK_IMAGE) {
            if (mImageDecoder == null) {
                mImageDecoder = new QrImageDecoder(mContext, "没有找到二维码或条形码", this);
            }
            // The decoder was given this activity as its ResultCallback, and onResult forwards
            // whatever text it delivers to the presenter.
            mImageDecoder.decodeFromIntent(data);
        }
    }


    /**
     * 摄像头扫码结果
     * @param result
     */
    @Override
    public void onScanQRCodeSuccess(String result) {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // Vibrates for 200 milliseconds as feedback before the scanned text is sent to the
        // presenter.
        vibrator.vibrate(200);
         ((ShopQrPresenter)getBoundPresenter()).loadShopQr(result);
    }



    /**
     * Brightness changes from the camera are ignored.
     */
    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {

    }


    @Override
    public void showQr(String url) {
        // An empty url ends here with no navigation.
        if(StringUtils.isEmpty(url)){
            return;
        }
        if (url.contains("http")) {
            WebPageLauncher webPageLauncher=new WebPageLauncher(mContext);
            WebPageBean webPageBean=new WebPageBean();
            webPageBean.setWebPageUrl(url);
            webPageLauncher.launchPage(webPageBean);
        }else {
            AppNavigator.openH5Page(mContext,url, false);
            closePage();
        }
    }



    @Override
    protected int getLayoutId() {
        return R.layout.activity_scanner_camera;
    }

    @Override
    public void showError(String errorMessage) {

    }

    @Override
    public void showLoading() {
        // Recognition is stopped so that no new scan starts while the presenter is loading.
        mScanView.stopSpot();
    }

    @Override
    public void hideLoading() {
        // Recognition resumes only after mScanDelay, which leaves a two-second pause before the
        // next code is read.
        mScanView.startSpotDelay(mScanDelay);
    }



    /**
     * A camera open error produces no message or fallback.
     */
    @Override
    public void onScanQRCodeOpenCameraError() {

    }

}
