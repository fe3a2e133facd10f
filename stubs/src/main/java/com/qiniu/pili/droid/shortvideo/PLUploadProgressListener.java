// Stand-in for the PLDroid short-video SDK (com.qiniu.pili.droid.shortvideo.PLUploadProgressListener): upload progress.
package com.qiniu.pili.droid.shortvideo;

public interface PLUploadProgressListener {
    void onUploadProgress(String fileName, double percent);
}
