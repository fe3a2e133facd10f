package app.valrelin.view.customer;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.LocalDate;

import app.valrelin.R;
import app.valrelin.core.App;
import app.valrelin.shopserver.ShopServer;
import app.valrelin.view.ScreenTestSupport;
import app.valrelin.view.customer.fcy.CustomerLabelActivity;
import app.valrelin.view.customer.fcy.CustomerLossingActivity;
import app.valrelin.view.customer.fcy.CustomerManagerActivity;
import app.valrelin.view.customer.fcy.CustomerNewActivity;
import app.valrelin.view.customer.fcy.CustomerSearchActivity;
import app.valrelin.view.customer.fcy.CustomerSelectActivity;
import app.valrelin.view.homepage.main.DgMainActivity;

import static app.valrelin.view.ScreenTestSupport.onTop;
import static app.valrelin.view.ScreenTestSupport.waitFor;
import static app.valrelin.view.ScreenTestSupport.waitForScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Customer jobs from the customer tab, against the shop server stand-in's seed customers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class CustomerJobsTest extends ScreenTestSupport {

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
        waitForScreen(phone, "王芳");
    }

    /** The page of the tab's first customer, 王芳 (芳芳). */
    private void firstCustomersPage() throws Exception {
        phone.tap("portrait_iv");
        onTop(phone, CustomerInfoNewActivity.class);
        waitForScreen(phone, "芳芳");
    }

    /** The customer tab lists the customers, not the lost ones, and today's new ones (赵磊 joined today). */
    @Test
    public void customerTabListsCustomers() throws Exception {
        waitForScreen(phone, "今日新增1人");
        assertFalse(phone.screen(), phone.scroll("孙悦"));
    }

    /** The first customer's remarks, from the customer's page. */
    private void firstCustomersRemarks() throws Exception {
        firstCustomersPage();
        ScreenTestSupport.scrollTo(phone, "to_remark_message");
        phone.tap("to_remark_message");
        onTop(phone, RemarkMessageActivity.class);
        waitForScreen(phone, "喜欢纯棉面料");
    }

    /** A customer of guider 1026 who joined today, first among the server's customers: the guider's lists leave it out. */
    private static void otherGuidersCustomer() {
        JsonObject other = new JsonObject();
        other.addProperty("customerId", 3099);
        other.addProperty("guiderId", 1026);
        other.addProperty("customerName", "钱多多");
        other.addProperty("nickName", "钱多多");
        other.addProperty("customerCreated", LocalDate.now() + " 09:00:00");
        JsonArray customers = ShopServer.store().collection("customers");
        customers.add(other);
        for (int i = customers.size() - 1; i > 0; i--) {
            customers.set(i, customers.get(i - 1));
        }
        customers.set(0, other);
    }

    /** From the customer tab's header, the guider's customers of the last seven days under their count, with no delete the list doesn't take. */
    @Test
    public void latestSevenDayCustomersAreListed() throws Exception {
        otherGuidersCustomer();
        phone.tap("customer_latest_rl");
        onTop(phone, Latest7DayCustomerActivity.class);
        waitForScreen(phone, "7日内新增（1）");
        waitForScreen(phone, "赵磊");
        assertFalse(phone.screen(), phone.screen().contains("删除"));
        assertFalse(phone.screen(), phone.screen().contains("钱多多"));
    }

    /** All the guider's customers at first, then only those matching the typed keyword. */
    @Test
    public void searchFindsCustomersByKeyword() throws Exception {
        otherGuidersCustomer();
        phone.tap("search_rl");
        onTop(phone, CustomerSearchActivity.class);
        waitForScreen(phone, "李强");
        assertFalse(phone.screen(), phone.screen().contains("钱多多"));
        phone.type("customer_search_cet", "王芳");
        ScreenTestSupport.waitForGone(phone, "李强");
        waitForScreen(phone, "王芳");
        assertEquals("王芳", ShopServer.store().lastRequest("GetNewGuiderCustomerList").get("Keyword").getAsString());
    }

    /**
     * The new customers, newest first, each heading above its row (赵磊 came today), the lost ones not among
     * them; a row swiped open and marked with a star shows the star once the server has it.
     */
    @Test
    public void starMarksACustomer() throws Exception {
        phone.tap("customer_new_rl");
        onTop(phone, CustomerNewActivity.class);
        waitForScreen(phone, "历史新增");
        assertTrue(phone.screen(), phone.screen().matches("(?s).*近三日新增.*\"赵磊\".*历史新增.*\"陈静\".*"));
        assertFalse(phone.screen(), phone.scroll("孙悦"));
        ScreenTestSupport.scrollTo(phone, "李强");
        assertFalse(phone.screen(), phone.screen().split("\"李强\"")[1].trim().startsWith("star_iv"));
        phone.swipe("李强", "left");
        phone.settle(500);
        phone.tap("标记");
        waitFor(() -> ShopServer.store().lastRequest("SubmitGuiderStar") != null, "the star sent");
        phone.settle(500);
        assertTrue(phone.screen(), phone.screen().split("\"李强\"")[1].trim().startsWith("star_iv"));
        JsonObject sent = ShopServer.store().lastRequest("SubmitGuiderStar");
        assertEquals("3002", sent.get("CustomerId").getAsString());
        assertEquals("1", sent.get("StarType").getAsString());
    }

    /** The customers lost today, then those lost before; the current customers are in neither. A lost customer's page opens. */
    @Test
    public void losingCustomersAreListed() throws Exception {
        phone.tap("customer_loss_tv");
        onTop(phone, CustomerLossingActivity.class);
        waitForScreen(phone, "今日流失1人");
        waitForScreen(phone, "孙悦");
        assertFalse(phone.screen(), phone.screen().contains("王芳"));
        phone.tap("portrait_iv");
        onTop(phone, CustomerInfoNewActivity.class);
        waitForScreen(phone, "悦悦");
        phone.back();
        onTop(phone, CustomerLossingActivity.class);
        phone.tap("历史流失");
        waitForScreen(phone, "历史流失共2人");
        waitForScreen(phone, "吴昊");
        assertFalse(phone.screen(), phone.screen().contains("王芳"));
    }

    /** A customer's page shows the customer and the customer's tags. */
    @Test
    public void customerPageShowsTheCustomer() throws Exception {
        firstCustomersPage();
        ScreenTestSupport.scrollTo(phone, "常客");
    }

    /** Saving a customer's details sends the customer's name, sex, region and phone as loaded. */
    @Test
    public void savedCustomerDetailsKeepTheLoadedValues() throws Exception {
        // a remark with a sign the field refuses loads as an empty field
        ShopServer.store().collection("customers").get(0).getAsJsonObject().addProperty("remark", "喜欢☀天");
        firstCustomersPage();
        phone.tap("customer_info_detail");
        onTop(phone, CustomerInfoDetailActivity.class);
        waitForScreen(phone, "13900000001");
        // the details after the remark are filled in too
        waitForScreen(phone, "上海市 上海市 黄浦区");
        phone.type("remark_et", "喜欢素色");
        phone.tap("toolbar_right_tv");
        waitFor(() -> ShopServer.store().lastRequest("UpdateGuiderCustomerInfo") != null, "the save");
        JsonObject sent = ShopServer.store().lastRequest("UpdateGuiderCustomerInfo");
        assertEquals("王芳", sent.get("RealName").getAsString());
        assertEquals("x", sent.get("Sex").getAsString());
        assertEquals("上海市", sent.get("Province").getAsString());
        assertEquals("黄浦区", sent.get("Area").getAsString());
        assertEquals("13900000001", sent.get("Mobile").getAsString());
        assertEquals("喜欢素色", sent.get("Remark").getAsString());
    }

    /** A tag picked for a customer is saved, beside the customer's own, when the screen is left. */
    @Test
    public void pickedTagIsSavedOnLeaving() throws Exception {
        firstCustomersPage();
        phone.tap("to_tag");
        onTop(phone, CustomerTagActivity.class);
        waitForScreen(phone, "新品关注");
        // a tag made before leaving keeps the pick (新建标签 shows once the list's deletions are saved)
        phone.tap(CustomerTagActivity.SEPARATOR.trim());
        phone.tap("保存");
        waitForScreen(phone, "新建标签");
        phone.tap("新品关注");
        // the button takes one tap a second
        phone.settle(1000);
        phone.tap("新建标签");
        phone.type("input_text", "周末到店");
        phone.tap("ok_btn");
        ScreenTestSupport.waitForGone(phone, "input_text");
        waitForScreen(phone, "周末到店");
        phone.back();
        waitFor(() -> ShopServer.store().lastRequest("SubmitCustomerTag") != null, "the tags saved");
        assertEquals("501,502", ShopServer.store().lastRequest("SubmitCustomerTag").get("TagId").getAsString());
    }

    /** The customer's remarks; a new one is saved and then listed. */
    @Test
    public void newRemarkIsListed() throws Exception {
        firstCustomersRemarks();
        phone.tap("add_remark");
        onTop(phone, RemarkEditActivity.class);
        phone.type("etRemark", "要大码");
        phone.tap("toolbar_right_tv");
        onTop(phone, RemarkMessageActivity.class);
        waitForScreen(phone, "要大码");
        // with the server out of reach the list opens again and stops loading, without its remarks
        phone.back();
        onTop(phone, CustomerInfoNewActivity.class);
        ShopServer.stop();
        // the row takes one tap a second
        phone.settle(1000);
        phone.tap("to_remark_message");
        RemarkMessageActivity remarks = onTop(phone, RemarkMessageActivity.class);
        phone.settle(1000);
        assertFalse(((SmartRefreshLayout) remarks.findViewById(R.id.srl_remark_list)).isRefreshing());
        assertFalse(phone.screen(), phone.screen().contains("要大码"));
    }

    /** After a remark is deleted, the list's next page follows on: with 12 remarks, the last of the 11 left shows. */
    @Test
    public void remarksPageOnAfterADelete() throws Exception {
        for (int i = 5; i <= 12; i++) {
            JsonObject remark = new JsonObject();
            remark.addProperty("remarkId", i);
            remark.addProperty("customerId", 3001);
            remark.addProperty("customerRemark", "备注" + i);
            remark.addProperty("created", "2025-12-24 10:00:00");
            ShopServer.store().collection("remarks").add(remark);
        }
        firstCustomersRemarks();
        phone.tap("喜欢纯棉面料");
        phone.settle(300);
        phone.tap("delete");
        phone.settle(300);
        phone.tap("确定");
        ScreenTestSupport.waitForGone(phone, "喜欢纯棉面料");
        phone.settle(1000);
        ScreenTestSupport.scrollTo(phone, "备注12");
    }

    /** Without a reason nothing is sent and the screen stays; with one the request is sent and the screen closes. */
    @Test
    public void upgradeRequestNeedsAReason() throws Exception {
        // a customer without the pending-upgrade flag has no request pending
        ShopServer.store().collection("customers").get(0).getAsJsonObject().remove("isApplyUpdating");
        firstCustomersPage();
        phone.tap("toolbar_right_iv");
        phone.settle(300);
        phone.tap("apply_upgrade");
        CustomerUpgradeActivity screen = onTop(phone, CustomerUpgradeActivity.class);
        phone.tap("rl_apply_update");
        phone.settle(300);
        phone.tap("check_level_ok_btn");
        phone.settle(300);
        phone.tap("tv_submit");
        phone.settle(300);
        assertTrue(phone.screen(), phone.screen().contains("toast: 请填写申请理由！"));
        assertFalse(screen.isFinishing());
        phone.type("et_reason", "本月消费达标");
        // The submit button takes one tap a second.
        phone.settle(1000);
        phone.tap("tv_submit");
        onTop(phone, CustomerInfoNewActivity.class);
        JsonObject sent = ShopServer.store().lastRequest("SubmitApplyUpdate");
        assertEquals("本月消费达标", sent.get("Reason").getAsString());
        assertEquals("2", sent.get("ApplyUpdateVIPLevel").getAsString());
    }

    /** The customer's points, income and expense on their own tabs. */
    @Test
    public void pointsAreListed() throws Exception {
        firstCustomersPage();
        phone.tap("customer_integral");
        onTop(phone, CustomerIntegralActivity.class);
        waitForScreen(phone, "购物赠送积分");
        phone.tap("积分支出");
        waitForScreen(phone, "积分抵扣现金");
        waitForScreen(phone, "-20");
        ScreenTestSupport.waitForGone(phone, "购物赠送积分");
    }

    /** A new label is named, its customers picked, and it is listed with them; only they are in it. */
    @Test
    public void newLabelIsMadeWithPickedCustomers() throws Exception {
        phone.tap("customer_label_rl");
        onTop(phone, CustomerLabelActivity.class);
        waitForScreen(phone, "常客");
        phone.tap("toolbar_right_iv");
        phone.settle(300);
        phone.type("label_input_et", "周末到店");
        phone.tap("confirm_tv");
        onTop(phone, CustomerSelectActivity.class);
        waitForScreen(phone, "赵磊");
        phone.tap("select_iv#1");
        phone.tap("select_iv#4");
        phone.tap("toolbar_right_tv");
        onTop(phone, CustomerLabelActivity.class);
        // The labels are listed again with the new one third; its entry is the last one in sight once the row is.
        ScreenTestSupport.scrollTo(phone, "recycler_view 3");
        waitForScreen(phone, "周末到店");
        phone.tap(ScreenTestSupport.lastInSight(phone, "main_cl"));
        onTop(phone, CustomerManagerActivity.class);
        waitForScreen(phone, "王芳");
        waitForScreen(phone, "mass_message_iv");
        ScreenTestSupport.scrollTo(phone, "赵磊");
        assertFalse(phone.screen(), phone.scroll("李强"));
        assertEquals("3001,3004", ShopServer.store().lastRequest("SubmitAddCustomerToTag").get("CustomerIds").getAsString());
    }

    /** One label deleted and another renamed stay so when the labels are listed again. */
    @Test
    public void labelsAreDeletedAndRenamed() throws Exception {
        phone.tap("customer_label_rl");
        onTop(phone, CustomerLabelActivity.class);
        waitForScreen(phone, "新品关注");
        phone.tap("delete_tv");
        phone.settle(300);
        phone.tap("confirm_tv");
        ScreenTestSupport.waitForGone(phone, "常客");
        phone.tap("modify_tv");
        phone.settle(300);
        phone.type("label_input_et", "老朋友");
        phone.tap("confirm_tv");
        ScreenTestSupport.waitForGone(phone, "label_input_et");
        waitForScreen(phone, "老朋友");
        phone.back();
        onTop(phone, DgMainActivity.class);
        phone.tap("customer_label_rl");
        onTop(phone, CustomerLabelActivity.class);
        waitForScreen(phone, "老朋友");
        assertFalse(phone.screen(), phone.screen().contains("新品关注"));
        assertFalse(phone.screen(), phone.screen().contains("常客"));
    }
}
