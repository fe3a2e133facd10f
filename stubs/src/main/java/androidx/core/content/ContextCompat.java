// Stand-in for AndroidX Core's ContextCompat (not served here): the members utilcode calls (the app reaches getDrawable through ImageUtils.getBitmap(resId) and SpanUtils.appendImage(resId)), over android.content.Context.
package androidx.core.content;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class ContextCompat {

    public static Drawable getDrawable(Context context, int id) {
        return context.getDrawable(id);
    }

    public static int getColor(Context context, int id) {
        // Needs API 23 here; AndroidX ContextCompat falls back on older versions.
        return context.getColor(id);
    }

    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
