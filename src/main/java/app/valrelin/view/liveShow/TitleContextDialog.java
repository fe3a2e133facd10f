/*
 * Builds a dialog with an empty title and the dialog_comman_title_context content layout, which
 * dismisses itself when its close control is clicked. Callers attach their own action to the
 * content's confirm button through setConfirmListener.
 */
package app.valrelin.view.liveShow;

import android.app.Activity;
import android.view.View;

import app.valrelin.R;

import com.sylarix.androidframe.customView.dialog.BaseDialog;

public class TitleContextDialog extends BaseDialog {

    private final View contentView;

    public TitleContextDialog(Activity activity) {
        super(activity);
        setTitleText("");
        contentView = setContentLayout(R.layout.dialog_comman_title_context);

        setOnCloseClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setConfirmListener(View.OnClickListener listener) {
        // contentView is set in the constructor, so this works any time after construction; a new
        // listener replaces any earlier one on that button.
        contentView.findViewById(R.id.confirm).setOnClickListener(listener);
    }
}
