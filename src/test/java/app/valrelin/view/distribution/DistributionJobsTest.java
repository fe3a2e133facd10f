/*
 * Robolectric UI tests that drive the business tab against a local shop server, which is started
 * once for the whole class and shared by every test. Each test starts at the main screen, taps
 * views by id or visible text, and checks which activity is on top before reading its content. The
 * checks cover both what a screen shows and what the server recorded in the last request of a
 * given name. onRecruiting is the shared entry for the two recruiting tests: it waits until the
 * recruiting screen has applied both its share and guider answers. No test writes to the server's
 * store directly.
 */
package app.valrelin.view.distribution;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.time.LocalDate;

import app.valrelin.core.App;
import app.valrelin.view.ScreenTestSupport;
import app.valrelin.shopserver.ShopServer;
import app.valrelin.view.achievement.TeamSalesActivity;
import app.valrelin.view.commission.CommissionDetailActivity;
import app.valrelin.view.commission.NewMyCommissionActivity;
import app.valrelin.view.distribution.detailrecord.CommissionDetailRecordActivity;
import app.valrelin.view.distribution.inviteguider.InviteGuiderActivity;
import app.valrelin.view.distribution.invitestorekeeper.InvitedStorekeeperRecordActivity;
import app.valrelin.view.distribution.invitestorekeeper.StorekeeperInfoActivity;
import app.valrelin.view.distribution.salesdata.DistributionSalesDataActivity;

import static app.valrelin.view.ScreenTestSupport.onMainScreen;
import static app.valrelin.view.ScreenTestSupport.onTop;
import static app.valrelin.view.ScreenTestSupport.scrollTo;
import static app.valrelin.view.ScreenTestSupport.plainShareHandlers;
import static app.valrelin.view.ScreenTestSupport.savesPoster;
import static app.valrelin.view.ScreenTestSupport.shown;
import static app.valrelin.view.ScreenTestSupport.startServer;
import static app.valrelin.view.ScreenTestSupport.stopServer;
import static app.valrelin.view.ScreenTestSupport.waitFor;
import static app.valrelin.view.ScreenTestSupport.waitForDialogText;
import static app.valrelin.view.ScreenTestSupport.waitForScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Jobs from the business tab: commission records and detail, recruiting guiders, invited storekeepers and their profiles. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class DistributionJobsTest extends ScreenTestSupport {

    /**
     * Runs once before any test, so every test in the class sees the same server and the same
     * data.
     */
    @BeforeClass
    public static void server() throws Exception {
        startServer();
    }

    /**
     * Runs after the last test and shuts down the server that server() started.
     */
    @AfterClass
    public static void stop() {
        stopServer();
    }

    @Test
    public void commissionRecordsOpenTheirDetail() throws Exception {
        phone = onMainScreen();
        // The settle-commission entry opens the commission screen, and its total must show before
        // the record icon is tapped.
        phone.tap("ll_settle_commission");
        shown(onTop(phone, NewMyCommissionActivity.class), "128.00");
        phone.tap("toolbar_record_iv");
        CommissionDetailRecordActivity records = onTop(phone, CommissionDetailRecordActivity.class);
        shown(records, "[购买]");
        phone.tap("王芳购买羊毛围巾");
        CommissionDetailActivity detail = onTop(phone, CommissionDetailActivity.class);
        // The tapped row passes its order id as an intent extra; checking that extra proves this
        // row's detail opened, not just any detail.
        assertEquals("T20261201001", detail.getIntent().getStringExtra(CommissionDetailActivity.EXTRA_ORDER_ID));
        shown(detail, "王芳");
        // the time filter's year wheel swiped back to an earlier year lists that year's records: none
        phone.back();
        // Back must land on the records list again, because the time filter tapped next belongs to
        // that screen.
        onTop(phone, CommissionDetailRecordActivity.class);
        phone.tap("全部时间");
        waitForScreen(phone, "my_commission_years_picker_view");
        phone.swipe("my_commission_years_picker_view", "down");
        phone.tap("确定");
        waitForScreen(phone, "暂无佣金记录");
        // The recorded YearIndex is compared with the current year rather than a fixed number, so
        // any earlier year passes whenever the test runs.
        assertTrue(ShopServer.store().lastRequest("GetUpdateGuiderCommissionList").get("YearIndex").getAsInt()
                < LocalDate.now().getYear());
    }

    /** Recruiting, from the business tab's menu, with its invitation and share information loaded. */
    private InviteGuiderActivity onRecruiting() throws Exception {
        phone = onMainScreen();
        scrollTo(phone, "发展创客");
        phone.tap("发展创客");
        InviteGuiderActivity screen = onTop(phone, InviteGuiderActivity.class);
        shown(screen, "邀请好友成为导购");
        // Polls the activity's private shareInfo and guiderInfo fields through reflection, so
        // callers only continue once both answers have been applied.
        waitFor(() -> ReflectionHelpers.getField(screen, "shareInfo") != null
                && ReflectionHelpers.getField(screen, "guiderInfo") != null, "recruit share information");
        return screen;
    }

    /** The invitation's share panel makes the invitation poster; the saved picture holds it. */
    @Test
    public void recruitingInvitationMakesItsPoster() throws Exception {
        onRecruiting();
        try {
            phone.tap("invite_guider_invite_tv");
            waitForDialogText("分享至");
            phone.tap("生成海报");
            // The poster is checked through its background, store-name and QR image view ids.
            savesPoster(phone, "poster_guider_invitation_bg_iv", "poster_guider_invitation_store_name_tv",
                    "poster_guider_invitation_qr_img_iv");
        } finally {
            // Sits in finally so the share handlers are reset whether or not the poster check
            // passes.
            plainShareHandlers();
        }
    }

    @Test
    public void invitedStorekeepersAreFilteredAndOpenTheirProfile() throws Exception {
        onRecruiting();
        // The second right-hand toolbar icon of the recruiting screen opens the invited
        // storekeepers' records.
        phone.tap("toolbar_right_2_iv");
        InvitedStorekeeperRecordActivity records = onTop(phone, InvitedStorekeeperRecordActivity.class);
        shown(records, "+50.00");
        phone.tap("toolbar_right_tv");
        // The settle waits give the filter panel time to open and the filtered list time to
        // reload.
        phone.settle(300);
        phone.tap("本月");
        phone.settle(500);
        // Reads the DateType that the month filter sent on its latest list request; picking the
        // current month must send "1".
        assertEquals("1", ShopServer.store().lastRequest("GetGuiderInviteGuiderList").get("DateType").getAsString());
        phone.tap("宁宁");
        // The tapped storekeeper's profile must show the storekeeper's code.
        shown(onTop(phone, StorekeeperInfoActivity.class), "G1025");
    }

    /** The team's sales detail, from the business tab's team item, lists the distribution sales. */
    @Test
    public void distributionSalesAreListed() throws Exception {
        phone = onMainScreen();
        scrollTo(phone, "我的团队");
        phone.tap("我的团队");
        onTop(phone, TeamSalesActivity.class);
        // The team screen's sales view opens the distribution sales list, which must show both the
        // product and its price.
        phone.tap("view_team_sales");
        DistributionSalesDataActivity sales = onTop(phone, DistributionSalesDataActivity.class);
        shown(sales, "羊毛围巾");
        shown(sales, "¥199.00");
    }
}
