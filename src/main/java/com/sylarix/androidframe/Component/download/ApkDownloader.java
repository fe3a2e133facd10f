/*
 * Downloads an APK over HTTP into a local file, blocking the calling thread until the body is
 * fully written. download checks for a 200 reply and sizes the optional progress dialog in KB
 * through DownloadUtils. It then streams the body in 8 KB chunks, taking the folder from the
 * dialog's Context via targetDir and the file name from the URL via fileName.
 */
package com.sylarix.androidframe.Component.download;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 安装包下载：在调用线程中下载，进度（KB）显示在给定的进度对话框上。
 */
public class ApkDownloader {

    private static final int TIMEOUT = 10 * 1000;

    /**
     * 下载到应用的下载目录。
     *
     * @return 下载好的文件
     * @throws IOException 网络或写文件失败、服务器未返回 200 时
     */
    public static File download(String url, ProgressDialog progressDialog) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(TIMEOUT);
        conn.setReadTimeout(TIMEOUT);
        if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
            conn.disconnect();
            throw new IOException("下载失败: HTTP " + conn.getResponseCode());
        }
        // An unknown length (-1) stays negative and bodies under 1024 bytes round to 0, so in both
        // cases the dialog is left alone; e.g. 5242880 bytes gives a max of 5120.
        int max = DownloadUtils.convertSize(conn.getContentLength());
        if (progressDialog != null && max > 0) {
            progressDialog.setMax(max);
        }
        File file = new File(targetDir(progressDialog), fileName(url));
        InputStream in = new BufferedInputStream(conn.getInputStream());
        FileOutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int len;
            int total = 0;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                total += len;
                if (progressDialog != null && max > 0) {
                    // Progress is in KB like max, e.g. after 8192 bytes it is 8.
                    progressDialog.setProgress(DownloadUtils.convertSize(total));
                }
            }
            out.flush();
        } finally {
            // Streams and connection are closed even when a read or write throws, and the
            // exception still propagates.
            out.close();
            in.close();
            conn.disconnect();
        }
        return file;
    }

    private static File targetDir(ProgressDialog progressDialog) throws IOException {
        // Without a dialog there is no Context, so the system temp folder is used.
        Context context = progressDialog == null ? null : progressDialog.getContext();
        File dir = null;
        if (context != null) {
            dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            if (dir == null) {
                dir = context.getCacheDir();
            }
        }
        if (dir == null) {
            dir = new File(System.getProperty("java.io.tmpdir"));
        }
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("无法创建目录: " + dir);
        }
        return dir;
    }

    private static String fileName(String url) {
        String path = url;
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        // The query is dropped first: a path ending in /app.apk?t=1 yields app.apk, while one
        // ending in /download?id=7 yields update.apk. An existing file of the same name is
        // overwritten.
        return name.endsWith(".apk") ? name : "update.apk";
    }
}
