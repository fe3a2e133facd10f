// Stand-in for the PLDroid short-video SDK (com.qiniu.pili.droid.shortvideo.PLMicrophoneSetting): how the recorder captures sound.
package com.qiniu.pili.droid.shortvideo;

public class PLMicrophoneSetting {

    /**
     * These four setters keep nothing, unlike the SDK's.
     */
    public PLMicrophoneSetting setAudioSource(int audioSource) {
        return this;
    }

    public PLMicrophoneSetting setAudioFormat(int audioFormat) {
        return this;
    }

    public PLMicrophoneSetting setChannelConfig(int channelConfig) {
        return this;
    }

    public PLMicrophoneSetting setSampleRate(int sampleRate) {
        return this;
    }

    /** Noise suppression; answers whether the device offers it. */
    public boolean setNSEnabled(boolean enabled) {
        return enabled && available("android.media.audiofx.NoiseSuppressor");
    }

    /** Echo cancelling; answers whether the device offers it. */
    public boolean setAECEnabled(boolean enabled) {
        return enabled && available("android.media.audiofx.AcousticEchoCanceler");
    }

    private static boolean available(String effect) {
        try {
            return (Boolean) Class.forName(effect).getMethod("isAvailable").invoke(null);
        } catch (Throwable e) {
            return false;
        }
    }
}
