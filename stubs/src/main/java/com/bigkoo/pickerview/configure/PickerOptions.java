// Stand-in for Android-PickerView 4.x (not served here): PickerOptions, the settings a builder collects for a picker view.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.view.ViewGroup;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Unlike the library class, whose constructor takes a picker-type argument that chooses the
 * layout, this stub has only a no-argument constructor and no layout field.
 */
public class PickerOptions {

    public Context context;
    public ViewGroup decorView;
    public OnTimeSelectListener timeSelectListener;
    public OnOptionsSelectListener optionsSelectListener;

    public boolean[] type = new boolean[]{true, true, true, false, false, false};
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
    public String label_year = "年", label_month = "月", label_day = "日", label_hours = "时", label_minutes = "分", label_seconds = "秒";
    public boolean isCenterLabel = true;
    public boolean cyclic = false;

    public String textContentConfirm = "确定";
    public String textContentCancel = "取消";
    public String textContentTitle = "";
    public int textColorConfirm = 0xFF057DFF;
    public int textColorCancel = 0xFF057DFF;
    public int textColorTitle = 0xFF000000;
    public int bgColorWheel = 0xFFFFFFFF;
    public int bgColorTitle = 0xFFF5F5F5;
    public int textSizeSubmitCancel = 17;
    public int textSizeTitle = 18;
    public int textSizeContent = 18;
    public int textColorCenter = 0xFF2A2A2A;
    public int textColorOut = 0xFFA8A8A8;
    public boolean cancelable = true;
    public boolean isDialog = false;
}
