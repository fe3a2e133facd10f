/*
 * Shows a drop-down with up to three performance-range choices; choosing one reports a numeric
 * code and the button's label to the RankingHeaderListener, then closes the popup. The constructor
 * inflates the layout and binds the fields through ButterKnife before it touches them, so the bind
 * call must stay ahead of the visibility and listener setup.
 */
package app.valrelin.view.achievement.ranking;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.valrelin.R;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.common.display.DisplayUtils;

public class PerformanceRangePopupWindow extends PopupWindow {
    /**
     * Receives every selection; it is only assigned in the constructor.
     */
    private RankingHeaderListener listener;


    @Bind(R.id.popup_group)
    RadioGroup popupGroup;
    @Bind(R.id.all_performance_rb)
    RadioButton allPerformanceRb;
    @Bind(R.id.online_performance_rb)
    RadioButton onlinePerformanceRb;
    @Bind(R.id.offline_performance_rb)
    RadioButton offlinePerformanceRb;
    @Bind(R.id.view_devide_offline)
    View viewDevideOffline;

    public PerformanceRangePopupWindow(Context context, @NonNull RankingHeaderListener listener,String pmsType) {
        this.listener = listener;

        View view = LayoutInflater.from(context).inflate(R.layout.popup_window_performance, null);
        setContentView(view);
        ButterKnife.bind(this, view);

        // When pmsType equals "M", the offline choice and its divider are hidden, leaving two
        // choices; any other value, null included, shows all three.
        offlinePerformanceRb.setVisibility("M".equals(pmsType) ? View.GONE : View.VISIBLE);
        viewDevideOffline.setVisibility("M".equals(pmsType) ? View.GONE : View.VISIBLE);

        // Width is fixed at 122 dp converted to pixels, while height follows the minimum height of
        // the popup background drawable.
        setWidth(DisplayUtils.dpToPx(context, 122.0F));
        setHeight(context.getResources().getDrawable(R.drawable.ic_popup_window_di).getMinimumHeight());
        setBackgroundDrawable(null);
        // 设置外部可点击
        setOutsideTouchable(true);

        popupGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Codes follow button order: 0 all, 1 online, 2 offline. A RadioGroup only reports
                // a change of checked id, so tapping the choice that is already checked does not
                // close the popup. An id outside the three skips the callback but still dismisses.
                switch (checkedId) {
                    case R.id.all_performance_rb://全部业绩
                        PerformanceRangePopupWindow.this.listener.onStoreRankSelected(0, allPerformanceRb.getText().toString());
                        break;
                    case R.id.online_performance_rb://线上业绩
                        PerformanceRangePopupWindow.this.listener.onStoreRankSelected(1, onlinePerformanceRb.getText().toString());
                        break;
                    case R.id.offline_performance_rb://线下业绩
                        PerformanceRangePopupWindow.this.listener.onStoreRankSelected(2, offlinePerformanceRb.getText().toString());
                        break;
                }

                dismiss();
            }
        });
    }
}
