/*
 * Checks under Robolectric the helper rules that screens rely on: phone and ID number checks,
 * numbers parsed from text with fallbacks, date text reformatting, the fixed password digest and
 * the reversible text cipher. Most tests call static utilities with fixed inputs and compare the
 * outputs. The last two drive PermissionHelper through activity starts captured by Robolectric
 * shadows, so the order of steps matters. Each started intent can only be read after the call that
 * starts it, and a PermissionActivity must be built from one intent before the follow-up intent
 * exists.
 */
package com.sylarix.androidframe.common;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.text.ValidateUtils;
import com.sylarix.androidframe.common.text.crypto.CryptoUtils;
import com.sylarix.androidframe.common.text.security.EncryptUtils;
import com.sylarix.androidframe.common.time.DateUtils;
import com.sylarix.androidframe.common.verify.IdCardUtils;
import com.sylarix.androidframe.permission.PermissionHelper;
import com.sylarix.androidframe.permission.api.PermissionListener;
import com.yanzhenjie.permission.PermissionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Rules that screens rest on: phone and ID checks, numbers from server text, shown dates, the password digest and text cipher. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UtilRulesTest {

    @Test
    public void mobileNumbers() {
        // isMobile accepts eleven digits beginning with 1, and the next line shows that
        // surrounding spaces are trimmed rather than rejected.
        assertTrue(ValidateUtils.isMobile("13812345678"));
        assertTrue(ValidateUtils.isMobile(" 19912345678 "));
        // The four rejections each break a different rule: a second digit of 2, only ten digits,
        // dashes inside the number, and null, which yields false instead of an exception.
        assertFalse(ValidateUtils.isMobile("12812345678"));
        assertFalse(ValidateUtils.isMobile("1381234567"));
        assertFalse(ValidateUtils.isMobile("138-1234-5678"));
        assertFalse(ValidateUtils.isMobile(null));
        // The two ID numbers differ only in the final character, so the pair shows that the check
        // character is verified against the first seventeen, not just the length and format.
        assertTrue(IdCardUtils.isValid("11010519491231002X"));
        assertFalse(IdCardUtils.isValid("110105194912310021"));
    }

    @Test
    public void numbersWithDefaults() {
        // toInt returns 0 for empty or null text and truncates "3.9" to 3 rather than rounding, so
        // decimal text is still accepted as an int.
        assertEquals(12, NumberUtils.toInt("12"));
        assertEquals(0, NumberUtils.toInt(""));
        assertEquals(0, NumberUtils.toInt(null));
        assertEquals(3, NumberUtils.toInt("3.9"));
        // The fallback comes first and the text second; "0" parses to a real zero, so the fallback
        // -1 is used only when parsing fails, not when the result is zero.
        assertEquals(-1, NumberUtils.toIntOrDefault(-1, "abc"));
        assertEquals(0, NumberUtils.toIntOrDefault(-1, "0"));
        // With null text, parseIntOrDefault returns its fallback unchanged.
        assertEquals(1013, NumberUtils.parseIntOrDefault(1013, null));
        assertEquals(12.5, NumberUtils.toDouble("12.50"), 0);
        assertEquals(0, NumberUtils.toDouble("--"), 0);
        assertEquals(100L, NumberUtils.toLong("100"));
    }

    @Test
    public void datesOnScreens() {
        // formatDate parses with the second pattern and writes with the third; when the output
        // pattern is empty, the next line expects a full date to the minute instead.
        assertEquals("03-08 20:30", StringUtils.formatDate("2024-03-08 20:30:00", "yyyy-MM-dd HH:mm:ss", "MM-dd HH:mm"));
        assertEquals("2024-03-08 20:30", StringUtils.formatDate("2024-03-08 20:30:00", "yyyy-MM-dd HH:mm", ""));
        assertEquals("03月08日 20:30", StringUtils.convertDateFormat("2024-03-08 20:30", "yyyy-MM-dd HH:mm", "MM月dd日 HH:mm"));
        // Text that cannot be parsed comes back as it was, not as empty or null.
        assertEquals("soon", StringUtils.formatDate("soon", "yyyy-MM-dd", "MM-dd"));
        // The single-argument DateUtils.formatDate drops the seconds.
        assertEquals("2024-03-08 20:30", DateUtils.formatDate("2024-03-08 20:30:15"));
        // Today is built from the current clock and default locale, so the next checks hold on
        // whatever day the suite runs.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        // With false, formatTime shows only hour and minute for a time on the current day.
        assertEquals("09:05", StringUtils.formatTime(today + " 09:05:00", false));
        assertTrue(DateUtils.isToday(today + " 09:05:00"));
        // The first argument is the later time: two days apart gives true and four days apart
        // gives false, so the limit lies between them.
        assertTrue(DateUtils.getTimeDistance("2024-03-08 20:30:00", "2024-03-06 20:30:00"));
        assertFalse(DateUtils.getTimeDistance("2024-03-08 20:30:00", "2024-03-04 20:30:00"));
    }

    @Test
    public void passwordDigestAndCipher() {
        // Pins the lowercase 32-character hex digest of a fixed input, so any change of algorithm
        // or encoding fails here.
        assertEquals("e10adc3949ba59abbe56e057f20f883e", EncryptUtils.encrypt("123456"));
        // Encrypting and then decrypting with the same key must round-trip; decrypting with a
        // different key returns an empty string rather than throwing.
        String sealed = CryptoUtils.crypt("T20240308001", "wx_app_id", CryptoUtils.ENCRYPT);
        assertEquals("wx_app_id", CryptoUtils.crypt("T20240308001", sealed, CryptoUtils.DECRYPT));
        assertEquals("", CryptoUtils.crypt("other key", sealed, CryptoUtils.DECRYPT));
    }

    @Test
    public void savedPendingPermissionsAreRequested() {
        // setup drives the activity through create, start and resume, so the helper holds a live
        // activity that can start others.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array lets the anonymous listener record the grant, because captured
        // locals must be effectively final.
        final boolean[] granted = {false};
        PermissionHelper helper = new PermissionHelper.Builder(activity).setPermissionListener(new PermissionListener() {
            @Override
            public void onPermissionSuccessful() {
                granted[0] = true;
            }

            @Override
            public void onPermissionFailure() {
            }
        }).build();
        // savePendingPermissions starts the request itself; no separate request call follows.
        helper.savePendingPermissions(new ArrayList<>(Collections.singletonList(Manifest.permission.CAMERA)));
        // the camera is not yet allowed: the request for it goes out, and nothing is granted meanwhile
        Intent request = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertNotNull(request);
        // The extras text serves both as the failure message and as the thing searched for the
        // permission name.
        assertTrue(String.valueOf(request.getExtras()), String.valueOf(request.getExtras()).contains(Manifest.permission.CAMERA));
        assertFalse(granted[0]);
    }

    @Test
    public void deniedBeforeWithNoScreenToExplainAsksAgain() {
        // The helper is given the application rather than an activity, the case where no
        // explanation can be shown.
        Application app = RuntimeEnvironment.getApplication();
        // The shadow reports that a rationale should be shown for the camera, which is how an
        // earlier denial appears.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        final boolean[] granted = {false};
        new PermissionHelper.Builder(app).setPermissionListener(new PermissionListener() {
            @Override
            public void onPermissionSuccessful() {
                granted[0] = true;
            }

            @Override
            public void onPermissionFailure() {
            }
        }).build().request(new String[][]{{Manifest.permission.CAMERA}});
        // the camera was denied before; asked from no screen, no explanation can show, so the request goes out again
        Robolectric.buildActivity(PermissionActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        // This second intent exists only because building the first PermissionActivity started it.
        Intent again = shadowOf(app).getNextStartedActivity();
        assertNotNull(again);
        PermissionActivity asking = Robolectric.buildActivity(PermissionActivity.class, again).setup().get();
        // The shadow grant comes before the result, so the package manager and the result array
        // agree that the camera is allowed.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // Delivers the result directly, as the system would once the dialog closes; the listener
        // must flip the flag before the assertion.
        asking.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(granted[0]);
    }
}
