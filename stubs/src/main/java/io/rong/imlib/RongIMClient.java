// Stand-in for the Rong IM SDK (io.rong.imlib.RongIMClient): connect with a token, keep sent and received messages in memory.
package io.rong.imlib;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.typingmessage.TypingStatus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class RongIMClient {

    public enum ErrorCode {
        RC_NET_UNAVAILABLE, NOT_IN_CHATROOM, NOT_IN_DISCUSSION, NOT_IN_GROUP, REJECTED_BY_BLACKLIST
    }

    public interface ConnectionStatusListener {
        enum ConnectionStatus {
            CONNECTED, DISCONNECTED, KICKED_OFFLINE_BY_OTHER_CLIENT, TOKEN_INCORRECT
        }

        void onChanged(ConnectionStatus status);
    }

    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }

    public interface TypingStatusListener {
        void onTypingStatusChanged(Conversation.ConversationType type, String targetId, Collection<TypingStatus> typingStatusSet);
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ConnectCallback extends ResultCallback<String> {
        public abstract void onTokenIncorrect();
    }

    private static final RongIMClient INSTANCE = new RongIMClient();
    private static final List<ConnectionStatusListener> statusListeners = new CopyOnWriteArrayList<>();
    private static OnReceiveMessageListener receiveMessageListener;

    private ConnectionStatusListener.ConnectionStatus status = ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
    private String currentUserId;
    private int nextMessageId = 1;
    private final Map<String, List<Message>> messages = new LinkedHashMap<>();
    private final Map<String, Integer> unread = new LinkedHashMap<>();
    private final Set<String> removedConversations = new HashSet<>();

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /** The stand-in has no server: any non-empty token connects, and its user id is the token. */
    public static RongIMClient connect(String token, ConnectCallback callback) {
        if (token == null || token.isEmpty()) {
            INSTANCE.setStatus(ConnectionStatusListener.ConnectionStatus.TOKEN_INCORRECT);
            if (callback != null) {
                callback.onTokenIncorrect();
            }
            return INSTANCE;
        }
        INSTANCE.currentUserId = token;
        INSTANCE.setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
        if (callback != null) {
            callback.onSuccess(token);
        }
        return INSTANCE;
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        statusListeners.clear();
        if (listener != null) {
            statusListeners.add(listener);
        }
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveMessageListener = listener;
    }

    /**
     * The listener is dropped here, so typing status is never reported, unlike the Rong SDK, which
     * keeps the listener and calls it when the other side types.
     */
    public static void setTypingStatusListener(TypingStatusListener listener) {
    }

    public ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return status;
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    public void disconnect() {
        setStatus(ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
    }

    private void setStatus(ConnectionStatusListener.ConnectionStatus newStatus) {
        status = newStatus;
        for (ConnectionStatusListener listener : statusListeners) {
            listener.onChanged(newStatus);
        }
    }

    /** Sends a message: kept in the conversation; it fails when not connected. */
    public Message sendMessage(Message message, String pushContent, String pushData,
                               IRongCallback.ISendMessageCallback callback) {
        synchronized (this) {
            message.setMessageId(nextMessageId++);
        }
        message.setSenderUserId(currentUserId);
        message.setMessageDirection(Message.MessageDirection.SEND);
        message.setSentTime(System.currentTimeMillis());
        if (message.getContent() != null && message.getContent().getUserInfo() == null && userInfoSource != null) {
            message.getContent().setUserInfo(userInfoSource.current());
        }
        store(message);
        if (callback != null) {
            callback.onAttached(message);
        }
        // The outcome is decided on the spot from the connection status, and the callbacks run on
        // the caller's thread before this method returns; the Rong SDK sends over the network and
        // reports success or failure later, asynchronously.
        if (status == ConnectionStatusListener.ConnectionStatus.CONNECTED) {
            message.setSentStatus(Message.SentStatus.SENT);
            if (callback != null) {
                callback.onSuccess(message);
            }
        } else {
            message.setSentStatus(Message.SentStatus.FAILED);
            if (callback != null) {
                callback.onError(message, ErrorCode.RC_NET_UNAVAILABLE);
            }
        }
        return message;
    }

    /**
     * The stand-in's inbound side: a message from {@code senderUserId} arrives in the conversation with
     * {@code targetId}; it is kept, counted unread and handed to the receive listener.
     */
    public Message deliver(Conversation.ConversationType type, String targetId, String senderUserId, MessageContent content) {
        Message message = Message.obtain(targetId, type, content);
        synchronized (this) {
            message.setMessageId(nextMessageId++);
        }
        message.setSenderUserId(senderUserId);
        message.setMessageDirection(Message.MessageDirection.RECEIVE);
        message.setSentStatus(Message.SentStatus.RECEIVED);
        message.setSentTime(System.currentTimeMillis());
        message.setReceivedTime(message.getSentTime());
        store(message);
        String key = key(type, targetId);
        unread.put(key, unread.containsKey(key) ? unread.get(key) + 1 : 1);
        if (receiveMessageListener != null) {
            // The left count is always 0 here because messages arrive one at a time; the Rong SDK
            // passes how many messages of a batch are still to come.
            receiveMessageListener.onReceived(message, 0);
        }
        for (MessageObserver observer : observers) {
            observer.onMessage(message);
        }
        return message;
    }

    private void store(Message message) {
        String key = key(message.getConversationType(), message.getTargetId());
        synchronized (messages) {
            List<Message> list = messages.get(key);
            if (list == null) {
                list = new ArrayList<>();
                messages.put(key, list);
            }
            list.add(message);
            removedConversations.remove(key);
        }
        if (message.getMessageDirection() == Message.MessageDirection.SEND) {
            for (MessageObserver observer : observers) {
                observer.onMessage(message);
            }
        }
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return (type == null ? "" : type.getName()) + "|" + targetId;
    }

    public List<Message> getHistoryMessages(Conversation.ConversationType type, String targetId) {
        synchronized (messages) {
            List<Message> list = messages.get(key(type, targetId));
            return list == null ? new ArrayList<Message>() : new ArrayList<>(list);
        }
    }

    public void getConversationList(ResultCallback<List<Conversation>> callback) {
        callback.onSuccess(getConversationList());
    }

    public List<Conversation> getConversationList() {
        List<Conversation> result = new ArrayList<>();
        synchronized (messages) {
            for (Map.Entry<String, List<Message>> entry : messages.entrySet()) {
                List<Message> list = entry.getValue();
                if (list.isEmpty() || removedConversations.contains(entry.getKey())) {
                    continue;
                }
                Message last = list.get(list.size() - 1);
                Conversation conversation = new Conversation();
                conversation.setTargetId(last.getTargetId());
                conversation.setLatestMessage(last.getContent());
                conversation.setObjectName(last.getObjectName());
                conversation.setSentTime(last.getSentTime());
                conversation.setReceivedTime(last.getReceivedTime());
                Integer count = unread.get(entry.getKey());
                conversation.setUnreadMessageCount(count == null ? 0 : count);
                result.add(conversation);
            }
        }
        Collections.sort(result, new Comparator<Conversation>() {
            @Override
            public int compare(Conversation a, Conversation b) {
                return Long.compare(b.getSentTime(), a.getSentTime());
            }
        });
        return result;
    }

    /** Takes a conversation off the list (its messages stay); a new message brings it back. */
    public void removeConversation(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        synchronized (messages) {
            removedConversations.add(key(type, targetId));
        }
        unread.remove(key(type, targetId));
        if (callback != null) {
            callback.onSuccess(true);
        }
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId) {
        unread.remove(key(type, targetId));
    }

    public void joinChatRoom(String roomId, int defMessageCount, OperationCallback callback) {
        if (callback != null) {
            // Joining here needs only a connected status, and defMessageCount is ignored; the Rong
            // SDK asks the server and pulls up to that many recent room messages.
            if (status == ConnectionStatusListener.ConnectionStatus.CONNECTED) {
                callback.onSuccess();
            } else {
                callback.onError(ErrorCode.RC_NET_UNAVAILABLE);
            }
        }
    }

    public void quitChatRoom(String roomId, OperationCallback callback) {
        // Quitting always reports success, even when not connected or never joined, whereas the
        // Rong SDK asks the server and can fail.
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    // --- stand-in plumbing for the UI kit (io.rong.imkit) ---

    /** Told of every message sent or received, so an open conversation screen can show it. */
    public interface MessageObserver {
        void onMessage(Message message);
    }

    /** Gives the current user's info to attach to outgoing messages. */
    public interface UserInfoSource {
        io.rong.imlib.model.UserInfo current();
    }

    private static final List<MessageObserver> observers = new CopyOnWriteArrayList<>();
    private static UserInfoSource userInfoSource;

    public static void addMessageObserver(MessageObserver observer) {
        observers.add(observer);
    }

    public static void removeMessageObserver(MessageObserver observer) {
        observers.remove(observer);
    }

    public static void setUserInfoSource(UserInfoSource source) {
        userInfoSource = source;
    }
}
