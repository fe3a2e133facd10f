/*
 * Drives the donation screens reached from my commission under Robolectric, against the shop
 * server started once for the class. No test here reseeds, so the one test that adds a donation
 * record removes it again in a finally block. onCommission and onDonate walk the navigation and
 * set the inherited phone field that the tests keep using.
 */
package app.valrelin.view.commission.donate;

import android.widget.TextView;

import com.google.gson.JsonArray;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.valrelin.R;
import app.valrelin.core.App;
import app.valrelin.view.ScreenTestSupport;
import app.valrelin.shopserver.ShopServer;
import app.valrelin.view.commission.NewMyCommissionActivity;

import static app.valrelin.view.ScreenTestSupport.onMainScreen;
import static app.valrelin.view.ScreenTestSupport.onTop;
import static app.valrelin.view.ScreenTestSupport.shown;
import static app.valrelin.view.ScreenTestSupport.startServer;
import static app.valrelin.view.ScreenTestSupport.stopServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

/** From my commission: donating commission, the donation ranking and my donation records. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class DonateJobsTest extends ScreenTestSupport {

    @BeforeClass
    public static void server() throws Exception {
        startServer();
    }

    @AfterClass
    public static void stop() {
        stopServer();
    }

    /** My commission, from the business tab's commission figures. */
    private void onCommission() throws Exception {
        phone = onMainScreen();
        phone.tap("ll_settle_commission");
        // Waiting for the available figure makes sure the commission data has arrived before
        // anything is tapped.
        shown(onTop(phone, NewMyCommissionActivity.class), "128.00");
    }

    /** The donate page, from the donation page's open button. */
    private DonateActivity onDonate() throws Exception {
        onCommission();
        phone.tap("ll_commission_donate");
        DonateHomeActivity home = onTop(phone, DonateHomeActivity.class);
        // The donation page's total before any donation; the donating test expects it to rise by
        // the amount given.
        shown(home, "270.00");
        shown(home, "我要捐款");
        phone.tap("btn_donate_home");
        DonateActivity screen = onTop(phone, DonateActivity.class);
        shown(screen, "山区儿童助学");
        return screen;
    }

    /**
     * A donation shows its result, then the ranking that counts it (晓晓 from 20.00 to 30.00), and the donation page's total opened again;
     * it comes out of what can be withdrawn and donated (128.00 to 118.00).
     */
    @Test
    public void donatingShowsTheResultThenTheRanking() throws Exception {
        // This is the server's live collection, so records the donation adds can be removed from
        // it afterwards.
        JsonArray records = ShopServer.store().collection("donateRecords");
        // The size before the test; every record past it was added by this test.
        int before = records.size();
        try {
            onDonate();
            phone.type("et_donate", "10");
            phone.tap("btn_donate");
            DonateResultActivity result = onTop(phone, DonateResultActivity.class);
            shown(result, "10元");
            // The amount goes out as typed.
            assertEquals("10", ShopServer.store().lastRequest("SubmitGuiderDonate").get("Amount").getAsString());
            phone.tap("btn_donate_result_rank");
            DonateRangeActivity range = onTop(phone, DonateRangeActivity.class);
            shown(range, "陈静");
            shown(range, "200.00");
            // The ranking header shows the guider's own total, 20.00 before plus the 10 given,
            // along with its place.
            assertEquals("30.00", ((TextView) range.findViewById(R.id.head_amount_tv)).getText().toString());
            assertEquals("3", ((TextView) range.findViewById(R.id.head_sort_tv)).getText().toString());
            // Backs out one screen at a time until my commission is on top, stopping after four,
            // so the exact number of screens in between does not matter.
            for (int i = 0; i < 4 && !(phone.top() instanceof NewMyCommissionActivity); i++) {
                phone.back();
                phone.settle(300);
            }
            // 128.00 available less the 10 donated leaves 118.00.
            assertEquals(R.id.can_withdraw_commission, shown(onTop(phone, NewMyCommissionActivity.class), "118.00").getId());
            phone.tap("ll_commission_donate");
            // 270.00 plus the 10 donated makes 280.00.
            shown(onTop(phone, DonateHomeActivity.class), "280.00");
            phone.tap("btn_donate_home");
            shown(onTop(phone, DonateActivity.class), "可捐赠金额¥118.00");
        } finally {
            // Removing from the first added index until the size is back keeps the seed's donation
            // records for the other tests, which share this server with no reseed.
            while (records.size() > before) {
                records.remove(before);
            }
        }
    }

    @Test
    public void donationRecordsAreListed() throws Exception {
        onCommission();
        phone.tap("total_donate_ll");
        // The seeded donation record is found by its time.
        shown(onTop(phone, DonateRecordActivity.class), "2026-11-20 09:30");
    }

    @Test
    public void anEmptyAmountIsNotSent() throws Exception {
        DonateActivity screen = onDonate();
        phone.tap("btn_donate");
        // Read at once after the tap: the refusal is a toast shown before any request.
        assertEquals("请输入捐赠金额", ShadowToast.getTextOfLatestToast());
        phone.settle(300);
        // The donate screen stays on top.
        assertSame(phone.screen(), screen, phone.top());
    }
}
