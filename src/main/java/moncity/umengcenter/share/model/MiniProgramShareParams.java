/*
 * Holds mini program share data with no logic of its own, and WechatSender reads it.
 * WechatSender.share takes the mini program path only when getUserName() is non-empty, and
 * shareMiniProgram sends getPageUrl() as the page path. Several getters and setters are aliases
 * over one field, so whichever alias is written last wins.
 */
package moncity.umengcenter.share.model;

/**
 * The WeChat mini program a share opens: its user name (the id that starts with "gh_"), the page
 * path, the picture of its mini-program code, and a QR code (its text and its picture).
 */
public class MiniProgramShareParams {
    private String userName;
    private String pageUrl;
    private String codeUrl;
    private String qrCode;
    private String qrCodeUrl;
    private String posterUrl;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    /**
     * Alias of setPageUrl that writes the same pageUrl field, so a later call to either one
     * replaces the value the other set.
     */
    public void setUrl(String url) {
        setPageUrl(url);
    }

    /** The picture of the mini-program code. */
    public String getCodeUrl() {
        return codeUrl;
    }

    public void setCodeUrl(String codeUrl) {
        this.codeUrl = codeUrl;
    }

    /**
     * setShopCodeUrl and setShareCodeUrl both write codeUrl, and getCodeUrl and getCodeImageUrl
     * both read it back, so only one code picture can be held.
     */
    public void setShopCodeUrl(String codeUrl) {
        setCodeUrl(codeUrl);
    }

    public void setShareCodeUrl(String codeUrl) {
        setCodeUrl(codeUrl);
    }

    public String getCodeImageUrl() {
        return codeUrl;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    /** The picture of the QR code. */
    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
    }

    /**
     * Reads the same qrCodeUrl as getQrCodeUrl; qrCode is a separate field and none of these
     * aliases touch it.
     */
    public String getQrCodePicUrl() {
        return qrCodeUrl;
    }

    public void setQrCodePicUrl(String qrCodeUrl) {
        setQrCodeUrl(qrCodeUrl);
    }

    public String getPosterUrl() {
        return posterUrl;
    }

    public void setPosterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
    }
}
