/*
 * Builds a bottom-anchored date dialog entirely in code: a button bar with cancel and OK sits
 * above a DatePicker capped at the current time. Both buttons share one click handler. On OK it
 * formats the picked date into a static field, then it dismisses the dialog and passes the clicked
 * view to the listener. Callers tell the buttons apart by view id and read the date through the
 * static getter. Because the field is static, every instance writes to and reads from the same
 * value.
 */
package com.sylarix.androidframe.customView.picker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylarix.androidframe.R;

import java.util.Locale;

/**
 * 底部日期选择对话框：“取消”（id btn_cancel）与“确定”（id btn_ok）。点击任一按钮关闭对话框并回调
 * {@link OnPickerClickListener#onClick(View)}；点“确定”时选中的日期可由 {@link #getSelectedDate()} 取得（yyyy-MM-dd）。
 */
public class DatePickerDialog extends Dialog {

    public interface OnPickerClickListener {
        void onClick(View view);
    }

    /**
     * Shared by all instances and written only on OK, so a cancel leaves the date from the last OK
     * in place.
     */
    private static String selectedDate = "";

    private final DatePicker datePicker;
    private final OnPickerClickListener listener;

    public DatePickerDialog(Context context, OnPickerClickListener listener) {
        super(context);
        this.listener = listener;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        // 15dp converted to pixels with rounding; at density 2 this is 30.5, truncated to 30.
        int pad = (int) (15 * density + 0.5f);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = createButton(context, "取消", 0xFF666666, R.id.btn_cancel, pad);
        TextView ok = createButton(context, "确定", 0xFFFF4B4B, R.id.btn_ok, pad);
        bar.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        View space = new View(context);
        // A zero-width spacer with weight 1 pushes cancel to the left edge and OK to the right.
        bar.addView(space, new LinearLayout.LayoutParams(0, 1, 1f));
        bar.addView(ok, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        datePicker = new DatePicker(context);
        // Limits selection to today and earlier.
        datePicker.setMaxDate(System.currentTimeMillis());
        root.addView(datePicker, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.btn_ok) {
                    // DatePicker months are zero-based, hence the +1, so month index 0 prints as
                    // "01". The fixed locale keeps digit formatting independent of the device
                    // locale.
                    selectedDate = String.format(Locale.CHINA, "%04d-%02d-%02d",
                            datePicker.getYear(), datePicker.getMonth() + 1, datePicker.getDayOfMonth());
                }
                // The date is stored before the dialog is dismissed and before the listener runs,
                // so the callback can already read it through getSelectedDate.
                dismiss();
                if (DatePickerDialog.this.listener != null) {
                    DatePickerDialog.this.listener.onClick(v);
                }
            }
        };
        cancel.setOnClickListener(click);
        ok.setOnClickListener(click);

        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private static TextView createButton(Context context, String text, int color, int id, int pad) {
        TextView button = new TextView(context);
        button.setId(id);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setPadding(pad, pad, pad, pad);
        return button;
    }

    /**
     * 最近一次点“确定”时选中的日期，yyyy-MM-dd。
     */
    public static String getSelectedDate() {
        return selectedDate;
    }
}
