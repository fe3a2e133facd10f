// Stand-in for Android-PickerView 4.x (not served here): OnOptionsSelectListener, told the positions picked in an OptionsPickerView.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
