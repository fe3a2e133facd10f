// Stand-in for the PLDroid player SDK (com.pili.pldroid.player.AVOptions): player options by key.
package com.pili.pldroid.player;

public class AVOptions {
    public static final String KEY_MEDIACODEC = "mediacodec";
    public static final String KEY_PREPARE_TIMEOUT = "timeout";
    public static final String KEY_LOG_LEVEL = "log-level";

    /**
     * Ignores the option and stores nothing, unlike the SDK, which applies it.
     */
    public void setInteger(String key, int value) {
    }
}
