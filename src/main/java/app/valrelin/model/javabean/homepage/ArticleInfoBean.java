package app.valrelin.model.javabean.homepage;

import com.sylarix.androidframe.common.number.NumberUtils;

import java.io.Serializable;

public class ArticleInfoBean implements Serializable{

    /**
     * 文章id
     */
    private String itemWikipediaId;

    /**
     * 文章标题
     */
    private String title = "";

    /**
     * 文章图片
     */
    private String picUrl = "";
    /**
     * Returned as raw text by getItemWikipediaType, while itemWikipediaId is parsed to an int by
     * its getter.
     */
    private String itemWikipediaType = "";
    /**
     * 是否收藏
     */
    private boolean isCollect;

    /**
     * 文章简述
     */
    private String summary;

    /**
     * 发布时间
     */
    private String created = "";

    /**
     * 是否点赞
     */
    private String isPraise;

    /**
     * 收藏,点赞，赞了数量
     */
    private String praiseNum;
    /**
     * 图片线条比例
     */
    private String picAspectRatio;
    /**
     * Starts false and changes only through setCheck, which assigns the flag directly.
     */
    private boolean isCheck = false;

    /**
     * 活动开始时间
     */

    private String activeStartTime;
    /**
     * Kept as text like activeStartTime; neither getter parses or compares the two times.
     */
    private String activeEndTime;
    /**
     * 门店名称
     */
    private String storeNameList;
    /**
     * 百科类型
     */
    private String baiKeType = "";

    /**
     * Readable through both getAddtime and getAddTime, which return this same field.
     */
    private String addtime = "";
    /**
     * 百科简介
     */
    private String introduction = "";
    /**
     * Written by two setRecomm overloads. The Boolean one unboxes its argument, so passing null
     * throws NullPointerException.
     */
    private boolean recomm;
    private String shareOrderPic = "";

    /**
     * 转发数 分享数
     */
    private String sharedCount = "";

    /**
     *文章或者视频id
     */
    private String localItemId;

    /**
     * Has no "" default, unlike most strings here; getTmallShopId parses it to an int.
     */
    private String tmallShopId;
    /**
     * 文章入口
     */
    private String comeFrom = "";
    /**
     * 文章收藏id
     */
    private String businessId = "";

    private String tmallShopLogo = "";
    private String tmallShopName = "";
    /**
     * Parsed to a double by getItemPrice, whereas currentPrice, held next to it, is returned as
     * text.
     */
    private String itemPrice;

    private String publisherUrl = "";
    private String publisherId = "";

    /**
     * Set only through setIsFavorite, which may also switch isCollect on as a side effect.
     */
    private String isFavorite;
    private String isHasVideo;
    private String tid = "";
    private String currentPrice = "";
    private String commissionPrice;
    //当前是否可分享
    private String canShareByCurrentAgent;
    //推荐时间
    private String recommendTime="";
    private String isTop = "";
    private String shareOrderPicOne = "";
    /**
     * 是否有评论
     */
    private boolean comment;
    private String commentType = "";

    /**
     * 落地页
     */
    private String infoType;
    /**
     * 所在城市
     */
    private String city = "";
    /**
     * 是否是我的订单晒单
     */
    private boolean myOrder;

    /**
     * 区域化标签
     */
    private String regionalLabels = "";

    /**
     * The id is stored as text and parsed to an int on every read, so the type passed to
     * setItemWikipediaId differs from the type this returns.
     */
    public int getItemWikipediaId() {
        return NumberUtils.toInt(itemWikipediaId);
    }

