/*
 * Holds one comment (numeric ids and type, the commenter's name, logo and level, the content and
 * two time strings) plus a list of CommentReplyBean replies, and can be serialized.
 */
package app.valrelin.model.javabean.guiderTalking;

import java.io.Serializable;
import java.util.List;

public class CommentBean implements Serializable {
    /**
     * commentId is a long while commenterId is an int, so an id copied from the first to the
     * second must be cast, and an int holds values only up to 2,147,483,647.
     */
    private long commentId;
    private int commenterId;
    private int commentType;
    private String commentName;
    private String commentLogo;
    private String vipLevel;
    private String commentContent;
    private String commentTime;
    /**
     * commentTime and commentTimeInfo are independent strings; neither is computed from the other,
     * so updating one leaves the other unchanged.
     */
    private String commentTimeInfo;
    /**
     * Serializing this bean also writes the list and every reply in it, so writeObject throws
     * NotSerializableException if the list or any reply is not serializable; the list is null
     * until setReplyList is called.
     */
    private List<CommentReplyBean> replyList;

    public long getCommentId() {
        return commentId;
    }

    public void setCommentId(long commentId) {
        this.commentId = commentId;
    }

    public int getCommenterId() {
        return commenterId;
    }

    public void setCommenterId(int commenterId) {
        this.commenterId = commenterId;
    }

    public int getCommentType() {
        return commentType;
    }

    public void setCommentType(int commentType) {
        this.commentType = commentType;
    }

    public String getCommentName() {
        return commentName;
    }

    public void setCommentName(String commentName) {
        this.commentName = commentName;
    }

    public String getCommentLogo() {
        return commentLogo;
    }

    public void setCommentLogo(String commentLogo) {
        this.commentLogo = commentLogo;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public void setCommentTime(String commentTime) {
        this.commentTime = commentTime;
    }

    public String getCommentTimeInfo() {
        return commentTimeInfo;
    }

    public void setCommentTimeInfo(String commentTimeInfo) {
        this.commentTimeInfo = commentTimeInfo;
    }

    public List<CommentReplyBean> getReplyList() {
        return replyList;
    }

    public void setReplyList(List<CommentReplyBean> replyList) {
        this.replyList = replyList;
    }

}
