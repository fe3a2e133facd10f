/*
 * Wraps a plain Dialog rather than extending one, and lays out in code a cancel/OK bar, two titles
 * and four PickerView wheels: start hour, start minute, end hour, end minute. Each wheel's list
 * index equals the number it shows. Parsing a "HH:mm" string therefore gives the index directly,
 * and the selection is read back by joining the wheels' texts. The constructor ends by calling
 * setTimes, so the wheels exist before the first times and flag are applied. show must be called
 * to display the dialog.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 时间段选择：底部对话框中分别选开始与结束的时、分（24 小时制，"HH:mm"），点“确定”回调
 * {@link OnTimeSelectListener#onTimeSelected(String, String, int)}，flag 原样带回。
 */
public class TimeDurationPicker {

    public interface OnTimeSelectListener {
        void onTimeSelected(String startTime, String endTime, int flag);
    }

    private final Dialog dialog;
    private final PickerView startHour;
    private final PickerView startMinute;
    private final PickerView endHour;
    private final PickerView endMinute;
    /**
     * Overwritten by every setTimes call; the OK handler reads this field, not the constructor
     * argument.
     */
    private int flag;
    private OnTimeSelectListener listener;

    public TimeDurationPicker(Context context, String startTime, String endTime, int flag) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (15 * density + 0.5f);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        TextView cancel = createText(context, "取消", 0xFF666666, pad);
        TextView ok = createText(context, "确定", 0xFFFF4B4B, pad);
        bar.addView(cancel);
        bar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1f));
        bar.addView(ok);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout titles = new LinearLayout(context);
        TextView startTitle = createText(context, "开始时间", 0xFF333333, pad / 3);
        startTitle.setGravity(Gravity.CENTER);
        TextView endTitle = createText(context, "结束时间", 0xFF333333, pad / 3);
        endTitle.setGravity(Gravity.CENTER);
        titles.addView(startTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        titles.addView(endTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(titles);

        // Both hour wheels get the same list object, but PickerView.setData copies its elements,
        // so the wheels do not share state.
        List<String> hours = numbers(24);
        List<String> minutes = numbers(60);
        LinearLayout pickers = new LinearLayout(context);
        startHour = picker(context, pickers, hours);
        startMinute = picker(context, pickers, minutes);
        endHour = picker(context, pickers, hours);
        endMinute = picker(context, pickers, minutes);
        // Fixed 200dp height for the wheel row, which gives each PickerView a height to split into
        // five rows.
        root.addView(pickers, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (200 * density)));

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog; no callback is made.
                dialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    // Qualified with TimeDurationPicker.this because otherwise the constructor
                    // parameter named flag would be captured. That would freeze the value and
                    // ignore later setTimes calls.
                    listener.onTimeSelected(time(startHour, startMinute), time(endHour, endMinute), TimeDurationPicker.this.flag);
                }
            }
        });

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        setTimes(startTime, endTime, flag);
    }

    private static TextView createText(Context context, String text, int color, int pad) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    private static PickerView picker(Context context, LinearLayout parent, List<String> data) {
        PickerView picker = new PickerView(context);
        picker.setData(data, 0);
        parent.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        return picker;
    }

    private static List<String> numbers(int count) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Two-digit, zero-padded labels (0 gives "00", 23 gives "23"), so index i shows the
            // number i.
            list.add(String.format(Locale.CHINA, "%02d", i));
        }
        return list;
    }

    private static String time(PickerView hour, PickerView minute) {
        // Joins the two wheels' texts; indexes 8 and 30 give "08:30".
        return hour.getSelectedText() + ":" + minute.getSelectedText();
    }

    /**
     * Applies a "HH:mm" string: "08:30" splits into "08" and "30" and selects indexes 8 and 30.
     * setSelected ignores a number outside the wheel's range, so "25:10" keeps the old hour but
     * still moves the minutes to 10. With no colon only the hour is set, and null changes nothing.
     */
    private static void select(PickerView hour, PickerView minute, String time) {
        if (time == null) {
            return;
        }
        String[] parts = time.split(":");
        try {
            hour.setSelected(Integer.parseInt(parts[0].trim()));
            if (parts.length > 1) {
                // Parsed after the hour has been applied, so an unparsable minute leaves the new
                // hour in place.
                minute.setSelected(Integer.parseInt(parts[1].trim()));
            }
        } catch (NumberFormatException ignored) {
            // 格式不对时保持原选中项
        }
    }

    /**
     * Sets the flag returned by the next OK callback and moves the four wheels. Wheels whose time
     * is null or unparsable keep their current item. setSelected makes no select callbacks, so
     * nothing fires here.
     */
    public void setTimes(String startTime, String endTime, int flag) {
        this.flag = flag;
        select(startHour, startMinute, startTime);
        select(endHour, endMinute, endTime);
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the same dialog each time, so wheel positions carry over between shows unless setTimes
     * is called again.
     */
    public void show() {
        dialog.show();
    }
}
