/*
 * Holds WeChat mini-program display and sharing settings as plain string fields with no logic of
 * their own. The fields fall into four groups: a regular mini-program set, a parallel "choice"
 * set, default share and poster values, and mini-program share values. Every field starts null and
 * is only read or replaced whole through its getter and setter, so whatever a caller puts in comes
 * back unchanged. Nothing here picks between the groups or acts on isUseDefault; the object only
 * carries the values.
 */
package app.valrelin.model.javabean.homepage;

public class WechatMiniAppConfigInfo {

    /**
     * 微信小程序标题
     */
    private String wxMiniProgramTitle;
    /**
     * 微信小程序标题图
     */
    private String wxMiniProgramPicUrl;
    /**
     * 微信小程序真实id
     */
    private String wxMiniProgramUserName;
    /**
     * 微信小程序小程序码
     */
    private String shopCodeUrl;
    /**
     * 微信小程序二维码小图标
     */
    private String wxMiniProgramQrCode;
    /**
     * 微信小程序海报
     */
    private String shopPosterUrl;
    /**
     * 微信精选小程序标题
     */
    private String wxChoiceProgramTitle;
    /**
     * 微信精选小程序标题图
     */
    private String wxChoiceProgramPicUrl;
    /**
     * 微信精选小程序真实id
     */
    private String wxChoiceProgramUserName;
    /**
     * 微信精选小程序小程序码
     */
    private String wxChoiceShopCodeUrl;
    /**
     * 微信精选小程序二维码小图标
     */
    private String wxChoiceProgramQrCode;
    /**
     * 微信精选小程序海报
     */
    private String wxChoiceShopPosterUrl;

    /**
     * 表示是否使用默认值
     */
    private String isUseDefault;
    /**
     * 默认分享标题
     */
    private String shareTitle;
    /**
     * 默认分享副标题
     */
    private String shareSubTitle;
    /**
     * 默认分享小图标
     */
    private String shareIconUrl;
    /**
     * 默认分享大图标
     */
    private String sharePicUrl;
    /**
     * 默认海报图
     */
    private String posterPicUrl;
    /**
     * 微信小程序摘要
     */
    private String wxMiniProgramSummary;
    /**
     * 微信精选小程序摘要
     */
    private String wxChoiceProgramSummary;
    // ================= 小程序分享配置 =================
    /**
     * 微信小程序分享标题
     */
    private String wxMiniShareTitle;
    /**
     * 微信小程序分享副标题
     */
    private String wxMiniShareSubTitle;
    /**
     * 微信小程序海报
     */
    private String wxMiniPosterPicUrl;

    /**
     * The no-argument constructor leaves every field null, so an instance can be created empty and
     * filled one field at a time through the setters.
     */
    public WechatMiniAppConfigInfo() {
    }

    /**
     * Title of the regular set; the choice set keeps its own title in wxChoiceProgramTitle, and
     * neither getter falls back to the other when its field is null.
     */
    public String getWxMiniProgramTitle() {
        return wxMiniProgramTitle;
    }

    /**
     * Stores the value as given, with no trimming, validation or null check; the same holds for
     * every setter in this class.
     */
    public void setWxMiniProgramTitle(String wxMiniProgramTitle) {
        this.wxMiniProgramTitle = wxMiniProgramTitle;
    }

    public String getWxMiniProgramPicUrl() {
        return wxMiniProgramPicUrl;
    }

    public void setWxMiniProgramPicUrl(String wxMiniProgramPicUrl) {
        this.wxMiniProgramPicUrl = wxMiniProgramPicUrl;
    }

    /**
     * Returns the stored identifier text as is, or null if it was never set.
     */
    public String getWxMiniProgramUserName() {
        return wxMiniProgramUserName;
    }

    public void setWxMiniProgramUserName(String wxMiniProgramUserName) {
        this.wxMiniProgramUserName = wxMiniProgramUserName;
    }

    /**
     * Belongs to the regular mini-program set even though it lacks the wx prefix; its choice-set
     * counterpart is wxChoiceShopCodeUrl.
     */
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

