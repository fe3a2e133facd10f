package app.valrelin.view.message;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.sylarix.androidframe.common.text.StringUtils;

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


import app.valrelin.R;
import app.valrelin.core.App;
import app.valrelin.core.AppConfig;
import app.valrelin.model.javabean.login.GuiderBean;
import app.valrelin.nav.AppPreferences;
import app.valrelin.sdk.rongyun.activity.ConversationActivity;
import app.valrelin.shopserver.ShopServer;
import app.valrelin.view.ScreenTestSupport;
import app.valrelin.view.ScreenTestSupport;
import app.valrelin.view.homepage.main.DgMainActivity;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static app.valrelin.view.ScreenTestSupport.findByText;
import static app.valrelin.view.ScreenTestSupport.layOut;
import static app.valrelin.view.ScreenTestSupport.tap;
import static app.valrelin.view.ScreenTestSupport.waitFor;
import static app.valrelin.view.ScreenTestSupport.waitForText;
import static app.valrelin.view.ScreenTestSupport.rowWith;
import static org.robolectric.Shadows.shadowOf;

/**
 * Message jobs against the shop server stand-in, logged in: customer reminders and system
 * messages, listed and cleared (job 53), and the reminder switches (job 22).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class MessageJobsTest {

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
        guider.setMobile("13800000000");
        AppConfig.saveGuider(guider);
    }

    @After
    public void logout() {
        AppConfig.guider = null;
    }

    @Test
    public void remindersAreListedAndCleared() {
        CustomerNotificationsActivity reminders = Robolectric.buildActivity(CustomerNotificationsActivity.class).setup().get();
        View decor = reminders.getWindow().getDecorView();
        waitForText(decor, "芳芳成为了您的会员");
        assertNotNull(findByText(decor, "芳芳下单了羊毛围巾"));

        tap(reminders.findViewById(R.id.toolbar_right_tv));
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        tap(confirm.getActionButton(DialogAction.POSITIVE));

        waitFor(() -> ShopServer.store().collection("reminders").size() == 0);
        waitFor(() -> layOut(decor) && findByText(decor, "芳芳成为了您的会员") == null);
    }

    @Test
    public void systemMessagesAreListedAndCleared() {
        SystemMsgActivity messages = Robolectric.buildActivity(SystemMsgActivity.class).setup().get();
        View decor = messages.getWindow().getDecorView();
        waitForText(decor, "春节发货安排");

        tap(messages.findViewById(R.id.tv_rightBtn));
        Dialog confirm = ShadowDialog.getLatestDialog();
        tap(confirm.getWindow().findViewById(R.id.confirmBtn));

        waitFor(() -> ShopServer.store().collection("shopMessages").size() == 0);
        waitFor(() -> layOut(decor) && findByText(decor, "春节发货安排") == null);
    }

    /** Job 49: a conversation tapped on the messages tab opens the chat, titled with the customer's name. */
    @Test
    public void conversationOpensTheChatWithTheCustomer() {
        RongIMClient.getInstance().deliver(Conversation.ConversationType.PRIVATE, "ldy_3001", "ldy_3001", TextMessage.obtain("在吗"));
        DgMainActivity main = Robolectric.buildActivity(DgMainActivity.class).setup().get();
        waitFor(() -> !StringUtils.isEmpty(AppPreferences.getLoginToken()));
        main.selectTab(DgMainActivity.TAB_MESSAGE);
        View list = main.findViewById(R.id.message_rv);
        ScreenTestSupport.click(rowWith(list, "芳芳").findViewById(R.id.main_rlyt));

        final Intent[] chat = new Intent[1];
        waitFor(() -> {
            for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
                if (next.getData() != null && "rong".equals(next.getData().getScheme())) {
                    chat[0] = next;
                }
            }
            return chat[0] != null;
        });
        assertEquals("ldy_3001", chat[0].getData().getQueryParameter("targetId"));
        ConversationActivity conversation = Robolectric.buildActivity(ConversationActivity.class, chat[0]).setup().get();
        waitForText(conversation.getWindow().getDecorView(), "芳芳");
    }
}
