/*
 * Wraps a PopupWindow whose view, size, outside-touch and focus settings are collected by the
 * builder and applied once in create. showBelow anchors it under a view with offsets. Both hide
 * and onDismiss close it, which also runs the builder's dismiss listener if one was set.
 */
package app.valrelin.view.customView;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

/**
 * A drop-down panel shown below a filter tab, built with {@link PopupBuilder}.
 */
public class CommonPopupWindow {

    private final PopupWindow popupWindow;

    private CommonPopupWindow(PopupBuilder builder) {
        // Width and height are 0 unless setWidthAndHeight was called on the builder.
        popupWindow = new PopupWindow(builder.view, builder.width, builder.height, builder.focusable);
        popupWindow.setOutsideTouchable(builder.outsideTouchable);
        // A fully transparent background is set because, on older Android versions, PopupWindow
        // closes on an outside touch or the back key only when it has a background.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        if (builder.dismissListener != null) {
            popupWindow.setOnDismissListener(builder.dismissListener);
        }
    }

    public void showBelow(View anchor, int xOff, int yOff) {
        // Placed at the anchor's lower-left corner, shifted by xOff and yOff pixels.
        popupWindow.showAsDropDown(anchor, xOff, yOff);
    }

    public void hide() {
        popupWindow.dismiss();
    }

    /**
     * A tap on the panel's shaded background closes it, like hide().
     */
    public void onDismiss() {
        popupWindow.dismiss();
    }

    public static class PopupBuilder {
        private View view;
        private int width;
        private int height;
        private boolean outsideTouchable;
        /**
         * A focusable popup takes key events such as back while it is shown.
         */
        private boolean focusable;
        private PopupWindow.OnDismissListener dismissListener;

        /**
         * The context is not kept; only the values set on the builder reach the window.
         */
        public PopupBuilder(Context context) {
        }

        public PopupBuilder setView(View view) {
            this.view = view;
            return this;
        }

        public PopupBuilder setWidthAndHeight(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public PopupBuilder setOutsideTouchable(boolean outsideTouchable) {
            this.outsideTouchable = outsideTouchable;
            return this;
        }

        public PopupBuilder setFocusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        public PopupBuilder setOnDismissListener(PopupWindow.OnDismissListener listener) {
            this.dismissListener = listener;
            return this;
        }

        public CommonPopupWindow create() {
            return new CommonPopupWindow(this);
        }
    }
}
