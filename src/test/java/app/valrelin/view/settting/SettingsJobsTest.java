/*
 * Exercises the mine tab's jobs on a simulated phone against ShopServer. These are feedback, the
 * settings screen's items (service line call, comment switch and blacklist, version check, log
 * out), password and bound-phone changes with SMS codes, reminder switches and comment messages.
 * Each test restarts the server on the class's port, so the store starts from seed data, and then
 * opens the mine tab. Results are checked by reading store records through record() and requests
 * through lastRequest. Verify codes are read back from the store's sent codes rather than known in
 * advance.
 */
package app.valrelin.view.settting;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.valrelin.R;
import app.valrelin.core.App;
import app.valrelin.core.AppConfig;
import app.valrelin.shopserver.ShopServer;
import app.valrelin.view.ScreenTestSupport;
import app.valrelin.view.comment.CommentBlackListActivity;
import app.valrelin.view.comment.CommentMessageActivity;
import app.valrelin.view.guiderTalking.GuiderTalkingActivity;
import app.valrelin.view.homepage.main.DgMainActivity;
import app.valrelin.view.login.LoginActivity;
import app.valrelin.view.message.MessageRemindActivity;
import app.valrelin.view.settting.modifyphone.BindingPhoneModifyActivity;
import app.valrelin.view.settting.modifypwd.PasswordModifyActivity;

