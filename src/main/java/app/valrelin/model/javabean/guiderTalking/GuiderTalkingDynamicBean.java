/*
 * Holds one page of a guider's dynamic posts: a total count, an unread comment count and a list of
 * DynamicInfoBean records. Each record carries its own cover images as PicUrlList entries, its
 * linked GoodsBean items and its CommentBean comments. Counts and sizes are kept as the strings
 * that were set and are turned into int only inside getters, through NumberUtils.toInt, on every
 * call. As a result several setters take a String while the matching getter returns an int.
 * DynamicInfoBean and PicUrlList implement Serializable; the outer page object does not.
 */
package app.valrelin.model.javabean.guiderTalking;

import app.valrelin.model.javabean.store.GoodsBean;

import com.sylarix.androidframe.common.number.NumberUtils;

import java.io.Serializable;
import java.util.List;

public class GuiderTalkingDynamicBean {

    /**
     * 总条数
     */
    private int total;
    /**
     * 未读消息
     */
    private String noReadCommentMessageCount;

    /**
     * 总数据
     */
    private List<DynamicInfoBean> records;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Parses the stored text with NumberUtils.toInt every time it is called; what comes back for
     * null or non-numeric text is decided by that library, not here.
     */
    public int getNoReadCommentMessageCount() {
        return NumberUtils.toInt(noReadCommentMessageCount);
    }

    public void setNoReadCommentMessageCount(String noReadCommentMessageCount) {
        this.noReadCommentMessageCount = noReadCommentMessageCount;
    }

    public List<DynamicInfoBean> getRecords() {
        return records;
    }

    /**
     * Stores the list reference it is given, and getRecords returns that same reference, so
     * changes made through either side show up in this bean.
     */
    public void setRecords(List<DynamicInfoBean> records) {
        this.records = records;
    }

    @Override
    public String toString() {
        // Builds a debug string from the raw fields, so the unread count appears as its
        // unconverted text and each record is printed through DynamicInfoBean.toString.
        return "ShoppersDynamicBean{" +
                "total=" + total +
                ", noReadCommentMessageCount='" + noReadCommentMessageCount + '\'' +
                ", records=" + records +
                '}';
    }

    /**
     * One post in the page. Praise and comment counts are parsed to int by their getters, while
     * viewCount, isTop and the ids are returned as the stored text.
     */
    public static class DynamicInfoBean implements Serializable {

        /**
         * 动态id
         */
        private String themeId;
        /**
         * 动态标题
         */
        private String dynamicTitle;
        /**
         * 浏览数
         */
        private String viewCount;
        /**
         * 点赞数
         */
        private String praiseNum;
        /**
         * 评论数
         */
        private String commentTotal;
        /**
         * 封面图
         */
        private String picUrl;
        /**
         * 发表时间
         */
        private String created;

        /**
         * 是否置顶
         */
        private String isTop;
        /**
         * Plain int with no parsing, set and read only through setPosition and getPosition.
         */
        private int position;

        /**
         * 导购签名
         */
        private String guiderSignature;

        //动态类型
        private String dynamicTypes;

        /**
         * Read and written only through getShortVideoId and setShortVideoId, and left out of
         * toString.
         */
        private String shortVideoId;

        /**
         * 动态类型
         */
        public String getDynamicTypes() {
            return dynamicTypes;
        }

        public void setDynamicTypes(String dynamicTypes) {
            this.dynamicTypes = dynamicTypes;
        }

        /**
         * 动态视频id
         */
        public String getShortVideoId() {
            return shortVideoId;
        }

        public void setShortVideoId(String shortVideoId) {
            this.shortVideoId = shortVideoId;
        }



        /**
         * 位置
         */
        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        /**
         * 导购签名
         */
        public String getGuiderSignature() {
            return guiderSignature;
        }

        public void setGuiderSignature(String guiderSignature) {
            this.guiderSignature = guiderSignature;
        }


        /**
         * 动态id
         */
        public String getThemeId() {
            return themeId;
        }

        public void setThemeId(String themeId) {
            this.themeId = themeId;
        }

        /**
         * 动态标题
         */
        public String getDynamicTitle() {
            return dynamicTitle;
        }

        public void setDynamicTitle(String dynamicTitle) {
            this.dynamicTitle = dynamicTitle;
        }

