// Stand-in for the PLDroid short-video SDK (com.qiniu.pili.droid.shortvideo.PLDisplayMode): how the preview fills its view.
package com.qiniu.pili.droid.shortvideo;

public enum PLDisplayMode {
    FULL
}
