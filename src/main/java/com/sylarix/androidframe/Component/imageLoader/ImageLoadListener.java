/*
 * Holds LoadCallback, which ImageLoader2.loadBitmap calls with the requested URL, plus the Bitmap
 * on success.
 */
package com.sylarix.androidframe.Component.imageLoader;

import android.graphics.Bitmap;

/**
 * 图片加载回调。
 */
public interface ImageLoadListener {

    /**
     * 加载为 Bitmap 的结果回调。
     */
    interface LoadCallback {

        void onLoadSuccess(String url, Bitmap bitmap);

        void onLoadFailed(String url);
    }
}
