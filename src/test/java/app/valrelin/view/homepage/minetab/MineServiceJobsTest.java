package app.valrelin.view.homepage.minetab;

import android.app.Activity;
import android.content.Intent;

import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;
import com.sylarix.udesk.activity.UdeskChatActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.valrelin.R;
import app.valrelin.view.ScreenTestSupport;
import app.valrelin.api.ShopSupportApi;
import app.valrelin.core.App;
import app.valrelin.model.javabean.homepage.HomeMineInfoBean;
import app.valrelin.nav.AppPreferences;
import app.valrelin.sdk.udesk.UdeskHelper;
import app.valrelin.view.homepage.AboutQuestionsActivity;
import app.valrelin.view.homepage.main.DgMainActivity;
import app.valrelin.view.homepage.mylevel.MyLevelActivity;

import static app.valrelin.view.ScreenTestSupport.click;
import static app.valrelin.view.ScreenTestSupport.findText;
import static app.valrelin.view.ScreenTestSupport.login;
import static app.valrelin.view.ScreenTestSupport.startServer;
import static app.valrelin.view.ScreenTestSupport.stopServer;
import static app.valrelin.view.ScreenTestSupport.waitFor;
import static app.valrelin.view.ScreenTestSupport.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 17-19 from the mine tab: my level and privileges, contacting my advisor, the FAQ list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class MineServiceJobsTest {

    @BeforeClass
    public static void server() throws Exception {
        startServer();
    }

    @AfterClass
    public static void stop() {
        stopServer();
    }

    @Before
    public void loggedIn() {
        login();
    }

    private static <T extends Activity> T start(Class<T> type) {
        return ScreenTestSupport.start(type, ScreenTestSupport.intent(type));
    }

    @Test
    public void levelShowsTheLevelAndPrivileges() {
        MyLevelActivity activity = start(MyLevelActivity.class);
        assertEquals(R.id.my_level_level_name_tv, waitForText(activity, "银牌导购").getId());
        waitForText(activity, "销售佣金上浮5%");
    }

    @Test
    public void advisorDialogShowsTheInvitingGuider() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        final HomeMineInfoBean[] mine = new HomeMineInfoBean[1];
        ShopSupportApi.getInstance().getGuiderMineInfo(new ApiCallback(host) {
            @Override
            public void onResult(JsonResponse response) {
                mine[0] = JsonUtils.getInstance().fromJson(response.getResult(), HomeMineInfoBean.class);
            }

            @Override
            public void onError(int statusCode) {
            }
        });
        waitFor(() -> mine[0] != null, "mine info");
        ContactGuideDialog dialog = new ContactGuideDialog(host);
        dialog.showGuiderInfo(mine[0]);
        dialog.show();
        assertNotNull(findText(dialog.getWindow().getDecorView(), "王顾问"));
        assertNotNull(findText(dialog.getWindow().getDecorView(), "13700000000"));
        assertNotNull(findText(dialog.getWindow().getDecorView(), "adviser_wang"));
    }

    /** Job 18: "contact customer service" on the mine tab opens the customer-service chat once the main screen has the IM token. */
    @Test
    public void customerServiceChatOpensFromTheMineTab() {
        DgMainActivity main = start(DgMainActivity.class);
        waitFor(() -> AppPreferences.isUdeskToken() && UdeskHelper.getInstance().isRegistered(), "customer-service sign-in");
        main.selectTab(4);
        click(main.findViewById(R.id.mine_contact_service_tv));
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertNotNull(chat);
        assertEquals(UdeskChatActivity.class.getName(), chat.getComponent().getClassName());
    }

    @Test
    public void faqListsTheQuestions() {
        AboutQuestionsActivity activity = start(AboutQuestionsActivity.class);
        waitForText(activity, "如何把商品分享给顾客？");
        waitForText(activity, "佣金什么时候可以提现？");
    }
}
