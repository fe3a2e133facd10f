/*
 * Shows one past month's level, sales figure and commission percentage in a centred dialog. The
 * constructor inflates the layout, sizes the window and binds the views, so showDetail works on
 * any instance right away. Each showDetail call overwrites the three texts and shows the dialog.
 * The close icon dismisses it, and touches outside do not. After release unbinds the views,
 * showDetail must not be called, since the text fields are then null.
 */
package app.valrelin.view.achievement;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.model.javabean.achievement.HistoryArchiveBean;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;

import java.text.DecimalFormat;

public class HistoryPreformanceDetailDialog extends Dialog {
    private Context mContext;

    @Bind(R.id.level_tv)
    TextView mLevelTv;
    @Bind(R.id.level_tips_tv)
    TextView mLevelTipsTv;
    @Bind(R.id.level_tips_info_tv)
    TextView mLevelTipsInfoTv;

    private DecimalFormat mFormat = new DecimalFormat("0.00");

    public HistoryPreformanceDetailDialog(@NonNull Context context) {
        super(context, R.style.dialog_common);
        mContext = context;

        initView();
    }

    public void release() {
        ButterKnife.unbind(this);
    }

    private void initView() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_history_preformance, null);
        setContentView(contentView);
        getWindow().setGravity(Gravity.CENTER);

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Width and height come from ScreenUtils.getScreenWidth() and SizeUtils.dp2px(...) as written.
        layoutParams.width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(65);
        layoutParams.height = SizeUtils.dp2px(200);
        getWindow().setAttributes(layoutParams);
        setCanceledOnTouchOutside(false);

        // Binding must follow setContentView, because ButterKnife.bind on a Dialog searches the
        // dialog's window for the ids.
        ButterKnife.bind(this);
    }

    public void showDetail(HistoryArchiveBean archiveBean) {
        // A null record leaves the dialog hidden and keeps its previous texts.
        if(archiveBean == null) {
            return;
        }

        mLevelTv.setText(archiveBean.getLevelValue() + "");
        mLevelTipsTv.setText("业绩达到:¥" + archiveBean.getThisMothArchiveValue());
        // The percent value is multiplied by 100 and shown with two decimals, e.g. 0.035 gives
        // "(可获得3.50%提成)".
        mLevelTipsInfoTv.setText("(可获得" + mFormat.format(Double.valueOf(archiveBean.getLevelExcitationPercentValue()) * 100) + "%提成)");
        show();
    }

    @OnClick(R.id.close_iv)
    public void onViewClicked() {
        dismiss();
    }
}
