/*
 * Builds a fixed 105x90dp popup from pop_choose_date. Its two options, tv_sevenday and
 * tv_mothdata, share the caller's click listener, which has to tell them apart by view id.
 * Clicking an option does not dismiss the popup here; a touch outside it does.
 */
package app.valrelin.view.analysis;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import app.valrelin.R;

import com.blankj.utilcode.util.SizeUtils;

public class DateChoosePopupWindow extends PopupWindow {

    private Context context;

    public DateChoosePopupWindow(Context context, View.OnClickListener onClickListener) {
        this.context = context;
        setWidth(SizeUtils.dp2px(105.0F));
        setHeight(SizeUtils.dp2px(90.0F));
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_choose_date, null);
        setContentView(contentView);
        contentView.findViewById(R.id.tv_sevenday).setOnClickListener(onClickListener);
        contentView.findViewById(R.id.tv_mothdata).setOnClickListener(onClickListener);

        setTouchable(true);
        setFocusable(true);
        setOutsideTouchable(true);
        // Outside touches dismiss the popup and are consumed; every other touch returns false and
        // reaches the content views as usual.
        setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });
    }
}
