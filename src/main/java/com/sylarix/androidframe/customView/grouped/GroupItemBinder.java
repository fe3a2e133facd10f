/*
 * Contract for binding the header, child and footer rows of a grouped list; each method gets its
 * row's item as an untyped Object.
 */
package com.sylarix.androidframe.customView.grouped;

/**
 * 分组列表行的绑定：头部、子项与尾部各自的显示。
 */
public interface GroupItemBinder {

    void bindHeader(Object item);

    void bindChild(Object item);

    void bindFooter(Object item);
}
