package app.valrelin.view.product;

import android.content.Intent;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.valrelin.core.App;

import static app.valrelin.view.ScreenTestSupport.login;
import static app.valrelin.view.ScreenTestSupport.startServer;
import static app.valrelin.view.ScreenTestSupport.stopServer;
import static app.valrelin.view.ScreenTestSupport.waitForText;

/** The goods of a template page's goods module ("more", job 9) against the shop server stand-in. */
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

    @Before
    public void loggedIn() {
        login();
    }

    @Test
    public void moduleGoodsAreListed() {
        GoodsMoreListActivity activity = Robolectric.buildActivity(GoodsMoreListActivity.class,
                new Intent().putExtra(GoodsMoreListActivity.EXTRA_MODULAR_ID, "2")).setup().get();
        waitForText(activity, "纯棉T恤");
    }
}
