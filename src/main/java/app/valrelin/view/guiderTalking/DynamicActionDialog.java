/*
 * A bottom-anchored, full-width action sheet for one post. It reuses a shared dialog layout by
 * hiding its issue section and showing its dynamic-action section. Callers can chain setMode,
 * setTopText and setDeleteText, and should set a listener before the sheet is tapped. A share, top
 * or delete tap logs an analytics event and then passes an action code to ActionListener. For top
 * and delete, mode picks which of two codes is sent. Cancel, or any touch event the dialog itself
 * receives, closes it.
 */
package app.valrelin.view.guiderTalking;

import android.app.Activity;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import app.valrelin.R;

import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.dialog.BaseDialog;
import com.umeng.analytics.MobclickAgent;

public class DynamicActionDialog extends BaseDialog {
    private ActionListener listener;
    /**
     * Mode 0 selects codes 2 and 3 for top and delete; any other value selects 4 and 5.
     */
    private int mode = 0;
    /**
     * Used only as the context passed to the analytics calls in onClick.
     */
    private android.content.Context context;

    public DynamicActionDialog(Activity activity) {
        super(activity, R.layout.dialog_issue_voucher);
        context = activity;
        getWindow().setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);
        // The width comes from the default display in pixels so the sheet spans the whole screen.
        // The changed attributes take effect only once written back through setAttributes.
        Display d = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
        p.width = d.getWidth();
        getWindow().setAttributes(p);
        init();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Dismisses on every touch event delivered to the dialog, not only outside touches, and
        // then lets the base class handle the event.
        this.dismiss();
        return super.onTouchEvent(event);
    }

    @Override
    public void initViews() {
        super.initViews();
        // The layout is shared, so hiding ll_issue and showing ll_dynamic picks this dialog's
        // section. The four buttons below route their taps to onClick.
        findViewById(R.id.ll_issue).setVisibility(View.GONE);
        findViewById(R.id.ll_dynamic).setVisibility(View.VISIBLE);
        findViewById(R.id.tv_share).setOnClickListener(this);
        findViewById(R.id.tv_top).setOnClickListener(this);
        findViewById(R.id.tv_delete).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    public DynamicActionDialog setMode(int mode) {
        this.mode = mode;
        return this;
    }

    public DynamicActionDialog setTopText(String text) {
        // Empty text leaves the layout's default label in place; the same rule holds for
        // setDeleteText.
        if (!StringUtils.isEmpty(text))
            ((TextView) findViewById(R.id.tv_top)).setText(text);
        return this;
    }

    public DynamicActionDialog setDeleteText(String text) {
        if (!StringUtils.isEmpty(text))
            ((TextView) findViewById(R.id.tv_delete)).setText(text);
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_share:
                MobclickAgent.onEvent(context, "EachMoreDynamicShareEvent");
                // Share sends the same code in every mode. onClick closes the dialog only for
                // cancel, so after an action tap it stays open unless the listener or a touch
                // closes it.
                listener.onActionSelected(1);
                break;
            case R.id.tv_top:
                MobclickAgent.onEvent(context, "EachMoreDynamicTopOrCancelTopEvent");
                // Example: with mode 0 a top tap reports 2, and with mode 1 it reports 4. Delete
                // likewise reports 3 or 5.
                if (mode == 0)
                    listener.onActionSelected(2);
                else
                    listener.onActionSelected(4);
                break;
            case R.id.tv_delete:
                MobclickAgent.onEvent(context, "EachMoreDynamicDeleteEvent");
                if (mode == 0)
                    listener.onActionSelected(3);
                else
                    listener.onActionSelected(5);
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    public interface ActionListener {
        /**
         * 1: 分享
         * 2/4: 置顶/取消置顶
         * 3/5: 删除
         */
        void onActionSelected(int postion);
    }
}
