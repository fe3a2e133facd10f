/*
 * Event passed between the short-video screens: a finish type that closes them, and a cover type
 * that carries a cover image path and a time.
 */
package com.dalrovex.pldroidshortvideo.event;

public class VideoEvent {

    public static final int TYPE_FINISH = 0;
    public static final int TYPE_CREATE = 1;
    public static final int TYPE_COVER = 2;    //设置封面

    /**
     * With these defaults the no-argument constructor yields a finish event with an empty path and
     * time 1.
     */
    private int type = TYPE_FINISH;
    private String mP4Path = "";
    private long time = 1L;

    public VideoEvent() {
        super();
    }

    public VideoEvent(int type) {
        super();
        this.type = type;
    }

    public VideoEvent(String path, long time) {
        super();
        this.type = TYPE_COVER;
        this.mP4Path = path;
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public String getPath() {
        return mP4Path;
    }

    public long getTime() {
        return time;
    }
}
