/*
 * Turns each incoming RongCloud message into an EventBus event. Private messages become an
 * RcPrivateMessageEvent and chat-room messages an RcChatRoomMessageEvent, each carrying the
 * message and the left count unchanged. Private messages also trigger an automatic reply to the
 * sender when the live-streaming flag in preferences is on. Messages of any other conversation
 * type are neither posted nor answered.
 */
package app.valrelin.sdk.rongyun;

import app.valrelin.core.App;
import app.valrelin.core.AppConfig;
import app.valrelin.nav.AppConstants;

import com.sylarix.androidframe.common.prefs.PreferenceUtils;
import com.sylarix.rongcloud.RcImHelper;
import com.sylarix.rongcloud.event.RcChatRoomMessageEvent;
import com.sylarix.rongcloud.event.RcPrivateMessageEvent;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation.ConversationType;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import org.greenrobot.eventbus.EventBus;

/**
 * 监听接收到的消息
 */
public class RcMessageListener implements RongIMClient.OnReceiveMessageListener {

	public RcMessageListener() {
	}

	private static final String TAG = "a";

	/**
	 * 接收到消息的时候调用
	 */
	@Override
	public boolean onReceived(Message message, int left) {

		ConversationType conversationType = message.getConversationType();
		if (ConversationType.PRIVATE.equals(conversationType)) {
			RcPrivateMessageEvent rcMessageEvent = new RcPrivateMessageEvent();
			rcMessageEvent.setMessage(message);
			rcMessageEvent.setLeft(left);
			EventBus.getDefault().post(rcMessageEvent);

			// 直播状态下回复正在直播的提示
			sendLiveNotice(message.getTargetId());

		} else if (ConversationType.CHATROOM.equals(conversationType)) {
			RcChatRoomMessageEvent rcMessageEvent = new RcChatRoomMessageEvent();
			rcMessageEvent.setMessage(message);
			rcMessageEvent.setLeft(left);
			EventBus.getDefault().post(rcMessageEvent);
		}
		// Returns false for every message, whether or not an event was posted.
		return false;
	}

	/**
	 * 发送直播通知
	 */
	private void sendLiveNotice(String targetId) {
		// The flag defaults to false, so with no stored value no reply is sent. When it is true,
		// every private message received sends one notice, built from the guider's nick, back to
		// that conversation's target id.
		boolean isOpen = PreferenceUtils.getBoolean(App.getInstance(), AppConstants.EXTRA_LIVE_STREAMING_TAG, false);
		if (isOpen) {
			TextMessage textMessage = TextMessage.obtain(AppConfig.guider.getGuiderNick() + "正在直播，可能无法及时回复您的消息");
			RcImHelper.getInstance().sendMessage(ConversationType.PRIVATE, targetId, textMessage, "", "", null);
		}
	}

}
