// Stand-in for the Rong IM SDK (io.rong.imlib.model.UserInfo): id, name and portrait of a chat user.
package io.rong.imlib.model;

import android.net.Uri;

public class UserInfo {
    private String userId;
    private String name;

    /**
     * Unlike the Rong SDK, the portrait is not kept.
     */
    public UserInfo(String userId, String name, Uri portraitUri) {
        this.userId = userId;
        this.name = name;
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public void setExtra(String extra) {
    }
}
