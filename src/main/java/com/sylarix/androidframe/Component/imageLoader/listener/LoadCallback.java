/*
 * Abstract base that forwards the loader's onLoadSuccess and onLoadFailed to no-op onSuccess and
 * onFailure. A subclass overrides whichever pair it likes, but overriding onLoadSuccess itself
 * skips onSuccess.
 */
package com.sylarix.androidframe.Component.imageLoader.listener;

import android.graphics.Bitmap;

import com.sylarix.androidframe.Component.imageLoader.ImageLoadListener;

/**
 * 加载为 Bitmap 的结果回调；onSuccess/onFailure 与 onLoadSuccess/onLoadFailed 同义，子类覆写其一即可。
 */
public abstract class LoadCallback implements ImageLoadListener.LoadCallback {

    @Override
    public void onLoadSuccess(String url, Bitmap bitmap) {
        onSuccess(url, bitmap);
    }

    @Override
    public void onLoadFailed(String url) {
        onFailure(url);
    }

    public void onSuccess(String url, Bitmap bitmap) {
    }

    public void onFailure(String url) {
    }
}
