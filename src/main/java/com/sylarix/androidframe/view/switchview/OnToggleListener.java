/*
 * Receives the new state after a user click; the switch's setChecked does not call it.
 */
package com.sylarix.androidframe.view.switchview;

/**
 * 开关被用户点击切换时的回调。
 */
public interface OnToggleListener {
    void onToggle(boolean on);
}
