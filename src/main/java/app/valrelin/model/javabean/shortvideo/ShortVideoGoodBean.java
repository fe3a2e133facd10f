/*
 * Serializable summary of one goods item linked to a short video: local item id, title, picture
 * URL, member price and commission. Price and commission are Strings, so any sum or comparison
 * needs parsing first, and the caller must handle null or non-numeric values. Being Serializable,
 * the whole item can be written out and read back as one object.
 */
package app.valrelin.model.javabean.shortvideo;

import java.io.Serializable;

public class ShortVideoGoodBean implements Serializable {
    private String localItemId;
    private String title;
    private String picUrl;
    private String memberPrice;
    private String commission;

    public String getLocalItemId() {
        return localItemId;
    }

    public void setLocalItemId(String localItemId) {
        this.localItemId = localItemId;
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

    public String getMemberPrice() {
        return memberPrice;
    }

    public void setMemberPrice(String memberPrice) {
        this.memberPrice = memberPrice;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

}
