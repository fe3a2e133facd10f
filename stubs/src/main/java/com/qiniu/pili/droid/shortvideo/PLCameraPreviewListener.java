// Stand-in for the PLDroid short-video SDK (com.qiniu.pili.droid.shortvideo.PLCameraPreviewListener): raw camera preview frames.
package com.qiniu.pili.droid.shortvideo;

/**
 * Declares no callback, unlike the SDK.
 */
public interface PLCameraPreviewListener {
}
