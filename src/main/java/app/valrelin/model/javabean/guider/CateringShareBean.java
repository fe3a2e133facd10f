/*
 * Carries the data for a catering share: shop identity, the guider's photo and name, the
 * wx-prefixed mini-program and shop-code fields, and a share title and poster image. Every field
 * is a string with no initializer, so each getter returns null until its setter runs. No setter
 * checks or transforms its input. The class does not implement Serializable, unlike
 * InvitedStorekeeperRecordBean.
 */
package app.valrelin.model.javabean.guider;

public class CateringShareBean {
    //天猫店铺Id
    private String tmallShopId;
    /**
     * Name and logo sit beside tmallShopId, and nothing here keeps the three consistent with each
     * other.
     */
    private String tmallShopIdName;
    private String tmallShopLogo;
    //导购员照片
    private String guiderLogo;
    //导购员名字
    private String guiderName;



    //微信点餐小程序名称
    private String wxCateringProgramTitle;
    //微信点餐小程序图片地址
    private String wxCateringProgramPicUrl;
    //微信点餐小程序用户名
    private String wxCateringProgramUserName;
    //微信点餐门店码
    private String wxCateringShopCodeUrl;
    //微信点餐小程序二维码
    private String wxMiniAppQrCodePicUrl;

    /**
     * These two have no link to the wx fields above, so either group can be filled while the other
     * stays null.
     */
    private String shareTitle;
    private String posterPicUrl;

    /**
     * Accessors below follow a different order from the field declarations. Each one only reads or
     * writes its own field, so that order has no effect.
     */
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

    public String getWxCateringProgramTitle() {
        return wxCateringProgramTitle;
    }

    public void setWxCateringProgramTitle(String wxCateringProgramTitle) {
        this.wxCateringProgramTitle = wxCateringProgramTitle;
    }

    public String getWxCateringProgramPicUrl() {
        return wxCateringProgramPicUrl;
    }

    public void setWxCateringProgramPicUrl(String wxCateringProgramPicUrl) {
        this.wxCateringProgramPicUrl = wxCateringProgramPicUrl;
    }

    public String getWxCateringProgramUserName() {
        return wxCateringProgramUserName;
    }

    public void setWxCateringProgramUserName(String wxCateringProgramUserName) {
        this.wxCateringProgramUserName = wxCateringProgramUserName;
    }

    public String getWxCateringShopCodeUrl() {
        return wxCateringShopCodeUrl;
    }

    public void setWxCateringShopCodeUrl(String wxCateringShopCodeUrl) {
        this.wxCateringShopCodeUrl = wxCateringShopCodeUrl;
    }

    public String getWxMiniAppQrCodePicUrl() {
        return wxMiniAppQrCodePicUrl;
    }

    public void setWxMiniAppQrCodePicUrl(String wxMiniAppQrCodePicUrl) {
        this.wxMiniAppQrCodePicUrl = wxMiniAppQrCodePicUrl;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getPosterPicUrl() {
        return posterPicUrl;
    }

    public void setPosterPicUrl(String posterPicUrl) {
        this.posterPicUrl = posterPicUrl;
    }
}
