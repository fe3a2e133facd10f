/*
 * Draws a circular progress indicator: a full ring in circleColor, then an arc in
 * circleProgressColor whose sweep is progress out of max, with the percentage printed in the
 * middle for the stroke style. Colours, sizes, max and style come from the RoundProgressBar XML
 * attributes. progress and max change through synchronized setters, and setProgress schedules a
 * redraw from any thread.
 */
package app.valrelin.view.customView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import app.valrelin.R;

/**
 * 带文字的圆形进度条
 */
public class RoundProgressBarTextView extends View {

    private Paint paint = new Paint();
    private int circleColor;
    private int circleProgressColor;
    private int textColor;
    private float textSize;
    private float roundWidth;

    private int max;
    private int progress;
    private boolean textVisible;
    /**
     * Values of the style attribute: STROKE draws an arc from 12 o'clock, FILL a pie slice from 3
     * o'clock.
     */
    public static final int STYLE_STROKE = 0;
    public static final int STYLE_FILL = 1;

    private int style;

    private RectF oval;

    public RoundProgressBarTextView(Context context) {
        this(context, null);
    }

    public RoundProgressBarTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgressBarTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar);
        circleColor = typedArray.getColor(R.styleable.RoundProgressBar_rpb_01_circleColor, 0xffff0000);
        circleProgressColor = typedArray.getColor(R.styleable.RoundProgressBar_rpb_02_circleProgressColor, 0xff00ff00);
        textColor = typedArray.getColor(R.styleable.RoundProgressBar_rpb_07_textColor, 0xff00ff00);
        // When an attribute is absent, these defaults are used as raw pixels, not sp or dp.
        textSize = typedArray.getDimension(R.styleable.RoundProgressBar_rpb_06_textSize, 15);
        roundWidth = typedArray.getDimension(R.styleable.RoundProgressBar_rpb_03_roundWidth, 5);
        max = typedArray.getInteger(R.styleable.RoundProgressBar_rpb_00_max, 100);
        textVisible = typedArray.getBoolean(R.styleable.RoundProgressBar_rpb_05_textVisible, true);
        style = typedArray.getInt(R.styleable.RoundProgressBar_rpb_04_style, STYLE_STROKE);
        typedArray.recycle();
        oval = new RectF();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Both the horizontal and vertical centre use width / 2, so the circle is placed as if the
        // view were square.
        int center = getWidth() / 2;
        // The stroke is centred on the radius, so half the ring width is taken off to keep the
        // outer edge inside: width 200 and roundWidth 10 give center 100 and radius 95.
        int radius = (int) (center - roundWidth / 2);

        paint.setColor(circleColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(roundWidth);
        paint.setAntiAlias(true);
        canvas.drawCircle(center, center, radius, paint);
        // Reset so the ring's stroke width is not applied to the text.
        paint.setStrokeWidth(0);

        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setTypeface(Typeface.DEFAULT_BOLD);

        // Float division comes before the cast: progress 30 of max 120 gives 25. With max 0 and
        // progress 0 the result is NaN, which casts to 0, so "0%" is shown.
        int progressDegree = (int) ((float) (progress) / max * 100);
        float textWidth = paint.measureText(progressDegree + "%");

        if (textVisible && style == STYLE_STROKE) {
            // Adding half the text size to the centre lowers the baseline so the digits sit
            // roughly across the middle.
            canvas.drawText(progressDegree + "%", center - textWidth / 2, center + textSize / 2, paint);
        }

        paint.setStrokeWidth(roundWidth);
        paint.setColor(circleProgressColor);
        paint.setAntiAlias(true);
        oval.set(center - radius, center - radius, center + radius, center + radius);

        switch (style) {
            case STYLE_FILL:
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                // Integer math: progress 30 of max 120 sweeps 30 * 360 / 120 = 90 degrees; the max
                // check avoids a division by zero.
                if (progress != 0 && max != 0)
                    canvas.drawArc(oval, 0, progress * 360 / max, true, paint); // 根据进度画圆弧
                break;

            case STYLE_STROKE:
                paint.setStyle(Paint.Style.STROKE);
                // Starts at -90 so the arc grows clockwise from the top.
                if (max != 0)
                    canvas.drawArc(oval, -90, progress * 360 / max, false, paint); // 根据进度画圆弧
                break;
        }
    }

    public synchronized int getMax() {
        return max;
    }

    /**
     * Zero is accepted, and onDraw then draws no arc; no redraw is scheduled here.
     */
    public synchronized void setMax(int max) {
        if (max < 0) {
            throw new IllegalArgumentException("max not less than 0");
        }
        this.max = max;
    }

    public synchronized int getProgress() {
        return progress;
    }

    /**
     * Negative values throw and values above max are clamped to max; postInvalidate lets this be
     * called off the UI thread.
     */
    public synchronized void setProgress(int progress) {
        if (progress < 0) {
            throw new IllegalArgumentException("progress not less than 0");
        }
        if (progress > max) {
            progress = max;
        }

        this.progress = progress;
        postInvalidate();
    }

    public int getCircleColor() {
        return circleColor;
    }

    /**
     * This and the other colour and size setters only store the value, which shows on the next
     * redraw.
     */
    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
    }

    public int getCircleProgressColor() {
        return circleProgressColor;
    }

    public void setCircleProgressColor(int circleProgressColor) {
        this.circleProgressColor = circleProgressColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public float getRoundWidth() {
        return roundWidth;
    }

    public void setRoundWidth(float roundWidth) {
        this.roundWidth = roundWidth;
    }
}
