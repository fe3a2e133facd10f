// Stand-in for the PLDroid short-video SDK (com.qiniu.pili.droid.shortvideo.PLVideoSaveListener): the outcome of saving or joining a video.
package com.qiniu.pili.droid.shortvideo;

public interface PLVideoSaveListener {
    void onSaveVideoSuccess(String filePath);

    void onSaveVideoFailed(int errorCode);

    void onSaveVideoCanceled();

    void onProgressUpdate(float percentage);
}
