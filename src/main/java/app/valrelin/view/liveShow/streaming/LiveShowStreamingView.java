/*
 * Builds the full-screen overlay of a live-show streaming screen: a header, a bottom button bar, a
 * chat list, a recommended-goods preview, and short-lived banners for customer arrivals and
 * kicked-out users. The constructor inflates and binds the layout, hands the host to the header
 * and bottom bar, and registers itself as the bottom bar's listener. It also starts loading the
 * goods dialog. The dialog calls back through OnGoodsChangedListener with a count for the
 * bottom-bar badge and a recommended item, which is broadcast to the chat room and shown on the
 * goods views. While the dialog is open the bottom bar and chat are hidden, and its dismiss
 * listener shows them again.
 */
package app.valrelin.view.liveShow.streaming;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.nav.ViewStyler;
import app.valrelin.core.AppConfig;
import app.valrelin.model.javabean.liveShow.LiveTaskBean;
import app.valrelin.model.javabean.store.GoodsBean;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.emojimaster.EmojiconTextView;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.image.ImageUrlHelper;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.customView.MarginSpan;
import com.sylarix.androidframe.utils.MessageTextUtils;
import com.sylarix.rongcloud.RongCloudManager;
import com.sylarix.rongcloud.message.CustomizeLiveMsg;

import java.util.List;

