/*
 * Shows the guider's profile summary: a completion percentage with a progress bar, a card preview,
 * the signature and the invite code, plus a hint when the signature matches a template. initView
 * asks the presenter for the guider. showGuider stores it, saves it to AppConfig, fills the screen
 * and then requests templates, which arrive in showTemplates. The edit buttons pass the bean as
 * JSON under EXTRA_GUIDE_BEAN to MyCardActivity or MySignActivity, and any return from them
 * triggers a fresh fetch.
 */
package app.valrelin.view.guider;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.base.DgBaseMvpActivity;
import app.valrelin.core.AppConfig;
import app.valrelin.model.javabean.guider.TemplateListBean;
import app.valrelin.model.javabean.login.GuiderBean;
import app.valrelin.view.guider.view.CardInfoView;

import butterknife.Bind;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.number.NumberUtils;

import java.util.List;

public class MyDataActivity extends DgBaseMvpActivity implements GuiderTemplateContract.View2 {

	/**
	 * Extra key under which the guider bean travels as JSON; MyCardActivity reads it with the same
	 * key.
	 */
	public static final String EXTRA_GUIDE_BEAN = "guide_bean";
	@Bind(R.id.toolbar)
	Toolbar mToolbar;
	@Bind(R.id.tip_complete_tv)
	TextView mTipCompleteTv;
	@Bind(R.id.progress_bar)
	ProgressBar mProgressBar;
	@Bind(R.id.content_invite_tv)
	TextView mContentInviteTv;
	@Bind(R.id.content_sign_tv)
	TextView mContentSignTv;
	@Bind(R.id.tip_card_no_complete)
	TextView mTipCardNoComplete;
	@Bind(R.id.card_info_view)
	CardInfoView mCardInfoView;
	@Bind(R.id.tip_sign)
	TextView mTipSign;
	private static final int REQUEST_EDIT_CARD = 1;
	private static final int REQUEST_EDIT_SIGN = 2;
	/**
	 * Null until showGuider receives a guider; the edit clicks and showTemplates rely on it being
	 * set.
	 */
	private GuiderBean guiderBean;

	@Override
	public void initToolbar() {
		getToolbarHelper().attachToolbar(mToolbar, false);
	}

	@Override
	protected void initView() {
		initToolbar();
		setupToolbar(mToolbar, "完善名片");
		((GuiderTemplatePresenter) getBoundPresenter()).refreshGuiderInfo();
	}

	@Override
	public void showGuider(GuiderBean guider) {
		// On a null guider, the previous bean and screen content are kept and templates are not
		// requested.
		if (guider == null) {
			showToast("获取导购资料失败");
			return;
		}
		this.guiderBean = guider;
		AppConfig.saveGuider(guider);
		showGuiderData(guider);
		((GuiderTemplatePresenter) getBoundPresenter()).loadTemplates();
	}

	@Override
	public void showTemplates(List<TemplateListBean.TemplateBean> list) {
		// The hint is hidden first so every refresh starts from hidden, and INVISIBLE keeps its
		// layout space. It becomes visible only if the guider has a non-empty signature equal to
		// some template's signature.
		mTipSign.setVisibility(View.INVISIBLE);
		if (CollectionUtils.isEmpty(list)) {
			return;
		}
		for (TemplateListBean.TemplateBean bean : list) {
			String guiderSignature = guiderBean.getGuiderSignature();
			if (StringUtils.isNotEmpty(guiderSignature) && guiderSignature.equals(bean.getSignature())) {
				mTipSign.setVisibility(View.VISIBLE);
				break;
			}
		}
	}

	private void showGuiderData(GuiderBean guiderBean) {
		int completedPercent = NumberUtils.toInt(20, guiderBean.getCompletedPercent());
		// The percentage is shown in larger coloured text. Exactly 100 picks the first closing
		// phrase; any other value picks the second.
		mTipCompleteTv.setText(new SpanUtils().append("资料已完善").append(completedPercent + "%").setFontSize(20, true).setForegroundColor(mContext.getResources().getColor(R.color.color_FE3C61))
		        .append(completedPercent == 100 ? "你真棒！" : "加把劲让更多生意找到你！").create());
		mProgressBar.setProgress(completedPercent);
		// The incomplete-card tip shows when the logo is the demo no-avatar URL, or when the
		// nickname or WeChat number is empty.
		if (isDefaultLogo() || !StringUtils.isNotEmpty(guiderBean.getGuiderNick()) || !StringUtils.isNotEmpty(guiderBean.getWechatNumber())) {
			mTipCardNoComplete.setVisibility(View.VISIBLE);
		} else {
			mTipCardNoComplete.setVisibility(View.GONE);
		}
		mCardInfoView.setStyle(guiderBean);
		if (StringUtils.isNotEmpty(guiderBean.getGuiderSignature())) {
			mContentSignTv.setText(guiderBean.getGuiderSignature());
		} else {
			mContentSignTv.setText("未填写");
		}
		if (StringUtils.isNotEmpty(guiderBean.getGuiderCode())) {
			mContentInviteTv.setText(guiderBean.getGuiderCode());
		} else {
			// An empty invite text also makes a tap on it do nothing, since the copy branch checks
			// for text.
			mContentInviteTv.setText("");
		}
	}

	@OnClick({ R.id.edit_card_tv, R.id.edit_sign_tv, R.id.content_invite_tv })
	public void onViewClick(View view) {
		switch (view.getId()) {
			case R.id.edit_card_tv:
				// Edit taps are ignored until a guider has been loaded.
				if (guiderBean == null) {
					return;
				}
				Intent intent = new Intent(this, MyCardActivity.class);
				intent.putExtra(EXTRA_GUIDE_BEAN, GsonUtils.toJson(guiderBean));
				startActivityForResult(intent, REQUEST_EDIT_CARD);
				break;
			case R.id.edit_sign_tv:
				if (guiderBean == null) {
					return;
				}
				Intent signIntent = new Intent(this, MySignActivity.class);
				signIntent.putExtra(EXTRA_GUIDE_BEAN, GsonUtils.toJson(guiderBean));
				startActivityForResult(signIntent, REQUEST_EDIT_SIGN);
				break;
			case R.id.content_invite_tv:
				String inviteCode = mContentInviteTv.getText().toString();
				if (!StringUtils.isEmpty(inviteCode)) {
					ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
					ClipData clipData = ClipData.newPlainText(null, inviteCode);
					cm.setPrimaryClip(clipData);
					showToast("复制邀请码成功");
				}
				break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The profile is reloaded after either editor returns, whatever the result code.
		super.onActivityResult(requestCode, resultCode, data);
		((GuiderTemplatePresenter) getBoundPresenter()).refreshGuiderInfo();
	}

	@NonNull
	@Override
	public GuiderTemplatePresenter createPresenter() {
		return new GuiderTemplatePresenter(mContext);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_my_data;
	}

	private boolean isDefaultLogo() {
		// A null or empty logo does not count as the default.
		return StringUtils.isNotEmpty(guiderBean.getGuiderLogo()) && guiderBean.getGuiderLogo().equals(AppConfig.noAvatarDemoUrl);
	}
}
