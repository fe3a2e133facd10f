/*
 * Fixed-width dialog with a title, one text field and confirm/cancel buttons. Callers set the
 * text, hint, input type and length limit through setters, then read getText inside the confirm
 * listener. Cancel dismisses by default. show() opens the window and then asks for the soft
 * keyboard.
 */
package app.valrelin.view.customerGroup;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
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
 * 编辑对话框
 */

public class EditDialog extends BaseDialog {

    private View rootView;

    private EditText editText;

    private TextView titleView;

    private Button cancelButton;
    private Button confirmButton;

    public EditDialog(Activity activity) {
        super(activity);
        setCancelable(true);
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_edit, null);
        setContentView(rootView);
        // The views are looked up once in the constructor, so every setter works right after
        // construction, before show().
        titleView = ((TextView) rootView.findViewById(R.id.dialog_edit_title_tv));
        editText = ((EditText) rootView.findViewById(R.id.dialog_edit_et));
        confirmButton = ((Button) rootView.findViewById(R.id.dialog_edit_confirm_btn));
        cancelButton = ((Button) rootView.findViewById(R.id.dialog_edit_cancel_btn));
        // This is only the default. setCancelListener replaces it, and a replacement must call
        // dismiss itself to close the dialog.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        WindowManager.LayoutParams standard = getWindow().getAttributes();
        // 288dp is converted to pixels for the screen density, for example 576 px at density 2.
        // The height wraps the content.
        standard.width = DisplayUtils.dp2px(activity, 288.0F);
        standard.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(standard);

    }

    /**
     * Overrides BaseDialog's click handler with no action; the buttons have their own listeners.
     */
    @Override
    public void onClick(View v) {

    }

    public String getText() {
        return editText.getText().toString();
    }

    public void setText(String text) {
        editText.setText(text);
    }

    /**
     * Moves the cursor to the end of the current text, so it should be called after setText. If
     * the text is empty, the cursor stays at 0.
     */
    public void selectEnd() {
        Editable editable = editText.getText();
        if (editable instanceof Spannable) {
            Selection.setSelection((Spannable) editable, editable.length());
        }
    }

    public void setInputType(int type) {
        editText.setInputType(type);
    }

    public void setHint(CharSequence text) {
        editText.setHint(text);
    }

    public View getRootView() {
        return rootView;
    }

    public void setMaxLength(int length) {
        // Replaces every existing filter on the field with a single cap, so input beyond the given
        // length is rejected while typing.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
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
     * Confirm has no default action; the listener must read the text and dismiss the dialog
     * itself.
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
        // The keyboard is requested only after super.show() has created the window.
        showKeyboard(editText);
    }

    private void showKeyboard(View editText) {
        // The keyboard is requested three ways: the soft-input state, showSoftInput on the root
        // view, and a toggleSoftInput call.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(rootView, 0);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

}
