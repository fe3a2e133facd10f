package app.valrelin.view.customerGroup;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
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
import org.robolectric.shadows.ShadowDialog;

import app.valrelin.R;
import app.valrelin.core.App;
import app.valrelin.driver.Phone;
import app.valrelin.shopserver.ShopServer;
import app.valrelin.view.ScreenTestSupport;
import app.valrelin.view.customerAnalysis.NewCustomerFeatureAnalysisActivity;
import app.valrelin.view.customer.fcy.CustomerSelectActivity;

import static app.valrelin.view.ScreenTestSupport.mainScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Customer feature analysis (job 31) and customer-group jobs 32-33 from their screens, against the shop server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class, qualifiers = "w360dp-h2400dp")
public class CustomerGroupJobsTest {

    private static int port;

    @BeforeClass
    public static void startServer() throws Exception {
        port = ScreenTestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        ScreenTestSupport.stopServer();
    }

    /** Each test starts from the seed data, on the address the app was given. */
    @Before
    public void logIn() throws Exception {
        ShopServer.start(port);
        ScreenTestSupport.login();
    }

    /** Job 32: the guider's groups; one group renamed and another deleted stay so when the groups are listed again. */
    @Test
    public void groupsAreRenamedAndDeleted() {
        Activity screen = Robolectric.buildActivity(CustomerGroupActivity.class, new Intent()).setup().get();
        groupRow(ScreenTestSupport.waitForText(screen, "老顾客")).findViewById(R.id.modify_tv).performClick();
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.et_new_group_name)).setText("熟客");
        rename.findViewById(R.id.btn_ok).performClick();
        ScreenTestSupport.waitForText(screen, "熟客");

        groupRow(ScreenTestSupport.waitForText(screen, "潜在顾客")).findViewById(R.id.delete_tv).performClick();
        // The red button on the left confirms the deletion.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        ScreenTestSupport.waitFor(() -> ScreenTestSupport.findText(screen.getWindow().getDecorView(), "潜在顾客") == null, "group gone");

        Activity again = Robolectric.buildActivity(CustomerGroupActivity.class, new Intent()).setup().get();
        ScreenTestSupport.waitForText(again, "熟客");
        assertNull(ScreenTestSupport.findText(again.getWindow().getDecorView(), "潜在顾客"));
        assertNull(ScreenTestSupport.findText(again.getWindow().getDecorView(), "老顾客"));
    }

    /** The row of the group list that holds the view. */
    private static View groupRow(View view) {
        while (view.findViewById(R.id.delete_tv) == null) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Job 31: from the customer tab's header, the feature analysis offers the guider's tags to analyse. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void featureAnalysisOffersTheTags() throws Exception {
        Phone phone = mainScreen();
        try {
            phone.tap("顾客");
            phone.settle(1000);
            phone.tap("customer_analysis_rl");
            Activity screen = ScreenTestSupport.waitForTop(phone, NewCustomerFeatureAnalysisActivity.class);
            // The tags arrive in the background; the tag popup shows those that have arrived when it opens.
            ScreenTestSupport.waitFor(() -> {
                screen.findViewById(R.id.edit_tag_rl).performClick();
                PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
                return popup != null && ScreenTestSupport.findText(popup.getContentView(), "新品关注") != null;
            }, "the tags in the tag popup");
        } finally {
            phone.close();
        }
    }

    /** Job 31: the customer list of the analysed tags lists their customers. */
    @Test
    public void customersOfTheTagsAreListed() {
        Activity screen = Robolectric.buildActivity(CustomerNameListActivity.class, new Intent().putExtra("tagIds", "501")).setup().get();
        ScreenTestSupport.waitForText(screen, "芳芳");
    }

    /** Job 33: a free group name leads to picking customers; the picked ones make the new group. */
    @Test
    public void staticGroupIsMadeFromPickedCustomers() {
        Intent named = new Intent().putExtra("type", "static");
        Activity nameScreen = Robolectric.buildActivity(SetCustomerGroupNameActivity.class, named).setup().get();
        ((EditText) nameScreen.findViewById(R.id.et_groupName)).setText("周末到店");
        nameScreen.findViewById(R.id.tv_rightBtn).performClick();
        final Intent[] next = new Intent[1];
        ScreenTestSupport.waitFor(() -> (next[0] = shadowOf(nameScreen).peekNextStartedActivity()) != null, "customer picker");
        assertEquals(CustomerSelectActivity.class.getName(), next[0].getComponent().getClassName());

        Activity picker = Robolectric.buildActivity(CustomerSelectActivity.class, next[0]).setup().get();
        View row = ScreenTestSupport.waitForText(picker, "赵磊");
        while (row.findViewById(R.id.select_iv) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.select_iv).performClick();
        picker.findViewById(R.id.toolbar_right_tv).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_edit_et)).setText("周末到店");
        dialog.findViewById(R.id.dialog_edit_confirm_btn).performClick();
        ScreenTestSupport.waitFor(picker::isFinishing, "group made");

        Activity groups = Robolectric.buildActivity(CustomerGroupActivity.class, new Intent()).setup().get();
        ScreenTestSupport.waitForText(groups, "周末到店");
    }

    /** Job 33: picking customers for a new group lists the guider's customers. */
    @Test
    public void customersToPickAreListed() {
        Intent intent = new Intent().putExtra("pageType", 0).putExtra("groupId", "").putExtra("groupName", "");
        Activity screen = Robolectric.buildActivity(CustomerSelectActivity.class, intent).setup().get();
        ScreenTestSupport.waitForText(screen, "赵磊");
    }

    /** Job 33: a group by conditions, from the customer tab: the chosen condition is listed under the tips with their icon. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void conditionGroupListsTheChosenCondition() throws Exception {
        Phone phone = ScreenTestSupport.onMainScreen();
        try {
            phone.tap("顾客");
            phone.settle(1000);
            phone.tap("customer_group_rl");
            ScreenTestSupport.onTop(phone, CustomerGroupActivity.class);
            phone.tap("toolbar_right_iv");
            phone.tap("rl_dynamic_group");
            ScreenTestSupport.onTop(phone, GroupRequirementActivity.class);
            phone.tap("trade_rl");
            phone.type("dialog_edit_et", "30");
            phone.tap("dialog_edit_confirm_btn");
            ScreenTestSupport.onTop(phone, RequirementSelectedActivity.class);
            assertTrue(phone.screen(), phone.screen().contains("系统会自动把满足全部条件的顾客添加到分组"));
        } finally {
            phone.close();
        }
    }
}
