/*
 * Wraps a list of AchievementExcitationBean levels together with summary strings such as a logo, a
 * total and this month's value. The current level is stored as text and parsed on read by the same
 * NumberUtils.toInt that each entry's getLevelValue uses. Both therefore yield ints and can be
 * compared directly.
 */
package app.valrelin.model.javabean.achievement;

import com.sylarix.androidframe.common.number.NumberUtils;

import java.util.ArrayList;

public class AchievementExcitationListBean {

    private String logo;

    private String totalExcitationValue;

    private String thisMothArchiveValue;

    private String nextLevelExcitaion;

    private String currentLevelValue;

    /**
     * Typed as the concrete ArrayList rather than List, so any setter caller must supply an
     * ArrayList. It is null until setLevelList is called.
     */
    private ArrayList<AchievementExcitationBean> levelList;

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getTotalExcitationValue() {
        return totalExcitationValue;
    }

    public void setTotalExcitationValue(String totalExcitationValue) {
        this.totalExcitationValue = totalExcitationValue;
    }

    public String getThisMothArchiveValue() {
        return thisMothArchiveValue;
    }

    public void setThisMothArchiveValue(String thisMothArchiveValue) {
        this.thisMothArchiveValue = thisMothArchiveValue;
    }

    public String getNextLevelExcitaion() {
        return nextLevelExcitaion;
    }

    public void setNextLevelExcitaion(String nextLevelExcitaion) {
        this.nextLevelExcitaion = nextLevelExcitaion;
    }

    /**
     * Parses the stored text on each call; the setter takes a String, so the stored form and the
     * returned form differ in type.
     */
    public int getCurrentLevelValue() {
        return NumberUtils.toInt(currentLevelValue);
    }

    public void setCurrentLevelValue(String currentLevelValue) {
        this.currentLevelValue = currentLevelValue;
    }

    public ArrayList<AchievementExcitationBean> getLevelList() {
        return levelList;
    }

    public void setLevelList(ArrayList<AchievementExcitationBean> levelList) {
        this.levelList = levelList;
    }
}
