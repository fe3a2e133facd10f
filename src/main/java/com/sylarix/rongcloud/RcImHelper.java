/*
 * Singleton through which every message send in this package passes: RongCloudManager and
 * RongMessageSender both call sendMessage here. It also keeps a conversation type, PRIVATE until
 * set, which sendMessage does not read because callers pass the type explicitly.
 */
package com.sylarix.rongcloud;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

/**
 * Message side of the IM client: the default conversation type, the receive listener and sending.
 */
public class RcImHelper {

    private static final RcImHelper INSTANCE = new RcImHelper();
    private Conversation.ConversationType conversationType = Conversation.ConversationType.PRIVATE;

    public static RcImHelper getInstance() {
        return INSTANCE;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public void setConversationType(Conversation.ConversationType conversationType) {
        this.conversationType = conversationType;
    }

    public void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        // Sets the SDK-wide listener for incoming messages.
        RongIM.setOnReceiveMessageListener(listener);
    }

    public void sendMessage(Conversation.ConversationType type, String targetId, MessageContent content,
                            String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        // The message is built from target, type and content. pushContent and pushData go with it
        // for the push notification, and the callback receives the send result.
        RongIM.getInstance().sendMessage(Message.obtain(targetId, type, content), pushContent, pushData, callback);
    }
}
