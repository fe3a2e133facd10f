package app.valrelin.view.analysis;

import android.content.ClipboardManager;
import android.content.Context;

import com.google.gson.JsonArray;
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
import app.valrelin.view.ScreenTestSupport;
import app.valrelin.view.homepage.main.DgMainActivity;

import static app.valrelin.view.ScreenTestSupport.onMainScreen;
import static app.valrelin.view.ScreenTestSupport.onTop;
import static app.valrelin.view.ScreenTestSupport.reseed;
import static app.valrelin.view.ScreenTestSupport.seed;
import static app.valrelin.view.ScreenTestSupport.startServer;
import static app.valrelin.view.ScreenTestSupport.stopServer;
import static app.valrelin.view.ScreenTestSupport.waitForScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Jobs from the business tab's shop-data shortcut: the data centre, product analysis and shop traffic by month. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class AnalysisJobsTest extends ScreenTestSupport {

    @BeforeClass
    public static void server() throws Exception {
        startServer();
    }

    @AfterClass
    public static void stop() {
        stopServer();
    }

    @Before
    public void dataCentre() throws Exception {
        reseed(null);
        phone = onMainScreen();
        phone.tap("menu_store");
        onTop(phone, DataAnalyzeActivity.class);
    }

    /** The data centre lists the customers' activity; its product analysis lists the goods. */
    @Test
    public void dataCentreAndProductAnalysis() throws Exception {
        waitForScreen(phone, "王芳");
        // opened again, it shows an activity whose goods name has a bracket, as it is
        JsonObject seed = seed();
        seed.getAsJsonObject("results").getAsJsonObject("GetGuiderDataCenterList").getAsJsonArray("customerList")
                .get(0).getAsJsonObject().addProperty("keyWord", "羊毛围巾(灰");
        reseed(seed.toString());
        phone.back();
        onTop(phone, DgMainActivity.class);
        phone.tap("menu_store");
        onTop(phone, DataAnalyzeActivity.class);
        waitForScreen(phone, "浏览了商品羊毛围巾(灰");
        phone.tap("commodity_analysis_layout");
        onTop(phone, ProductAnalysisActivity.class);
        waitForScreen(phone, "羊毛围巾");
        waitForScreen(phone, "¥ 179.00");
    }

    /** Contacting one customer and then another copies the second one's nickname, not the first's again. */
    @Test
    public void contactingASecondCustomerCopiesTheirNickname() throws Exception {
        JsonObject seed = seed();
        JsonArray customers = seed.getAsJsonObject("results").getAsJsonObject("GetGuiderDataCenterList").getAsJsonArray("customerList");
        JsonObject second = customers.get(0).getAsJsonObject().deepCopy();
        second.addProperty("nick", "李强");
        customers.add(second);
        reseed(seed.toString());
        phone.back();
        onTop(phone, DgMainActivity.class);
        phone.tap("menu_store");
        onTop(phone, DataAnalyzeActivity.class);
        waitForScreen(phone, "李强");
        phone.tap("send_wx_tv#1");
        phone.tap("确定");
        phone.settle(300);
        phone.tap("send_wx_tv#2");
        phone.tap("确定");
        phone.settle(300);
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("李强", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** The shop data shows the order totals. */
    @Test
    public void shopDataShowsTheOrderTotals() throws Exception {
        phone.tap("order_data_layout");
        WeidianAnalysisActivity screen = onTop(phone, WeidianAnalysisActivity.class);
        waitForScreen(phone, "7天总订单数：12");
        // the graph, laid out before its data came, is as wide as its points: the last one is not cut off
        GraphView graph = screen.findViewById(R.id.graph_gv);
        assertTrue(graph.getWidth() > graph.getPoints().get(graph.getCount() - 1).x);
    }
}
