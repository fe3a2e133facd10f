/*
 * Holds a received IM message for event-bus subscribers. Subscribers register for a concrete
 * subtype to choose the conversation kind they receive.
 */
package com.sylarix.rongcloud.event;

import io.rong.imlib.model.Message;

/**
 * A message received. Subscribers take one of its kinds (private, chat room).
 */
public abstract class RcMessageEvent {
    private Message message;

    public Message getMessage() {
        return message;
    }

    public void setMessage(Message message) {
        this.message = message;
    }

    public void setLeft(int left) {
    }
}
