/*
 * Deletes paths recursively, emptying each directory depth-first before removing it.
 */
package com.sylarix.androidframe.file;

import android.text.TextUtils;

import java.io.File;

/**
 * 文件操作。
 */
public class FileHelper {

    /**
     * 删除文件或目录（含其内容）。
     *
     * @return 删除后该路径不存在时为 true
     */
    public static boolean deleteFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        return delete(new File(path));
    }

    /**
     * Children go first because a directory must be empty before it can be deleted. Their results
     * are ignored, but a child left behind makes the final delete fail and return false. listFiles
     * may return null on an I/O error.
     */
    private static boolean delete(File file) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    delete(child);
                }
            }
        }
        return !file.exists() || file.delete();
    }
}
