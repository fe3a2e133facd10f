/*
 * Binds each CashCouponBean row of a coupon list. The background, layout, price, tips, status
 * badge and send button are chosen from the coupon's type and status, sendMode and listType.
 * listType 1 shows the remaining count, the send-time tips and the send button. Any other listType
 * swaps which text view shows the validity period and hides the button. SEND_MODE_HIDDEN greys the
 * row, shows a status image and hides the button. The other two modes differ only in the button
 * label and its disabled image.
 */
package app.valrelin.view.coupon;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.core.AppConfig;
import app.valrelin.model.javabean.coupon.CashCouponBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;
import com.sylarix.androidframe.common.display.DisplayUtils;
import com.sylarix.androidframe.common.image.ImageUrlHelper;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.SpanUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.time.DateHelper;
import com.sylarix.androidframe.common.toast.ToastUtils;

/**
 * Raw BaseQuickAdapter, so items arrive as Object and convert casts them; every item must be a
 * CashCouponBean.
 */
public class VoucherAdapter extends BaseQuickAdapter {
    /**
     * Modes 0 and 2 show a send button with different labels and disabled images; mode 1 hides it
     * and greys the row.
     */
    public static final int SEND_MODE_FAFANG = 0;
    public static final int SEND_MODE_HIDDEN = 1;
    public static final int SEND_MODE_ZENSONG = 2;
    /**
     * Compared against getStatus(); STATUS_FAILURE and STATUS_CANCELLED share the value 3, so
     * status 3 matches both names.
     */
    private static final int STATUS_UNUSED = 0;
    private static final int STATUS_FAILURE = 3;
    private static final int STATUS_USED = 1;
    private static final int STATUS_EXPIRED = 2;
    private static final int STATUS_CANCELLED = 3;

    /**
     * Set on a button only while sending is open; when null, noSendTimeListener is used instead.
     */
    View.OnClickListener onSendClickListener;
    int sendMode = SEND_MODE_FAFANG;
    /**
     * 1 selects the layout with remaining counts and send controls; bindCoupon treats every other
     * value alike.
     */
    private int listType = 1;


    public VoucherAdapter() {
        super(R.layout.item_vouchers_list);

    }

    public void setOnSendClickListener(View.OnClickListener onSendClickListener) {
        this.onSendClickListener = onSendClickListener;
    }

    /**
     * 设置优惠券页面展示的类型
     *
     * @param sendMode {@link #SEND_MODE_FAFANG} {@link #SEND_MODE_HIDDEN} {@link #SEND_MODE_ZENSONG}
     */
    public void setSendMode(int sendMode) {
        this.sendMode = sendMode;
    }

    /**
     * Called for each row being shown; the cast throws ClassCastException for any item that is not
     * a CashCouponBean.
     */
    @Override
    protected void convert(BaseViewHolder helper, Object mData) {
        bindCoupon(helper, (CashCouponBean) mData);
    }

