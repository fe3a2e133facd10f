/*
 * Models a page of interaction messages: a total count, an unread count and a list of
 * CommentPraise entries, each saying who commented or liked, which dynamic it concerns and its
 * state. Both classes store every value as text and convert the numeric ones with
 * NumberUtils.toInt inside the getters, so the setters take strings while several getters return
 * int. The nested class is static and also implements Serializable, so a whole list can be written
 * through Java serialization.
 */
package app.valrelin.model.javabean.comment;

import com.sylarix.androidframe.common.number.NumberUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 互动消息列表
 */
public class CommentMessageListBean implements Serializable{

    /**
     * 总数据条数
     */
    private String total;

    /**
     * Returned as the same list reference that was set, so changes a caller makes to it show up in
     * this bean.
     */
    private List<CommentPraise> commentPraiseList;

    /**
     * 未读消息数
     */
    private String noReadCommentMessageCount;

    public int getTotal() {
        return NumberUtils.toInt(total);
    }

    public void setTotal(String total) {
        this.total = total;
    }


    public List<CommentPraise> getCommentPraiseList() {
        return commentPraiseList;
    }

    public void setCommentPraiseList(List<CommentPraise> commentPraiseList) {
        this.commentPraiseList = commentPraiseList;
    }


    public int getNoReadCommentMessageCount() {
        return NumberUtils.toInt(noReadCommentMessageCount);
    }

    public void setNoReadCommentMessageCount(String noReadCommentMessageCount) {
        this.noReadCommentMessageCount = noReadCommentMessageCount;
    }


    /**
     * Static, so entries can be created and deserialized without an enclosing list instance.
     */
    public static class CommentPraise implements Serializable{
        /**
         * 评论或点赞者ID
         */
        private String customerId;

        /**
         * 评论或点赞者LOGO
         */
        private String customerLogo;

        /**
         * 评论或点赞者昵称
         */
        private String customerName;

        /**
         * 会员等级
         */
        private String vipLevel;

        /**
         * 会员vip等级标签
         */
        private String svipLabel;
        /**
         * 消息类型
         */
        private String messageType;

        /**
         * 消息时间
         */
        private String timeInfo;

        /**
         * 动态ID
         */
        private String dynamicId;

        /**
         * 动态标题
         */
        private String title;

        /**
         * 动态缩略图
         */
        private String picUrl;

        /**
         * 被评论的状态
         */
        private String status;

        /**
         * The svip label stays text, while the numeric vipLevel is converted to int in its getter.
         */
        public String getSvipLabel(){
            return svipLabel;
        }

        public void setSvipLabel(String svipLabel){
            this.svipLabel=svipLabel;
        }

        /**
         * customerId is parsed to int here, but dynamicId below stays a string, so code comparing
         * ids must use the matching type.
         */
        public int getCustomerId() {
            return NumberUtils.toInt(customerId);
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }

        public String getCustomerLogo() {
            return customerLogo;
        }

        public void setCustomerLogo(String customerLogo) {
            this.customerLogo = customerLogo;
        }

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public int getVipLevel() {
            return NumberUtils.toInt(vipLevel);
        }

        public void setVipLevel(String vipLevel) {
            this.vipLevel = vipLevel;
        }

        /**
         * The message type comes back as an int; this class does not define which values mean
         * comment and which mean like.
         */
        public int getMessageType() {
            return NumberUtils.toInt(messageType);
        }

        public void setMessageType(String messageType) {
            this.messageType = messageType;
        }

        public String getTimeInfo() {
            return timeInfo;
        }

        public void setTimeInfo(String timeInfo) {
            this.timeInfo = timeInfo;
        }

        public String getDynamicId() {
            return dynamicId;
        }

        public void setDynamicId(String dynamicId) {
            this.dynamicId = dynamicId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        /**
         * Parsed like messageType, so comparisons against the status use int values.
         */
        public int getStatus() {
            return NumberUtils.toInt(status);
        }

        public void setStatus(String status) {
            this.status = status;
        }

    }


}
