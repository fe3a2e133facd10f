/*
 * Reads the right compound drawable on every draw and, when one is set, shifts the canvas so the
 * text and the drawable appear centred together. Without one, it draws as a plain TextView.
 */
package app.valrelin.view.achievement;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A filter tab: the text and its right-hand drawable are drawn together in the middle of the view,
 * instead of the text centred and the drawable pinned to the edge.
 */
public class DrawableCenterTextView extends TextView {

    public DrawableCenterTextView(Context context) {
        super(context);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable right = getCompoundDrawables()[2];
        if (right != null) {
            // Text and drawable are laid out against the right edge, then shifted left so the pair
            // sits in the middle.
            if (getGravity() != (Gravity.END | Gravity.CENTER_VERTICAL)) {
                // Gravity is changed only when it differs, so later draws find it already in
                // place.
                setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            }
            float textWidth = getPaint().measureText(getText().toString());
            float contentWidth = textWidth + getCompoundDrawablePadding() + right.getIntrinsicWidth();
            // This is the free width left over. For example, with width 300, padding 10 on each
            // side, text 100, drawable padding 8 and drawable 24, the content is 132 and the space
            // is 148, so the next line shifts left by 74.
            float space = getWidth() - getPaddingLeft() - getPaddingRight() - contentWidth;
            canvas.translate(-space / 2, 0);
        }
        super.onDraw(canvas);
    }
}
