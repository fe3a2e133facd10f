/*
 * Picker subclass that can report each picture twice: as a Bitmap through Callback, and as a file
 * path after compression, but only when an OnPictureTakedListener is set. Setting that listener
 * also turns on needsFile, so the base class writes gallery picks to a file before onFilePicked
 * runs.
 */
package com.sylarix.androidframe.Component.photo;

import android.content.Context;
import android.graphics.Bitmap;

import com.sylarix.androidframe.Component.picker.ImagePicker;
import com.sylarix.androidframe.compress.ImageCompressor;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * 图片选取，同 {@link ImagePicker}。结果经 {@link Callback} 以 Bitmap 回调，另经
 * {@link OnPictureTakedListener} 以压缩后的文件路径回调。
 */
public class PhotoSelector extends ImagePicker {

    public interface Callback {
        void onImageSelected(Bitmap bitmap);
    }

    public interface OnPictureTakedListener {
        void onPictureTaked(String compressedFilePath);
    }

    private Callback callback;
    private OnPictureTakedListener onPictureTakedListener;

    public PhotoSelector(Context context, String dirName) {
        super(context, dirName);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setOnPictureTakedListener(OnPictureTakedListener listener) {
        this.onPictureTakedListener = listener;
    }

    @Override
    protected void onBitmapPicked(Bitmap bitmap) {
        super.onBitmapPicked(bitmap);
        if (callback != null) {
            callback.onImageSelected(bitmap);
        }
    }

    /**
     * The base class asks this before saving a gallery bitmap, so without the listener no copy is
     * written to disk.
     */
    @Override
    protected boolean needsFile() {
        return onPictureTakedListener != null;
    }

    @Override
    protected void onFilePicked(String path) {
        if (onPictureTakedListener == null) {
            return;
        }
        String result = path;
        try {
            // Compressed output goes into a "compressed" folder under the picker's directory, and
            // the first returned file is reported. On IOException the original, uncompressed path
            // is reported instead.
            List<File> files = ImageCompressor.compress(context, path, new File(getDir(), "compressed").getAbsolutePath());
            result = files.get(0).getAbsolutePath();
        } catch (IOException e) {
            // 压缩失败时交出原图路径
        }
        onPictureTakedListener.onPictureTaked(result);
    }
}