    /**
     * Part of the regular set like shopCodeUrl, with wxChoiceShopPosterUrl as its choice-set
     * counterpart. It is a separate field from wxMiniPosterPicUrl and from posterPicUrl, so
     * setting one poster never fills the others.
     */
    public String getShopPosterUrl() {
        return shopPosterUrl;
    }

    public void setShopPosterUrl(String shopPosterUrl) {
        this.shopPosterUrl = shopPosterUrl;
    }

    /**
     * Start of the choice set, which mirrors the regular set field for field; LiveTaskBean carries
     * choice fields with these same names, but nothing here copies values between the two classes.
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

    /**
     * Choice-set counterpart of shopCodeUrl; the two are stored and returned independently.
     */
    public String getWxChoiceShopCodeUrl() {
        return wxChoiceShopCodeUrl;
    }

    public void setWxChoiceShopCodeUrl(String wxChoiceShopCodeUrl) {
        this.wxChoiceShopCodeUrl = wxChoiceShopCodeUrl;
    }

    public String getWxChoiceProgramQrCode() {
        return wxChoiceProgramQrCode;
    }

    public void setWxChoiceProgramQrCode(String wxChoiceProgramQrCode) {
        this.wxChoiceProgramQrCode = wxChoiceProgramQrCode;
    }

    public String getWxChoiceShopPosterUrl() {
        return wxChoiceShopPosterUrl;
    }

    public void setWxChoiceShopPosterUrl(String wxChoiceShopPosterUrl) {
        this.wxChoiceShopPosterUrl = wxChoiceShopPosterUrl;
    }

    /**
     * The flag is kept as a String rather than a boolean, and this class never interprets it.
     * Callers get whatever text was stored, or null, and must do their own comparison and null
     * handling.
     */
    public String getIsUseDefault() {
        return isUseDefault;
    }

    public void setIsUseDefault(String isUseDefault) {
        this.isUseDefault = isUseDefault;
    }

    /**
     * The default share fields are separate values. They have no link to wxMiniShareTitle and the
     * other mini-program share fields further down.
     */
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

    /**
     * Default poster image, independent of shopPosterUrl, wxChoiceShopPosterUrl and
     * wxMiniPosterPicUrl.
     */
    public String getPosterPicUrl() {
        return posterPicUrl;
    }

    public void setPosterPicUrl(String posterPicUrl) {
        this.posterPicUrl = posterPicUrl;
    }

    /**
     * Summary for the regular set; wxChoiceProgramSummary holds the choice set's summary
     * separately.
     */
    public String getWxMiniProgramSummary() {
        return wxMiniProgramSummary;
    }

    public void setWxMiniProgramSummary(String wxMiniProgramSummary) {
        this.wxMiniProgramSummary = wxMiniProgramSummary;
    }

    public String getWxChoiceProgramSummary() {
        return wxChoiceProgramSummary;
    }

    public void setWxChoiceProgramSummary(String wxChoiceProgramSummary) {
        this.wxChoiceProgramSummary = wxChoiceProgramSummary;
    }

    /**
     * Mini-program share title, independent of shareTitle; when this field is null, the getter
     * does not return shareTitle in its place.
     */
    public String getWxMiniShareTitle() {
        return wxMiniShareTitle;
    }

    public void setWxMiniShareTitle(String wxMiniShareTitle) {
        this.wxMiniShareTitle = wxMiniShareTitle;
    }

    /**
     * Counterpart of shareSubTitle for the mini-program share values, stored separately from it.
     */
    public String getWxMiniShareSubTitle() {
        return wxMiniShareSubTitle;
    }

    public void setWxMiniShareSubTitle(String wxMiniShareSubTitle) {
        this.wxMiniShareSubTitle = wxMiniShareSubTitle;
    }

    /**
     * A fourth poster field next to shopPosterUrl, wxChoiceShopPosterUrl and posterPicUrl; each
     * one is read and written only through its own accessor pair.
     */
    public String getWxMiniPosterPicUrl() {
        return wxMiniPosterPicUrl;
    }

    public void setWxMiniPosterPicUrl(String wxMiniPosterPicUrl) {
        this.wxMiniPosterPicUrl = wxMiniPosterPicUrl;
    }
}
