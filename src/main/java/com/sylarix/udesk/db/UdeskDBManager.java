/*
 * Keeps every chat message in memory in one list per customer token, on a single shared instance
 * whose public methods all lock on it. Senders and receivers append to a token's list. The unread
 * count is the number of received messages with read flag 0, and markAllRead sets every flag to 1.
 * init and release only move the current token. Messages survive release and go away only with
 * deleteAllMsg.
 */
package com.sylarix.udesk.db;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import udesk.core.model.MessageInfo;

/**
 * The chat messages of each customer token, kept for the app's run; the current token is the one
 * the chat was last entered with.
 */
public class UdeskDBManager {

    private static final UdeskDBManager INSTANCE = new UdeskDBManager();
    private final Map<String, List<MessageInfo>> messages = new HashMap<>();
    private String currentToken;

    public static UdeskDBManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(String sdkToken) {
        currentToken = sdkToken;
    }

    public synchronized String getCurrentToken() {
        return currentToken;
    }

    public synchronized void release() {
        currentToken = null;
    }

    /**
     * Creates and registers an empty list on first use, so even a read leaves an entry for the
     * token. It is called only from the locked methods, which is why it has no lock of its own.
     */
    private List<MessageInfo> listOf(String sdkToken) {
        List<MessageInfo> list = messages.get(sdkToken);
        if (list == null) {
            list = new ArrayList<>();
            messages.put(sdkToken, list);
        }
        return list;
    }

    public synchronized void addMessage(String sdkToken, MessageInfo message) {
        listOf(sdkToken).add(message);
    }

    public synchronized List<MessageInfo> getMessages(String sdkToken) {
        // Returns a copy of the list, but the MessageInfo objects in it are shared, so markAllRead
        // changes messages a caller already holds.
        return new ArrayList<>(listOf(sdkToken));
    }

    public synchronized List<MessageInfo> getUnReadMessages(String sdkToken) {
        List<MessageInfo> unread = new ArrayList<>();
        for (MessageInfo message : listOf(sdkToken)) {
            // Sent messages never count, whatever their flag; only received ones with flag 0 do.
            if (message.getDirection() == MessageInfo.DIRECTION_RECEIVE && message.getReadFlag() == 0) {
                unread.add(message);
            }
        }
        return unread;
    }

    public synchronized int getUnReadMessageCount(String sdkToken) {
        return getUnReadMessages(sdkToken).size();
    }

    /** Unread messages of the current customer token (0 before the chat was entered). */
    public synchronized int getUnReadMessageCount() {
        return currentToken == null ? 0 : getUnReadMessageCount(currentToken);
    }

    public synchronized void markAllRead(String sdkToken) {
        for (MessageInfo message : listOf(sdkToken)) {
            message.setReadFlag(1);
        }
    }

    public synchronized void deleteAllMsg(String sdkToken) {
        // Drops the whole list; the next access through listOf starts a fresh empty one.
        messages.remove(sdkToken);
    }
}
