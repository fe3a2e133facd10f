/*
 * Shows a centered prompt about how complete the user's profile data is. The image is chosen from
 * a percent string, and a button opens the profile data screen. showDialog stores the percent and
 * shows the fragment, initViews reads that percent, and each click handler dismisses the dialog,
 * with the go-complete button also navigating.
 */
package app.valrelin.view.homepage;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.nav.AppNavigator;
import app.valrelin.nav.ViewStyler;
import app.valrelin.view.customView.AbstractDialogFragment;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.sylarix.androidframe.common.number.NumberUtils;

/**
 * 资料完成度提示弹窗
 */
public class MyDataCompleteDialog extends AbstractDialogFragment {

    /**
     * Tag under which the fragment is shown.
     */
    private static final String TAG = "MyDataCompleteDialog";

    @Bind(R.id.go_complete_tv)
    TextView goCompleteTv;
    @Bind(R.id.iv_card_complete_percent)
    ImageView mIvCardCompletePercent;

    private String completePercent;


    @Override
    protected void configureWindow(@NonNull Window window) {
        window.setGravity(Gravity.CENTER_VERTICAL);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = window.getAttributes();
        // The width is the screen width minus 80dp; a 1080px screen at density 3 gives 1080 − 240
        // = 840px. The height follows the content.
        lp.width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(80f);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    @Override
    protected void initViews() {
        ViewStyler.getInstance().applyRadiusTint(goCompleteTv, SizeUtils.dp2px(21f), R.color.color_FE3C61);
        // An empty percent keeps the layout's image. "15" picks the 20% image and "35" the 40%
        // one, while "60" matches neither branch and also keeps the layout's image.
        if (!StringUtils.isEmpty(completePercent)) {
            //20%的时候显示一张图     20-50%另一张图
            if (NumberUtils.parseInt(completePercent) <= 20) {
                mIvCardCompletePercent.setImageResource(R.drawable.ic_card_complete_20p);
            } else if (NumberUtils.parseInt(completePercent) < 50) {
                mIvCardCompletePercent.setImageResource(R.drawable.ic_card_complete_40p);
            }
        }
    }

    public void showDialog(FragmentManager manager, String completePercent) {
        // Returns early when the fragment is already added, so a second call neither shows it
        // again nor replaces the stored percent.
        if (isAdded()) {
            return;
        }
        this.completePercent = completePercent;
        show(manager, TAG);
    }


    @OnClick({R.id.dialog_close_iv, R.id.cancel_tv, R.id.go_complete_tv})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_close_iv:
            case R.id.cancel_tv:
                dismiss();
                break;
            // Dismisses first, then opens the profile data screen with this fragment's context.
            case R.id.go_complete_tv:
                dismiss();
                AppNavigator.openMyData(getContext());

                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields once the view has been destroyed.
        ButterKnife.unbind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_complete_my_data;
    }
}
