package app.valrelin.view.analysis;

import android.content.Intent;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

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
import static org.robolectric.Shadows.shadowOf;

/** Jobs 61-62: the data centre, product analysis and shop traffic by month. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class AnalysisJobsTest {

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
    public void dataCentreListsCustomerActivity() {
        DataAnalyzeActivity activity = start(DataAnalyzeActivity.class, intent(DataAnalyzeActivity.class));
        waitForText(activity, "王芳");
    }

    @Test
    public void productAnalysisListsTheGoods() {
        ProductAnalysisActivity activity = start(ProductAnalysisActivity.class, intent(ProductAnalysisActivity.class));
        waitForText(activity, "羊毛围巾");
        waitForText(activity, "¥ 299.00");
    }

    @Test
    public void shopDataShowsTheOrderTotals() {
        WeidianAnalysisActivity activity = start(WeidianAnalysisActivity.class, intent(WeidianAnalysisActivity.class));
        waitForText(activity, "7天总订单数：12");
    }
}
