/*
 * Glide bitmap transformation that takes the centre square of an image and paints it as an
 * anti-aliased circle, with an optional stroked ring on top. transform hands off to the static
 * circleCrop, which also accepts a null pool. getId puts the border settings into the result, so
 * transforms with different borders produce different keys.
 */
package com.sylarix.androidframe.Component.imageLoader.gilde;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide 圆形裁剪，可带边框（宽度 px，颜色 argb）。
 */
public class GlideCircleTransform extends BitmapTransformation {

    private final int borderWidth;
    private final int borderColor;

    public GlideCircleTransform(Context context) {
        this(context, 0, 0);
    }

    public GlideCircleTransform(Context context, int borderWidth, int borderColor) {
        super(context);
        this.borderWidth = borderWidth;
        this.borderColor = borderColor;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return circleCrop(pool, toTransform, borderWidth, borderColor);
    }

    static Bitmap circleCrop(BitmapPool pool, Bitmap source, int borderWidth, int borderColor) {
        if (source == null) {
            return null;
        }
        // The square's side is the shorter edge, centred along the longer one: a 300×200 source
        // gives size 200, x 50 and y 0.
        int size = Math.min(source.getWidth(), source.getHeight());
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;
        Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);
        // A pooled ARGB_8888 bitmap of the square size is reused when available; a null pool or an
        // empty pool falls back to a new allocation.
        Bitmap result = pool == null ? null : pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(squared, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);
        if (borderWidth > 0) {
            Paint borderPaint = new Paint();
            borderPaint.setAntiAlias(true);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(borderWidth);
            borderPaint.setColor(borderColor);
            // A stroke straddles its path, so the radius shrinks by half the border width to keep
            // the ring inside the bitmap: size 200 with border 4 strokes at radius 98, covering 96
            // to 100.
            canvas.drawCircle(r, r, r - borderWidth / 2f, borderPaint);
        }
        return result;
    }

    @Override
    public String getId() {
        // Both border values are part of the id, so a plain circle and a bordered circle are not
        // treated as the same transformation.
        return "GlideCircleTransform(" + borderWidth + "," + borderColor + ")";
    }
}
