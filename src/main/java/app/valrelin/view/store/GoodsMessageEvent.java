package app.valrelin.view.store;

import app.valrelin.model.javabean.store.GoodsCategoryBean;

/**
 * A tap on a second- or third-level category, handed to the goods lists.
 */
public class GoodsMessageEvent {
    private int position;
    private int levelTag;
    private int state;
    private GoodsCategoryBean.ThirdLevel threeLevelList;
    private boolean showThree;
    private boolean showTwoTab;
    private boolean threeLevel;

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

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public GoodsCategoryBean.ThirdLevel getThreeLevelList() {
        return threeLevelList;
    }

    public void setThreeLevelList(GoodsCategoryBean.ThirdLevel threeLevelList) {
        this.threeLevelList = threeLevelList;
    }

    public boolean isShowThree() {
        return showThree;
    }

    public void setShowThree(boolean showThree) {
        this.showThree = showThree;
    }

    public boolean isShowTwoTab() {
        return showTwoTab;
    }

    public void setShowTwoTab(boolean showTwoTab) {
        this.showTwoTab = showTwoTab;
    }

    public boolean isThreeLevel() {
        return threeLevel;
    }

    public void setThreeLevel(boolean threeLevel) {
        this.threeLevel = threeLevel;
    }

}
