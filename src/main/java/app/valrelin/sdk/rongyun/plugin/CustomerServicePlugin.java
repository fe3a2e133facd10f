/*
 * Extension-panel plugin that hands a private chat over to customer service. A click logs an
 * analytics event and sends a custom contact-service message, titled online customer service, to
 * the conversation's target. It makes no server call and starts no activity, and
 * PluginExtensionModule adds it only when the service preference is on.
 */
package app.valrelin.sdk.rongyun.plugin;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import app.valrelin.R;

import com.sylarix.rongcloud.RongCloudManager;
import com.sylarix.rongcloud.message.CustomizeContactServiceMsg;
import com.umeng.analytics.MobclickAgent;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

public class CustomerServicePlugin implements IPluginModule {
    @DrawableRes
    private static final int iconRes = R.drawable.ic_ext_service;

    private static final String title = "转接客服";

    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, iconRes);
    }

    @Override
    public String obtainTitle(Context context) {
        return title;
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        // The event is recorded before the message is built, so every click is counted whatever
        // happens to the send.
        MobclickAgent.onEvent(currentFragment.getActivity(), "ContactServiceEvent");
        CustomizeContactServiceMsg contactServiceMsg = new CustomizeContactServiceMsg();
        contactServiceMsg.setTitle("在线客服");
        // Goes to the same private-conversation target the extension is attached to, so the
        // handover message appears in the current chat.
        RongCloudManager.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, extension.getTargetId(), contactServiceMsg, "", "", null);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

    }
}
