/*
 * Wraps RongCloud setup, connection and user-profile display behind a lazily created singleton.
 * The connection entry points initialise RcClient with a key, call registerListeners and then
 * connectInternal, which connects only when not yet connected and the token is non-empty.
 * startPrivateChatRouted opens a conversation, and if the SDK is not initialised or not connected
 * it first runs that init-and-connect path and calls itself again on success. Many public methods
 * return at once when isServiceClosed is true. Profiles come from a provider that loads customers
 * asynchronously and builds the guider's own profile from AppConfig.
 */
package app.valrelin.sdk.rongyun;

import static app.valrelin.sdk.rongyun.RongConstants.CUSTOMER_PREFIX;
import static app.valrelin.sdk.rongyun.RongConstants.GUIDER_PREFIX;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import app.valrelin.api.ShopSupportApi;
import app.valrelin.core.App;
import app.valrelin.core.AppConfig;
import app.valrelin.model.javabean.RongTokenBean;
import app.valrelin.model.javabean.customer.CustomerInfoBean;
import app.valrelin.nav.AppConstants;
import app.valrelin.nav.AppNavigator;
import app.valrelin.nav.AppPreferences;
import app.valrelin.sdk.rongyun.activity.ConversationActivity;
import app.valrelin.sdk.rongyun.customize.CustomizeContactServiceProvider;
import app.valrelin.sdk.rongyun.customize.CustomizeGoodsProvider;
import app.valrelin.sdk.rongyun.customize.CustomizeInfoProvider;
import app.valrelin.sdk.rongyun.customize.CustomizePaidMemberInviteProvider;
import app.valrelin.sdk.rongyun.customize.CustomizeVoucherProvider;
import app.valrelin.view.guider.MyInfoActivity;

import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.utils.json.converter.JsonConverterBuilder;
import com.sylarix.androidframe.utils.log.DebugSwitch;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;
import com.sylarix.rongcloud.RcClient;
import com.sylarix.rongcloud.RcImHelper;
import com.sylarix.rongcloud.RcMessageTemplate;
import com.sylarix.rongcloud.bean.GuiderExtraInfoForRc;
import com.sylarix.rongcloud.callback.ConnectCallback;
import com.sylarix.rongcloud.callback.OnUserInfoClickListener;
import com.sylarix.rongcloud.message.CustomizeContactServiceMsg;
import com.sylarix.rongcloud.message.CustomizeGoodsMsg;
import com.sylarix.rongcloud.message.CustomizeInfoMsg;
import com.sylarix.rongcloud.message.CustomizeLiveMsg;
import com.sylarix.rongcloud.message.CustomizePaidMemberInvitationMsg;
import com.sylarix.rongcloud.message.CustomizeVoucherMsg;
import com.sylarix.rongcloud.widget.WidgetInitializer;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus;
import io.rong.imlib.model.Conversation.ConversationType;
import io.rong.imlib.model.UserInfo;

import java.util.Locale;

public final class RongCloudManager {

    private RongCloudManager() {
    }

    /**
     * The holder class defers creating the instance until getInstance is first called, and JVM
     * class initialisation makes that creation happen once.
     */
    private static class SingletonHolder {
        private static RongCloudManager INSTANCE = new RongCloudManager();
    }

    public static RongCloudManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 判断融云初始化
     */
    public boolean isRongInitialized() {
        // A non-null RongContext is taken as the sign that the IM kit has been initialised.
        return RongContext.getInstance() != null;
    }

    /**
     * 判断是否已断开连接.
     */
    public boolean isDisconnected() {
        // Only the exact DISCONNECTED status counts; any status other than CONNECTED and
        // DISCONNECTED makes both isDisconnected and isConnected return false.
        return ConnectionStatus.DISCONNECTED.equals(getConnectionStatus());
    }

    /**
     * 判断是否已经连接
     */
    public boolean isConnected() {
        return ConnectionStatus.CONNECTED.equals(getConnectionStatus());
    }

    /**
     * 请使用此方法判断当前连接状态 连接状态
     */
    public ConnectionStatus getConnectionStatus() {
        return RongIM.getInstance().getCurrentConnectionStatus();
    }

    /**
     * 跳转到私聊界面
     */
    public void startPrivateChat(Context context, String targetId) {
        // Passes isFromIntent as false, so the conversation opens through RongIM.startPrivateChat
        // rather than a URI intent.
        startPrivateChatRouted(context, targetId, false);
    }

