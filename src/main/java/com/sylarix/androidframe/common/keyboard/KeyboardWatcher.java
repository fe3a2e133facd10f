/*
 * Listens to every global layout of the decor view and measures how much of the root view lies
 * below the visible window frame. Small gaps count as zero, and the listener fires only when the
 * measured height changes. The layout listener is not removed in this code, so it stays for the
 * life of the view tree.
 */
package com.sylarix.androidframe.common.keyboard;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/** Reports the soft keyboard opening and closing in an activity, from the visible window height. */
public class KeyboardWatcher {

    public interface OnKeyboardChangeListener {
        /** height: the keyboard height in pixels (0 when closed). */
        void onKeyboardChange(int height, boolean visible);
    }

    public static void watch(Activity activity, final OnKeyboardChangeListener listener) {
        final View root = activity.getWindow().getDecorView();
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Starts at -1 so the first layout always reports, even a closed keyboard of height 0.
            private int lastHeight = -1;

            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                root.getWindowVisibleDisplayFrame(visible);
                // E.g. a root height of 1920 with visible bottom 1100 gives 820, a keyboard; a
                // visible bottom of 1800 gives 120, which is under 320 and becomes 0.
                int height = root.getRootView().getHeight() - visible.bottom;
                // less than a sixth of the screen is taken to be navigation bars, not a keyboard
                if (height < root.getRootView().getHeight() / 6) {
                    height = 0;
                }
                if (height != lastHeight) {
                    lastHeight = height;
                    listener.onKeyboardChange(height, height > 0);
                }
            }
        });
    }
}
