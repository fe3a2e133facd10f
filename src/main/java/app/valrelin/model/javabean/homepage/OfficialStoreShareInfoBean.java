/*
 * Groups the values a share action uses: titles, icons, picture and poster URLs, a list of picture
 * URLs, the wxChoice fields, and a shop logo and name. Each is set and read through its own
 * accessor without conversion or validation. Unlike the other two beans in this package, it does
 * not implement Serializable, so Java serialization of an instance fails with
 * NotSerializableException.
 */
package app.valrelin.model.javabean.homepage;

import java.util.List;

/**
 * Descs: 分享配置
 */

public class OfficialStoreShareInfoBean {

    /**
     * The wxChoice fields are plain strings whose content this class never inspects.
     * wxChoiceProgramTitle, wxChoiceAppQrCodePicUrl and wxChoiceProgramQrCode, declared further
     * down, belong to the same group.
     */
    private String wxChoiceProgramPicUrl;
    private String wxChoiceProgramUserName;
    private String wxChoiceShopCodeUrl;
    private String wxChoiceShopPosterUrl;
    private String shareIconUrl;
    private String sharePicUrl;
    /**
     * isUseDefault is text with no boolean helper, so callers compare the string themselves; it is
     * null when never set.
     */
    private String isUseDefault;
    private String shareTitle;
    private String posterPicUrl;
    /**
     * picScale is a String, so the caller must parse any ratio, and nothing here checks that it
     * holds a number.
     */
    private String picScale;
    private String shareSubTitle;
    /**
     * The setter stores the list reference and the getter returns that same reference. A change
     * made through it by one holder is therefore seen by every other holder of this bean.
     */
    private List<String>  picUrlList;
    private String wxChoiceProgramTitle;
    private String wxChoiceAppQrCodePicUrl;
    private String wxChoiceProgramQrCode;

    /**
     * These mirror tmallShopSignature and tmallShopBgImage in GuiderDetailInfoBean only by topic.
     * They are separate fields, so their values must be copied across explicitly.
     */
    private String tmallShopLogo;
    private String tmallShopName;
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

    public String getIsUseDefault() {
        return isUseDefault;
    }

    public void setIsUseDefault(String isUseDefault) {
        this.isUseDefault = isUseDefault;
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

    public String getPicScale() {
        return picScale;
    }

    public void setPicScale(String picScale) {
        this.picScale = picScale;
    }

    /**
     * Returns null when setPicUrlList was never called, so callers that iterate should check for
     * null first.
     */
    public List<String> getPicUrlList() {
        return picUrlList;
    }

    public void setPicUrlList(List<String> picUrlList) {
        this.picUrlList = picUrlList;
    }

    public String getTmallShopLogo() {
        return tmallShopLogo;
    }

    public void setTmallShopLogo(String tmallShopLogo) {
        this.tmallShopLogo = tmallShopLogo;
    }

    public String getTmallShopName() {
        return tmallShopName;
    }

    public void setTmallShopName(String tmallShopName) {
        this.tmallShopName = tmallShopName;
    }

    /**
     * Returned as set, like the other wxChoice strings, and null until its setter runs.
     */
    public String getWxChoiceAppQrCodePicUrl() {
        return wxChoiceAppQrCodePicUrl;
    }

    public void setWxChoiceAppQrCodePicUrl(String wxChoiceAppQrCodePicUrl) {
        this.wxChoiceAppQrCodePicUrl = wxChoiceAppQrCodePicUrl;
    }
}
