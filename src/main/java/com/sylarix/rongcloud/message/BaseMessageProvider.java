/*
 * Splits the kit's view creation and binding into three steps. newView creates the holder first,
 * lets the subclass build the view into it, then stores the holder as the view's tag. bindView
 * reads that tag back and passes it to the subclass.
 */
package com.sylarix.rongcloud.message;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.sylarix.rongcloud.RcMessageTemplate;

import io.rong.imkit.model.UIMessage;
import io.rong.imlib.model.MessageContent;

/**
 * Template of a custom message: a subclass makes its holder, inflates its view once and binds each
 * message to it; the holder rides on the view's tag.
 */
public abstract class BaseMessageProvider extends RcMessageTemplate {

    protected abstract MessageHolder createMessageHolder();

    protected abstract View newContentView(Context context, MessageHolder holder);

    protected abstract void bindContentView(View view, MessageHolder holder, MessageContent content, UIMessage message);

    @Override
    public View newView(Context context, ViewGroup group) {
        MessageHolder holder = createMessageHolder();
        View view = newContentView(context, holder);
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View view, int position, MessageContent content, UIMessage message) {
        // This works only on views made by newView: the tag must hold a MessageHolder, or the cast
        // fails.
        bindContentView(view, (MessageHolder) view.getTag(), content, message);
    }

    /**
     * Tapping an item does nothing unless a subclass overrides this.
     */
    @Override
    public void onItemClick(View view, int position, MessageContent content, UIMessage message) {
    }
}
