/*
 * Shows a CustomizePaidMemberInvitationMsg chat message, the type named in @ProviderTag, as a
 * layout that displays only the message title, with no tap action of its own here. The base-class
 * hooks cast their generic arguments and delegate to typed protected methods that subclasses can
 * override. inflateView stores the title view in the holder and bindContent writes to it. Each
 * holder must therefore be inflated before it is bound.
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

import com.sylarix.rongcloud.message.CustomizePaidMemberInvitationMsg;
import com.sylarix.rongcloud.message.MessageHolder;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imlib.model.MessageContent;

@ProviderTag(messageContent = CustomizePaidMemberInvitationMsg.class,showReadState = true)
public class CustomizePaidMemberInviteProvider extends com.sylarix.rongcloud.message.BaseMessageProvider {

    @LayoutRes
    private static final int LAYOUT_ID = R.layout.item_customize_paid_member_invite_msg;

    @Override
    protected MessageHolder createMessageHolder() {
        return createHolder();
    }

    @Override
    protected View newContentView(Context context, MessageHolder iHolder) {
        return inflateView(context, (PaidMemberInviteHolder) iHolder);
    }

    @Override
    protected void bindContentView(View view, MessageHolder iHolder, MessageContent messageContent, UIMessage uiMessage) {
        // Both casts assume the holder came from createMessageHolder and the content matches the
        // @ProviderTag class; otherwise a ClassCastException is thrown.
        bindContent(view, (PaidMemberInviteHolder) iHolder, (CustomizePaidMemberInvitationMsg) messageContent, uiMessage);
    }

    protected PaidMemberInviteHolder createHolder() {
        return new PaidMemberInviteHolder();
    }

    protected View inflateView(Context context, PaidMemberInviteHolder holder) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.item_customize_paid_member_invite_msg, null);
        holder.rootLayout = contentView.findViewById(R.id.item_customize_paid_member_invite_msg_root_rl);
        holder.titleView = contentView.findViewById(R.id.item_customize_paid_member_invite_msg_title_tv);
        return contentView;
    }

    protected void bindContent(View contentView, PaidMemberInviteHolder holder, CustomizePaidMemberInvitationMsg myMessage, UIMessage uiMessage) {
        // The title is the only field of the message that reaches the screen.
        holder.titleView.setText(myMessage.getTitle());
    }

    protected static class PaidMemberInviteHolder implements MessageHolder {
        RelativeLayout rootLayout;
        TextView titleView;

        private PaidMemberInviteHolder() {}

        @Nullable
        @Override
        public View getRootView() {
            // Null until inflateView has assigned rootLayout.
            return rootLayout;
        }
    }
}
