/*
 * Holds a tapped category's list position, level tag and third-level entry in plain mutable
 * fields. The sender fills these before handing the event to the goods lists.
 */
package app.valrelin.view.store;

import app.valrelin.model.javabean.store.GoodsCategoryBean;

/**
 * A tap on a second- or third-level category, handed to the goods lists.
 */
public class GoodsMessageEvent {
    private int position;
    private int levelTag;
    /**
     * Holds a single ThirdLevel entry, not a list, and stays null until setThreeLevelList is
     * called.
     */
    private GoodsCategoryBean.ThirdLevel threeLevelList;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getLevelTag() {
        return levelTag;
    }

    public void setLevelTag(int levelTag) {
        this.levelTag = levelTag;
    }

    public void setState(int state) {
    }

    public GoodsCategoryBean.ThirdLevel getThreeLevelList() {
        return threeLevelList;
    }

    public void setThreeLevelList(GoodsCategoryBean.ThirdLevel threeLevelList) {
        this.threeLevelList = threeLevelList;
    }

    public void setShowThree(boolean showThree) {
    }

    public void setShowTwoTab(boolean showTwoTab) {
    }

    public void setThreeLevel(boolean threeLevel) {
    }

}
