// Stand-in for the PLDroid short-video SDK (com.qiniu.pili.droid.shortvideo.PLFocusListener): camera focus events.
package com.qiniu.pili.droid.shortvideo;

public interface PLFocusListener {
    void onManualFocusStart(boolean result);

    void onManualFocusStop(boolean result);
}
