/*
 * Opens the shop decoration screen from the logged-in main screen and checks edits to modules, the
 * shop sign, and the goods, coupon and group-buy modules. Most tests hold the server store's live
 * arrays (shopModulars, groupBuys) and restore them in finally, because the server and its store
 * stay up for the whole class. Results are read from the screen dump, the list adapters, and the
 * last request the app sent for each operation. The coupon test also repoints
 * AppConfig.shopSupportUrl for a while to force a network failure.
 */
package app.valrelin.view.microshop;

import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.net.ServerSocket;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.valrelin.R;
import app.valrelin.core.App;
import app.valrelin.core.AppConfig;
import app.valrelin.shopserver.ShopServer;
import app.valrelin.view.ScreenTestSupport;
import app.valrelin.view.homepage.main.DgMainActivity;
import app.valrelin.view.microshop.coupon.ChoiceCouponActivity;
import app.valrelin.view.microshop.decorate.DecorateHomeActivity;
import app.valrelin.view.microshop.goodsmodule.GoodsModuleActivty;
import app.valrelin.view.microshop.goodsmodule.GoodsSelectActivity;
import app.valrelin.view.microshop.groupbuy.GroupBuySelectActivity;
import app.valrelin.view.store.GuiderShopNameEditActivity;

import static app.valrelin.view.ScreenTestSupport.onTop;
import static app.valrelin.view.ScreenTestSupport.scrollTo;
import static app.valrelin.view.ScreenTestSupport.settle;
import static app.valrelin.view.ScreenTestSupport.startServer;
import static app.valrelin.view.ScreenTestSupport.stopServer;
import static app.valrelin.view.ScreenTestSupport.tapInSight;
import static app.valrelin.view.ScreenTestSupport.waitFor;
import static app.valrelin.view.ScreenTestSupport.waitForGone;
import static app.valrelin.view.ScreenTestSupport.waitForScreen;
import static app.valrelin.view.ScreenTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Shop decoration jobs from the business tab's decorate entry: modules, sign, goods, coupon and group-buy modules. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class MicroShopJobsTest extends ScreenTestSupport {

    @BeforeClass
    public static void server() throws Exception {
        startServer();
    }

    @AfterClass
    public static void serverStop() {
        stopServer();
    }

    /** The shop's modules, from the business tab's decorate entry. */
    private void openDecoration() throws Exception {
        // onMainScreen yields a phone already logged in on the main screen. The decoration is
        // judged loaded once the shop name from its sign shows.
        phone = ScreenTestSupport.onMainScreen();
        phone.tap("menu_decorate");
        onTop(phone, DecorateHomeActivity.class);
        waitForScreen(phone, "示例导购小店");
    }

    /** The add-module dialog from the sign row's insert, and its entry for a module kind. */
    private void addModule(String kind) throws Exception {
        openDecoration();
        // The sign row's insert button opens the add-module dialog; the settle lets it show before
        // the module kind, a view id name, is tapped.
        phone.tap("tv_insert");
        phone.settle(500);
        phone.tap(kind);
    }

    /** The goods module deleted from its row and the confirmation leaves the shop and the list. */
    @Test
    public void deletedModuleLeavesTheShopAndTheList() throws Exception {
        // The store's own array, so the deletion's effect can be watched and undone on it
        // directly.
        JsonArray modules = ShopServer.store().collection("shopModulars");
        int seeded = modules.size();
        // Index 1 is the goods module; the delete request below carries its ModularId "2".
        JsonElement goodsModule = modules.get(1);
        try {
            openDecoration();
            RecyclerView list = phone.top().findViewById(R.id.rw_decorate);
            // the goods module's row, its goods in sight
            phone.scroll("rw_decorate 2");
            waitForScreen(phone, "纯棉T恤");
            phone.tap("tv_delete");
            phone.settle(500);
            phone.tap("确定");
            // Waits for both the store and the list adapter to drop one module, so the server-side
            // removal and the screen update are both confirmed.
            waitFor(() -> modules.size() == seeded - 1 && list.getAdapter().getItemCount() == seeded - 1, "module deleted");
            assertEquals("2", ShopServer.store().lastRequest("DeleteMicroShopModularData").get("ModularId").getAsString());
        } finally {
            // Puts the module back only if exactly one was removed, appending it at the end, so a
            // run that failed before deleting doesn't duplicate it.
            if (modules.size() == seeded - 1) {
                modules.add(goodsModule);
            }
        }
    }

    /** A shop name edited on the sign (row edit, name editor, save) is kept by the server: the decoration opened again shows it. */
    @Test
    public void editedShopNameIsShownAgain() throws Exception {
        // The sign's data entry sits first in the first module's modularDataList and holds
        // shopName, which the save overwrites; finally restores it.
        JsonObject sign = ShopServer.store().collection("shopModulars").get(0).getAsJsonObject()
                .getAsJsonArray("modularDataList").get(0).getAsJsonObject();
        try {
            openDecoration();
            phone.tap("tv_edit");
            onTop(phone, MicroShopSignsActivity.class);
            phone.settle(1000);
            phone.tap("shop_name_layout");
            onTop(phone, GuiderShopNameEditActivity.class);
            phone.type("shop_name_cet", "晓晓的衣橱");
            // This tap saves the name editor; the second toolbar tap below saves the sign screen
            // and returns to the decoration.
            phone.tap("toolbar_right_tv");
            onTop(phone, MicroShopSignsActivity.class);
            phone.settle(1000);
            phone.tap("toolbar_right_tv");
            onTop(phone, DecorateHomeActivity.class);
            // Leaving to the main screen and opening the decoration again shows the shop name as
            // the server now returns it.
            phone.back();
            onTop(phone, DgMainActivity.class);
            phone.settle(1000);
            phone.tap("menu_decorate");
            onTop(phone, DecorateHomeActivity.class);
            waitForScreen(phone, "晓晓的衣橱");
            assertEquals("1", ShopServer.store().lastRequest("ModifyDecorationModularData").get("ModularId").getAsString());
        } finally {
            sign.addProperty("shopName", "示例导购小店");
        }
    }

    /** A new goods module offers the module icons and is saved with the picked goods. */
    @Test
    public void goodsModuleIsSavedWithThePickedGoods() throws Exception {
        JsonArray modules = ShopServer.store().collection("shopModulars");
        // A deep copy, so the snapshot isn't changed by the add. finally empties the same array
        // and refills it, because the store holds that very array object.
        JsonArray seeded = modules.deepCopy();
        try {
            addModule("iv_goods");
            onTop(phone, GoodsSelectActivity.class);
            waitForScreen(phone, "羊毛围巾");
            // the search runs on the keyboard's search key
            phone.type("search_cet", "纯棉");
            // The search runs from the keyboard's action key, not from a button.
            phone.action();
            waitForGone(phone, "羊毛围巾");
            phone.tap("纯棉T恤");
            phone.settle(500);
            phone.tap("add_btn");
            onTop(phone, GoodsModuleActivty.class);
            waitForScreen(phone, "纯棉T恤");
            // Splitting the dump on icon_rl yields one more part than there are matches, so for
            // example 3 icons give 4 parts, minus 1 = 3. That count must equal the number of
            // modularIcons the server holds.
            assertEquals(phone.screen(), ShopServer.store().collection("modularIcons").size(), phone.screen().split("icon_rl").length - 1);
            phone.tap("toolbar_right_tv");
            waitFor(() -> modules.size() == seeded.size() + 1, "module saved");
            // 701 is the id sent for the picked 纯棉T恤.
            assertTrue(ShopServer.store().lastRequest("AddItemModularData").get("ItemIds").getAsString().contains("701"));
        } finally {
            while (modules.size() > 0) {
                modules.remove(0);
            }
            modules.addAll(seeded);
        }
    }

    /** A new coupon module offers the guider's coupons; a refresh that can't reach the server ends and keeps them. */
    @Test
    public void couponModuleListsTheCoupons() throws Exception {
        addModule("iv_coupon");
        ChoiceCouponActivity screen = onTop(phone, ChoiceCouponActivity.class);
        waitForScreen(phone, "满100减20");
        SmartRefreshLayout refresh = screen.findViewById(R.id.refresh_layout);
        // Saved so the real address can be restored in finally.
        String address = AppConfig.shopSupportUrl;
        // Binding port 0 takes a free port, and the socket closes when the try ends, so the URL
        // points at a port nothing listens on and the refresh's request fails.
        try (ServerSocket socket = new ServerSocket(0)) {
            AppConfig.shopSupportUrl = "http://127.0.0.1:" + socket.getLocalPort() + "/shopSupport";
        }
        try {
            // the layout has no pull header here: the refresh is started as the screen starts its own
            assertTrue(refresh.autoRefresh());
            waitForToast("网络连接失败，请稍后重试");
        } finally {
            // Restored before waiting for the refresh to end, so later requests in this and other
            // tests reach ShopServer again.
            AppConfig.shopSupportUrl = address;
        }
        waitFor(() -> !refresh.isRefreshing(), "refresh ended");
        // The coupons loaded before the failed refresh are still listed afterwards.
        waitForScreen(phone, "满100减20");
    }

    /** A new group-buy module offers the group-buy activities, searched by the keyboard's search key and picked. */
    @Test
    public void groupBuyModuleListsTheActivities() throws Exception {
        addModule("iv_group");
        onTop(phone, GroupBuySelectActivity.class);
        waitForScreen(phone, "纯棉T恤 两人团");
        phone.type("title_search_cet", "两人");
        phone.action();
        // The activity was already on screen before the search, so the wait is on the request's
        // KeyWord to prove the search was sent.
        waitFor(() -> "两人".equals(ShopServer.store().lastRequest("GetGuiderGroupActivityList").get("KeyWord").getAsString()), "search");
        // once the found activities come, the search's loading is gone from over them: the activity takes the tap
        settle(phone, 2000, () -> phone.screen().contains("纯棉T恤 两人团"));
        phone.tap("纯棉T恤 两人团");
        waitForScreen(phone, "添加(1)");
    }

    /** Select-all picks no more activities than the limit (50), and a picked one can still be let go once it is reached. */
    @Test
    public void groupBuySelectionKeepsToTheLimit() throws Exception {
        JsonArray groups = ShopServer.store().collection("groupBuys");
        JsonObject seeded = groups.get(0).getAsJsonObject();
        try {
            // Adds 51 copies of the seed with groupIds 401 to 451 and titles 拼团活动1 to 51. With the
            // seed that makes 52 activities, two more than the limit of 50.
            for (int i = 1; i <= 51; i++) {
                JsonObject group = seeded.deepCopy();
                group.addProperty("groupId", String.valueOf(400 + i));
                group.addProperty("title", "拼团活动" + i);
                groups.add(group);
            }
            addModule("iv_group");
            onTop(phone, GroupBuySelectActivity.class);
            // Scrolls to the last copy, so the list has reached it before select-all is tapped.
            scrollTo(phone, "拼团活动51");
            phone.tap("checkbox");
            // Select-all stops at 50 of the 52.
            waitForScreen(phone, "添加(50)");
            // the 50th row, picked by select-all, is let go
            tapInSight(phone, "拼团活动49");
            // Letting one go takes the count from 50 to 49, so a pick can still be undone once the
            // limit is reached.
            waitForScreen(phone, "添加(49)");
        } finally {
            // Removes every added copy and keeps the seed at index 0.
            while (groups.size() > 1) {
                groups.remove(1);
            }
        }
    }
}
