/*
 * Carries four strings, wechartAuthUrl and a share title, summary and image, each null until its
 * setter runs.
 */
package app.valrelin.model.javabean.commission;

/**
 * Not Serializable, unlike WithdrawMethodBean, which carries its own wechartAuthUrl field.
 */
public class WechatAuthInfoBean {
    private String wechartAuthUrl;
    private String shareTitle;
    private String shareSummary;
    private String shareImage;

    public String getWechartAuthUrl() {
        return wechartAuthUrl;
    }

    public void setWechartAuthUrl(String wechartAuthUrl) {
        this.wechartAuthUrl = wechartAuthUrl;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareSummary() {
        return shareSummary;
    }

    public void setShareSummary(String shareSummary) {
        this.shareSummary = shareSummary;
    }

    public String getShareImage() {
        return shareImage;
    }

    public void setShareImage(String shareImage) {
        this.shareImage = shareImage;
    }

}
