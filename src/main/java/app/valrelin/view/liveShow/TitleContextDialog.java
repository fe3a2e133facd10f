package app.valrelin.view.liveShow;

import android.app.Activity;
import android.view.View;

import app.valrelin.R;

import com.sylarix.androidframe.customView.dialog.BaseDialog;

public class TitleContextDialog extends BaseDialog {

    public TitleContextDialog(Activity activity) {
        super(activity);
        setTitleText("");
        setContentLayout(R.layout.dialog_comman_title_context);

        setOnCloseClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

}
