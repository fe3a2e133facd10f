package com.sylarix.androidframe.common.file;

/** Storage folders and files, as {@link FileStorage}. */
public class FileUtils extends FileStorage {
}
