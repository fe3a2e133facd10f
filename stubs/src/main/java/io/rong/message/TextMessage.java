// Stand-in for the Rong IM SDK (io.rong.message.TextMessage): a plain text message.
package io.rong.message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;

@MessageTag(value = "RC:TxtMsg", flag = MessageTag.ISCOUNTED)
public class TextMessage extends MessageContent {
    private String content;

    public TextMessage() {
    }

    public TextMessage(byte[] data) {
        // Bytes are read as plain UTF-8 text, not the Rong SDK's JSON.
        content = data == null ? null : new String(data, StandardCharsets.UTF_8);
    }

    public static TextMessage obtain(String text) {
        TextMessage message = new TextMessage();
        message.content = text;
        return message;
    }

    public String getContent() {
        return content;
    }

    @Override
    public byte[] encode() {
        return content == null ? new byte[0] : content.getBytes(StandardCharsets.UTF_8);
    }
}
