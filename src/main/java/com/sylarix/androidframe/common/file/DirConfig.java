package com.sylarix.androidframe.common.file;

/** Folder options, as {@link FileOptions}. */
public class DirConfig extends FileOptions {
}
