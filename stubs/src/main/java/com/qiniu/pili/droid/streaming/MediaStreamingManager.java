// Stand-in for the live-stream publisher SDK (PLDroidMediaStreaming): no camera, microphone or network; it keeps its settings and reports its states to the listener.
package com.qiniu.pili.droid.streaming;

import android.content.Context;
import android.opengl.GLSurfaceView;

public class MediaStreamingManager {

    private StreamingStateChangedListener listener;
    private StreamingProfile profile;
    private WatermarkSetting watermark;
    private CameraStreamingSetting.FaceBeautySetting faceBeauty;
    private boolean streaming;
    private boolean lightOn;
    private boolean frontCamera = true;

    public MediaStreamingManager(Context context, GLSurfaceView preview) {
    }

    public void setStreamingStateListener(StreamingStateChangedListener listener) {
        this.listener = listener;
    }

    public boolean prepare(WatermarkSetting watermark, StreamingProfile profile) {
        this.watermark = watermark;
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

    public boolean isStreaming() {
        return streaming;
    }

    public boolean switchCamera() {
        frontCamera = !frontCamera;
        return true;
    }

    public boolean turnLightOn() {
        lightOn = true;
        return true;
    }

    public boolean turnLightOff() {
        lightOn = false;
        return true;
    }

    public void updateFaceBeautySetting(CameraStreamingSetting.FaceBeautySetting setting) {
        faceBeauty = setting;
    }

    public CameraStreamingSetting.FaceBeautySetting getFaceBeautySetting() {
        return faceBeauty;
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
