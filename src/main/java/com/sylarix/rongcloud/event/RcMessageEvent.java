package com.sylarix.rongcloud.event;

import io.rong.imlib.model.Message;

/**
 * A message received. {@code left} is how many more are still to come in the same batch.
 * Subscribers take one of its kinds (private, chat room).
 */
public abstract class RcMessageEvent {
    private Message message;
    private int left;

    public Message getMessage() {
        return message;
    }

    public void setMessage(Message message) {
        this.message = message;
    }

    public int getLeft() {
        return left;
    }

    public void setLeft(int left) {
        this.left = left;
    }
}
