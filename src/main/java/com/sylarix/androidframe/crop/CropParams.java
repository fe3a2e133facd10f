/*
 * setInputUri only forwards to setSourceUri, so getSourceUri returns whichever of the two was set
 * last.
 */
package com.sylarix.androidframe.crop;

import android.net.Uri;

/** Crop options, as {@link CropOptions}; the input is the source picture. */
public class CropParams extends CropOptions {

    public void setInputUri(Uri inputUri) {
        setSourceUri(inputUri);
    }
}
