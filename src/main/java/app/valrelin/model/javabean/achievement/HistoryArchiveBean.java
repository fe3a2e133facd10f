/*
 * Holds one month of history: year and month as separate strings, this month's value, commission
 * and excitation amount, and level details. Two of the level fields, levelValue and
 * levelExcitationValue, are kept as text but returned as ints, parsed by NumberUtils.toInt on each
 * read. The other fields are returned unchanged.
 */
package app.valrelin.model.javabean.achievement;

import com.sylarix.androidframe.common.number.NumberUtils;

/**
 * 历史业绩
 */
public class HistoryArchiveBean {

    /**
     * 年份
     */
    private String archiveYear;

    /**
     * 月份
     */
    private String archiveMoth;

    /**
     * This field is declared apart from the others and is the one field that toString leaves out.
     */
    private String thisMothArchiveValue;

    private String thisMothCommission;
    private String thisMothExcitationValue;
    private String levelValue;
    private String levelTips;
    private String levelExcitationPercentValue;
    private String levelExcitationValue;


    public String getArchiveYear() {
        return archiveYear;
    }

    public void setArchiveYear(String archiveYear) {
        this.archiveYear = archiveYear;
    }

    public String getArchiveMoth() {
        return archiveMoth;
    }

    public void setArchiveMoth(String archiveMoth) {
        this.archiveMoth = archiveMoth;
    }

    public String getThisMothCommission() {
        return thisMothCommission;
    }

    public void setThisMothCommission(String thisMothCommission) {
        this.thisMothCommission = thisMothCommission;
    }

    public String getThisMothExcitationValue() {
        return thisMothExcitationValue;
    }

    public void setThisMothExcitationValue(String thisMothExcitationValue) {
        this.thisMothExcitationValue = thisMothExcitationValue;
    }

    /**
     * Parses on every call. Because the stored text is parsed afresh each time, the setter can be
     * given any string, and the result for null or non-numeric text is whatever NumberUtils.toInt
     * returns.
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

    /**
     * The percentage stays a String, while levelExcitationValue below is returned as an int, so
     * the two level amounts come back in different types.
     */
    public String getLevelExcitationPercentValue() {
        return levelExcitationPercentValue;
    }

    public void setLevelExcitationPercentValue(String levelExcitationPercentValue) {
        this.levelExcitationPercentValue = levelExcitationPercentValue;
    }

    /**
     * Returns an int parsed from the stored text, in the same way as getLevelValue.
     */
    public int getLevelExcitationValue() {
        return NumberUtils.toInt(levelExcitationValue);
    }

    public void setLevelExcitationValue(String levelExcitationValue) {
        this.levelExcitationValue = levelExcitationValue;
    }

    public String getThisMothArchiveValue() {
        return thisMothArchiveValue;
    }

    public void setThisMothArchiveValue(String thisMothArchiveValue) {
        this.thisMothArchiveValue = thisMothArchiveValue;
    }

    /**
     * Prints eight of the nine fields; thisMothArchiveValue is not included. The raw stored
     * strings are printed, not the parsed ints. For example, levelValue set to "3" prints
     * levelValue=3, but a non-numeric value prints as typed even though getLevelValue would return
     * a parsed number.
     */
    @Override
    public String toString() {
        return "HistoryArchiveBean [archiveYear=" + archiveYear
                + ", archiveMoth=" + archiveMoth + ", thisMothCommission="
                + thisMothCommission + ", thisMothExcitationValue="
                + thisMothExcitationValue + ", levelValue=" + levelValue
                + ", levelTips=" + levelTips
                + ", levelExcitationPercentValue="
                + levelExcitationPercentValue + ", levelExcitationValue="
                + levelExcitationValue + "]";
    }
}
