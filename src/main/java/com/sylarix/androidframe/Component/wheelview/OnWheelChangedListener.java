/*
 * Callback fired by WheelView.setCurrentItem with the old and new index.
 */
package com.sylarix.androidframe.Component.wheelview;

/**
 * 滚轮当前项改变时的回调。
 */
public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
