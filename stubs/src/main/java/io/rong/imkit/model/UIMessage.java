// Stand-in for the Rong IM SDK (io.rong.imkit.model.UIMessage): a message as the chat list shows it.
package io.rong.imkit.model;

import io.rong.imlib.model.Message;

public class UIMessage {

    /**
     * The message is dropped here, unlike the Rong SDK, which keeps it.
     */
    public UIMessage(Message message) {
    }
}
