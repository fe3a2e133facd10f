/*
 * Screen for entering one new quick reply and saving it through MessageSendPresenter. initView
 * sets up the toolbar with a "保存" action, limits the input to 140 characters with emoji filtered
 * out, and shows a live count of characters left. A tap on the save action is throttled, checked
 * for empty text and then sent to the presenter with DEFAULT_ID. The outcome returns through
 * onSendSuccess or onSendFailed, which this activity implements as a MessageSendView.
 */
package app.valrelin.view.send;

import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.base.DgBaseMvpActivity;

import butterknife.Bind;

import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.common.text.EmojiFilter;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.framework.v1.support.MvpPresenter;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * 添加快速回复
 */
public class FastReplyAddActivity extends DgBaseMvpActivity<MessageSendPresenter> implements MessageSendContract.MessageSendView {
	@Bind(R.id.toolbar)
	Toolbar mToolbar;
	@Bind(R.id.toolbar_right_tv)
	TextView mToolbarRightTv;
	@Bind(R.id.add_reply_et)
	EditText mAddReplyEt;
	@Bind(R.id.add_reply_tv)
	TextView mAddReplyTv;

	/**
	 * Passed as the reply id when saving, so the add-or-edit call receives "0" for a newly added reply
	 * rather than an existing one.
	 */
	public static final String DEFAULT_ID = "0";

	@NonNull
	@Override
	public MvpPresenter createPresenter() {
		// Builds a new presenter with this activity as its view.
		return newPresenter();
	}

	@NonNull
	public MessageSendPresenter newPresenter() {
		return new MessageSendPresenter(this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_reply_add;
	}

	@Override
	protected void initView() {
		setupToolbar();
		setToolbarTitle(mToolbar, "添加回复");
		mToolbarRightTv.setText("保存");
		mToolbarRightTv.setVisibility(View.VISIBLE);

		initInputView();

		setupSaveClick();
	}


	@Override
	public void setupToolbar() {
		getToolbarHelper().bindToolbar(mToolbar, false);

	}

	public void initInputView() {
		// Emoji are filtered out first, then the length filter caps the text at 140 characters.
		mAddReplyEt.setFilters(new InputFilter[]{new EmojiFilter(), new InputFilter.LengthFilter(140)});
		mAddReplyEt.setHint("请输入快速回复的内容…");
		mAddReplyEt.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable editable) {
				// The guard keeps a negative count from being shown. With 25 characters entered,
				// the counter reads "115".
				if (140 - editable.length() >= 0) {
					mAddReplyTv.setText(140 - editable.length() + "");
				}
			}
		});
	}

	/**
	 * 保存事件
	 */
	public void setupSaveClick() {
		// throttleFirst passes the first tap and drops any further taps in the following second,
		// so a quick double tap saves only once.
		RxView.clicks(mToolbarRightTv).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
			@Override
			public void call(Void aVoid) {
				saveReply();
			}
		});
	}

	/**
	 * 保存快速回复
	 */
	private void saveReply() {
		// Empty input shows a toast and returns without calling the presenter.
		if (StringUtils.isEmpty(mAddReplyEt.getText().toString())) {
			ToastUtils.show(this, "请输入您的回复内容！");
			return;
		}

		getBoundPresenter().sendMessage(mAddReplyEt.getText().toString(), DEFAULT_ID);
	}


	/**
	 * 保存快速回复成功
	 */
	@Override
	public void onSendSuccess() {
		// Sets result code 1 for the calling screen before the page closes.
		setResult(1);
		showToast("保存成功");
		finishPage();
	}

	@Override
	public void onSendFailed(String msg) {
		// On failure the page stays open and only shows the message, so the user can try again.
		showToast(msg);
	}
}
