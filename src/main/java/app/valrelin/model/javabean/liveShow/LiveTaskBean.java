/*
 * Describes one live-show task as a row in a multi-type list. It carries schedule and status
 * fields, choice mini-program sharing data, end-of-show statistics, and video and cover URLs.
 * getItemType returns liveTaskStatus, so the list adapter picks each row's layout from that
 * status. Most fields are plain stored values, but a few counts arrive as text and are parsed on
 * read through NumberUtils. LiveTaskDisplayBean groups these beans under a header bean using the
 * same status constants.
 */
package app.valrelin.model.javabean.liveShow;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sylarix.androidframe.common.number.NumberUtils;

import java.io.Serializable;

/**
 * MultiItemEntity makes getItemType the row-type source for the adapter library. Serializable
 * requires every non-transient field type to be serializable, which holds for the int, String and
 * boolean fields used here.
 */
public class LiveTaskBean implements MultiItemEntity, Serializable {

    /**
     * calID :  系统自动----活动ID   客户端————-1
     * liveTaskStatus : 1:待确认  2:已开播（首次）
     * liveTaskDescription : 直播内容：直播标题
     */
    public static final int TYPE_FOR_CONFIRMATION = 1;
    /**
     * Same values as the constants of the same names in LiveTaskDisplayBean, so change both
     * together. An unset liveTaskStatus stays 0, which matches TYPE_CATEGORY_ITEM there rather
     * than either constant here.
     */
    public static final int TYPE_FOR_LAUNCH = 2;
    /**
     * isTimeToLive : int类型（是否到开播时间）-->开播倒计时
     * audienceNum: 观看人数 ------  直播结束的数据统计
     * itemNum : int类型  -------->已选商品数  title: 选品
     * totalOrderAmount : -----直播统计数据
     * totalItemNum: 已选商品总数 -----直播统计数据
     * itemNumTips  String类型（多少件商品）
     */
    private int calID = -1;
    /**
     * liveId is a plain int, so a missing value reads as 0, while calID above starts at -1.
     */
    private int liveId;
    private String liveTitle;
    private String livePicUrl;
    private String startTime;
    private int isTimeToLive;
    private int isOpenRemind;
    private String anchorNick;
    /**
     * This is the value getItemType returns; a status other than 1 or 2 yields a row type with no
     * matching constant in this class.
     */
    private int liveTaskStatus;//【开播对应状态】    1:待确认    2:已开播（首次）
    private String audienceNum;
    private int itemNum; //已选商品数
    private String totalItemNum;
    private String liveTaskDescription;
    /**
     * Kept apart from liveTaskStatus; only liveTaskStatus affects the list row type.
     */
    private int liveStatus;//【直播状态】
    private String wxChoiceProgramTitle;
    private String wxChoiceProgramPicUrl;
    private String wxChoiceProgramUserName;
    private String wxChoiceShopCodeUrl;
    private String wxChoiceAppQrCodePicUrl;
    private String totalOrderAmount;
    /**
     * Stored as text but read as an int through getFictitiousAudienceNum, so its getter and setter
     * use different types.
     */
    private String fictitiousAudienceNum;
    private String liveUrl;
    private String watermarkUrl;
    private String shareTitle;
    private String shareSummary;
    private String shareUrl;
    private String videoUrl;
    private String videoPicUrl;

    private boolean showHead;
    private String anchorLogoUrl;
    /**
     * The raw text is available from getLiveHour and a parsed int from getLiveHourInt.
     */
    private String liveHour;//【直播时长】

    private  String liveType;

    private String liveCoverOriginalPic;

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

    public String getWxChoiceAppQrCodePicUrl() {
        return wxChoiceAppQrCodePicUrl;
    }

    public void setWxChoiceAppQrCodePicUrl(String wxChoiceAppQrCodePicUrl) {
        this.wxChoiceAppQrCodePicUrl = wxChoiceAppQrCodePicUrl;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }

    /**
     * Parses the stored text on every call; what null or non-numeric text gives depends on
     * NumberUtils.toInt.
     */
    public int getFictitiousAudienceNum() {
        return NumberUtils.toInt(fictitiousAudienceNum);
    }

    public void setFictitiousAudienceNum(String fictitiousAudienceNum) {
        this.fictitiousAudienceNum = fictitiousAudienceNum;
    }

    public String getLiveHour() {
        return liveHour;
    }
    /**
     * Integer view of liveHour: for the text "3" this returns 3, while getLiveHour returns "3".
     */
    public int getLiveHourInt() {
        return NumberUtils.toInt(liveHour);
    }
    public void setLiveHour(String liveHour) {
        this.liveHour = liveHour;
    }

