package app.valrelin.view.customerGroup;

import android.app.Activity;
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
import app.valrelin.view.ScreenTestSupport;
import app.valrelin.view.customer.fcy.CustomerSelectActivity;

/** Customer-group jobs 31-33 from their screens, against the shop server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class CustomerGroupJobsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ScreenTestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        ScreenTestSupport.stopServer();
    }

    @Before
    public void logIn() {
        ScreenTestSupport.login();
    }

    /** Job 32: the guider's groups. */
    @Test
    public void groupsAreListed() {
        Activity screen = Robolectric.buildActivity(CustomerGroupActivity.class, new Intent()).setup().get();
        ScreenTestSupport.waitForText(screen, "潜在顾客");
    }

    /** Job 31: the customers with the chosen tags. */
    @Test
    public void customersWithTagsAreListed() {
        Intent intent = new Intent().putExtra("tagIds", "501");
        Activity screen = Robolectric.buildActivity(CustomerNameListActivity.class, intent).setup().get();
        ScreenTestSupport.waitForText(screen, "李强");
    }

    /** Job 33: picking customers for a new group lists the guider's customers. */
    @Test
    public void customersToPickAreListed() {
        Intent intent = new Intent().putExtra("pageType", 0).putExtra("groupId", "").putExtra("groupName", "");
        Activity screen = Robolectric.buildActivity(CustomerSelectActivity.class, intent).setup().get();
        ScreenTestSupport.waitForText(screen, "赵磊");
    }
}
