// Stand-in for the Rong IM SDK (io.rong.message.VoiceMessage): a voice clip message.
package io.rong.message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "RC:VcMsg", flag = MessageTag.ISCOUNTED)
public class VoiceMessage extends MessageContent {

    @Override
    public byte[] encode() {
        // Always empty, unlike the Rong SDK.
        return new byte[0];
    }
}
