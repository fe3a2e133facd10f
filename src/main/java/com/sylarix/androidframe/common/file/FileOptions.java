/*
 * Holds a folder type code plus an optional path and file name, which FileStorage turns into a
 * folder and a file. The type is 0 until set, which falls to the app cache folder, and the path
 * wins over the file name when both are set.
 */
package com.sylarix.androidframe.common.file;

/**
 * Which storage folder (and file in it) {@link FileStorage} resolves. The type codes:
 * {@link #TYPE_IMAGE_CACHE} 6, {@link #TYPE_APP_FILES} 7, {@link #TYPE_PATH} 8, {@link #TYPE_PICTURES} 10;
 * any other code gives the app cache folder. Every type setter sets the same code.
 */
public class FileOptions {

    /** Working images (compressed photos, covers, posters): the external cache folder "images". */
    public static final int TYPE_IMAGE_CACHE = 6;
    /** The app's own files folder. */
    public static final int TYPE_APP_FILES = 7;
    /** A file at the given path under the app's files folder. */
    public static final int TYPE_PATH = 8;
    /** The public pictures folder (pictures saved for the gallery). */
    public static final int TYPE_PICTURES = 10;

    /**
     * Shared by all the type setters below; the last call wins.
     */
    private int type;
    private String fileName;
    private String path;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Like setFileType and setCacheType, only another name for setType.
     */
    public void setDirType(int type) {
        setType(type);
    }

    public void setFileType(int type) {
        setType(type);
    }

    public void setCacheType(int type) {
        setType(type);
    }

    /** The folder code, as {@link #setType(int)}. */
    public void setQuality(int type) {
        setType(type);
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setIncludeFileName(boolean includeFileName) {
    }
}
