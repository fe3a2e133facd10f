/*
 * Opens the featured tab of the main screen, follows the goods module's "more" link, and checks
 * that the listing shows a seeded goods item. It also checks that the app asked the server for
 * module 31. The server is started once for the class and shared by its single test.
 */
package app.valrelin.view.product;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.valrelin.core.App;
import app.valrelin.driver.Phone;
import app.valrelin.shopserver.ShopServer;
import app.valrelin.view.ScreenTestSupport;

import static app.valrelin.view.ScreenTestSupport.onTop;
import static app.valrelin.view.ScreenTestSupport.startServer;
import static app.valrelin.view.ScreenTestSupport.stopServer;
import static app.valrelin.view.ScreenTestSupport.waitForScreen;
import static org.junit.Assert.assertEquals;

/** The goods of a template page's goods module ("more") against the shop server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class GoodsMoreListJobTest {

    @BeforeClass
    public static void server() throws Exception {
        startServer();
    }

    @AfterClass
    public static void serverStop() {
        stopServer();
    }

    /** The share tab's featured page shows the goods module; its "more" lists the module's goods. */
    @Test
    public void moduleGoodsAreListed() throws Exception {
        Phone phone = ScreenTestSupport.onMainScreen();
        try {
            ScreenTestSupport.featuredTab(phone);
            // goods_more is only reachable after featuredTab has brought the featured page and its
            // goods module on screen.
            phone.tap("goods_more");
            onTop(phone, GoodsMoreListActivity.class);
            waitForScreen(phone, "纯棉T恤");
            // The store records each request under its method name. The ModularId of the last
            // GetGuiderModularItemList call shows which module's goods the list asked for.
            assertEquals("31", ShopServer.store().lastRequest("GetGuiderModularItemList").get("ModularId").getAsString());
        } finally {
            // The phone is closed in finally, so a failed wait does not leave it open.
            phone.close();
        }
    }
}
