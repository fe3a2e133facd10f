// Device stand-in: the phone that the start (Driver) and the launcher tests use. It runs the app's activities
// under Robolectric as the system would (starts what is asked for, by its launch mode and flags, allows requested
// permissions, hands results back, ends what finished with their windows, draws the screen's frames, shows toasts for
// their time, has a position, a gallery, a camera and an address book) and lets a person look, tap, type, press the
// keyboard's action key, scroll, swipe, drag, go back and start the app again. Its screen is 360x640 dp:
// @Config(qualifiers = "w360dp-h640dp", shadows = {Phone.Back.class, Phone.Toasts.class}).
package app.valrelin.driver;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.test.platform.app.InstrumentationRegistry;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.robolectric.Shadows.shadowOf;

public class Phone {

    /** Back as on a device: Robolectric's Activity.onBackPressed finishes without the activity's own finish(). */
    @Implements(Activity.class)
    public static class Back extends ShadowActivity {
        @Implementation
        protected void onBackPressed() {
            realActivity.finish();
        }
    }

    /**
     * How far the looper's clock has run ahead of the phone's time: Robolectric draws an animation's frames all at once,
     * its clock moving on with them (a pressed button's ripple, 7 s), where a phone draws them while the time passes.
     */
    private static long ahead;

    /** Runs the main looper for ms of the phone's time; where its clock runs on past that, it is ahead. */
    private static void run(long ms) {
        long clock = SystemClock.uptimeMillis();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        ahead += SystemClock.uptimeMillis() - clock - ms;
    }

    /** A toast as on a device: it shows from show() for its length (2 s short, 3.5 s long) on the phone's clock, or until cancelled. */
    @Implements(Toast.class)
    public static class Toasts extends ShadowToast {
        private long shown;

        @Implementation
        protected void show() {
            super.show();
            shown = SystemClock.uptimeMillis() - ahead;
        }

        public boolean showing() {
            return !isCancelled() && SystemClock.uptimeMillis() - ahead - shown < (getDuration() == Toast.LENGTH_LONG ? 3500 : 2000);
        }
    }

    /** A store of the phone's own apps (the contacts, the SMS app) in an in-memory database: rows are added and read, none changed. */
    abstract static class Stored extends ContentProvider {
        SQLiteDatabase db;

        /** The phone is switched off. */
        @Override
        public void shutdown() {
            db.close();
        }

        @Override
        public String getType(Uri uri) {
            // Every URI's type is null here, where Android's contacts and SMS providers give a
            // MIME type for the URIs they serve.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            // Nothing is ever removed and 0 rows are reported, where Android's providers delete
            // the rows the URI and selection match.
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            // Rows never change here and 0 is reported, where Android's providers update the rows
            // that match.
            return 0;
        }
    }

    /**
     * The phone's address book (Android's contacts provider, under ContactsContract.AUTHORITY): a contact's name and
     * number, as the rows of CommonDataKinds.Phone.CONTENT_URI (_id, contact_id, display_name, data1 the number,
     * data2 the type, mimetype), queried with the caller's projection, selection and order.
     */
    public static class Contacts extends Stored {
        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE phones (" + ContactsContract.CommonDataKinds.Phone._ID + " INTEGER PRIMARY KEY, "
                    + ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " INTEGER, " + ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME
                    + " TEXT, " + ContactsContract.CommonDataKinds.Phone.NUMBER + " TEXT, " + ContactsContract.CommonDataKinds.Phone.TYPE
                    + " INTEGER, " + ContactsContract.CommonDataKinds.Phone.MIMETYPE + " TEXT)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Only CommonDataKinds.Phone.CONTENT_URI is answered; any other contacts URI
            // (ContactsContract.Contacts.CONTENT_URI, Data.CONTENT_URI) gives a null cursor, where
            // Android's contacts provider serves them all.
            return uri.equals(ContactsContract.CommonDataKinds.Phone.CONTENT_URI)
                    ? db.query("phones", projection, selection, selectionArgs, null, null, sortOrder) : null;
        }

