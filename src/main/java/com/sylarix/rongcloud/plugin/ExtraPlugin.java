package com.sylarix.rongcloud.plugin;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * The “拍照” entry of the chat input: takes a photo with the camera app and sends it.
 */
public class ExtraPlugin extends BasicPlugin {

    /** Where the camera writes the photo of the last tap. */
    private Uri output;

    public ExtraPlugin() {
        super(0x5102);
    }

    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, android.R.drawable.ic_menu_camera);
    }

    @Override
    public String obtainTitle(Context context) {
        return "拍照";
    }

    @Override
    protected Intent pictureIntent(Context context) {
        output = FileProvider.getUriForFile(context, context.getPackageName() + ".updateProvider",
                new File(context.getCacheDir(), "IMG_" + System.currentTimeMillis() + ".jpg"));
        return new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, output)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
    }

    /** The camera writes the photo to {@link #output} and may hand back no data: the photo sent is the one there. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, new Intent().setData(output));
    }
}
