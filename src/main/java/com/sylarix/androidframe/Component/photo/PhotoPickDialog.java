/*
 * Bottom menu with camera, gallery and cancel; the same base dialog, limited here to a PhotoPicker
 * as its picker.
 */
package com.sylarix.androidframe.Component.photo;

import android.content.Context;

/**
 * 选图方式的底部菜单，同 {@link com.sylarix.androidframe.Component.picker.ImagePickerDialog}。
 */
public class PhotoPickDialog extends com.sylarix.androidframe.Component.picker.ImagePickerDialog {

    public PhotoPickDialog(Context context, PhotoPicker picker) {
        super(context, picker);
    }
}
