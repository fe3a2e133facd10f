/*
 * Compound list row made of a title, a content text and a toggle button. Every constructor chains
 * to the three-argument one, which inflates the row layout and binds the fields.
 */
package app.valrelin.view.message;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import app.valrelin.R;

import butterknife.Bind;
import butterknife.ButterKnife;

/**
 * 功能: 自定义提醒消息
 */
public class CustomRemindItemView extends LinearLayout {

    @Bind(R.id.item_noti_title_tv)
    TextView itemNotiTitleTv;
    @Bind(R.id.item_noti_content_tv)
    TextView itemNotiContentTv;
    @Bind(R.id.item_toggle_btn)
    ToggleButton itemToggleBtn;

    public CustomRemindItemView(Context context) {
        this(context, null);
    }

    public CustomRemindItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomRemindItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // inflate with this as root attaches the layout to this LinearLayout and returns this, so
        // the binding runs against the view itself. The toggle listener below needs the bound
        // field, so it must come after this call.
        ButterKnife.bind(inflate(context, R.layout.item_custom_notification, this));

        itemToggleBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

            }
        });
    }

}
