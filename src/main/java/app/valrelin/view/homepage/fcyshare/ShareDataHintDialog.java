/*
 * Shows the dialog_share_data_hint layout with one OK text that only dismisses it. The field is
 * bound before init() runs, and initListener sends OK taps to this dialog's onClick.
 */
package app.valrelin.view.homepage.fcyshare;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import app.valrelin.R;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.module.dialog.BaseDialog;

/**
 * 分享出去的信息导购看到的提示
 */

public class ShareDataHintDialog extends BaseDialog {
    @Bind(R.id.ok_tv)
    TextView okTv;

    public ShareDataHintDialog(Activity context) {
        super(context, R.layout.dialog_share_data_hint, R.style.dialog_common);
        ButterKnife.bind(this);
        init();
    }

    @Override
    public void initListener() {
        super.initListener();
        okTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ok_tv:
                dismiss();
                break;
        }
    }
}
