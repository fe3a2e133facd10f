// Stand-in for BGAQRCode-Android (cn.bingoogolapple.qrcode.core.QRCodeView): the scanner view; no camera frames, it decodes the pictures it is given.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class QRCodeView extends FrameLayout {

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    protected Delegate mDelegate;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean cameraOn;
    private boolean spotting;
    private boolean scanRectShown;
    private boolean flashlightOn;
    private final Runnable startSpotRunnable = new Runnable() {
        @Override
        public void run() {
            spotting = true;
        }
    };

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public void startCamera() {
        cameraOn = true;
    }

    public void startCamera(int cameraFacing) {
        startCamera();
    }

    public void stopCamera() {
        stopSpot();
        cameraOn = false;
        flashlightOn = false;
    }

    public boolean isCameraOn() {
        return cameraOn;
    }

    public void startSpot() {
        startSpotDelay(0);
    }

    public void startSpotDelay(int delayMs) {
        handler.removeCallbacks(startSpotRunnable);
        if (delayMs <= 0) {
            spotting = true;
        } else {
            handler.postDelayed(startSpotRunnable, delayMs);
        }
    }

    public void stopSpot() {
        handler.removeCallbacks(startSpotRunnable);
        spotting = false;
    }

    public boolean isSpotting() {
        return spotting;
    }

    public void stopSpotAndHiddenRect() {
        stopSpot();
        hiddenScanRect();
    }

    public void startSpotAndShowRect() {
        startSpot();
        showScanRect();
    }

    public void showScanRect() {
        scanRectShown = true;
    }

    public void hiddenScanRect() {
        scanRectShown = false;
    }

    public boolean isScanRectShown() {
        return scanRectShown;
    }

    public void openFlashlight() {
        flashlightOn = cameraOn;
    }

    public void closeFlashlight() {
        flashlightOn = false;
    }

    public void onDestroy() {
        stopCamera();
        mDelegate = null;
    }

    /** Decodes the picture; while spotting, a code found goes to the delegate. Answers the text or null. */
    public String decodeQRCode(Bitmap bitmap) {
        String result = bitmap == null ? null : processBitmapData(bitmap);
        if (result != null && spotting && mDelegate != null) {
            stopSpot();
            mDelegate.onScanQRCodeSuccess(result);
        }
        return result;
    }

    public String decodeQRCode(String picturePath) {
        return decodeQRCode(BitmapFactory.decodeFile(picturePath));
    }

    protected abstract String processBitmapData(Bitmap bitmap);
}
