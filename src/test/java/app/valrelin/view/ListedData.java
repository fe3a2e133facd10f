package app.valrelin.view;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import java.lang.reflect.Method;

/**
 * Waits for a screen's lists to hold a text: the data of its RecyclerView adapters (BaseQuickAdapter
 * data, or an adapter's getGoods()), whether or not the rows are laid out on the test window.
 */
public final class ListedData {

    private ListedData() {
    }

    public static void waitForListed(Activity activity, String text) {
        ScreenTestSupport.waitFor(() -> listed(activity.getWindow().getDecorView(), text), "listed \"" + text + "\"");
    }

    private static boolean listed(View view, String text) {
        if (view instanceof RecyclerView) {
            Object data = dataOf(((RecyclerView) view).getAdapter());
            if (data != null && new Gson().toJson(data).contains(text)) {
                return true;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (listed(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static Object dataOf(RecyclerView.Adapter adapter) {
        if (adapter instanceof BaseQuickAdapter) {
            return ((BaseQuickAdapter) adapter).getData();
        }
        if (adapter == null) {
            return null;
        }
        try {
            Method getGoods = adapter.getClass().getMethod("getGoods");
            return getGoods.invoke(adapter);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
