/*
 * Header overlay of the streaming screen: it inflates its layout into itself, binds the views, and
 * shows the anchor avatar, the audience count, the elapsed time and a notice that hides itself
 * after a delay. The close button forwards to the StreamingView set through setLiveShowView. After
 * release() unbinds, the bound fields are null, which the time and notice code checks for.
 */
package app.valrelin.view.liveShow.streaming;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.model.javabean.liveShow.LiveTaskBean;
import app.valrelin.nav.ViewStyler;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.image.ImageUrlHelper;
import com.sylarix.androidframe.common.text.StringUtils;

public class StreamingHeadView extends LinearLayout {

    @Bind(R.id.head_iv)
    ImageView mHeadIv;
    @Bind(R.id.num_tv)
    TextView mNumTv;
    @Bind(R.id.time_tv)
    TextView mTimeTv;
    @Bind(R.id.info_rl)
    RelativeLayout mInfoRl;
    @Bind(R.id.close_iv)
    ImageView mCloseIv;
    @Bind(R.id.notice_tv)
    TextView mNoticeTv;
    @Bind(R.id.water_mark_iv)
    ImageView mWaterMarkIv;
    private Context context;
    private StreamingContract.StreamingView liveShowView;
    private LiveTaskBean liveTask;

    public StreamingHeadView(Context context) {
        this(context, null);
    }

    public StreamingHeadView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StreamingHeadView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflate(context, R.layout.view_live_show_streaming_head, this);
        ButterKnife.bind(this);

        // Rounded 3dp background in semi-transparent black behind the info block.
        ViewStyler.getInstance().applyRadiusBackground(mInfoRl, SizeUtils.dp2px(3), Color.parseColor("#99000000"));
    }

    /**
     * Call when the host is torn down; the bound view fields are null afterwards.
     */
    public void release() {
        ButterKnife.unbind(this);
    }

    public void setLiveShowView(StreamingContract.StreamingView liveShowView) {
        this.liveShowView = liveShowView;
    }

    /**
     * A null task is ignored and the previous one is kept; the audience count is converted with
     * NumberUtils.toInt, and setAudienceNum then clamps negative counts to 0.
     */
    public void setLiveDetail(LiveTaskBean task) {
        if (task == null) {
            return;
        }
        liveTask = task;
        // 头像
        String smallAvatar = ImageUrlHelper.getThumbnailUrl(context, liveTask.getAnchorLogoUrl(), 100);
        ImageLoader2.getInstance().displayImage(smallAvatar, R.drawable.img_default_customer, mHeadIv);
        // 观众
        setAudienceNum(NumberUtils.toInt(task.getAudienceNum()));
    }

    public void setAudienceNum(int number) {
        number = number < 0 ? 0 : number;
        mNumTv.setText(String.format("观众：%d人", number));
    }

    /**
     * Example: 3725 seconds gives 1 hour, a remainder of 125, 2 minutes and 5 seconds, shown as
     * 已进行 01:02:05; hours are not capped, so 360000 shows as 100:00:00.
     */
    public void setElapsedTime(int duration) {
        // 时:分:秒，不足两位补0
        StringBuilder sb = new StringBuilder();
        sb.append("已进行 ");
        int elapsedHour = duration / 3600;
        if (elapsedHour < 10) {
            sb.append("0");
        }
        sb.append(elapsedHour);
        sb.append(":");
        int elapsedHourRemainder = duration % 3600;
        int elapsedMinutes = elapsedHourRemainder / 60;
        if (elapsedMinutes < 10) {
            sb.append("0");
        }
        sb.append(elapsedMinutes);
        sb.append(":");
        int elapsedSecondsRemainder = elapsedHourRemainder % 60;
        if (elapsedSecondsRemainder < 10) {
            sb.append("0");
        }
        sb.append(elapsedSecondsRemainder);

        // Null after release(), so a late call changes nothing.
        if (mTimeTv != null) {
            mTimeTv.setText(sb.toString());
        }
    }

    public void showNotice(String content, int duration) {
        if (StringUtils.isEmpty(content)) {
            return;
        }

        mNoticeTv.setVisibility(VISIBLE);
        mNoticeTv.setText(content);
        // duration is in seconds and is turned into milliseconds for postDelayed; empty content
        // returns earlier and leaves the notice as it was.
        mNoticeTv.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The hide can run after release() has nulled the field.
                if (mNoticeTv == null) {
                    return;
                }
                mNoticeTv.setVisibility(GONE);
            }
        }, duration * 1000);
    }

    @OnClick(R.id.close_iv)
    public void onViewClicked() {
        // Taps made before setLiveShowView are ignored.
        if (liveShowView == null) {
            return;
        }
        liveShowView.onCloseClicked();
    }
}
