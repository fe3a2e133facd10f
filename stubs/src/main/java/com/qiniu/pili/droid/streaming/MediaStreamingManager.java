// Stand-in for the live-stream publisher SDK (PLDroidMediaStreaming): no camera, microphone or network; it reports its states to the listener.
package com.qiniu.pili.droid.streaming;

import android.content.Context;
import android.opengl.GLSurfaceView;

public class MediaStreamingManager {

    private StreamingStateChangedListener listener;
    private StreamingProfile profile;
    private boolean streaming;

    public MediaStreamingManager(Context context, GLSurfaceView preview) {
    }

    public void setStreamingStateListener(StreamingStateChangedListener listener) {
        this.listener = listener;
    }

    public boolean prepare(WatermarkSetting watermark, StreamingProfile profile) {
        this.profile = profile;
        notify(StreamingState.READY);
        return true;
    }

    public void resume() {
    }

    public void pause() {
        streaming = false;
    }

    public boolean startStreaming() {
        if (profile == null || profile.getPublishUrl() == null) {
            notify(StreamingState.IOERROR);
            return false;
        }
        streaming = true;
        notify(StreamingState.STREAMING);
        return true;
    }

    public boolean stopStreaming() {
        if (!streaming) {
            return false;
        }
        streaming = false;
        notify(StreamingState.SHUTDOWN);
        return true;
    }

    public void switchCamera() {
    }

    public void turnLightOn() {
    }

    public void turnLightOff() {
    }

    public void updateFaceBeautySetting(CameraStreamingSetting.FaceBeautySetting setting) {
    }

    public void destroy() {
        streaming = false;
        listener = null;
    }

    private void notify(StreamingState state) {
        if (listener != null) {
            listener.onStateChanged(state, null);
        }
    }
}
