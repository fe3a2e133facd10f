package app.valrelin.view.liveShow;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;

import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.valrelin.R;
import app.valrelin.core.App;
import app.valrelin.core.AppConfig;
import app.valrelin.model.javabean.liveShow.LiveTaskBean;
import app.valrelin.model.javabean.liveShow.RTMPPublishBean;
import app.valrelin.presenter.liveshow.LiveStreamStarter;
import app.valrelin.view.ListedData;
import app.valrelin.view.ScreenTestSupport;
import app.valrelin.view.homepage.main.DgMainActivity;
import app.valrelin.view.liveShow.detail.LiveShowTaskDetailActivity;
import app.valrelin.view.liveShow.streaming.LiveShowStreamingActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Live-show jobs 71-74 from their screens, against the shop server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class LiveShowJobsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // The business tab offers the live entry.
        JsonObject data = ScreenTestSupport.seed();
        data.getAsJsonObject("results").getAsJsonObject("GetNewGuiderHome").addProperty("isOpenLive", "1");
        ScreenTestSupport.startServer(data.toString());
    }

    @AfterClass
    public static void stopServer() {
        ScreenTestSupport.stopServer();
    }

    @Before
    public void logIn() {
        ScreenTestSupport.login();
    }

    /** Job 71: the live tasks of the guider. */
    @Test
    public void liveTasksAreListed() {
        Activity screen = Robolectric.buildActivity(LiveShowTaskActivity.class, new Intent()).setup().get();
        ListedData.waitForListed(screen, "春季新品直播");
    }

    /** Job 71 on a phone: the business tab's live entry opens the tasks, whose history tab lists the past lives. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void liveEntryOpensTheTasksAndTheirHistoryTab() {
        DgMainActivity main = Robolectric.buildActivity(DgMainActivity.class).setup().get();
        ScreenTestSupport.click(ScreenTestSupport.rowWith(main.findViewById(R.id.rcv_menu), "直播"));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LiveShowTaskActivity.class.getName(), next.getComponent().getClassName());
        Activity tasks = Robolectric.buildActivity(LiveShowTaskActivity.class, next).setup().get();
        View history = tasks.findViewById(R.id.tv_live_show_history);
        assertTrue(history.getGlobalVisibleRect(new Rect()));
        ScreenTestSupport.click(history);
        ListedData.waitForListed(tasks, "双十二直播回顾");
    }

    /** Job 71: expired lives come from the history list of type 1. */
    @Test
    public void expiredLivesAreListed() {
        Activity screen = Robolectric.buildActivity(LiveShowExpiredListActivity.class, new Intent()).setup().get();
        ListedData.waitForListed(screen, "未开播的直播");
    }

    /** Job 71: the results of a past live, per goods. */
    @Test
    public void liveResultsAreShown() {
        Intent intent = new Intent().putExtra("liveId", 201);
        Activity screen = Robolectric.buildActivity(LiveShowRelevanceActivity.class, intent).setup().get();
        ScreenTestSupport.waitForText(screen, "纯棉T恤");
    }

    /** Job 71: switching on a task's reminder is saved on the server. */
    @Test
    public void taskReminderIsSwitchedOn() {
        shadowOf(App.getInstance()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        Activity host = Robolectric.buildActivity(LiveShowTaskActivity.class, new Intent()).setup().get();
        LiveTaskBean task = new LiveTaskBean();
        task.setLiveId(301);
        task.setStartTime("2026-12-20 20:00:00");
        LiveTaskLauchItemView row = new LiveTaskLauchItemView(host);
        row.setData(task);
        row.findViewById(R.id.iv_live_task_is_open_remind).performClick();
        ScreenTestSupport.waitFor(() -> task.getIsOpenRemind() == 1, "reminder on");
        assertEquals(1, liveRecord(301).get("isOpenRemind").getAsInt());
    }

    private static com.google.gson.JsonObject liveRecord(int liveId) {
        for (com.google.gson.JsonElement element : app.valrelin.shopserver.ShopServer.store().collection("lives")) {
            if (element.getAsJsonObject().get("liveId").getAsInt() == liveId) {
                return element.getAsJsonObject();
            }
        }
        throw new AssertionError("no live " + liveId);
    }

    /** Job 72: a task's detail, and accepting it closes the screen. */
    @Test
    public void taskIsShownAndAccepted() {
        Intent intent = new Intent().putExtra("liveId", 301).putExtra("isAccept", true);
        Activity screen = Robolectric.buildActivity(LiveShowTaskDetailActivity.class, intent).setup().get();
        ScreenTestSupport.waitForText(screen, "介绍春季新品");
        ((LiveShowTaskDetailActivity) screen).onViewClicked(screen.findViewById(R.id.confirm_tv));
        ScreenTestSupport.waitForDialogText("确定").performClick();
        ScreenTestSupport.waitFor(screen::isFinishing, "accepted task closes");
    }

    /** Job 73: the goods to choose for a live. */
    @Test
    public void liveGoodsAreOffered() {
        Intent intent = new Intent().putExtra("liveId", 301);
        Activity screen = Robolectric.buildActivity(LiveShowCommodityActivity.class, intent).setup().get();
        ListedData.waitForListed(screen, "纯棉T恤");
    }

    /** Job 74: starting a live fetches the task and the publish address, then opens the streaming screen. */
    @Test
    public void startingLiveOpensStreaming() {
        Application app = App.getInstance();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        Activity host = Robolectric.buildActivity(LiveShowTaskActivity.class, new Intent()).setup().get();
        new LiveStreamStarter(host).startLive("301");
        final Intent[] started = new Intent[1];
        ScreenTestSupport.waitFor(() -> (started[0] = shadowOf(app).peekNextStartedActivity()) != null
                && LiveShowStreamingActivity.class.getName().equals(started[0].getComponent().getClassName()), "streaming screen");
        RTMPPublishBean publish = (RTMPPublishBean) started[0].getSerializableExtra("EXTRA_RTMP_BEAN");
        assertEquals("rtmp://127.0.0.1/live/stream", publish.getPublishUrl());
        assertEquals(301, ((LiveTaskBean) started[0].getSerializableExtra("EXTRA_LIVE_BEAN")).getLiveId());
    }

    /** Job 74: while streaming the live counts as running; closing ends it and shows its results. */
    @Test
    public void streamingRunsAndEndsWithResults() {
        LiveTaskBean task = new LiveTaskBean();
        task.setLiveId(301);
        RTMPPublishBean publish = new RTMPPublishBean();
        publish.setPublishUrl("rtmp://127.0.0.1/live/stream");
        Intent intent = new Intent().putExtra("EXTRA_LIVE_BEAN", task).putExtra("EXTRA_RTMP_BEAN", publish);
        ActivityController<LiveShowStreamingActivity> controller = Robolectric.buildActivity(LiveShowStreamingActivity.class, intent).setup();
        LiveShowStreamingActivity screen = controller.get();
        assertEquals("301", AppConfig.getErrorLiveShow());
        screen.onCloseClicked();
        ScreenTestSupport.waitForText(screen, "00:30:00");
        assertTrue(AppConfig.getErrorLiveShow() == null || AppConfig.getErrorLiveShow().isEmpty());
        controller.pause().stop().destroy();
    }

    /** Job 74: a streaming screen without its publish address closes at once. */
    @Test
    public void streamingWithoutPublishAddressCloses() {
        Intent intent = new Intent().putExtra("EXTRA_LIVE_BEAN", new LiveTaskBean());
        Activity screen = Robolectric.buildActivity(LiveShowStreamingActivity.class, intent).setup().get();
        assertTrue(screen.isFinishing());
    }
}
