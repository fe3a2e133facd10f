/*
 * Exercises custom widgets with no activity: views are built on the test application, and time
 * passes only when the paused main looper is idled, so the countdown timers advance exactly by the
 * seconds given. The wheel is driven by raw motion events from the touch helper, the pinyin
 * helpers are checked directly and through the comparator the list screens use, and QR bitmaps are
 * created and then decoded back.
 */
package com.sylarix.androidframe.customView;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.sylarix.androidframe.Component.wheelview.AbstractWheelTextAdapter;
import com.sylarix.androidframe.Component.wheelview.WheelView;

import com.sylarix.androidframe.Component.qrcode.QrImageCreator;
import com.sylarix.androidframe.Component.qrcode.QrImageDecoder;
import com.sylarix.androidframe.customView.alphabeticalList.AlphabetUtils;
import com.sylarix.androidframe.customView.alphabeticalList.CharacterParser;
import com.sylarix.androidframe.customView.alphabeticalList.PinyinConverter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The verify-code countdown, pinyin grouping and sorting of the alphabetical list, QR encode then decode, the wheel. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WidgetRulesTest {

    @Test
    public void verifyCodeCountdown() {
        TextView button = new TextView(RuntimeEnvironment.getApplication());
        button.setText("获取验证码");
        // Starting counts from 60 seconds, disables the button and shows the seconds left at once,
        // before any tick.
        VerifyCodeCountDownTimer timer = new VerifyCodeCountDownTimer(button);
        timer.start();
        assertFalse(button.isEnabled());
        assertEquals("60s后重新获取", button.getText().toString());

        // Idling one second runs one tick: 60 becomes 59 in both the text and getRemainingSeconds.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals("59s后重新获取", button.getText().toString());
        assertEquals(59, timer.getRemainingSeconds());

        // After 59 seconds in all, the last tick shows 1s and the button stays disabled; the
        // finish comes only with the 60th second.
        ShadowLooper.idleMainLooper(58, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals("1s后重新获取", button.getText().toString());
        assertFalse(button.isEnabled());

        // At 60 seconds the text from before the start is restored, the button is enabled and
        // isCounting turns false.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals("获取验证码", button.getText().toString());
        assertTrue(button.isEnabled());
        assertFalse(timer.isCounting());

        // cancel stops early and restores the button
        timer.start();
        ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.SECONDS);
        timer.cancel();
        assertEquals("获取验证码", button.getText().toString());
        assertTrue(button.isEnabled());
        // Idling a further 60 seconds after cancel shows that no late tick overwrites the restored
        // text.
        ShadowLooper.idleMainLooper(60, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals("获取验证码", button.getText().toString());
    }

    @Test
    public void verifyCodeTimerListenersAndOptions() {
        TextView button = new TextView(RuntimeEnvironment.getApplication());
        button.setText("发送");
        final List<String> events = new ArrayList<>();
        VerifyCodeTimer timer = new VerifyCodeTimer(button);
        // With auto-enable off the button stays enabled while counting, and with reset off the
        // last tick's text stays after the finish instead of the original.
        timer.setAutoEnable(false);
        timer.setResetOnFinish(false);
        timer.setOnTimerListener(new VerifyCodeTimer.OnTimerListener() {
            @Override
            public void onTimerStart() {
                events.add("start");
            }

            @Override
            public void onTimerFinish() {
                events.add("finish");
            }
        });
        timer.start();
        assertTrue(button.isEnabled());
        // Idling TOTAL_SECONDS runs the whole count, so the listener has heard one start and one
        // finish, in that order.
        ShadowLooper.idleMainLooper(VerifyCodeTimer.TOTAL_SECONDS, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(Arrays.asList("start", "finish"), events);
        assertEquals("1s后重新获取", button.getText().toString());
    }

    @Test
    public void wheelTurnsByTheRowsDraggedOrToTheRowTapped() {
        WheelView wheel = new WheelView(RuntimeEnvironment.getApplication());
        wheel.setViewAdapter(new AbstractWheelTextAdapter(RuntimeEnvironment.getApplication()) {
            @Override
            public int getItemsCount() {
                return 10;
            }

            @Override
            protected CharSequence getItemText(int index) {
                return String.valueOf(index);
            }
        });
        wheel.setCurrentItem(5);
        // A row is 40 dp, turned into pixels by the display density so the touch positions match
        // the wheel's layout.
        float row = 40 * RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().density;
        // dragged up a little more than one row from the middle row: the next item, not the row under the finger
        touch(wheel, 2.5f * row, 1.4f * row);
        // From 2.5 rows down to 1.4 rows is a drag of 1.1 rows upward, which turns item 5 to item
        // 6.
        assertEquals(6, wheel.getCurrentItem());
        // a tap on the row below the middle turns to it
        touch(wheel, 3.5f * row, 3.5f * row);
        // The tap starts and ends at 3.5 rows, one row below the middle at 2.5, so the wheel moves
        // from 6 to 7.
        assertEquals(7, wheel.getCurrentItem());
    }

    private static void touch(WheelView wheel, float fromY, float toY) {
        long now = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            // DOWN carries fromY while MOVE and UP carry toY, all at x 10 with one timestamp, so
            // equal positions make a tap with no movement; each event is recycled once the wheel
            // has handled it.
            MotionEvent event = MotionEvent.obtain(now, now, actions[i], 10, i == 0 ? fromY : toY, 0);
            wheel.onTouchEvent(event);
            event.recycle();
        }
    }

    @Test
    public void pinyinGroupsAndSortsNames() {
        // Full pinyin is lowercase with no separators, while the first letter is uppercase; Latin
        // names give their own uppercased initial, and digits or empty text fall into the "#"
        // group.
        assertEquals("zhangsan", PinyinConverter.toPinyin("张三"));
        assertEquals("Z", PinyinConverter.getFirstLetter("张三"));
        assertEquals("L", PinyinConverter.getFirstLetter("李四"));
        assertEquals("B", PinyinConverter.getFirstLetter("bob"));
        assertEquals("#", PinyinConverter.getFirstLetter("123"));
        assertEquals("#", PinyinConverter.getFirstLetter(""));
        // Digits and null both give empty text, without an exception.
        assertEquals("", CharacterParser.getAlphaPart("123"));
        assertEquals("", CharacterParser.getAlphaPart(null));
        assertEquals("wangwu", CharacterParser.getAlphaPart("王五"));

        List<String> names = new ArrayList<>(Arrays.asList("张三", "123", "李四", "阿明", "Bob", "李白"));
        // the list screens' order: by sort key, names without a letter ("#") last
        Collections.sort(names, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                // The "#" group is decided before the sort keys are compared, so names without a
                // letter go last whatever their key would sort to.
                boolean ha = "#".equals(PinyinConverter.getFirstLetter(a));
                boolean hb = "#".equals(PinyinConverter.getFirstLetter(b));
                if (ha != hb) {
                    return ha ? 1 : -1;
                }
                return AlphabetUtils.getSortKey(a).compareTo(AlphabetUtils.getSortKey(b));
            }
        });
        // The two names starting with 李 show that keys compare beyond the shared first letter.
        assertEquals(Arrays.asList("阿明", "Bob", "李白", "李四", "张三", "123"), names);
    }

    @Test
    public void qrEncodeThenDecode() {
        String text = "https://example.com/shop?guiderId=12&name=导购";
        // The result keeps the requested 300-pixel width, and decoding returns the whole text,
        // non-ASCII query value included.
        Bitmap qr = QrImageCreator.createQrBitmap(text, 300, 300, 1);
        assertNotNull(qr);
        assertEquals(300, qr.getWidth());
        assertEquals(text, QrImageDecoder.decode(qr));

        Bitmap blank = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        // A blank bitmap holds no code, so decode returns null; empty text gives no bitmap at all.
        assertNull(QrImageDecoder.decode(blank));
        assertNull(QrImageCreator.createQrBitmap("", 300, 300, 0));
    }
}
