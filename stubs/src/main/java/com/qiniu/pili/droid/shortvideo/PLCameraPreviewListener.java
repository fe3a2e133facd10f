// Stand-in for the PLDroid short-video SDK (com.qiniu.pili.droid.shortvideo.PLCameraPreviewListener): raw camera preview frames.
package com.qiniu.pili.droid.shortvideo;

public interface PLCameraPreviewListener {
    boolean onPreviewFrame(byte[] data, int width, int height, int rotation, int fmt, long timestampNs);
}