        /** A new contact with its mobile number (what a person saves in the phone's contacts app). */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            ContentValues row = new ContentValues(values);
            // The new id is the row count plus one, so the first contact is 1 and the third is 3;
            // the same number serves as contact_id, so every contact has exactly one number, where
            // Android can give a contact several numbers and numbers its raw contacts and data
            // rows apart.
            long id = DatabaseUtils.queryNumEntries(db, "phones") + 1;
            row.put(ContactsContract.CommonDataKinds.Phone._ID, id);
            row.put(ContactsContract.CommonDataKinds.Phone.CONTACT_ID, id);
            // The type is always set to mobile, overwriting any type the caller put in values,
            // where Android keeps the type it is given.
            row.put(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);
            row.put(ContactsContract.CommonDataKinds.Phone.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
            db.insert("phones", null, row);
            getContext().getContentResolver().notifyChange(uri, null);
            return ContentUris.withAppendedId(uri, id);
        }
    }

    /**
     * The phone's SMS app's sent box (Android's SMS provider, under the authority sms): each message sent, one row per
     * number, as content://sms/sent reads it (_id, address, body, date).
     */
    public static class Sms extends Stored {
        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            // The table has only these four columns, where Android's SMS table has more (type,
            // read, thread_id and others), so a projection or selection naming another column
            // makes SQLite fail here.
            db.execSQL("CREATE TABLE sent (_id INTEGER PRIMARY KEY, address TEXT, body TEXT, date INTEGER)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // The URI is ignored: any sms URI, inbox included, reads this sent table, where
            // Android's provider answers each box with its own messages.
            return db.query("sent", projection, selection, selectionArgs, null, null, sortOrder);
        }

