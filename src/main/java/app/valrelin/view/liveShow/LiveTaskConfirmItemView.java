/*
 * Renders one task awaiting confirmation in a list row: the constructor inflates its own layout
 * and binds the fields, and setData fills them from a LiveTaskBean and keeps the bean. Tapping the
 * row opens that task's detail screen with the flag true, while LiveTaskLauchItemView passes
 * false.
 */
package app.valrelin.view.liveShow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.model.javabean.liveShow.LiveTaskBean;
import app.valrelin.nav.AppNavigator;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.common.text.StringUtils;

public class LiveTaskConfirmItemView extends FrameLayout {

    @Bind(R.id.tv_live_task_category_name)
    TextView tvLiveTaskCategoryName;
    @Bind(R.id.tv_live_confir_text)
    TextView tvLiveConfirText;
    @Bind(R.id.tv_live_confir_start_time)
    TextView tvLiveConfirStartTime;
    @Bind(R.id.ll_live_task_head)
    LinearLayout llLiveTaskHead;

    private LiveTaskBean liveTask;
    private Context context;

    public LiveTaskConfirmItemView(Context context) {
        this(context, null);
    }

    public LiveTaskConfirmItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveTaskConfirmItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation must come before ButterKnife.bind, because binding looks up the child views
        // that inflate adds to this frame.
        inflate(context, R.layout.layout_live_task_confirmation, this);
        this.context = context;
        ButterKnife.bind(this, this);
    }

    public void setData(LiveTaskBean liveTask) {
        this.liveTask = liveTask;
        tvLiveTaskCategoryName.setText("");
        // The header strip shows only on the first item of a status group, as marked by the
        // fragment's sorting.
        llLiveTaskHead.setVisibility(liveTask.isShowHead() ? VISIBLE : GONE);
        // Formats the start time as year-month-day hour:minute before showing it.
        String startime = StringUtils.formatDate(liveTask.getStartTime(), "yyyy-MM-dd HH:mm", "");
        StringUtils.setText(tvLiveConfirStartTime, startime);
        StringUtils.setText(tvLiveConfirText, liveTask.getLiveTitle());
    }

    @OnClick(R.id.rl_live_task_confirm)
    public void onClick(View view) {
        // Ignores clicks that arrive before setData has run.
        if (liveTask != null) {
            AppNavigator.openLiveShowTaskDetail(context, liveTask.getLiveId(), true);
        }
    }

}
