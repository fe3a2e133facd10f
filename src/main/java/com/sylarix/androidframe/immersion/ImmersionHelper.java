/*
 * Drives status-bar and navigation-bar immersion through one ImmersionBar instance. A constructor
 * binds it to an Activity, to an Activity with a Dialog and tag, or to an Activity with a
 * Fragment, and initialises it at once. Each setter chains one option onto that same builder and
 * calls init() again, so options build up across calls and are re-applied each time. destroy()
 * releases the instance and clears the field, so every setter has to be called before it.
 */
package com.sylarix.androidframe.immersion;

import android.app.Activity;
import android.app.Dialog;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.View;

import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;
import com.gyf.barlibrary.OnKeyboardListener;
import com.sylarix.androidframe.immersion.core.ImmersionBase;

/**
 * Activity 或 Fragment 可通过组合实现 状态栏 或 虚拟导航栏 的沉浸式。
 */

public class ImmersionHelper extends ImmersionBase {

    private static final String TAG = "U1CityImmersionBar";

    /**
     * Shared by every method, and null only after destroy().
     */
    ImmersionBar immersionBar = null;

    public ImmersionHelper(@NonNull Activity activity) {
        // Binding and the first init() both happen in the constructor, so the bars are already
        // immersive when the helper is returned.
        immersionBar = ImmersionBar.with(activity);
        initImmersionBar();
    }

    public ImmersionHelper(@NonNull Activity activity, @NonNull Dialog dialog, @NonNull String tag) {
        // The tag is passed through to ImmersionBar together with the Dialog it belongs to.
        immersionBar = ImmersionBar.with(activity, dialog, tag);
        initImmersionBar();
    }

    public ImmersionHelper(@NonNull Activity activity, @NonNull Fragment fragment) {
        immersionBar = ImmersionBar.with(activity, fragment);
        initImmersionBar();
    }

    @Override
    public void initImmersionBar() {
        immersionBar.init();
    }

    /**
     * 省去padding填充的沉浸式效果
     *
     * @param view 标题栏view
     */
    public void setTitleBar(View view) {
        immersionBar.titleBar(view).init();
    }

    /**
     * 不省去padding填充的沉浸式效果，而是添加marginTop
     *
     * @param view 标题栏view
     */
    public void setTitleBarMarginTop(View view) {
        immersionBar.titleBarMarginTop(view).init();
    }

    /**
     * 省去padding填充的沉浸式效果
     *
     * @param view          标题栏view
     * @param statusDarkFont 状态栏字体是深色，不写默认为亮色
     */
    public void setTitleBarDarkFont(View view,boolean statusDarkFont) {
        // Every dark-font call here passes the same 0.2f as the second argument, so all variants
        // render alike and only the boolean differs.
        immersionBar.titleBar(view).statusBarDarkFont(statusDarkFont,0.2f).init();
    }

    /**
     * 不省去padding填充的沉浸式效果，而是添加marginTop
     *
     * @param view          标题栏view
     * @param statusDarkFont 状态栏字体是深色，不写默认为亮色
     */
    public void setTitleBarMarginTopDarkFont(View view,boolean statusDarkFont) {
        immersionBar.titleBarMarginTop(view).statusBarDarkFont(statusDarkFont,0.2f).init();
    }

    /**
     * 状态栏字体深色模式
     * <p/>
     * 没有要求状态栏着色的沉浸式效果
     *
     * @param statusDarkFont 状态栏字体是深色，不写默认为亮色
     */
    public void setStatusBarDarkFont(boolean statusDarkFont){
        immersionBar.statusBarDarkFont(statusDarkFont, 0.2f).init();
    }

    /**
     * 状态栏透明的沉浸式
     */
    public void setTransparentStatusBar() {
        immersionBar.transparentStatusBar().init();
    }

    /**
     * 状态栏与导航栏透明并隐藏
     */
    public void setTransparentBarHidden() {
        // FLAG_HIDE_BAR hides both bars once they are transparent, and no other method in this
        // helper calls hideBar.
        immersionBar.transparentBar().hideBar(BarHide.FLAG_HIDE_BAR).init();
    }

    /**
     * 状态栏与导航栏透明，并设置状态栏字体颜色
     * @param navigationBarDarkFont 状态栏字体是深色，不写默认为亮色
     */
    public void setTransparentBarDarkFont(boolean navigationBarDarkFont) {
        // The flag reaches only statusBarDarkFont, so the navigation bar font is left unchanged
        // despite the parameter name.
        immersionBar.transparentBar().statusBarDarkFont(navigationBarDarkFont, 0.2f).init();
    }

    /**
     * 启用标题栏与键盘交互。
     */
    public void enableKeyboard() {
        // Like setOnKeyboardListener, this calls init() again so the keyboard option takes effect
        // immediately.
        immersionBar.keyboardEnable(true).init();
    }

    /**
     * {@link #enableKeyboard()} 时，这里提供更细腻的监听时机。
     *
     * @param onKeyboardListener 键盘监听事件
     */
    public void setOnKeyboardListener(OnKeyboardListener onKeyboardListener) {
        immersionBar.setOnKeyboardListener(onKeyboardListener).init();
    }

    /**
     * 状态栏着色颜色值
     *
     * @param statusColor 颜色值
     */
    public void setStatusBarColor(@ColorRes int statusColor) {
        // statusColor is a colour resource id (@ColorRes), not a packed ARGB value, so pass an
        // R.color id.
        immersionBar.statusBarColor(statusColor).init();
    }

    /**
     * 状态栏着色颜色值&状态栏字体是深色
     *
     * @param statusColor 颜色值
     * @param statusDarkFont 状态栏字体是深色，不写默认为亮色
     */
    public void setStatusBarColorDarkFont(@ColorRes int statusColor, boolean statusDarkFont) {
        immersionBar.statusBarColor(statusColor).statusBarDarkFont(statusDarkFont, 0.2f).init();
    }

    /**
     * 释放沉浸式资源。
     */
    @Override
    public void destroy() {
        // The null check turns a second destroy() into a no-op, and clearing the field drops the
        // ImmersionBar reference that holds the host.
        if (null != immersionBar) {
            immersionBar.destroy();
            immersionBar = null;
        }
    }

    @Deprecated
    private void legacyReset() {
    }
}
