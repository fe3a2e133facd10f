/*
 * Eager singleton around the RongIM entry points. init registers the app key and a conversation
 * behaviour listener that passes user portrait clicks to the listener set through
 * setOnUserInfoClickListener. That field is read at click time, so it can be set before or after
 * init. connect passes the three possible outcomes for a token to a ConnectCallback, which may be
 * null, and RongCloudClient connects through this class too.
 */
package com.sylarix.rongcloud;

import android.content.Context;

import com.sylarix.rongcloud.callback.ConnectCallback;
import com.sylarix.rongcloud.callback.OnUserInfoClickListener;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

/**
 * Entry to the IM SDK: initialise with the app key, connect with a token, disconnect, and the user
 * info hooks.
 */
public class RcClient {

    /**
     * Created at class load; the private constructor keeps it the only instance.
     */
    private static final RcClient INSTANCE = new RcClient();
    private OnUserInfoClickListener onUserInfoClickListener;

    private RcClient() {
    }

    public static RcClient getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appKey) {
        // Must run before connect or any other RongIM call.
        RongIM.init(context, appKey);
        RongIM.setConversationBehaviorListener(new RongIM.ConversationBehaviorListener() {
            @Override
            public boolean onUserPortraitClick(Context context, Conversation.ConversationType type, UserInfo userInfo) {
                if (onUserInfoClickListener != null && userInfo != null) {
                    onUserInfoClickListener.onUserInfoClick(userInfo);
                    // True tells the SDK the click was handled; without a listener or user info,
                    // false leaves the click to the default handling.
                    return true;
                }
                return false;
            }
        });
    }

    public void connect(String token, final ConnectCallback callback) {
        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String userId) {
                if (callback != null) {
                    callback.onSuccess(userId);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                if (callback != null) {
                    callback.onError(errorCode);
                }
            }

            @Override
            public void onTokenIncorrect() {
                if (callback != null) {
                    callback.onTokenIncorrect();
                }
            }
        });
    }

    public void disconnect() {
        RongIM.getInstance().disconnect();
    }

    public void setOnUserInfoClickListener(OnUserInfoClickListener listener) {
        this.onUserInfoClickListener = listener;
    }

    public void refreshUserInfo(UserInfo userInfo) {
        // Replaces the SDK's cached info for that user, so names and portraits shown afterwards
        // use it.
        RongIM.getInstance().refreshUserInfoCache(userInfo);
    }
}
