/*
 * Shows a full-screen commission explanation dialog. The constructor inflates the layout,
 * stretches the window, binds the views and sizes the header. After that the caller picks a mode
 * with setDimmed and fills the text with showCommissionTips. The header image and the blank space
 * view share one size, and setDimmed shows only one of them, so the text below starts at the same
 * height in either mode.
 */
package app.valrelin.view.commission;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.valrelin.R;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;

/**
 * Description：提成说明
 */
public class CommissionExplainDialog extends Dialog {
    @Bind(R.id.head_image_iv)
    ImageView mHeadImageIv;                 //背景图
    @Bind(R.id.space_view)
    View mSpaceView;                        //占位图

    //提成数据
    @Bind(R.id.commission_calculate_tv)
    TextView mCommissionCalculateTv;        //提成计算提示
    @Bind(R.id.sale_title_tv)
    TextView mSaleTitleTv;                  //销售提成字样
    @Bind(R.id.server_commission_tips_tv)
    TextView mServerCommissionTipsTv;       //销售提成说明
    @Bind(R.id.spread_title_tv)
    TextView mSpreadTitleTv;                //推广提成字样
    @Bind(R.id.spread_commission_tips_tv)
    TextView mSpreadCommissionTipsTv;       //推广提成说明
    @Bind(R.id.bottom_tip_tv)
    TextView mBottomTipTv;                  //底部提示


    public CommissionExplainDialog(@NonNull Context context) {
        super(context, R.style.dialog_common);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_commission_explain, null, false);
        // The content view must be set before ButterKnife.bind below, because the binder looks up
        // every bound id inside this content and fails on any that is missing.
        setContentView(dialogView);
        Window window = getWindow();
        // getWindow can return null, so the full-screen sizing is applied only when a window
        // exists.
        if (window != null) {
            WindowManager.LayoutParams windowParams = window.getAttributes();
            windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            windowParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(windowParams);
        }
        setCanceledOnTouchOutside(true);
        ButterKnife.bind(this);

        //背景图自适应图片
        int screenWidth = ScreenUtils.getScreenWidth();
        // The height is 64% of the screen width, truncated to an int. For example, a width of 1080
        // px gives 691 px (1080 × 0.64 = 691.2). One LayoutParams instance is shared by both views
        // so their sizes always match.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(screenWidth, (int) (screenWidth * 0.64F));
        mHeadImageIv.setLayoutParams(layoutParams);
        mSpaceView.setLayoutParams(layoutParams);
    }

    /**
     * 设置背景变暗并显示图片，或者显示占位图
     * @param isDimmed  是显示图片true,还是占位view false
     */
    public void setDimmed(boolean isDimmed){
        // true dims the background behind the dialog by half and shows the header image. false
        // leaves the background undimmed and shows the equally sized blank view in its place.
        if (isDimmed){
            getWindow().setDimAmount(0.5F);
            mHeadImageIv.setVisibility(View.VISIBLE);
            mSpaceView.setVisibility(View.GONE);
        }else {
            getWindow().setDimAmount(0.0F);
            mHeadImageIv.setVisibility(View.GONE);
            mSpaceView.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.close_iv)
    public void onViewClicked() {
        dismiss();
    }

    public void showCommissionTips(String firstTip, String saleTip, String spreadTip) {
        // The leading newline makes the first tip start on the second line of this text view.
        mCommissionCalculateTv.setText("\n" + firstTip);
        // The title and its description are hidden or shown together, so a heading never appears
        // without text. blankj's isEmpty treats both null and "" as empty.
        if (StringUtils.isEmpty((CharSequence) saleTip)) {
            mSaleTitleTv.setVisibility(View.GONE);
            mServerCommissionTipsTv.setVisibility(View.GONE);
        } else {
            mSaleTitleTv.setVisibility(View.VISIBLE);
            mServerCommissionTipsTv.setVisibility(View.VISIBLE);
            mServerCommissionTipsTv.setText(saleTip);
        }
        if (StringUtils.isEmpty((CharSequence) spreadTip)) {
            mSpreadTitleTv.setVisibility(View.GONE);
            mSpreadCommissionTipsTv.setVisibility(View.GONE);
        } else {
            mSpreadTitleTv.setVisibility(View.VISIBLE);
            mSpreadCommissionTipsTv.setVisibility(View.VISIBLE);
            mSpreadCommissionTipsTv.setText(spreadTip);
        }
        // The bottom tip appears only when both tips are present. For example, saleTip "a" with
        // spreadTip "" hides it.
        if (!StringUtils.isEmpty((CharSequence) saleTip) && !StringUtils.isEmpty((CharSequence) spreadTip)){
            mBottomTipTv.setVisibility(View.VISIBLE);
        }else {
            mBottomTipTv.setVisibility(View.GONE);
        }
    }
}
