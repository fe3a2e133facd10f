/*
 * Picker subclass with one extra Bitmap listener. onBitmapPicked first runs the base behaviour,
 * which notifies the base OnPickListener, and then passes the same bitmap to OnBitmapListener if
 * one is set. That bitmap may be null when decoding failed.
 */
package com.sylarix.androidframe.Component.photo;

import android.content.Context;
import android.graphics.Bitmap;

import com.sylarix.androidframe.Component.picker.ImagePicker;

/**
 * 图片选取，同 {@link ImagePicker}，结果经 {@link OnBitmapListener} 回调。
 */
public class ImageHelper extends ImagePicker {

    public interface OnBitmapListener {
        void onBitmap(Bitmap bitmap);
    }

    private OnBitmapListener onBitmapListener;

    public ImageHelper(Context context, String dirName) {
        super(context, dirName);
    }

    public void setOnBitmapListener(OnBitmapListener listener) {
        this.onBitmapListener = listener;
    }

    @Override
    protected void onBitmapPicked(Bitmap bitmap) {
        super.onBitmapPicked(bitmap);
        if (onBitmapListener != null) {
            onBitmapListener.onBitmap(bitmap);
        }
    }
}