public class LiveShowStreamingView extends LinearLayout implements LiveShowGoodsDialog.OnGoodsChangedListener,
        StreamingBottomView.Listener {
    private Context context;
    /**
     * The host supplies the live task when the view is constructed and receives taps on a chat
     * sender's nickname.
     */
    private StreamingContract.StreamingView host;
    private ChatAdapter chatAdapter;
    private LiveShowGoodsDialog goodsDialog;
    /**
     * Created on the first customer arrival; when its message 0 fires, the arrival banner is
     * hidden.
     */
    private Handler customerEnterHandler;
    /**
     * Created on the first kick-out notice; when its message 0 fires, the kick-out text is hidden.
     */
    private Handler kickOutHandler;
    private LiveTaskBean liveTask;

    @Bind(R.id.top_view)
    StreamingHeadView mTopView;
    @Bind(R.id.goods_pic_iv)
    ImageView mGoodsPicIv;
    @Bind(R.id.goods_price_tv)
    TextView mGoodsPriceTv;
    @Bind(R.id.chat_rv)
    RecyclerView mChatRv;
    @Bind(R.id.bottom_view)
    StreamingBottomView mBottomView;
    @Bind(R.id.kick_out_success_tv)
    TextView mKickOutSuccessTv;
    @Bind(R.id.level_tv)
    TextView mLevelTv;
    @Bind(R.id.msg_tv)
    TextView mMsgTv;
    @Bind(R.id.customer_enter_ll)
    LinearLayout mCustomerEnterLl;


    public LiveShowStreamingView(Context context, StreamingContract.StreamingView host) {
        super(context);
        // Match-parent in both directions so the overlay covers the whole host area.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        this.context = context;
        this.host = host;

        // The layout must be inflated into this view before binding, because bind looks the ids up
        // among this view's children.
        inflate(context, R.layout.view_live_show_streaming, this);
        ButterKnife.bind(this);

        mTopView.setLiveShowView(host);
        mBottomView.setLiveShowView(host);
        mBottomView.setListener(this);

        // The chat list is fixed at two thirds of the screen width, for example 720 px on a 1080
        // px screen. Setting it on the layout params before the first layout pass makes it take
        // effect without a further request.
        mChatRv.getLayoutParams().width = ScreenUtils.getScreenWidth() * 2 / 3;
        mChatRv.setLayoutManager(new LinearLayoutManager(this.context));
        // With a null list the adapter starts with no items, so the first addChatMessage call sees
        // a count of 0.
        chatAdapter = new ChatAdapter(null);
        mChatRv.setAdapter(chatAdapter);

        // host.getLiveTask() must already be non-null here, because its live id is read to build
        // the dialog. Goods are requested at once, before the dialog is ever shown, so the badge
        // and recommendation can arrive early.
        goodsDialog = new LiveShowGoodsDialog(context, String.valueOf(host.getLiveTask().getLiveId()), this);
        goodsDialog.loadGoods();
        // Undoes what showGoodsDialog hides, however the dialog is closed.
        goodsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // 显示底部按钮栏
                mBottomView.setVisibility(VISIBLE);
                mChatRv.setVisibility(VISIBLE);
            }
        });

        // Only taps that land on the overlay itself, not on a child that handles clicks, close the
        // reply input. The null check covers taps that arrive after release.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBottomView != null && mBottomView.isReplyShown()) {
                    // 隐藏输入框
                    mBottomView.setReplyVisibility(GONE);
                }
            }
        });
    }

    /**
     * Call once when the host goes away. After unbind the bound fields are null, which the null
     * checks in the delayed handlers and in onCountChanged rely on.
     */
    public void release() {
        // The children are released before unbind, because unbind nulls mTopView and mBottomView.
        mTopView.release();
        mBottomView.release();
        goodsDialog.release();
        ButterKnife.unbind(this);
    }

    public StreamingHeadView getTopView() {
        return mTopView;
    }

    public StreamingBottomView getBottomView() {
        return mBottomView;
    }

    /**
     * A null task is ignored, so the previous task and header content stay in place.
     */
    public void setLiveDetail(LiveTaskBean liveTask) {
        if (liveTask == null) {
            return;
        }
        this.liveTask = liveTask;
        mTopView.setLiveDetail(liveTask);
    }

    /**
     * An empty level hides the level label; level "3" shows "Lv.3". Only the customer name inside
     * the message is coloured.
     */
    public void showCustomerEnter(String level, String customerName) {
        mCustomerEnterLl.setVisibility(VISIBLE);
        if (StringUtils.isEmpty(level)) {
            mLevelTv.setVisibility(GONE);
        } else {
            mLevelTv.setVisibility(VISIBLE);
            mLevelTv.setText("Lv." + level);
        }
        SpanUtils utils = new SpanUtils();
        utils.append(" 您的顾客 ");
        utils.append(customerName).setForegroundColor(Color.parseColor("#fff17d"));
        utils.append(" 进来了");
        mMsgTv.setText(utils.create());

        // A Handler built with no arguments uses the looper of the calling thread, so this method
        // has to be called on the main thread.
        if (customerEnterHandler == null) {
            customerEnterHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    if (mCustomerEnterLl != null) {
                        mCustomerEnterLl.setVisibility(GONE);
                    }
                }
            };
        }
        // Removing the pending message restarts the 2-second timer. A second arrival 1.5 s after
        // the first keeps the banner up for 2 s from the second arrival, instead of hiding it 0.5
        // s later.
        customerEnterHandler.removeMessages(0);
        customerEnterHandler.sendEmptyMessageDelayed(0, 2000);
    }

    /**
     * An empty nick is ignored and leaves any current notice untouched. The text shown is the nick
     * as given.
     */
    public void showKickOut(String nick) {
        if (StringUtils.isEmpty(nick)) {
            return;
        }
        mKickOutSuccessTv.setVisibility(VISIBLE);
        mKickOutSuccessTv.setText(nick);

        if (kickOutHandler == null) {
            kickOutHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    if (mKickOutSuccessTv != null) {
                        mKickOutSuccessTv.setVisibility(GONE);
                    }
                }
            };
        }
        // Restarts the 3-second hide timer on every call, in the same way as the customer banner.
        kickOutHandler.removeMessages(0);
        kickOutHandler.sendEmptyMessageDelayed(0, 3000);
    }

    /**
     * The check runs before addData, so it fires as the list goes from 5 to 6 items. From then on
     * the list height is fixed to that of the first five rows.
     */
    public void addChatMessage(CustomizeLiveMsg msg) {
        // 满5条时固定列表高度并开启渐隐边缘
        if (chatAdapter.getItemCount() == 5) {
            int height = 0;
            // For each of the first five rows, a child that has not been laid out yet is counted
            // as 36 dp. A laid-out child counts as its unconstrained measured height plus a 10 dp
            // gap. For example, five 40 px rows with a density of 3 give 5 × (40 + 30) = 350 px.
            for (int i = 0; i < 5; i++) {
                View child = mChatRv.getChildAt(i);
                if (child == null) {
                    height += SizeUtils.dp2px(36.0F);
                } else {
                    child.measure(0, 0);
                    height += child.getMeasuredHeight() + SizeUtils.dp2px(10.0F);
                }
            }
            mChatRv.getLayoutParams().height = height;
            // The fading edge softens the rows that scroll out behind the fixed height.
            mChatRv.setVerticalFadingEdgeEnabled(true);
            mChatRv.setFadingEdgeLength(100);
        }
        chatAdapter.addData(msg);
        // Below six items the list grows to fit its content, so scrolling is only needed once the
        // height has been fixed.
        if (chatAdapter.getItemCount() >= 6) {
            mChatRv.smoothScrollToPosition(chatAdapter.getItemCount() - 1);
        }
    }

    public void refreshGoodsDialog() {
        goodsDialog.loadGoods();
    }

    /**
     * A null item hides both the picture and the price. Otherwise the image is loaded from a URL
     * resized to 100 and drawn with 2 dp rounded corners.
     */
    private void showGoods(GoodsBean goods) {
        if (goods == null) {
            mGoodsPicIv.setVisibility(GONE);
            mGoodsPriceTv.setVisibility(GONE);
        } else {
            mGoodsPicIv.setVisibility(VISIBLE);
            mGoodsPriceTv.setVisibility(VISIBLE);
            String imgUrl = ImageUrlHelper.getResizedUrl(context, goods.getPicUrl(), 100);
            ImageLoader.getInstance().displayRoundImage(imgUrl, mGoodsPicIv, SizeUtils.dp2px(2.0F));
            // A promotion price above 0 takes precedence; with a promotion price of 0, the regular
            // price text is shown.
            mGoodsPriceTv.setText(goods.getPromotionPrice() > 0 ? goods.getPromotionPriceText() : goods.getPriceText());
            ViewStyler.getInstance().applyRadiusBackground(mGoodsPriceTv, SizeUtils.dp2px(2.0F), Color.parseColor("#80000000"));
        }
    }

    /**
     * The callback can arrive after release has nulled the bound fields, hence the null check. A
     * count of 0 hides the badge.
     */
    @Override
    public void onCountChanged(int count) {
        if (mBottomView != null) {
            mBottomView.showCollectionBadge(count);
        }
    }

    /**
     * Every change is broadcast to the chat room before the local preview is updated. A chosen
     * item goes out as message type 3 carrying its item id, picture URL and shop id; a cleared
     * recommendation goes out as a bare type 4.
     */
    @Override
    public void onRecommendChanged(GoodsBean goods) {
        if (goods != null) {
            // 公屏消息
            CustomizeLiveMsg msg = new CustomizeLiveMsg();
            msg.setMessageType(3);
            msg.setItemId(goods.getLocalItemId());
            msg.setPicUrl(goods.getPicUrl());
            msg.setStoreId(goods.getTmallShopId());
            RongCloudManager.getInstance().sendMessage(msg);
        } else {
            CustomizeLiveMsg msg = new CustomizeLiveMsg();
            msg.setMessageType(4);
            RongCloudManager.getInstance().sendMessage(msg);
        }
        showGoods(goods);
    }

    /**
     * The bottom bar and chat are hidden so the dialog is not drawn over them. The dialog's
     * dismiss listener restores both.
     */
    @Override
    public void showGoodsDialog() {
        if (goodsDialog != null) {
            // 隐藏底部按钮栏
            mBottomView.setVisibility(GONE);
            mChatRv.setVisibility(GONE);
            // 弹出商品列表
            goodsDialog.show();
        }
    }

    @OnClick({R.id.goods_pic_iv, R.id.goods_price_tv})
    public void onViewClicked(View view) {
        // Both bound ids lead to the same goods dialog, and any other id does nothing.
        switch (view.getId()) {
            case R.id.goods_pic_iv:
            case R.id.goods_price_tv:
                showGoodsDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Each chat row is one CustomizeLiveMsg, drawn as a single spannable text in
     * item_live_show_chat.
     */
    private class ChatAdapter extends BaseQuickAdapter<CustomizeLiveMsg, BaseViewHolder> {
        public ChatAdapter(@Nullable List<CustomizeLiveMsg> data) {
            super(R.layout.item_live_show_chat, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, CustomizeLiveMsg item) {
            convertChatMessage(baseViewHolder, item);
        }

        /**
         * The row text is built in a fixed order: a level tag for senders of type 0, an anchor
         * icon for senders of type 1, the clickable nickname, and then the message body styled by
         * message type. A null item returns early and leaves the recycled row as it was.
         */
        protected void convertChatMessage(BaseViewHolder baseViewHolder, CustomizeLiveMsg item) {
            if (item == null) {
                return;
            }
            EmojiconTextView textView = baseViewHolder.getView(R.id.msg_etv);
            // Without a link movement method, the ClickableSpan on the nickname would not receive
            // taps.
            textView.setMovementMethod(LinkMovementMethod.getInstance());

            SpanUtils utils = new SpanUtils();
            // 等级标签（仅顾客）
            String level = item.getLevel();
            // The level tag appears only for sender type 0 with a non-empty level. Level "88" uses
            // an image when AppConfig has a VIP label; any other level, such as "12", becomes a
            // "Lv.12" badge drawn by MarginSpan.
            if (item.getSenderType() == 0 && !StringUtils.isEmpty(level)) {
                // 黑卡用图片
                if ("88".equals(level) && !StringUtils.isEmpty(AppConfig.getVipLabel())) {
                    utils.appendImage(R.drawable.ic_black_vip, 2);
                } else {
                    String lv = "Lv." + level;
                    SpannableString spanStr = new SpannableString(lv);
                    MarginSpan marginSpan = new MarginSpan(
                            android.support.v4.content.ContextCompat.getColor(mContext, R.color.color_FF64C5),
                            android.support.v4.content.ContextCompat.getColor(mContext, R.color.white), 9, 20);
                    marginSpan.setMargin(2);
                    spanStr.setSpan(marginSpan, 0, lv.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    utils.append(spanStr);
                }
            }
            // anchor标签
            if (item.getSenderType() == 1) {
                utils.appendImage(R.drawable.ic_anchor, 2);
                utils.appendSpace(SizeUtils.dp2px(3.0F));
            }
            // 发送者昵称
            String nick = StringUtils.clean(item.getNick());
            if (!StringUtils.isEmpty(nick)) {
                utils.append(nick);
                // SpanUtils applies the colour and click span to the segment appended last, so
                // these calls must follow the nickname's append.
                utils.setForegroundColor(android.support.v4.content.ContextCompat.getColor(mContext, item.getSenderType() == 1 ? R.color.color_80E9FF : R.color.color_FDFF2B));
                utils.setClickSpan(new SenderClickSpan(item));
            }

            // 消息文本
            String msg = item.getContent();
            // Type 0 shows the raw content. Every other type formats the nickname and content
            // through MessageTextUtils.
            if (item.getMessageType() != 0) {
                msg = MessageTextUtils.format(item.getNick(), item.getContent());
            }

            // Every branch sets both the text and the rounded background, so a recycled row never
            // keeps styling from its previous message. Types 1 and 7 get the red background; types
            // 6 and 8 also recolour the body text.
            switch (item.getMessageType()) {
                case 0:
                    // The colon takes the sender's colour, and emoji codes in the body are swapped
                    // for images sized to the text.
                    utils.append("：");
                    utils.setForegroundColor(android.support.v4.content.ContextCompat.getColor(mContext, item.getSenderType() == 1 ? R.color.color_80E9FF : R.color.color_FDFF2B));
                    // 表情替换
                    utils.append(com.sylarix.rongcloud.widget.EmojiParser.parse(msg, textView.getTextSize()));
                    textView.setText(utils.create());
                    ViewStyler.getInstance().applyRadiusBackground(baseViewHolder.itemView, SizeUtils.dp2px(10.0F),
                            Color.parseColor("#4d000000"));
                    break;
                case 1:
                    utils.append(msg);
                    textView.setText(utils.create());
                    ViewStyler.getInstance().applyRadiusBackground(baseViewHolder.itemView, SizeUtils.dp2px(10.0F),
                            Color.parseColor("#80ff5252"));
                    break;
                case 8:
                    utils.append(msg);
                    utils.setForegroundColor(android.support.v4.content.ContextCompat.getColor(mContext, R.color.color_80E9FF));
                    textView.setText(utils.create());
                    ViewStyler.getInstance().applyRadiusBackground(baseViewHolder.itemView, SizeUtils.dp2px(10.0F),
                            Color.parseColor("#4d000000"));
                    break;
                case 7:
                    utils.append(msg);
                    textView.setText(utils.create());
                    ViewStyler.getInstance().applyRadiusBackground(baseViewHolder.itemView, SizeUtils.dp2px(10.0F),
                            Color.parseColor("#80ff5252"));
                    break;
                case 6:
                    utils.append(msg);
                    utils.setForegroundColor(android.support.v4.content.ContextCompat.getColor(mContext, R.color.color_FF96C2));
                    textView.setText(utils.create());
                    ViewStyler.getInstance().applyRadiusBackground(baseViewHolder.itemView, SizeUtils.dp2px(10.0F),
                            Color.parseColor("#4d000000"));
                    break;
                default:
                    utils.append(msg);
                    textView.setText(utils.create());
                    ViewStyler.getInstance().applyRadiusBackground(baseViewHolder.itemView, SizeUtils.dp2px(10.0F),
                            Color.parseColor("#4d000000"));
                    break;
            }
        }

        private class SenderClickSpan extends ClickableSpan implements View.OnClickListener {
            private CustomizeLiveMsg message;

            SenderClickSpan(CustomizeLiveMsg message) {
                this.message = message;
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // super is deliberately not called, so the nickname keeps the colour set through
                // SpanUtils rather than the default link colour, and it has no underline.
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                if (message == null) {
                    return;
                }
                // The whole message goes to the host, which decides what a tap on the sender does.
                host.onMessageClick(message);
            }
        }
    }

}
