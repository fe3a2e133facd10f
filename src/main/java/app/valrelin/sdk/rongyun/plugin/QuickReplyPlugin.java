/*
 * Extension-panel plugin that opens the fast-reply screen. A click logs an analytics event and
 * starts FastReplyActivity without extras. It never reads the conversation target, so the screen
 * opens the same way in every chat.
 */
package app.valrelin.sdk.rongyun.plugin;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import app.valrelin.R;
import app.valrelin.view.send.FastReplyActivity;

import com.umeng.analytics.MobclickAgent;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;

public class QuickReplyPlugin implements IPluginModule {

    @DrawableRes
    private static final int iconRes = R.drawable.ic_ext_quick_reply;

    private static final String title = "快速回复";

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
        MobclickAgent.onEvent(currentFragment.getActivity(), "MyCustomersIMChatSendFastReplyEvent");
        Intent intent = new Intent(currentFragment.getContext(), FastReplyActivity.class);
        // Started through the fragment's activity, which must be attached, or getActivity()
        // returns null here. No customer id or other extra is passed.
        currentFragment.getActivity().startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

    }
}
