// Stand-in for the PLDroid player SDK (com.pili.pldroid.player.PLOnErrorListener): a playback error; answering true means handled.
package com.pili.pldroid.player;

public interface PLOnErrorListener {
    int ERROR_CODE_OPEN_FAILED = -2;

    boolean onError(int errorCode);
}
