/*
 * Holds the customer-service account and the current chat configuration in one eagerly created
 * instance shared by the whole app. initApiKey must run before entryChat, which refuses to open
 * without all three account values and a non-empty token. entryChat stores the configuration that
 * the chat screen reads back through getUdeskConfig, prepares the database for the token, and then
 * starts UdeskChatActivity. The unread, delete and logout calls go straight to the database for
 * the given token.
 */
package com.sylarix.udesk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.sylarix.udesk.activity.UdeskChatActivity;
import com.sylarix.udesk.config.UdeskConfig;
import com.sylarix.udesk.db.UdeskDBManager;

import java.util.List;

import udesk.core.model.MessageInfo;

/**
 * Entry to the customer-service chat: the account (domain, app key, app id), entering the chat for
 * a customer token, unread messages and logout.
 */
public class UdeskSDKManager {

    private static final UdeskSDKManager INSTANCE = new UdeskSDKManager();
    private String domain;
    private String appKey;
    private String appId;
    /**
     * This starts as a default build, and entryChat never stores null, so getUdeskConfig never
     * returns null.
     */
    private UdeskConfig udeskConfig = new UdeskConfig.Builder().build();

    public static UdeskSDKManager getInstance() {
        return INSTANCE;
    }

    public void initApiKey(Context context, String domain, String appKey, String appId) {
        this.domain = domain;
        this.appKey = appKey;
        this.appId = appId;
    }

    public boolean isInitialized() {
        // All three values must be non-null; empty strings still count as set.
        return domain != null && appKey != null && appId != null;
    }

    public void setRegisterId(Context context, String registerId) {
    }

    public UdeskConfig getUdeskConfig() {
        return udeskConfig;
    }

    /** Opens the chat for the customer token with this configuration. */
    public void entryChat(Context context, UdeskConfig config, String sdkToken) {
        if (!isInitialized() || sdkToken == null || sdkToken.isEmpty()) {
            UdeskLog.debug("entryChat without init or token");
            return;
        }
        // A null config resets to defaults rather than keeping the previous chat's settings.
        udeskConfig = config == null ? new UdeskConfig.Builder().build() : config;
        // The database is set to this token before the screen starts, because the screen reads its
        // messages in onCreate.
        UdeskDBManager.getInstance().init(sdkToken);
        Intent intent = new Intent(context, UdeskChatActivity.class);
        intent.putExtra(UdeskChatActivity.EXTRA_SDK_TOKEN, sdkToken);
        // A context that is not an activity, such as the application, has no task to start into,
        // so the new-task flag is added for it.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public List<MessageInfo> getUnReadMessages(Context context, String sdkToken) {
        return UdeskDBManager.getInstance().getUnReadMessages(sdkToken);
    }

    public int getCurrentConnectUnReadMsgCount(Context context, String sdkToken) {
        return UdeskDBManager.getInstance().getUnReadMessageCount(sdkToken);
    }

    public void deleteMsg(Context context, String sdkToken) {
        UdeskDBManager.getInstance().deleteAllMsg(sdkToken);
    }

    public void logoutUdesk(Context context) {
        UdeskDBManager.getInstance().release();
    }
}
