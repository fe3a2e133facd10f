// Stand-in for the Rong IM SDK (io.rong.imlib.typingmessage.TypingStatus): who is typing what kind of message.
package io.rong.imlib.typingmessage;

public class TypingStatus {
    private String typingContentType;

    public String getTypingContentType() {
        return typingContentType;
    }
}
