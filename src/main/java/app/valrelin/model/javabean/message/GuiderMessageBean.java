/*
 * One message list entry: an id, a numeric type, a title and a creation time as text. readed is a
 * String rather than a boolean, so a read check must compare text. type is an int and reads 0 when
 * it was never set.
 */
package app.valrelin.model.javabean.message;

public class GuiderMessageBean {
    private String messageId;
    private int type;
    private String title;
    private String readed;
    private String created;

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getReaded() {
        return readed;
    }

    public void setReaded(String readed) {
        this.readed = readed;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

}
