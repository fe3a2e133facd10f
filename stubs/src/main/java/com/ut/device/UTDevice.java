// Stand-in for the utdid library (com.ut.device.UTDevice, not served here): the device id the Umeng push SDK asks for.
package com.ut.device;

import android.content.Context;

public class UTDevice {

    public static String getUtdid(Context context) {
        return com.ta.utdid2.device.UTDevice.getUtdid(context);
    }
}
