// Stand-in for the PLDroid short-video SDK (com.qiniu.pili.droid.shortvideo.PLAudioEncodeSetting): sound bit rate, sample rate and channels of the recording.
package com.qiniu.pili.droid.shortvideo;

/**
 * These setters keep no value, unlike the SDK's.
 */
public class PLAudioEncodeSetting {

    public PLAudioEncodeSetting setBitrate(int bitrate) {
        return this;
    }

    public PLAudioEncodeSetting setSampleRate(int sampleRate) {
        return this;
    }

    public PLAudioEncodeSetting setHWCodecEnabled(boolean HWCodecEnabled) {
        return this;
    }

    public PLAudioEncodeSetting setChannels(int channels) {
        return this;
    }
}
