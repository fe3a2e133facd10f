/*
 * Holds what is needed to share one dynamic post: its id and title, the list of poster image URLs
 * to share, and whether the mini-app is bound. Every member is a plain field with a getter and
 * setter, and none of them is converted or checked.
 */
package app.valrelin.model.javabean.homepage;

import java.util.List;

public class DynamicShareBean {
    //小程序是否绑定
    private boolean bindSocialMiniApp;
    /**
     * 动态ID
     * */
    private String dynamicId;
    /**
     * 动态标题
     * */
    private String dynamicTitle;
    /**
     * 分享的海报图片
     * */
    private List<String> sharePicUrlList;

    public boolean isBindSocialMiniApp() {
        return bindSocialMiniApp;
    }

    public void setBindSocialMiniApp(boolean bindSocialMiniApp) {
        this.bindSocialMiniApp = bindSocialMiniApp;
    }

    public String getDynamicId() {
        return dynamicId;
    }

    public void setDynamicId(String dynamicId) {
        this.dynamicId = dynamicId;
    }

    /**
     * Returns the stored list itself, so a caller that changes it changes this bean; it is null
     * until setSharePicUrlList runs.
     */
    public List<String> getSharePicUrlList() {
        return sharePicUrlList;
    }

    public void setSharePicUrlList(List<String> sharePicUrlList) {
        this.sharePicUrlList = sharePicUrlList;
    }

    public String getDynamicTitle() {
        return dynamicTitle;
    }

    public void setDynamicTitle(String dynamicTitle) {
        this.dynamicTitle = dynamicTitle;
    }
}
