/*
 * Fixed-width dialog with a title, two text fields and confirm/cancel buttons for entering a pair
 * of values. Callers configure it through the setters after construction and read getStartText and
 * getEndText inside their confirm listener. Cancel dismisses by default. show() opens the window
 * and then asks for the soft keyboard.
 */
package app.valrelin.view.customerGroup;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.valrelin.R;

import com.sylarix.androidframe.common.display.DisplayUtils;
import com.sylarix.module.dialog.BaseDialog;

/**
 * 输入两项内容的dialog
 */

public class DoubleEditDialog extends BaseDialog {

    private View rootView;

    private EditText startEdit;
    private EditText endEdit;

    private TextView titleView;

    private Button cancelButton;
    private Button confirmButton;

    private Handler handler = new Handler();

    /**
     * Checks for null before requesting focus on the first field.
     */
    private Runnable focusRunnable = new Runnable() {
        @Override
        public void run() {
            if (startEdit != null) {
                startEdit.requestFocus();
            }
        }
    };

    public DoubleEditDialog(Activity activity) {
        super(activity);
        setCancelable(true);
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_double_edit, null);
        setContentView(rootView);
        titleView = rootView.findViewById(R.id.dialog_double_edit_title_tv);
        startEdit = rootView.findViewById(R.id.dialog_double_edit_start_et);
        endEdit = rootView.findViewById(R.id.dialog_double_edit_end_et);
        confirmButton = rootView.findViewById(R.id.dialog_double_edit_confirm_btn);
        cancelButton = rootView.findViewById(R.id.dialog_double_edit_cancel_btn);
        // Puts the cursor after the layout's initial text. It runs only once, so text set later
        // through setStartText is not covered.
        startEdit.setSelection(startEdit.getText().length());
        // This is only the default. setCancelListener replaces it, and a replacement listener must
        // call dismiss itself if the dialog should close.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        WindowManager.LayoutParams standard = getWindow().getAttributes();
        // 288dp is converted to pixels for the screen density; at density 3 that is 864 px. The
        // height follows the content.
        standard.width = DisplayUtils.dp2px(activity, 288.0F);
        standard.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(standard);

    }

    /**
     * Overrides BaseDialog's click handler with no action; the buttons use their own listeners.
     */
    @Override
    public void onClick(View v) {

    }

    public void setInputType(int type) {
        // The same type goes to both fields, so they cannot be given different keyboards this way.
        startEdit.setInputType(type);
        endEdit.setInputType(type);
    }

    public void setStartMaxLength(int length) {
        // setFilters replaces every existing filter on the field, including any from the layout,
        // with this single length cap.
        startEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});

    }

    public void setEndMaxLength(int length) {
        endEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});

    }

    public String getStartText() {
        return startEdit.getText().toString();
    }

    public String getEndText() {
        return endEdit.getText().toString();
    }

    public void setStartText(String text) {
        startEdit.setText(text);
    }

    public void setEndText(String text) {
        endEdit.setText(text);
    }

    public View getRootView() {
        return rootView;
    }

    public void setTitle(String text) {
        titleView.setText(text);
    }

    public void setConfirmText(String text) {
        confirmButton.setText(text);
    }

    public void setCancelText(String text) {
        cancelButton.setText(text);
    }

    /**
     * Confirm has no default action, so the listener decides whether to validate input and
     * dismiss.
     */
    public void setConfirmListener(View.OnClickListener listener) {
        confirmButton.setOnClickListener(listener);
    }

    public void setCancelListener(View.OnClickListener listener) {
        cancelButton.setOnClickListener(listener);
    }

    @Override
    public void show() {
        super.show();
        // The keyboard is requested after super.show() so the dialog window already exists.
        showKeyboard(startEdit);
    }

    private void showKeyboard(View editText) {
        // The keyboard is requested three ways: the window's soft-input state, showSoftInput on
        // the root view, and a toggleSoftInput call with HIDE_NOT_ALWAYS.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(rootView, 0);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

}
