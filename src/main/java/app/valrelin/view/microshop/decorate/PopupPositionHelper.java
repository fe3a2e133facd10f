/*
 * Works out how far a popup placed below an anchor view would run past the bottom of the screen.
 * The real screen size and the navigation bar height are read when the helper is built.
 * calculateOffset then combines these with the anchor's current position, its height and the
 * caller's offsets. The result is clamped to zero when everything fits.
 */
package app.valrelin.view.microshop.decorate;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.WindowManager;

import com.blankj.utilcode.util.BarUtils;
import com.gyf.barlibrary.ImmersionBar;

public class PopupPositionHelper {

    int[] windowSize; //screen width and height

    /**
     * This buffer is reused and overwritten on each getLocation call.
     */
    int[] location;

    /**
     * When true, positions are read in screen coordinates; otherwise they are read in window
     * coordinates.
     */
    boolean useScreenCoords = true;

    int navigationBarHeight = 0;

    public PopupPositionHelper(Activity activity) {
        setup(activity, true);
    }

    public PopupPositionHelper(Activity activity,boolean useScreenCoords) {
        setup(activity, useScreenCoords);
    }

    private void setup(Activity activity, boolean useScreenCoords) {
        this.useScreenCoords = useScreenCoords;
        updateWindowSize(activity);
        //获取到导航栏高度
        ImmersionBar.with(activity);
        // With no navigation bar the height is 0, so it adds nothing to the offset.
        navigationBarHeight = ImmersionBar.hasNavigationBar(activity) ? BarUtils.getNavBarHeight() : 0;
    }

    /**
     * The size is cached, so it stays as measured until this is called again, for example after a
     * rotation.
     */
    public void updateWindowSize(Activity activity) {
        if (windowSize == null) {
            windowSize = new int[2];
        }
        windowSize[0] = getScreenWidth(activity);
        windowSize[1] = getScreenHeight(activity);
    }

    public int calculateOffset(int yOff, @NonNull View anchor, int marginBottom) {
        // A null anchor yields 0 despite the NonNull annotation.
        if (anchor == null) {
            return 0;
        }
        int[] location = getLocation(anchor);
        int windowHeight = windowSize[1];
        // Suppose the anchor top is at 1800, its height is 100, yOff is 0, the margin is 40, the
        // bar is 120 and the window is 1920. Then 1800+100+0+40+120-1920 gives an overflow of 140.
        // With a top of 1500 the sum is -160, which becomes 0.
        int offset = location[1] + anchor.getHeight() + yOff + marginBottom + navigationBarHeight - windowHeight;
        if (offset < 0) {
            offset = 0;
        }
        return offset;
    }

    private int[] getLocation(@NonNull View anchor) {
        if (null == anchor) {
            return new int[2];
        }

        if (null == location) {
            location = new int[2];
        }
        if (useScreenCoords) {
            anchor.getLocationOnScreen(location);
        } else {
            anchor.getLocationInWindow(location);
        }

        return location;
    }

    private int getScreenWidth(Activity activity) {
        WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        // Without a window manager, the display metrics width is used.
        if (windowManager == null) {
            return activity.getResources().getDisplayMetrics().widthPixels;
        } else {
            Point point = new Point();
            // From API 17, getRealSize gives the full display including system bars; the older
            // getSize excludes some of them.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                windowManager.getDefaultDisplay().getRealSize(point);
            } else {
                windowManager.getDefaultDisplay().getSize(point);
            }
            return point.x;
        }
    }

    private int getScreenHeight(Activity activity) {
        WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        // This mirrors the width lookup but returns the height.
        if (windowManager == null) {
            return activity.getResources().getDisplayMetrics().heightPixels;
        } else {
            Point point = new Point();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                windowManager.getDefaultDisplay().getRealSize(point);
            } else {
                windowManager.getDefaultDisplay().getSize(point);
            }
            return point.y;
        }
    }
}
