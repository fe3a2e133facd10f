/*
 * Picker subclass with two separate Bitmap listeners. Each time a picture arrives, the base
 * OnPickListener is notified first, then OnBitmapListener, then OnPhotoPickedListener. Any of the
 * three can be used alone or together. The bitmap they receive may be null when decoding failed,
 * and an unset listener is simply skipped.
 */
package com.sylarix.androidframe.Component.photo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.sylarix.androidframe.Component.picker.ImagePicker;

/**
 * 图片选取，同 {@link ImagePicker}；结果也可经 {@link OnBitmapListener}、{@link OnPhotoPickedListener} 回调。
 */
public class PhotoPicker extends ImagePicker {

    public interface OnBitmapListener {
        void onBitmapResult(Bitmap bitmap);
    }

    public interface OnPhotoPickedListener {
        void onPhotoPicked(Bitmap bitmap);
    }

    private OnBitmapListener onBitmapListener;
    private OnPhotoPickedListener onPhotoPickedListener;

    public PhotoPicker(Context context, String dirName) {
        super(context, dirName);
    }

    public void setOnBitmapListener(OnBitmapListener listener) {
        this.onBitmapListener = listener;
    }

    public void setOnPhotoPickedListener(OnPhotoPickedListener listener) {
        this.onPhotoPickedListener = listener;
    }

    /**
     * Alias for handleResult with the same return value. It is true when the request code and the
     * pending step belong to this picker, even if nothing was delivered.
     */
    public boolean handleActivityResult(Intent data, int requestCode) {
        return handleResult(data, requestCode);
    }

    @Override
    protected void onBitmapPicked(Bitmap bitmap) {
        super.onBitmapPicked(bitmap);
        if (onBitmapListener != null) {
            onBitmapListener.onBitmapResult(bitmap);
        }
        if (onPhotoPickedListener != null) {
            onPhotoPickedListener.onPhotoPicked(bitmap);
        }
    }
}
