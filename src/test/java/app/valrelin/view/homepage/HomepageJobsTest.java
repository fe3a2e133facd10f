package app.valrelin.view.homepage;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.valrelin.R;
import app.valrelin.core.App;
import app.valrelin.model.javabean.login.GuiderBean;
import app.valrelin.shopserver.ShopServer;
import app.valrelin.view.ScreenTestSupport;
import app.valrelin.view.homepage.fcyshare.MakePosterActivity;
import app.valrelin.view.homepage.guidernews.GuiderNewsActivity;
import app.valrelin.view.homepage.guidernews.GuiderNewsSearchActivity;
import app.valrelin.view.product.GoodsMoreListActivity;

import static app.valrelin.view.ScreenTestSupport.onTop;
import static app.valrelin.view.ScreenTestSupport.plainShareHandlers;
import static app.valrelin.view.ScreenTestSupport.savesPoster;
import static app.valrelin.view.ScreenTestSupport.scrollTo;
import static app.valrelin.view.ScreenTestSupport.tapInSight;
import static app.valrelin.view.ScreenTestSupport.waitFor;
import static app.valrelin.view.ScreenTestSupport.waitForScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Homepage jobs from the launcher's main screen, against the shop server stand-in: the catering and group-leader
 * shares on the business tab, the featured pages and the promotion hub on the share tab,
 * the info centre, its search and the knowledge list, making a poster.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class HomepageJobsTest extends ScreenTestSupport {

    private static int port;

    @BeforeClass
    public static void server() throws Exception {
        port = ScreenTestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        ScreenTestSupport.stopServer();
    }

    /** Each test starts from the seed data. */
    @Before
    public void seeded() throws Exception {
        ShopServer.start(port);
    }

    /** The info centre from the share tab, past its first-visit tip. */
    private void infoCentre() throws Exception {
        phone = ScreenTestSupport.onMainScreen();
        ScreenTestSupport.promotionTab(phone);
        tapInSight(phone, "share_promotion_tab_info_center_rl");
        onTop(phone, GuiderNewsActivity.class);
        waitForScreen(phone, "我知道了");
        tapInSight(phone, "我知道了");
        phone.settle(300);
    }

    /** Twelve more articles after the seed's two, 围巾搭配1 to 围巾搭配12: the lists take two pages. */
    private static void twelveMoreArticles() {
        JsonArray articles = ShopServer.store().collection("articles");
        for (int i = 1; i <= 12; i++) {
            JsonObject article = articles.get(1).getAsJsonObject().deepCopy();
            article.addProperty("itemWikipediaId", String.valueOf(2000 + i));
            article.addProperty("title", "围巾搭配" + i);
            articles.add(article);
        }
    }

    /** The app's share swaps its own copy-link and SMS handlers in: the next test gets the plain ones. */
    @After
    public void plainShares() {
        plainShareHandlers();
    }

    // ---- the promotion hub ----

    /**
     * The hub lists what to share; the goods share panel opens, and the mini-program, official store, dynamic and
     * article posters are saved with what they show.
     */
    @Test
    public void promotionHubSharesAGoodsAndSavesItsPosters() throws Exception {
        // a goods that no guider shares yet comes without a share list
        JsonObject seed = ScreenTestSupport.seed();
        JsonArray choices = seed.getAsJsonObject("results").getAsJsonObject("GetNewGuiderShareList").getAsJsonArray("choiceShareList");
        JsonObject unshared = choices.get(0).getAsJsonObject().deepCopy();
        unshared.remove("shareList");
        unshared.addProperty("title", "纯棉T恤");
        choices.add(unshared);
        ScreenTestSupport.reseed(seed.toString());
        phone = ScreenTestSupport.onMainScreen();
        ScreenTestSupport.promotionTab(phone);
        assertTrue(phone.screen(), phone.scroll("纯棉T恤") && phone.scroll("冬季穿搭指南") && phone.scroll("羊毛围巾"));
        tapInSight(phone, "item_promotion_choose_goods_share_tv");
        waitForScreen(phone, "生成海报");
        // the mini-program poster shows the mini program's share title and subtitle
        phone.back();
        tapInSight(phone, "share_promotion_tab_promotion_k_store_cl");
        // the shop share offers the poster it makes (the mini-program poster), no 生成海报 that makes nothing
        waitForScreen(phone, "小程序海报");
        assertFalse(phone.screen(), phone.screen().contains("生成海报"));
        tapInSight(phone, "小程序海报");
        waitForScreen(phone, "base_sv");
        // in sight beside the ad picture, and in the saved picture
        waitForScreen(phone, "tv_business_name AppCompatTextView \"示例导购小店\"");
        assertTrue(phone.screen(), phone.screen().contains("扫码进店，新品抢先看"));
        savesPoster(phone, "tv_business_name", "tv_business_tip", "iv_business_ad", "iv_poster_code");
        // the official store's poster
        tapInSight(phone, "share_promotion_tab_official_store_cl");
        waitForScreen(phone, "生成海报");
        phone.tap("生成海报");
        savesPoster(phone, "bg_poster_official");
        // a dynamic's poster
        tapInSight(phone, "item_promotion_dynamic_share_tv");
        waitForScreen(phone, "生成海报");
        phone.tap("生成海报");
        waitForScreen(phone, "晓晓推荐您阅读");
        savesPoster(phone, "pic_iv", "title_tv", "guider_name_tv", "qrcode_iv");
        // an article's poster, its share row (保存) in the window under it
        tapInSight(phone, "item_promotion_choose_news_share_tv");
        waitForScreen(phone, "生成海报");
        phone.tap("生成海报");
        savesPoster(phone, "pic_iv", "title_tv", "name_tv", "qrcode_iv");
    }

    // ---- catering and group-leader mini-program shares from the business tab's menu ----

    /**
     * Each share panel offers the poster its menu makes (not the mini-program poster, which nothing makes there); the
     * saved picture holds the poster.
     */
    @Test
    public void cateringAndGroupLeaderMenusMakeTheirPosters() throws Exception {
        phone = ScreenTestSupport.onMainScreen();
        phone.settle(1000);
        tapInSight(phone, "外卖菜单");
        waitForScreen(phone, "生成海报");
        assertFalse(phone.screen(), phone.screen().contains("小程序海报"));
        phone.tap("生成海报");
        waitForScreen(phone, "示例商城外卖菜单");
        savesPoster(phone, "pic_iv", "title_tv", "guider_name_tv", "qrcode_iv");

        tapInSight(phone, "团长招募");
        waitForScreen(phone, "生成海报");
        assertFalse(phone.screen(), phone.screen().contains("小程序海报"));
        phone.tap("生成海报");
        savesPoster(phone, "bg_iv", "qrcode_iv");
    }

    // ---- featured template pages ----

    @Test
    public void featuredTabShowsTheTemplateModules() throws Exception {
        // a spacer module set up without a colour
        JsonObject seed = ScreenTestSupport.seed();
        JsonObject home = seed.getAsJsonObject("results").getAsJsonObject("GetGuiderHomeList");
        JsonArray modules = new JsonArray();
        modules.add(new JsonParser().parse("{\"modularType\": \"5\", \"modularStyle\": \"0\", \"modularDataList\": [{\"spacingHeight\": \"20\"}]}"));
        modules.addAll(home.getAsJsonArray("homeDataList"));
        // a rolling news module, and far below one with no news yet
        String news = "{\"modularType\": \"4\", \"modularStyle\": \"0\", \"modularDataList\": [%s]}";
        modules.add(new JsonParser().parse(String.format(news, "{\"itemWikipediaId\": \"7\", \"title\": \"新品到店\"}")));
        for (int i = 0; i < 8; i++) {
            modules.add(new JsonParser().parse("{\"modularType\": \"5\", \"modularStyle\": \"0\", \"modularDataList\": [{\"spacingHeight\": \"300\"}]}"));
        }
        modules.add(new JsonParser().parse(String.format(news, "")));
        JsonObject last = modules.get(1).getAsJsonObject().deepCopy();
        last.addProperty("modularTitle", "当季新品");
        modules.add(last);
        home.add("homeDataList", modules);
        ScreenTestSupport.reseed(seed.toString());
        phone = ScreenTestSupport.onMainScreen();
        ScreenTestSupport.featuredTab(phone);
        assertTrue(phone.screen(), phone.scroll("新品到店"));
        // the empty one's row, scrolled to, shows no old news to tap
        assertTrue(phone.screen(), phone.scroll("当季新品"));
        assertFalse(phone.screen(), phone.screen().contains("新品到店"));
        assertTrue(phone.screen(), phone.scroll("羊毛围巾"));
        // 更多 lists the module's goods, not the shop's others
        tapInSight(phone, "goods_more");
        GoodsMoreListActivity more = onTop(phone, GoodsMoreListActivity.class);
        waitForScreen(phone, "纯棉T恤");
        assertEquals(2, ((BaseQuickAdapter) ((RecyclerView) more.findViewById(R.id.recycle_view)).getAdapter()).getData().size());
    }

    // ---- articles ----

    @Test
    public void infoCentreListsTheArticlesAndSharesOne() throws Exception {
        // an article without a cover picture
        ShopServer.store().collection("articles").get(1).getAsJsonObject().add("picUrl", JsonNull.INSTANCE);
        infoCentre();
        phone.settle(500);
        assertTrue(phone.screen(), phone.scroll("围巾的十种系法") && phone.scroll("冬季穿搭指南"));
        // the 资讯 tab lists the articles of its type only
        tapInSight(phone, "tv_type_info");
        ScreenTestSupport.waitForGone(phone, "冬季穿搭指南");
        waitForScreen(phone, "围巾的十种系法");
        tapInSight(phone, "item_guider_news_activity_share_btn");
        waitForScreen(phone, "生成海报");
    }

    /** The server out of reach, the info centre's second page fails to load; back in reach, a tap on that row loads it. */
    @Test
    public void infoCentreNextPageFailsAndIsTriedAgain() throws Exception {
        twelveMoreArticles();
        infoCentre();
        scrollTo(phone, "冬季穿搭指南");
        ShopServer.stop();
        // the row after the first page's ten
        assertTrue(phone.screen(), phone.scroll("guider_news_display_rv 11"));
        waitForScreen(phone, "加载失败，点击重试");
        ShopServer.start(port);
        twelveMoreArticles();
        tapInSight(phone, "加载失败，点击重试");
        scrollTo(phone, "围巾搭配12");
    }

    @Test
    public void infoCentreSearchFindsByKeyword() throws Exception {
        infoCentre();
        tapInSight(phone, "toolbar_right_iv");
        onTop(phone, GuiderNewsSearchActivity.class);
        phone.type("search_et", "围巾");
        waitForScreen(phone, "围巾的十种系法");
        assertFalse(phone.screen(), phone.screen().contains("冬季穿搭指南"));
    }

    /**
     * Two keys typed quickly start two searches, the second before the first is answered: the last one's pages go on,
     * so scrolling down brings its second page.
     */
    @Test
    public void quickTypingPagesOnTheLastSearch() throws Exception {
        twelveMoreArticles();
        infoCentre();
        tapInSight(phone, "toolbar_right_iv");
        GuiderNewsSearchActivity search = onTop(phone, GuiderNewsSearchActivity.class);
        phone.type("search_et", "围");
        // the keyboard's next key, at once
        ((EditText) search.findViewById(R.id.search_et)).append("巾");
        waitForScreen(phone, "围巾的十种系法");
        scrollTo(phone, "没有更多了");
        assertTrue(phone.screen(), phone.screen().contains("围巾搭配12"));
    }

    /** From the info centre, the guider knowledge lists its articles (GetGuiderKnowledge). */
    @Test
    public void knowledgeArticlesAreListed() throws Exception {
        infoCentre();
        tapInSight(phone, "guider_news_knowledge_tv");
        onTop(phone, ArticleListActivity.class);
        waitForScreen(phone, "冬季穿搭指南");
    }

    // ---- make a poster ----

    /** A guider without a head image or nickname is asked for them on the poster; the picked head and the name are saved to the profile and shown. */
    @Test
    public void posterNeedsAPictureAndTakesTheMissingName() throws Exception {
        // logging in on a phone where no guider was kept before (an update keeps a kept nick that the answer leaves empty)
        DataSupport.deleteAll(GuiderBean.class);
        JsonObject guider = ShopServer.store().collection("guiders").get(0).getAsJsonObject();
        guider.addProperty("guiderNick", "");
        guider.addProperty("guiderLogo", "");
        phone = ScreenTestSupport.onMainScreen();
        ScreenTestSupport.promotionTab(phone);
        tapInSight(phone, "share_promotion_tab_poster_making_rl");
        MakePosterActivity poster = onTop(phone, MakePosterActivity.class);
        phone.settle(500);
        tapInSight(phone, "btn_create_poster");
        assertEquals("请先上传海报图片", ShadowToast.getTextOfLatestToast());

        phone.settle(1100);
        tapInSight(phone, "llyt_complete_name");
        phone.settle(300);
        // the head picked in the gallery shows in the dialog once uploaded, and on the poster once saved
        tapInSight(phone, "iv_add_head");
        ImageView head = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            head = head != null ? head : (ImageView) dialog.findViewById(R.id.iv_add_head);
        }
        File picture = new File(poster.getCacheDir(), "head.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        phone.pick(picture);
        tapInSight(phone, "从相册选择");
        waitForScreen(phone, "toast: 头像上传成功！");
        ImageView picked = head;
        waitFor(() -> picked.getDrawable() instanceof GlideDrawable, "picked head shown");
        phone.type("et_nickname", "小林");
        tapInSight(phone, "ok_tv");
        waitForScreen(phone, "toast: 保存成功");
        waitForScreen(phone, "tv_guider_name AppCompatTextView \"小林\"");
        waitFor(() -> "小林".equals(guider.get("guiderNick").getAsString()), "nick saved");
        assertTrue(guider.get("guiderLogo").getAsString().contains("/m/upload/"));
        ImageView posterHead = (ImageView) poster.findViewById(R.id.iv_guider_head);
        waitFor(() -> posterHead.getDrawable() instanceof GlideDrawable, "head shown on the poster");
    }
}
