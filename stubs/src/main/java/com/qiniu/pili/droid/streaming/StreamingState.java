// Stand-in for the live-stream publisher SDK (PLDroidMediaStreaming): the publisher's states.
package com.qiniu.pili.droid.streaming;

public enum StreamingState {
    PREPARING, READY, CONNECTING, STREAMING, SHUTDOWN, IOERROR, DISCONNECTED
}
