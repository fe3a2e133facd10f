/*
 * Renders a CustomizeGoodsMsg chat message as a card with a thumbnail, title and formatted price,
 * and opens a web page for the item when the card is tapped. The base-class hooks cast their
 * generic arguments and forward to typed protected methods, so subclasses override those instead.
 * inflateView stores the found views in a GoodsHolder, and bindContent later reads them from the
 * same holder. Binding therefore requires a holder that has already been through inflateView.
 */
package app.valrelin.sdk.rongyun.customize;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.helper.PriceFormatter;
import app.valrelin.nav.AppNavigator;

import com.blankj.utilcode.util.SizeUtils;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;
import com.sylarix.androidframe.common.image.ImageUrlHelper;
import com.sylarix.rongcloud.message.CustomizeGoodsMsg;
import com.sylarix.rongcloud.message.MessageHolder;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imlib.model.MessageContent;

@ProviderTag(messageContent = CustomizeGoodsMsg.class,showReadState = true)
public class CustomizeGoodsProvider extends com.sylarix.rongcloud.message.BaseMessageProvider {

    @LayoutRes
    private static final int LAYOUT_ID = R.layout.item_customize_goods_msg;
    /**
     * Worked out once when the class loads by converting 80 dp to pixels with the device density,
     * so at density 3.0 it is 240 px; being static final, it is not recomputed afterwards.
     */
    private static final int IMAGE_SIZE = SizeUtils.dp2px(80f);

    @Override
    protected MessageHolder createMessageHolder() {
        return createHolder();
    }

    @Override
    protected View newContentView(Context context, MessageHolder iHolder) {
        return inflateView(context, (GoodsHolder) iHolder);
    }

    @Override
    protected void bindContentView(View view, MessageHolder iHolder, MessageContent messageContent, UIMessage uiMessage) {
        bindContent(view, (GoodsHolder) iHolder, (CustomizeGoodsMsg) messageContent, uiMessage);
    }

    @Override
    public void onItemClick(View view, int position, MessageContent content, UIMessage message) {
        // The tap is passed on with the content cast to CustomizeGoodsMsg, so overriding
        // openGoodsFromMessage changes what a tap does.
        openGoodsFromMessage(view, position, (CustomizeGoodsMsg) content, message);
    }

    protected GoodsHolder createHolder() {
        return new GoodsHolder();
    }

    protected View inflateView(Context context, GoodsHolder holder) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.item_customize_goods_msg, null);
        holder.rootLayout = contentView.findViewById(R.id.item_customize_goods_msg_root_rl);
        holder.iconView = contentView.findViewById(R.id.item_customize_goods_msg_icon_iv);
        holder.titleView = contentView.findViewById(R.id.item_customize_goods_msg_title_tv);
        holder.priceView = contentView.findViewById(R.id.item_customize_goods_msg_price_tv);
        return contentView;
    }

    protected void bindContent(View convertView, GoodsHolder holder, CustomizeGoodsMsg customizeGoodsMsg, UIMessage message) {
        // Asks ImageUrlHelper for an image URL matched to IMAGE_SIZE pixels before loading, rather
        // than loading the raw picture URL.
        String imgUrl = ImageUrlHelper.getSizedImageUrl(convertView.getContext(), customizeGoodsMsg.getPicUrl(), IMAGE_SIZE);
        ImageLoader2.getInstance().displayImage(imgUrl, holder.iconView);

        holder.titleView.setText(customizeGoodsMsg.getTitle());
        // The raw price from the message is shown only after PriceFormatter has turned it into
        // display text.
        holder.priceView.setText(PriceFormatter.formatPrice(customizeGoodsMsg.getPrice()));
    }

    public void openGoodsFromMessage(View view, int position, CustomizeGoodsMsg content, UIMessage message) {
        // The item id from the message is what selects the page to open.
        AppNavigator.openH5Page(view.getContext(), content.getItemId(), false);
    }

    protected static class GoodsHolder implements MessageHolder {

        RelativeLayout rootLayout;
        ImageView iconView;
        TextView titleView;
        TextView priceView;

        private GoodsHolder() {}

        @Nullable
        @Override
        public View getRootView() {
            return rootLayout;
        }
    }

}