        /** A message the SMS app has sent to one number. */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            ContentValues row = new ContentValues(values);
            // The date is always the wall-clock time of the insert, replacing any date the caller
            // gave.
            row.put("date", System.currentTimeMillis());
            long id = db.insert("sent", null, row);
            getContext().getContentResolver().notifyChange(uri, null);
            return ContentUris.withAppendedId(uri, id);
        }
    }

    private static final Method ON_DRAW;

    static {
        try {
            ON_DRAW = View.class.getDeclaredMethod("onDraw", Canvas.class);
            ON_DRAW.setAccessible(true);
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The activities the "system" runs, the top last, with the request code each was started for. */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Integer> requestCodes = new ArrayList<>();
    /** Where the phone is (null: no fix), and the picture or video the gallery and camera give next. */
    private Location position;
    private File picked;
    /** The windows the screen has drawn a frame of. */
    private final Set<View> drawn = Collections.newSetFromMap(new WeakHashMap<>());

    /** Opens the app from the launcher activity the manifest declares. */
    public void launch() throws InterruptedException {
        // A phone's screen is touched: its windows are in touch mode.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        if (ShadowContentResolver.getProvider(ContactsContract.AUTHORITY_URI) == null) {
            Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
            Robolectric.setupContentProvider(Sms.class, "sms");
        }
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().queryIntentActivities(launcher, 0).get(0);
        launcher.setClassName(app, info.activityInfo.name);
        start(launcher, -1);
        settle(300);
    }

    /** Closes every activity, the top first. */
    public void close() {
        while (!stack.isEmpty()) {
            end(stack.size() - 1);
        }
    }

    /** The person closes the app (every screen ends) and taps its icon again: the launcher activity, same install. */
    public void restart() throws InterruptedException {
        close();
        launch();
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /**
     * Touches the view with that id name, or else with that text, in sight, at the centre of what shows of it: down
     * and up, on the screen as it is drawn; then what the touch posted (a click) runs.
     */
    public boolean tap(String key) {
        run(0);
        View view = find(key, false, true);
        Rect seen = new Rect();
        if (view == null || !view.getGlobalVisibleRect(seen)) {
            return false;
        }
        touch(view.getRootView(), 0, seen.exactCenterX(), seen.exactCenterY());
        return true;
    }

    /** Types into the text field with that id name, touching it first: it takes the focus from the field before. */
    public boolean type(String id, String text) {
        View view = find(id, true, true);
        Rect seen = new Rect();
        if (!(view instanceof EditText) || !view.getGlobalVisibleRect(seen)) {
            return false;
        }
        touch(view.getRootView(), 0, seen.exactCenterX(), seen.exactCenterY());
        ((EditText) view).setText(text);
        // the cursor stays after what was typed
        ((EditText) view).setSelection(((EditText) view).length());
        return true;
    }

    /**
     * A finger slides over the view with that id or text, in sight: left or right, the row of the view from one side of
     * the screen to the other; up or down, from the view's middle a quarter of the screen's height (a fling: a video
     * pager goes to the next page, a wheel turns).
     */
    public boolean swipe(String key, String direction) {
        run(0);
        View view = find(key, false, true);
        Rect seen = new Rect();
        if (view == null || !view.getGlobalVisibleRect(seen)) {
            return false;
        }
        View root = view.getRootView();
        float x = seen.exactCenterX();
        float y = seen.exactCenterY();
        float way = view.getResources().getDisplayMetrics().heightPixels / 4f;
        switch (direction) {
            case "left":
                touch(root, 0, root.getWidth() * 0.9f, y, root.getWidth() * 0.1f, y);
                return true;
            case "right":
                touch(root, 0, root.getWidth() * 0.1f, y, root.getWidth() * 0.9f, y);
                return true;
            case "up":
                touch(root, 0, x, y, x, y - way);
                return true;
            case "down":
                touch(root, 0, x, y, x, y + way);
                return true;
            default:
                return false;
        }
    }

    /**
     * Presses the keyboard's action key on the field that has the focus in the topmost window that can take the focus
     * (a cursor handle's pop-up can't), as the keyboard does: the field's action (search, send, go, next, done) through
     * its onEditorAction, or on a field with no action key (a multi-line one) the enter key. Whether a field had the focus.
     */
    public boolean action() {
        run(0);
        List<View> roots = windows();
        int i = roots.size() - 1;
        while (i > 0 && (((WindowManager.LayoutParams) roots.get(i).getLayoutParams()).flags
                & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) != 0) {
            i--;
        }
        View focused = roots.isEmpty() ? null : roots.get(i).findFocus();
        if (!(focused instanceof EditText)) {
            return false;
        }
        EditorInfo info = new EditorInfo();
        focused.onCreateInputConnection(info);
        int action = info.imeOptions & EditorInfo.IME_MASK_ACTION;
        if ((info.imeOptions & EditorInfo.IME_FLAG_NO_ENTER_ACTION) == 0 && action != EditorInfo.IME_ACTION_NONE
                && action != EditorInfo.IME_ACTION_UNSPECIFIED) {
            ((EditText) focused).onEditorAction(action);
        } else {
            long now = SystemClock.uptimeMillis();
            focused.getRootView().dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER, 0));
            focused.getRootView().dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER, 0));
        }
        run(0);
        return true;
    }

    /**
     * Presses the view with that id or text, holds it past a long press, moves onto the other (past its middle, as a
     * dragged row has to go to take the other's place) and lets go.
     */
    public boolean drag(String key, String onto) {
        run(0);
        View view = find(key, false, true);
        View other = find(onto, false, true);
        Rect from = new Rect();
        Rect to = new Rect();
        if (view == null || other == null || !view.getGlobalVisibleRect(from) || !other.getGlobalVisibleRect(to)) {
            return false;
        }
        float x = to.exactCenterX() + Math.signum(to.centerX() - from.centerX()) * to.width() / 4f;
        float y = to.exactCenterY() + Math.signum(to.centerY() - from.centerY()) * to.height() / 4f;
        touch(view.getRootView(), ViewConfiguration.getLongPressTimeout() * 3 / 2, from.exactCenterX(), from.exactCenterY(), x, y);
        return true;
    }

    /**
     * A finger on the window: down at the first point, held there for hold ms, moved in steps through the others (a
     * frame's time apart), up at the last; what the touch posted (a click) runs.
     */
    private static void touch(View root, long hold, float... points) {
        long down = SystemClock.uptimeMillis();
        long aheadAtDown = ahead;
        int last = points.length - 2;
        dispatch(root, down, aheadAtDown, MotionEvent.ACTION_DOWN, points[0], points[1]);
        if (hold > 0) {
            run(hold);
        }
        for (int i = 2; i < points.length; i += 2) {
            for (int step = 1; step <= 10; step++) {
                run(16);
                dispatch(root, down, aheadAtDown, MotionEvent.ACTION_MOVE, points[i - 2] + (points[i] - points[i - 2]) * step / 10,
                        points[i - 1] + (points[i + 1] - points[i - 1]) * step / 10);
            }
        }
        dispatch(root, down, aheadAtDown, MotionEvent.ACTION_UP, points[last], points[last + 1]);
        run(0);
    }

    /** A touch event at the phone's time: what the looper's clock ran ahead since the finger went down doesn't count (a fling stays a fling). */
    private static void dispatch(View root, long down, long aheadAtDown, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis() - (ahead - aheadAtDown), action, x, y, 0);
        root.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Presses back: the key goes to the topmost window (a dialog, a pop-up, or else the activity). */
    public void back() {
        List<View> roots = windows();
        if (!roots.isEmpty()) {
            long now = SystemClock.uptimeMillis();
            roots.get(roots.size() - 1).dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
            roots.get(roots.size() - 1).dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0));
        }
    }

    /**
     * Scrolls until the view with that id or text is in sight, or with "list-id n" until that list's n-th row is:
     * to the view where it is laid out, else the page and its lists most of a screen at a time, down, then up.
     */
    public boolean scroll(String what) throws InterruptedException {
        Matcher row = Pattern.compile("(\\S+) (\\d+)").matcher(what);
        View list = row.matches() ? find(row.group(1), true, true) : null;
        if (list instanceof RecyclerView || list instanceof AdapterView) {
            int position = Integer.parseInt(row.group(2)) - 1;
            if (list instanceof RecyclerView) {
                ((RecyclerView) list).scrollToPosition(position);
            } else {
                ((AdapterView<?>) list).setSelection(position);
            }
            settle(300);
            View shown = list instanceof RecyclerView ? ((RecyclerView) list).getLayoutManager().findViewByPosition(position)
                    : ((AdapterView<?>) list).getChildAt(position - ((AdapterView<?>) list).getFirstVisiblePosition());
            return shown != null && show(shown);
        }
        for (int round = 0, direction = 1; round < 30; round++) {
            View view = find(what, false, false);
            if (view != null && show(view)) {
                return true;
            }
            List<View> roots = windows();
            if (!page(roots.get(roots.size() - 1), direction) && (direction = -direction) > 0) {
                return false;
            }
            settle(300);
        }
        return false;
    }

    /** Asks the view's parents to bring it into sight; whether it is. */
    private boolean show(View view) throws InterruptedException {
        if (!view.getGlobalVisibleRect(new Rect())) {
            view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
            settle(300);
        }
        return view.isShown() && view.getGlobalVisibleRect(new Rect());
    }

    /** Scrolls every view in sight that can scroll that way (1 down, -1 up) by most of its height; whether one could. */
    private static boolean page(View view, int direction) {
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
            return false;
        }
        boolean moved = view.canScrollVertically(direction);
        if (moved && view instanceof AbsListView) {
            ((AbsListView) view).scrollListBy(direction * view.getHeight() * 4 / 5);
        } else if (moved) {
            view.scrollBy(0, direction * view.getHeight() * 4 / 5);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                moved |= page(((ViewGroup) view).getChildAt(i), direction);
            }
        }
        return moved;
    }

    /** Puts the phone at that place, its GPS on: the app's location requests get it. */
    public void location(double latitude, double longitude) {
        position = new Location(LocationManager.GPS_PROVIDER);
        position.setLatitude(latitude);
        position.setLongitude(longitude);
        position.setAccuracy(10);
        ShadowLocationManager gps = shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class));
        gps.setLocationEnabled(true);
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /** Saves a contact with that name and mobile number in the phone's address book. */
    public void contact(String name, String number) {
        ContentValues values = new ContentValues();
        values.put(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, name);
        values.put(ContactsContract.CommonDataKinds.Phone.NUMBER, number);
        RuntimeEnvironment.getApplication().getContentResolver().insert(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, values);
    }

    /** The picture or video that the next gallery pick or camera capture gives back; the phone knows a video's length. */
    public void pick(File file) throws IOException {
        picked = file;
        byte[] data = Files.readAllBytes(file.toPath());
        int at = new String(data, StandardCharsets.ISO_8859_1).indexOf("mvhd");
        if (at > 0) {
            // The MP4 movie header: version, flags, two times, then the time scale and the duration.
            ByteBuffer header = ByteBuffer.wrap(data, at + 4, data.length - at - 4);
            boolean wide = header.get() == 1;
            header.position(header.position() + 3 + (wide ? 16 : 8));
            long scale = header.getInt() & 0xffffffffL;
            long duration = wide ? header.getLong() : header.getInt() & 0xffffffffL;
            ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION,
                    String.valueOf(duration * 1000 / Math.max(1, scale)));
        }
    }

    /** Runs the main looper for about ms of real time, the clock advancing with it, and does what the system would. */
    public void settle(long ms) throws InterruptedException {
        long start = System.currentTimeMillis();
        long end = start + ms;
        long moved = 0;
        do {
            // a frame (50 ms) a step, and the time the steps took besides, so the clock keeps up with a busy machine
            long step = Math.max(50, System.currentTimeMillis() - start + 50 - moved);
            run(step);
            moved += step;
            if (position != null) {
                // The GPS gives a fix now and then: a fresh last-known position, and one for each listener.
                position.setTime(System.currentTimeMillis());
                position.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
                shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).simulateLocation(new Location(position));
            }
            system();
            frame();
            Thread.sleep(50);
        } while (System.currentTimeMillis() < end);
        run(0);
        system();
        frame();
    }

    /**
     * Draws a frame of each window on screen that is new or changed since its last frame, as the display does: views
     * that are scrolling (a pager sliding to a tapped tab's page) move on as they are drawn.
     */
    private void frame() {
        // Robolectric's native graphics draw into a bitmap of the window's size; its stand-in canvas needs none
        boolean pixels = "NATIVE".equals(System.getProperty("robolectric.graphicsMode"));
        for (View root : windows()) {
            if ((root.isDirty() || !drawn.contains(root)) && root.getWidth() > 0 && root.getHeight() > 0) {
                Bitmap bitmap = pixels ? Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888) : null;
                root.draw(pixels ? new Canvas(bitmap) : new Canvas());
                if (pixels) {
                    bitmap.recycle();
                }
                drawn.add(root);
            }
        }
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
                    // FLAG_ACTIVITY_CLEAR_TASK clears the whole stack here on its own, where
                    // Android honours it only together with FLAG_ACTIVITY_NEW_TASK.
                    close();
                }
                start(intent, next != null ? next.requestCode : -1);
                changed = true;
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).get().isFinishing() || stack.get(i).get().isDestroyed()) {
                    Activity done = stack.get(i).get();
                    int requestCode = requestCodes.get(i);
                    // The finished activity is paused, stopped and destroyed before the one below
                    // restarts, where Android pauses it, restarts and resumes the one below, and
                    // only then stops and destroys it.
                    end(i);
                    if (i > 0 && i == stack.size() && requestCode >= 0) {
                        ShadowActivity finished = shadowOf(done);
                        // The result reaches the activity below while it is still stopped, before
                        // restart(); Android delivers onActivityResult after it has started again,
                        // just before onResume.
                        shadowOf(stack.get(i - 1).get()).callOnActivityResult(requestCode, finished.getResultCode(), finished.getResultIntent());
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
            // Every permission asked for is granted and never refused, where a device asks the
            // person, who may deny some; new int[n] is all zeros, which is PERMISSION_GRANTED, so
            // a request for two permissions reports [0, 0].
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
            System.out.println("(allowed " + String.join(", ", request.requestedPermissions) + ")");
            top().onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    new int[request.requestedPermissions.length]);
        }
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent, int requestCode) {
        Application app = RuntimeEnvironment.getApplication();
        try {
            if (intent.getComponent() == null) {
                List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(intent, 0);
                if (found.isEmpty()) {
                    if (!gallery(intent, requestCode) && !sms(intent)) {
                        // An intent nothing can take is printed and dropped, where Android's
                        // startActivity throws ActivityNotFoundException to the caller.
                        System.out.println("(the system would open " + intent + ")");
                    }
                    return;
                }
                intent.setClassName(app, found.get(0).activityInfo.name);
            }
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            if (reach(intent, type)) {
                return;
            }
            if (!stack.isEmpty() && top().isResumed()) {
                // The top activity is paused and stopped before the new one is even created, where
                // Android pauses it, creates and resumes the new one, and stops the old one last.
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

    /**
     * As Android does, a start for a singleTop activity on top, or with FLAG_ACTIVITY_SINGLE_TOP, goes to it; one for a
     * singleTask or singleInstance activity, or with FLAG_ACTIVITY_CLEAR_TOP, ends the activities above the open one
     * and goes to it (a standard one cleared without FLAG_ACTIVITY_SINGLE_TOP ends too, and starts anew): through
     * onNewIntent. Whether the start went to an open activity.
     */
    private boolean reach(Intent intent, Class<? extends Activity> type) {
        int mode = ActivityInfo.LAUNCH_MULTIPLE;
        try {
            mode = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode;
        } catch (PackageManager.NameNotFoundException e) {
            // an activity the manifest doesn't name (a test's stand-in app) starts as a standard one
        }
        boolean singleTop = mode == ActivityInfo.LAUNCH_SINGLE_TOP || (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0;
        boolean clearTop = mode == ActivityInfo.LAUNCH_SINGLE_TASK || mode == ActivityInfo.LAUNCH_SINGLE_INSTANCE
                || (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0;
        int open = stack.size() - 1;
        while (open >= 0 && stack.get(open).get().getClass() != type) {
            open--;
        }
        if (open < 0 || !clearTop && !(singleTop && open == stack.size() - 1)) {
            return false;
        }
        while (stack.size() > open + 1) {
            end(stack.size() - 1);
        }
        ActivityController<? extends Activity> reached = stack.get(open);
        if (mode == ActivityInfo.LAUNCH_MULTIPLE && !singleTop) {
            end(open);
            return false;
        }
        (reached.get().isResumed() ? reached.pause() : reached.restart()).newIntent(intent).resume();
        return true;
    }

    /**
     * The system's gallery, camera and crop screen, for a request that no activity of the app takes: the file named
     * with pick() comes back (written to EXTRA_OUTPUT where one is given), or, with none named, the person goes back.
     */
    private boolean gallery(Intent intent, int requestCode) throws Exception {
        Intent asked = Intent.ACTION_CHOOSER.equals(intent.getAction()) ? intent.getParcelableExtra(Intent.EXTRA_INTENT) : intent;
        String action = String.valueOf(asked.getAction());
        boolean crop = action.equals("com.android.camera.action.CROP");
        if (!crop && !action.equals(Intent.ACTION_PICK) && !action.equals(Intent.ACTION_GET_CONTENT)
                && !action.equals(MediaStore.ACTION_IMAGE_CAPTURE) && !action.equals(MediaStore.ACTION_VIDEO_CAPTURE)) {
            return false;
        }
        // A crop returns the image it was given, while a pick or capture returns the file set by
        // pick(); that file is cleared for every pick or capture, so a second gallery request with
        // no new pick() comes back cancelled.
        Uri source = crop ? asked.getData() : picked != null ? Uri.fromFile(picked) : null;
        Uri output = asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        if (!crop) {
            picked = null;
        }
        ContentResolver files = RuntimeEnvironment.getApplication().getContentResolver();
        if (source != null && output != null) {
            try (InputStream in = files.openInputStream(source); OutputStream out = files.openOutputStream(output)) {
                in.transferTo(out);
            }
        }
        System.out.println(source == null ? "(the gallery opens with no file named by pick: back)"
                : "(" + action + " gives " + source + (output != null ? " as " + output : "") + ")");
        if (requestCode >= 0) {
            ActivityController<? extends Activity> caller = stack.get(stack.size() - 1);
            caller.pause().stop();
            // The result arrives while the caller is stopped, before restart(), where Android
            // delivers it after the caller has started again, just before onResume.
            shadowOf(caller.get()).callOnActivityResult(requestCode, source == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
                    source == null ? null : new Intent().setData(output != null ? output : source));
            caller.restart().resume();
        }
        return true;
    }

    /**
     * The SMS app, for a message to smsto: numbers (separated by ; or ,) with its sms_body: the person sends it as it
     * comes, once the app is done with its tap, and the app sees it in the sent box, a number each 200 ms.
     */
    private boolean sms(Intent intent) {
        if (!Intent.ACTION_SENDTO.equals(intent.getAction()) || !"smsto".equals(intent.getScheme())) {
            return false;
        }
        String body = intent.getStringExtra("sms_body");
        // The numbers come from the smsto: data, split on ; or , with no trimming, so "smsto:1;2"
        // sends to "1" and "2" while "1, 2" gives an address of " 2" with a leading space.
        String[] numbers = intent.getData().getSchemeSpecificPart().split("[;,]");
        System.out.println("(the SMS app sends " + body + " to " + String.join(", ", numbers) + ")");
        for (int i = 0; i < numbers.length; i++) {
            ContentValues message = new ContentValues();
            message.put("address", numbers[i]);
            message.put("body", body);
            // The rows come through the main looper, message i after 200*i ms, so three numbers
            // land at 0, 200 and 400 ms of looper time, and only once settle() or run() moves the
            // looper on.
            new Handler(Looper.getMainLooper()).postDelayed(() -> RuntimeEnvironment.getApplication().getContentResolver()
                    .insert(Uri.parse("content://sms/sent"), message), 200L * i);
        }
        return true;
    }

    private void end(int index) {
        ActivityController<? extends Activity> controller = stack.remove(index);
        requestCodes.remove(index);
        List<View> windows = windowsOf(controller.get());
        try {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
            // The system removes a finished activity's dialogs and pop-ups with it.
            for (View root : windows) {
                if (root.isAttachedToWindow()) {
                    WindowManagerGlobal.getInstance().removeView(root, true);
                }
            }
        } catch (Throwable e) {
            System.out.println("closing " + controller.get() + ": " + e);
        }
    }

    /** The windows on screen, the topmost last: the top activity, then its dialogs and pop-ups over it. */
    private List<View> windows() {
        List<View> roots = new ArrayList<>();
        Activity top = top();
        if (top != null) {
            roots.add(top.getWindow().getDecorView());
            for (View root : windowsOf(top)) {
                if (root.isShown()) {
                    roots.add(root);
                }
            }
        }
        return roots;
    }

    /** An activity's windows over its own, as they opened: those on its token, and pop-ups on theirs. */
    private static List<View> windowsOf(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        Set<IBinder> tokens = new HashSet<>();
        tokens.add(activity.getActivityToken());
        tokens.add(decor.getWindowToken());
        tokens.remove(null);
        List<View> roots = new ArrayList<>();
        WindowManagerGlobal global = WindowManagerGlobal.getInstance();
        for (String name : global.getViewRootNames()) {
            View root = global.getRootView(name);
            if (root != null && root != decor && root.getLayoutParams() instanceof WindowManager.LayoutParams
                    && tokens.contains(((WindowManager.LayoutParams) root.getLayoutParams()).token)) {
                roots.add(root);
                tokens.add(root.getWindowToken());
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
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null && Shadow.extract(toast) instanceof Toasts && ((Toasts) Shadow.extract(toast)).showing()
                && ShadowToast.getTextOfLatestToast() != null) {
            out.append("toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        }
        return out.toString();
    }

    private static void print(View view, int depth, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        String id = idName(view);
        String text = view instanceof TextView ? ((TextView) view).getText().toString() : drawnText(view);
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

    /**
     * The texts that a view (not a text or image view) draws itself, without its children, where it shows (the rows
     * of a wheel), one after another as drawn; "" for none.
     */
    private static String drawnText(View view) {
        if (view instanceof TextView || view instanceof ImageView || view.getHeight() == 0) {
            return "";
        }
        StringBuilder texts = new StringBuilder();
        try {
            ON_DRAW.invoke(view, new Canvas() {
                @Override
                public void drawText(String text, float x, float y, Paint paint) {
                    if (y >= view.getScrollY() && y <= view.getScrollY() + view.getHeight() && !text.trim().isEmpty()) {
                        texts.append(texts.length() > 0 ? " " : "").append(text.trim());
                    }
                }
            });
        } catch (ReflectiveOperationException e) {
            // a view that can't draw now shows no text
        }
        return texts.toString();
    }

    private static String idName(View view) {
        if (view.getId() == View.NO_ID || view.getId() >>> 24 == 0) {
            return null;
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A visible view (in sight, if asked) with that id name, or else with that text, in the topmost window: only it
     * takes touches (a dialog covers the screen under it); "key#n" is the n-th of them there (from 1, in the order
     * screen lists them).
     */
    private View find(String key, boolean byIdOnly, boolean inSight) {
        Matcher numbered = Pattern.compile("(.+)#(\\d+)").matcher(key);
        int n = numbered.matches() ? Integer.parseInt(numbered.group(2)) : 1;
        String name = numbered.matches() ? numbered.group(1) : key;
        List<View> roots = windows();
        for (int pass = 0; pass < (byIdOnly ? 1 : 3) && !roots.isEmpty(); pass++) {
            List<View> found = new ArrayList<>();
            find(roots.get(roots.size() - 1), name, pass, inSight, found);
            if (!found.isEmpty()) {
                return n <= found.size() ? found.get(n - 1) : null;
            }
        }
        return null;
    }

    private static void find(View view, String key, int pass, boolean inSight, List<View> found) {
        if (view.getVisibility() != View.VISIBLE || inSight && !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        String text = view instanceof TextView ? ((TextView) view).getText().toString().trim() : drawnText(view);
        if (pass == 0 ? key.equals(idName(view)) : pass == 1 ? key.equals(text) : text != null && text.contains(key)) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                find(group.getChildAt(i), key, pass, inSight, found);
            }
        }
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
