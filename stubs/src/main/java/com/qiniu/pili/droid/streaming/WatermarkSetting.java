// Stand-in for the live-stream publisher SDK (PLDroidMediaStreaming): the picture laid over the stream.
package com.qiniu.pili.droid.streaming;

import android.content.Context;

public class WatermarkSetting {

    public WatermarkSetting(Context context) {
    }

    public WatermarkSetting setResourcePath(String path) {
        return this;
    }
}
