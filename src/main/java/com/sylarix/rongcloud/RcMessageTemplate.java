/*
 * Message provider that shows text messages in a conversation as a plain TextView, with read state
 * shown as the annotation asks. Other content types may be passed in, and their summary is an
 * empty string.
 */
package com.sylarix.rongcloud;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

/**
 * The template of text messages in a conversation, and the type every message template extends.
 */
@ProviderTag(messageContent = TextMessage.class, showReadState = true)
public class RcMessageTemplate extends IContainerItemProvider.MessageProvider<MessageContent> {

    @Override
    public View newView(Context context, ViewGroup group) {
        // bindView relies on this view being a TextView.
        return new TextView(context);
    }

    @Override
    public void bindView(View view, int position, MessageContent content, UIMessage message) {
        ((TextView) view).setText(getContentSummary(content));
    }

    @Override
    public Spannable getContentSummary(MessageContent data) {
        // Non-text content gives an empty summary rather than failing.
        return new SpannableString(data instanceof TextMessage ? ((TextMessage) data).getContent() : "");
    }

    /**
     * Clicks on a message do nothing.
     */
    @Override
    public void onItemClick(View view, int position, MessageContent content, UIMessage message) {
    }
}
