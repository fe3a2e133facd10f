/*
 * Groups live tasks under one header bean for a flat list. Position 0 is the header stored in
 * mCategoryName, and positions from 1 onward map to taskResponses. getItem and getItemCount share
 * this offset of one, so the count is the list size plus one even when the header is null.
 */
package app.valrelin.model.javabean.liveShow;

import java.util.ArrayList;
import java.util.List;

public class LiveTaskDisplayBean {
    public static final int TYPE_CATEGORY_ITEM = 0;
    public static final int TYPE_FOR_CONFIRMATION = 1;
    public static final int TYPE_FOR_LAUNCH = 2;
    private LiveTaskBean mCategoryName;
    private List<LiveTaskBean> taskResponses = new ArrayList<>();


    public LiveTaskDisplayBean() {
    }

    public LiveTaskDisplayBean(LiveTaskBean categoryName) {
        mCategoryName = categoryName;
    }

    public LiveTaskBean getmCategoryName() {
        return mCategoryName;
    }

    public void setmCategoryName(LiveTaskBean mCategoryName) {
        this.mCategoryName = mCategoryName;
    }


    public List<LiveTaskBean> getTaskResponses() {
        return taskResponses;
    }

    /**
     * Replaces the list object itself; passing null makes addItem, addAllItem and getItemCount
     * throw NullPointerException.
     */
    public void setTaskResponses(List<LiveTaskBean> taskResponses) {
        this.taskResponses = taskResponses;
    }

    public void addItem(LiveTaskBean item) {
        taskResponses.add(item);
    }
    public void addAllItem(List<LiveTaskBean> list) {
        taskResponses.addAll(list);
    }
    /**
     * Position 0 returns the header, and position 3 returns taskResponses.get(2). A negative
     * position, or one beyond getItemCount() - 1, throws from the list.
     */
    public LiveTaskBean getItem(int position) {
        if (position == 0) {
            return mCategoryName;
        } else {
            return taskResponses.get(position - 1);
        }
    }

    /**
     * Adds one for the header row, so an empty task list still counts 1.
     */
    public int getItemCount() {
        return taskResponses.size() + 1;
    }

}
