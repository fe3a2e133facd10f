// Stand-in for the Rong IM SDK (io.rong.message.ImageMessage): a picture message.
package io.rong.message;

import android.net.Uri;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;

@MessageTag(value = "RC:ImgMsg", flag = MessageTag.ISCOUNTED)
public class ImageMessage extends MessageContent {
    private Uri localUri;

    public static ImageMessage obtain(Uri thumbUri, Uri localUri) {
        ImageMessage message = new ImageMessage();
        // thumbUri is ignored; the Rong SDK keeps it.
        message.localUri = localUri;
        return message;
    }

    @Override
    public byte[] encode() {
        return localUri == null ? new byte[0] : localUri.toString().getBytes(StandardCharsets.UTF_8);
    }
}
