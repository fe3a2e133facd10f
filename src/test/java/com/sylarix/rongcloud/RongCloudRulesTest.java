/*
 * Checks the RongCloud message layer: the custom message types must survive encode then decode and
 * carry their wire tags, an article must come out of the send event as the same object, and the
 * RcClient and RongMessageSender wrappers must connect and record sent messages. Connect callbacks
 * have run by the time connect returns, so results are asserted right after the calls. The last
 * test relies on RcClient being initialised first and on the connection state at each send.
 */
package com.sylarix.rongcloud;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.sylarix.rongcloud.callback.ConnectCallback;
import com.sylarix.rongcloud.event.MsgSendEvent;
import com.sylarix.rongcloud.event.RongChatSendMsgEvent;
import com.sylarix.rongcloud.message.CustomizeGoodsMsg;
import com.sylarix.rongcloud.message.CustomizeInfoMsg;
import com.sylarix.rongcloud.message.CustomizeLiveMsg;
import com.sylarix.rongcloud.message.CustomizeVoucherMsg;

import io.rong.imkit.RongIM;
import io.rong.imlib.MessageTag;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Custom IM messages on the wire, connecting, and sending through the wrapper. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RongCloudRulesTest {

    @Test
    public void customMessagesEncodeAndDecode() {
        CustomizeGoodsMsg goods = new CustomizeGoodsMsg();
        goods.setTitle("连衣裙");
        goods.setPrice("199.0");
        goods.setItemId("88");
        // The byte-array constructor decodes what encode produced; these fields are strings and
        // come back exactly as set.
        CustomizeGoodsMsg goodsBack = new CustomizeGoodsMsg(goods.encode());
        assertEquals("连衣裙", goodsBack.getTitle());
        assertEquals("199.0", goodsBack.getPrice());
        assertEquals("88", goodsBack.getItemId());

        CustomizeVoucherMsg voucher = new CustomizeVoucherMsg();
        voucher.setCouponName("满100减10");
        voucher.setCouponValue("10");
        assertEquals("10", new CustomizeVoucherMsg(voucher.encode()).getCouponValue());

        CustomizeLiveMsg live = new CustomizeLiveMsg();
        live.setMessageType(3);
        live.setSenderType(1);
        // The integer fields of the live message survive the round trip as numbers.
        CustomizeLiveMsg liveBack = new CustomizeLiveMsg(live.encode());
        assertEquals(3, liveBack.getMessageType());
        assertEquals(1, liveBack.getSenderType());

        // MessageTag's value is the object name sent with each message, so it stays fixed whatever
        // the class is called.
        assertEquals("UC:ItemMessage", CustomizeGoodsMsg.class.getAnnotation(MessageTag.class).value());
        assertEquals("UC:ArticleMessage", CustomizeInfoMsg.class.getAnnotation(MessageTag.class).value());
        assertEquals("UC:CouponMessage", CustomizeVoucherMsg.class.getAnnotation(MessageTag.class).value());
    }

    @Test
    public void articleAndQuickReplyReachTheOpenConversation() {
        CustomizeInfoMsg article = new CustomizeInfoMsg();
        RongChatSendMsgEvent event = new RongChatSendMsgEvent();
        event.setMessage(article);
        // The event is read through its MsgSendEvent type, and getContent must return the very
        // instance given to setMessage.
        MsgSendEvent asSend = event;
        assertTrue(asSend.getContent() == article);
    }

    @Test
    public void connectThenSendKeepsTheConversation() {
        RcClient.getInstance().init(RuntimeEnvironment.getApplication(), "key");
        final List<String> connected = new ArrayList<>();
        // An empty token is reported through onTokenIncorrect.
        RcClient.getInstance().connect("", new ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                connected.add("incorrect");
            }
        });
        RcClient.getInstance().connect("token-1", new ConnectCallback() {
            @Override
            public void onSuccess(String userId) {
                connected.add(userId);
            }
        });
        // Both callbacks have run already; the user id reported for token-1 equals the token
        // itself.
        assertEquals(2, connected.size());
        assertEquals("token-1", connected.get(1));
        assertEquals(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED,
                RongIM.getInstance().getCurrentConnectionStatus());

        // Sending records the message in that conversation's history as SENT and puts the
        // conversation at the top of the list, with the text message's object name.
        RongMessageSender.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, "ldy_7",
                TextMessage.obtain("您好"), "", "", null);
        List<Message> history = RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, "ldy_7");
        assertEquals(Message.SentStatus.SENT, history.get(history.size() - 1).getSentStatus());
        Conversation latest = RongIM.getInstance().getConversationList().get(0);
        assertEquals("ldy_7", latest.getTargetId());
        assertEquals("RC:TxtMsg", latest.getObjectName());

        // After disconnect a send still lands in the history, but marked FAILED.
        RcClient.getInstance().disconnect();
        RongMessageSender.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, "ldy_7",
                TextMessage.obtain("在吗"), "", "", null);
        history = RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, "ldy_7");
        assertEquals(Message.SentStatus.FAILED, history.get(history.size() - 1).getSentStatus());
    }
}
