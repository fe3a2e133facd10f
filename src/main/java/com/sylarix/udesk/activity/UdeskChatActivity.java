/*
 * Builds the customer-service chat screen in code and wires it to a presenter, the shared
 * configuration and the message database. onCreate resolves the customer token and creates the
 * presenter. It then lays out the optional goods card, the navigation and function buttons, the
 * message list and the input. Finally it loads the stored messages, marks them read and binds to
 * the message manager's events. Sent messages arrive through onMessageSent and agent messages
 * through onNewMessage; both append to the one list the adapter shows, and onDestroy unbinds both
 * events.
 */
package com.sylarix.udesk.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.valrelin.R;

import com.sylarix.udesk.UdeskSDKManager;
import com.sylarix.udesk.config.UdeskConfig;
import com.sylarix.udesk.db.UdeskDBManager;
import com.sylarix.udesk.messagemanager.UdeskMessageManager;
import com.sylarix.udesk.model.FunctionMode;
import com.sylarix.udesk.model.NavigationMode;
import com.sylarix.udesk.presenter.ChatActivityPresenter;

import java.util.ArrayList;
import java.util.List;

import udesk.core.model.MessageInfo;

/**
 * The customer-service chat: the goods card, the navigation and function entries from the
 * configuration, the messages and the text input. Opened through
 * {@link UdeskSDKManager#entryChat}.
 */
public class UdeskChatActivity extends AppCompatActivity implements ChatActivityPresenter.ChatView {

    /**
     * Intent extra key that UdeskSDKManager.entryChat uses to pass the customer token.
     */
    public static final String EXTRA_SDK_TOKEN = "udesk_sdk_token";
    /**
     * This constant is passed to every function-button callback as the agent status; it is never
     * read from anywhere else.
     */
    private static final String AGENT_STATUS = "available";

