// Stand-in for Phoenix (com.guoxiaoxing.phoenix, not served here): MimeType, the kinds of media a pick shows.
package com.guoxiaoxing.phoenix.core.model;

public final class MimeType {

    public static final int TYPE_ALL = 0;
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;

    public static int ofImage() {
        return TYPE_IMAGE;
    }

    public static int ofVideo() {
        return TYPE_VIDEO;
    }
}
