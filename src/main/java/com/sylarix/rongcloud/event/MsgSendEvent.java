/*
 * Carries one message content meant for the open conversation. Its subclasses only add typed
 * setters that fill this same field, so a subscriber reads getContent whatever the subtype is.
 */
package com.sylarix.rongcloud.event;

import io.rong.imlib.model.MessageContent;

/**
 * Asks the open conversation to send a message to its customer.
 */
public class MsgSendEvent {
    private MessageContent content;

    public MessageContent getContent() {
        return content;
    }

    public void setContent(MessageContent content) {
        this.content = content;
    }
}
