/*
 * Holds four text values (a name, a picture URL, a summary and a total amount) behind plain
 * getters and setters, with no checks or conversions.
 */
package app.valrelin.model.javabean.commission.donate;

public class DonateBean {
    private String name;
    private String picUrl;
    private String summary;
    /**
     * Kept as text, so a sum or comparison needs parsing first; as text, "9" sorts after "10".
     */
    private String totalAmount;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

}
