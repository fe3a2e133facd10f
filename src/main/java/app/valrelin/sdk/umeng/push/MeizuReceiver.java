/*
 * Makes the Meizu push receiver available under this app's package, keeping all of its inherited
 * behavior unchanged.
 */
package app.valrelin.sdk.umeng.push;

import org.android.agoo.mezu.MeizuPushReceiver;

public class MeizuReceiver extends MeizuPushReceiver {
}
