/*
 * Draws a run of text as a tag: a filled rounded rectangle with the text centered inside it,
 * followed by a blank gap. getSize and draw both build their paint through tagPaint, so the width
 * reported to layout matches the width drawn. The marginRight gap is only counted in getSize and
 * is never painted, which leaves empty space after the tag.
 */
package com.sylarix.androidframe.customView;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * 标签样式的文字 Span：圆角底色上居中画文字，右侧留出间距。尺寸单位为 dp。
 */
public class TagSpan extends ReplacementSpan {

    protected final int bgColor;
    protected final int textColor;
    /** 标签高度，px */
    protected float height;
    /** 标签右侧间距，px */
    protected float marginRight;
    /** 文字字号，px；0 表示按标签高度取 */
    protected float textSize;
    /** 文字左右内边距，px */
    protected float padding;
    /** 圆角半径，px */
    protected float radius;

    /**
     * @param heightDp      标签高度，dp
     * @param marginRightDp 标签右侧间距，dp
     */
    public TagSpan(int bgColor, int textColor, int heightDp, int marginRightDp) {
        this.bgColor = bgColor;
        this.textColor = textColor;
        this.height = dp(heightDp);
        this.marginRight = dp(marginRightDp);
        this.padding = dp(3);
        this.radius = dp(2);
    }

    /**
     * @param radiusDp 圆角半径，dp
     */
    public void setRadius(int radiusDp) {
        this.radius = dp(radiusDp);
    }

    /**
     * Uses the system display density instead of a view's context, so sizes are converted once
     * when set. setRadius converts its argument again.
     */
    protected static float dp(float value) {
        return value * Resources.getSystem().getDisplayMetrics().density;
    }

    private Paint tagPaint(Paint paint) {
        Paint p = new Paint(paint);
        // When textSize is 0 the text size falls back to three quarters of the tag height, e.g. a
        // 20px height gives 15px. The result is then capped at the line's own size. If both values
        // are 0, the copy keeps the line paint's size.
        float size = textSize > 0 ? textSize : height * 0.75f;
        if (size > 0) {
            p.setTextSize(Math.min(size, paint.getTextSize()));
        }
        return p;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Paint p = tagPaint(paint);
        // Width is measured text plus padding on both sides plus the gap. Adding 0.5 before the
        // int cast rounds to nearest: 30.4px text, 3px padding and 4px margin gives 40.4, which
        // becomes 40.
        return (int) (p.measureText(text, start, end) + padding * 2 + marginRight + 0.5f);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Paint p = tagPaint(paint);
        float width = p.measureText(text, start, end) + padding * 2;
        // The box uses height, capped at the line box (bottom - top), or the whole line box when
        // height is 0. It is centered on the line's vertical middle.
        float h = height > 0 ? Math.min(height, bottom - top) : bottom - top;
        float centerY = (top + bottom) / 2f;
        RectF rect = new RectF(x, centerY - h / 2f, x + width, centerY + h / 2f);
        p.setColor(bgColor);
        p.setStyle(Paint.Style.FILL);
        p.setAntiAlias(true);
        canvas.drawRoundRect(rect, radius, radius, p);
        p.setColor(textColor);
        Paint.FontMetrics metrics = p.getFontMetrics();
        // ascent is negative, so subtracting the mean of ascent and descent puts the glyphs'
        // vertical middle on centerY.
        float baseline = centerY - (metrics.ascent + metrics.descent) / 2f;
        canvas.drawText(text, start, end, x + padding, baseline, p);
    }
}
