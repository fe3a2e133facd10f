/*
 * Owns a list of group beans, starting empty, plus an int count.
 */
package app.valrelin.model.decorate;

import app.valrelin.model.javabean.GroupListBean;

import java.util.ArrayList;
import java.util.List;

public class GroupSelection {

    private List<GroupListBean.GroupBean> groups = new ArrayList<>();
    private int count;

    public List<GroupListBean.GroupBean> getGroups() {
        return groups;
    }

    /**
     * Copies the given groups into its own list, so later changes to the caller's list do not show
     * here. getGroups still hands out that internal list. Returns this for chaining.
     */
    public GroupSelection setGroups(List<GroupListBean.GroupBean> groups) {
        this.groups.clear();
        this.groups.addAll(groups);
        return this;
    }

    public int getCount() {
        return count;
    }
}
