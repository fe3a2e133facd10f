// Stand-in for barlibrary 2.x ImmersionBar (not served here): ImmersionBar, status/navigation bar colours, dark font, title bar insets and keyboard watching, on the Window APIs.
package com.gyf.barlibrary;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class ImmersionBar {

    /** Views already moved for the status bar, so a second init() does not move them again. */
    private static final Set<View> sInsetApplied = Collections.newSetFromMap(new WeakHashMap<View, Boolean>());

    private final Activity mActivity;
    private final Window mWindow;
    private int mStatusBarColor = Color.TRANSPARENT;
    private boolean mStatusBarDarkFont;
    private boolean mTransparentNavigationBar;
    private BarHide mBarHide = BarHide.FLAG_SHOW_BAR;
    private View mTitleBar;
    private View mTitleBarMarginTop;
    private boolean mKeyboardEnable;
    private OnKeyboardListener mOnKeyboardListener;
    private ViewTreeObserver.OnGlobalLayoutListener mKeyboardWatcher;
    private boolean mKeyboardShown;

    private ImmersionBar(Activity activity, Window window) {
        mActivity = activity;
        mWindow = window;
    }

    public static ImmersionBar with(@NonNull Activity activity) {
        return new ImmersionBar(activity, activity.getWindow());
    }

    public static ImmersionBar with(@NonNull Activity activity, @NonNull Fragment fragment) {
        return new ImmersionBar(activity, activity.getWindow());
    }

    public static ImmersionBar with(@NonNull Activity activity, @NonNull Dialog dialog, @NonNull String dialogTag) {
        return new ImmersionBar(activity, dialog.getWindow());
    }

    public ImmersionBar transparentStatusBar() {
        mStatusBarColor = Color.TRANSPARENT;
        return this;
    }

    public ImmersionBar transparentBar() {
        mStatusBarColor = Color.TRANSPARENT;
        mTransparentNavigationBar = true;
        return this;
    }

    public ImmersionBar statusBarColor(@ColorRes int statusBarColor) {
        mStatusBarColor = ContextCompat.getColor(mActivity, statusBarColor);
        return this;
    }

    /** Dark status bar icons and text; statusAlpha darkens the bar where the system has no dark font. */
    public ImmersionBar statusBarDarkFont(boolean isDarkFont, float statusAlpha) {
        // statusAlpha is ignored here, unlike the library, which uses it to darken the status bar
        // on systems that cannot show a dark font.
        mStatusBarDarkFont = isDarkFont;
        return this;
    }

    public ImmersionBar hideBar(BarHide barHide) {
        mBarHide = barHide;
        return this;
    }

    /** Pads the title bar by the status bar height, so the layout can draw under the status bar. */
    public ImmersionBar titleBar(View view) {
        mTitleBar = view;
        return this;
    }

    /** Moves the title bar down by the status bar height (as a top margin). */
    public ImmersionBar titleBarMarginTop(View view) {
        mTitleBarMarginTop = view;
        return this;
    }

    public ImmersionBar keyboardEnable(boolean enable) {
        mKeyboardEnable = enable;
        return this;
    }

    public ImmersionBar setOnKeyboardListener(OnKeyboardListener onKeyboardListener) {
        mOnKeyboardListener = onKeyboardListener;
        return this;
    }

    public void init() {
        if (mWindow == null) {
            return;
        }
        // These window calls run with no API-level check, unlike the library, which checks the SDK
        // version before using them.
        mWindow.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        mWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int uiFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        if (mTransparentNavigationBar) {
            uiFlags |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            mWindow.setNavigationBarColor(Color.TRANSPARENT);
        }
        if (mStatusBarDarkFont) {
            uiFlags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        switch (mBarHide) {
            case FLAG_HIDE_BAR:
                uiFlags |= View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                break;
            case FLAG_HIDE_STATUS_BAR:
                uiFlags |= View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                break;
            case FLAG_HIDE_NAVIGATION_BAR:
                uiFlags |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                break;
            default:
                break;
        }
        mWindow.getDecorView().setSystemUiVisibility(uiFlags);
        mWindow.setStatusBarColor(mStatusBarColor);
        applyTitleBar();
        watchKeyboard();
    }

    private void applyTitleBar() {
        int statusBarHeight = getStatusBarHeight(mActivity);
        if (mTitleBar != null && sInsetApplied.add(mTitleBar)) {
            ViewGroup.LayoutParams lp = mTitleBar.getLayoutParams();
            if (lp != null && lp.height > 0) {
                lp.height += statusBarHeight;
                mTitleBar.setLayoutParams(lp);
            }
            mTitleBar.setPadding(mTitleBar.getPaddingLeft(), mTitleBar.getPaddingTop() + statusBarHeight,
                    mTitleBar.getPaddingRight(), mTitleBar.getPaddingBottom());
        }
        if (mTitleBarMarginTop != null && mTitleBarMarginTop.getLayoutParams() instanceof ViewGroup.MarginLayoutParams
                && sInsetApplied.add(mTitleBarMarginTop)) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mTitleBarMarginTop.getLayoutParams();
            lp.topMargin += statusBarHeight;
            mTitleBarMarginTop.setLayoutParams(lp);
        }
    }

    private void watchKeyboard() {
        if ((!mKeyboardEnable && mOnKeyboardListener == null) || mKeyboardWatcher != null) {
            return;
        }
        final View decorView = mWindow.getDecorView();
        final View content = decorView.findViewById(android.R.id.content);
        final int contentPaddingBottom = content == null ? 0 : content.getPaddingBottom();
        mKeyboardWatcher = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                decorView.getWindowVisibleDisplayFrame(visible);
                int keyboardHeight = decorView.getRootView().getHeight() - visible.bottom;
                if (hasNavigationBar(mActivity)) {
                    keyboardHeight -= getNavigationBarHeight(mActivity);
                }
                boolean shown = keyboardHeight > decorView.getRootView().getHeight() / 5;
                if (shown == mKeyboardShown) {
                    return;
                }
                mKeyboardShown = shown;
                if (mKeyboardEnable && content != null) {
                    content.setPadding(content.getPaddingLeft(), content.getPaddingTop(), content.getPaddingRight(),
                            shown ? contentPaddingBottom + keyboardHeight : contentPaddingBottom);
                }
                if (mOnKeyboardListener != null) {
                    mOnKeyboardListener.onKeyboardChange(shown, shown ? keyboardHeight : 0);
                }
            }
        };
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(mKeyboardWatcher);
    }

    public void destroy() {
        if (mKeyboardWatcher != null && mWindow != null) {
            mWindow.getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(mKeyboardWatcher);
            mKeyboardWatcher = null;
        }
    }

    /** Whether the device shows an on-screen navigation bar (the real display is larger than the app's). */
    public static boolean hasNavigationBar(@NonNull Activity activity) {
        DisplayMetrics real = new DisplayMetrics();
        DisplayMetrics app = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(real);
        activity.getWindowManager().getDefaultDisplay().getMetrics(app);
        return real.widthPixels - app.widthPixels > 0 || real.heightPixels - app.heightPixels > 0;
    }

    private static int getStatusBarHeight(Activity activity) {
        return getSystemDimension(activity, "status_bar_height");
    }

    private static int getNavigationBarHeight(Activity activity) {
        return getSystemDimension(activity, "navigation_bar_height");
    }

    private static int getSystemDimension(Activity activity, String name) {
        int id = activity.getResources().getIdentifier(name, "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
