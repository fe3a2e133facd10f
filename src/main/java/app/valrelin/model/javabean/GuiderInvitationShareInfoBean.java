/*
 * Carries the data for inviting a clerk: shop and guider identity, mini-program code and poster
 * images, and default share texts and images. All eighteen fields are plain strings with getter
 * and setter pairs and no logic, so every value, including the flag isUseDefault, arrives and is
 * compared as text. It does not implement Serializable, unlike the other beans here, so it cannot
 * go where a Serializable is required.
 */
package app.valrelin.model.javabean;

/**
 * @描述: 返回邀请店员所需要的信息
 */

public class GuiderInvitationShareInfoBean {

    /**
     *
     *          "tmallShopId": 天猫店铺码
     *          "tmallShopIdName"
     *          "tmallShopLogo": 天猫店铺logo
     *          "guiderLogo": 店员头像
     *          "guiderName": 导购名称
     *          "recruitMethod": "imageExchange"表示图片模式，"twoCodeExchange"表示码码互换模式
     *          "wxChoiceProgramTitle": 小程序名称
     *          "wxChoiceProgramPicUrl": 小程序封面图
     *          "wxChoiceProgramUserName": 小程序码码
     *          "wxChoiceShopCodeUrl": 店铺二维码图片路径
     *          "wxChoiceShopPosterUrl": 带二维码海报
     *          "shareTitle": 系统默认
     *          "shareSubTitle": 系统默认
     *          "shareIconUrl"
     *          "sharePicUrl"
     *          "posterPicUrl"
     *          "invateTips": 邀请提示语
     */

    private String tmallShopId;
    private String tmallShopIdName;
    private String tmallShopLogo;
    private String guiderLogo;
    private String guiderName;
    /**
     * Any string is accepted; callers must match the exact mode names listed above, including
     * case.
     */
    private String recruitMethod;
    private String wxChoiceProgramTitle;
    private String wxChoiceProgramPicUrl;
    private String wxChoiceProgramUserName;
    private String wxChoiceShopCodeUrl;
    private String wxChoiceShopPosterUrl;
    /**
     * The share texts and images stay null until something sets them; nothing in this bean
     * supplies the defaults.
     */
    private String shareTitle;
    private String shareSubTitle;
    private String shareIconUrl;
    private String sharePicUrl;
    private String posterPicUrl;
    private String invateTips;
    /**
     * Text rather than boolean, so callers compare it with "true"; it is null until set.
     */
    private String isUseDefault; //是否使用默认分享方式：true-创建海报失败，需要使用海报分享-web测的分享

    /**
     * Accessors are not in field order, and each pair reads or writes exactly one field without
     * checks.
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

    public String getRecruitMethod() {
        return recruitMethod;
    }

    public void setRecruitMethod(String recruitMethod) {
        this.recruitMethod = recruitMethod;
    }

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

    public String getWxChoiceShopPosterUrl() {
        return wxChoiceShopPosterUrl;
    }

    public void setWxChoiceShopPosterUrl(String wxChoiceShopPosterUrl) {
        this.wxChoiceShopPosterUrl = wxChoiceShopPosterUrl;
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

    public String getShareIconUrl() {
        return shareIconUrl;
    }

    public void setShareIconUrl(String shareIconUrl) {
        this.shareIconUrl = shareIconUrl;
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

    public String getInvateTips() {
        return invateTips;
    }

    public void setInvateTips(String invateTips) {
        this.invateTips = invateTips;
    }

    public String getIsUseDefault() {
        return isUseDefault;
    }

    public void setIsUseDefault(String isUseDefault) {
        this.isUseDefault = isUseDefault;
    }
}
