/*
 * Walks the customer-development screens reached from the customer tab's invite icon and from the
 * business tab, checking lists served by the local shop server, SMS invitations and an open-card
 * share link. The seed is captured once as a string; the server is started with it for the class
 * and restarted with it before each test. The helpers build on each other: hub opens the invite
 * hub and closes its first-visit tip, smsInvite adds a ready SIM and opens the SMS invite screen,
 * and invitedTo polls the phone's sent-SMS store through sentTo. The phone field is inherited from
 * ScreenTestSupport and is set by each test's first helper.
 */
package app.valrelin.view.customerDevelop;

import android.content.ClipboardManager;
import android.database.Cursor;
import android.net.Uri;
import android.telephony.TelephonyManager;

import java.net.HttpURLConnection;
import java.net.URL;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.valrelin.core.App;
import app.valrelin.shopserver.ShopServer;
import app.valrelin.view.ScreenTestSupport;
import app.valrelin.view.customerDevelop.contactsadd.ContactsAddActivity;
import app.valrelin.view.customerDevelop.msginvite.MessageInviteActivity;
import app.valrelin.view.homepage.main.DgMainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Customer-development jobs from the customer tab's invite icon and from the business tab, against the shop server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class CustomerDevelopJobsTest extends ScreenTestSupport {

    private static int port;
    /**
     * Serialized seed data, built once so that every restart loads the same records.
     */
    private static String seed;
    @BeforeClass
    public static void server() throws Exception {
        seed = ScreenTestSupport.seed().toString();
        port = ScreenTestSupport.startServer(seed);
    }

    @AfterClass
    public static void stopServer() {
        ScreenTestSupport.stopServer();
    }

    @Before
    public void reseed() throws Exception {
        // Restarting with the same seed undoes anything an earlier test changed, such as numbers
        // recorded as invited.
        ShopServer.start(port, seed);
    }

    /** The phone on the customer tab's invitation hub. */
    private void hub() throws Exception {
        // Sets the inherited phone field, which the tests and the other helpers then use.
        phone = ScreenTestSupport.onMainScreen();
        phone.tap("顾客");
        ScreenTestSupport.waitForScreen(phone, "customer_invite_iv");
        phone.tap("customer_invite_iv");
        ScreenTestSupport.onTop(phone, NewDownShareActivity.class);
        // The first visit shows a tip over the hub.
        ScreenTestSupport.waitForScreen(phone, "iv_close");
        // Waiting until the close button is gone ensures the tip no longer covers the hub when the
        // caller taps next.
        phone.tap("iv_close");
        ScreenTestSupport.waitForGone(phone, "iv_close");
    }

    /** The hub's SMS invitation, on a phone with a SIM. */
    private void smsInvite() throws Exception {
        // Marks the shadow SIM as ready before any screen opens, so the SMS invite screen finds a
        // phone that can send texts.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setSimState(TelephonyManager.SIM_STATE_READY);
        hub();
        phone.tap("send_msg_layout");
        ScreenTestSupport.onTop(phone, MessageInviteActivity.class);
    }

    /** Invitation records, mini-program visitors and official-account followers. */
    @Test
    public void invitationListsAreShown() throws Exception {
        hub();
        // The first toolbar icon opens the invitation records, which must show a seeded name.
        phone.tap("toolbar_right_iv1");
        ScreenTestSupport.onTop(phone, InvitationRecordActivity.class);
        ScreenTestSupport.waitForScreen(phone, "王芳");
        phone.back();
        ScreenTestSupport.onTop(phone, NewDownShareActivity.class);
        phone.tap("推广小程序");
        // Lets the newly picked tab settle before its detail link is tapped.
        phone.settle(1000);
        phone.tap("invite_detail_tv");
        ScreenTestSupport.onTop(phone, WxSmallCustomerDetailActivity.class);
        ScreenTestSupport.waitForScreen(phone, "访客小王");
        phone.back();
        ScreenTestSupport.onTop(phone, NewDownShareActivity.class);
        phone.tap("关注公众号");
        phone.settle(1000);
        phone.tap("detail_layout");
        ScreenTestSupport.onTop(phone, WechatCustomerListActivity.class);
        ScreenTestSupport.waitForScreen(phone, "关注者小张");
    }

    /** The SMS records; an unregistered number can be sent again through the SMS app. */
    @Test
    public void smsRecordsOfferSendingAgain() throws Exception {
        smsInvite();
        phone.tap("toolbar_right_tv");
        ScreenTestSupport.onTop(phone, SMSendListActivity.class);
        ScreenTestSupport.waitForScreen(phone, "13900000009");
        // Both the number and its registered status must be listed before the resend button is
        // used.
        ScreenTestSupport.waitForScreen(phone, "已注册");
        phone.tap("再次发送");
        // The resend must again reach that number's sent box with a complete invitation.
        invitedTo("13900000009");
    }

    /** The text the phone's SMS app has sent to that number (its sent box), null for none. */
    private String sentTo(String number) throws InterruptedException {
        phone.settle(300);
        // Queries the SMS provider's sent folder for rows addressed to exactly this number;
        // try-with-resources closes the cursor.
        try (Cursor sent = RuntimeEnvironment.getApplication().getContentResolver()
                .query(Uri.parse("content://sms/sent"), null, "address = ?", new String[] {number}, null)) {
            // Takes the cursor's last row, so a repeated send is judged by its latest text; an
            // empty cursor gives null.
            return sent.moveToLast() ? sent.getString(sent.getColumnIndexOrThrow("body")) : null;
        }
    }

    /** The phone's SMS app has sent that number the invitation, which ends with the guider's download link. */
    private void invitedTo(String number) throws InterruptedException {
        String body = sentTo(number);
        // Up to ten more polls, each one after a 300 ms settle, before the assertion is reached.
        for (int tries = 0; body == null && tries < 10; tries++) {
            // the SMS app sends a number each 200 ms of the phone's time, later on a busy machine
            body = sentTo(number);
        }
        // The link at the end is built from this class's server port, so the text must point at
        // the local shop server's /m/app.
        assertTrue(body, body.startsWith("亲，我是") && body.endsWith("点击链接下载示例商城：http://127.0.0.1:" + port + "/m/app"));
    }

    /** The app saw its invitation in the phone's sent box: it says so and records the numbers it went to. */
    private void invitationSent(String mobiles) {
        ScreenTestSupport.waitForDialogText("短信发送成功");
        // The numbers reach the server as one comma-joined string, in the order the app sent them.
        assertEquals(mobiles, ShopServer.store().lastRequest("SubmitMobilesToRegister").get("Mobiles").getAsString());
    }

    /** An unregistered number typed in gets the invitation through the phone's SMS app. */
    @Test
    public void typedNumberIsInvitedBySms() throws Exception {
        smsInvite();
        phone.type("msg_invite_phone_input_et", "13655556666");
        phone.tap("msg_invite_send_msg_btn");
        invitedTo("13655556666");
        invitationSent("13655556666");
        // Before sending, the app asked the server whether the typed number is registered.
        assertEquals("13655556666", ShopServer.store().lastRequest("IsRegisterByMobiles").get("MobileDatas").getAsString());
    }

    /**
     * Contacts from the phone's address book, found by the keyboard's search key and ticked, are listed in the
     * invitation and get it through the phone's SMS app; 返回首页 goes back to the main screen, and the SMS records
     * then list each number sent.
     */
    @Test
    public void pickedContactsAreInvitedBySms() throws Exception {
        smsInvite();
        // Three address-book entries: two share the 139 prefix searched for below, and one does
        // not.
        phone.contact("张伟", "13912345678");
        phone.contact("王磊", "13700001111");
        phone.contact("李娜", "13955556666");
        phone.tap("msg_invite_select_from_address_book_tv");
        ScreenTestSupport.onTop(phone, ContactsAddActivity.class);
        ScreenTestSupport.waitForScreen(phone, "王磊");
        phone.type("search_et", "139");
        // Presses the keyboard's action key, which runs the search, instead of tapping a button.
        phone.action();
        // The 137 number fails the search, so that contact disappears while the two 139 contacts
        // stay.
        ScreenTestSupport.waitForGone(phone, "王磊");
        phone.tap("张伟");
        phone.tap("李娜");
        phone.tap("toolbar_right_tv");
        ScreenTestSupport.onTop(phone, CustomerInvitationActivity.class);
        // Picked contacts appear as the number followed by the name in full-width brackets.
        ScreenTestSupport.waitForScreen(phone, "13912345678（张伟）");
        phone.tap("tv_send_msg");
        // Each number is awaited separately, so the order of these two calls does not matter.
        invitedTo("13955556666");
        invitedTo("13912345678");
        // Order does matter in the request: the contact ticked second comes first, giving
        // 13955556666,13912345678.
        invitationSent("13955556666,13912345678");
        // The record list is reached again by way of the main screen, so a freshly opened list
        // must show both numbers.
        phone.tap("返回首页");
        ScreenTestSupport.onTop(phone, DgMainActivity.class);
        phone.tap("customer_invite_iv");
        ScreenTestSupport.onTop(phone, NewDownShareActivity.class);
        phone.tap("send_msg_layout");
        ScreenTestSupport.onTop(phone, MessageInviteActivity.class);
        phone.tap("toolbar_right_tv");
        ScreenTestSupport.onTop(phone, SMSendListActivity.class);
        ScreenTestSupport.waitForScreen(phone, "13955556666");
        ScreenTestSupport.waitForScreen(phone, "13912345678");
    }

    /** A number typed in, then ticked among the contacts, is listed once, so it is not invited twice. */
    @Test
    public void typedNumberIsNotListedAgainFromContacts() throws Exception {
        smsInvite();
        phone.contact("张伟", "13912345678");
        phone.contact("李娜", "13655556666");
        // Picks the first contact, whose number differs from the one typed next.
        contactPicked("msg_invite_select_from_address_book_tv", "张伟");
        ScreenTestSupport.waitForScreen(phone, "13912345678（张伟）");
        // Opens the dialog for typing a number by hand; it must be gone once the number is
        // confirmed.
        phone.tap("tv_invitation_tel");
        phone.type("et_tel", "13655556666");
        phone.tap("btn_ok");
        ScreenTestSupport.waitForGone(phone, "et_tel");
        // This contact has the same number as the one typed, which is the duplicate under test.
        contactPicked("tv_invitation_contacts", "李娜");
        ScreenTestSupport.waitForScreen(phone, "13912345678（张伟）");
        // The quoted form matches the typed entry's text exactly, and no entry may pair the same
        // number with the contact's name, so the number is listed only once.
        assertTrue(phone.screen(), phone.screen().contains("\"13655556666\"") && !phone.screen().contains("13655556666（李娜）"));
    }

    /** The contacts screen opened from the given view, the named contact ticked and taken back to the invitation. */
    private void contactPicked(String opener, String name) throws Exception {
        phone.tap(opener);
        ScreenTestSupport.onTop(phone, ContactsAddActivity.class);
        ScreenTestSupport.waitForScreen(phone, name);
        phone.tap(name);
        phone.tap("toolbar_right_tv");
        ScreenTestSupport.onTop(phone, CustomerInvitationActivity.class);
    }

    /**
     * A business that opens invite-to-open-card gets the records from the business tab's open-card item; the
     * invitation shares the open-card page of the guider's store, with its reward.
     */
    @Test
    public void openCardInvitationsAreListed() throws Exception {
        // This test begins on the main screen itself; the open-card item must be scrolled into
        // view before it can be tapped.
        phone = ScreenTestSupport.onMainScreen();
        ScreenTestSupport.scrollTo(phone, "推广黑卡");
        phone.tap("推广黑卡");
        ScreenTestSupport.onTop(phone, InviteOpenCardActivity.class);
        ScreenTestSupport.waitForScreen(phone, "王芳");
        try {
            phone.tap("invite_open_card_btn");
            // The share dialog must show the reward amount before its copy action is used.
            ScreenTestSupport.waitForDialogText("¥5.00");
            phone.tap("复制链接");
            ClipboardManager clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class);
            // The copy may land after the tap returns, so the clipboard is polled until it holds
            // non-empty text.
            ScreenTestSupport.waitFor(() -> clipboard.hasPrimaryClip() && clipboard.getPrimaryClip().getItemAt(0).getText().length() > 0, "the link copied");
            // the copied link leads to the open-card page of the guider's store
            HttpURLConnection link = (HttpURLConnection) new URL(clipboard.getPrimaryClip().getItemAt(0).getText().toString()).openConnection();
            // getResponseCode follows redirects, so the 200 here and the URL checked below belong
            // to the final page.
            assertEquals(200, link.getResponseCode());
            // The final address must end with the open-card path, the svip card type, and the
            // store, guide and platform ids.
            assertTrue(link.getURL().toString(), link.getURL().toString().endsWith("/m/openCard?cardType=svip&storeId=1&guideId=1024&platformId=7"));
        } finally {
            // Runs in finally, so it happens whether or not the link checks pass.
            ScreenTestSupport.plainShareHandlers();
        }
    }
}
