/*
 * Loads images by URL with Glide into an ImageView, either cropped to a circle with an optional
 * border, given rounded corners or shown as is, or delivers them as a Bitmap. Nearly every public
 * method is an alias that ends in displayImage, displayTransformed or loadBitmap. All ImageView
 * paths go through request, which drops the call when the view is null or its Activity is
 * finishing or destroyed, shows only the placeholder for an empty URL, and otherwise builds a
 * non-animated request. Shapes are applied as Glide bitmap transformations, and dp values are
 * turned into pixels by dp before they reach them.
 */
package com.sylarix.androidframe.Component.imageLoader;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.sylarix.androidframe.Component.imageLoader.gilde.GlideCircleTransform;
import com.sylarix.androidframe.Component.imageLoader.gilde.RoundedCornersTransformation;

/**
 * 图片加载（基于 Glide）：按 URL 显示到 ImageView（占位图、圆形、圆角、边框），或加载为 Bitmap。
 * 占位图资源 id 小于等于 0 时不设占位图。
 */
public class ImageLoader2 {

    /** 原样显示 */
    public static final int MODE_NORMAL = 0;
    /** 圆形 */
    public static final int MODE_CIRCLE = 1;
    /** 圆角 */
    public static final int MODE_ROUND = 2;

    /** 默认圆角半径，dp */
    private static final int DEFAULT_RADIUS_DP = 5;

    /**
     * Volatile, so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile ImageLoader2 instance;

    protected ImageLoader2() {
    }

    /**
     * ImageLoader and ImageLoaderHelper hide this with their own static getInstance, so each
     * returns a different object.
     */
    public static ImageLoader2 getInstance() {
        if (instance == null) {
            synchronized (ImageLoader2.class) {
                if (instance == null) {
                    instance = new ImageLoader2();
                }
            }
        }
        return instance;
    }

    // ------------------------------------------------------------------ 基本显示

    public void displayImage(String url, ImageView imageView) {
        displayImage(url, 0, imageView);
    }

    /**
     * A null builder means the call was dropped or only the placeholder was set, so into is
     * skipped.
     */
    public void displayImage(String url, int placeholderRes, ImageView imageView) {
        DrawableRequestBuilder<String> builder = request(imageView, url, placeholderRes);
        if (builder != null) {
            builder.into(imageView);
        }
    }

