package app.valrelin.view.microshop;

import android.content.Intent;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import app.valrelin.R;
import app.valrelin.core.App;
import app.valrelin.shopserver.ShopServer;
import app.valrelin.view.microshop.coupon.ChoiceCouponActivity;
import app.valrelin.view.microshop.decorate.DecorateHomeActivity;
import app.valrelin.view.microshop.goodsmodule.GoodsModuleActivty;
import app.valrelin.view.microshop.groupbuy.GroupBuySelectActivity;

import static app.valrelin.view.ScreenTestSupport.click;
import static app.valrelin.view.ScreenTestSupport.login;
import static app.valrelin.view.ScreenTestSupport.startServer;
import static app.valrelin.view.ScreenTestSupport.stopServer;
import static app.valrelin.view.ScreenTestSupport.waitFor;
import static app.valrelin.view.ScreenTestSupport.waitForText;
import static org.robolectric.Shadows.shadowOf;

/** Shop decoration jobs against the shop server stand-in: modules (42), sign (43), goods (44), coupon (45) and group-buy (46) modules. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class MicroShopJobsTest {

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

    private static int seeded(String collection) {
        return ShopServer.store().collection(collection).size();
    }

    /** The decoration lists the shop's modules; a deleted one leaves the shop and the list. */
    @Test
    public void deletedModuleLeavesTheShopAndTheList() {
        DecorateHomeActivity activity = Robolectric.buildActivity(DecorateHomeActivity.class).setup().get();
        BaseQuickAdapter adapter = ReflectionHelpers.getField(activity, "adapter");
        int modules = seeded("shopModulars");
        waitFor(() -> adapter.getData().size() == modules, "shop modules");
        android.view.View delete = new android.view.View(activity);
        delete.setId(R.id.tv_delete);
        adapter.getOnItemChildClickListener().onItemChildClick(adapter, delete, modules - 1);
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> seeded("shopModulars") == modules - 1 && adapter.getData().size() == modules - 1, "module deleted");
    }

    @Test
    public void savedShopSignClosesTheEditor() {
        Intent start = new Intent().putExtra(MicroShopSignsActivity.extraModularId, "1")
                .putExtra(MicroShopSignsActivity.extraShopName, "示例导购小店")
                .putExtra(MicroShopSignsActivity.extraShopBackPicUrl, "http://127.0.0.1/m/img/shop_back.png");
        MicroShopSignsActivity activity = Robolectric.buildActivity(MicroShopSignsActivity.class, start).setup().get();
        activity.findViewById(R.id.toolbar_right_tv).performClick();
        waitFor(activity::isFinishing, "saved sign");
    }

    /** Job 43: a shop name edited on the sign is kept by the server: the decoration opened again shows it. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void editedShopNameIsShownAgain() {
        Intent start = new Intent().putExtra(MicroShopSignsActivity.extraModularId, "1").putExtra(MicroShopSignsActivity.extraShowShopInfo, 1)
                .putExtra(MicroShopSignsActivity.extraShopBackPicUrl, "http://127.0.0.1/m/img/shop_back.png");
        MicroShopSignsActivity sign = Robolectric.buildActivity(MicroShopSignsActivity.class, start).setup().get();
        click(sign.findViewById(R.id.shop_name_layout));
        shadowOf(sign).receiveResult(shadowOf(sign).getNextStartedActivity(), 3, new Intent().putExtra(MicroShopSignsActivity.extraShopName, "晓晓的衣橱"));
        sign.findViewById(R.id.toolbar_right_tv).performClick();
        waitFor(sign::isFinishing, "saved sign");
        waitForText(Robolectric.buildActivity(DecorateHomeActivity.class).setup().get(), "晓晓的衣橱");
    }

    @Test
    public void goodsModuleShowsTheModuleIcons() {
        org.robolectric.android.controller.ActivityController<GoodsModuleActivty> screen = Robolectric.buildActivity(GoodsModuleActivty.class).setup();
        BaseQuickAdapter icons = ReflectionHelpers.getField(ReflectionHelpers.getField(screen.get(), "headView"), "iconAdapter");
        waitFor(() -> icons.getData().size() == seeded("modularIcons"), "module icons");
        // the screen's keyboard watcher listens to layouts of its window: close it before the next test
        screen.pause().stop().destroy();
    }

    @Test
    public void couponModuleListsTheCoupons() {
        ChoiceCouponActivity activity = Robolectric.buildActivity(ChoiceCouponActivity.class).setup().get();
        BaseQuickAdapter coupons = ReflectionHelpers.getField(activity, "choiceAdapter");
        waitFor(() -> coupons.getData().size() == seeded("coupons"), "coupons");
    }

    @Test
    public void groupBuyModuleListsTheActivities() {
        GroupBuySelectActivity activity = Robolectric.buildActivity(GroupBuySelectActivity.class).setup().get();
        BaseQuickAdapter groups = ReflectionHelpers.getField(activity, "groupBuyAdapter");
        waitFor(() -> groups.getData().size() == seeded("groupBuys"), "group-buy activities");
    }
}
