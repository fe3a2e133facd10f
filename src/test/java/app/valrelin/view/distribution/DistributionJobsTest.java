package app.valrelin.view.distribution;

import android.content.Intent;

import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.valrelin.core.App;
import app.valrelin.driver.Phone;
import app.valrelin.view.ScreenTestSupport;
import app.valrelin.view.achievement.TeamSalesActivity;

import static app.valrelin.view.ScreenTestSupport.click;
import static app.valrelin.view.ScreenTestSupport.intent;
import static app.valrelin.view.ScreenTestSupport.login;
import static app.valrelin.view.ScreenTestSupport.start;
import static app.valrelin.view.ScreenTestSupport.startServer;
import static app.valrelin.view.ScreenTestSupport.stopServer;
import static app.valrelin.view.ScreenTestSupport.waitFor;
import static app.valrelin.view.ScreenTestSupport.waitForText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import app.valrelin.R;
import app.valrelin.view.commission.CommissionDetailActivity;
import app.valrelin.view.distribution.detailrecord.CommissionDetailRecordActivity;
import app.valrelin.view.distribution.inviteguider.InviteGuiderActivity;
import app.valrelin.view.distribution.invitestorekeeper.InvitedStorekeeperRecordActivity;
import app.valrelin.view.distribution.invitestorekeeper.StorekeeperInfoActivity;
import app.valrelin.view.distribution.salesdata.DistributionSalesDataActivity;


import static app.valrelin.view.ScreenTestSupport.findText;
import static app.valrelin.view.ScreenTestSupport.waitForDialogText;
import static app.valrelin.view.ScreenTestSupport.plainShareHandlers;
import static org.junit.Assert.assertNotNull;

/** Jobs 67, 69, 70: commission records and detail, recruiting guiders, invited storekeepers and distribution sales. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class DistributionJobsTest {

    @BeforeClass
    public static void server() throws Exception {
        startServer();
    }

    @AfterClass
    public static void stop() {
        stopServer();
    }

    @Before
    public void loggedIn() {
        login();
    }

    @Test
    public void commissionRecordsOpenTheirDetail() {
        CommissionDetailRecordActivity activity = start(CommissionDetailRecordActivity.class, intent(CommissionDetailRecordActivity.class));
        waitForText(activity, "王芳购买羊毛围巾");
        waitForText(activity, "[购买]");
        RecyclerView list = activity.findViewById(R.id.detail_record_rv);
        click(list.findViewHolderForAdapterPosition(0).itemView);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommissionDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("T20261201001", detail.getStringExtra(CommissionDetailActivity.EXTRA_ORDER_ID));

        CommissionDetailActivity detailScreen = start(CommissionDetailActivity.class, detail);
        waitForText(detailScreen, "王芳");
    }

    @Test
    public void recruitingShowsTheInvitation() {
        InviteGuiderActivity activity = start(InviteGuiderActivity.class, intent(InviteGuiderActivity.class));
        waitForText(activity, "邀请好友成为导购");
    }

    @Test
    public void recruitingInvitationOpensTheSharePanel() {
        InviteGuiderActivity activity = start(InviteGuiderActivity.class, intent(InviteGuiderActivity.class));
        waitFor(() -> ReflectionHelpers.getField(activity, "shareInfo") != null
                && ReflectionHelpers.getField(activity, "guiderInfo") != null, "recruit share information");
        try {
            click(activity.findViewById(R.id.invite_guider_invite_tv));
            waitForDialogText("分享至");
        } finally {
            plainShareHandlers();
        }
    }

    @Test
    public void invitedStorekeepersAreListedAndFiltered() {
        InvitedStorekeeperRecordActivity activity = start(InvitedStorekeeperRecordActivity.class, intent(InvitedStorekeeperRecordActivity.class));
        waitForText(activity, "宁宁");
        waitForText(activity, "+50.00");
        click(activity.findViewById(R.id.toolbar_right_tv));
        Dialog filter = ShadowDialog.getLatestDialog();
        assertNotNull(findText(filter.getWindow().getDecorView(), "全部"));
        click(findText(filter.getWindow().getDecorView(), "本月"));
        waitFor(() -> !filter.isShowing(), "filter closed");
        waitForText(activity, "宁宁");
    }

    /** Job 70: from the business tab's team item, the team's sales detail lists the distribution sales. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void distributionSalesAreListed() throws Exception {
        JsonObject seed = ScreenTestSupport.seed();
        seed.getAsJsonObject("results").getAsJsonObject("GetNewGuiderHome").addProperty("isShowTeam", "1");
        ScreenTestSupport.reseed(seed.toString());
        Phone phone = ScreenTestSupport.mainScreen();
        try {
            ScreenTestSupport.tapMenuItem(phone, "我的团队");
            ScreenTestSupport.waitForTop(phone, TeamSalesActivity.class);
            phone.tap("view_team_sales");
            ScreenTestSupport.waitForTop(phone, DistributionSalesDataActivity.class);
            ScreenTestSupport.waitForScreen(phone, "羊毛围巾");
            ScreenTestSupport.waitForScreen(phone, "¥299.00");
        } finally {
            phone.close();
            ScreenTestSupport.reseed(null);
        }
    }

    @Test
    public void storekeeperProfileIsShown() {
        StorekeeperInfoActivity activity = start(StorekeeperInfoActivity.class,
                intent(StorekeeperInfoActivity.class).putExtra("guiderId", "1025"));
        waitForText(activity, "G1025");
        waitForText(activity, "发展导购数");
    }
}
