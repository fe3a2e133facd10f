package app.valrelin.view.customer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.sylarix.androidframe.view.flowlayout.U1cityFlowLayout;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.valrelin.R;
import app.valrelin.api.ShopSupportApi;
import app.valrelin.base.DgBaseActivity;
import app.valrelin.core.App;
import app.valrelin.driver.Phone;
import app.valrelin.shopserver.ShopServer;
import app.valrelin.view.ScreenTestSupport;
import app.valrelin.view.customer.fcy.CustomerLabelActivity;
import app.valrelin.view.customer.fcy.CustomerLossingActivity;
import app.valrelin.view.customer.fcy.CustomerManagerActivity;
import app.valrelin.view.customer.fcy.MyCustomerListFragment;
import app.valrelin.view.customer.fcy.CustomerNewActivity;
import app.valrelin.view.customer.fcy.CustomerSearchActivity;
import app.valrelin.view.customer.fcy.CustomerSelectActivity;
import app.valrelin.view.homepage.main.DgMainActivity;

import static app.valrelin.view.ScreenTestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Customer jobs 23-30 from their screens, against the shop server stand-in's seed customers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class, qualifiers = "w360dp-h2400dp")
public class CustomerJobsTest {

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

    private static Intent forCustomer(Class<?> screen, int customerId) {
        return new Intent(App.getInstance(), screen).putExtra("customerId", customerId);
    }

    /** Stands in for the main screen that holds the customer tab. */
    public static class TabHost extends DgBaseActivity {
    }

