/*
 * Builds a bottom dialog in code, with one full-width row per entry of FILTERS. A tap hands the
 * row's position in FILTERS, together with the dialog, to the listener. Reordering the array
 * therefore changes the numbers that callers receive.
 */
package app.valrelin.view.customView;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Bottom sheet with the date filters of the record lists: 0 all, 1 this month, 2 a month picked
 * by the caller. The choice goes to the listener, which also dismisses the dialog.
 */
public class FilterDialog extends Dialog {

    private static final String[] FILTERS = {"全部", "本月", "选择月份"};

    private OnFilterSelectedListener listener;

    public FilterDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        // 48dp converted to pixels for the screen; at density 3 this is 144px.
        int rowHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, context.getResources().getDisplayMetrics());
        for (int i = 0; i < FILTERS.length; i++) {
            // A final copy of the loop index for the click listener to capture.
            final int index = i;
            TextView row = new TextView(context);
            row.setText(FILTERS[i]);
            row.setGravity(Gravity.CENTER);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at tap time, so a listener set after construction still
                    // applies; without one, a tap only closes the dialog.
                    if (listener != null) {
                        listener.onFilterSelected(index, FilterDialog.this);
                    } else {
                        dismiss();
                    }
                }
            });
            content.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight));
        }
        setContentView(content);
        // Anchored to the bottom edge and stretched to full width, with the height taken from the
        // rows.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    public void setOnFilterSelectedListener(OnFilterSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnFilterSelectedListener {
        void onFilterSelected(int filter, FilterDialog filterDialog);
    }
}
