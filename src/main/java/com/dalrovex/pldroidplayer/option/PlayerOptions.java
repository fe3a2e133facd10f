package com.dalrovex.pldroidplayer.option;

/**
 * Player settings: decode mode (0 software, 1 hardware, 2 automatic), retries, prepare timeout in
 * ms and log level.
 */
public class PlayerOptions {
    private int decodeMode = 2;
    private int timeout = 10 * 1000;
    private int logLevel = 5;

    public PlayerOptions setDecodeMode(int decodeMode) {
        this.decodeMode = decodeMode;
        return this;
    }

    public PlayerOptions setRetryTimes(int retryTimes) {
        return this;
    }

    public PlayerOptions setTimeout(int timeout) {
        this.timeout = timeout;
        return this;
    }

    public PlayerOptions setLogLevel(int logLevel) {
        this.logLevel = logLevel;
        return this;
    }

    public int getDecodeMode() {
        return decodeMode;
    }

    public int getTimeout() {
        return timeout;
    }

    public int getLogLevel() {
        return logLevel;
    }
}
