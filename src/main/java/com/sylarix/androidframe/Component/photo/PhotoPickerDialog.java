/*
 * Bottom menu with camera, gallery and cancel; it is the base dialog with its picker argument
 * limited to PhotoPicker.
 */
package com.sylarix.androidframe.Component.photo;

import android.content.Context;

/**
 * 选图方式的底部菜单，同 {@link com.sylarix.androidframe.Component.picker.ImagePickerDialog}。
 */
public class PhotoPickerDialog extends com.sylarix.androidframe.Component.picker.ImagePickerDialog {

    public PhotoPickerDialog(Context context, PhotoPicker picker) {
        super(context, picker);
    }
}
