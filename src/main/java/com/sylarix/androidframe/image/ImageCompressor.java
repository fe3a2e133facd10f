package com.sylarix.androidframe.image;

/**
 * 图片压缩，同 {@link com.sylarix.androidframe.compress.ImageCompressor}。
 */
public class ImageCompressor extends com.sylarix.androidframe.compress.ImageCompressor {
}
