/*
 * Typed setter that stores a text message as the content the parent MsgSendEvent carries.
 */
package com.sylarix.rongcloud.event;

import io.rong.message.TextMessage;

/**
 * A quick reply chosen for the open conversation; it reaches the conversation as a {@link MsgSendEvent}.
 */
public class SendMessageEvent extends MsgSendEvent {

    public void setMessage(TextMessage message) {
        setContent(message);
    }
}
