/*
 * Shows a floating product card over a short video and handles its taps. The constructor inflates
 * the card layout into this FrameLayout and binds its views. setData then either hides the card,
 * when there is no bean or its local item id is empty, or fills it in while it is still
 * transparent. The fill uses one of two layouts, chosen by whether the commission is non-zero.
 * fadeIn fades the filled card in; the close icon fades it out and then sets it to GONE. Buy taps
 * and share taps open an H5 page for the item's local id, and the OnViewHideListener is told about
 * each show and hide.
 */
package app.valrelin.view.shortvideo.videoplay;

import android.animation.Animator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.model.javabean.shortvideo.ShortVideoGoodBean;
import app.valrelin.nav.AppNavigator;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils;

public class ShortVideoGoodsView extends FrameLayout {
    private Animation showAnimation, hideAnimation;
    /**
     * May be null, and both notifications check for that first. It receives View.VISIBLE from
     * fadeIn and View.GONE from the close tap.
     */
    private OnViewHideListener viewHideListener;

    @Bind(R.id.iv_item_short_video_goods_float)
    ImageView ivItemShortVideoGoodsFloat;
    @Bind(R.id.tv_item_short_video_goods_float_name)
    TextView tvItemShortVideoGoodsFloatName;
    @Bind(R.id.iv_item_short_video_goods_float_close)
    ImageView ivItemShortVideoGoodsFloatClose;
    @Bind(R.id.ll_short_video_goods_title)
    LinearLayout llShortVideoGoodsTitle;
    @Bind(R.id.tv_item_short_video_goods_float_price)
    TextView tvItemShortVideoGoodsFloatPrice;
    @Bind(R.id.tv_item_short_video_goods_float_commission)
    TextView tvItemShortVideoGoodsFloatCommission;
    @Bind(R.id.ll_short_video_goods_price)
    LinearLayout llShortVideoGoodsPrice;
    @Bind(R.id.btn_item_short_video_goods_float_buy)
    Button btnItemShortVideoGoodsFloatBuy;
    @Bind(R.id.btn_item_short_video_goods_float_share)
    Button btnItemShortVideoGoodsFloatShare;
    @Bind(R.id.tv_item_short_video_goods_float_bottom_price)
    TextView tvItemShortVideoGoodsFloatBottomPrice;
    @Bind(R.id.iv_item_short_video_goods_float_buy)
    ImageView ivItemShortVideoGoodsFloatBuy;
    @Bind(R.id.ll_item_short_video_goods_float_bottom)
    LinearLayout llItemShortVideoGoodsFloatBottom;
    @Bind(R.id.rl_item_short_video_goods_float)
    RelativeLayout rlItemShortVideoGoodsFloat;

    /**
     * Stays null while setData leaves the card hidden, so fadeIn and the click handlers test it
     * before use.
     */
    private ShortVideoGoodBean bean;

    private Context context;
    private boolean enabled;
    /**
     * setData resets this flag to false; otherwise only setEndTimer changes it. This class only
     * stores the flag for its callers.
     */
    private boolean endTimer;

    public ShortVideoGoodsView(@NonNull Context context) {
        this(context, null);
    }

