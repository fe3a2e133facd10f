package app.valrelin.view.customerGroup;

import android.app.Activity;
import android.content.Intent;
import android.widget.PopupWindow;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import app.valrelin.R;
import app.valrelin.core.App;
import app.valrelin.view.ScreenTestSupport;
import app.valrelin.view.customerAnalysis.NewCustomerFeatureAnalysisActivity;
import app.valrelin.view.customer.fcy.CustomerSelectActivity;

import static org.robolectric.Shadows.shadowOf;

/** Customer feature analysis (job 31) and customer-group jobs 32-33 from their screens, against the shop server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class, qualifiers = "w360dp-h2400dp")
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

    /** Job 31: the feature analysis offers the guider's tags to analyse. */
    @Test
    public void featureAnalysisOffersTheTags() {
        Activity screen = Robolectric.buildActivity(NewCustomerFeatureAnalysisActivity.class, new Intent()).setup().get();
        // The tags arrive in the background; the tag popup shows those that have arrived when it opens.
        ScreenTestSupport.waitFor(() -> {
            screen.findViewById(R.id.edit_tag_rl).performClick();
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return popup != null && ScreenTestSupport.findText(popup.getContentView(), "新品关注") != null;
        }, "the tags in the tag popup");
    }

    /** Job 33: picking customers for a new group lists the guider's customers. */
    @Test
    public void customersToPickAreListed() {
        Intent intent = new Intent().putExtra("pageType", 0).putExtra("groupId", "").putExtra("groupName", "");
        Activity screen = Robolectric.buildActivity(CustomerSelectActivity.class, intent).setup().get();
        ScreenTestSupport.waitForText(screen, "赵磊");
    }
}
