/*
 * Contract for the per-item view holder that BaseMessageProvider keeps as each item view's tag.
 */
package com.sylarix.rongcloud.message;

import android.view.View;

/**
 * The views of one message item, kept with the item's root view.
 */
public interface MessageHolder {
    View getRootView();
}
