/*
 * Shows the outcome of a donation from a DonateResultBean passed in the launching intent and
 * offers the next step. initContent reads the donation activity id, styles the status bar, toolbar
 * and buttons, and then fills the result views. State 1 gets the success image, background and
 * subtitle; any other state gets the failure look. Server texts take precedence, and built-in
 * defaults fill any empty one. The stored state and id later decide where the rank button
 * navigates, and both buttons close this screen.
 */
package app.valrelin.view.commission.donate;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.base.DgBaseActivity;
import app.valrelin.model.javabean.commission.donate.DonateResultBean;
import app.valrelin.nav.AppNavigator;
import app.valrelin.nav.ViewStyler;
import app.valrelin.view.commission.NewMyCommissionActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.sylarix.androidframe.common.text.StringUtils;

/**
 * 捐赠结果页面
 */

public class DonateResultActivity extends DgBaseActivity {

    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.iv_donate_result)
    ImageView ivDonateResult;
    @Bind(R.id.tv_donate_result_state)
    TextView tvDonateResultState;
    @Bind(R.id.tv_donate_result_amount)
    TextView tvDonateResultAmount;
    @Bind(R.id.tv_donate_result_title)
    TextView tvDonateResultTitle;
    @Bind(R.id.tv_donate_result_content)
    TextView tvDonateResultContent;
    @Bind(R.id.btn_donate_result_rank)
    Button btnDonateResultRank;
    @Bind(R.id.btn_donate_result_back)
    Button btnDonateResultBack;
    @Bind(R.id.ll_donate_result)
    LinearLayout llDonateResult;
    @Bind(R.id.iv_donate_result_bg)
    ImageView ivDonateResultBg;

    /**
     * Intent key under which the caller puts the Serializable DonateResultBean that showResult
     * reads.
     */
    public static final String EXTRA_DONATE_RESULT = "donate_result";
    private String donateActivityId;
    /**
     * Stays 0 when no bean arrives, which onClick treats like a failed donation.
     */
    private int donateState;

    @Override
    public void initStatusBar() {
        getStatusBarHelper().fitStatusBar(toolbar, true);
    }

    @Override
    protected void initContent() {
        // The id comes in under DonateRangeActivity's extra key and is only passed on by the rank
        // button.
        donateActivityId = getIntent().getStringExtra(DonateRangeActivity.EXTRA_DONATE_ACTIVITY_ID);
        initStatusBar();
        initToolbar();
        setupButtons();
        showResult();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_donate_result;
    }

    private void setupButtons() {
        ViewStyler.getInstance().applyRadiusTint(btnDonateResultRank, SizeUtils.dp2px(5.0F), R.color.color_FE3C61);
        ViewStyler.getInstance().applyRoundedStyle(btnDonateResultBack, R.color.white, R.color.color_FE3C61, 5);
    }

    public void initToolbar() {
        toolbarTitle.setText("\u7231\u5fc3\u6350\u8d60");
        toolbar.setBackgroundColor(getResources().getColor(R.color.white));
        // The toolbar's back arrow just closes the screen, without the navigation the back button
        // does.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void showResult() {
        Intent intent = getIntent();
        if (intent != null) {
            DonateResultBean donateResultBean = (DonateResultBean) intent.getSerializableExtra(EXTRA_DONATE_RESULT);
            if (donateResultBean != null) {
                donateState = donateResultBean.getState();
            }
            if (donateResultBean != null) {
                // Only state 1 counts as success. Every other value gets the retry label, the
                // failure image, no background and a hidden subtitle.
                btnDonateResultRank.setText(donateState == 1 ? "查看爱心排行" : "重新捐赠");
                tvDonateResultTitle.setVisibility(donateState == 1 ? View.VISIBLE : View.GONE);
                ivDonateResultBg.setBackground(donateState == 1 ? getDrawable(R.drawable.ing_chenggongbeijing) : null);
                ivDonateResult.setImageResource(donateState == 1 ? R.drawable.ic_donate_chenggong : R.drawable.ic_donate_shibai);
                // The server title wins; when it is empty, the text falls back to the success or
                // failure default chosen by state.
                StringUtils.setText(tvDonateResultState, !StringUtils.isEmpty(donateResultBean.getTitle()) ? donateResultBean.getTitle() : donateState == 1 ? "捐赠成功！" : "捐赠失败");

                // The amount is shown in the accent colour between two dark labels, and an empty
                // amount shows as 0.00.
                tvDonateResultAmount.setText(
                        new SpanUtils().append("捐赠金额：")
                                .setForegroundColor(getResources().getColor(R.color.dark_text_color))
                                .append(StringUtils.isEmpty(donateResultBean.getAmount()) ? "0.00" : donateResultBean.getAmount())
                                .setForegroundColor(getResources().getColor(R.color.color_FF5252))
                                .append("元")
                                .setForegroundColor(getResources().getColor(R.color.dark_text_color))
                                .create());
                StringUtils.setText(tvDonateResultTitle, StringUtils.isEmpty(donateResultBean.getSubTitle()) ? "感谢您为公益事业贡献一份力量" : donateResultBean.getSubTitle());
                // A server summary is wrapped in curly quotes. Otherwise, state 1 gets a quoted
                // default and any other state gets a retry hint.
                StringUtils.setText(tvDonateResultContent, !StringUtils.isEmpty(donateResultBean.getSummary()) ? String.format("“%s”", donateResultBean.getSummary()) : donateState == 1 ? "“一份爱心，一份温暖”" : "爱心信号走丢了，可尝试重新捐赠~");
            }
        }
    }

    @OnClick({R.id.btn_donate_result_rank, R.id.btn_donate_result_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_donate_result_rank:
                // Only state 0 reopens the donate flow; any other value, including the success
                // state 1, opens the range page. Either way this screen finishes, so back does not
                // return here.
                if (donateState == 0) {
                    AppNavigator.openDonate(this, donateActivityId);
                } else {
                    AppNavigator.openDonateRange(this, donateActivityId);
                }
                finish();
                break;
            case R.id.btn_donate_result_back:
                // Opens NewMyCommissionActivity as a fresh start rather than returning to whatever
                // screen launched this one.
                startActivity(new Intent(this, NewMyCommissionActivity.class));
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bound view fields after the base teardown.
        ButterKnife.unbind(this);
    }
}
