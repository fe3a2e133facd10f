/*
 * Adds no behavior to ShareDialog; the commission header comes from ShareDialog.setCommission.
 */
package moncity.umengcenter.share.dialog;

import android.content.Context;

/**
 * The share board of goods, with the commission to earn in its header.
 */
public class ShareBoardDialog extends ShareDialog {

    public ShareBoardDialog(Context context) {
        super(context);
    }
}
