/*
 * Holds one level entry as strings: tip text, a percentage value, a display form of that
 * percentage, and a level number that is turned into an int only when it is read.
 */
package app.valrelin.model.javabean.achievement;

import com.sylarix.androidframe.common.number.NumberUtils;

public class AchievementExcitationBean {

    private String levelTips;

    private String levelExcitationPercentValue;

    private String levelExcitationPercentValueStr;

    private String levelValue;

    /**
     * The getter returns an int while the setter takes a String, so this pair does not form one
     * matching property type. The text is parsed by NumberUtils.toInt on every call, and what
     * comes back for null or non-numeric text depends on that helper.
     */
    public int getLevelValue() {
        return NumberUtils.toInt(levelValue);
    }

    public void setLevelValue(String levelValue) {
        this.levelValue = levelValue;
    }

    public String getLevelTips() {
        return levelTips;
    }

    public void setLevelTips(String levelTips) {
        this.levelTips = levelTips;
    }

    public String getLevelExcitationPercentValue() {
        return levelExcitationPercentValue;
    }

    public void setLevelExcitationPercentValue(String levelExcitationPercentValue) {
        this.levelExcitationPercentValue = levelExcitationPercentValue;
    }

    public String getLevelExcitationPercentValueStr() {
        return levelExcitationPercentValueStr;
    }

    public void setLevelExcitationPercentValueStr(String levelExcitationPercentValueStr) {
        this.levelExcitationPercentValueStr = levelExcitationPercentValueStr;
    }
}
