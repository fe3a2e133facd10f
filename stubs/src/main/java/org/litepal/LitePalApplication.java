// Stand-in for LitePal 1.x (not served here): LitePalApplication, the Application that gives LitePal its context.
package org.litepal;

import android.app.Application;
import android.content.Context;

public class LitePalApplication extends Application {

    static Context sContext;

    public LitePalApplication() {
        sContext = this;
    }

    public static void initialize(Context context) {
        sContext = context;
    }

    public static Context getContext() {
        if (sContext == null) {
            // Throws IllegalStateException in this stub, where LitePal throws its own
            // GlobalException.
            throw new IllegalStateException("Application Context is null. Use LitePalApplication or call LitePalApplication.initialize(context)");
        }
        return sContext;
    }
}
