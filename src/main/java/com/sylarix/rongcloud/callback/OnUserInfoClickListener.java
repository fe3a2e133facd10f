/*
 * Single-method callback that receives the IM user info of a tapped user.
 */
package com.sylarix.rongcloud.callback;

import io.rong.imlib.model.UserInfo;

public interface OnUserInfoClickListener {
    void onUserInfoClick(UserInfo userInfo);
}
