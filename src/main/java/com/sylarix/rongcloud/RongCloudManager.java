/*
 * Singleton that tracks one joined chat room. joinChatRoom records the room id, quitChatRoom
 * leaves the room and forgets the id, and the one-argument sendMessage sends to whichever room is
 * recorded. The six-argument sendMessage forwards any conversation to RcImHelper, which both
 * overloads end up calling.
 */
package com.sylarix.rongcloud;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;

/**
 * Sends private messages and the messages of the live-show chat room the guider has joined.
 */
public class RongCloudManager {

    private static final RongCloudManager INSTANCE = new RongCloudManager();
    private String chatRoomId;

    public static RongCloudManager getInstance() {
        return INSTANCE;
    }

    public void joinChatRoom(String roomId, RongIMClient.OperationCallback callback) {
        // Recorded at once, before the callback reports whether the join succeeded.
        chatRoomId = roomId;
        RongIMClient.getInstance().joinChatRoom(roomId, -1, callback);
    }

    public void quitChatRoom() {
        // Does nothing when no room is joined, so repeated calls are harmless.
        if (chatRoomId != null) {
            // No callback is given, and the id is cleared without waiting for the SDK's reply, so
            // later chat room sends stop at once.
            RongIMClient.getInstance().quitChatRoom(chatRoomId, null);
            chatRoomId = null;
        }
    }

    public String getChatRoomId() {
        return chatRoomId;
    }

    public void sendMessage(Conversation.ConversationType type, String targetId, MessageContent content,
                            String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        RcImHelper.getInstance().sendMessage(type, targetId, content, pushContent, pushData, callback);
    }

    /** Sends to the joined chat room; without one there is nowhere to send and nothing happens. */
    public void sendMessage(MessageContent content) {
        if (chatRoomId == null) {
            return;
        }
        // Chat room messages are sent with no push content, no push data and no callback.
        sendMessage(Conversation.ConversationType.CHATROOM, chatRoomId, content, null, null, null);
    }
}
