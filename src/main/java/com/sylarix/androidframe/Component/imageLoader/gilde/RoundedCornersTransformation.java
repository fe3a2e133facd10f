/*
 * Glide bitmap transformation that redraws the source at its own size through a bitmap shader,
 * clipped to a rounded rectangle inset by margin on every side. The corner type chooses which
 * corners stay round. After the full rounded rectangle is drawn, draw paints a square-cornered
 * rectangle with the same shader over the side that should be square, so the image carries on
 * seamlessly underneath. getId combines all three settings.
 */
package com.sylarix.androidframe.Component.imageLoader.gilde;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide 圆角变换：半径、外边距（px）与圆角所在的边。
 */
public class RoundedCornersTransformation extends BitmapTransformation {

    public enum CornerType {
        ALL, TOP, BOTTOM, LEFT, RIGHT
    }

    private final int radius;
    private final int margin;
    private final CornerType cornerType;

    public RoundedCornersTransformation(Context context, int radius, int margin) {
        this(context, radius, margin, CornerType.ALL);
    }

    public RoundedCornersTransformation(Context context, int radius, int margin, CornerType cornerType) {
        super(context);
        this.radius = radius;
        this.margin = margin;
        // A null corner type becomes ALL, so getId's cornerType.name() always has a value.
        this.cornerType = cornerType == null ? CornerType.ALL : cornerType;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        int width = source.getWidth();
        int height = source.getHeight();
        // The output keeps the source's own dimensions; outWidth and outHeight are not used here.
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        draw(canvas, paint, width, height);
        return bitmap;
    }

    private void draw(Canvas canvas, Paint paint, float width, float height) {
        float right = width - margin;
        float bottom = height - margin;
        // d is one corner's full diameter, and each overlay reaches that far in from the side that
        // must be square. With radius 10, margin 0 and height 100, TOP covers y 80 to 100 and
        // squares both bottom corners, leaving only the top ones round.
        float d = radius * 2;
        canvas.drawRoundRect(new RectF(margin, margin, right, bottom), radius, radius, paint);
        // 不需要圆角的边用直角矩形覆盖
        switch (cornerType) {
            case TOP:
                // The max and min keep each overlay inside the inset rectangle, so a radius larger
                // than half the image cannot paint into the margin.
                canvas.drawRect(new RectF(margin, Math.max(margin, bottom - d), right, bottom), paint);
                break;
            case BOTTOM:
                canvas.drawRect(new RectF(margin, margin, right, Math.min(bottom, margin + d)), paint);
                break;
            case LEFT:
                canvas.drawRect(new RectF(Math.max(margin, right - d), margin, right, bottom), paint);
                break;
            case RIGHT:
                canvas.drawRect(new RectF(margin, margin, Math.min(right, margin + d), bottom), paint);
                break;
            default:
                break;
        }
    }

    @Override
    public String getId() {
        return "RoundedCornersTransformation(radius=" + radius + ", margin=" + margin + ", cornerType=" + cornerType.name() + ")";
    }
}
