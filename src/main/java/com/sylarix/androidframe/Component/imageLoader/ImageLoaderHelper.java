/*
 * Another ImageLoader2 subclass with its own eagerly created singleton; displayHeadImage shows a
 * circular image with the given placeholder via displayCircleImage.
 */
package com.sylarix.androidframe.Component.imageLoader;

import android.widget.ImageView;

/**
 * 图片加载，同 {@link ImageLoader2}。
 */
public class ImageLoaderHelper extends ImageLoader2 {

    private static final ImageLoaderHelper INSTANCE = new ImageLoaderHelper();

    public static ImageLoaderHelper getInstance() {
        return INSTANCE;
    }

    public void displayHeadImage(String url, int placeholderRes, ImageView imageView) {
        displayCircleImage(url, placeholderRes, imageView);
    }
}
