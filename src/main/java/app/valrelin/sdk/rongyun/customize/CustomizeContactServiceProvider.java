/*
 * Shows a CustomizeContactServiceMsg chat message, the type named in @ProviderTag, as a layout
 * whose only bound content is the message title. Each of the three base-class hooks casts its
 * generic arguments and hands them to a typed protected method, so a subclass can override
 * createHolder, inflateView or bindContent without casting. The holder is the shared state:
 * inflateView fills its view fields and bindContent reads them. A holder must therefore pass
 * through inflateView before bindContent, or titleView is still null.
 */
package app.valrelin.sdk.rongyun.customize;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.valrelin.R;

import com.sylarix.rongcloud.message.BaseMessageProvider;
import com.sylarix.rongcloud.message.CustomizeContactServiceMsg;
import com.sylarix.rongcloud.message.MessageHolder;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imlib.model.MessageContent;

/**
 * 自定义联系客服消息provider
 */
@ProviderTag(messageContent = CustomizeContactServiceMsg.class,showReadState = true)
public class CustomizeContactServiceProvider extends BaseMessageProvider {

    @LayoutRes
    private static final int LAYOUT_ID = R.layout.item_customize_contact_service_msg;

    @Override
    protected MessageHolder createMessageHolder() {
        return createHolder();
    }

    @Override
    protected View newContentView(Context context, MessageHolder iHolder) {
        // The cast holds only for holders made by createMessageHolder; any other MessageHolder
        // type throws ClassCastException.
        return inflateView(context, (ContactServiceHolder) iHolder);
    }

    @Override
    protected void bindContentView(View view, MessageHolder iHolder, MessageContent messageContent, UIMessage uiMessage) {
        // Casting to CustomizeContactServiceMsg relies on this provider receiving only the content
        // class named in @ProviderTag.
        bindContent(view, (ContactServiceHolder) iHolder, (CustomizeContactServiceMsg) messageContent, uiMessage);
    }

    protected ContactServiceHolder createHolder() {
        return new ContactServiceHolder();
    }

    protected View inflateView(Context context, ContactServiceHolder holder) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.item_customize_contact_service_msg, null);
        holder.rootLayout = contentView.findViewById(R.id.item_customize_contact_service_msg_root_rl);
        holder.titleView = contentView.findViewById(R.id.item_customize_contact_service_msg_title_tv);
        return contentView;
    }

    protected void bindContent(View contentView, ContactServiceHolder holder, CustomizeContactServiceMsg myMessage, UIMessage uiMessage) {
        holder.titleView.setText(myMessage.getTitle());
    }

    protected static class ContactServiceHolder implements MessageHolder {
        RelativeLayout rootLayout;
        TextView titleView;

        /**
         * Being private, this constructor is reachable only inside
         * CustomizeContactServiceProvider, so createHolder here is the one place that can make
         * this holder.
         */
        private ContactServiceHolder() {}

        @Override
        @Nullable
        public View getRootView() {
            return rootLayout;
        }
    }
}
