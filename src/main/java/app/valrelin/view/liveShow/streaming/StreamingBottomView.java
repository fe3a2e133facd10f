/*
 * Draws the bottom bar of the streaming overlay: a row of buttons, and a reply container that
 * takes the row's place while the chat input is open. Tapping collection asks the listener to open
 * the goods dialog. Tapping message adds or shows the chat bar fragment in reply_fl through the
 * host's fragment manager and raises the keyboard. Share opens a cached dialog bound to the live
 * task, and options opens a popup anchored on the tapped view. setLiveShowView and setListener
 * must be called before these buttons are used.
 */
package app.valrelin.view.liveShow.streaming;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.valrelin.R;
import app.valrelin.view.liveShow.LiveShowShareDialog;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.sylarix.rongcloud.customview.LiveShowChattingBarFragment;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class StreamingBottomView extends LinearLayout {
    /**
     * True while the reply container is shown and the button row is hidden. Only
     * setReplyVisibility changes it.
     */
    private boolean replyShown;
    private Context context;
    private StreamingContract.StreamingView liveShowHost;
    private Listener listener;
    private LiveShowChattingBarFragment chattingBar;
    private LiveShowShareDialog shareDialog;
    private OptionsPopup optionsPopup;
    private Badge badge;

    @Bind(R.id.buttons_ll)
    LinearLayout mButtonsLl;
    @Bind(R.id.goods_collection_iv)
    ImageView goodsCollectionIv;
    @Bind(R.id.message_iv)
    ImageView messageIv;
    @Bind(R.id.share_iv)
    ImageView shareIv;
    @Bind(R.id.options_iv)
    ImageView optionsIv;
    @Bind(R.id.reply_fl)
    FrameLayout replyFl;

    public StreamingBottomView(Context context) {
        this(context, null);
    }

    public StreamingBottomView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StreamingBottomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflate(context, R.layout.view_live_show_streaming_bottom, this);
        ButterKnife.bind(this);
    }

    /**
     * An open share dialog is dismissed before the reference is dropped. The chat fragment and the
     * options popup are left as they are.
     */
    public void release() {
        if (shareDialog != null) {
            if (shareDialog.isShowing()) {
                shareDialog.dismiss();
            }
            shareDialog = null;
        }
        ButterKnife.unbind(this);
    }

    public boolean isReplyShown() {
        return replyShown;
    }

    public void setLiveShowView(StreamingContract.StreamingView liveShowHost) {
        this.liveShowHost = liveShowHost;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @OnClick({R.id.goods_collection_iv, R.id.message_iv, R.id.share_iv, R.id.options_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // 商品列表
            case R.id.goods_collection_iv:
                if (listener != null) {
                    listener.showGoodsDialog();
                }
                break;
            // 消息
            case R.id.message_iv:
                showChatBar();
                break;
            // 分享
            case R.id.share_iv:
                // Without a live task, the share tap does nothing.
                if (liveShowHost.getLiveTask() == null) {
                    return;
                }
                // The dialog is created and bound once, so later taps reuse it with the task that
                // was bound on the first tap.
                if (shareDialog == null) {
                    shareDialog = new LiveShowShareDialog(context);
                    shareDialog.bindTask(liveShowHost.getLiveTask());
                }
                shareDialog.show();
                break;
            // 更多选项
            case R.id.options_iv:
                if (optionsPopup == null) {
                    // The context must implement OptionsPopup.OptionsListener, or this cast throws
                    // a ClassCastException on the first tap.
                    optionsPopup = new OptionsPopup(context, (OptionsPopup.OptionsListener) context);
                }
                optionsPopup.show(view);
                break;
            default:
                break;
        }
    }

    /**
     * The first call adds the fragment with its class name as the tag; later calls only show it
     * again. The transaction is committed before the keyboard is raised and the container is
     * shown.
     */
    private void showChatBar() {
        if (liveShowHost == null) {
            return;
        }
        FragmentTransaction transaction = liveShowHost.getSupportFragmentManager().beginTransaction();
        if (chattingBar == null) {
            chattingBar = LiveShowChattingBarFragment.newInstance(false);
            transaction.add(R.id.reply_fl, chattingBar, LiveShowChattingBarFragment.class.getName());
        } else {
            transaction.show(chattingBar);
        }
        transaction.commit();
        KeyboardUtils.showSoftInput(this);
        setReplyVisibility(VISIBLE);
    }

    /**
     * GONE hides the chat input and the keyboard and brings back the buttons. Any other value,
     * INVISIBLE included, counts as shown and hides the buttons.
     */
    public void setReplyVisibility(int visibility) {
        replyFl.setVisibility(visibility);
        if (visibility == GONE) {
            replyShown = false;
            if (chattingBar != null) {
                chattingBar.hideInput(false);
                KeyboardUtils.hideSoftInput(this);
            }
            mButtonsLl.setVisibility(VISIBLE);
        } else {
            replyShown = true;
            mButtonsLl.setVisibility(GONE);
            if (chattingBar != null) {
                chattingBar.showInput();
            }
        }
    }

    /**
     * The badge is created on first use and pinned to the top-end corner of the collection icon
     * with an 8 dp offset. A count of 0 hides it; any other count is displayed, for example 3
     * shows "3".
     */
    public void showCollectionBadge(int count) {
        if (badge == null) {
            badge = new QBadgeView(context).bindTarget(goodsCollectionIv)
                    .setBadgeGravity(Gravity.END | Gravity.TOP)
                    .setGravityOffset(8.0F, true);
        }
        if (count == 0) {
            badge.hide(false);
        } else {
            badge.setBadgeNumber(count);
        }
    }

    /**
     * Implemented by LiveShowStreamingView, which hides the bar and chat list while the goods
     * dialog is open.
     */
    public interface Listener {
        void showGoodsDialog();
    }

}
