// Stand-in for AndroidX Fragment's FragmentActivity (not served here): the type utilcode's ActivityUtils names; the app's screens use the support library's.
package androidx.fragment.app;

import android.app.Activity;

/**
 * Hosts no fragments, unlike AndroidX's.
 */
public class FragmentActivity extends Activity {
}
