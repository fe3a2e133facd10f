/*
 * Maps a FileOptions type code to a folder, preferring the app's external folders and falling back
 * to internal ones when external storage gives none, and creates what is missing. getFile builds
 * on getDirectory and createFile on getFile; the other getters are other names for these. It also
 * sums the bytes under a folder and formats byte counts for display.
 */
package com.sylarix.androidframe.common.file;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

/** Resolves (and creates) the storage folders and files that {@link FileOptions} name. */
public class FileStorage {

    protected FileStorage() {
    }

    /** The folder for the options' type, created when missing. */
    public static File getDirectory(Context context, FileOptions options) {
        File dir;
        // Null options count as code 0 and take the default cache folder.
        switch (options == null ? 0 : options.getType()) {
            case FileOptions.TYPE_IMAGE_CACHE:
                dir = new File(cacheRoot(context), "images");
                break;
            case FileOptions.TYPE_APP_FILES:
            case FileOptions.TYPE_PATH:
                // getExternalFilesDir returns null when shared storage is unavailable, so the
                // internal files folder is the fallback.
                dir = context.getExternalFilesDir(null);
                if (dir == null) {
                    dir = context.getFilesDir();
                }
                break;
            case FileOptions.TYPE_PICTURES:
                // Unlike the other cases this folder is not one of the app's own.
                dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                break;
            default:
                dir = cacheRoot(context);
                break;
        }
        // The mkdirs result is not checked, so the returned folder may still be missing.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    private static File cacheRoot(Context context) {
        File cache = context.getExternalCacheDir();
        // getExternalCacheDir is null when external storage is not mounted; then the internal
        // cache folder is used.
        return cache != null ? cache : context.getCacheDir();
    }

    /** The options' path (else file name) inside its folder; parent folders are created. */
    public static File getFile(Context context, FileOptions options) {
        // The path may hold subfolders, as in a/b.jpg, which the parent step below then creates.
        String name = options.getPath() != null ? options.getPath() : options.getFileName();
        File file = new File(getDirectory(context, options), name == null ? "" : name);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        return file;
    }

    /** As {@link #getFile}, and the file itself is created when missing. */
    public static File createFile(Context context, FileOptions options) {
        File file = getFile(context, options);
        try {
            // createNewFile returns false and leaves the file untouched when it exists already.
            file.createNewFile();
        } catch (IOException ignored) {
            // the caller's write reports it
        }
        return file;
    }

    public static File getDir(Context context, FileOptions options) {
        return getDirectory(context, options);
    }

    /**
     * Returns getFile's file, with its parent folders created.
     */
    public static File getMkdir(Context context, FileOptions options) {
        return getFile(context, options);
    }

    public static File getCacheDir(Context context, FileOptions options) {
        return getDirectory(context, options);
    }

    public static File getStorageDir(Context context, FileOptions options) {
        return getDirectory(context, options);
    }

    public static File getSaveDirectory(Context context, FileOptions options) {
        return getDirectory(context, options);
    }

    /** The root of the shared storage when mounted, else the app's files folder. */
    public static String getStoragePath(Context context) {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        return context.getFilesDir().getAbsolutePath();
    }

    /** Whether the path names an image file, by its extension. */
    public static boolean isImage(String path) {
        if (path == null) {
            return false;
        }
        // Locale.ROOT keeps lowercasing independent of the user's language; only the name's
        // extension is checked, not the content.
        String lower = path.toLowerCase(Locale.ROOT);
        return lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".png")
                || lower.endsWith(".gif") || lower.endsWith(".webp") || lower.endsWith(".bmp");
    }

    /** Bytes of all files under the folder (0 when it is missing). */
    public static long getFolderSize(File dir) {
        // Recurses into subfolders; a plain file passed in returns its own length.
        if (dir == null || !dir.exists()) {
            return 0;
        }
        if (dir.isFile()) {
            return dir.length();
        }
        long size = 0;
        // listFiles returns null on an I/O error or missing access, which then counts as 0.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                size += getFolderSize(file);
            }
        }
        return size;
    }

    /** A byte count as "0B", "512B", "1.50KB", "2.00MB", "1.00GB". */
    public static String formatSize(long size) {
        // Example: 1536 becomes 1.5, shown as 1.50KB; 3 x 1024^3 is divided until it is 3, shown
        // as 3.00GB; past TB the number just grows.
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = size / 1024D;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        // The default locale may use a comma, as in 1,50KB.
        return String.format(Locale.getDefault(), "%.2f%s", value, units[unit]);
    }
}
