/*
 * Bottom menu with camera, gallery and cancel; it only limits the base dialog's picker argument to
 * this package's ImagePicker.
 */
package com.sylarix.androidframe.Component.photo;

import android.content.Context;

/**
 * 选图方式的底部菜单，同 {@link com.sylarix.androidframe.Component.picker.ImagePickerDialog}。
 */
public class ImagePickerDialog extends com.sylarix.androidframe.Component.picker.ImagePickerDialog {

    public ImagePickerDialog(Context context, ImagePicker picker) {
        super(context, picker);
    }
}
