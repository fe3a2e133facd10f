/*
 * Extension-panel plugin for sending a product into the chat. A click records an analytics event
 * and opens the IM goods-selection screen through AppNavigator. It never reads the extension or
 * the conversation target, so this screen gets no customer id from the chat.
 */
package app.valrelin.sdk.rongyun.plugin;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import app.valrelin.R;
import app.valrelin.nav.AppNavigator;

import com.umeng.analytics.MobclickAgent;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;

public class GoodsPlugin implements IPluginModule {

    @DrawableRes
    private static final int iconRes = R.drawable.ic_ext_goods;

    private static final String title = "商品";

    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, iconRes);
    }

    @Override
    public String obtainTitle(Context context) {
        return title;
    }


    @Override
    public void onClick(final Fragment currentFragment, RongExtension extension) {
        MobclickAgent.onEvent(currentFragment.getContext(), "MyCustomersIMChatSendProductEvent");
        // Opens the selector with a zero and three empty strings. Unlike NewsPlugin and
        // VouchersPlugin, no id is parsed from the target.
        AppNavigator.openIMGoodsSelect(currentFragment.getContext(), 0, "", "", "");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

    }
}
