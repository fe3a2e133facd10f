/*
 * Typed setter that stores an article message as the content the parent MsgSendEvent carries.
 */
package com.sylarix.rongcloud.event;

import com.sylarix.rongcloud.message.CustomizeInfoMsg;

/**
 * An article chosen for the open conversation; it reaches the conversation as a {@link MsgSendEvent}.
 */
public class RongChatSendMsgEvent extends MsgSendEvent {

    public void setMessage(CustomizeInfoMsg message) {
        setContent(message);
    }
}
