/*
 * Bottom menu with camera, gallery and cancel; it is the base dialog, taking a PhotoSelector as
 * its picker.
 */
package com.sylarix.androidframe.Component.photo;

import android.content.Context;

/**
 * 选图方式的底部菜单，同 {@link com.sylarix.androidframe.Component.picker.ImagePickerDialog}。
 */
public class PictureDialog extends com.sylarix.androidframe.Component.picker.ImagePickerDialog {

    public PictureDialog(Context context, PhotoSelector picker) {
        super(context, picker);
    }
}
