/*
 * Registers a single source that the IM client asks for the current user's info. The source
 * returns whatever the kit holds for the user id that is connected at that moment.
 */
package com.sylarix.rongcloud.widget;

import android.content.Context;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

/**
 * Sets up the chat widgets once the IM kit is initialised: outgoing messages carry the current
 * user's info, as the conversation list reads it back from the latest message.
 */
public final class WidgetInitializer {

    private WidgetInitializer() {
    }

    public static void init(Context context) {
        RongIMClient.setUserInfoSource(new RongIMClient.UserInfoSource() {
            @Override
            public UserInfo current() {
                // The lookup runs on every call rather than once, so it follows whichever user is
                // connected at the time.
                return RongIM.getInstance().getUserInfo(RongIMClient.getInstance().getCurrentUserId());
            }
        });
    }
}
