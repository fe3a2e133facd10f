/*
 * Lets the user donate commission to a cause shown on screen. initView reads the source id from
 * the launching intent, sets up the toolbar and the amount input, and asks DonatePresenter for the
 * donation info, which returns through showDonate. The donate button passes the typed amount to
 * the presenter, and the outcome arrives in showDonateResult or showError. Both outcomes open the
 * result screen with state 1 or 0 and the stored source id, then close this activity. The amount
 * field takes input through an amount filter, can be filled by tapping a link, and is cleared when
 * the keyboard hides on a zero value.
 */
package app.valrelin.view.commission.donate;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.base.DgBaseMvpActivity;
import app.valrelin.model.javabean.commission.donate.DonateBean;
import app.valrelin.model.javabean.commission.donate.DonateResultBean;
import app.valrelin.nav.AppNavigator;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.framework.v1.support.MvpPresenter;
import com.sylarix.androidframe.utils.AmountInputFilter;

/**
 * 捐赠
 */
public class DonateActivity extends DgBaseMvpActivity implements DonateContract.DonateView {

	@Bind(R.id.toolbar_title)
	TextView toolbarTitle;
	@Bind(R.id.toolbar)
	Toolbar toolbar;

	//捐赠icon
	@Bind(R.id.iv_donate)
	ImageView ivDonate;
	//捐赠标题
	@Bind(R.id.tv_donate_title)
	TextView tvDonateTitle;
	//捐赠内容
	@Bind(R.id.tv_donate_content)
	TextView tvDonateContent;
	//捐赠金额
	@Bind(R.id.et_donate)
	EditText etDonate;
	//捐赠总金额
	@Bind(R.id.tv_donate_money)
	TextView tvDonateMoney;

	/**
	 * Holds the id that is passed on to the result screen; it is null if the intent lacks the
	 * extra.
	 */
	private String sourceFrom;
	private boolean keyboardVisible;

	@NonNull
	@Override
	public MvpPresenter createPresenter() {
		// getBoundPresenter is cast to DonatePresenter elsewhere, so this must keep returning that
		// type.
		return createDonatePresenter();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_donate;
	}

	@Override
	public void setupActionBar() {
		getToolbarHelper().setupToolbar(toolbar, true);
	}


	@Override
	protected void initView() {
		sourceFrom = getIntent().getStringExtra(DonateRangeActivity.EXTRA_DONATE_ACTIVITY_ID);
		setupActionBar();
		initToolbar();
		initInput();
		loadDonateInfo();
	}

	public void initToolbar() {
		toolbarTitle.setText("捐赠");
		toolbar.setBackgroundColor(getResources().getColor(R.color.white));
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
	}

	private void initInput() {
		// Resize mode keeps the input above the keyboard, and the state flag opens the keyboard
		// when the screen appears.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		etDonate.setFilters(new InputFilter[]{new AmountInputFilter()});
		// Needed so the clickable span in tvDonateMoney reacts to taps.
		tvDonateMoney.setMovementMethod(LinkMovementMethod.getInstance());
		com.blankj.utilcode.util.KeyboardUtils.registerSoftInputChangedListener((Activity) mContext, new com.blankj.utilcode.util.KeyboardUtils.OnSoftInputChangedListener() {
			@Override
			public void onSoftInputChanged(int i) {
				//键盘收起时校验捐赠金额，为零则清空
				keyboardVisible = true;
				// A height of zero means the keyboard has just hidden; then a non-empty amount
				// that parses to zero, such as "0" or "0.00", is cleared with a toast, while "0.5"
				// stays.
				if (i == 0 && keyboardVisible && !StringUtils.isEmpty(etDonate.getText().toString())
					&& NumberUtils.toDouble(etDonate.getText().toString()) == 0) {
					showToast("捐赠金额需大于零");
					etDonate.getText().clear();

				}
			}
		});
	}

	@NonNull
	public DonatePresenter createDonatePresenter() {
		return new DonatePresenter(this);
	}

	private void loadDonateInfo() {
		((DonatePresenter) getBoundPresenter()).loadDonate();
	}

	@Override
	public void showDonate(DonateBean donateBean) {
		// A local drawable stands in for the picture. For a totalAmount of "12.50", the line reads
		// 可捐赠金额¥12.50，全部捐赠, and an empty amount shows ¥0.00. The click span is attached to the
		// last appended segment, 全部捐赠.
		ImageLoader2.getInstance().displayImage(donateBean.getPicUrl(),R.drawable.ic_gongyi,ivDonate);
		//捐赠标题
		StringUtils.setText(tvDonateTitle,donateBean.getName());
		//捐赠内容
		StringUtils.setText(tvDonateContent,donateBean.getSummary());

		//可捐赠金額
		//全部捐赠
		tvDonateMoney
			.setText(new SpanUtils()
				.append("可捐赠金额").setForegroundColor(getResources().getColor(R.color.dark_text_color))
				.append(StringUtils.isEmpty(donateBean.getTotalAmount()) ? "¥0.00" : "¥" + donateBean.getTotalAmount()).setForegroundColor(getResources().getColor(R.color.color_FF3C49))
				.append("，").setForegroundColor(getResources().getColor(R.color.dark_text_color))
				.append("全部捐赠").setForegroundColor(getResources().getColor(R.color.color_23B4F3))
				.setClickSpan(new QuickAmountSpan(!StringUtils.isEmpty(donateBean.getTotalAmount())?donateBean.getTotalAmount():"0.00"))
				.create());
	}

	@Override
	public void showDonateResult(DonateResultBean donateResultBean) {
		if (donateResultBean==null){
			return;
		}
		// The presenter's bean is marked as succeeded with state 1 before it is passed on; a null
		// bean leaves the user on this screen.
		donateResultBean.setState(1);
		AppNavigator.openDonateResult(this,donateResultBean,sourceFrom);
		finish();
	}

	@Override
	public void showError() {
		//捐赠失败
		DonateResultBean resultBean = new DonateResultBean();
		// Failure builds a new bean with state 0 and the amount the user typed, so the result
		// screen can show what was attempted.
		resultBean.setState(0);
		resultBean.setAmount(etDonate.getText().toString());
		AppNavigator.openDonateResult(this,resultBean,sourceFrom);
		finish();
	}

	@OnClick(R.id.btn_donate)
	public void onClick(View view) {
		// Only an empty field is rejected here; a zero amount is handled by the keyboard listener,
		// and any other text goes to the presenter unchanged.
		if (view.getId() == R.id.btn_donate) {
			String strDonateMoney = etDonate.getText().toString();
			if (StringUtils.isEmpty(strDonateMoney)) {
				showToast("请输入捐赠金额");
				return;
			}
			((DonatePresenter) getBoundPresenter()).loadDonateResult(strDonateMoney);
		}
	}

	/**
	 * This link fills the amount field with the full available amount. For example, with "12.50"
	 * the field becomes 12.50 and the cursor moves to index 5, its end.
	 */
	private class QuickAmountSpan extends ClickableSpan implements View.OnClickListener {
		private String amount;

		public QuickAmountSpan(String amount) {
			this.amount = amount;
		}

		@Override
		public void updateDrawState(TextPaint ds) {
			// Draws the link underlined in the same blue as the appended text, replacing the
			// default link colour.
			ds.setColor(getResources().getColor(R.color.color_23B4F3));
			ds.setUnderlineText(true);
		}

		@Override
		public void onClick(View view) {
			etDonate.setText(amount);
			etDonate.setSelection(etDonate.getText().length());

		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the bound view fields after the base class has finished its teardown.
		ButterKnife.unbind(this);
	}
}
