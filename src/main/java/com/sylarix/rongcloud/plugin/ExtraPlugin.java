/*
 * Camera variant of BasicPlugin. Only the icon, title, request code and intent differ, so result
 * handling and sending are inherited unchanged.
 */
package com.sylarix.rongcloud.plugin;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

/**
 * The “拍照” entry of the chat input: takes a photo with the camera app and sends it.
 */
public class ExtraPlugin extends BasicPlugin {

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
    protected Intent pictureIntent() {
        // The result goes through BasicPlugin.onActivityResult, which sends only when the returned
        // intent holds a data URI.
        return new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
    }
}
