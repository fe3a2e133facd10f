/*
 * Turns an incoming intent whose data URI host is "bindSuccess" into an explicit intent for
 * WithdrawNewActivity.
 */
package app.valrelin.nav;

import android.content.Intent;

import app.valrelin.core.App;
import app.valrelin.core.AppConfig;
import app.valrelin.view.commission.WithdrawNewActivity;
import com.sylarix.androidframe.Component.guide.GuideLauncher;

/**
 * 绑定成功后的跳转处理
 */

public class BindSuccessRouter implements GuideLauncher.GuideCallback {

    public static final String BIND_SUCCESS_HOST = "bindSuccess";

    @Override
    public boolean isGuideNeeded() {
        // Reports the guide as needed exactly when AppConfig.needsGuiderSetup is false.
        return !AppConfig.needsGuiderSetup(App.getInstance());
    }

    @Override
    public Intent prepareIntent(Intent data) {
        // Requires a data URI on the incoming intent; any other host yields an empty Intent with
        // no target class.
        String host = data.getData().getHost();
        Intent i = new Intent();
        if(BIND_SUCCESS_HOST.equals(host)){
            i.setClass(App.getInstance(), WithdrawNewActivity.class);
            i.putExtra("method",1);
            i.putExtra("bindSuccess",true);
        }
        return i;
    }

    @Override
    public void onGuideShown() {

    }
}
