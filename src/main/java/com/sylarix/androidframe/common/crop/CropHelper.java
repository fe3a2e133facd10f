/*
 * Fills the crop intent from a CropOptions (source and output URIs, aspect ratio, optional output
 * size, JPEG format) and starts it for a result. The cropped image goes to the output URI, not
 * into the result intent.
 */
package com.sylarix.androidframe.common.crop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import com.sylarix.androidframe.crop.CropOptions;

/** Opens the system crop screen ("com.android.camera.action.CROP"); the result comes to onActivityResult. */
public class CropHelper {

    public static final String ACTION_CROP = "com.android.camera.action.CROP";

    public static void startCrop(Activity activity, CropOptions options, int requestCode) {
        Intent intent = new Intent(ACTION_CROP);
        intent.setDataAndType(options.getSourceUri(), "image/*");
        // The crop screen reads the source URI and writes the output URI, so it is given both
        // grants.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", options.getAspectX());
        intent.putExtra("aspectY", options.getAspectY());
        // Size extras are sent only when both are positive; otherwise none are added.
        if (options.getOutputX() > 0 && options.getOutputY() > 0) {
            intent.putExtra("outputX", options.getOutputX());
            intent.putExtra("outputY", options.getOutputY());
        }
        intent.putExtra("scale", true);
        // With return-data false the result carries no bitmap, so callers read the image from the
        // output URI.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, options.getOutputUri());
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        activity.startActivityForResult(intent, requestCode);
    }
}
