/*
 * A subclass of ImageLoader2 with its own eagerly created singleton, separate from the one
 * ImageLoader2.getInstance returns; loadCircle forwards to displayCircleImage.
 */
package com.sylarix.androidframe.Component.imageLoader;

import android.widget.ImageView;

/**
 * 图片加载，同 {@link ImageLoader2}。
 */
public class ImageLoader extends ImageLoader2 {

    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public void loadCircle(String url, int placeholderRes, ImageView imageView) {
        displayCircleImage(url, placeholderRes, imageView);
    }
}