        /**
         * 浏览数
         */
        public String getViewCount() {
            // Unlike getPraiseNum and getCommentTotal, returns the stored text as is, with no
            // conversion to a number.
            return viewCount;
        }

        public void setViewCount(String viewCount) {
            this.viewCount = viewCount;
        }

        /**
         * 点赞数
         */
        public int getPraiseNum() {
            // setPraiseNum takes a String, but this returns an int by running the stored text
            // through NumberUtils.toInt on every call.
            return NumberUtils.toInt(praiseNum);
        }

        public void setPraiseNum(String praiseNum) {
            this.praiseNum = praiseNum;
        }

        /**
         * 评论数
         */
        public int getCommentTotal() {
            // Uses the same string-to-int conversion as getPraiseNum, applied to commentTotal.
            return NumberUtils.toInt(commentTotal);
        }

        public void setCommentTotal(String commentTotal) {
            this.commentTotal = commentTotal;
        }

        /**
         * 封面图
         */
        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        /**
         * 发表时间
         */
        public String getCreated() {
            return created;
        }

        public void setCreated(String created) {
            this.created = created;
        }

        /**
         * Returns the stored text unchanged, whereas ArticleInfoBean.getIsTop turns its own isTop
         * into an int.
         */
        public String getIsTop() {
            return isTop;
        }

        public void setIsTop(String isTop) {
            this.isTop = isTop;
        }

        //多张动态封面
        private List<PicUrlList> picUrlList;
        //关联商品
        private List<GoodsBean> localItemList;
        //动态评论
        private List<CommentBean> commentList;
        /**
         * 列表形式展示动态图片url
         */
        public List<PicUrlList> getPicUrlList() {
            return picUrlList;
        }

        public void setPicUrlList(List<PicUrlList> picUrlList) {
            this.picUrlList = picUrlList;
        }

        /**
         * 关联商品
         */
        public List<GoodsBean> getLocalItemList() {
            return localItemList;
        }

        public void setLocalItemList(List<GoodsBean> localItemList) {
            this.localItemList = localItemList;
        }

        /**
         * 动态评论
         */
        public List<CommentBean> getCommentList() {
            return commentList;
        }

        /**
         * Stores the given list reference; it stays null until this setter runs, because the field
         * has no initial value.
         */
        public void setCommentList(List<CommentBean> commentList) {
            this.commentList = commentList;
        }



        @Override
        public String toString() {
            // Prints the raw string fields and the three lists, each list through its elements'
            // own toString; position, dynamicTypes and shortVideoId are not part of the output.
            return "DynamicInfoBean{" +
                    "themeId='" + themeId + '\'' +
                    ", dynamicTitle='" + dynamicTitle + '\'' +
                    ", viewCount='" + viewCount + '\'' +
                    ", praiseNum='" + praiseNum + '\'' +
                    ", commentTotal='" + commentTotal + ""+
                    picUrl + '\'' +
                    ", created='" + created + '\'' +
                    ", isTop='" + isTop + '\'' +
                    ", guiderSignature='" + guiderSignature + '\'' +
                    ", picUrlList=" + picUrlList +
                    ", localItemList=" + localItemList +
                    ", commentList=" + commentList +
                    '}';
        }
    }

    /**
     * One image of a post. The URL is kept as text, while width and height are stored as strings
     * and returned as ints by their getters.
     */
    public static class PicUrlList implements Serializable{

        /**
         * 动态多张图片
         */
        private String url;
        private String width;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * Runs the stored width text through NumberUtils.toInt on each call; getHeight does the
         * same for height.
         */
        public int getWidth() {
            return NumberUtils.toInt(width);
        }

        public void setWidth(String width) {
            this.width = width;
        }

        public int getHeight() {
            return NumberUtils.toInt(height);
        }

        public void setHeight(String height) {
            this.height = height;
        }

        /**
         * Declared after its accessors; the position of a field in the class has no effect on the
         * methods that use it.
         */
        private String height;

        /**
         * Shows width and height as the stored text, not as the parsed values the getters return.
         */
        @Override
        public String toString() {
            return "PicUrlList{" +
                    "url='" + url + '\'' +
                    ", width='" + width + '\'' +
                    ", height='" + height + '\'' +
                    '}';
        }
    }



}
