/*
 * Builds a one-line text input with a send button in code and hides it unless the creating
 * argument asks for it. A send trims the text and sends it to the joined chat room as a live
 * message through RongCloudManager. It then posts the same message on the event bus as a received
 * chat room message, so the chat list can show it at once. Other code calls showInput and
 * hideInput to toggle the bar and the soft keyboard; both do nothing until the view exists.
 */
package com.sylarix.rongcloud.customview;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.sylarix.rongcloud.RongCloudManager;
import com.sylarix.rongcloud.event.RcChatRoomMessageEvent;
import com.sylarix.rongcloud.message.CustomizeLiveMsg;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import org.greenrobot.eventbus.EventBus;

/**
 * The text input of the live-show chat room. A sent line goes to the joined chat room as a
 * {@link CustomizeLiveMsg} from the guider and is shown locally like a received one.
 */
public class LiveShowChattingBarFragment extends Fragment {

    private static final String ARG_SHOW_INPUT = "showInput";
    private LinearLayout inputBar;
    private EditText input;

    /**
     * The flag goes into the arguments bundle rather than a field, because the framework keeps
     * arguments when it recreates the fragment.
     */
    public static LiveShowChattingBarFragment newInstance(boolean showInput) {
        LiveShowChattingBarFragment fragment = new LiveShowChattingBarFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_SHOW_INPUT, showInput);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        inputBar = new LinearLayout(context);
        inputBar.setOrientation(LinearLayout.HORIZONTAL);
        input = new EditText(context);
        Button send = new Button(context);
        send.setText("发送");
        // A width of 0 with weight 1 lets the input take all the space the button leaves.
        inputBar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        inputBar.addView(send);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendText();
            }
        });
        // Missing arguments count as false, so the bar starts hidden.
        boolean show = getArguments() != null && getArguments().getBoolean(ARG_SHOW_INPUT);
        inputBar.setVisibility(show ? View.VISIBLE : View.GONE);
        return inputBar;
    }

    private void sendText() {
        String text = input.getText().toString().trim();
        // Empty or whitespace-only input is dropped, and the field is left as it was.
        if (text.isEmpty()) {
            return;
        }
        // The field is cleared before sending, so a second tap finds empty text and returns.
        input.setText("");
        CustomizeLiveMsg msg = new CustomizeLiveMsg();
        msg.setMessageType(0);
        // Sender type 1 marks the guider, as CustomizeLiveMsg documents. Type 0 is also what a
        // received message with no messageType decodes to.
        msg.setSenderType(1);
        msg.setContent(text);
        UserInfo me = RongIM.getInstance().getUserInfo(RongIMClient.getInstance().getCurrentUserId());
        // When no user info is cached for the current user, the nick is an empty string, never
        // null.
        msg.setNick(me == null ? "" : me.getName());
        RongCloudManager.getInstance().sendMessage(msg);
        RcChatRoomMessageEvent event = new RcChatRoomMessageEvent();
        // The local copy targets the current chat room id with the chat room conversation type,
        // matching what a received room message would carry.
        event.setMessage(Message.obtain(RongCloudManager.getInstance().getChatRoomId(),
                Conversation.ConversationType.CHATROOM, msg));
        event.setLeft(0);
        EventBus.getDefault().post(event);
    }

    public void showInput() {
        // Before onCreateView runs the views are null, so the call returns quietly; hideInput
        // guards the same way.
        if (inputBar == null) {
            return;
        }
        inputBar.setVisibility(View.VISIBLE);
        // Focus is requested first because the soft keyboard attaches to the focused view.
        input.requestFocus();
        InputMethodManager imm = (InputMethodManager) input.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(input, 0);
        }
    }

    /** Hides the keyboard and the input; {@code clear} also empties the typed text. */
    public void hideInput(boolean clear) {
        if (inputBar == null) {
            return;
        }
        // The keyboard is closed through the input's window token before the bar is hidden.
        InputMethodManager imm = (InputMethodManager) input.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
        }
        if (clear) {
            input.setText("");
        }
        inputBar.setVisibility(View.GONE);
    }
}
