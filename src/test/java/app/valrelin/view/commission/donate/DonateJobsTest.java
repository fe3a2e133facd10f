package app.valrelin.view.commission.donate;

import android.content.Intent;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.valrelin.core.App;

import static app.valrelin.view.ScreenTestSupport.click;
import static app.valrelin.view.ScreenTestSupport.intent;
import static app.valrelin.view.ScreenTestSupport.login;
import static app.valrelin.view.ScreenTestSupport.start;
import static app.valrelin.view.ScreenTestSupport.startServer;
import static app.valrelin.view.ScreenTestSupport.stopServer;
import static app.valrelin.view.ScreenTestSupport.waitFor;
import static app.valrelin.view.ScreenTestSupport.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.model.javabean.commission.donate.DonateResultBean;

/** Job 68: donating commission, the donation ranking and my donation records. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class DonateJobsTest {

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
    public void donationHomeShowsTheTotalAndAnOpenButton() {
        DonateHomeActivity activity = start(DonateHomeActivity.class,
                intent(DonateHomeActivity.class).putExtra(DonateHomeActivity.EXTRA_DONATE_ACTIVITY_ID, "7"));
        waitForText(activity, "1234.00");
        TextView button = activity.findViewById(R.id.btn_donate_home);
        waitFor(() -> "我要捐款".equals(button.getText().toString()), "open donate button");
        click(button);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DonateActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("7", next.getStringExtra(DonateRangeActivity.EXTRA_DONATE_ACTIVITY_ID));
    }

    @Test
    public void donatingOpensTheResult() {
        DonateActivity activity = start(DonateActivity.class,
                intent(DonateActivity.class).putExtra(DonateRangeActivity.EXTRA_DONATE_ACTIVITY_ID, "7"));
        waitForText(activity, "山区儿童助学");
        ((EditText) activity.findViewById(R.id.et_donate)).setText("10");
        click(activity.findViewById(R.id.btn_donate));
        waitFor(activity::isFinishing, "donate screen closed");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DonateResultActivity.class.getName(), next.getComponent().getClassName());
        DonateResultBean result = (DonateResultBean) next.getSerializableExtra(DonateResultActivity.EXTRA_DONATE_RESULT);
        assertEquals(1, result.getState());
        assertEquals("10.00", result.getAmount());
    }

    @Test
    public void rankingAndRecordsAreListed() {
        DonateRangeActivity range = start(DonateRangeActivity.class,
                intent(DonateRangeActivity.class).putExtra(DonateRangeActivity.EXTRA_DONATE_ACTIVITY_ID, "7"));
        waitForText(range, "陈静");
        waitForText(range, "200.00");
        DonateRecordActivity records = start(DonateRecordActivity.class,
                intent(DonateRecordActivity.class).putExtra("donateActivityId", "7"));
        waitForText(records, "2026-11-20 09:30");
    }

    @Test
    public void anEmptyAmountIsNotSent() {
        DonateActivity activity = start(DonateActivity.class,
                intent(DonateActivity.class).putExtra(DonateRangeActivity.EXTRA_DONATE_ACTIVITY_ID, "7"));
        waitForText(activity, "山区儿童助学");
        click(activity.findViewById(R.id.btn_donate));
        assertEquals("请输入捐赠金额", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
