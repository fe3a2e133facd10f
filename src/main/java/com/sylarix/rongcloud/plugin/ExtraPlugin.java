package com.sylarix.rongcloud.plugin;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;

import com.sylarix.androidframe.common.permission.PermissionCallback;
import com.sylarix.androidframe.common.permission.PermissionManager;

import java.io.File;

import io.rong.imkit.RongExtension;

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

    /** The camera app may be started only once the camera is allowed (the manifest asks for it). */
    @Override
    public void onClick(final Fragment currentFragment, final RongExtension extension) {
        PermissionManager.getInstance().request(currentFragment.getContext(), new PermissionCallback() {
            @Override
            public void onGranted(String permission) {
                ExtraPlugin.super.onClick(currentFragment, extension);
            }

            @Override
            public void onDenied(String permission) {
            }
        }, Manifest.permission.CAMERA);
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
