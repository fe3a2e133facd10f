// Stand-in for the Umeng push SDK's Meizu vendor channel (org.android.agoo.mezu.MeizuPushReceiver): that channel is absent, so its broadcasts are ignored.
package org.android.agoo.mezu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MeizuPushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
