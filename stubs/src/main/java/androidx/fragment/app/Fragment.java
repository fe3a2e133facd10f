// Stand-in for AndroidX Fragment's Fragment (not served here): the members utilcode's ActivityUtils calls; the app's fragments use the support library's.
package androidx.fragment.app;

import android.content.Intent;
import android.os.Bundle;

public class Fragment {

    /**
     * Never set, so getActivity gives null and startActivityForResult always throws, unlike an
     * attached AndroidX fragment.
     */
    private FragmentActivity activity;

    public FragmentActivity getActivity() {
        return activity;
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode, null);
    }

    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        if (activity == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to Activity");
        }
        activity.startActivityForResult(intent, requestCode, options);
    }
}
