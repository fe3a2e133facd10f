/*
 * Draws a rounded track in onColor or offColor, with a white circular knob at the right end when
 * checked and at the left end when not. A click flips the state through setChecked, which redraws
 * only on a real change, and then reports the new state to the listener. Without a size from the
 * parent it asks for 50 by 30 dp through resolveSize.
 */
package com.sylarix.androidframe.view.switchview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 开关按钮（圆角底条与圆形滑块）。点击切换并回调 {@link OnToggleListener}；{@link #setChecked(boolean)} 只改状态不回调。
 */
public class WeChatSwitchBtn extends View implements View.OnClickListener {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean checked;
    private int onColor = 0xFF1AAD19;
    private int offColor = 0xFFE5E5E5;
    private OnToggleListener onToggleListener;

    public WeChatSwitchBtn(Context context) {
        this(context, null);
    }

    public WeChatSwitchBtn(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeChatSwitchBtn(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The view is its own click listener, so a later outside setOnClickListener replaces it
        // and clicks stop toggling.
        setClickable(true);
        setOnClickListener(this);
    }

    public void setOnToggleListener(OnToggleListener listener) {
        this.onToggleListener = listener;
    }

    public void setChecked(boolean checked) {
        if (this.checked != checked) {
            this.checked = checked;
            invalidate();
        }
    }

    public boolean isChecked() {
        return checked;
    }

    @Override
    public void onClick(View v) {
        setChecked(!checked);
        if (onToggleListener != null) {
            onToggleListener.onToggle(checked);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int w = resolveSize((int) (50 * density), widthMeasureSpec);
        int h = resolveSize((int) (30 * density), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        // Padding that fills the view leaves no area, so nothing is drawn.
        if (w <= 0 || h <= 0) {
            return;
        }
        float left = getPaddingLeft();
        float top = getPaddingTop();
        // Half the height makes the track ends semicircles; e.g. h 60 gives radius 30, with the
        // knob centre 30 from the end.
        float radius = h / 2f;
        rect.set(left, top, left + w, top + h);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(checked ? onColor : offColor);
        canvas.drawRoundRect(rect, radius, radius, paint);
        // Gap between knob and track edge: 6% of the height, at least 1 px; for h 60 the knob
        // radius is 30 - 3.6 = 26.4.
        float inset = Math.max(1f, h * 0.06f);
        float cx = checked ? left + w - radius : left + radius;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, top + radius, radius - inset, paint);
    }
}
