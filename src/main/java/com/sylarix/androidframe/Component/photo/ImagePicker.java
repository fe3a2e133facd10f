/*
 * Subclass that shares its simple name with the picker package's ImagePicker and adds its own
 * OnBitmapListener. Each picked bitmap goes first to the base listener through
 * super.onBitmapPicked and then to this listener, and it may be null when decoding failed.
 */
package com.sylarix.androidframe.Component.photo;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * 图片选取，同 {@link com.sylarix.androidframe.Component.picker.ImagePicker}，结果经 {@link OnBitmapListener} 回调。
 */
public class ImagePicker extends com.sylarix.androidframe.Component.picker.ImagePicker {

    public interface OnBitmapListener {
        void onBitmapPicked(Bitmap bitmap);
    }

    private OnBitmapListener onBitmapListener;

    public ImagePicker(Context context, String dirName) {
        super(context, dirName);
    }

    public void setOnBitmapListener(OnBitmapListener listener) {
        this.onBitmapListener = listener;
    }

    @Override
    protected void onBitmapPicked(Bitmap bitmap) {
        super.onBitmapPicked(bitmap);
        if (onBitmapListener != null) {
            onBitmapListener.onBitmapPicked(bitmap);
        }
    }
}
