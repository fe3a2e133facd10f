/*
 * Extension-panel plugin for issuing a coupon to the chat's customer. A click logs an analytics
 * event and opens VouchersChooseActivity. The customer id comes from the conversation target id
 * the same way NewsPlugin derives it.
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
import app.valrelin.view.send.VouchersChooseActivity;

import com.umeng.analytics.MobclickAgent;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;

public class VouchersPlugin implements IPluginModule {
    @DrawableRes
    private static final int iconRes = R.drawable.ic_ext_voucher;

    private static final String title = "发券";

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
        MobclickAgent.onEvent(currentFragment.getContext(), "MyCustomersIMChatSendCouponsEvent");
        Intent intent = new Intent(currentFragment.getContext(), VouchersChooseActivity.class);
        // Removes RongConstants.CUSTOMER_PREFIX from the target and parses the remainder into the
        // int extra customerId, so the prefix followed by 7 gives 7. A non-numeric remainder
        // throws NumberFormatException, and the screen is not opened.
        intent.putExtra("customerId", Integer.valueOf(extension.getTargetId().replace(RongConstants.CUSTOMER_PREFIX,"")));
        currentFragment.getContext().startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

    }
}
