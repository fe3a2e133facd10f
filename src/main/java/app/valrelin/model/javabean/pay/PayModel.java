/*
 * Describes one payment option with a method key, a display title and a picture URL, all strings
 * that stay null until set.
 */
package app.valrelin.model.javabean.pay;

public class PayModel {
    private String payMethod;
    private String title;
    private String picUrl;

    public String getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

}
