// Stand-in for the Rong IM SDK (io.rong.imkit.RongContext): exists once the kit is initialised.
package io.rong.imkit;

import android.content.Context;
import android.content.ContextWrapper;

public class RongContext extends ContextWrapper {
    private static RongContext instance;

    private RongContext(Context base) {
        super(base);
    }

    static void init(Context context) {
        if (instance == null) {
            instance = new RongContext(context);
        }
    }

    public static RongContext getInstance() {
        return instance;
    }
}
