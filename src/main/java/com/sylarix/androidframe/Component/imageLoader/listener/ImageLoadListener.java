/*
 * Bridges the Bitmap load callback to an ImageView. When built with an Activity, a view and a
 * mode, it shapes each loaded bitmap, sets it on the view and then reports through
 * onLoadingComplete or onLoadingFailed, which subclasses override. Both references are weak, so a
 * pending load does not keep the screen alive. With the no-argument constructor the references
 * stay null, and nothing is shown or reported.
 */
package com.sylarix.androidframe.Component.imageLoader.listener;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;

import java.lang.ref.WeakReference;

/**
 * 图片加载监听。显示到 ImageView 时回调 onLoadingComplete/onLoadingFailed；加载为 Bitmap 时回调
 * onLoadSuccess/onLoadFailed。用 (Activity, ImageView, mode) 构造时，加载到的 Bitmap 按 mode
 * （见 {@link ImageLoader2#MODE_CIRCLE}、{@link ImageLoader2#MODE_ROUND}）显示到该 ImageView。
 */
public class ImageLoadListener implements com.sylarix.androidframe.Component.imageLoader.ImageLoadListener.LoadCallback {

    private WeakReference<Activity> activityRef;
    private WeakReference<ImageView> imageViewRef;
    private int mode;

    public ImageLoadListener() {
    }

    public ImageLoadListener(Activity activity, ImageView imageView, int mode) {
        this.activityRef = new WeakReference<>(activity);
        this.imageViewRef = new WeakReference<>(imageView);
        this.mode = mode;
    }

    public void onLoadingComplete(ImageView imageView, String url) {
    }

    public void onLoadingFailed(ImageView imageView, String url) {
    }

    @Override
    public void onLoadSuccess(String url, Bitmap bitmap) {
        ImageView imageView = imageViewRef == null ? null : imageViewRef.get();
        Activity activity = activityRef == null ? null : activityRef.get();
        // The result is dropped if the view or the Activity has been collected or the Activity is
        // finishing, so a closing screen's view is never touched.
        if (imageView == null || activity == null || activity.isFinishing()) {
            return;
        }
        // mode is passed unchanged to ImageLoader2.shape, which builds the drawable that replaces
        // the view's content.
        imageView.setImageDrawable(ImageLoader2.getInstance().shape(imageView.getContext(), bitmap, mode));
        onLoadingComplete(imageView, url);
    }

    @Override
    public void onLoadFailed(String url) {
        // A failure is reported as long as the view is still reachable; unlike success, the
        // Activity's state is not checked.
        ImageView imageView = imageViewRef == null ? null : imageViewRef.get();
        if (imageView != null) {
            onLoadingFailed(imageView, url);
        }
    }
}
