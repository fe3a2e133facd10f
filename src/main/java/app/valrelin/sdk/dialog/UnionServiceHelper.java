/*
 * Keeps a union-service-only setting in shared preferences and shows a one-button dialog saying
 * that, in unified customer service mode, no message can be sent to customers.
 */
package app.valrelin.sdk.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.core.App;
import app.valrelin.nav.AppConstants;

import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.prefs.PreferencesUtils;

public class UnionServiceHelper {

    /**
     * Stores the value as given, as a string under the AppConstants key; isUnionServiceOnly reads
     * the same key back.
     */
    public static void setUnionServiceOnly(String onlyOrNot) {
        PreferencesUtils.putString(App.getInstance(), AppConstants.EXTRA_GUIDER_USE_UNION_SERVICE_ONLY, onlyOrNot);
    }

    public static boolean isUnionServiceOnly() {
        int onlyOrNot = NumberUtils.toInt(PreferencesUtils.getString(App.getInstance(), AppConstants.EXTRA_GUIDER_USE_UNION_SERVICE_ONLY));
        // Only a stored value that NumberUtils.toInt turns into exactly 2 counts as on; every
        // other result reads as off.
        return onlyOrNot == 2;
    }

    public static void showUnionServiceDialog(Context context) {
        final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        Window window = alertDialog.getWindow();
        // The dialog is shown before setContentView so that the custom layout replaces the content
        // AlertDialog installs when it is first shown.
        alertDialog.show();
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        //加载布局
        window.setContentView(R.layout.dialog_refund_apply_success);
        ((TextView) window.findViewById(R.id.tv_refund_apply_title)).setTextColor(Color.parseColor("#444444"));
        ((TextView) window.findViewById(R.id.tv_refund_apply_title)).setText("当前为统一客服模式不能给顾客发送任何信息");

        // Reuses the refund-success layout, overriding its title and button text and colour.
        TextView okView = (TextView) window.findViewById(R.id.tv_apply_ok);
        okView.setTextColor(Color.parseColor("#444444"));
        okView.setText("我知道了");

        window.findViewById(R.id.tv_apply_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();

            }
        });
    }
}
