package com.sylarix.androidframe.customView.expandable;

import java.util.List;

/**
 * 可展开的分组数据：每组展开为头部行、若干子行与尾部行组成的平铺列表。
 */
public abstract class ExpandableData<T> {

    /**
     * 展开为平铺列表。
     */
    public abstract List<T> expandMore();

    /**
     * 由一组数据生成头部行。
     */
    public abstract T cloneHead(T parent);

    /**
     * 由一组数据生成第 index 个子行。
     */
    public abstract T cloneListItem(T parent, int index);

    /**
     * 由一组数据生成尾部行。
     */
    public abstract T cloneFoot(T parent);
}
