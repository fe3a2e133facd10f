/*
 * Bundles the display and share data for a group header. It holds the guider's logo and name; a
 * share title, subtitle and picture; a poster picture; the mini-app's QR code, share picture,
 * title and user name; and the shop's QR code, logo, name and id. Each field is a String with no
 * initial value, so every getter returns null until its setter has run. No value is parsed,
 * trimmed or checked.
 */
package app.valrelin.model.javabean.homepage;

public class GroupHeaderMiniAppInfoBean {

    /**
     * 导购头像
     */
    private String guiderLogo;

    /**
     * 导购名字
     */
    private String guiderName;

    /**
     * 分享文本
     */
    private String shareTitle;
    /**
     * 分享子文本--分享简述
     */
    private String shareSubTitle;

    /**
     * 分享图片
     */
    private String sharePicUrl;


    /**
     * 推广图片
     */
    private String posterPicUrl;

    /**
     * 微信群小程序二维码图片
     */
    private String wxCommunityGroupAppQrCodePicUrl;

    /**
     * 微信群小程序分享图片
     */
    private String wxCommunityGroupProgramPicUrl;

    /**
     * 微信群小程序分享标题
     */
    private String wxCommunityGroupProgramTitle;

    /**
     * 微信小程序原始ID
     */
    private String wxCommunityGroupProgramUserName;

    /**
     * 微信店铺二维码
     */
    private String wxCommunityGroupShopCodeUrl;

    /**
     * 店铺logo
     */
    private String tmallShopLogo;

    /**
     * 店铺名称
     */
    private String tmallShopIdName;

    /**
     * 店铺ID
     */
    private String tmallShopId;




    /**
     * Returns the title used when the mini-app is shared, kept apart from shareTitle, which
     * belongs to the general share.
     */
    public String getWxCommunityGroupProgramTitle() {
        return wxCommunityGroupProgramTitle;
    }

    public void setWxCommunityGroupProgramTitle(String wxCommunityGroupProgramTitle) {
        this.wxCommunityGroupProgramTitle = wxCommunityGroupProgramTitle;
    }

    public String getWxCommunityGroupProgramPicUrl() {
        return wxCommunityGroupProgramPicUrl;
    }

    public void setWxCommunityGroupProgramPicUrl(String wxCommunityGroupProgramPicUrl) {
        this.wxCommunityGroupProgramPicUrl = wxCommunityGroupProgramPicUrl;
    }

    /**
     * Returns the stored user name text exactly as set, separate from the display title returned
     * by getWxCommunityGroupProgramTitle.
     */
    public String getWxCommunityGroupProgramUserName() {
        return wxCommunityGroupProgramUserName;
    }

    public void setWxCommunityGroupProgramUserName(String wxCommunityGroupProgramUserName) {
        this.wxCommunityGroupProgramUserName = wxCommunityGroupProgramUserName;
    }

    public String getWxCommunityGroupShopCodeUrl() {
        return wxCommunityGroupShopCodeUrl;
    }

    public void setWxCommunityGroupShopCodeUrl(String wxCommunityGroupShopCodeUrl) {
        this.wxCommunityGroupShopCodeUrl = wxCommunityGroupShopCodeUrl;
    }

    /**
     * Has the same name as ArticleInfoBean.getTmallShopLogo, but this field has no "" default, so
     * it can return null.
     */
    public String getTmallShopLogo() {
        return tmallShopLogo;
    }

    public void setTmallShopLogo(String tmallShopLogo) {
        this.tmallShopLogo = tmallShopLogo;
    }

    /**
     * Reads tmallShopIdName, a field separate from tmallShopId, so setting one never changes the
     * other.
     */
    public String getTmallShopIdName() {
        return tmallShopIdName;
    }

    public void setTmallShopIdName(String tmallShopIdName) {
        this.tmallShopIdName = tmallShopIdName;
    }

    /**
     * Returned as text here, while ArticleInfoBean.getTmallShopId parses its own tmallShopId into
     * an int.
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

    /**
     * Returns the QR code picture URL as stored; it is distinct from wxCommunityGroupShopCodeUrl,
     * which holds the shop's code.
     */
    public String getWxCommunityGroupAppQrCodePicUrl() {
        return wxCommunityGroupAppQrCodePicUrl;
    }

    public void setWxCommunityGroupAppQrCodePicUrl(String wxCommunityGroupAppQrCodePicUrl) {
        this.wxCommunityGroupAppQrCodePicUrl = wxCommunityGroupAppQrCodePicUrl;
    }
}
