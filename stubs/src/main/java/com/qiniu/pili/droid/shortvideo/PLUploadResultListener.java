// Stand-in for the PLDroid short-video SDK (com.qiniu.pili.droid.shortvideo.PLUploadResultListener): the outcome of an upload.
package com.qiniu.pili.droid.shortvideo;

import org.json.JSONObject;

public interface PLUploadResultListener {
    void onUploadVideoSuccess(JSONObject response);

    void onUploadVideoFailed(int statusCode, String error);
}
