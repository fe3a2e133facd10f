// Stand-in for Phoenix (com.guoxiaoxing.phoenix, not served here): MediaEntity, one picked image or video.
package com.guoxiaoxing.phoenix.core.model;

public class MediaEntity {

    private final String localPath;
    private final long duration;

    public MediaEntity(String localPath, long duration) {
        this.localPath = localPath;
        this.duration = duration;
    }

    public String getLocalPath() {
        return localPath;
    }

    /** Length of a video in milliseconds (0 for an image). */
    public long getDuration() {
        return duration;
    }
}
