/*
 * Singleton that forwards a single send to RcImHelper.sendMessage unchanged, adding no state or
 * checks of its own.
 */
package com.sylarix.rongcloud;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;

/**
 * Sends one message to a conversation.
 */
public class RongMessageSender {

    private static final RongMessageSender INSTANCE = new RongMessageSender();

    public static RongMessageSender getInstance() {
        return INSTANCE;
    }

    public void sendMessage(Conversation.ConversationType type, String targetId, MessageContent content,
                            String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        // All six arguments pass through as given, including a null callback.
        RcImHelper.getInstance().sendMessage(type, targetId, content, pushContent, pushData, callback);
    }
}
