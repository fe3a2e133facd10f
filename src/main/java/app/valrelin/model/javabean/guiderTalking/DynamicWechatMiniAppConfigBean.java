/*
 * Carries the text settings for sharing through a WeChat mini program. These are a title, cover
 * picture, user name, share title and subtitle, plus addresses for shop code, QR code and poster
 * images. Every field is a plain string with a matching getter and setter. No value is parsed,
 * checked or defaulted here, so a field never set stays null.
 */
package app.valrelin.model.javabean.guiderTalking;

public class DynamicWechatMiniAppConfigBean {

    private String wxMiniProgramTitle;
    private String wxMiniProgramPicUrl;
    /**
     * Returned exactly as stored; the code puts no format on it, so any check of the name falls to
     * the caller.
     */
    private String wxMiniProgramUserName;
    /**
     * shopCodeUrl and shopPosterUrl sit beside the mini program fields but are read and written
     * independently of them.
     */
    private String shopCodeUrl;
    private String wxMiniProgramQrCode;//二维码
    private String wxMiniShareTitle;
    private String wxMiniShareSubTitle;
    private String shopPosterUrl;//分享海报图片
    /**
     * Separate from wxMiniProgramQrCode above; the two QR fields are stored and returned
     * independently, and nothing copies one into the other.
     */
    private String wxMiniAppQrCodePicUrl;//小程序二维码图片
    private String wxMiniPosterPicUrl;//小程序二维码海报图片

    public String getWxMiniProgramTitle() {
        return wxMiniProgramTitle;
    }

    public void setWxMiniProgramTitle(String wxMiniProgramTitle) {
        this.wxMiniProgramTitle = wxMiniProgramTitle;
    }

    public String getWxMiniProgramPicUrl() {
        return wxMiniProgramPicUrl;
    }

    public void setWxMiniProgramPicUrl(String wxMiniProgramPicUrl) {
        this.wxMiniProgramPicUrl = wxMiniProgramPicUrl;
    }

    public String getWxMiniProgramUserName() {
        return wxMiniProgramUserName;
    }

    public void setWxMiniProgramUserName(String wxMiniProgramUserName) {
        this.wxMiniProgramUserName = wxMiniProgramUserName;
    }

    public String getShopCodeUrl() {
        return shopCodeUrl;
    }

    public void setShopCodeUrl(String shopCodeUrl) {
        this.shopCodeUrl = shopCodeUrl;
    }

    public String getWxMiniProgramQrCode() {
        return wxMiniProgramQrCode;
    }

    public void setWxMiniProgramQrCode(String wxMiniProgramQrCode) {
        this.wxMiniProgramQrCode = wxMiniProgramQrCode;
    }

    public String getShopPosterUrl() {
        return shopPosterUrl;
    }

    public void setShopPosterUrl(String shopPosterUrl) {
        this.shopPosterUrl = shopPosterUrl;
    }

    public String getWxMiniAppQrCodePicUrl() {
        return wxMiniAppQrCodePicUrl;
    }

    public void setWxMiniAppQrCodePicUrl(String wxMiniAppQrCodePicUrl) {
        this.wxMiniAppQrCodePicUrl = wxMiniAppQrCodePicUrl;
    }

    public String getWxMiniShareTitle() {
        return wxMiniShareTitle;
    }

    public void setWxMiniShareTitle(String wxMiniShareTitle) {
        this.wxMiniShareTitle = wxMiniShareTitle;
    }

    public String getWxMiniShareSubTitle() {
        return wxMiniShareSubTitle;
    }

    public void setWxMiniShareSubTitle(String wxMiniShareSubTitle) {
        this.wxMiniShareSubTitle = wxMiniShareSubTitle;
    }

    public String getWxMiniPosterPicUrl() {
        return wxMiniPosterPicUrl;
    }

    public void setWxMiniPosterPicUrl(String wxMiniPosterPicUrl) {
        this.wxMiniPosterPicUrl = wxMiniPosterPicUrl;
    }
}
