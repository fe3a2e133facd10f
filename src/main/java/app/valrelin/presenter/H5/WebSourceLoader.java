/*
 * Receives the page values read by WebSourceJsHandler.showSource, one callback per source type,
 * each called on the UI thread with a non-empty value; the like flag arrives already converted to
 * a boolean.
 */
package app.valrelin.presenter.H5;

public interface WebSourceLoader {
    void loadTitle(String title);

    void loadLike(boolean like);

    void loadShareTitle(String shareTitle);

    void loadShareContent(String content);

    void loadSharePic(String picUrl);

    void loadShareMultiPictures(String picUrls);

    void loadShareCommission(String commission);

    void loadInviteReward(String inviteReward);

    void loadAppTitle(String appTitle);

    void loadArticleCreatedTime(String articleCreatedTime);
}
