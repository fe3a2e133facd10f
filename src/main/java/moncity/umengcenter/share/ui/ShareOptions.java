/*
 * Holds one flag, true by default, and this class exposes only a getter for it.
 */
package moncity.umengcenter.share.ui;

/**
 * Options of the share board: whether tapping outside closes it.
 */
public class ShareOptions {
    private boolean cancelOnTouchOutside = true;

    public boolean isCancelOnTouchOutside() {
        return cancelOnTouchOutside;
    }
}