    public void setItemWikipediaId(String itemWikipediaId) {
        this.itemWikipediaId = itemWikipediaId;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public int getCommentType() {
        return NumberUtils.toInt(commentType);
    }

    public void setCommentType(String commentType) {
        this.commentType = commentType;
    }

    public boolean isComment() {
        return comment;
    }

    public void setComment(boolean comment) {
        this.comment = comment;
    }

    /**
     * Turns the stored praise flag text into an int through NumberUtils.toInt; setIsPraise does no
     * validation.
     */
    public int getIsPraise() {
        return NumberUtils.toInt(isPraise);
    }

    public void setIsPraise(String isPraise) {
        this.isPraise = isPraise;
    }

    public int getPraiseNum() {
        return NumberUtils.toInt(praiseNum);
    }

    public void setPraiseNum(String praiseNum) {
        this.praiseNum = praiseNum;
    }

    public String getTmallShopName() {
        return tmallShopName;
    }

    public void setTmallShopName(String tmallShopName) {
        this.tmallShopName = tmallShopName;
    }


    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public boolean isMyOrder() {
        return myOrder;
    }

    public void setMyOrder(boolean myOrder) {
        this.myOrder = myOrder;
    }

    public String getShareOrderPicOne() {
        return shareOrderPicOne;
    }

    public void setShareOrderPicOne(String shareOrderPicOne) {
        this.shareOrderPicOne = shareOrderPicOne;
    }

    public int getIsTop() {
        return NumberUtils.toInt(isTop);
    }

    public void setIsTop(String isTop) {
        this.isTop = isTop;
    }

    public String getRecommendTime() {
        return recommendTime;
    }

    public void setRecommendTime(String recommendTime) {
        this.recommendTime = recommendTime;
    }

    public int getCanShareByCurrentAgent() {
        return NumberUtils.toInt(canShareByCurrentAgent);
    }

    public void setCanShareByCurrentAgent(String canShareByCurrentAgent) {
        this.canShareByCurrentAgent = canShareByCurrentAgent;
    }

    public double getPicAspectRatio() {
        return NumberUtils.toDouble(picAspectRatio);
    }

    public void setPicAspectRatio(String picAspectRatio) {
        this.picAspectRatio = picAspectRatio;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public double getCommissionPrice() {
        return NumberUtils.toDouble(commissionPrice);
    }

    public void setCommissionPrice(String commissionPrice) {
        this.commissionPrice = commissionPrice;
    }

    public String getCurrentPrice() {
        return currentPrice;
    }

    public void setCurrentPrice(String currentPrice) {
        this.currentPrice = currentPrice;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    /**
     * Parses itemTabType, whose field is declared just below these accessors, into an int on each
     * call.
     */
    public int getItemTabType() {
        return NumberUtils.toInt(itemTabType);
    }

    public void setItemTabType(String itemTabType) {
        this.itemTabType = itemTabType;
    }

    private String itemTabType;

    public boolean isCollect() {
        return isCollect;
    }

    /**
     * Assigns isCollect directly. If setIsFavorite("1") runs after this, isCollect ends up true
     * even when false was passed here; if this runs last, its value wins.
     */
    public void setCollect(boolean collect) {
        isCollect = collect;
    }

    public int getIsFavorite() {
        return NumberUtils.toInt(isFavorite);
    }

    /**
     * Only the exact text "1" sets isCollect to true. Any other value, "0" or null included,
     * leaves isCollect as it was, so this setter can raise the collect flag but never clear it.
     * Example: setCollect(true) followed by setIsFavorite("0") keeps isCollect true, while
     * isFavorite now holds "0".
     */
    public void setIsFavorite(String isFavorite) {
        // equals is called on the literal, so a null argument is simply unequal and does not
        // throw.
        if ("1".equals(isFavorite)){
            isCollect = true;
        }
        this.isFavorite = isFavorite;
    }

    public int getLocalItemId() {
        return NumberUtils.toInt(localItemId);
    }

    public void setLocalItemId(String localItemId) {
        this.localItemId = localItemId;
    }

    public int getPublisherId() {
        return NumberUtils.toInt(publisherId);
    }

    public void setPublisherId(String publisherId) {
        this.publisherId = publisherId;
    }

    public String getPublisherUrl() {
        return publisherUrl;
    }

    public void setPublisherUrl(String publisherUrl) {
        this.publisherUrl = publisherUrl;
    }

    public int getBaiKeType() {
        return NumberUtils.toInt(baiKeType);
    }

    public void setBaiKeType(String baiKeType) {
        this.baiKeType = baiKeType;
    }

    public int getTmallShopId() {
        return NumberUtils.toInt(tmallShopId);
    }

    public void setTmallShopId(String tmallShopId) {
        this.tmallShopId = tmallShopId;
    }

    public String getShareOrderPic() {
        return shareOrderPic;
    }

    public void setShareOrderPic(String shareOrderPic) {
        this.shareOrderPic = shareOrderPic;
    }

    public double getItemPrice() {
        return NumberUtils.toDouble(itemPrice);
    }

    public void setItemPrice(String itemPrice) {
        this.itemPrice = itemPrice;
    }

    public String getTmallShopLogo() {
        return tmallShopLogo;
    }

    public void setTmallShopLogo(String tmallShopLogo) {
        this.tmallShopLogo = tmallShopLogo;
    }

    public String getAddtime() {
        return addtime;
    }

    /**
     * Writes title; setTitile does exactly the same, so either can be used.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setRecomm(boolean recomm) {
        this.recomm = recomm;
    }

    public String getComeFrom() {
        return comeFrom;
    }

    public void setComeFrom(String comeFrom) {
        this.comeFrom = comeFrom;
    }

    public void setSharedCount(String sharedCount) {
        this.sharedCount = sharedCount;
    }

    public String getSharedCount() {
        return sharedCount;
    }

    /**
     * The boxed overload unboxes into the primitive field; a non-null value gives the same result
     * as setRecomm(boolean).
     */
    public void setRecomm(Boolean recomm) {
        this.recomm = recomm;
    }

    /**
     * Named with get rather than is, although it returns a boolean.
     */
    public boolean getRecomm() {
        return recomm;
    }

    public void setTitile(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    /**
     * Returns the same addtime field as getAddtime.
     */
    public String getAddTime() {
        return addtime;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setItemWikipediaType(String itemWikipediaType) {
        this.itemWikipediaType = itemWikipediaType;
    }

    public String getItemWikipediaType() {
        return itemWikipediaType;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getBusinessId() {
        return businessId;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getRegionalLabels() {
        return NumberUtils.toInt(regionalLabels);
    }

    public void setRegionalLabels(String regionalLabels) {
        this.regionalLabels = regionalLabels;
    }

    public String getActiveStartTime() {
        return activeStartTime;
    }

    public void setActiveStartTime(String activeStartTime) {
        this.activeStartTime = activeStartTime;
    }

    public String getActiveEndTime() {
        return activeEndTime;
    }

    public void setActiveEndTime(String activeEndTime) {
        this.activeEndTime = activeEndTime;
    }

    public String getStoreNameList() {
        return storeNameList;
    }

    public void setStoreNameList(String storeNameList) {
        this.storeNameList = storeNameList;
    }

    public String getIsHasVideo() {
        return isHasVideo;
    }

    public void setIsHasVideo(String isHasVideo) {
        this.isHasVideo = isHasVideo;
    }

    public String getInfoType() {
        return infoType;
    }

    public void setInfoType(String infoType) {
        this.infoType = infoType;
    }

    /**
     * Prints the stored raw strings, so ids, flags and counts appear as they were set, not as the
     * parsed numbers the getters return.
     */
    @Override
    public String toString() {
        return "ArticleInfoBean{" +
                "itemWikipediaId=" + itemWikipediaId +
                ", title='" + title + "" +
                picUrl + '\'' +
                ", itemWikipediaType='" + itemWikipediaType + '\'' +
                ", isCollect=" + isCollect +
                ", summary='" + summary + '\'' +
                ", created='" + created + '\'' +
                ", isPraise=" + isPraise +
                ", praiseNum=" + praiseNum +
                ", picAspectRatio=" + picAspectRatio +
                ", isCheck=" + isCheck +
                ", activeStartTime='" + activeStartTime + '\'' +
                ", activeEndTime='" + activeEndTime + '\'' +
                ", storeNameList='" + storeNameList + ""+
                baiKeType +
                ", addtime='" + addtime + '\'' +
                ", introduction='" + introduction + '\'' +
                ", recomm=" + recomm +
                ", sharedCount='" + sharedCount + '\'' +
                ", comeFrom='" + comeFrom + '\'' +
                ", businessId='" + businessId + '\'' +
                ", tmallShopLogo='" + tmallShopLogo + '\'' +
                ", tmallShopName='" + tmallShopName + '\'' +
                ", itemPrice=" + itemPrice +
                ", shareOrderPic='" + shareOrderPic + '\'' +
                ", tmallShopId=" + tmallShopId +
                ", publisherId=" + publisherId +
                ", publisherUrl='" + publisherUrl + '\'' +
                ", localItemId=" + localItemId +
                ", isFavorite=" + isFavorite +
                ", itemTabType=" + itemTabType + "" +
                tid + '\'' +
                ", currentPrice='" + currentPrice + '\'' +
                ", commissionPrice=" + commissionPrice +
                ", canShareByCurrentAgent=" + canShareByCurrentAgent +
                ", recommendTime='" + recommendTime + '\'' +
                ", isTop=" + isTop +
                ", shareOrderPicOne='" + shareOrderPicOne + '\'' +
                ", city='" + city + '\'' +
                ", myOrder=" + myOrder +
                ", comment=" + comment +
                ", commentType=" + commentType +
                ", regionalLabels=" + regionalLabels +
                '}';
    }
}