    public String getTotalOrderAmount() {
        return totalOrderAmount;
    }

    public void setTotalOrderAmount(String totalOrderAmount) {
        this.totalOrderAmount = totalOrderAmount;
    }

    public String getTotalItemNum() {
        return totalItemNum;
    }

    public void setTotalItemNum(String totalItemNum) {
        this.totalItemNum = totalItemNum;
    }

    /**
     * Computed once, while the object is being built and itemNum is still 0, so it always starts
     * as "已选0件商品". setItemNum does not recompute it; only setItemNumTips changes it afterwards.
     */
    private String itemNumTips = itemNum == 0 ? "已选0件商品" : "已选" + itemNum + "件商品";

    public String getItemNumTips() {
        return itemNumTips;
    }

    public void setItemNumTips(String itemNumTips) {
        this.itemNumTips = itemNumTips;
    }

    public String getLiveTaskDescription() {
        return liveTaskDescription;
    }

    public void setLiveTaskDescription(String liveTaskDescription) {
        this.liveTaskDescription = liveTaskDescription;
    }

    public int getItemNum() {
        return itemNum;
    }

    /**
     * Changes the count only; itemNumTips keeps the text it already held.
     */
    public void setItemNum(int itemNum) {
        this.itemNum = itemNum;
    }

    public String getAudienceNum() {
        return audienceNum;
    }

    public void setAudienceNum(String audienceNum) {
        this.audienceNum = audienceNum;
    }

    /**
     * Returns -1 unless setCalID was called, because of the field's initializer.
     */
    public int getCalID() {
        return calID;
    }

    public void setCalID(int calID) {
        this.calID = calID;
    }

    public int getLiveId() {
        return liveId;
    }

    public void setLiveId(int liveId) {
        this.liveId = liveId;
    }

    public String getLiveTitle() {
        return liveTitle;
    }

    public void setLiveTitle(String liveTitle) {
        this.liveTitle = liveTitle;
    }

    public String getLivePicUrl() {
        return livePicUrl;
    }

    public void setLivePicUrl(String livePicUrl) {
        this.livePicUrl = livePicUrl;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    /**
     * Returns the raw int flag; this class never compares it with startTime.
     */
    public int getIsTimeToLive() {
        return isTimeToLive;
    }

    public void setIsTimeToLive(int isTimeToLive) {
        this.isTimeToLive = isTimeToLive;
    }

    public int getLiveTaskStatus() {
        return liveTaskStatus;
    }

    public void setLiveTaskStatus(int liveTaskStatus) {
        this.liveTaskStatus = liveTaskStatus;
    }

    public int getIsOpenRemind() {
        return isOpenRemind;
    }

    public void setIsOpenRemind(int isOpenRemind) {
        this.isOpenRemind = isOpenRemind;
    }

    public String getAnchorLogoUrl() {
        return anchorLogoUrl;
    }

    public void setAnchorLogoUrl(String anchorLogoUrl) {
        this.anchorLogoUrl = anchorLogoUrl;
    }

    public String getAnchorNick() {
        return anchorNick;
    }

    public void setAnchorNick(String anchorNick) {
        this.anchorNick = anchorNick;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    public void setLiveUrl(String liveUrl) {
        this.liveUrl = liveUrl;
    }

    public String getWatermarkUrl() {
        return watermarkUrl;
    }

    public void setWatermarkUrl(String watermarkUrl) {
        this.watermarkUrl = watermarkUrl;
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

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public boolean isShowHead() {
        return showHead;
    }

    public void setShowHead(boolean showHead) {
        this.showHead = showHead;
    }

    /**
     * Returns liveTaskStatus, so changing the status after the list is built changes which layout
     * the adapter picks for this row.
     */
    @Override
    public int getItemType() {
        return liveTaskStatus;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoPicUrl() {
        return videoPicUrl;
    }

    public void setVideoPicUrl(String videoPicUrl) {
        this.videoPicUrl = videoPicUrl;
    }
    public String getLiveCoverOriginalPic() {
        return liveCoverOriginalPic;
    }

    public void setLiveCoverOriginalPic(String liveCoverOriginalPic) {
        this.liveCoverOriginalPic = liveCoverOriginalPic;
    }
    public String getLiveType() {
        return liveType;
    }

    public void setLiveType(String liveType) {
        this.liveType = liveType;
    }
}
