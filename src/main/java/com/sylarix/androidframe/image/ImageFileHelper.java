/*
 * Static forwards: compression goes to the compress package's ImageCompressor, and deletion goes
 * to FileHelper.
 */
package com.sylarix.androidframe.image;

import android.content.Context;

import com.sylarix.androidframe.file.FileHelper;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * 图片文件：压缩与删除，见 {@link com.sylarix.androidframe.compress.ImageCompressor}。
 */
public class ImageFileHelper {

    public static List<File> compress(Context context, String srcPath, String targetDir) throws IOException {
        return com.sylarix.androidframe.compress.ImageCompressor.compress(context, srcPath, targetDir);
    }

    /**
     * Recursive for directories, and false for a null or empty path, as in FileHelper.deleteFile.
     */
    public static boolean delete(String path) {
        return FileHelper.deleteFile(path);
    }
}
