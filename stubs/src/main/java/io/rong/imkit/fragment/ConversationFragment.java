// Stand-in for the Rong IM SDK (io.rong.imkit.fragment.ConversationFragment): one conversation's messages and input bar.
package io.rong.imkit.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ConversationFragment extends Fragment implements RongIMClient.MessageObserver {
    private Uri uri;
    private String targetId;
    private Conversation.ConversationType conversationType = Conversation.ConversationType.PRIVATE;
    private final List<Message> messages = new ArrayList<>();
    private ListView listView;
    private RongExtension extension;
    private MessageAdapter adapter;

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        listView = new ListView(inflater.getContext());
        adapter = new MessageAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SuppressWarnings("unchecked")
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Message message = messages.get(position);
                IContainerItemProvider.MessageProvider provider = providerOf(message.getContent());
                if (provider != null) {
                    provider.onItemClick(view, position, message.getContent(), new UIMessage(message));
                }
            }
        });
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        extension = new RongExtension(inflater.getContext());
        root.addView(extension, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Uri data = uri;
        if (data == null && getActivity() != null && getActivity().getIntent() != null) {
            data = getActivity().getIntent().getData();
        }
        initFragment(data);
    }

    /** Reads the conversation type (last path segment) and target id from the uri and shows its messages. */
    protected void initFragment(Uri uri) {
        if (uri == null) {
            return;
        }
        targetId = uri.getQueryParameter("targetId");
        String type = uri.getLastPathSegment();
        if (type != null) {
            try {
                conversationType = Conversation.ConversationType.valueOf(type.toUpperCase(Locale.US));
            } catch (IllegalArgumentException ignored) {
                conversationType = Conversation.ConversationType.PRIVATE;
            }
        }
        extension.bind(this, conversationType, targetId);
        messages.clear();
        messages.addAll(RongIMClient.getInstance().getHistoryMessages(conversationType, targetId));
        RongIMClient.getInstance().clearMessagesUnreadStatus(conversationType, targetId);
        RongIMClient.addMessageObserver(this);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onMessage(final Message message) {
        if (message.getConversationType() != conversationType || targetId == null
                || !targetId.equals(message.getTargetId())) {
            return;
        }
        if (listView == null) {
            return;
        }
        listView.post(new Runnable() {
            @Override
            public void run() {
                messages.add(message);
                RongIMClient.getInstance().clearMessagesUnreadStatus(conversationType, targetId);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (io.rong.imkit.plugin.IPluginModule plugin : extension.getPluginModules()) {
            plugin.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroyView() {
        RongIMClient.removeMessageObserver(this);
        super.onDestroyView();
    }

    /** Closes the open plugin panel; answers whether back was used up by that. */
    public boolean onBackPressed() {
        return extension != null && extension.hidePluginPanel();
    }

    /** Live location sharing is not offered by this stand-in. */
    public boolean isLocationSharing() {
        return false;
    }

    /**
     * Shows nothing here, unlike the SDK's, which asks whether to leave the live location share.
     */
    public void showQuitLocationSharingDialog(android.app.Activity activity) {
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewById(View view, int id) {
        return (T) view.findViewById(id);
    }

    private static IContainerItemProvider.MessageProvider providerOf(MessageContent content) {
        return content == null ? null : RongIM.getMessageTemplate(content.getClass());
    }

    private class MessageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Object getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return messages.get(position).getMessageId();
        }

        @Override
        @SuppressWarnings("unchecked")
        public View getView(int position, View convertView, ViewGroup parent) {
            final Message message = messages.get(position);
            boolean sent = message.getMessageDirection() == Message.MessageDirection.SEND;
            LinearLayout row = new LinearLayout(parent.getContext());
            row.setOrientation(LinearLayout.VERTICAL);
            row.setGravity(sent ? Gravity.END : Gravity.START);
            final UserInfo sender = RongIM.getInstance().getUserInfo(message.getSenderUserId());
            // The sender's name stands in for the portrait here; the SDK draws an avatar, and a
            // tap on it reaches onUserPortraitClick.
            TextView name = new TextView(parent.getContext());
            name.setText(sender != null && sender.getName() != null ? sender.getName() : String.valueOf(message.getSenderUserId()));
            name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RongIM.ConversationBehaviorListener listener = RongIM.getConversationBehaviorListener();
                    if (listener != null && sender != null) {
                        listener.onUserPortraitClick(v.getContext(), message.getConversationType(), sender);
                    }
                }
            });
            row.addView(name);
            View content;
            IContainerItemProvider.MessageProvider provider = providerOf(message.getContent());
            if (provider != null) {
                content = provider.newView(parent.getContext(), row);
                provider.bindView(content, position, message.getContent(), new UIMessage(message));
            } else {
                TextView text = new TextView(parent.getContext());
                text.setText(message.getContent() instanceof TextMessage
                        ? ((TextMessage) message.getContent()).getContent() : "[" + message.getObjectName() + "]");
                content = text;
            }
            // A failed send only gets a trailing "!" on the name here, where the SDK shows a
            // warning icon that resends on tap.
            if (message.getSentStatus() == Message.SentStatus.FAILED) {
                name.append(" !");
            }
            row.addView(content);
            return row;
        }
    }
}
