package app.valrelin.view.homepage;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import app.valrelin.R;
import app.valrelin.core.App;
import app.valrelin.core.AppConfig;
import app.valrelin.driver.Phone;
import app.valrelin.model.javabean.login.GuiderBean;
import app.valrelin.shopserver.ShopServer;
import app.valrelin.view.homepage.guidernews.GuiderNewsActivity;
import app.valrelin.view.homepage.guidernews.GuiderNewsSearchActivity;
import app.valrelin.view.ScreenTestSupport;
import app.valrelin.view.homepage.main.DgMainActivity;
import app.valrelin.view.homepage.main.HomeFragmentPagerAdapter;


import static app.valrelin.view.ScreenTestSupport.findByText;
import static app.valrelin.view.ScreenTestSupport.tap;
import static app.valrelin.view.ScreenTestSupport.waitFor;
import static app.valrelin.view.ScreenTestSupport.waitForText;
import static app.valrelin.view.ScreenTestSupport.plainShareHandlers;
import static app.valrelin.view.ScreenTestSupport.rowWith;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Homepage jobs against the shop server stand-in, logged in: the promotion hub on the share tab
 * (job 10), the info centre and its search (job 11), my level (job 17), the FAQ list (job 19).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class HomepageJobsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ScreenTestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        ScreenTestSupport.stopServer();
    }

    @Before
    public void login() {
        DataSupport.deleteAll(GuiderBean.class);
        GuiderBean guider = new GuiderBean();
        guider.setGuiderId(1024);
        guider.setBusinessId("88");
        guider.setBusinessName("示例商城");
        guider.setGuiderNick("晓晓");
        guider.setGuiderLogo("http://127.0.0.1/m/img/guider.png");
        guider.setGuiderSignature("用心服务每一位顾客");
        guider.setMobile("13800000000");
        AppConfig.saveGuider(guider);
    }

    @After
    public void logout() {
        AppConfig.guider = null;
    }

    @Test
    public void shareTabShowsTheWeekAndWhatToShare() {
        DgMainActivity main = Robolectric.buildActivity(DgMainActivity.class).setup().get();
        main.selectTab(2);
        shadowOf(Looper.getMainLooper()).idle();
        View content = main.findViewById(R.id.share_promotion_tab_list_rv);
        assertNotNull(content);
        waitForText(content, "羊毛围巾");
        assertNotNull(findByText(content, "冬季穿搭指南"));
        // The promotion page leaves the main screen on the share tab.
        assertEquals(2, ((android.support.v4.view.ViewPager) main.findViewById(R.id.main_vp)).getCurrentItem());
    }

    @Test
    public void sharingAGoodsFromTheHubOpensTheSharePanel() {
        DgMainActivity main = Robolectric.buildActivity(DgMainActivity.class).setup().get();
        main.selectTab(2);
        shadowOf(Looper.getMainLooper()).idle();
        View content = main.findViewById(R.id.share_promotion_tab_list_rv);
        try {
            ScreenTestSupport.click(rowWith(content, "羊毛围巾").findViewById(R.id.item_promotion_choose_goods_share_tv));
            ScreenTestSupport.waitForDialogText("生成海报");
        } finally {
            plainShareHandlers();
        }
    }

    // ---- job 7: catering and group-leader mini-program shares from the business tab's menu ----

    @Test
    public void cateringAndGroupLeaderMenusOpenTheirSharePanels() {
        DgMainActivity main = Robolectric.buildActivity(DgMainActivity.class).setup().get();
        View menu = main.findViewById(R.id.rcv_menu);
        MainFragment home = (MainFragment) ((HomeFragmentPagerAdapter)
                ((android.support.v4.view.ViewPager) main.findViewById(R.id.main_vp)).getAdapter()).getItem(0);
        waitForText(menu, "团长招募");
        waitFor(() -> ReflectionHelpers.getField(home, "shareInfo") != null);
        try {
            ScreenTestSupport.click(rowWith(menu, "外卖菜单"));
            ScreenTestSupport.waitForDialogText("小程序海报");
            ShadowDialog.getLatestDialog().dismiss();

            ScreenTestSupport.click(rowWith(menu, "团长招募"));
            ScreenTestSupport.waitForDialogText("小程序海报");
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            plainShareHandlers();
        }
    }

    // ---- job 9: featured template pages ----

    @Test
    public void featuredTabShowsTheTemplateModules() {
        app.valrelin.model.javabean.homepage.GuiderDetailInfoBean detail = new app.valrelin.model.javabean.homepage.GuiderDetailInfoBean();
        detail.setIsGuideAppShowHomePage("1");
        app.valrelin.nav.AppPreferences.setShowHomeTab(detail);
        app.valrelin.nav.AppPreferences.setShowShareChooseTabFirst("1");

        DgMainActivity main = Robolectric.buildActivity(DgMainActivity.class).setup().get();
        main.selectTab(2);
        shadowOf(Looper.getMainLooper()).idle();
        View decor = main.getWindow().getDecorView();
        // The share tab has its two sub-tabs; the featured page lists the template's goods module.
        waitForText(decor, "精选");
        assertNotNull(findByText(decor, "推广"));
        View tab = findByText(decor, "精选");
        while (!(tab.getParent() instanceof android.widget.LinearLayout && tab.isClickable())) {
            tab = (View) tab.getParent();
        }
        tap(tab);
        waitForText(decor, "人气推荐");
        waitForText(decor, "羊毛围巾");
    }

    @Test
    public void infoCentreListsTheArticles() {
        GuiderNewsActivity news = Robolectric.buildActivity(GuiderNewsActivity.class).setup().get();
        View list = news.findViewById(R.id.guider_news_display_rv);
        waitForText(list, "冬季穿搭指南");
        assertNotNull(findByText(list, "围巾的十种系法"));
    }

    @Test
    public void infoCentreArticleOpensTheSharePanel() {
        GuiderNewsActivity news = Robolectric.buildActivity(GuiderNewsActivity.class).setup().get();
        View list = news.findViewById(R.id.guider_news_display_rv);
        try {
            ScreenTestSupport.click(rowWith(list, "冬季穿搭指南").findViewById(R.id.item_guider_news_activity_share_btn));
            ScreenTestSupport.waitForDialogText("生成海报");
        } finally {
            plainShareHandlers();
        }
    }

    @Test
    public void infoCentreSearchFindsByKeyword() {
        GuiderNewsSearchActivity search = Robolectric.buildActivity(GuiderNewsSearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.search_et)).setText("围巾");
        View list = search.findViewById(R.id.guider_news_display_rv);
        waitForText(list, "围巾的十种系法");
        assertNull(findByText(list, "冬季穿搭指南"));
    }

    // ---- job 12: make a poster ----

    @Test
    public void posterNeedsAPictureAndSavesTheNameOnIt() {
        com.google.gson.JsonObject guider = ShopServer.store().collection("guiders").get(0).getAsJsonObject();
        String nick = guider.get("guiderNick").getAsString();
        try {
            app.valrelin.view.homepage.fcyshare.MakePosterActivity poster =
                    Robolectric.buildActivity(app.valrelin.view.homepage.fcyshare.MakePosterActivity.class).setup().get();
            assertEquals("晓晓", ((TextView) poster.findViewById(R.id.tv_guider_name)).getText().toString());
            tap(poster.findViewById(R.id.btn_create_poster));
            assertEquals("请先上传海报图片", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

            // The name on the poster is edited in its dialog and saved to the profile.
            tap(poster.findViewById(R.id.llyt_complete_name));
            android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.et_nickname)).setText("小林");
            tap(dialog.findViewById(R.id.ok_tv));

            final TextView name = poster.findViewById(R.id.tv_guider_name);
            waitFor(() -> "小林".equals(name.getText().toString()));
            assertEquals("小林", guider.get("guiderNick").getAsString());
        } finally {
            guider.addProperty("guiderNick", nick);
        }
    }

    // ---- job 14: head image, nickname, signature ----

    @Test
    public void nicknameAndSignatureAreSaved() {
        com.google.gson.JsonObject guider = ShopServer.store().collection("guiders").get(0).getAsJsonObject();
        String nick = guider.get("guiderNick").getAsString();
        try {
            ModifyGuiderInfoActivity screen = Robolectric.buildActivity(ModifyGuiderInfoActivity.class).setup().get();
            ((EditText) screen.findViewById(R.id.et_nickname)).setText("小林");
            ((EditText) screen.findViewById(R.id.et_signature)).setText("天天好心情");
            tap(screen.findViewById(R.id.ok_tv));

            waitFor(screen::isFinishing);
            assertEquals("小林", guider.get("guiderNick").getAsString());
            assertEquals("天天好心情", guider.get("guiderSignature").getAsString());
            assertEquals("小林", AppConfig.getGuider().getGuiderNick());
        } finally {
            guider.addProperty("guiderNick", nick);
        }
    }

    @Test
    public void unchangedOrInvalidProfileIsNotSent() {
        ModifyGuiderInfoActivity screen = Robolectric.buildActivity(ModifyGuiderInfoActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_nickname)).setText("晓晓");
        ((EditText) screen.findViewById(R.id.et_signature)).setText("用心服务每一位顾客");
        tap(screen.findViewById(R.id.ok_tv));
        assertEquals("您没有修改", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.et_nickname)).setText("晓晓!");
        tap(screen.findViewById(R.id.ok_tv));
        assertEquals("昵称仅支持中文、数字、大小写字母", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(!screen.isFinishing());
    }

    // ---- job 18: the advisor's contact ----

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void advisorsWechatAndPhoneAreCopied() throws Exception {
        Phone phone = ScreenTestSupport.onMainScreen();
        try {
            phone.tap("我的");
            phone.settle(1000);
            phone.tap("mine_im_service_rl");
            phone.settle(500);
            ClipboardManager clipboard = (ClipboardManager) App.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
            phone.tap("tv_contact_dialog_wechat");
            assertEquals("adviser_wang", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
            phone.settle(500);
            phone.tap("tv_contact_dialog_mobile");
            assertEquals("13700000000", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        } finally {
            phone.close();
        }
    }

    /** Job 11: from the share tab's info centre, the guider knowledge lists its articles (GetGuiderKnowledge). */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void knowledgeArticlesAreListed() throws Exception {
        Phone phone = ScreenTestSupport.mainScreen();
        try {
            ScreenTestSupport.promotionTab(phone);
            phone.tap("share_promotion_tab_info_center_rl");
            ScreenTestSupport.waitForTop(phone, GuiderNewsActivity.class);
            phone.tap("guider_news_knowledge_tv");
            ScreenTestSupport.waitForTop(phone, ArticleListActivity.class);
            ScreenTestSupport.waitForScreen(phone, "冬季穿搭指南");
        } finally {
            phone.close();
        }
    }
}
