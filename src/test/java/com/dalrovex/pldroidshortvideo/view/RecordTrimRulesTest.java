/*
 * Drives the trim and record screens under Robolectric, with length limits of 3 to 15 seconds put
 * into the shared ShortVideoConfig before each test. Trim tests use a throwaway host activity only
 * for its cache directory, write a small video description file there and open
 * ShortVideoTrimActivity on its path. Every screen is driven by tapping views found by their shown
 * text, and results are read from the next started activity and the latest toast.
 */
package com.dalrovex.pldroidshortvideo.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrovex.pldroidshortvideo.ShortVideoConfig;
import com.dalrovex.pldroidshortvideo.bean.ShortVideoSetBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The record and trim screens keep videos within the set minimum and maximum length. */
@RunWith(RobolectricTestRunner.class)
public class RecordTrimRulesTest {

    @Before
    public void setLimits() {
        ShortVideoSetBean setBean = new ShortVideoSetBean();
        // The limits are strings; the refusal toast quotes them as 3-15 seconds, so changing them
        // changes the expected message.
        setBean.setMinSeconds("3");
        setBean.setMaxSeconds("15");
        setBean.setVideoWidthValue("720");
        setBean.setVideoHeightValue("1280");
        // ShortVideoConfig is one instance shared by every test, so the bean is replaced before
        // each test rather than carried over.
        ShortVideoConfig.getInstance().setShortVideoSetBean(setBean);
    }

    /** Taps the view of the screen that shows the text. */
    private static void clickText(Activity screen, String text) {
        View view = findByText(screen.getWindow().getDecorView(), text);
        assertNotNull("no view shows \"" + text + "\"", view);
        view.performClick();
    }

    /** The first text view under view whose text is exactly the text, or null. */
    private static View findByText(View view, String text) {
        // Depth-first and pre-order: a view is checked before its children, and children in index
        // order, so the first match in that order wins; the text must match exactly.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findByText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String videoOf(Activity context, long durationMs) throws IOException {
        // The duration is in the file name, so different lengths never share a file, and
        // FileWriter overwrites a file left from an earlier run.
        File file = new File(context.getCacheDir(), "picked-" + durationMs + ".mp4");
        try (FileWriter writer = new FileWriter(file)) {
            writer.write("PLSTANDIN-VIDEO\nwidth=720\nheight=1280\ndurationMs=" + durationMs + "\nsections=1\n");
        }
        return file.getAbsolutePath();
    }

    private static Activity trimScreen(long durationMs) throws IOException {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Only the duration in the file changes between tests; the live-task flag is set so the
        // first test can check it reaches the editor.
        Intent intent = new Intent().putExtra("MP4_PATH", videoOf(host, durationMs)).putExtra("EXTRA_IS_FROM_LIVE_TASK", true);
        return Robolectric.buildActivity(ShortVideoTrimActivity.class, intent).setup().get();
    }

    @Test
    public void trimPassesAFittingVideoToTheEditor() throws IOException {
        // 8000 ms lies between the 3000 ms and 15000 ms limits, so tapping next must open the
        // editor, pass the flag on and finish the trim screen.
        Activity screen = trimScreen(8000);
        clickText(screen, "下一步");
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(ShortVideoEditActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("EXTRA_IS_FROM_LIVE_TASK", false));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void trimRefusesATooLongVideo() throws IOException {
        // 20000 ms exceeds the 15-second maximum, so the tap starts nothing and shows only the
        // range toast.
        Activity screen = trimScreen(20000);
        clickText(screen, "下一步");
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals("视频时长需在3-15秒之间", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void recordRefusesToFinishATooShortRecording() {
        Activity screen = Robolectric.buildActivity(ShortVideoRecordActivity.class, new Intent()).setup().get();
        // No clock is advanced between the three taps, so the recording has no length and falls
        // below the 3-second minimum.
        clickText(screen, "录制");
        clickText(screen, "停止");
        clickText(screen, "完成");
        assertEquals("录制时间太短", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
