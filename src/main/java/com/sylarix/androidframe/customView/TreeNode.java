/*
 * Links nodes into a tree through addChild, which records the parent, the sibling index and the
 * depth on each child it receives.
 */
package com.sylarix.androidframe.customView;

import java.util.ArrayList;
import java.util.List;

/**
 * 树节点：数据、父节点、子节点、层级（根为 0）与在兄弟节点中的位置。
 */
public class TreeNode<T> {

    private T data;
    private TreeNode<T> parent;
    private final List<TreeNode<T>> children = new ArrayList<>();
    private int level;
    private int index;

    public TreeNode() {
    }

    public TreeNode(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public TreeNode<T> getParent() {
        return parent;
    }

    /**
     * Returns the live list; adding through it skips the parent, index and level bookkeeping that
     * addChild does.
     */
    public List<TreeNode<T>> getChildren() {
        return children;
    }

    public int getLevel() {
        return level;
    }

    public int getIndex() {
        return index;
    }

    public boolean isLeaf() {
        return children.isEmpty();
    }

    /**
     * 加入子节点，并设定其父节点、层级与位置。
     */
    public void addChild(TreeNode<T> child) {
        child.parent = this;
        // index is the list size before insertion, so siblings are numbered 0, 1, 2 in the order
        // they were added.
        child.index = children.size();
        // setLevel recurses, so a subtree built first and attached later gets all its depths
        // shifted. For example, a node that already has a child, added under a root, becomes level
        // 1 and its child level 2.
        child.setLevel(level + 1);
        children.add(child);
    }

    private void setLevel(int level) {
        this.level = level;
        for (TreeNode<T> child : children) {
            child.setLevel(level + 1);
        }
    }
}
