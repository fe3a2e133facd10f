/*
 * Bottom sheet of three full-width text rows built in code. The first two dismiss the dialog and
 * start a camera or gallery pick on the picker given at construction, and the third only
 * dismisses. The rows sit on a light grey background, so the small gaps between them show as
 * separators. Results still come back through the host's onActivityResult and the picker's
 * handleResult, not through this dialog.
 */
package com.sylarix.androidframe.Component.picker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 选图方式的底部菜单：“拍照”“从相册选择”“取消”，选择后交给 {@link ImagePicker}。
 */
public class ImagePickerDialog extends Dialog {

    private final ImagePicker picker;

    public ImagePickerDialog(Context context, ImagePicker picker) {
        super(context);
        this.picker = picker;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        // Row height is 50dp converted to pixels and rounded: density 2 gives 100.5, which the
        // cast truncates to 100px.
        int itemHeight = (int) (50 * density + 0.5f);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFF2F2F2);
        root.addView(item(context, "拍照", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu is dismissed before the picker launches its activity, so it is not
                // still open when the user returns.
                dismiss();
                ImagePickerDialog.this.picker.takePhoto();
            }
        }), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
        LinearLayout.LayoutParams galleryLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight);
        // The separator is one dp but never less than 1px: at density 0.75 the cast gives 0, and
        // max brings back a visible 1px line.
        galleryLp.topMargin = Math.max(1, (int) density);
        root.addView(item(context, "从相册选择", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                ImagePickerDialog.this.picker.pickFromGallery();
            }
        }), galleryLp);
        LinearLayout.LayoutParams cancelLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight);
        // A 6dp gap sets the cancel row apart from the two choices; the cast truncates, so density
        // 1.5 gives 9px.
        cancelLp.topMargin = (int) (6 * density);
        root.addView(item(context, "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        }), cancelLp);

        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            // Pins the window to the bottom edge and stretches it to full width, while its height
            // follows the rows.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private static TextView item(Context context, String text, View.OnClickListener listener) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(0xFF333333);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.WHITE);
        view.setOnClickListener(listener);
        return view;
    }
}
