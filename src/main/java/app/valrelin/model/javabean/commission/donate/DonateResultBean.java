/*
 * Holds an int state with a title, subtitle, amount and summary as text, and can be passed through
 * Java serialization.
 */
package app.valrelin.model.javabean.commission.donate;

import java.io.Serializable;

/**
 * Serialization works because every field is an int or a String; a field whose type is not
 * serializable would make writing the object throw NotSerializableException.
 */
public class DonateResultBean implements Serializable {
    /**
     * 0 when never set, so an unset state reads the same as an explicit 0.
     */
    private int state;
    private String title;
    private String subTitle;
    private String amount;
    private String summary;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

}
