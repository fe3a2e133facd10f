// Stand-in for the PLDroid short-video SDK (com.qiniu.pili.droid.shortvideo.PLShortVideoUploader): uploads a file and answers its storage key.
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;

/**
 * The cloud storage is the shop server stand-in (at the address the app is given, system property
 * SHOP_SUPPORT_URL): the file is POSTed to its /m/video/&lt;key&gt;, where the seed's video domain points and
 * the server serves it; without that address nothing leaves the device. The answer carries the key (the
 * file's name) and its size.
 */
public class PLShortVideoUploader {
    private PLUploadProgressListener progressListener;
    private PLUploadResultListener resultListener;
    private volatile boolean canceled;

    /**
     * The context and the setting are both ignored.
     */
    public PLShortVideoUploader(Context context, PLUploadSetting setting) {
    }

    public void setUploadProgressListener(PLUploadProgressListener listener) {
        progressListener = listener;
    }

    public void setUploadResultListener(PLUploadResultListener listener) {
        resultListener = listener;
    }

    public void startUpload(final String filePath, final String token) {
        canceled = false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = filePath == null ? null : new File(filePath);
                if (file == null || !file.isFile()) {
                    fail(-1, "file not found: " + filePath);
                    return;
                }
                // The token is only checked for being present, never checked with the server.
                if (token == null || token.isEmpty()) {
                    fail(401, "no upload token");
                    return;
                }
                // Progress steps through 0.25, 0.5, 0.75 and 1.0 before any byte is sent, unlike
                // the SDK, which reports it as data goes out.
                for (int i = 1; i <= 4; i++) {
                    if (canceled) {
                        fail(-2, "upload canceled");
                        return;
                    }
                    if (progressListener != null) {
                        progressListener.onUploadProgress(file.getName(), i / 4.0);
                    }
                }
                String server = System.getProperty("SHOP_SUPPORT_URL");
                try {
                    if (server != null && !server.isEmpty()) {
                        HttpURLConnection upload = (HttpURLConnection) new URL(new URL(server), "/m/video/" + file.getName()).openConnection();
                        upload.setRequestMethod("POST");
                        upload.setDoOutput(true);
                        try (OutputStream out = upload.getOutputStream()) {
                            Files.copy(file.toPath(), out);
                        }
                        if (upload.getResponseCode() != 200) {
                            fail(upload.getResponseCode(), "upload failed");
                            return;
                        }
                    }
                } catch (IOException e) {
                    fail(-1, e.toString());
                    return;
                }
                JSONObject response = new JSONObject();
                try {
                    response.put("key", file.getName());
                    // The hash comes from the file's size XOR its modification time, in hex, not
                    // from its content.
                    response.put("hash", Long.toHexString(file.length() ^ file.lastModified()));
                    response.put("fsize", file.length());
                } catch (JSONException e) {
                    fail(-3, e.getMessage());
                    return;
                }
                if (resultListener != null) {
                    resultListener.onUploadVideoSuccess(response);
                }
            }
        }, "PLShortVideoUploader").start();
    }

    private void fail(int code, String error) {
        if (resultListener != null) {
            resultListener.onUploadVideoFailed(code, error);
        }
    }

    public void cancelUpload() {
        canceled = true;
    }
}
