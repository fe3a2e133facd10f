package app.valrelin.view.settting;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.valrelin.R;
import app.valrelin.view.ScreenTestSupport;
import app.valrelin.core.App;
import app.valrelin.core.AppConfig;
import app.valrelin.shopserver.ShopServer;
import app.valrelin.view.comment.CommentBlackListActivity;
import app.valrelin.view.comment.CommentMessageActivity;
import app.valrelin.view.login.LoginActivity;
import app.valrelin.view.message.MessageRemindActivity;
import app.valrelin.view.settting.modifyphone.BindingPhoneModifyActivity;
import app.valrelin.view.settting.modifypwd.PasswordModifyActivity;

import static app.valrelin.view.ScreenTestSupport.MOBILE;
import static app.valrelin.view.ScreenTestSupport.click;
import static app.valrelin.view.ScreenTestSupport.login;
import static app.valrelin.view.ScreenTestSupport.startServer;
import static app.valrelin.view.ScreenTestSupport.stopServer;
import static app.valrelin.view.ScreenTestSupport.waitFor;
import static app.valrelin.view.ScreenTestSupport.waitForText;
import static app.valrelin.view.ScreenTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 19-22: feedback, the settings screen (service line, comment switch and blacklist, version, log out), changing the password or the bound phone, reminder switches. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class SettingsJobsTest {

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

    /** Each test starts from the seed data (no verify code left by an earlier test), on the address the app was given. */
    @Before
    public void loggedIn() throws Exception {
        ShopServer.start(port);
        login();
    }

    private static <T extends Activity> T start(Class<T> type) {
        return ScreenTestSupport.start(type, ScreenTestSupport.intent(type));
    }

    static JsonObject record(String collection, String field, String value) {
        for (JsonElement element : ShopServer.store().collection(collection)) {
            JsonObject record = element.getAsJsonObject();
            if (record.has(field) && record.get(field).getAsString().equals(value)) {
                return record;
            }
        }
        return null;
    }

    @Test
    public void settingsShowTheBusinessServiceAndSwitchCommentsOff() {
        SystemSettingActivity activity = start(SystemSettingActivity.class);
        waitForText(activity, "4000000000");
        waitForText(activity, "示例商城客服电话");
        assertTrue(activity.mCommentSwitchBtn.isChecked());

        click(activity.mCommentSwitchBtn);
        waitFor(() -> "0".equals(record("guiders", "guiderId", "1024").get("isOpenComment").getAsString()), "comment switch saved");
        waitFor(() -> !activity.mCommentSwitchBtn.isChecked(), "switch off");
    }

    @Test
    public void versionCheckSaysThisIsTheLatest() {
        SystemSettingActivity activity = start(SystemSettingActivity.class);
        click(activity.findViewById(R.id.sys_setting_check_version_rl));
        waitFor(() -> activity.getString(R.string.cur_is_latest_version).equals(activity.mTvVersionTip.getText().toString()), "version answer");
    }

    @Test
    public void logOutClearsTheGuiderAndOpensLogin() {
        SystemSettingActivity activity = start(SystemSettingActivity.class);
        click(activity.findViewById(R.id.sys_setting_logout_tv));
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        click(dialog.getActionButton(DialogAction.POSITIVE));
        assertNull(AppConfig.guider);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void commentBlacklistListsAndRemovesACustomer() {
        CommentBlackListActivity activity = start(CommentBlackListActivity.class);
        TextView name = waitForText(activity, "李强");
        click(((View) name.getParent()).findViewById(R.id.black_list_remove_tv));
        waitFor(() -> "0".equals(record("customers", "customerId", "3002").get("isCommentBlack").getAsString()), "removed on the server");
        waitFor(() -> ScreenTestSupportAccess.noText(activity, "李强"), "row gone");
    }

    @Test
    public void feedbackIsSentToTheServer() {
        OpinionActivity activity = start(OpinionActivity.class);
        ((EditText) activity.findViewById(R.id.et_opinion_content)).setText("希望增加夜间模式");
        click(activity.findViewById(R.id.toolbar_right_tv));
        waitFor(() -> record("advices", "adviseContent", "希望增加夜间模式") != null, "advice stored");
        waitFor(activity::isFinishing, "page closed");
    }

    @Test
    public void passwordIsChangedWithTheSmsCode() {
        JsonObject guider = record("guiders", "guiderId", "1024");
        String before = guider.get("passwordMd5").getAsString();
        PasswordModifyActivity activity = start(PasswordModifyActivity.class);
        try {
            click(activity.findViewById(R.id.pwd_modify_get_verify_code_tv));
            waitFor(() -> ShopServer.store().sentCode(MOBILE) != null, "sms code");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            ((EditText) activity.findViewById(R.id.pwd_modify_verify_input_et)).setText(ShopServer.store().sentCode(MOBILE));
            ((EditText) activity.findViewById(R.id.pwd_modify_new_pwd_input_et)).setText("654321");
            click(activity.findViewById(R.id.pwd_modify_submit_tv));
            waitFor(() -> !before.equals(guider.get("passwordMd5").getAsString()), "password changed on the server");
            waitFor(activity::isFinishing, "page closed");
        } finally {
            guider.addProperty("passwordMd5", before);
        }
    }

    @Test
    public void wrongSmsCodeLeavesThePasswordAndThePageOpen() {
        JsonObject guider = record("guiders", "guiderId", "1024");
        String before = guider.get("passwordMd5").getAsString();
        PasswordModifyActivity activity = start(PasswordModifyActivity.class);
        click(activity.findViewById(R.id.pwd_modify_get_verify_code_tv));
        waitFor(() -> ShopServer.store().sentCode(MOBILE) != null, "sms code");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        String wrong = "000000".equals(ShopServer.store().sentCode(MOBILE)) ? "111111" : "000000";
        ((EditText) activity.findViewById(R.id.pwd_modify_verify_input_et)).setText(wrong);
        ((EditText) activity.findViewById(R.id.pwd_modify_new_pwd_input_et)).setText("654321");
        click(activity.findViewById(R.id.pwd_modify_submit_tv));
        waitForToast(activity.getString(R.string.modify_fail));
        assertEquals(before, guider.get("passwordMd5").getAsString());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void boundPhoneIsChangedAfterBothCodes() {
        JsonObject guider = record("guiders", "guiderId", "1024");
        BindingPhoneModifyActivity activity = start(BindingPhoneModifyActivity.class);
        try {
            click(activity.findViewById(R.id.phone_verify_get_verify_code_tv));
            waitFor(() -> ShopServer.store().sentCode(MOBILE) != null, "code to the current phone");
            ((EditText) activity.findViewById(R.id.phone_verify_code_input_et)).setText(ShopServer.store().sentCode(MOBILE));
            click(activity.findViewById(R.id.phone_verify_next_tv));
            waitFor(() -> activity.findViewById(R.id.phone_update_new_phone_input_et) != null, "new phone step");

            ((EditText) activity.findViewById(R.id.phone_update_new_phone_input_et)).setText(NEW_MOBILE);
            click(activity.findViewById(R.id.phone_update_get_verify_code_tv));
            waitFor(() -> ShopServer.store().sentCode(NEW_MOBILE) != null, "code to the new phone");
            ((EditText) activity.findViewById(R.id.phone_update_verify_code_input_et)).setText(ShopServer.store().sentCode(NEW_MOBILE));
            click(activity.findViewById(R.id.phone_update_submit_tv));
            waitFor(() -> NEW_MOBILE.equals(guider.get("mobile").getAsString()), "phone changed on the server");
        } finally {
            guider.addProperty("mobile", MOBILE);
        }
    }

    @Test
    public void serviceLineIsCalledAfterTwoConfirmations() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        SystemSettingActivity activity = start(SystemSettingActivity.class);
        waitForText(activity, "4000000000");
        click(activity.findViewById(R.id.sys_setting_customer_contact_service_rl));
        click(ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.btn_ok));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("是否拨打4000000000", ((TextView) confirm.findViewById(R.id.call_confirm_msg_tv)).getText().toString());
        click(confirm.findViewById(R.id.confirmBtn));
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4000000000", call.getDataString());
    }

    @Test
    public void reminderSwitchIsSavedWhenLeaving() throws Exception {
        MessageRemindActivity activity = start(MessageRemindActivity.class);
        Field loaded = MessageRemindActivity.class.getDeclaredField("hasLoaded");
        loaded.setAccessible(true);
        waitFor(() -> {
            try {
                return loaded.getBoolean(activity);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }, "reminder settings loaded");
        click(activity.findViewById(R.id.iv_new_member_massage));
        activity.finish();
        JsonObject tips = record("msgTips", "guiderId", "1024");
        waitFor(() -> "0".equals(tips.get("freshMember").getAsString()), "switch saved");
        assertEquals("1", tips.get("freshOrder").getAsString());
    }

    @Test
    public void commentMessagesAreListedAndMarkedRead() {
        CommentMessageActivity activity = start(CommentMessageActivity.class);
        waitForText(activity, "这件颜色真好看");
        waitForText(activity, "王芳");
        waitFor(() -> shadowOf(activity).getResultCode() == Activity.RESULT_OK, "messages marked read");
    }

    static final class ScreenTestSupportAccess {
        static boolean noText(Activity activity, String text) {
            return app.valrelin.view.ScreenTestSupport.findText(activity.getWindow().getDecorView(), text) == null;
        }
    }
}
