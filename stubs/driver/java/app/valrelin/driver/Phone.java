// Device stand-in: the phone that the start (Driver) and the launcher tests use. It runs the app's activities
// under Robolectric as the system would (starts what is asked for, allows requested permissions, hands results back,
// ends what finished) and lets a person look, tap, type and go back.
package app.valrelin.driver;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

public class Phone {

    /** The activities the "system" runs, the top last, with the request code each was started for. */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Integer> requestCodes = new ArrayList<>();

    /** Opens the app from the launcher activity the manifest declares. */
    public void launch() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().queryIntentActivities(launcher, 0).get(0);
        launcher.setClassName(app, info.activityInfo.name);
        start(launcher, -1);
        settle(1000);
    }

    /** Closes every activity, the top first. */
    public void close() {
        while (!stack.isEmpty()) {
            end(stack.size() - 1);
        }
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Taps the view with that id name, or else with that text (its nearest clickable parent). */
    public boolean tap(String key) {
        View view = find(key, false);
        while (view != null && !view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        return view != null && view.performClick();
    }

    /** Types into the text field with that id name. */
    public boolean type(String id, String text) {
        View view = find(id, true);
        if (!(view instanceof EditText)) {
            return false;
        }
        ((EditText) view).setText(text);
        return true;
    }

    public void back() {
        if (top() != null) {
            top().onBackPressed();
        }
    }

    /** Runs the main looper for about ms of real time, the clock advancing with it, and does what the system would. */
    public void settle(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            system();
            Thread.sleep(50);
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
        system();
    }

    /** Starts the activities that were asked for, and ends the ones that finished, handing results back. */
    private void system() {
        boolean changed = true;
        while (changed) {
            changed = false;
            // Robolectric keeps each start twice: in the application's started queue and, with its request code,
            // in the for-result queue. Take it from both, so that it opens one screen.
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            ShadowActivity.IntentForResult next = top() != null ? shadowOf(top()).getNextStartedActivityForResult() : null;
            while (next != null && next.intent != intent) {
                next = shadowOf(top()).getNextStartedActivityForResult();
            }
            if (intent != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) {
                grant();
                changed = true;
            } else if (intent != null) {
                if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                    close();
                }
                start(intent, next != null ? next.requestCode : -1);
                changed = true;
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).get().isFinishing() || stack.get(i).get().isDestroyed()) {
                    Activity done = stack.get(i).get();
                    int requestCode = requestCodes.get(i);
                    end(i);
                    if (i > 0 && i == stack.size() && requestCode >= 0) {
                        ShadowActivity finished = shadowOf(done);
                        shadowOf(stack.get(i - 1).get()).receiveResult(intentFor(done), finished.getResultCode(), finished.getResultIntent());
                    }
                    if (i > 0 && i == stack.size()) {
                        stack.get(i - 1).restart().resume();
                    }
                    changed = true;
                }
            }
        }
    }

    /** The person allows what the top activity asked for. */
    private void grant() {
        ShadowActivity.PermissionsRequest request = shadowOf(top()).getLastRequestedPermission();
        if (request != null) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
            System.out.println("(allowed " + String.join(", ", request.requestedPermissions) + ")");
            top().onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    new int[request.requestedPermissions.length]);
        }
    }

    private static Intent intentFor(Activity activity) {
        return new Intent(activity.getIntent());
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent, int requestCode) {
        Application app = RuntimeEnvironment.getApplication();
        try {
            if (intent.getComponent() == null) {
                List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(intent, 0);
                if (found.isEmpty()) {
                    System.out.println("(the system would open " + intent + ")");
                    return;
                }
                intent.setClassName(app, found.get(0).activityInfo.name);
            }
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            if (!stack.isEmpty()) {
                stack.get(stack.size() - 1).pause().stop();
            }
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
            stack.add(controller);
            requestCodes.add(requestCode);
            controller.setup();
        } catch (Throwable e) {
            System.out.println("could not start " + intent + ": " + e);
            e.printStackTrace(System.out);
        }
    }

    private void end(int index) {
        ActivityController<? extends Activity> controller = stack.remove(index);
        requestCodes.remove(index);
        try {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        } catch (Throwable e) {
            System.out.println("closing " + controller.get() + ": " + e);
        }
    }

    /** The windows on screen, the topmost last: the top activity, then dialogs and pop-ups over it. */
    private List<View> windows() {
        List<View> roots = new ArrayList<>();
        WindowManagerGlobal global = WindowManagerGlobal.getInstance();
        Activity top = top();
        if (top != null) {
            roots.add(top.getWindow().getDecorView());
        }
        for (String name : global.getViewRootNames()) {
            View root = global.getRootView(name);
            if (root != null && root.isShown() && root.getLayoutParams() instanceof WindowManager.LayoutParams
                    && ((WindowManager.LayoutParams) root.getLayoutParams()).type != WindowManager.LayoutParams.TYPE_BASE_APPLICATION) {
                roots.add(root);
            }
        }
        return roots;
    }

    /** The current activity and the windows over it, each visible view with an id or text: id, class, text. */
    public String screen() {
        Activity top = top();
        StringBuilder out = new StringBuilder("activity: " + (top == null ? "none" : top.getClass().getName()) + "\n");
        for (View root : windows()) {
            out.append("window: ").append(root.getClass().getSimpleName()).append('\n');
            print(root, 1, out);
        }
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        if (toast != null) {
            out.append("toast: ").append(toast).append('\n');
        }
        return out.toString();
    }

    private static void print(View view, int depth, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        String id = idName(view);
        String text = view instanceof TextView ? ((TextView) view).getText().toString() : "";
        if (text.isEmpty() && view instanceof EditText && ((EditText) view).getHint() != null) {
            text = "hint: " + ((EditText) view).getHint();
        }
        if (id != null || !text.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < depth; i++) {
                sb.append("  ");
            }
            sb.append(id == null ? "-" : id).append(" ").append(view.getClass().getSimpleName());
            if (!text.isEmpty()) {
                sb.append(" \"").append(text.replace('\n', ' ')).append('"');
            }
            out.append(sb).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), depth + 1, out);
            }
        }
    }

    private static String idName(View view) {
        if (view.getId() == View.NO_ID) {
            return null;
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (Exception e) {
            return null;
        }
    }

    /** A visible view with that id name, or else with that text, in the topmost window first. */
    private View find(String key, boolean byIdOnly) {
        List<View> roots = windows();
        for (int pass = 0; pass < (byIdOnly ? 1 : 3); pass++) {
            for (int i = roots.size() - 1; i >= 0; i--) {
                View found = find(roots.get(i), key, pass);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View find(View view, String key, int pass) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        String text = view instanceof TextView ? ((TextView) view).getText().toString().trim() : null;
        if (pass == 0 ? key.equals(idName(view)) : pass == 1 ? key.equals(text) : text != null && text.contains(key)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), key, pass);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Saves a picture of the top window, where the machine can draw. */
    public void shot(String file) throws Exception {
        if (!"NATIVE".equals(System.getProperty("robolectric.graphicsMode"))) {
            System.out.println("shot: this machine can't draw (Robolectric's native graphics are not available here)");
            return;
        }
        List<View> roots = windows();
        View root = roots.get(roots.size() - 1);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file);
    }
}
