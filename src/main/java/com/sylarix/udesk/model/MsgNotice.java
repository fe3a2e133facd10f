/*
 * Immutable pair of a message id and its content, which the message manager builds from an agent
 * message when no open chat is bound.
 */
package com.sylarix.udesk.model;

/**
 * Notice of a new message from an agent while the chat is not open.
 */
public class MsgNotice {
    private final String msgId;
    private final String content;

    public MsgNotice(String msgId, String content) {
        this.msgId = msgId;
        this.content = content;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getContent() {
        return content;
    }
}
