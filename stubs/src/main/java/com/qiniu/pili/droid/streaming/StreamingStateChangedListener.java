// Stand-in for the live-stream publisher SDK (PLDroidMediaStreaming): state callback.
package com.qiniu.pili.droid.streaming;

public interface StreamingStateChangedListener {
    void onStateChanged(StreamingState state, Object extra);
}
