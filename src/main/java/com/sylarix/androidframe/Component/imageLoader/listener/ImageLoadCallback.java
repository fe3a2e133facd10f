package com.sylarix.androidframe.Component.imageLoader.listener;

import com.sylarix.androidframe.Component.imageLoader.ImageLoadListener;

/**
 * 加载为 Bitmap 的结果回调。
 */
public interface ImageLoadCallback extends ImageLoadListener.LoadCallback {
}
