/*
 * A full-width dialog anchored at the bottom of the screen, with one selectable option and a
 * dismiss entry, built from a layout resource (dialog_one_selector by default). Tapping the option
 * calls the OnSelectorListener if one is set, and either click closes the dialog.
 */
package app.valrelin.view.liveShow;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import app.valrelin.R;

import com.sylarix.module.dialog.BaseDialog;

public class SelectorDialog extends BaseDialog {

    private final View rootView;
    private TextView titleView;
    private OnSelectorListener listener;

    public OnSelectorListener getListener() {
        return listener;
    }

    public void setListener(OnSelectorListener listener) {
        this.listener = listener;
    }

    public SelectorDialog(Activity context) {
        this(context, R.layout.dialog_one_selector);
    }

    /**
     * res must contain both tv_issue_one and tv_issue_diss, and this dialog handles clicks on
     * both. The back key cancels the dialog, but touches outside it do not.
     */
    public SelectorDialog(Activity context, int res) {
        super(context, res);
        setCancelable(true);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        rootView = LayoutInflater.from(getContext()).inflate(res, null);
        setContentView(rootView);
        titleView = (TextView) rootView.findViewById(R.id.tv_issue_one);
        titleView.setOnClickListener(this);
        rootView.findViewById(R.id.tv_issue_diss).setOnClickListener(this);
        getWindow().setGravity(Gravity.BOTTOM);
        final WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(layoutParams);
        setCanceledOnTouchOutside(false);

    }

    public void setTitle(String title) {

        // titleView is the selectable option itself, so the title is the text the user taps.
        if (titleView != null) titleView.setText(title);
    }

    @Override
    public void onClick(View v) {
        // With no listener set, the option only closes the dialog, and the listener receives the
        // tapped option view.
        if (v.getId() == R.id.tv_issue_one && listener != null) {

            listener.onSelector(v);
        }
        dismiss();
    }

    public interface OnSelectorListener {

        void onSelector(View view);
    }
}