    public void displayImage(String url, int placeholderRes, ImageView imageView,
                             final com.sylarix.androidframe.Component.imageLoader.listener.ImageLoadListener listener) {
        final DrawableRequestBuilder<String> builder = request(imageView, url, placeholderRes);
        if (builder == null) {
            // The failure callback fires for an empty URL or a finishing Activity, but not when
            // imageView is null, since the callback needs the view.
            if (listener != null && imageView != null) {
                listener.onLoadingFailed(imageView, url);
            }
            return;
        }
        if (listener != null) {
            final ImageView target = imageView;
            // The listener is attached only when one is given; without it this request matches the
            // plain overload.
            builder.listener(new RequestListener<String, GlideDrawable>() {
                @Override
                public boolean onException(Exception e, String model, Target<GlideDrawable> t, boolean isFirstResource) {
                    listener.onLoadingFailed(target, model);
                    // Returning false lets Glide still show its error drawable, which is the
                    // placeholder if one was given.
                    return false;
                }

                @Override
                public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> t,
                                               boolean isFromMemoryCache, boolean isFirstResource) {
                    // Posting to the view runs the callback after Glide has set the drawable on
                    // it, which Glide does because this method returns false.
                    target.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onLoadingComplete(target, model);
                        }
                    });
                    return false;
                }
            });
        }
        builder.into(imageView);
    }

    /**
     * 圆形显示并加边框，边框宽 1dp，颜色为 borderColorRes。
     */
    public void displayImage(String url, int placeholderRes, int borderColorRes, ImageView imageView) {
        // Circle with a 1 dp border. The int before imageView is a color resource here, unlike the
        // radius overload below, where the int comes last.
        display(url, imageView, placeholderRes, 1.0F, borderColorRes);
    }

    /**
     * 圆角显示。
     *
     * @param radiusDp 圆角半径，dp
     */
    public void displayImage(String url, int placeholderRes, ImageView imageView, int radiusDp) {
        // Here the trailing int is a radius in dp, and all four corners are rounded.
        displayRoundedImage(url, radiusDp, placeholderRes, RoundedCornersTransformation.CornerType.ALL, imageView);
    }

    public void display(String url, ImageView imageView) {
        displayImage(url, 0, imageView);
    }

    public void display(String url, int placeholderRes, ImageView imageView) {
        displayImage(url, placeholderRes, imageView);
    }

    public void display(String url, int placeholderRes, int borderColorRes, ImageView imageView) {
        displayImage(url, placeholderRes, borderColorRes, imageView);
    }

    /**
     * 圆形显示并加边框。
     *
     * @param borderWidthDp  边框宽度，dp
     * @param borderColorRes 边框颜色资源
     */
    public void display(String url, ImageView imageView, int placeholderRes, float borderWidthDp, int borderColorRes) {
        if (imageView == null) {
            return;
        }
        Context context = imageView.getContext();
        // E.g. 1.5 dp at density 2 gives a 3 px border.
        int width = dp(context, borderWidthDp);
        // Resource ids of 0 or below are not resolved; the color value 0 is passed instead.
        int color = borderColorRes > 0 ? ContextCompat.getColor(context, borderColorRes) : 0;
        displayTransformed(url, placeholderRes, imageView, new GlideCircleTransform(context, width, color));
    }

    public void displayImageWithPlaceholder(String url, int placeholderRes, ImageView imageView) {
        displayImage(url, placeholderRes, imageView);
    }

    public void displayImageWithDefault(String url, int placeholderRes, ImageView imageView) {
        displayImage(url, placeholderRes, imageView);
    }

    public void displayWithPlaceholder(String url, int placeholderRes, ImageView imageView) {
        displayImage(url, placeholderRes, imageView);
    }

    public void displayWithDefault(String url, int placeholderRes, ImageView imageView) {
        displayImage(url, placeholderRes, imageView);
    }

    public void loadImage(String url, ImageView imageView) {
        displayImage(url, 0, imageView);
    }

    public void loadImage(String url, int placeholderRes, ImageView imageView) {
        displayImage(url, placeholderRes, imageView);
    }

    public void loadImage(String url, int placeholderRes, int borderColorRes, ImageView imageView) {
        displayImage(url, placeholderRes, borderColorRes, imageView);
    }

    public void loadImage(String url, int placeholderRes, ImageView imageView,
                          com.sylarix.androidframe.Component.imageLoader.listener.ImageLoadListener listener) {
        displayImage(url, placeholderRes, imageView, listener);
    }

    /**
     * 按显示方式加载：{@link #MODE_CIRCLE} 圆形，{@link #MODE_ROUND} 圆角，其它原样。
     */
    public void loadImage(String url, ImageView imageView, int mode) {
        // A null view returns at once; any mode other than the two constants falls back to plain
        // display.
        if (imageView == null) {
            return;
        }
        if (mode == MODE_CIRCLE) {
            displayCircleImage(url, imageView);
        } else if (mode == MODE_ROUND) {
            displayRoundImage(url, imageView);
        } else {
            displayImage(url, imageView);
        }
    }

    /**
     * 加载为 Bitmap，结果交给 listener（其构造时给定的 ImageView 会显示该图）。
     */
    public void loadImage(Context context, String url,
                          com.sylarix.androidframe.Component.imageLoader.listener.ImageLoadListener listener) {
        // The listener is handed to loadBitmap as its LoadCallback, so it receives a Bitmap rather
        // than having a view filled here.
        loadBitmap(context, url, listener);
    }

    public void loadImageWithPlaceholder(String url, int placeholderRes, ImageView imageView) {
        displayImage(url, placeholderRes, imageView);
    }

    public void loadImageWithDefault(String url, int placeholderRes, ImageView imageView) {
        displayImage(url, placeholderRes, imageView);
    }

    public void loadIcon(String url, ImageView imageView) {
        displayImage(url, 0, imageView);
    }

    public void displayLogo(String url, ImageView imageView) {
        displayImage(url, 0, imageView);
    }

    public void displayLogo(String url, int placeholderRes, ImageView imageView) {
        displayImage(url, placeholderRes, imageView);
    }

    // ------------------------------------------------------------------ 圆形

    public void displayCircleImage(String url, ImageView imageView) {
        displayCircleImage(url, 0, imageView);
    }

    public void displayCircleImage(String url, int placeholderRes, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        displayTransformed(url, placeholderRes, imageView, new GlideCircleTransform(imageView.getContext()));
    }

    public void loadCircleImage(String url, ImageView imageView) {
        displayCircleImage(url, 0, imageView);
    }

    public void loadCircleImage(String url, int placeholderRes, ImageView imageView) {
        displayCircleImage(url, placeholderRes, imageView);
    }

    public void displayAvatar(String url, ImageView imageView) {
        displayCircleImage(url, 0, imageView);
    }

    public void displayAvatar(String url, int placeholderRes, ImageView imageView) {
        displayCircleImage(url, placeholderRes, imageView);
    }

    // ------------------------------------------------------------------ 圆角

    public void displayRoundImage(String url, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        // The default radius of 5 dp is converted to pixels here, e.g. 14 px at density 2.75.
        displayRoundImage(url, imageView, dp(imageView.getContext(), DEFAULT_RADIUS_DP));
    }

    /**
     * @param radius 圆角半径，px
     */
    public void displayRoundImage(String url, ImageView imageView, int radius) {
        if (imageView == null) {
            return;
        }
        // This overload takes the radius in pixels, unlike displayRoundedImage, and never shows a
        // placeholder.
        displayTransformed(url, 0, imageView, new RoundedCornersTransformation(imageView.getContext(), radius, 0));
    }

    public void displayRoundedImage(String url, RoundedCornersTransformation.CornerType cornerType, ImageView imageView) {
        // DEFAULT_RADIUS_DP goes in as dp; the five-argument overload converts it.
        displayRoundedImage(url, DEFAULT_RADIUS_DP, 0, cornerType, imageView);
    }

    /**
     * @param radiusDp 圆角半径，dp
     */
    public void displayRoundedImage(String url, int radiusDp, int placeholderRes,
                                    RoundedCornersTransformation.CornerType cornerType, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        Context context = imageView.getContext();
        // The radius is converted to pixels before the transformation is built, and cornerType
        // picks which corners are rounded.
        displayTransformed(url, placeholderRes, imageView,
                new RoundedCornersTransformation(context, dp(context, radiusDp), 0, cornerType));
    }

    // ------------------------------------------------------------------ Bitmap

    public void loadBitmap(Context context, final String url, final ImageLoadListener.LoadCallback callback) {
        // Failure is reported straight away, with the URL as given, for a missing context, an
        // empty URL or a finishing Activity.
        if (context == null || TextUtils.isEmpty(url) || isDestroyed(context)) {
            if (callback != null) {
                callback.onLoadFailed(url);
            }
            return;
        }
        // The SimpleTarget is built without a size, so Glide delivers the image at its original
        // size.
        Glide.with(context).load(url).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                if (callback != null) {
                    callback.onLoadSuccess(url, resource);
                }
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                if (callback != null) {
                    callback.onLoadFailed(url);
                }
            }
        });
    }

    /**
     * 按显示方式把 Bitmap 包成 Drawable：{@link #MODE_CIRCLE} 圆形，{@link #MODE_ROUND} 圆角。
     */
    public Drawable shape(Context context, Bitmap bitmap, int mode) {
        // context must be non-null; modes other than circle and round return the bitmap with
        // square corners.
        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(context.getResources(), bitmap);
        if (mode == MODE_CIRCLE) {
            drawable.setCircular(true);
        } else if (mode == MODE_ROUND) {
            // The radius is in pixels: 5 dp, e.g. 10 px at density 2.
            drawable.setCornerRadius(dp(context, DEFAULT_RADIUS_DP));
        }
        return drawable;
    }

    // ------------------------------------------------------------------ 内部

    private void displayTransformed(String url, int placeholderRes, ImageView imageView, BitmapTransformation transformation) {
        DrawableRequestBuilder<String> builder = request(imageView, url, placeholderRes);
        if (builder != null) {
            builder.transform(transformation).into(imageView);
        }
    }

    /**
     * 建立请求；URL 为空时只显示占位图并返回 null。
     */
    private DrawableRequestBuilder<String> request(ImageView imageView, String url, int placeholderRes) {
        if (imageView == null) {
            return null;
        }
        Context context = imageView.getContext();
        // A finishing or destroyed Activity gets no request, since Glide.with refuses a destroyed
        // Activity.
        if (isDestroyed(context)) {
            return null;
        }
        if (TextUtils.isEmpty(url)) {
            // Clearing first cancels any earlier load into this view, so a slow old image cannot
            // replace the placeholder later.
            Glide.clear(imageView);
            if (placeholderRes > 0) {
                imageView.setImageResource(placeholderRes);
            } else {
                imageView.setImageDrawable(null);
            }
            return null;
        }
        // dontAnimate turns off the crossfade, so the image appears directly.
        DrawableRequestBuilder<String> builder = Glide.with(context).load(url).dontAnimate();
        if (placeholderRes > 0) {
            // The placeholder doubles as the error image, so a failed load leaves it in view.
            builder = builder.placeholder(placeholderRes).error(placeholderRes);
        }
        return builder;
    }

    private static boolean isDestroyed(Context context) {
        // Non-Activity contexts, such as the application context, are always treated as alive.
        return context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed());
    }

    private static int dp(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel, e.g. 1 dp at density 1.5 gives
        // 2 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
