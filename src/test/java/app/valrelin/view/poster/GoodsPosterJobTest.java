/*
 * Drives the app on a simulated phone from the main screen to the goods promotion page, then opens
 * one goods item's share options and generates its poster. The poster screen is checked for the
 * item's selling point, and the saved picture is checked for the poster's views. ShopServer is
 * started once for the class and stopped after it, so this test runs against the data it holds at
 * that point. The steps must run in the order shown, because each wait expects the screen that the
 * previous tap opened.
 */
package app.valrelin.view.poster;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.valrelin.core.App;
import app.valrelin.driver.Phone;
import app.valrelin.view.ScreenTestSupport;
import app.valrelin.view.store.MyNewShopActivity;

import static app.valrelin.view.ScreenTestSupport.onTop;
import static app.valrelin.view.ScreenTestSupport.plainShareHandlers;
import static app.valrelin.view.ScreenTestSupport.savesPoster;
import static app.valrelin.view.ScreenTestSupport.startServer;
import static app.valrelin.view.ScreenTestSupport.stopServer;
import static app.valrelin.view.ScreenTestSupport.waitForScreen;

/** A goods poster is made from the guider item the shop server stand-in answers for the goods. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class GoodsPosterJobTest {

    @BeforeClass
    public static void server() throws Exception {
        // One server serves the whole class. Nothing here restarts it per test, unlike the classes
        // below that call ShopServer.start in a @Before.
        startServer();
    }

    @AfterClass
    public static void serverStop() {
        stopServer();
    }

    /**
     * From the share tab's goods promotion, a goods shared from its row makes a poster with the item's selling point;
     * the saved picture holds the poster.
     */
    @Test
    public void goodsPosterShowsTheItemSellingPoint() throws Exception {
        Phone phone = ScreenTestSupport.onMainScreen();
        try {
            ScreenTestSupport.promotionTab(phone);
            phone.tap("share_promotion_tab_goods_promotion_rl");
            onTop(phone, MyNewShopActivity.class);
            waitForScreen(phone, "commission_calculate_tv");
            // The page first shows the commission view. close_iv dismisses it, so that the goods
            // row can be waited for and tapped.
            phone.tap("close_iv");
            waitForScreen(phone, "纯棉T恤");
            phone.tap("rl_share_darensm");
            waitForScreen(phone, "生成海报");
            phone.tap("生成海报");
            waitForScreen(phone, "新品上市");
            // The view ids listed are the poster's picture, selling point, name, price and QR
            // code. savesPoster checks these against the saved picture.
            savesPoster(phone, "pic_iv", "poster_sale_point_tv", "name_tv", "current_price_tv", "qrcode_iv");
        } finally {
            // This runs in finally, so the phone is closed and plainShareHandlers runs even when a
            // wait or assertion above fails.
            phone.close();
            plainShareHandlers();
        }
    }
}
