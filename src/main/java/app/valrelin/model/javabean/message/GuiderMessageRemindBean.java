/*
 * A reminder message record holding a title and content, an int msgType, a link described by
 * linkType and linkValue, a read marker and a time string. The bean keeps no rule tying linkType
 * to linkValue or msgType to content, so callers decide how each pair is used.
 */
package app.valrelin.model.javabean.message;

public class GuiderMessageRemindBean {
    private String recordId;
    private int msgType;
    private String title;
    private String content;
    /**
     * linkType and linkValue are read together; the value stays plain text whatever the type is.
     */
    private int linkType;
    private String linkValue;
    /**
     * An int rather than a boolean, reading 0 when it was never set; the bean gives no meaning to
     * other values.
     */
    private int isRead;
    private String time;

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getLinkType() {
        return linkType;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    public String getLinkValue() {
        return linkValue;
    }

    public void setLinkValue(String linkValue) {
        this.linkValue = linkValue;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

}
