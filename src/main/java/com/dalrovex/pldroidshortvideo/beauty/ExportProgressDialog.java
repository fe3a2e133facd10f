package com.dalrovex.pldroidshortvideo.beauty;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Progress of exporting or uploading a video, 0 to 100; cancellable with the back key.
 */
public class ExportProgressDialog extends ProgressDialog {

    public ExportProgressDialog(Context context) {
        super(context);
        setProgressStyle(STYLE_HORIZONTAL);
        setMax(100);
        setMessage("处理中...");
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }
}
