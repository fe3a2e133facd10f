/*
 * Holds one ranked row: its rank number, name, picture URL and amount, all as text.
 */
package app.valrelin.model.javabean.commission.donate;

public class DonateRangeItemBean {
    /**
     * Kept as a String, so sorting rows by it as text puts "10" before "9"; parse it to sort by
     * rank.
     */
    private String rangeNum;
    private String name;
    private String picUrl;
    private String amount;

    public String getRangeNum() {
        return rangeNum;
    }

    public void setRangeNum(String rangeNum) {
        this.rangeNum = rangeNum;
    }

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

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

}
