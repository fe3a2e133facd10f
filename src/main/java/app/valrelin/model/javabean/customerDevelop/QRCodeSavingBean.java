/*
 * Holds six text fields (title, content, introduce, summery, logo and qrcode) and can be
 * serialized, since every field is a String.
 */
package app.valrelin.model.javabean.customerDevelop;

import java.io.Serializable;

public class QRCodeSavingBean implements Serializable {
    private String title;
    private String content;
    private String introduce;
    private String summery;
    private String logo;
    /**
     * Stored as given with no decoding or check, so getQrcode returns exactly the text that was
     * last set, or null if none was.
     */
    private String qrcode;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getSummery() {
        return summery;
    }

    public void setSummery(String summery) {
        this.summery = summery;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

}
