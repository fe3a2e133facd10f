/*
 * Extension-panel plugin for sending an article. A click logs an analytics event and starts
 * ArticleChooseActivity for the chat's customer. The customer id comes from the conversation
 * target id, so a click works only where that target is the customer prefix followed by digits.
 */
package app.valrelin.sdk.rongyun.plugin;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import app.valrelin.R;
import app.valrelin.sdk.rongyun.RongConstants;
import app.valrelin.view.send.ArticleChooseActivity;

import com.umeng.analytics.MobclickAgent;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;

public class NewsPlugin implements IPluginModule {
    @DrawableRes
    private static final int iconRes = R.drawable.ic_ext_news;

    private static final String title = "资讯";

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
        MobclickAgent.onEvent(currentFragment.getActivity(), "MyCustomersIMChatSendArticleEvent");
        Intent intent = new Intent(currentFragment.getContext(), ArticleChooseActivity.class);
        // Strips RongConstants.CUSTOMER_PREFIX and parses the rest into the int extra customerId,
        // so the prefix followed by 42 gives 42. A non-numeric remainder throws
        // NumberFormatException before the activity starts.
        intent.putExtra("customerId", Integer.valueOf(extension.getTargetId().replace(RongConstants.CUSTOMER_PREFIX,"")));
        currentFragment.getContext().startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

    }
}