import static app.valrelin.view.ScreenTestSupport.MOBILE;
import static app.valrelin.view.ScreenTestSupport.onTop;
import static app.valrelin.view.ScreenTestSupport.startServer;
import static app.valrelin.view.ScreenTestSupport.stopServer;
import static app.valrelin.view.ScreenTestSupport.tapInSight;
import static app.valrelin.view.ScreenTestSupport.waitFor;
import static app.valrelin.view.ScreenTestSupport.waitForScreen;
import static app.valrelin.view.ScreenTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs from the mine tab: feedback, the settings screen (service line, comment switch and blacklist, version, log out), changing the password or the bound phone, reminder switches. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class SettingsJobsTest extends ScreenTestSupport {

    /**
     * A number other than MOBILE, used as the new bound phone. The guider record must hold it at
     * the end.
     */
    private static final String NEW_MOBILE = "13800000009";

    private static int port;

    @BeforeClass
    public static void server() throws Exception {
        port = startServer();
    }

    @AfterClass
    public static void stop() {
        stopServer();
    }

    /** Each test starts from the seed data (no verify code left by an earlier test), on the mine tab. */
    @Before
    public void seededMineTab() throws Exception {
        // Restarting on the same port replaces the store's data while the app keeps the same
        // server address.
        ShopServer.start(port);
        mineTab();
    }

    /**
     * Returns the settings activity once it is on top, so tests can read its views directly.
     */
    private SystemSettingActivity settings() throws InterruptedException {
        tapInSight(phone, "mine_system_setting_tv");
        return onTop(phone, SystemSettingActivity.class);
    }

    /**
     * Scans a store collection for the first record whose field, read as a string, equals value.
     * It returns null when none matches or the collection is empty. has() skips records lacking
     * the field, so getAsString is never called on a missing one. The result is the store's own
     * object, so later server updates show through it, which the waits in the tests rely on.
     */
    static JsonObject record(String collection, String field, String value) {
        for (JsonElement element : ShopServer.store().collection(collection)) {
            JsonObject record = element.getAsJsonObject();
            if (record.has(field) && record.get(field).getAsString().equals(value)) {
                return record;
            }
        }
        return null;
    }

    /** The verify code the stand-in sent to the phone number, read off the SMS a second later. */
    private String smsCode(String mobile) throws InterruptedException {
        waitFor(() -> ShopServer.store().sentCode(mobile) != null, "sms code to " + mobile);
        phone.settle(1000);
        // The code is read again after settling rather than reusing the polled value, so a newer
        // code for the number is returned if one replaced the first.
        return ShopServer.store().sentCode(mobile);
    }

    @Test
    public void settingsShowTheBusinessServiceAndSwitchCommentsOff() throws Exception {
        SystemSettingActivity activity = settings();
        waitForScreen(phone, "4000000000");
        waitForScreen(phone, "示例商城客服电话");
        // The seeded guider starts with comments switched on.
        assertTrue(activity.mCommentSwitchBtn.isChecked());

        tapInSight(phone, "sys_setting_enable_comment_switch_wxwb");
        // The stored flag and the on-screen switch are both polled, since either may lag behind
        // the tap.
        waitFor(() -> "0".equals(record("guiders", "guiderId", "1024").get("isOpenComment").getAsString()), "comment switch saved");
        waitFor(() -> !activity.mCommentSwitchBtn.isChecked(), "switch off");
    }

    @Test
    public void versionCheckSaysThisIsTheLatest() throws Exception {
        SystemSettingActivity activity = settings();
        tapInSight(phone, "sys_setting_check_version_rl");
        phone.scroll("sys_setting_version_tip_tv");
        // The expected line joins the view id, its widget class and the opening quote of the text,
        // with the text taken from the app's own string resource.
        waitForScreen(phone, "sys_setting_version_tip_tv AppCompatTextView \"" + activity.getString(R.string.cur_is_latest_version));
    }

    /** Logging out forgets the guider, opens the login screen and closes the main screen. */
    @Test
    public void logOutClearsTheGuiderAndOpensLogin() throws Exception {
        settings();
        tapInSight(phone, "sys_setting_logout_tv");
        phone.settle(300);
        tapInSight(phone, "md_buttonDefaultPositive");
        onTop(phone, LoginActivity.class);
        // AppConfig.guider is static, so null here shows that log out cleared the guider for the
        // whole process.
        assertNull(AppConfig.guider);
        assertFalse(App.getInstance().isMainActivityAlive());
    }

    @Test
    public void commentBlacklistListsAndRemovesACustomer() throws Exception {
        settings();
        tapInSight(phone, "sys_setting_comment_blacklist_tv");
        onTop(phone, CommentBlackListActivity.class);
        waitForScreen(phone, "李强");
        tapInSight(phone, "black_list_remove_tv");
        // Customer 3002's isCommentBlack turning "0" shows the removal reached the server, before
        // the screen is checked.
        waitFor(() -> "0".equals(record("customers", "customerId", "3002").get("isCommentBlack").getAsString()), "removed on the server");
        phone.settle(500);
        // Checked after a settle, so that the list has redrawn without the removed row.
        assertFalse(phone.screen(), phone.screen().contains("李强"));
    }

    @Test
    public void feedbackIsSentToTheServer() throws Exception {
        tapInSight(phone, "mine_suggestion_feedback_tv");
        onTop(phone, OpinionActivity.class);
        phone.type("et_opinion_content", "希望增加夜间模式");
        tapInSight(phone, "toolbar_right_tv");
        // The advice is looked up by the typed content, so only this test's feedback matches.
        waitFor(() -> record("advices", "adviseContent", "希望增加夜间模式") != null, "advice stored");
        // After sending, the feedback screen closes back to the main screen.
        onTop(phone, DgMainActivity.class);
    }

    @Test
    public void passwordIsChangedWithTheSmsCode() throws Exception {
        JsonObject guider = record("guiders", "guiderId", "1024");
        // Kept for comparison: the test checks only that the stored value changed, not what it
        // became.
        String before = guider.get("passwordMd5").getAsString();
        settings();
        tapInSight(phone, "sys_setting_modify_pwd_tv");
        onTop(phone, PasswordModifyActivity.class);
        tapInSight(phone, "pwd_modify_get_verify_code_tv");
        phone.type("pwd_modify_verify_input_et", smsCode(MOBILE));
        phone.type("pwd_modify_new_pwd_input_et", "654321");
        tapInSight(phone, "pwd_modify_submit_tv");
        waitFor(() -> !before.equals(guider.get("passwordMd5").getAsString()), "password changed on the server");
        onTop(phone, SystemSettingActivity.class);
    }

    @Test
    public void wrongSmsCodeLeavesThePasswordAndThePageOpen() throws Exception {
        JsonObject guider = record("guiders", "guiderId", "1024");
        String before = guider.get("passwordMd5").getAsString();
        settings();
        tapInSight(phone, "sys_setting_modify_pwd_tv");
        PasswordModifyActivity activity = onTop(phone, PasswordModifyActivity.class);
        tapInSight(phone, "pwd_modify_get_verify_code_tv");
        // Picks whichever of two fixed codes differs from the one sent, so the typed code is
        // always wrong. A sent 000000 gives 111111; anything else gives 000000.
        phone.type("pwd_modify_verify_input_et", "000000".equals(smsCode(MOBILE)) ? "111111" : "000000");
        phone.type("pwd_modify_new_pwd_input_et", "654321");
        tapInSight(phone, "pwd_modify_submit_tv");
        waitForToast(activity.getString(R.string.modify_fail));
        // The failure toast, the unchanged stored value and the page still on top together show
        // that nothing was saved.
        assertEquals(before, guider.get("passwordMd5").getAsString());
        onTop(phone, PasswordModifyActivity.class);
    }

    /** A stored number shorter than 11 digits (a number abroad) opens the page, masked. */
    @Test
    public void passwordPageOpensForAShorterNumber() throws Exception {
        settings();
        // Set on the in-memory guider after settings() has opened, so the password page reads an
        // 8-digit number. Seeing **** shows it still masks below 11 digits.
        AppConfig.guider.setMobile("91234567");
        tapInSight(phone, "sys_setting_modify_pwd_tv");
        onTop(phone, PasswordModifyActivity.class);
        waitForScreen(phone, "****");
    }

    @Test
    public void boundPhoneIsChangedAfterBothCodes() throws Exception {
        JsonObject guider = record("guiders", "guiderId", "1024");
        settings();
        tapInSight(phone, "sys_setting_modify_phone_rl");
        onTop(phone, BindingPhoneModifyActivity.class);
        tapInSight(phone, "phone_verify_get_verify_code_tv");
        // The first step verifies a code sent to the current number. Only after it does the
        // new-number field appear.
        phone.type("phone_verify_code_input_et", smsCode(MOBILE));
        tapInSight(phone, "phone_verify_next_tv");
        waitForScreen(phone, "phone_update_new_phone_input_et");

        phone.type("phone_update_new_phone_input_et", NEW_MOBILE);
        tapInSight(phone, "phone_update_get_verify_code_tv");
        // The second code goes to the new number, so smsCode waits on that number's entry.
        phone.type("phone_update_verify_code_input_et", smsCode(NEW_MOBILE));
        tapInSight(phone, "phone_update_submit_tv");
        waitFor(() -> NEW_MOBILE.equals(guider.get("mobile").getAsString()), "phone changed on the server");
    }

    @Test
    public void serviceLineIsCalledAfterTwoConfirmations() throws Exception {
        // CALL_PHONE is granted first, because the ACTION_CALL intent checked below needs it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        settings();
        waitForScreen(phone, "4000000000");
        tapInSight(phone, "sys_setting_customer_contact_service_rl");
        phone.settle(300);
        tapInSight(phone, "btn_ok");
        phone.settle(300);
        waitForScreen(phone, "是否拨打4000000000");
        tapInSight(phone, "confirmBtn");
        // Runs pending main-thread work, so the call activity's start is recorded before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // peekNextStartedActivity reads the next started intent without removing it.
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4000000000", call.getDataString());
    }

    /** A reminder switched off is saved when the screen is left. */
    @Test
    public void reminderSwitchIsSavedWhenLeaving() throws Exception {
        settings();
        tapInSight(phone, "sys_setting_msg_remind_tv");
        onTop(phone, MessageRemindActivity.class);
        // The test waits for the settings request, so the switch is tapped after the screen has
        // loaded its saved state.
        waitFor(() -> ShopServer.store().lastRequest("GetBusinessMsgTips") != null, "reminder settings asked for");
        phone.settle(500);
        tapInSight(phone, "iv_new_member_massage");
        phone.back();
        // Looked up after back(). The store updates this object in place, so the wait reads the
        // saved value from it.
        JsonObject tips = record("msgTips", "guiderId", "1024");
        waitFor(() -> "0".equals(tips.get("freshMember").getAsString()), "switch saved");
        // The order reminder keeps its seeded "1", so only the tapped switch changed.
        assertEquals("1", tips.get("freshOrder").getAsString());
    }

    /** From the dynamics feed (the share tab's store marketing): the comment messages are listed and marked read. */
    @Test
    public void commentMessagesAreListedAndMarkedRead() throws Exception {
        // The #3 suffix picks a tab icon by position. Here that is the share tab, which holds the
        // store marketing entry.
        tapInSight(phone, "main_tab_icon_iv#3");
        tapInSight(phone, "share_promotion_tab_k_store_marketing_rl");
        onTop(phone, GuiderTalkingActivity.class);
        tapInSight(phone, "toolbar_right_iv");
        onTop(phone, CommentMessageActivity.class);
        waitForScreen(phone, "这件颜色真好看");
        waitForScreen(phone, "王芳");
        // Opening the list is enough to send the mark-read request. The wait checks only that it
        // arrived, not which messages it names.
        waitFor(() -> ShopServer.store().lastRequest("UpdaeGuiderCommentMessage") != null, "messages marked read");
    }
}
