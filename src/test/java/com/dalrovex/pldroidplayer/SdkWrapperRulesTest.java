/*
 * Unit tests for SDK wrapper pieces running under a plain Application: ReflectInvokeMethod's
 * binding by method name, VideoLayout's playback state changes, and Udesk's handling of an agent
 * message while no chat screen is open. Target records each callback as one string in calls, so
 * the tests can count and compare the calls.
 */
package com.dalrovex.pldroidplayer;

import android.app.Application;

import com.dalrovex.pldroidplayer.shortvideo.VideoLayout;
import com.dalrovex.pldroidshortvideo.ReflectInvokeMethod;
import com.pili.pldroid.player.PlayerState;
import com.sylarix.udesk.UdeskSDKManager;
import com.sylarix.udesk.messagemanager.UdeskMessageManager;
import com.sylarix.udesk.model.MsgNotice;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import udesk.core.model.MessageInfo;

import static org.junit.Assert.assertEquals;

/** Callbacks bound by method name, the video layout's playback states, and agent messages while the service chat is closed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SdkWrapperRulesTest {

    /**
     * The class and its methods are public so they can be looked up and called by name;
     * goPublish's parameters match the Class array given to ReflectInvokeMethod.
     */
    public static class Target {
        final List<String> calls = new ArrayList<>();

        public void goPublish(android.content.Context context, String video, String cover, Long time) {
            // Joining the arguments with "|" lets one string check all three; the Long 1L prints
            // as "1".
            calls.add(video + "|" + cover + "|" + time);
        }

        public void OnNewMsgNotice(MsgNotice notice) {
            calls.add(notice.getContent());
        }
    }

    @Test
    public void callbackBoundByName() {
        ReflectInvokeMethod method = new ReflectInvokeMethod(new Class[]{android.content.Context.class, String.class,
                String.class, Long.class});
        Target target = new Target();
        // Nothing is bound yet, so this call reaches no target and is not counted.
        method.invoke(null, "a.mp4", "a.jpg", 1L);
        method.bind(target, "goPublish");
        method.invoke(null, "a.mp4", "a.jpg", 1L);
        // Unbinding a different Target leaves the binding in place, so the b call counts; after
        // target itself is unbound the c call does not, which leaves two calls, a then b.
        method.unBind(new Target());
        method.invoke(null, "b.mp4", "b.jpg", 2L);
        method.unBind(target);
        method.invoke(null, "c.mp4", "c.jpg", 3L);
        assertEquals(2, target.calls.size());
        assertEquals("a.mp4|a.jpg|1", target.calls.get(0));
    }

    @Test
    public void videoLayoutStates() {
        VideoLayout layout = new VideoLayout(RuntimeEnvironment.getApplication());
        // With autoplay off, prepare leaves the layout IDLE until play is called.
        layout.setVideoUrl("http://v/1.mp4").setLooping(false).setAutoPlay(false).prepare();
        assertEquals(PlayerState.IDLE, layout.getPlayerState());
        layout.play();
        assertEquals(PlayerState.PLAYING, layout.getPlayerState());
        layout.pausePlay();
        assertEquals(PlayerState.PAUSED, layout.getPlayerState());
        layout.resume();
        assertEquals(PlayerState.PLAYING, layout.getPlayerState());
        layout.stop();
        // stop takes the layout back to IDLE, the same state it had after prepare.
        assertEquals(PlayerState.IDLE, layout.getPlayerState());
    }

    @Test
    public void agentMessageWhileChatClosed() {
        Target target = new Target();
        UdeskMessageManager.getInstance().event_OnNewMsgNotice.bind(target, "OnNewMsgNotice");
        MessageInfo message = new MessageInfo();
        message.setMsgId("m1");
        message.setMsgContent("您好，请问有什么可以帮您？");
        UdeskMessageManager.getInstance().onAgentMessage("dg_1", message);
        assertEquals(1, target.calls.size());
        // With the chat closed, the message is kept as one unread message for conversation dg_1.
        assertEquals(1, UdeskSDKManager.getInstance().getCurrentConnectUnReadMsgCount(null, "dg_1"));
        UdeskSDKManager.getInstance().deleteMsg(null, "dg_1");
        assertEquals(0, UdeskSDKManager.getInstance().getUnReadMessages(null, "dg_1").size());
        // The manager is a singleton, so the binding is removed to keep target from getting later
        // tests' messages.
        UdeskMessageManager.getInstance().event_OnNewMsgNotice.unBind(target);
    }
}
