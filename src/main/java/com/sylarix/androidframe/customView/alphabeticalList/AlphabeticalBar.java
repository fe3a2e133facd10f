/*
 * A vertical index bar that splits its padded height into equal slots, one per LETTERS entry, and
 * draws each letter centered in its slot. A touch Y is mapped back to a slot. choose holds the
 * highlighted slot, or -1 for none; dispatchTouchEvent changes it and invalidates, and onDraw
 * reads it to pick the colour.
 */
package com.sylarix.androidframe.customView.alphabeticalList;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 竖排字母索引条 A-Z、#：按下或滑过字母时回调 {@link OnTouchingLetterChangedListener#onLetterChanged}，
 * 抬起时回调 {@link OnTouchingLetterChangedListener#onLetterTouchReleased}。
 */
public class AlphabeticalBar extends View {

    public static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    public interface OnTouchingLetterChangedListener {
        void onLetterChanged(String letter);

        void onLetterTouchReleased();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchingLetterChangedListener listener;
    private int choose = -1;

    public AlphabeticalBar(Context context) {
        this(context, null);
    }

    public AlphabeticalBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AlphabeticalBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 11sp is converted to pixels with scaledDensity, so it follows the user's font-size
        // setting.
        paint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (height <= 0) {
            return;
        }
        // Slot height per letter, e.g. 540px of content height over 27 entries gives 20px.
        float single = height / (float) LETTERS.length;
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? 0xFFFF4B4B : Color.GRAY);
            float centerY = getPaddingTop() + single * i + single / 2f;
            // Subtracting the mean of ascent (negative) and descent centers each glyph vertically
            // on the slot middle.
            canvas.drawText(LETTERS[i], getWidth() / 2f, centerY - (fm.ascent + fm.descent) / 2f, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Maps Y to a slot: with a 540px height, a Y 115px below the top padding gives 115/540*27
        // = 5.75, truncated to 5 ("F"). A zero height gives -1, which the clamp below turns into
        // 0.
        int index = height <= 0 ? -1 : (int) ((event.getY() - getPaddingTop()) / height * LETTERS.length);
        // The clamp makes drags above the bar select "A" and drags below it select "#".
        index = Math.max(0, Math.min(LETTERS.length - 1, index));
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                choose = -1;
                invalidate();
                if (listener != null) {
                    listener.onLetterTouchReleased();
                }
                break;
            default:
                // Down, move and every other action land here. The listener fires only when the
                // slot changes, not on each move inside one slot.
                if (index != choose) {
                    choose = index;
                    invalidate();
                    if (listener != null) {
                        listener.onLetterChanged(LETTERS[index]);
                    }
                }
                break;
        }
        // Consumes every event so the bar keeps receiving the rest of the gesture.
        return true;
    }
}
