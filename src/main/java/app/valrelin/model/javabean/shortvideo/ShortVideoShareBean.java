/*
 * Holds the text values used to share a short video: the wxChoice program user name, shop code and
 * QR code image addresses, the h5ShortVideoUrl link, and a customer name and logo. Every field is
 * a string that stays null until its setter runs, and each getter returns it unchanged.
 */
package app.valrelin.model.javabean.shortvideo;

public class ShortVideoShareBean {

    private String wxChoiceProgramUserName;
    private String wxChoiceShopCodeUrl;
    /**
     * The address of a QR code picture, stored as a URL string rather than as image data.
     */
    private String wxChoiceAppQrCodePicUrl;
    private String h5ShortVideoUrl;
    private String customerName;
    private String logo;

    public String getWxChoiceProgramUserName() {
        return wxChoiceProgramUserName;
    }

    public void setWxChoiceProgramUserName(String wxChoiceProgramUserName) {
        this.wxChoiceProgramUserName = wxChoiceProgramUserName;
    }

    public String getWxChoiceShopCodeUrl() {
        return wxChoiceShopCodeUrl;
    }

    public void setWxChoiceShopCodeUrl(String wxChoiceShopCodeUrl) {
        this.wxChoiceShopCodeUrl = wxChoiceShopCodeUrl;
    }

    public String getWxChoiceAppQrCodePicUrl() {
        return wxChoiceAppQrCodePicUrl;
    }

    public void setWxChoiceAppQrCodePicUrl(String wxChoiceAppQrCodePicUrl) {
        this.wxChoiceAppQrCodePicUrl = wxChoiceAppQrCodePicUrl;
    }

    public String getH5ShortVideoUrl() {
        return h5ShortVideoUrl;
    }

    public void setH5ShortVideoUrl(String h5ShortVideoUrl) {
        this.h5ShortVideoUrl = h5ShortVideoUrl;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}
