package app.valrelin.view.poster;

import android.app.Activity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.valrelin.core.App;
import moncity.umengcenter.share.PosterShareInfo;

import static app.valrelin.view.ScreenTestSupport.login;
import static app.valrelin.view.ScreenTestSupport.startServer;
import static app.valrelin.view.ScreenTestSupport.stopServer;
import static app.valrelin.view.ScreenTestSupport.waitForText;

/** A goods poster is made from the guider item the shop server stand-in answers for the goods. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class GoodsPosterJobTest {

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
    public void goodsPosterShowsTheItemSellingPoint() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GoodsPosterView poster = new GoodsPosterView(activity);
        activity.setContentView(poster);
        PosterShareInfo info = new PosterShareInfo();
        info.setItemId("701");
        info.setShareType(4);
        poster.setData(info);
        waitForText(activity, "新品上市");
    }
}
