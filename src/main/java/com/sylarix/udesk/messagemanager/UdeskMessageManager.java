/*
 * Routes incoming agent messages. Each message is marked as received and stored under its token.
 * It is then either handed to whatever is bound to the new-message event, or turned into a
 * MsgNotice of its id and content. The three events live on one shared instance, each declared
 * with the single parameter type it passes.
 */
package com.sylarix.udesk.messagemanager;

import com.dalrovex.pldroidshortvideo.ReflectInvokeMethod;
import com.sylarix.udesk.db.UdeskDBManager;
import com.sylarix.udesk.model.MsgNotice;

import java.util.ArrayList;

import udesk.core.model.MessageInfo;

/**
 * Message events, bound by method name: a notice of a new agent message while the chat is closed,
 * goods chosen to send, and a new message for the open chat.
 */
public class UdeskMessageManager {

    private static final UdeskMessageManager INSTANCE = new UdeskMessageManager();

    public final ReflectInvokeMethod event_OnNewMsgNotice = new ReflectInvokeMethod(new Class[]{MsgNotice.class});
    public final ReflectInvokeMethod event_OnProductSelectMsg = new ReflectInvokeMethod(new Class[]{ArrayList.class});
    public final ReflectInvokeMethod event_OnNewMessage = new ReflectInvokeMethod(new Class[]{MessageInfo.class});

    public static UdeskMessageManager getInstance() {
        return INSTANCE;
    }

    /**
     * A message from the agent arrived for {@code sdkToken}: it is kept; the open chat shows it,
     * else the new-message notice fires.
     */
    public void onAgentMessage(String sdkToken, MessageInfo message) {
        // Must come before storing, because only messages marked as received can count toward the
        // unread total.
        message.setDirection(MessageInfo.DIRECTION_RECEIVE);
        // Stored before either event fires, so a handler that reads the store already finds this
        // message.
        UdeskDBManager.getInstance().addMessage(sdkToken, message);
        if (event_OnNewMessage.isBound()) {
            event_OnNewMessage.invoke(message);
        } else {
            event_OnNewMsgNotice.invoke(new MsgNotice(message.getMsgId(), message.getMsgContent()));
        }
    }
}
