/*
 * Renders a CustomizeInfoMsg chat message as a card with an image and a title, and opens a web
 * page for the article when the card is tapped. Each base-class hook casts its generic arguments
 * and forwards to a typed protected method, which is the point to override. The InfoHolder made by
 * createHolder is filled with views in inflateView and read in bindContent. inflateView therefore
 * has to run on a holder before that holder is bound.
 */
package app.valrelin.sdk.rongyun.customize;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.nav.AppNavigator;

import com.blankj.utilcode.util.SizeUtils;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;
import com.sylarix.androidframe.common.image.ImageUrlHelper;
import com.sylarix.rongcloud.message.BaseMessageProvider;
import com.sylarix.rongcloud.message.CustomizeInfoMsg;
import com.sylarix.rongcloud.message.MessageHolder;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imlib.model.MessageContent;

@ProviderTag(messageContent = CustomizeInfoMsg.class,showReadState = true)
public class CustomizeInfoProvider extends BaseMessageProvider {

    @LayoutRes
    private static final int LAYOUT_ID = R.layout.item_customize_infomation_msg;
    /**
     * 80 dp in pixels, fixed once at class load from the device density, so a density of 2.0 gives
     * 160 px.
     */
    private static final int IMAGE_SIZE = SizeUtils.dp2px(80f);

    @Override
    protected MessageHolder createMessageHolder() {
        return createHolder();
    }

    @Override
    protected View newContentView(Context context, MessageHolder iHolder) {
        return inflateView(context, (InfoHolder) iHolder);
    }

    @Override
    protected void bindContentView(View view, MessageHolder iHolder, MessageContent messageContent, UIMessage uiMessage) {
        bindContent(view, (InfoHolder) iHolder, (CustomizeInfoMsg) messageContent, uiMessage);
    }

    @Override
    public void onItemClick(View view, int position, MessageContent content, UIMessage message) {
        // Taps go through openInfoFromMessage with the content cast to CustomizeInfoMsg, so that
        // method is the one to override for a different tap action.
        openInfoFromMessage(view, position, (CustomizeInfoMsg) content, message);
    }

    protected InfoHolder createHolder() {
        return new InfoHolder();
    }

    protected View inflateView(Context context, InfoHolder holder) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.item_customize_infomation_msg, null);
        holder.rootLayout = contentView.findViewById(R.id.item_customize_info_msg_root_cl);
        holder.iconView = contentView.findViewById(R.id.item_customize_info_msg_iv);
        holder.titleView = contentView.findViewById(R.id.item_customize_info_msg_title_tv);
        return contentView;
    }

    protected void bindContent(View convertView, InfoHolder holder, CustomizeInfoMsg customizeInfoMsg, UIMessage message) {
        // The picture URL is sized to IMAGE_SIZE through ImageUrlHelper and then loaded into the
        // icon by the shared ImageLoader2 instance.
        String imgUrl = ImageUrlHelper.getSizedImageUrl(convertView.getContext(), customizeInfoMsg.getPicUrl(), IMAGE_SIZE);
        ImageLoader2.getInstance().displayImage(imgUrl, holder.iconView);
        holder.titleView.setText(customizeInfoMsg.getTitle());
    }

    public void openInfoFromMessage(View view, int position, CustomizeInfoMsg content, UIMessage message) {
        // The article id picks the page; the "0" string and the false flag are passed to
        // AppNavigator as they stand.
        AppNavigator.openH5UrlWithLocation(view.getContext(), content.getArticleId(),"0",false);
    }

    protected static class InfoHolder implements MessageHolder {

        ConstraintLayout rootLayout;
        ImageView iconView;
        TextView titleView;

        private InfoHolder() {}

        @Override
        public View getRootView() {
            // Returns null until inflateView has set rootLayout, even though this override carries
            // no @Nullable.
            return rootLayout;
        }
    }
}
