/*
 * Carries one short video's data: each field is set through its setter and read back unchanged,
 * with no parsing, defaults or checks. Counts, flags and the duration stay strings. Two nested
 * objects hold the attached good and the sharing details. A caller that needs a number or a
 * boolean must convert the text itself.
 */
package app.valrelin.model.javabean.shortvideo;

public class ShortVideoBean {

    /**
     * The delete-permission flag is kept as raw text, and nothing in this class turns it into a
     * boolean, so callers compare the string themselves.
     */
    private String isEnableDelete;
    private String videoDuration;
    /**
     * Share, play and like counts are plain strings that stay null, not zero, until a setter runs.
     */
    private String shareNum;
    private String coverPicUrl;
    private String videoTitle;
    private String playNum;
    private String describe;
    /**
     * The attached good stays null until setShortVideoGoodBean is called, so readers must check it
     * before dereferencing.
     */
    private ShortVideoGoodBean shortVideoGoodBean;
    private String likeNum;
    private String publisherAvatar;
    private String shortVideoUrl;
    private String isLike;
    private String shortVideoId;
    private String publisherNick;
    /**
     * Scale is kept as the received string, and no ratio is computed from it in this class.
     */
    private String scale;
    /**
     * The sharing details are also null until set.
     */
    private ShortVideoShareBean shortVideoShareBean;

    public String getShortVideoId() {
        return shortVideoId;
    }

    public void setShortVideoId(String shortVideoId) {
        this.shortVideoId = shortVideoId;
    }

    public String getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(String videoDuration) {
        this.videoDuration = videoDuration;
    }

    public String getCoverPicUrl() {
        return coverPicUrl;
    }

    public void setCoverPicUrl(String coverPicUrl) {
        this.coverPicUrl = coverPicUrl;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public String getPublisherNick() {
        return publisherNick;
    }

    public void setPublisherNick(String publisherNick) {
        this.publisherNick = publisherNick;
    }

    public String getPublisherAvatar() {
        return publisherAvatar;
    }

    public void setPublisherAvatar(String publisherAvatar) {
        this.publisherAvatar = publisherAvatar;
    }

    public String getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(String likeNum) {
        this.likeNum = likeNum;
    }

    public String getPlayNum() {
        return playNum;
    }

    public void setPlayNum(String playNum) {
        this.playNum = playNum;
    }

    public String getScale() {
        return scale;
    }

    public void setScale(String scale) {
        this.scale = scale;
    }

    public String getShortVideoUrl() {
        return shortVideoUrl;
    }

    public void setShortVideoUrl(String shortVideoUrl) {
        this.shortVideoUrl = shortVideoUrl;
    }

    public String getShareNum() {
        return shareNum;
    }

    public void setShareNum(String shareNum) {
        this.shareNum = shareNum;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public ShortVideoGoodBean getShortVideoGoodBean() {
        return shortVideoGoodBean;
    }

    public void setShortVideoGoodBean(ShortVideoGoodBean shortVideoGoodBean) {
        this.shortVideoGoodBean = shortVideoGoodBean;
    }

    public String getIsLike() {
        return isLike;
    }

    public void setIsLike(String isLike) {
        this.isLike = isLike;
    }

    public String getIsEnableDelete() {
        return isEnableDelete;
    }

    public void setIsEnableDelete(String isEnableDelete) {
        this.isEnableDelete = isEnableDelete;
    }

    public ShortVideoShareBean getShortVideoShareBean() {
        return shortVideoShareBean;
    }

    public void setShortVideoShareBean(ShortVideoShareBean shortVideoShareBean) {
        this.shortVideoShareBean = shortVideoShareBean;
    }
}
