// Stand-in for the Rong IM SDK (io.rong.imkit.widget.provider.IContainerItemProvider): renders one message kind in the chat list.
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;

import io.rong.imkit.model.UIMessage;
import io.rong.imlib.model.MessageContent;

public interface IContainerItemProvider<T> {

    View newView(Context context, ViewGroup group);

    abstract class MessageProvider<K extends MessageContent> implements IContainerItemProvider<MessageContent> {

        public abstract void bindView(View view, int position, K content, UIMessage message);

        public Spannable getContentSummary(K data) {
            return new SpannableString("");
        }

        public abstract void onItemClick(View view, int position, K content, UIMessage message);
    }
}
