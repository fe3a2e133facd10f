/*
 * Plain mutable holder with no validation or logic: each setter stores its argument as given and
 * each getter returns it. Nothing has a default, so an unset Uri reads as null and an unset aspect
 * or output size reads as 0.
 */
package com.sylarix.androidframe.crop;

import android.net.Uri;

/** What the system crop screen gets: the picture, where to write the result, aspect and size. */
public class CropOptions {

    private Uri sourceUri;
    private Uri outputUri;
    private int aspectX;
    private int aspectY;
    private int outputX;
    private int outputY;

    public Uri getSourceUri() {
        return sourceUri;
    }

    public void setSourceUri(Uri sourceUri) {
        this.sourceUri = sourceUri;
    }

    public Uri getOutputUri() {
        return outputUri;
    }

    public void setOutputUri(Uri outputUri) {
        this.outputUri = outputUri;
    }

    public int getAspectX() {
        return aspectX;
    }

    public void setAspectX(int aspectX) {
        this.aspectX = aspectX;
    }

    public int getAspectY() {
        return aspectY;
    }

    public void setAspectY(int aspectY) {
        this.aspectY = aspectY;
    }

    public int getOutputX() {
        return outputX;
    }

    public void setOutputX(int outputX) {
        this.outputX = outputX;
    }

    public int getOutputY() {
        return outputY;
    }

    public void setOutputY(int outputY) {
        this.outputY = outputY;
    }
}
