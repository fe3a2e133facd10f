package app.valrelin.view.customerDevelop;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.valrelin.R;
import app.valrelin.core.App;
import app.valrelin.driver.Phone;
import app.valrelin.shopserver.ShopServer;
import app.valrelin.view.ScreenTestSupport;
import app.valrelin.view.customerDevelop.contactsadd.ContactsAddActivity;
import app.valrelin.view.customerDevelop.msginvite.MessageInviteActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Customer-development jobs 34-36 from their screens, against the shop server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class CustomerDevelopJobsTest {

    private static int port;

    @BeforeClass
    public static void startServer() throws Exception {
        port = ScreenTestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        ScreenTestSupport.stopServer();
    }

    /** Each test starts from the seed data, on the address the app was given. */
    @Before
    public void logIn() throws Exception {
        ShopServer.start(port);
        ScreenTestSupport.login();
    }

    private static Activity start(Class<? extends Activity> screen) {
        return Robolectric.buildActivity(screen, new Intent()).setup().get();
    }

    /** Job 34: invitation records, mini-program visitors and official-account followers. */
    @Test
    public void invitationListsAreShown() {
        ScreenTestSupport.waitForText(start(InvitationRecordActivity.class), "王芳");
        ScreenTestSupport.waitForText(start(WxSmallCustomerDetailActivity.class), "访客小王");
        ScreenTestSupport.waitForText(start(WechatCustomerListActivity.class), "关注者小张");
    }

    /** Job 35: the SMS records; an unregistered number can be sent again through the SMS app. */
    @Test
    public void smsRecordsOfferSendingAgain() {
        Activity screen = start(SMSendListActivity.class);
        ScreenTestSupport.waitForText(screen, "13900000009");
        ScreenTestSupport.waitForText(screen, "已注册");
        ScreenTestSupport.waitForText(screen, "再次发送").performClick();
        Intent sent = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sent.getAction());
        assertEquals("smsto:13900000009", sent.getDataString());
        assertTrue(sent.getStringExtra("sms_body").startsWith("亲，我是"));
    }

    /** Job 35: an unregistered number typed in gets the invitation through the phone's SMS app. */
    @Test
    public void typedNumberIsInvitedBySms() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_SMS);
        TelephonyManager phone = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setSimState(TelephonyManager.SIM_STATE_READY);
        Activity screen = start(MessageInviteActivity.class);
        ((EditText) screen.findViewById(R.id.msg_invite_phone_input_et)).setText("13900000009");
        View send = screen.findViewById(R.id.msg_invite_send_msg_btn);
        assertTrue(send.isEnabled());
        send.performClick();
        final Intent[] sms = new Intent[1];
        ScreenTestSupport.waitFor(() -> (sms[0] = shadowOf(screen).peekNextStartedActivity()) != null, "the SMS app");
        assertEquals(Intent.ACTION_SENDTO, sms[0].getAction());
        assertEquals("smsto:13900000009", sms[0].getDataString());
    }

    /** Job 36: a business that opens invite-to-open-card gets the records from the business tab's open-card item. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void openCardInvitationsAreListed() throws Exception {
        JsonObject seed = ScreenTestSupport.seed();
        JsonObject home = seed.getAsJsonObject("results").getAsJsonObject("GetNewGuiderHome");
        home.addProperty("isInviteOpenCard", "1");
        home.addProperty("inviteOpenCardRewardAmountTitle", "邀请开卡");
        seed.getAsJsonArray("guiders").get(0).getAsJsonObject().addProperty("isOpenInviteOpenCard", "1");
        ScreenTestSupport.reseed(seed.toString());
        Phone phone = ScreenTestSupport.mainScreen();
        try {
            ScreenTestSupport.tapMenuItem(phone, "邀请开卡");
            ScreenTestSupport.waitForTop(phone, InviteOpenCardActivity.class);
            ScreenTestSupport.waitForScreen(phone, "王芳");
        } finally {
            phone.close();
        }
    }

    /** Job 35: the contact search hands its keyword back to the invitation screen. */
    @Test
    public void contactSearchReturnsTheKeyword() {
        Activity screen = start(ContactsAddActivity.class);
        ((EditText) screen.findViewById(R.id.search_et)).setText(" 王 ");
        screen.findViewById(R.id.toolbar_right_tv).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(ContactsAddActivity.RESULT_CODE, shadowOf(screen).getResultCode());
        assertEquals("王", shadowOf(screen).getResultIntent().getStringExtra("key_word"));
    }
}
