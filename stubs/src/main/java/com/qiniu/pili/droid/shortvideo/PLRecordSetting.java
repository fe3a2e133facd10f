// Stand-in for the PLDroid short-video SDK (com.qiniu.pili.droid.shortvideo.PLRecordSetting): where the recording goes and how long it may be.
package com.qiniu.pili.droid.shortvideo;

public class PLRecordSetting {
    private long maxRecordDuration = 10000;
    private String videoFilepath;
    private boolean recordSpeedVariable;

    public PLRecordSetting setMaxRecordDuration(long maxRecordDuration) {
        this.maxRecordDuration = maxRecordDuration;
        return this;
    }

    public long getMaxRecordDuration() {
        return maxRecordDuration;
    }

    /**
     * The folder is ignored here; only the file path is kept.
     */
    public PLRecordSetting setVideoCacheDir(String videoCacheDir) {
        return this;
    }

    public PLRecordSetting setVideoFilepath(String videoFilepath) {
        this.videoFilepath = videoFilepath;
        return this;
    }

    public String getVideoFilepath() {
        return videoFilepath;
    }

    public PLRecordSetting setDisplayMode(PLDisplayMode displayMode) {
        return this;
    }

    /**
     * Always false, since nothing here sets it.
     */
    public boolean IsRecordSpeedVariable() {
        return recordSpeedVariable;
    }
}
