// Stand-in for Android-PickerView 4.x (not served here): TimePickerView, year/month/day/hour/minute/second wheels within a date range.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final NumberPicker[] wheels = new NumberPicker[6];
    private final String[] labels;
    private final Calendar start;
    private final Calendar end;
    private final Calendar current = Calendar.getInstance();

    public TimePickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        PickerOptions o = pickerOptions;
        labels = new String[]{o.label_year, o.label_month, o.label_day, o.label_hours, o.label_minutes, o.label_seconds};
        start = o.startDate != null ? (Calendar) o.startDate.clone() : new java.util.GregorianCalendar(1900, 0, 1);
        end = o.endDate != null ? (Calendar) o.endDate.clone() : new java.util.GregorianCalendar(2100, 11, 31, 23, 59, 59);
        for (int i = 0; i < 6; i++) {
            wheels[i] = addWheel();
            wheels[i].setVisibility(o.type[i] ? View.VISIBLE : View.GONE);
            final int field = i;
            wheels[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    setField(field, newVal);
                }
            });
        }
        setDate(o.date != null ? o.date : Calendar.getInstance());
    }

    /** Shows the given date (kept within the range). */
    public void setDate(Calendar date) {
        current.setTimeInMillis(date.getTimeInMillis());
        clamp();
        refresh();
    }

    private void setField(int index, int value) {
        if (index == 1) {
            value -= 1;
        }
        if (index <= 1) {
            current.set(Calendar.DAY_OF_MONTH, 1);
            int day = Math.min(wheels[2].getValue(), dayCount(index == 0 ? value : current.get(Calendar.YEAR), index == 1 ? value : current.get(Calendar.MONTH)));
            current.set(FIELDS[index], value);
            current.set(Calendar.DAY_OF_MONTH, Math.max(1, day));
        } else {
            current.set(FIELDS[index], value);
        }
        clamp();
        refresh();
    }

    private static int dayCount(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private void clamp() {
        if (current.before(start)) {
            current.setTimeInMillis(start.getTimeInMillis());
        } else if (current.after(end)) {
            current.setTimeInMillis(end.getTimeInMillis());
        }
    }

    private void refresh() {
        for (int i = 0; i < 6; i++) {
            int min = current.getActualMinimum(FIELDS[i]);
            int max = current.getActualMaximum(FIELDS[i]);
            if (i == 0) {
                min = start.get(Calendar.YEAR);
                max = end.get(Calendar.YEAR);
            } else if (sameUpTo(current, start, i)) {
                min = start.get(FIELDS[i]);
            }
            if (i > 0 && sameUpTo(current, end, i)) {
                max = end.get(FIELDS[i]);
            }
            int offset = i == 1 ? 1 : 0;
            String[] values = new String[max - min + 1];
            for (int v = min; v <= max; v++) {
                // Every value carries its label, whatever isCenterLabel says; the library, with
                // that flag set, shows the label only beside the selected row.
                String label = labels[i] == null ? "" : labels[i];
                values[v - min] = (i == 0 ? String.valueOf(v + offset) : String.format("%02d", v + offset)) + label;
            }
            NumberPicker wheel = wheels[i];
            wheel.setDisplayedValues(null);
            wheel.setMinValue(min + offset);
            wheel.setMaxValue(max + offset);
            wheel.setDisplayedValues(values);
            wheel.setValue(current.get(FIELDS[i]) + offset);
        }
    }

    /** Whether a and b agree in every field before the given one (year, month, ...). */
    private static boolean sameUpTo(Calendar a, Calendar b, int index) {
        for (int i = 0; i < index; i++) {
            if (a.get(FIELDS[i]) != b.get(FIELDS[i])) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void returnData(View submit) {
        if (mPickerOptions.timeSelectListener != null) {
            mPickerOptions.timeSelectListener.onTimeSelect(current.getTime(), submit);
        }
    }
}
