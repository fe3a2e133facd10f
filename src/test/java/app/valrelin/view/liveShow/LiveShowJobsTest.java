package app.valrelin.view.liveShow;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalrovex.pldroidshortvideo.view.ShortVideoEditActivity;
import com.dalrovex.pldroidshortvideo.view.ShortVideoRecordActivity;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

import app.valrelin.R;
import app.valrelin.core.App;
import app.valrelin.core.AppConfig;
import app.valrelin.model.javabean.liveShow.LiveTaskBean;
import app.valrelin.shopserver.ShopServer;
import app.valrelin.view.ScreenTestSupport;
import app.valrelin.view.liveShow.detail.LiveShowTaskDetailActivity;
import app.valrelin.view.liveShow.streaming.LiveShowStreamingActivity;

import static app.valrelin.view.ScreenTestSupport.onTop;
import static app.valrelin.view.ScreenTestSupport.reseed;
import static app.valrelin.view.ScreenTestSupport.waitFor;
import static app.valrelin.view.ScreenTestSupport.waitForScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Live-show jobs from the business tab's live entry, against the shop server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class LiveShowJobsTest extends ScreenTestSupport {

    @BeforeClass
    public static void server() throws Exception {
        ScreenTestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        ScreenTestSupport.stopServer();
    }

    /** The live tasks, from the business tab's live entry. */
    private void openLives() throws Exception {
        phone = ScreenTestSupport.onMainScreen();
        ScreenTestSupport.scrollTo(phone, "直播");
        phone.tap("直播");
        onTop(phone, LiveShowTaskActivity.class);
    }

    private static JsonObject live(int index) {
        return ShopServer.store().collection("lives").get(index).getAsJsonObject();
    }

    /** Eight more lives like the third (liveId 401 to 408): with the seed's, the tasks take two pages. */
    private static void eightMoreLivesToStart() {
        for (int i = 0; i < 8; i++) {
            JsonObject copy = live(2).deepCopy();
            copy.addProperty("liveId", 401 + i);
            ShopServer.store().collection("lives").add(copy);
        }
    }

    /** Scrolls to the row after the first page's ten, and waits for the second page to come. */
    private void loadTheNextPage() throws Exception {
        phone.scroll("rcv_live 11");
        waitFor(() -> ShopServer.store().lastRequest("GetLiveTaskList").get("PageIndex").getAsInt() == 2, "next page");
        phone.settle(500);
    }

    /** The tasks are listed; a past live's data tab shows its results per goods. */
    @Test
    public void tasksAndPastResultsAreShown() throws Exception {
        openLives();
        waitForScreen(phone, "春季新品直播");
        phone.tap("tv_live_show_history");
        waitForScreen(phone, "双十二直播回顾");
        phone.tap("llyt_livehistory_relevance");
        onTop(phone, LiveShowRelevanceActivity.class);
        waitForScreen(phone, "纯棉T恤");
    }

    /** A further page that comes back empty (a task gone meanwhile) keeps the tasks already listed. */
    @Test
    public void emptyFurtherPageKeepsTheTasks() throws Exception {
        try {
            eightMoreLivesToStart();
            openLives();
            waitForScreen(phone, "春季新品直播");
            ShopServer.store().collection("lives").remove(10);
            loadTheNextPage();
            waitForScreen(phone, "新品预告直播");
        } finally {
            reseed(null);
        }
    }

    /** A further page's task to accept joins the first page's at the top, under the one header of each group. */
    @Test
    public void furtherPageKeepsTheTasksGrouped() throws Exception {
        reseed(null);
        try {
            eightMoreLivesToStart();
            JsonObject confirm = live(0).deepCopy();
            confirm.addProperty("liveId", 409);
            ShopServer.store().collection("lives").add(confirm);
            openLives();
            waitForScreen(phone, "春季新品直播");
            loadTheNextPage();
            List<?> tasks = ((BaseQuickAdapter<?, ?>) ((RecyclerView) phone.top().findViewById(R.id.rcv_live)).getAdapter()).getData();
            assertEquals(12, tasks.size());
            StringBuilder shown = new StringBuilder();
            for (Object task : tasks) {
                shown.append(((LiveTaskBean) task).getLiveTaskStatus()).append(((LiveTaskBean) task).isShowHead() ? "h " : " ");
            }
            assertEquals("1h 1 2h 2 2 2 2 2 2 2 2 2 ", shown.toString());
        } finally {
            reseed(null);
        }
    }

    /** The voided lives come from the history list of type 1. */
    @Test
    public void voidedLivesAreListed() throws Exception {
        openLives();
        phone.tap("已作废");
        onTop(phone, LiveShowExpiredListActivity.class);
        waitForScreen(phone, "未开播的直播");
        assertEquals("1", ShopServer.store().lastRequest("GetHistoryLiveList").get("Type").getAsString());
    }

    /** A task not yet due offers its reminder; switching it on is saved on the server. */
    @Test
    public void taskReminderIsSwitchedOn() throws Exception {
        live(1).addProperty("isTimeToLive", 0);
        live(1).addProperty("isOpenRemind", 0);
        try {
            openLives();
            waitForScreen(phone, "春季新品直播");
            phone.scroll("iv_live_task_is_open_remind");
            phone.tap("iv_live_task_is_open_remind");
            waitFor(() -> live(1).get("isOpenRemind").getAsInt() == 1, "reminder on");
        } finally {
            live(1).addProperty("isTimeToLive", 1);
            live(1).addProperty("isOpenRemind", 1);
        }
    }

    /** A task to accept shows its detail and goods (searched by the keyboard's search key); accepting it closes the detail. */
    @Test
    public void taskIsShownAndAccepted() throws Exception {
        openLives();
        waitForScreen(phone, "春季新品直播");
        phone.tap("rl_live_task_confirm");
        onTop(phone, LiveShowTaskDetailActivity.class);
        waitForScreen(phone, "介绍春季新品");
        phone.scroll("goods_display_rl");
        phone.tap("goods_display_rl");
        onTop(phone, LiveShowCommodityActivity.class);
        waitForScreen(phone, "纯棉T恤");
        // the goods search runs on the keyboard's search key
        phone.type("et_search_input", "围巾");
        phone.action();
        ScreenTestSupport.waitForGone(phone, "纯棉T恤");
        waitForScreen(phone, "羊毛围巾");
        phone.back();
        onTop(phone, LiveShowTaskDetailActivity.class);
        // the detail takes one tap a second
        phone.settle(1000);
        phone.scroll("confirm_tv");
        phone.tap("confirm_tv");
        phone.settle(500);
        phone.tap("确定");
        onTop(phone, LiveShowTaskActivity.class);
        assertEquals("301", ShopServer.store().lastRequest("SubmitConfirmLiveTask").get("LiveId").getAsString());
    }

    /** A promo video recorded from a task's detail comes back to that detail, is uploaded and saved with the task. */
    @Test
    public void promoVideoIsSavedWithTheTask() throws Exception {
        JsonObject seeded = live(0).deepCopy();
        try {
            openLives();
            waitForScreen(phone, "春季新品直播");
            phone.tap("rl_live_task_confirm");
            LiveShowTaskDetailActivity detail = onTop(phone, LiveShowTaskDetailActivity.class);
            waitForScreen(phone, "介绍春季新品");
            phone.scroll("video_display_rl");
            phone.tap("video_display_rl");
            onTop(phone, ShortVideoRecordActivity.class);
            phone.tap("录制");
            phone.settle(4000);
            phone.tap("完成");
            onTop(phone, ShortVideoEditActivity.class);
            phone.settle(500);
            phone.tap("next_tv");
            // the open detail (singleTask) comes back to the top with the editor's intent (onNewIntent)
            assertSame(detail, onTop(phone, LiveShowTaskDetailActivity.class));
            // SubmitLiveTaskPic keeps the uploaded video with task 301
            waitFor(() -> !live(0).get("videoUrl").getAsString().isEmpty(), "video saved");
        } finally {
            ShopServer.store().collection("lives").set(0, seeded);
        }
    }

    /** A due task's start button opens the stream on the live address; closing it ends the live with its results. */
    @Test
    public void liveIsStreamedAndEndedWithResults() throws Exception {
        openLives();
        waitForScreen(phone, "春季新品直播");
        phone.scroll("tv_live_launch_start");
        phone.tap("tv_live_launch_start");
        LiveShowStreamingActivity streaming = onTop(phone, LiveShowStreamingActivity.class);
        assertEquals("rtmp://127.0.0.1/live/stream", streaming.getStreamUrl());
        waitFor(() -> "302".equals(AppConfig.getErrorLiveShow()), "live running");
        phone.tap("close_iv");
        waitForScreen(phone, "00:30:00");
        assertTrue(AppConfig.getErrorLiveShow() == null || AppConfig.getErrorLiveShow().isEmpty());
    }

    /** A stream the server does not report ready within the polling round (30 s) offers to reconnect. */
    @Test
    public void streamNotReadyOffersToReconnect() throws Exception {
        reseed(null);
        try {
            live(1).addProperty("status", 0);
            openLives();
            waitForScreen(phone, "周末秒杀直播");
            phone.scroll("tv_live_launch_start");
            phone.tap("tv_live_launch_start");
            onTop(phone, LiveShowStreamingActivity.class);
            waitFor(() -> "302".equals(AppConfig.getErrorLiveShow()), "live running");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
            waitForScreen(phone, "连接超时");
        } finally {
            reseed(null);
        }
    }
}
