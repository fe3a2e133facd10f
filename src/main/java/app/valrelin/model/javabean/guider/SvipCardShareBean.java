/*
 * Carries the data for a card share: shop identity, the guider's photo and name, the
 * wxChoice-prefixed mini-program and shop-code fields, and share text and images. It repeats the
 * shop and guider fields of CateringShareBean but has its own mini-program set and two extra share
 * fields, a subtitle and a picture URL. All fields are strings without initializers, so each reads
 * null until set, and every accessor only reads or writes its own field.
 */
package app.valrelin.model.javabean.guider;

public class SvipCardShareBean {
    //天猫店铺Id
    private String tmallShopId;
    /**
     * Name and logo sit beside tmallShopId, with nothing keeping the three consistent.
     */
    private String tmallShopIdName;
    private String tmallShopLogo;
    //导购员照片
    private String guiderLogo;
    //导购员名字
    private String guiderName;

    //微信小程序二维码
    private String wxChoiceAppQrCodePicUrl;
    //微信小程序名称
    private String wxChoiceProgramTitle;
    //微信小程序图片地址
    private String wxChoiceProgramPicUrl;
    //微信小程序用户名
    private String wxChoiceProgramUserName;
    //微信门店码
    private String wxChoiceShopCodeUrl;

    /**
     * shareSubTitle and sharePicUrl have no counterpart in CateringShareBean. The two beans share
     * no supertype, so code handling both cannot treat them as one shape.
     */
    private String shareTitle;
    private String shareSubTitle;
    private String sharePicUrl;
    private String posterPicUrl;

    /**
     * Accessors for the wxChoice fields come first, and the one for wxChoiceAppQrCodePicUrl comes
     * last, out of declaration order. The order has no effect on behavior.
     */
    public String getWxChoiceProgramTitle() {
        return wxChoiceProgramTitle;
    }

    public void setWxChoiceProgramTitle(String wxChoiceProgramTitle) {
        this.wxChoiceProgramTitle = wxChoiceProgramTitle;
    }

    public String getWxChoiceProgramPicUrl() {
        return wxChoiceProgramPicUrl;
    }

    public void setWxChoiceProgramPicUrl(String wxChoiceProgramPicUrl) {
        this.wxChoiceProgramPicUrl = wxChoiceProgramPicUrl;
    }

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

    public String getTmallShopLogo() {
        return tmallShopLogo;
    }

    public void setTmallShopLogo(String tmallShopLogo) {
        this.tmallShopLogo = tmallShopLogo;
    }

    public String getTmallShopIdName() {
        return tmallShopIdName;
    }

    public void setTmallShopIdName(String tmallShopIdName) {
        this.tmallShopIdName = tmallShopIdName;
    }

    /**
     * Unlike MyInfoBean, no getter here parses its value; each one returns the stored string.
     */
    public String getTmallShopId() {
        return tmallShopId;
    }

    public void setTmallShopId(String tmallShopId) {
        this.tmallShopId = tmallShopId;
    }

    public String getGuiderLogo() {
        return guiderLogo;
    }

    public void setGuiderLogo(String guiderLogo) {
        this.guiderLogo = guiderLogo;
    }

    public String getGuiderName() {
        return guiderName;
    }

    public void setGuiderName(String guiderName) {
        this.guiderName = guiderName;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareSubTitle() {
        return shareSubTitle;
    }

    public void setShareSubTitle(String shareSubTitle) {
        this.shareSubTitle = shareSubTitle;
    }

    public String getSharePicUrl() {
        return sharePicUrl;
    }

    public void setSharePicUrl(String sharePicUrl) {
        this.sharePicUrl = sharePicUrl;
    }

    public String getPosterPicUrl() {
        return posterPicUrl;
    }

    public void setPosterPicUrl(String posterPicUrl) {
        this.posterPicUrl = posterPicUrl;
    }

    public String getWxChoiceAppQrCodePicUrl() {
        return wxChoiceAppQrCodePicUrl;
    }

    public void setWxChoiceAppQrCodePicUrl(String wxChoiceAppQrCodePicUrl) {
        this.wxChoiceAppQrCodePicUrl = wxChoiceAppQrCodePicUrl;
    }
}