    public ShortVideoGoodsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Passing this as the root to inflate attaches the layout as this view's child.
     * ButterKnife.bind must come after that, because the binder searches these children for each
     * required id and would throw if they were missing.
     */
    public ShortVideoGoodsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        inflate(context, R.layout.layout_short_video_goods, this);
        ButterKnife.bind(this, this);
    }

    public void setData(ShortVideoGoodBean bean) {
        // The previous bean is cleared first so that a rejected bean does not leave the old item
        // clickable or reported by getmBean.
        this.bean = null;
        endTimer = false;
        if (bean == null || StringUtils.isEmpty(bean.getLocalItemId())) {
            setVisibility(View.GONE);
        } else {
            // The card becomes VISIBLE but fully transparent, and it stays invisible to the user
            // until fadeIn animates alpha to 1.
            setAlpha(0);
            setVisibility(View.VISIBLE);
            this.bean = bean;
            ImageLoader2.getInstance().display(bean.getPicUrl(), R.drawable.ic_img_default, ivItemShortVideoGoodsFloat);
            tvItemShortVideoGoodsFloatName.setEllipsize(TextUtils.TruncateAt.END);
            StringUtils.setText(tvItemShortVideoGoodsFloatName, bean.getTitle());

            // With commission "5.00", the parsed value 5.0 is not 0, so the title is limited to
            // one line, the price row shows "¥" plus the member price and "/ ", the commission
            // text shows "赚5.00", and both buttons appear. An empty commission or "0" takes the
            // else branch instead.
            if (!StringUtils.isEmpty(bean.getCommission()) && NumberUtils.parseDouble(bean.getCommission()) != 0) {
                tvItemShortVideoGoodsFloatName.setMaxLines(1);
                llShortVideoGoodsPrice.setVisibility(View.VISIBLE);
                StringUtils.setText(tvItemShortVideoGoodsFloatPrice, "¥" + bean.getMemberPrice() + "/ ");
                StringUtils.setText(tvItemShortVideoGoodsFloatCommission, "赚" + bean.getCommission());
                btnItemShortVideoGoodsFloatBuy.setVisibility(View.VISIBLE);
                btnItemShortVideoGoodsFloatShare.setVisibility(View.VISIBLE);
                tvItemShortVideoGoodsFloatBottomPrice.setVisibility(View.GONE);
                ivItemShortVideoGoodsFloatBuy.setVisibility(View.GONE);
            } else {
                // In the no-commission layout the title may use two lines, because the price row
                // and the buttons are hidden. The price moves to the bottom text next to the buy
                // icon.
                tvItemShortVideoGoodsFloatName.setMaxLines(2);
                llShortVideoGoodsPrice.setVisibility(View.GONE);
                btnItemShortVideoGoodsFloatBuy.setVisibility(View.GONE);
                btnItemShortVideoGoodsFloatShare.setVisibility(View.GONE);
                tvItemShortVideoGoodsFloatBottomPrice.setVisibility(View.VISIBLE);
                ivItemShortVideoGoodsFloatBuy.setVisibility(View.VISIBLE);

                StringUtils.setText(tvItemShortVideoGoodsFloatBottomPrice, "¥" + bean.getMemberPrice());
            }
        }
    }

    /**
     * Stored only. The next setData call resets it to false.
     */
    public void setEndTimer(boolean endTimer) {
        this.endTimer = endTimer;
    }

    public boolean isEndTimer() {
        return endTimer;
    }

    /**
     * Returns null while the card is hidden by setData. After a close tap it still returns the
     * last item, because closing does not clear the bean.
     */
    public ShortVideoGoodBean getmBean() {
        return bean;
    }

    /**
     * Applies the same bean check as setData, so calling this without valid data hides the card
     * instead of showing it.
     */
    public void fadeIn() {
        if (bean == null || StringUtils.isEmpty(bean.getLocalItemId())) {
            setVisibility(View.GONE);
        } else {
            // animate() returns the same ViewPropertyAnimator on each call, and that animator
            // keeps its listener. setListener(null) removes the listener left by a close tap;
            // without it, that listener's onAnimationEnd would set the card to GONE as soon as
            // this fade-in ends.
            animate().alpha(1f).setDuration(300).setListener(null);

            // The listener is notified at once, while the 300 ms fade is still running.
            if (viewHideListener != null) {
                viewHideListener.onVisibilityChanged(View.VISIBLE);
            }
        }
    }

    @OnClick({R.id.btn_item_short_video_goods_float_buy, R.id.btn_item_short_video_goods_float_share, R.id.iv_item_short_video_goods_float_buy, R.id.iv_item_short_video_goods_float_close, R.id.rl_item_short_video_goods_float})
    public void onClick(View view) {
        // The buy button, the buy icon and the card container fall through to one branch, so all
        // three open the same page.
        switch (view.getId()) {
            case R.id.btn_item_short_video_goods_float_buy:
            case R.id.iv_item_short_video_goods_float_buy:
            case R.id.rl_item_short_video_goods_float:
                if (bean == null) {
                    break;
                }

                // Uses the item's local id, which setData has already checked to be non-empty
                // whenever the bean is set.
                AppNavigator.openH5Page(view.getContext(), bean.getLocalItemId(), false);
                break;
            case R.id.btn_item_short_video_goods_float_share:
                if (bean == null) {
                    break;
                }
                // Share uses the replacing variant of the H5 navigation with the same item id.
                AppNavigator.openH5PageReplacing(view.getContext(), bean.getLocalItemId(), false);
                break;
            case R.id.iv_item_short_video_goods_float_close:
                // The card fades to alpha 0 over 300 ms and becomes GONE only in onAnimationEnd.
                // This listener stays registered on the view's animator until fadeIn replaces it.
                animate().alpha(0f).setDuration(300).setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });

                // The listener is told GONE right away, before the fade finishes and before the
                // visibility actually changes.
                if (viewHideListener != null) {
                    viewHideListener.onVisibilityChanged(View.GONE);
                }
                break;
        }
    }

    public void setOnViewHideListener(OnViewHideListener viewHideListener){
        this.viewHideListener = viewHideListener;
    }

    /**
     * The int passed to onVisibilityChanged is View.VISIBLE or View.GONE.
     */
    public interface OnViewHideListener {
        void onVisibilityChanged(int visibility);
    }
}
