// Stand-in for the live-stream publisher SDK (PLDroidMediaStreaming): the publisher's states.
package com.qiniu.pili.droid.streaming;

public enum StreamingState {
    READY, STREAMING, SHUTDOWN, IOERROR, DISCONNECTED
}