    /**
     * Rows are recycled, so each view touched here is reset on every call; a view not set for this
     * coupon keeps what the previous coupon left.
     */
    protected void bindCoupon(BaseViewHolder helper, CashCouponBean mData) {
        RelativeLayout rl = helper.getView(R.id.item_vouchers_list_rl);
        RelativeLayout mode1Rl = helper.getView(R.id.item_vouchers_list_part_rl);
        RelativeLayout mode2Rl = helper.getView(R.id.item_vouchers_list_lp_rl);
        ImageView lp_iv = helper.getView(R.id.item_vouchers_list_lipin_iv);
        TextView lp_title = helper.getView(R.id.item_vouchers_list_lipin_title_tv);
        TextView lp_terminal = helper.getView(R.id.item_vouchers_list_lipin_use_terminal_tv);
        TextView priceTv = helper.getView(R.id.item_vouchers_list_price_tv);
        TextView titleTv = helper.getView(R.id.item_vouchers_list_title_tv);
        TextView useCouponLimitTv = helper.getView(R.id.item_vouchers_list_use_range_tv);
        TextView useTerminalTv = helper.getView(R.id.item_vouchers_list_use_terminal_tv);
        TextView useTimeLimitTv = helper.getView(R.id.item_vouchers_list_use_time_limit_tv);
        TextView sendTimeLimitTv = helper.getView(R.id.item_vouchers_list_send_time_limit_tv);
        TextView sendingNoticeTv = helper.getView(R.id.item_vouchers_list_sending_notice_tv);
        Button sendBtn = helper.getView(R.id.item_vouchers_list_send_btn);
        ImageView stateImg = helper.getView(R.id.item_vouchers_list_overdue_iv);

        // For listType 1, only types 1 and 3 get coloured backgrounds; other lists use one colour
        // for types 1 and 5 and the other for 3, 4 and 8. Hidden mode and all other types get the
        // overdue background, e.g. type 5 with listType 1.
        if (listType == 1) {
            if (sendMode != SEND_MODE_HIDDEN && mData.getCouponType() == 1) {
                rl.setBackgroundResource(R.drawable.img_vouchers_bg_daijin);
            } else if (sendMode != SEND_MODE_HIDDEN && mData.getCouponType() == 3) {
                rl.setBackgroundResource(R.drawable.img_vouchers_bg_youhui);
            } else {
                rl.setBackgroundResource(R.drawable.img_vouches_bg_overdue);
            }
        } else {
            if (sendMode != SEND_MODE_HIDDEN && (mData.getCouponType() == 1 || mData.getCouponType() == 5)) {
                rl.setBackgroundResource(R.drawable.img_vouchers_bg_daijin);
            } else if (sendMode != SEND_MODE_HIDDEN && (mData.getCouponType() == 3 || mData.getCouponType() == 4 || mData.getCouponType() == 8)) {
                rl.setBackgroundResource(R.drawable.img_vouchers_bg_youhui);
            } else {
                rl.setBackgroundResource(R.drawable.img_vouches_bg_overdue);
            }
        }

        // Type 4 shows the gift layout. The standard layout is INVISIBLE rather than GONE, so it
        // keeps its space, while the gift layout is GONE for every other type.
        if (mData.getCouponType() == 4) {
            mode1Rl.setVisibility(View.INVISIBLE);
            mode2Rl.setVisibility(View.VISIBLE);
        } else {
            mode2Rl.setVisibility(View.GONE);
            mode1Rl.setVisibility(View.VISIBLE);
        }

        // Only loaded when a back picture is set; otherwise the image view is left as it is.
        if (!StringUtils.isEmpty(mData.getBackPic())) {
            String picUrl = ImageUrlHelper.getResizedUrl(mContext, mData.getBackPic(), 200);
            ImageLoader2.getInstance().displayImage(picUrl, R.drawable.list_loading_goods2, lp_iv);
        }
        // The gift texts are filled for every type, even while the gift layout is hidden.
        lp_title.setText("礼品券：" + mData.getTitle());
        lp_terminal.setText(StringUtils.nullToEmpty(mData.getUseCouponTerminalTips()));

        String priceStr;
        if (mData.getCouponType() == 5) {
            if (NumberUtils.toDouble(mData.getTotalIncrementValue()) == 0) {
                priceStr = "¥" + mData.getCouponValue() + "+?";
            } else {
                priceStr = "¥" + mData.getCouponValue() + "+" + mData.getTotalIncrementValue();
            }
        } else {
            priceStr = "¥" + mData.getCouponValue();
        }
        // The size span covers index 0 to 1, the leading ¥, at 15dp converted to pixels.
        priceTv.setText(SpanUtils.setTextSize(
                new SpannableStringBuilder(priceStr),
                DisplayUtils.dpToPx(mContext, 15.0F),
                0,
                1));

        StringBuilder sb = new StringBuilder();
        // For listType 1, the remaining count follows the name: name "X" with 3 left gives "X 3张".
        if (listType == 1) {
            titleTv.setText(sb.append(mData.getCouponName()).append(" ").append(mData.getRemainNum()).append("张"));
        } else {
            titleTv.setText(sb.append(mData.getCouponName()));
        }

        // Type 5 shows the use-range tips here; every other type shows the title, with null turned
        // into an empty string.
        if (mData.getCouponType() == 5) {
            useCouponLimitTv.setText(StringUtils.nullToEmpty(mData.getUseRangeTips()));
        } else {
            useCouponLimitTv.setText(StringUtils.nullToEmpty(mData.getTitle()));
        }

        // INVISIBLE keeps the line's space when there is no subtitle.
        if (!StringUtils.isEmpty(mData.getSubTitle())) {
            useTerminalTv.setText(mData.getSubTitle());
            useTerminalTv.setVisibility(View.VISIBLE);
        } else {
            useTerminalTv.setVisibility(View.INVISIBLE);
        }

        String useTimeStr;
        // listType 1 prefers the effective-time tips and falls back to formatValidPeriod when they
        // are empty; other lists always use formatValidPeriod.
        if (listType == 1) {
            useTimeStr = StringUtils.nullToEmpty(mData.getEffectiveTimeTips());
            if (StringUtils.isEmpty(useTimeStr)) {
                useTimeStr = formatValidPeriod(mData);
            }
        } else {
            useTimeStr = formatValidPeriod(mData);
        }
        SpannableStringBuilder validPeriodTip = new SpannableStringBuilder("· 有效期：" + useTimeStr);

        // The two views swap roles. listType 1 puts the validity period in useTimeLimitTv and the
        // send-time tips in sendTimeLimitTv. Other lists put the validity period in
        // sendTimeLimitTv and the terminal tips in useTimeLimitTv. The highlight covers "· " (0 to
        // 2) or only the dot (0 to 1).
        if (listType == 1) {
            useTimeLimitTv.setText(SpanUtils.highlight(validPeriodTip, 0, 2));
            sendTimeLimitTv.setText(SpanUtils.highlight(new SpannableStringBuilder("· " + StringUtils.nullToEmpty(mData.getEnabledSendTimeTips())), 0, 2));
        } else {
            sendTimeLimitTv.setText(SpanUtils.highlight(validPeriodTip, 0, 2));
            useTimeLimitTv.setText(SpanUtils.highlight(new SpannableStringBuilder("· " + StringUtils.nullToEmpty(mData.getUseCouponTerminalTips())), 0, 1));
        }

        // The notice needs listType 1, isShow true and a visible send mode; the guider alias is
        // read from AppConfig for each row.
        if (listType == 1 && mData.isShow() && sendMode != SEND_MODE_HIDDEN) {
            sendingNoticeTv.setVisibility(View.VISIBLE);
            sendingNoticeTv.setText("(已发放至" + AppConfig.getGuiderAlias(mContext) + "说)");
        } else {
            sendingNoticeTv.setVisibility(View.GONE);
        }

        bindSendButton(mData, sendBtn);

        // The status image appears only in hidden mode. For listType 1, status 3 gets the failure
        // image and all other statuses the overdue image. Other lists also map status 1 to the
        // used image and 2 to the overdue image.
        if (sendMode == SEND_MODE_HIDDEN) {
            stateImg.setVisibility(View.VISIBLE);
            if (listType == 1) {
                if (mData.getStatus() == STATUS_UNUSED) {
                    stateImg.setImageResource(R.drawable.img_overdue);
                } else if (mData.getStatus() == STATUS_CANCELLED) {
                    stateImg.setImageResource(R.drawable.img_failure);
                } else {
                    stateImg.setImageResource(R.drawable.img_overdue);
                }
            } else {
                if (mData.getStatus() == STATUS_USED) {
                    stateImg.setImageResource(R.drawable.img_use);
                } else if (mData.getStatus() == STATUS_EXPIRED) {
                    stateImg.setImageResource(R.drawable.img_overdue);
                } else if (mData.getStatus() == STATUS_CANCELLED) {
                    stateImg.setImageResource(R.drawable.img_failure);
                } else {
                    stateImg.setImageResource(R.drawable.img_overdue);
                }
            }
        } else {
            stateImg.setVisibility(View.GONE);
        }

        // Only the type 4 branch hides the title. Every other branch makes it visible again.
        if (sendMode == SEND_MODE_HIDDEN) {
            // Hidden mode is checked first, so even a type 4 coupon shows its title here, with the
            // disabled tag.
            titleTv.setBackgroundResource(R.drawable.bg_coupon_num_tag_disable);
            titleTv.setVisibility(View.VISIBLE);
        } else if (mData.getCouponType() == 3 || mData.getCouponType() == 8) {
            titleTv.setBackgroundResource(R.drawable.bg_coupon_num_tag_youhui);
            titleTv.setVisibility(View.VISIBLE);
        } else if (mData.getCouponType() == 4) {
            titleTv.setVisibility(View.GONE);
        } else {
            titleTv.setBackgroundResource(R.drawable.bg_coupon_num_tag_daijin);
            titleTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Affects only rows bound afterwards; rows already on screen keep their old binding until they
     * are bound again.
     */
    public void setListType(int listType) {
        this.listType = listType;
    }

    /**
     * Returns "start ~ end", each cut to its first 10 characters, or an empty string when either
     * is empty. Example: two 19-character timestamps become 10 characters each before joining.
     */
    private String formatValidPeriod(CashCouponBean mData) {
        String startTime = mData.getStartTime();
        String endTime = mData.getEndTime();
        if (StringUtils.isEmpty(startTime) || StringUtils.isEmpty(endTime)) {
            return "";
        }

        // keep only the date part (yyyy-MM-dd)
        if (startTime.length() > 10) {
            startTime = startTime.substring(0, 10);
        }
        if (endTime.length() > 10) {
            endTime = endTime.substring(0, 10);
        }

        return startTime + " ~ " + endTime;

    }

    /**
     * Type 1 appends the coupon name, types 3 and 5 append fixed labels, and any other type
     * appends nothing.
     */
    private void appendCouponType(StringBuilder sb, CashCouponBean couponBean) {
        if (couponBean.getCouponType() == 1) {
            sb.append(couponBean.getCouponName());
        } else if (couponBean.getCouponType() == 3) {
            sb.append("优惠券");
        } else if (couponBean.getCouponType() == 5) {
            sb.append("福利券");
        }
    }

    /**
     * The tag lets a click listener read the coupon from the clicked view.
     */
    private void bindSendButton(CashCouponBean couponBean, Button button) {
        button.setTag(couponBean);
        button.setVisibility(View.VISIBLE);

        // Overrides the VISIBLE set just above: only listType 1 keeps the button, and the switch
        // below hides it again in hidden mode.
        if (listType == 1) {
            button.setVisibility(View.VISIBLE);
        } else {
            button.setVisibility(View.GONE);
        }

        // Send start times are read with the yyyy-MM-dd pattern.
        DateHelper dateHelper = new DateHelper();
        dateHelper.setPattern("yyyy-MM-dd");

        boolean sendTimeArrived;
        // Set when sending is not open: the start time is still to come, or missing (the send
        // listener refuses both with "未到发放时间").
        if (!StringUtils.isEmpty(couponBean.getSendStartTime())) {
            sendTimeArrived = dateHelper.isAfterNow(couponBean.getSendStartTime());
        } else {
            sendTimeArrived = true;
        }

        // The click listener and the white style are set only when sending is open. Otherwise the
        // listener from a recycled row stays on the button.
        if (!sendTimeArrived) {
            button.setTextColor(mContext.getResources().getColor(R.color.white));
            button.setBackgroundResource(R.drawable.bg_stroke_ffffff_corners_20);
            if (onSendClickListener != null) {
                button.setOnClickListener(onSendClickListener);
            } else {
                button.setOnClickListener(noSendTimeListener);
            }
        }
        switch (sendMode) {
            case SEND_MODE_FAFANG: {
                // While sending is not open, the label is cleared and a disabled image is shown.
                if (sendTimeArrived) {
                    button.setText("");
                    button.setBackgroundResource(R.drawable.img_fafang_disable);
                } else {
                    button.setText("发放");
                }
                break;
            }
            // Same as FAFANG, with its own label and disabled image.
            case SEND_MODE_ZENSONG: {
                if (sendTimeArrived) {
                    button.setText("");
                    button.setBackgroundResource(R.drawable.img_zensong_disable);
                } else {
                    button.setText("赠送");
                }
                break;
            }
            // Hidden mode and any unknown value hide the button, whatever listType set.
            case SEND_MODE_HIDDEN:
            default:
                button.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Used when no onSendClickListener is set; it only shows a toast saying sending has not
     * started.
     */
    private View.OnClickListener noSendTimeListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ToastUtils.showMessage(view.getContext(), "未到发放时间");
        }
    };
}
