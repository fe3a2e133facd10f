/*
 * Turns byte counts into whole KB by integer division: 1536 gives 1, 1023 gives 0.
 */
package com.sylarix.androidframe.Component.download;

/**
 * 下载进度换算。
 */
public class DownloadUtils {

    /**
     * 字节数换算为 KB（向下取整）；负数（长度未知）原样返回。
     */
    public static int convertSize(int bytes) {
        return bytes < 0 ? bytes : bytes / 1024;
    }
}