    private String sdkToken;
    private ChatActivityPresenter presenter;
    /**
     * This is the adapter's backing list, so each change here is followed by notifyDataSetChanged.
     */
    private final List<MessageInfo> messages = new ArrayList<>();
    private ArrayAdapter<MessageInfo> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sdkToken = getIntent().getStringExtra(EXTRA_SDK_TOKEN);
        // Without the extra, the screen falls back to the token the database currently holds.
        if (sdkToken == null) {
            sdkToken = UdeskDBManager.getInstance().getCurrentToken();
        }
        // With no token at all there is nothing to load or send, so the screen closes before any
        // view or binding exists; onDestroy then finds presenter null.
        if (sdkToken == null) {
            finish();
            return;
        }
        presenter = new ChatActivityPresenter(sdkToken, this);
        // The configuration is read once and captured, so a later entryChat that replaces it does
        // not change this open screen.
        final UdeskConfig config = UdeskSDKManager.getInstance().getUdeskConfig();
        setTitle("在线客服");

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // The goods card appears only when the configuration carries a commodity, and its button
        // sends that same commodity through the presenter.
        if (config.commodity != null) {
            LinearLayout card = new LinearLayout(this);
            card.setOrientation(LinearLayout.VERTICAL);
            TextView title = new TextView(this);
            title.setText(config.commodity.getTitle());
            TextView subTitle = new TextView(this);
            subTitle.setText(config.commodity.getSubTitle());
            Button sendCard = new Button(this);
            sendCard.setText("发送链接");
            sendCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.sendCommodityMessage(config.commodity);
                }
            });
            card.addView(title);
            card.addView(subTitle);
            card.addView(sendCard);
            root.addView(card);
        }
        LinearLayout entries = new LinearLayout(this);
        entries.setOrientation(LinearLayout.HORIZONTAL);
        // Navigation buttons need both the flag and a non-null list; a tap does nothing when no
        // callback is set.
        if (config.useNavigationRootView && config.navigationModes != null) {
            for (final NavigationMode mode : config.navigationModes) {
                Button button = new Button(this);
                button.setText(mode.getName());
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (config.navigationItemClickCallBack != null) {
                            config.navigationItemClickCallBack.callBack(UdeskChatActivity.this, presenter, mode);
                        }
                    }
                });
                entries.addView(button);
            }
        }
        if (config.extreFunctions != null) {
            for (final FunctionMode mode : config.extreFunctions) {
                Button button = new Button(this);
                button.setText(mode.getName());
                // The icon resource is drawn above the text; 0 on the other sides means no
                // drawable there.
                button.setCompoundDrawablesWithIntrinsicBounds(0, mode.getIconSrc(), 0, 0);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (config.functionItemClickCallBack != null) {
                            config.functionItemClickCallBack.callBack(UdeskChatActivity.this, presenter, mode.getId(), AGENT_STATUS);
                        }
                    }
                });
                entries.addView(button);
            }
        }
        root.addView(entries);

        ListView list = new ListView(this);
        // The platform's one-line layout is reused, and its text is rewritten as the sender
        // followed by the content.
        adapter = new ArrayAdapter<MessageInfo>(this, android.R.layout.simple_list_item_1, messages) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                MessageInfo message = getItem(position);
                // Messages the user sent show as 我; others show the agent name, or 客服 when the
                // name is missing.
                String who = message.getDirection() == MessageInfo.DIRECTION_SEND ? "我" : nameOf(message);
                view.setText(who + ": " + message.getMsgContent());
                return view;
            }
        };
        list.setAdapter(adapter);
        list.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
                // The item is looked up by position in the backing list, which matches the adapter
                // because the adapter shows that same list.
                onMessageClick(config, messages.get(position));
            }
        });
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout inputBar = new LinearLayout(this);
        final EditText input = new EditText(this);
        // An EditText saves and restores its typed text across recreation only when it has an id.
        input.setId(R.id.udesk_bottom_input);
        Button send = new Button(this);
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No trimming happens here: the presenter receives the text exactly as typed, and
                // the field is emptied afterwards.
                presenter.sendTxtMessage(input.getText().toString());
                input.setText("");
            }
        });
        inputBar.addView(input, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        inputBar.addView(send);
        root.addView(inputBar);
        setContentView(root);

        // History is loaded and marked read before the event binding, so messages that arrive
        // later reach the list only through onNewMessage.
        messages.addAll(UdeskDBManager.getInstance().getMessages(sdkToken));
        UdeskDBManager.getInstance().markAllRead(sdkToken);
        adapter.notifyDataSetChanged();
        // The handler is named by a string, so renaming onNewMessage must be mirrored here; the
        // compiler does not check it.
        UdeskMessageManager.getInstance().event_OnNewMessage.bind(this, "onNewMessage");
        // Product-selection events go to the presenter under the name onProductSelect, not to this
        // screen.
        UdeskMessageManager.getInstance().event_OnProductSelectMsg.bind(presenter, "onProductSelect");
    }

    private static String nameOf(MessageInfo message) {
        return message.getAgentName() == null ? "客服" : message.getAgentName();
    }

    /** Links in a text message, and the link of a goods message, go to the configured handlers. */
    private void onMessageClick(UdeskConfig config, MessageInfo message) {
        // Null content counts as empty, so it has no link and the tap is ignored.
        String content = message.getMsgContent() == null ? "" : message.getMsgContent();
        int start = content.indexOf("http");
        if (start < 0) {
            return;
        }
        String url = content.substring(start).split("\\s")[0];
        // Goods messages, identified by their type, go to the product handler and every other type
        // goes to the text handler. Either handler may be unset, and then the tap does nothing.
        if (ChatActivityPresenter.TYPE_PRODUCT.equals(message.getMsgtype())) {
            if (config.productMessageClick != null) {
                config.productMessageClick.productMsgOnclick(url);
            }
        } else if (config.txtMessageClick != null) {
            config.txtMessageClick.txtMsgOnclick(url);
        }
    }

    @Override
    public void onMessageSent(MessageInfo message) {
        // The presenter calls this for a message it sent; the message is appended without
        // reloading the history.
        messages.add(message);
        adapter.notifyDataSetChanged();
    }

    /** Bound by name to the message manager: an agent message while this chat is open. */
    public void onNewMessage(final MessageInfo message) {
        // The list and adapter change only inside runOnUiThread. The read flag is set because the
        // message is shown as it arrives.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                message.setReadFlag(1);
                messages.add(message);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unbinding stops the manager from calling this destroyed screen. The presenter check
        // covers an early finish in onCreate, which happens when no token was found.
        UdeskMessageManager.getInstance().event_OnNewMessage.unBind(this);
        if (presenter != null) {
            UdeskMessageManager.getInstance().event_OnProductSelectMsg.unBind(presenter);
        }
        super.onDestroy();
    }
}
