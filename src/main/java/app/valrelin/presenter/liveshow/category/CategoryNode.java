/*
 * Extends TreeNode with a fixed category id and a mutable expanded flag, which
 * CategoryPresenterImpl uses to decide which children appear among the visible rows.
 */
package app.valrelin.presenter.liveshow.category;

import com.sylarix.androidframe.customView.TreeNode;

/**
 * 类目树节点：数据为 GoodsCategoryBean 的一级、二级或三级类目，带类目 id 与展开状态。
 */
public class CategoryNode extends TreeNode<Object> {

    private final String id;
    /**
     * Starts false, so a freshly built tree shows only first-level rows.
     */
    private boolean expanded;

    public CategoryNode(Object data, String id) {
        super(data);
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
