// Stand-in for the PLDroid short-video SDK (com.qiniu.pili.droid.shortvideo.PLVideoEncodeSetting): video size, bit rate and frame rate of the recording.
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;

public class PLVideoEncodeSetting {
    private int videoEncodingWidth = 720;
    private int videoEncodingHeight = 1280;
    private boolean constFrameRateEnabled;

    public PLVideoEncodeSetting(Context context) {
    }

    public PLVideoEncodeSetting setEncodingBitrate(int encodingBitrate) {
        return this;
    }

    public PLVideoEncodeSetting setEncodingBitrateMode(BitrateMode encodingBitrateMode) {
        return this;
    }

    public PLVideoEncodeSetting setProfileMode(ProfileMode profileMode) {
        return this;
    }

    public PLVideoEncodeSetting setEncodingFps(int encodingFps) {
        return this;
    }

    public PLVideoEncodeSetting setHWCodecEnabled(boolean HWCodecEnabled) {
        return this;
    }

    public PLVideoEncodeSetting setRotationInMetadata(int rotationInMetadata) {
        return this;
    }

    public enum BitrateMode {
        QUALITY_PRIORITY
    }

    public enum ProfileMode {
        BASELINE
    }

    public PLVideoEncodeSetting setPreferredEncodingSize(int width, int height) {
        videoEncodingWidth = width;
        videoEncodingHeight = height;
        return this;
    }

    public int getVideoEncodingWidth() {
        return videoEncodingWidth;
    }

    public int getVideoEncodingHeight() {
        return videoEncodingHeight;
    }

    public PLVideoEncodeSetting setConstFrameRateEnabled(boolean enabled) {
        constFrameRateEnabled = enabled;
        return this;
    }

    public boolean IsConstFrameRateEnabled() {
        return constFrameRateEnabled;
    }
}