    /**
     * 跳转到私聊界面，融云未初始化或未连接时先初始化并连接.
     * isFromIntent 为 true 时通过 Intent 打开会话页面
     */
    public void startPrivateChatRouted(Context context, String targetId, boolean isFromIntent) {
        if (isServiceClosed()) {
            return;
        }

        if (TextUtils.isEmpty(targetId)) {
            return;
        }
        // When not ready, control passes to initAndStartPrivateChat, which calls this method again
        // only from its onSuccess callback.
        if (!isRongInitialized() || !isConnected()) {
            DebugSwitch.log("RongCloud SDK not init,try to init");
            initAndStartPrivateChat(context, targetId, isFromIntent);
            return;
        }
        // Adds the customer prefix when absent: targetId "123" becomes "ldy_123". An id that
        // already contains "ldy_" anywhere is kept as it is.
        if (!targetId.contains(CUSTOMER_PREFIX)) {
            targetId = CUSTOMER_PREFIX + targetId;
        }
        if (isFromIntent) {
            // A null context silently skips the launch.
            if (context != null) {
                Uri uri = Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon()
                        .appendPath("conversation").appendPath(ConversationType.PRIVATE.getName().toLowerCase(Locale.US))
                        .appendQueryParameter(RongConstants.IntentExtras.TARGET_ID, targetId)
                        .appendQueryParameter(RongConstants.IntentExtras.TITLE, "").build();
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.putExtra(ConversationActivity.IS_FROM_SELF_PUSH, true);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } else {
            RongIM.getInstance().startPrivateChat(context, targetId, "");
        }
    }

    /**
     * Reads the key and login token saved in AppPreferences, so it relies on an earlier
     * connectWithBeanAndCallback having stored them. Listeners are registered again on every call.
     */
    public void initAndStartPrivateChat(final Context context, final String targetId, final boolean isFromIntent) {
        String rcKey = AppPreferences.getRcKey();
        RcClient.getInstance().init(App.getInstance(), rcKey);
        RongCloudManager.getInstance().registerListeners(App.getInstance());
        String token = AppPreferences.getLoginToken();
        connectInternal(token, new ConnectCallback() {
            @Override
            public void onSuccess(String userId) {
                startPrivateChatRouted(context, targetId, isFromIntent);
            }

            // The skip and error callbacks are empty, so in those cases no chat opens and the
            // caller is not told.
            @Override
            public void onConnectSkipped() {

            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    /**
     * 断开连接
     */
    public void disconnect() {
        if(isServiceClosed()){
            return;
        }
        RcClient.getInstance().disconnect();
        // Clearing the stored token means a later initAndStartPrivateChat reads an empty token, so
        // connectInternal skips the connect and the chat is not opened.
        AppPreferences.setLoginToken("");
    }

    /**
     * 注册一系列事件
     */
    private void registerListeners(final Context paramContext) {
        // Sets PRIVATE as the helper's conversation type, then installs the avatar-click handler,
        // the app's message types and display templates, the receive listener and the
        // connection-status listener, and finally initialises widgets. paramContext is captured by
        // the listeners; every caller here passes the application instance.
        RcImHelper.getInstance().setConversationType(ConversationType.PRIVATE);
        RcClient.getInstance().setOnUserInfoClickListener(new OnUserInfoClickListener() {
            @Override
            public void onUserInfoClick(UserInfo userInfo) {
                // A click on one's own avatar matches "dg_" plus the current guider id, e.g.
                // dg_42, and opens MyInfoActivity with NEW_TASK because paramContext is not an
                // Activity.
                if ((GUIDER_PREFIX + AppConfig.guider.getGuiderId()).equals(userInfo.getUserId())) {
                    Intent intent = new Intent(paramContext, MyInfoActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    paramContext.startActivity(intent);
                } else {
                    // For customer ids, every "ldy_" is removed and the rest is parsed: "ldy_123"
                    // opens customer 123. A non-numeric remainder makes Integer.valueOf throw
                    // NumberFormatException. Any other id is only logged as a visitor.
                    if (!TextUtils.isEmpty(userInfo.getUserId()) && userInfo.getUserId().contains(RongConstants.CUSTOMER_PREFIX)) {
                        AppNavigator.openCustomerInfo(App.getInstance(),
                                Integer.valueOf(userInfo.getUserId().replace(RongConstants.CUSTOMER_PREFIX, "")),
                                userInfo.getName());
                    } else {
                        DebugSwitch.log("是一个游客：\n" + "name=" + userInfo.getName() + ";id=" + userInfo.getUserId());
                    }
                }
            }
        });
        RongIM.registerMessageTemplate(new RcMessageTemplate());
        RongIM.registerMessageType(CustomizeGoodsMsg.class);
        RongIM.registerMessageTemplate(new CustomizeGoodsProvider());
        RongIM.registerMessageType(CustomizeInfoMsg.class);
        RongIM.registerMessageTemplate(new CustomizeInfoProvider());
        RongIM.registerMessageType(CustomizeVoucherMsg.class);
        RongIM.registerMessageTemplate(new CustomizeVoucherProvider());
        RongIM.registerMessageType(CustomizePaidMemberInvitationMsg.class);
        RongIM.registerMessageTemplate(new CustomizePaidMemberInviteProvider());
        RongIM.registerMessageType(CustomizeLiveMsg.class);
        RongIM.registerMessageType(CustomizeContactServiceMsg.class);
        RongIM.registerMessageTemplate(new CustomizeContactServiceProvider());
        RcImHelper.getInstance().setOnReceiveMessageListener(new RcMessageListener());
        // 被其他端挤下线时广播通知显示下线对话框
        RongIM.setConnectionStatusListener(new RongIMClient.ConnectionStatusListener() {
            @Override
            public void onChanged(ConnectionStatus connectionStatus) {
                switch (connectionStatus) {
                    case KICKED_OFFLINE_BY_OTHER_CLIENT:
                        Intent intent = new Intent();
                        intent.setAction(AppConstants.ACTION_SHOW_LOGIN_OUT_DIALOG);
                        paramContext.sendBroadcast(intent);
                        break;
                    // Every other status is ignored.
                    default:
                        break;
                }
            }
        });
        WidgetInitializer.init(paramContext);
    }

    /**
     * 使用 token 连接融云
     */
    public void connectWithToken(String loginToken) {
        if(isServiceClosed()){
            return;
        }
        // Passes no callback, so the caller never learns whether the connect succeeded.
        connectInternal(loginToken, null);
    }

    private void connectInternal(final String loginToken, ConnectCallback callback) {
        // Connects only when not already connected and the token is non-empty, so a null or empty
        // token never reaches RcClient. Otherwise onConnectSkipped is reported if a callback was
        // given.
        if (!isConnected() && !TextUtils.isEmpty(loginToken)) {
            RcClient.getInstance().connect(loginToken, callback);
        } else {
            if (callback != null) {
                callback.onConnectSkipped();
            }
        }
    }

    /**
     * The shown name falls back from real name to mobile number to a fixed anonymous label. For
     * example, an empty real name with a set mobile shows the mobile.
     */
    private String getDisplayName() {
        if (!StringUtils.isEmpty(AppConfig.guider.getGuiderRealName())) {
            return AppConfig.guider.getGuiderRealName();
        }

        if (!StringUtils.isEmpty(AppConfig.guider.getMobile())) {
            return AppConfig.guider.getMobile();
        }

        return "匿名";
    }

    /**
     * 设置用户资料提供器
     */
    public void registerUserInfoProvider(final Context context) {
        if(isServiceClosed()){
            return;
        }

        // Routes by prefix: ids starting with "ldy_" are fetched as customers, and every other id,
        // other guiders included, gets the current guider's profile. The true argument asks RongIM
        // to cache what the provider returns.
        RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String userId) {
                if (userId.startsWith(CUSTOMER_PREFIX)) {
                    return fetchCustomerInfo(context.getApplicationContext(), userId.replace(CUSTOMER_PREFIX, ""));
                } else {
                    return buildGuiderUserInfo();
                }
            }
        }, true);
    }

    // 异步请求顾客信息，结果返回后刷新用户信息，此处先返回 null
    private UserInfo fetchCustomerInfo(Context context, String customerId) {
        // The id after the prefix is parsed with Integer.valueOf, so a non-numeric id throws
        // before any request. The guider id is sent as the last argument, as a string. On success
        // a UserInfo is built with the prefixed customer id, the name and the picture URI, or an
        // empty URI when there is no picUrl, and it is passed to refreshUserInfo. Errors are
        // ignored, so the profile stays unresolved.
        ShopSupportApi.getInstance().getCustomerInfo(Integer.valueOf(customerId), new ApiCallback(context) {
            @Override
            public void onResult(JsonResponse jsonResponse) {
                CustomerInfoBean customerInfoBean =
                        new JsonConverterBuilder().build().fromJson(jsonResponse.getResult(), CustomerInfoBean.class);
                UserInfo userInfo =
                        new UserInfo(CUSTOMER_PREFIX + customerInfoBean.getCustomerId(), customerInfoBean.getCustomerName(), Uri.parse(TextUtils
                                .isEmpty(customerInfoBean.getPicUrl()) ? "" : customerInfoBean.getPicUrl()));
                refreshUserInfo(userInfo);
            }

            @Override
            public void onError(int code) {
            }
        }, Integer.toString(AppConfig.guider.getGuiderId()));
        // The provider itself always returns null for customers; their data arrives only through
        // the later refreshUserInfo call.
        return null;
    }

    /**
     * 构造服务者信息（当前登录账户）
     */
    private UserInfo buildGuiderUserInfo() {
        // The user id is "dg_" plus the guider id, e.g. dg_42, and a missing logo becomes
        // Uri.parse(""). Guider and store ids, nick, alias and business name are serialised to
        // JSON and attached as the extra field.
        final UserInfo userInfo = new UserInfo(GUIDER_PREFIX + AppConfig.guider.getGuiderId(), getDisplayName(), Uri.parse(
                TextUtils.isEmpty(AppConfig.guider.getGuiderLogo()) ? "" : AppConfig.guider.getGuiderLogo()));
        GuiderExtraInfoForRc extraInfo = new GuiderExtraInfoForRc();
        // Concatenating with "" turns the numeric ids into strings.
        extraInfo.setGuiderId("" + AppConfig.guider.getGuiderId());
        extraInfo.setStoreId("" + AppConfig.guider.getStoreId());
        extraInfo.setGuiderNick(AppConfig.guider.getGuiderNick());
        extraInfo.setGuiderAlias(AppConfig.getGuiderAlias(App.getInstance()));
        extraInfo.setBusinessName(AppConfig.guider.getBusinessName());
        final String extra = new JsonConverterBuilder().build().toJson(extraInfo);
        userInfo.setExtra(extra);
        return userInfo;
    }

    /**
     * 更新导购信息
     */
    public void updateGuiderInfo() {
        if(isServiceClosed()){
            return;
        }

        // Returns without effect when not connected, when there is no guider, or when the guider
        // id is zero or negative, so it only works after a successful connect and login.
        if (!getInstance().isConnected() || AppConfig.guider == null || !(AppConfig.guider.getGuiderId() > 0)) {
            return;
        }
        refreshUserInfo(buildGuiderUserInfo());
    }

    /**
     * 刷新用户信息的显示
     */
    public void refreshUserInfo(@NonNull final UserInfo userInfo) {
        if(isServiceClosed()){
            return;
        }

        // Because of the isServiceClosed check above, refreshes from the asynchronous customer
        // fetch are dropped too when the service is closed.
        RcClient.getInstance().refreshUserInfo(userInfo);
    }

    /**
     * 连接融云服务
     */
    public void connectWithBeanAndCallback(final RongTokenBean loginToken, final ConnectCallback callback) {
        if(isServiceClosed()){
            return;
        }

        if (loginToken == null) {
            return;
        }
        // Token and key are saved before connecting so that initAndStartPrivateChat can later
        // reconnect from preferences with the same values.
        AppPreferences.setLoginToken(loginToken.getGuiderIMToken());
        AppPreferences.setRcKey(loginToken.getGuiderIMKey());
        // Runs the same init, register, connect order as initAndStartPrivateChat, but uses the key
        // from the bean.
        RcClient.getInstance().init(App.getInstance(), loginToken.getGuiderIMKey());
        RongCloudManager.getInstance().registerListeners(App.getInstance());
        connectInternal(loginToken.getGuiderIMToken(), callback);
    }

    public void connectWithBean(final RongTokenBean loginToken) {
        // connectWithBeanAndCallback checks for null again; this overload only drops the callback.
        if (loginToken == null) {
            return;
        }
        connectWithBeanAndCallback(loginToken, null);
    }

    /**
     * 连接融云服务
     */
    public void connectWithTokenAndKey(final String token, final String rckey, ConnectCallback callback) {
        // Unlike the bean variant, this method does not check isServiceClosed and does not save
        // the token or key to preferences.
        RcClient.getInstance().init(App.getInstance(), rckey);
        registerListeners(App.getInstance());
        connectInternal(token, callback);
    }

    /**
     * 为 true 时不执行融云相关操作
     */
    private boolean isServiceClosed() {
        // A set version type in preferences turns off every RongCloud operation guarded by this
        // check.
        return AppPreferences.isVersionTypeSet();
    }

}
