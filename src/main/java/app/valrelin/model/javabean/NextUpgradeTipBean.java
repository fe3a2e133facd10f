/*
 * Serializable holder for progress toward the next upgrade target: a title, completed and target
 * values with labels, a percentage and a summary line. Every value, numeric ones included, is kept
 * as text, so the sample percent "66.66" must be parsed before any arithmetic.
 */
package app.valrelin.model.javabean;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class NextUpgradeTipBean implements Serializable {
    /**
     * title : 提提成排名
     * completionValue : 20
     * targetValue : 30
     * targetValueLabel : 30
     * percent : 66.66
     * summary : 积分=提成收入*30；继续努力吧！
     */

    private String title;
    private String completionValue;
    private String targetValue;
    private String targetValueLabel;
    private String percent;
    private String summary;
    /**
     * The two n-prefixed fields have accessors named getn and setn with the lowercase n kept,
     * which matters to anything that maps them by name.
     */
    private String nCompletionValue;
    private String nTargetValueLabel;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCompletionValue() {
        return completionValue;
    }

    public void setCompletionValue(String completionValue) {
        this.completionValue = completionValue;
    }

    public String getTargetValue() {
        return targetValue;
    }

    public void setTargetValue(String targetValue) {
        this.targetValue = targetValue;
    }

    public String getTargetValueLabel() {
        return targetValueLabel;
    }

    public void setTargetValueLabel(String targetValueLabel) {
        this.targetValueLabel = targetValueLabel;
    }

    public String getPercent() {
        return percent;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getnCompletionValue() {
        return nCompletionValue;
    }

    public void setnCompletionValue(String nCompletionValue) {
        this.nCompletionValue = nCompletionValue;
    }

    public String getnTargetValueLabel() {
        return nTargetValueLabel;
    }

    public void setnTargetValueLabel(String nTargetValueLabel) {
        this.nTargetValueLabel = nTargetValueLabel;
    }
}
