package app.valrelin.view.customerGroup;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.valrelin.core.App;
import app.valrelin.shopserver.ShopServer;
import app.valrelin.view.ScreenTestSupport;
import app.valrelin.view.customerAnalysis.NewCustomerFeatureAnalysisActivity;
import app.valrelin.view.customerAnalysis.TagEditPopup;
import app.valrelin.view.customer.fcy.CustomerManagerActivity;
import app.valrelin.view.customer.fcy.CustomerSelectActivity;
import app.valrelin.view.homepage.main.DgMainActivity;

import static app.valrelin.view.ScreenTestSupport.onTop;
import static app.valrelin.view.ScreenTestSupport.waitForScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Customer feature analysis and customer-group jobs from the customer tab, against the shop server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class CustomerGroupJobsTest extends ScreenTestSupport {

    private static int port;
    @BeforeClass
    public static void server() throws Exception {
        port = ScreenTestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        ScreenTestSupport.stopServer();
    }

    /** Each test starts from the seed data, on the customer tab. */
    @Before
    public void customerTab() throws Exception {
        ShopServer.start(port);
        phone = ScreenTestSupport.onMainScreen();
        phone.tap("顾客");
        waitForScreen(phone, "customer_group_rl");
    }

    /** The tab's groups, once they are listed. */
    private void groups() throws Exception {
        phone.tap("customer_group_rl");
        onTop(phone, CustomerGroupActivity.class);
        waitForScreen(phone, "老顾客");
    }

    /** The conditions of a new group by conditions, from the group list's "+". */
    private void requirements() throws Exception {
        groups();
        phone.tap("toolbar_right_iv");
        phone.tap("rl_dynamic_group");
        onTop(phone, GroupRequirementActivity.class);
    }

    /** The toolbar's save, the new group named in the dialog, and the group list showing it. */
    private void savedAs(String name) throws Exception {
        phone.tap("toolbar_right_tv");
        phone.settle(300);
        phone.type("dialog_edit_et", name);
        phone.tap("dialog_edit_confirm_btn");
        onTop(phone, CustomerGroupActivity.class);
        waitForScreen(phone, name);
    }

    /** The feature analysis, opened from the customer tab, with the tag 常客 picked. */
    private void pickRegularsOnFeatureAnalysis() throws Exception {
        phone.tap("customer_analysis_rl");
        onTop(phone, NewCustomerFeatureAnalysisActivity.class);
        // The tags arrive in the background; the tag popup shows those that have arrived when it opens.
        ScreenTestSupport.waitFor(() -> ShopServer.store().lastRequest("GetCustomerTagInfo") != null, "the tags");
        phone.settle(300);
        phone.tap("选择顾客标签");
        waitForScreen(phone, "常客");
        phone.tap("常客");
        phone.tap("ok_btn");
        waitForScreen(phone, "see_all_customer_tv");
    }

    /** The feature analysis of a picked tag lists that tag's customers. */
    @Test
    public void featureAnalysisListsTheCustomersOfAPickedTag() throws Exception {
        pickRegularsOnFeatureAnalysis();
        phone.tap("see_all_customer_tv");
        onTop(phone, CustomerNameListActivity.class);
        waitForScreen(phone, "芳芳");
    }

    /** A tag picked on the feature analysis is shown again, with its analysis, when the app is opened anew. */
    @Test
    public void featureAnalysisShowsTheTagPickedBeforeARestart() throws Exception {
        // The tag popup is one for the app: a pick another test left is cleared, as leaving the screen does.
        TagEditPopup.getInstance().clearSelectedLabels();
        pickRegularsOnFeatureAnalysis();
        phone.restart();
        onTop(phone, DgMainActivity.class);
        phone.tap("顾客");
        waitForScreen(phone, "customer_analysis_rl");
        phone.tap("customer_analysis_rl");
        onTop(phone, NewCustomerFeatureAnalysisActivity.class);
        waitForScreen(phone, "常客(2)");
        waitForScreen(phone, "顾客标签2人，占总人数50%");
        phone.back();
    }

    /** One group deleted and another renamed stay so when the groups are listed again. */
    @Test
    public void groupsAreDeletedAndRenamed() throws Exception {
        groups();
        phone.tap("删除");
        phone.settle(300);
        // The red button on the left confirms the deletion.
        phone.tap("btn_cancel");
        ScreenTestSupport.waitForGone(phone, "老顾客");
        phone.tap("修改");
        phone.settle(300);
        phone.type("et_new_group_name", "熟客");
        phone.tap("btn_ok");
        ScreenTestSupport.waitForGone(phone, "et_new_group_name");
        waitForScreen(phone, "熟客");
        phone.back();
        onTop(phone, DgMainActivity.class);
        phone.tap("customer_group_rl");
        onTop(phone, CustomerGroupActivity.class);
        waitForScreen(phone, "熟客");
        assertFalse(phone.screen(), phone.screen().contains("潜在顾客"));
        assertFalse(phone.screen(), phone.screen().contains("老顾客"));
    }

    /** The customers picked for a new static group, named, make the new group. */
    @Test
    public void staticGroupIsMadeFromPickedCustomers() throws Exception {
        groups();
        phone.tap("toolbar_right_iv");
        phone.settle(300);
        phone.tap("rl_static_group");
        onTop(phone, CustomerSelectActivity.class);
        waitForScreen(phone, "赵磊");
        phone.tap("select_iv#4");
        savedAs("周末到店");
        assertEquals("3004", ShopServer.store().lastRequest("AddCustomerToStaticGroup").get("CustomerIds").getAsString());
    }

    /** The level condition confirmed as the picker first shows it (1级) makes a group of that level. */
    @Test
    public void levelGroupTakesTheShownLevel() throws Exception {
        requirements();
        phone.tap("level_rl");
        waitForScreen(phone, "1级");
        phone.tap("dialog_vip_level_confirm_tv");
        onTop(phone, RequirementSelectedActivity.class);
        savedAs("会员");
        assertEquals(1, ShopServer.store().lastRequest("AddDynamicGroup").get("VIPLevel").getAsInt());
    }

    /**
     * A group by conditions: the chosen condition is listed under the tips with their icon; named, it makes
     * the new group, whose customers are those who meet it (spent 50 to 2000: not 赵磊), and which shows its condition,
     * as the seed's conditional group shows its own.
     */
    @Test
    public void conditionGroupIsSaved() throws Exception {
        requirements();
        phone.tap("payment_rl");
        phone.type("dialog_double_edit_start_et", "50");
        phone.type("dialog_double_edit_end_et", "2000");
        phone.tap("dialog_double_edit_confirm_btn");
        onTop(phone, RequirementSelectedActivity.class);
        assertTrue(phone.screen(), phone.screen().contains("系统会自动把满足全部条件的顾客添加到分组"));
        savedAs("常来的");
        assertEquals("2000", ShopServer.store().lastRequest("AddDynamicGroup").get("CousumeMaxMoney").getAsString().replace(".0", ""));
        waitForScreen(phone, "3位顾客");
        phone.tap("iv_dynamic_dialog#2");
        waitForScreen(phone, "同一段时间内消费金额：50-2000元");
        phone.back();
        // the seed's conditional group shows the conditions its member meets
        phone.tap("iv_dynamic_dialog#1");
        waitForScreen(phone, "同一段时间内消费金额：0-100元");
        phone.back();
        phone.tap("常来的");
        onTop(phone, CustomerManagerActivity.class);
        waitForScreen(phone, "陈静");
        assertTrue(phone.screen(), phone.screen().contains("王芳") && phone.screen().contains("李强") && !phone.screen().contains("赵磊"));
    }
}
