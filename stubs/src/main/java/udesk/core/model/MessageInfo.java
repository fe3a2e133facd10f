// Stand-in for the Udesk customer-service SDK (udesk.core.model.MessageInfo): one message of a service chat.
package udesk.core.model;

public class MessageInfo {
    public static final int DIRECTION_SEND = 1;
    public static final int DIRECTION_RECEIVE = 2;

    private String msgId;
    private String msgtype;
    private String msgContent;
    private int direction;
    private int readFlag;
    private String agentName;

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getMsgtype() {
        return msgtype;
    }

    public void setMsgtype(String msgtype) {
        this.msgtype = msgtype;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public int getReadFlag() {
        return readFlag;
    }

    public void setReadFlag(int readFlag) {
        this.readFlag = readFlag;
    }

    public String getAgentName() {
        // Nothing sets agentName in this stub, so this always returns null.
        return agentName;
    }
}
