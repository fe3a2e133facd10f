/*
 * Shows the clear icon in the right compound-drawable slot only while the field has focus and
 * holds text, recomputing on every focus change and text change. A touch released over that slot
 * clears the text and notifies OnClearListener. The view listens to its own focus, so
 * setOnFocusChangeListener is overridden to keep the caller's listener and forward events to it.
 */
package com.sylarix.androidframe.customView;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * 带清除按钮的输入框：获得焦点且有内容时在右侧显示清除图标，点击清空内容并回调 {@link OnClearListener}。
 */
public class ClearEditText extends EditText implements View.OnFocusChangeListener, TextWatcher {

    public interface OnClearListener {
        void onClear();
    }

    private Drawable clearDrawable;
    private boolean hasFocus;
    private OnClearListener onClearListener;
    private OnFocusChangeListener outerFocusListener;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A right drawable set in XML is adopted as the clear icon and stays hidden until the
        // field gets focus and text; otherwise the platform clear icon is used.
        Drawable right = getCompoundDrawables()[2];
        setClearDrawable(right != null ? right : ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel));
        // Calls super directly because the overridden setter only stores an outer listener; going
        // through it would leave this view without focus callbacks.
        super.setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    public void setClearDrawableRes(int resId) {
        setClearDrawable(ContextCompat.getDrawable(getContext(), resId));
    }

    private void setClearDrawable(Drawable drawable) {
        clearDrawable = drawable;
        if (clearDrawable != null) {
            // Icon bounds are capped at 1.2 times the text size. With 40px text the cap is 48, so
            // a 72px icon is drawn at 48px, and an icon with no intrinsic size also gets 48.
            int size = (int) (getTextSize() * 1.2f);
            int w = clearDrawable.getIntrinsicWidth() > 0 ? Math.min(clearDrawable.getIntrinsicWidth(), size) : size;
            int h = clearDrawable.getIntrinsicHeight() > 0 ? Math.min(clearDrawable.getIntrinsicHeight(), size) : size;
            clearDrawable.setBounds(0, 0, w, h);
        }
        updateClearIcon();
    }

    public void setOnClearListener(OnClearListener listener) {
        this.onClearListener = listener;
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener l) {
        outerFocusListener = l;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && isClearIconVisible()) {
            int right = getWidth() - getPaddingRight();
            // The hit area runs from the icon's left edge, less the drawable padding, to the inner
            // right edge. With width 300, right padding 10, a 40px icon and drawable padding 8, it
            // covers x from 242 to 290.
            int left = right - clearDrawable.getBounds().width() - getCompoundDrawablePadding();
            if (event.getX() >= left && event.getX() <= right) {
                setText("");
                if (onClearListener != null) {
                    onClearListener.onClear();
                }
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    private boolean isClearIconVisible() {
        // Identity check: the icon counts as shown only while the right slot holds this exact
        // drawable, which only updateClearIcon puts there or removes.
        return clearDrawable != null && getCompoundDrawables()[2] == clearDrawable;
    }

    private void updateClearIcon() {
        Drawable[] ds = getCompoundDrawables();
        boolean visible = hasFocus && getText() != null && getText().length() > 0;
        // The left, top and bottom drawables are kept; only the right slot toggles.
        setCompoundDrawables(ds[0], ds[1], visible ? clearDrawable : null, ds[3]);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.hasFocus = hasFocus;
        updateClearIcon();
        if (outerFocusListener != null) {
            outerFocusListener.onFocusChange(v, hasFocus);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (clearDrawable != null) {
            updateClearIcon();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
