/*
 * Holds one reply as parsed from the server result in
 * DynamicDetailPresenter.submitGuiderDynamicReply and passed to the view. Every field keeps the
 * text that arrived. The id and type getters run that text through NumberUtils.toInt on each call,
 * while names, content and time come back unchanged.
 */
package app.valrelin.model.javabean.guiderTalking;

import com.sylarix.androidframe.common.number.NumberUtils;

import java.io.Serializable;

/**
 * 回复
 */
public class CommentReplyBean implements Serializable{

    /**
     * Kept as text so the setter takes the raw value, and getReplyId does the int conversion on
     * every read.
     */
    private String replyId;
    private String replyContent;
    private String fromId;
    private String fromName;
    /**
     * fromType and toType are numeric codes read back through NumberUtils.toInt; the code gives no
     * meaning to their values.
     */
    private String fromType;
    private String toId;
    private String toName;
    private String toType;
    private String replyTime;

    public int getReplyId() {
        return NumberUtils.toInt(replyId);
    }

    public void setReplyId(String replyId) {
        this.replyId = replyId;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public int getFromId() {
        return NumberUtils.toInt(fromId);
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public String getFromName() {
        return fromName;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    public int getFromType() {
        return NumberUtils.toInt(fromType);
    }

    public void setFromType(String fromType) {
        this.fromType = fromType;
    }

    public int getToId() {
        return NumberUtils.toInt(toId);
    }

    public void setToId(String toId) {
        this.toId = toId;
    }

    public int getToType() {
        return NumberUtils.toInt(toType);
    }

    public void setToType(String toType) {
        this.toType = toType;
    }

    public String getReplyTime() {
        return replyTime;
    }

    public void setReplyTime(String replyTime) {
        this.replyTime = replyTime;
    }

    public String getToName() {
        return toName;
    }

    public void setToName(String toName) {
        this.toName = toName;
    }

}
