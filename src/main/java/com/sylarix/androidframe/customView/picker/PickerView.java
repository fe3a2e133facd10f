/*
 * Custom wheel that draws up to seven neighbouring strings around the selected index and turns
 * vertical drags into index changes. Drag distance builds up in moveOffset. Each time it passes
 * half a row, the index steps by one and the offset is pulled back by a row, so drawing only needs
 * currentSelected plus an offset smaller than a row. On release the offset is zeroed at once, with
 * no animation. The listener then gets the current string, even if it did not change.
 */
package com.sylarix.androidframe.customView.picker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：上下拖动选择一项，松手后对齐到最近的一项并回调 {@link OnSelectListener#onSelect(String)}。
 * 用 {@link #setSelected(int)} 设定选中项时不回调。
 */
public class PickerView extends View {

    public interface OnSelectListener {
        void onSelect(String text);
    }

    private static final int VISIBLE_ITEMS = 5;

    /**
     * Holds its own copy of the caller's list's elements, so later changes to that list do not
     * reach the wheel.
     */
    private final List<String> data = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int currentSelected;
    private float moveOffset;
    private float lastY;
    private int selectedTextColor = 0xFF333333;
    private int normalTextColor = 0xFFAAAAAA;
    private float maxTextSize;
    private float minTextSize;
    private OnSelectListener onSelectListener;

    public PickerView(Context context) {
        this(context, null);
    }

    public PickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float sd = getResources().getDisplayMetrics().scaledDensity;
        maxTextSize = 18 * sd;
        minTextSize = 14 * sd;
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(List<String> list, int selected) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        moveOffset = 0;
        // Clamps the start index into range: 30 with 24 items becomes 23, and -1 becomes 0. An
        // empty list leaves 0, which the draw, touch and getter code never index into.
        currentSelected = data.isEmpty() ? 0 : Math.max(0, Math.min(selected, data.size() - 1));
        invalidate();
    }

    public void setSelected(int selected) {
        if (selected >= 0 && selected < data.size()) {
            currentSelected = selected;
            moveOffset = 0;
            invalidate();
        }
    }

    public int getCurrentSelected() {
        return currentSelected;
    }

    public String getSelectedText() {
        return data.isEmpty() ? null : data.get(currentSelected);
    }

    public void setSelectedTextColor(int color) {
        this.selectedTextColor = color;
        invalidate();
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.onSelectListener = listener;
    }

    private float itemHeight() {
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        // Five rows share the content height. Before layout, when the height is 0, it falls back
        // to the same 2.4 × maxTextSize row that onMeasure uses.
        return h > 0 ? h / (float) VISIBLE_ITEMS : maxTextSize * 2.4f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for five rows of 2.4 × the largest text size, plus padding; with scaledDensity 2
        // that is 36 × 2.4 × 5 = 432 px before padding.
        int desired = (int) (maxTextSize * 2.4f * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(desired, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data.isEmpty()) {
            return;
        }
        float item = itemHeight();
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float centerX = getWidth() / 2f;
        // half is 3, so rows -3 to 3 are drawn. That is one row more than the visible two on each
        // side, so a row is already in place when dragged into view.
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentSelected + i;
            if (index < 0 || index >= data.size()) {
                continue;
            }
            float y = centerY + i * item + moveOffset;
            // Normalised distance from the centre: 0 at the centre and 1 at three rows away or
            // more. It shrinks the text from 18sp toward 14sp and fades alpha from 255 down to 76
            // (255 × 0.3, cast to int).
            float distance = Math.min(1f, Math.abs(y - centerY) / (item * half));
            paint.setTextSize(maxTextSize - (maxTextSize - minTextSize) * distance);
            paint.setColor(Math.abs(y - centerY) < item / 2f ? selectedTextColor : normalTextColor);
            // Applied after setColor, which also sets alpha, so the fade is not overwritten.
            paint.setAlpha((int) (255 * (1f - distance * 0.7f)));
            Paint.FontMetrics fm = paint.getFontMetrics();
            // Subtracting the mean of ascent and descent centres the glyphs vertically on y,
            // instead of using y as the baseline.
            canvas.drawText(data.get(index), centerX, y - (fm.ascent + fm.descent) / 2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data.isEmpty()) {
            return super.onTouchEvent(event);
        }
        float item = itemHeight();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Keeps scrolling parents from taking over the drag once it has started here.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveOffset += event.getY() - lastY;
                lastY = event.getY();
                // Steps backward while the offset exceeds half a row. With 80 px rows, a 50 px
                // drag down moves the index back by one and leaves the offset at -30. At index 0
                // the loop stops, so the offset can keep growing until release.
                while (moveOffset > item / 2f && currentSelected > 0) {
                    moveOffset -= item;
                    currentSelected--;
                }
                // Mirror of the loop above for upward drags; it stops at the last item.
                while (moveOffset < -item / 2f && currentSelected < data.size() - 1) {
                    moveOffset += item;
                    currentSelected++;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Snaps straight to the current row; there is no fling or settle animation.
                moveOffset = 0;
                invalidate();
                if (onSelectListener != null) {
                    onSelectListener.onSelect(data.get(currentSelected));
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
