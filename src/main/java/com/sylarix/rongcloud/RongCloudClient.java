/*
 * Singleton for the conversation screen. registerPlugin leaves exactly one extension module
 * registered, and connect delegates to RcClient so that there is a single connection path.
 */
package com.sylarix.rongcloud;

import com.sylarix.rongcloud.callback.ConnectCallback;

import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtensionManager;

/**
 * Conversation-screen side of the IM client: plugin registration and connect.
 */
public class RongCloudClient {

    private static final RongCloudClient INSTANCE = new RongCloudClient();

    public static RongCloudClient getInstance() {
        return INSTANCE;
    }

    /** Replaces the registered extension modules by this one, so the chat input shows its plugins only. */
    public void registerPlugin(IExtensionModule module) {
        for (IExtensionModule registered : RongExtensionManager.getInstance().getExtensionModules()) {
            RongExtensionManager.getInstance().unregisterExtensionModule(registered);
        }
        // Registered after the loop, so the loop does not remove it.
        RongExtensionManager.getInstance().registerExtensionModule(module);
    }

    public void connect(String token, ConnectCallback callback) {
        // Same token handling and callback forwarding as RcClient.connect.
        RcClient.getInstance().connect(token, callback);
    }
}