    /** Job 23: the customer tab lists the customers and today's new ones. */
    @Test
    public void customerTabListsCustomers() {
        TabHost host = start(TabHost.class, new Intent());
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MyCustomerListFragment()).commitNow();
        ScreenTestSupport.waitForText(host, "赵磊");
        ScreenTestSupport.waitForText(host, "今日新增2人");
    }

    /** Job 24: from the customer tab's header, the customers of the last seven days under their count. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void latestSevenDayCustomersAreListed() throws Exception {
        Phone phone = ScreenTestSupport.mainScreen();
        try {
            phone.tap("顾客");
            phone.settle(1000);
            phone.tap("customer_latest_rl");
            ScreenTestSupport.waitForTop(phone, Latest7DayCustomerActivity.class);
            ScreenTestSupport.waitForScreen(phone, "7日内新增（");
            ScreenTestSupport.waitForScreen(phone, "王芳");
        } finally {
            phone.close();
        }
    }

    /** Job 23: all customers at first, then only those matching the typed keyword. */
    @Test
    public void searchFindsCustomersByKeyword() {
        CustomerSearchActivity screen = start(CustomerSearchActivity.class, new Intent());
        ScreenTestSupport.waitForText(screen, "李强");
        EditText input = screen.findViewById(R.id.customer_search_cet);
        input.setText("王芳");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        ScreenTestSupport.waitFor(() -> ScreenTestSupport.findText(screen.getWindow().getDecorView(), "李强") == null,
                "the other customers gone");
        ScreenTestSupport.waitForText(screen, "王芳");
    }

    /** Job 24: the new-customer list; job 23: marking a customer with a star flips the row's button once the server has it. */
    @Test
    public void starMarksACustomer() {
        CustomerNewActivity screen = start(CustomerNewActivity.class, new Intent());
        ScreenTestSupport.waitForText(screen, "赵磊");
        assertEquals(1, buttons(screen.getWindow().getDecorView(), "取消标记"));
        assertEquals(3, buttons(screen.getWindow().getDecorView(), "标记"));
        findButton(screen.getWindow().getDecorView(), "标记").performClick();
        ScreenTestSupport.waitFor(() -> buttons(screen.getWindow().getDecorView(), "取消标记") == 2, "a second starred row");
    }

    private static int buttons(View root, String text) {
        int count = root instanceof Button && text.contentEquals(((Button) root).getText()) ? 1 : 0;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                count += buttons(((ViewGroup) root).getChildAt(i), text);
            }
        }
        return count;
    }

    private static Button findButton(View root, String text) {
        if (root instanceof Button && text.contentEquals(((Button) root).getText())) {
            return (Button) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                Button found = findButton(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Job 24: the losing customers, in the first loss tab. */
    @Test
    public void losingCustomersAreListed() {
        CustomerLossingActivity screen = start(CustomerLossingActivity.class, new Intent());
        ScreenTestSupport.waitForText(screen, "陈静");
    }

    /** Job 24 on a phone: the customer tab's losing-customers entry is on screen and opens them. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void customerTabOpensTheLosingCustomers() {
        DgMainActivity main = start(DgMainActivity.class, new Intent());
        main.selectTab(1);
        shadowOf(Looper.getMainLooper()).idle();
        View entry = main.findViewById(R.id.customer_loss_tv);
        assertTrue(entry.getGlobalVisibleRect(new Rect()));
        ScreenTestSupport.click(entry);
        assertEquals(CustomerLossingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** Job 25: a customer's page shows the customer and the customer's tags. */
    @Test
    public void customerPageShowsTheCustomer() {
        Activity screen = start(CustomerInfoNewActivity.class, forCustomer(CustomerInfoNewActivity.class, 3001));
        ScreenTestSupport.waitForText(screen, "芳芳");
        ScreenTestSupport.waitForText(screen, "常客");
    }

    /** Job 25: a remark typed on the detail page is saved, the other fields stay. */
    @Test
    public void customerDetailRemarkIsSaved() throws Exception {
        CustomerInfoDetailActivity screen = start(CustomerInfoDetailActivity.class, forCustomer(CustomerInfoDetailActivity.class, 3002));
        ScreenTestSupport.waitForText(screen, "13900000002");
        ((EditText) screen.findViewById(R.id.remark_et)).setText("周末来店");
        screen.findViewById(R.id.toolbar_right_tv).performClick();
        ScreenTestSupport.waitFor(screen::isFinishing, "customer saved");

        final JSONObject[] customer = new JSONObject[1];
        ShopSupportApi.getInstance().getCustomerInfo(3002, new ApiCallback(App.getInstance()) {
            @Override
            public void onResult(JsonResponse response) throws Exception {
                customer[0] = new JSONObject(response.getResult());
            }

            @Override
            public void onError(int statusCode) {
            }
        }, "1024");
        ScreenTestSupport.waitFor(() -> customer[0] != null, "customer");
        assertEquals("周末来店", customer[0].getString("remark"));
        assertEquals("强哥", customer[0].getString("nickName"));
        assertEquals("13900000002", customer[0].getString("mobile"));
    }

    /** Job 26: the tag screen offers the guider's tags; a tag picked for a customer is kept when the screen is left. */
    @Test
    public void pickedTagIsSavedOnLeaving() throws Exception {
        CustomerTagActivity screen = start(CustomerTagActivity.class, forCustomer(CustomerTagActivity.class, 3004));
        View tag = ScreenTestSupport.waitForText(screen, "新品关注");
        // The flow layout listens on its direct children.
        while (!(tag.getParent() instanceof U1cityFlowLayout)) {
            tag = (View) tag.getParent();
        }
        tag.performClick();
        screen.onBackPressed();
        assertTrue(screen.isFinishing());

        // The save goes out as the screen closes; ask until it has arrived.
        final String[] tags = new String[2];
        ScreenTestSupport.waitFor(() -> {
            if (tags[0] != null && tags[0].contains("新品关注")) {
                return true;
            }
            if (tags[1] == null) {
                tags[1] = "asking";
                ShopSupportApi.getInstance().getGuiderTagInfo(1024, 3004, new ApiCallback(App.getInstance()) {
                    @Override
                    public void onResult(JsonResponse response) throws Exception {
                        tags[0] = new JSONObject(response.getResult()).getJSONArray("hasTagList").toString();
                        tags[1] = null;
                    }

                    @Override
                    public void onError(int statusCode) {
                        tags[1] = null;
                    }
                });
            }
            return false;
        }, "the customer's tags saved");
        assertTrue(!tags[0].contains("常客"));
    }

    /** Job 27: the remarks of a customer. */
    @Test
    public void remarksAreListed() {
        Activity screen = start(RemarkMessageActivity.class, forCustomer(RemarkMessageActivity.class, 3001));
        ScreenTestSupport.waitForText(screen, "喜欢纯棉面料");
    }

    /** Job 27: a new remark is saved and then listed. */
    @Test
    public void newRemarkIsListed() {
        RemarkEditActivity edit = start(RemarkEditActivity.class, forCustomer(RemarkEditActivity.class, 3003));
        ((EditText) edit.findViewById(R.id.etRemark)).setText("要大码");
        edit.findViewById(R.id.toolbar_right_tv).performClick();
        ScreenTestSupport.waitFor(edit::isFinishing, "remark saved");
        Activity remarks = start(RemarkMessageActivity.class, forCustomer(RemarkMessageActivity.class, 3003));
        ScreenTestSupport.waitForText(remarks, "要大码");
        assertNull(ScreenTestSupport.findText(remarks.getWindow().getDecorView(), "喜欢纯棉面料"));
    }

    /** Job 28: a complete upgrade request is sent and the screen closes. */
    @Test
    public void upgradeRequestIsSent() {
        Intent intent = forCustomer(CustomerUpgradeActivity.class, 3002)
                .putExtra("maxLevel", 3).putExtra("currentLevel", 1)
                .putExtra("nickName", "强哥").putExtra("customerName", "李强").putExtra("mobile", "13900000002");
        CustomerUpgradeActivity screen = start(CustomerUpgradeActivity.class, intent);
        ((EditText) screen.findViewById(R.id.et_reason)).setText("本月消费达标");
        screen.findViewById(R.id.rl_apply_update).performClick();
        ScreenTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null, "level picker");
        ShadowDialog.getLatestDialog().findViewById(R.id.check_level_ok_btn).performClick();
        screen.findViewById(R.id.tv_submit).performClick();
        ScreenTestSupport.waitFor(screen::isFinishing, "request sent");
    }

    /** Job 28: without a reason nothing is sent and the screen stays. */
    @Test
    public void upgradeRequestNeedsAReason() {
        Intent intent = forCustomer(CustomerUpgradeActivity.class, 3002)
                .putExtra("maxLevel", 3).putExtra("currentLevel", 1)
                .putExtra("nickName", "强哥").putExtra("customerName", "李强").putExtra("mobile", "13900000002");
        CustomerUpgradeActivity screen = start(CustomerUpgradeActivity.class, intent);
        screen.findViewById(R.id.rl_apply_update).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.check_level_ok_btn).performClick();
        screen.findViewById(R.id.tv_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请填写申请理由！", ShadowToast.getTextOfLatestToast());
        assertTrue(!screen.isFinishing());
    }

    /** Job 30: the customer manager opened with neither a label nor a group closes at once. */
    @Test
    public void customerManagerNeedsALabelOrAGroup() {
        CustomerManagerActivity manager = start(CustomerManagerActivity.class, new Intent());
        assertTrue(manager.isFinishing());
        assertEquals("数据错误", ShadowToast.getTextOfLatestToast());
    }

    /** Job 29: the customer's points. */
    @Test
    public void pointsAreListed() {
        Activity screen = start(CustomerIntegralActivity.class, forCustomer(CustomerIntegralActivity.class, 3001));
        ScreenTestSupport.waitForText(screen, "购物赠送积分");
    }

    /** Job 30: a new label is named, its customers picked, and it is listed with them. */
    @Test
    public void newLabelIsMadeWithPickedCustomers() {
        CustomerLabelActivity labels = start(CustomerLabelActivity.class, new Intent());
        ScreenTestSupport.waitForText(labels, "常客");
        labels.findViewById(R.id.toolbar_right_iv).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.label_input_et)).setText("周末到店");
        // The bound click listeners take one click per main-looper turn.
        shadowOf(Looper.getMainLooper()).idle();
        dialog.findViewById(R.id.confirm_tv).performClick();

        Intent pick = shadowOf(labels).peekNextStartedActivity();
        assertEquals(CustomerSelectActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals(1, pick.getIntExtra("pageType", -1));
        shadowOf(labels).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("customerIds", "3001,3004"));
        ScreenTestSupport.waitForText(labels, "周末到店");

        Intent intent = new Intent().putExtra("tagIds", "503").putExtra("tagName", "周末到店");
        CustomerManagerActivity manager = start(CustomerManagerActivity.class, intent);
        ScreenTestSupport.waitForText(manager, "赵磊");
        ScreenTestSupport.waitForText(manager, "王芳");
        assertNull(ScreenTestSupport.findText(manager.getWindow().getDecorView(), "李强"));
    }

    /** Job 30: one label renamed and another deleted stay so when the labels are listed again. */
    @Test
    public void labelsAreRenamedAndDeleted() {
        CustomerLabelActivity labels = start(CustomerLabelActivity.class, new Intent());
        labelRow(ScreenTestSupport.waitForText(labels, "常客")).findViewById(R.id.modify_tv).performClick();
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.label_input_et)).setText("老朋友");
        shadowOf(Looper.getMainLooper()).idle();
        rename.findViewById(R.id.confirm_tv).performClick();
        ScreenTestSupport.waitForText(labels, "老朋友");

        shadowOf(Looper.getMainLooper()).idle();
        labelRow(ScreenTestSupport.waitForText(labels, "新品关注")).findViewById(R.id.delete_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_tv).performClick();
        ScreenTestSupport.waitFor(() -> ScreenTestSupport.findText(labels.getWindow().getDecorView(), "新品关注") == null, "label gone");

        CustomerLabelActivity again = start(CustomerLabelActivity.class, new Intent());
        ScreenTestSupport.waitForText(again, "老朋友");
        assertNull(ScreenTestSupport.findText(again.getWindow().getDecorView(), "新品关注"));
        assertNull(ScreenTestSupport.findText(again.getWindow().getDecorView(), "常客"));
    }

    /** The row of the label list that holds the view. */
    private static View labelRow(View view) {
        while (view.findViewById(R.id.delete_tv) == null) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Job 30: the labels, and the customers in one label. */
    @Test
    public void labelsAndTheirCustomersAreListed() {
        CustomerLabelActivity labels = start(CustomerLabelActivity.class, new Intent());
        ScreenTestSupport.waitForText(labels, "新品关注");
        Intent intent = new Intent().putExtra("tagIds", "502").putExtra("tagName", "新品关注");
        CustomerManagerActivity manager = start(CustomerManagerActivity.class, intent);
        ScreenTestSupport.waitForText(manager, "陈静");
        assertNull(ScreenTestSupport.findText(manager.getWindow().getDecorView(), "王芳"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(manager.findViewById(R.id.mass_message_iv).getVisibility() == View.VISIBLE);
    }

    /** Job 25: saving a customer's details, from the customer tab, sends the customer's name, sex, region and phone as loaded. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void savedCustomerDetailsKeepTheLoadedValues() throws Exception {
        JsonObject customer = ShopServer.store().collection("customers").get(0).getAsJsonObject();
        customer.addProperty("fullName", "王芳");
        customer.addProperty("province", "上海市");
        customer.addProperty("city", "上海市");
        customer.addProperty("district", "黄浦区");
        Phone phone = ScreenTestSupport.onMainScreen();
        try {
            phone.tap("顾客");
            phone.settle(1000);
            phone.tap("portrait_iv");
            ScreenTestSupport.onTop(phone, CustomerInfoNewActivity.class);
            phone.settle(1000);
            phone.tap("customer_info_detail");
            ScreenTestSupport.onTop(phone, CustomerInfoDetailActivity.class);
            phone.settle(1000);
            phone.type("remark_et", "喜欢素色");
            phone.tap("toolbar_right_tv");
            ScreenTestSupport.waitFor(() -> ShopServer.store().lastRequest("UpdateGuiderCustomerInfo") != null, "the save");
            JsonObject sent = ShopServer.store().lastRequest("UpdateGuiderCustomerInfo");
            assertEquals("王芳", sent.get("RealName").getAsString());
            assertEquals("2", sent.get("Sex").getAsString());
            assertEquals("上海市", sent.get("Province").getAsString());
            assertEquals("黄浦区", sent.get("Area").getAsString());
            assertEquals("13900000001", sent.get("Mobile").getAsString());
            assertEquals("喜欢素色", sent.get("Remark").getAsString());
        } finally {
            phone.close();
        }
    }
}
