/*
 * Lets the user write or edit one customer remark and submit it. Intent extras supply the customer
 * id, the remark id and any existing text. initActivity sets up the toolbar, the prefill, the
 * listeners and the input filters in that order, and onPostCreate then focuses the field and opens
 * the keyboard. Saving trims the text, refuses an empty one, and sends it through ShopSupportApi
 * inside an Observable bound to the activity lifecycle. On success it broadcasts
 * ACTION_REFRESH_REMARK_MESSAGE so a listening list reloads, then closes.
 */
package app.valrelin.view.customer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.api.ShopSupportApi;
import app.valrelin.base.DgBaseActivity;
import app.valrelin.nav.AppConstants;
import app.valrelin.view.customView.ConfirmDialog;

import butterknife.Bind;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.lifecycle.LoadingSubscriber;
import com.sylarix.androidframe.lifecycle.RequestTransformers;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;

import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;

public class RemarkEditActivity extends DgBaseActivity {

	@Bind(R.id.toolbar_title)
	TextView toolbarTitle;
	@Bind(R.id.toolbar_right_tv)
	TextView toolbarRightTv;
	@Bind(R.id.toolbar)
	Toolbar toolbar;
	@Bind(R.id.etRemark)
	EditText etRemark;
	@Bind(R.id.remark_char_num)
	TextView remarkCharNum;
	@Bind(R.id.root_view)
	LinearLayout rootView;

	/**
	 * Read from the customerId extra, 0 when the extra is missing, and sent to the API as a
	 * decimal string.
	 */
	private int customerId;
	/**
	 * Passed to the API as received: RemarkMessageActivity sends "0" when adding a remark and the
	 * selected remark's id when editing; null if the extra is absent.
	 */
	private String remarkId;
    private String customerRemark;

    /**
     * Used only to compute the remaining-character counter shown in remarkCharNum.
     */
    private int maxLength = 150;
	/**
	 * Decides whether back navigation asks for confirmation; it becomes true only in the
	 * text-change mapping while isTextChanging is true.
	 */
	private boolean isEdited = false;
	private boolean isTextChanging = false;

	@Override
	protected void initActivity() {
		// initData runs before initListeners, so the prefilled text is already in etRemark when
		// textChanges subscribes and emits the current value; the filters are set last, so they
		// apply only to later edits, not to the prefill.
		initTitleBar();
		initToolbar();
		initData();
		initListeners();
	}

	@Override
	public void initTitleBar() {
		getToolbarHelper().setupToolbar(toolbar, false);
	}

	public void initData() {

		Intent intent = getIntent();
		if (intent != null) {
			// Missing extras leave customerId at 0 and the two strings null.
			customerId = intent.getIntExtra("customerId", 0);
			remarkId = intent.getStringExtra("remarkId");
            customerRemark = intent.getStringExtra("customerRemark");
        }

        // Prefills only when existing text was passed, as on the list's edit action; a new remark
        // starts empty.
        if (!StringUtils.isEmpty(customerRemark)) {
            etRemark.setText(customerRemark);
        }
    }

	public void initToolbar() {
		toolbarTitle.setText("备注详情");
		toolbarRightTv.setVisibility(View.VISIBLE);
		toolbarRightTv.setText("保存");
		// Back arrow: with isEdited set the user must confirm the discard, otherwise the screen
		// closes at once.
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isEdited) {
					showDiscardDialog();
				} else {
					closeActivity();
				}
			}
		});
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Runs after onCreate and onStart have finished, so focus and the keyboard request happen
		// once the views are set up.
		requestInputFocus();
	}

	private void initListeners() {

		// Counter pipeline: each text change becomes its length, then maxLength minus that length,
		// shown as text. With 12 characters typed, 150 - 12 gives 138 on screen. The first
		// emission is the text present at subscription time.
		RxTextView.textChanges(etRemark).map(new Func1<CharSequence, Integer>() {
			@Override
			public Integer call(CharSequence charSequence) {
				if (isTextChanging) {
					isEdited = true;
				}
				return charSequence.length();
			}
		}).map(new Func1<Integer, Integer>() {
			@Override
			public Integer call(Integer textLength) {
				return maxLength - textLength;
			}
		}).subscribe(new Action1<Integer>() {
			@Override
			public void call(Integer remainLength) {
                remarkCharNum.setText(remainLength + "");
            }
        });

		// throttleFirst passes the first click and drops further clicks for one second, so a quick
		// double tap submits once.
		RxView.clicks(toolbarRightTv).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
			@Override
			public void call(Void aVoid) {
				saveRemark();
			}
		});

		// Both filters see every insertion; returning "" discards the whole inserted chunk,
		// returning null keeps it unchanged.
		etRemark.setFilters(inputFilters);
	}

    private InputFilter[] inputFilters = {
			/*过滤表情*/
            new InputFilter() {
                // Covers the listed surrogate-pair ranges and the U+2600 to U+27FF block.
                Pattern emojiPattern = Pattern.compile(
                        "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                        Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    Matcher emojiMatcher = emojiPattern.matcher(source);
                    // Any match anywhere in source drops the entire insertion, e.g. pasting "ok☀"
                    // (U+2600) inserts nothing, not just "ok".
                    if (emojiMatcher.find()) {
                        return "";
                    } else {
                        return null;
                    }
                }
            },

			/*过滤特殊字符*/
            new InputFilter() {
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                for (int i = start; i < end; i++) {
					// Examines only the inserted range start to end; a single UTF-16 surrogate
					// half or an OTHER_SYMBOL character rejects the whole chunk.
					int type = Character.getType(source.charAt(i));
					if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
						return "";
					}
				}
                return null;
            }
        }};

	/**
	 * Cancel only dismisses and leaves the editor open; confirm dismisses and closes without
	 * saving.
	 */
	private void showDiscardDialog() {
		final ConfirmDialog dialog = new ConfirmDialog(this);
		dialog.showDialog();
		dialog.getMessageView().setText("放弃对备注信息的编辑？");
		dialog.getCancelButton().setText("继续编辑");
		dialog.getConfirmButton().setText("放弃");

		dialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismissDialog();
			}
		});

		dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismissDialog();
				closeActivity();
			}
		});
	}

	private void saveRemark() {

		// Trimmed before the empty check, so whitespace-only input shows the toast and sends
		// nothing; the trimmed text is what gets submitted.
		String remark = etRemark.getText().toString().trim();
		if (StringUtils.isEmpty(remark)) {
			ToastUtils.showToast(this, "请输入内容");
			return;
		}

		submitRemark(remark);
	}

	private void submitRemark(final String remark) {

		// Wraps the callback API in an Observable: onResult emits the result string and completes,
		// onError fails the stream. The compose step binds the subscription to this activity's
		// lifecycle.
		Observable.create(new Observable.OnSubscribe<String>() {
					@Override
					public void call(final Subscriber<? super String> subscriber) {
						// customerId is concatenated into a string, e.g. 42 becomes "42"; remarkId
						// goes unchanged, "0" for a new remark.
						ShopSupportApi.getInstance().submitCustomerRemark(customerId + "", remark, remarkId, new ApiCallback(activity) {
							@Override
							public void onResult(JsonResponse jsonResponse) throws Exception {
								subscriber.onNext(jsonResponse.getResult());
								subscriber.onCompleted();
							}

							@Override
							public void onError(int i) {
								// The numeric error code is not carried into the Throwable.
								subscriber.onError(new Throwable());
							}
						});
					}
				}).compose(RequestTransformers.<String>bindActivityLifecycle((com.trello.rxlifecycle.components.support.RxAppCompatActivity) activity))
				.subscribe(new LoadingSubscriber<String>(this) {
					@Override
					public void _onNext(String result) {
						// On success only, the broadcast makes RemarkMessageActivity reload its
						// list from the first page, then this editor closes.
						sendBroadcast(new Intent(AppConstants.ACTION_REFRESH_REMARK_MESSAGE));
						closeActivity();
					}

					@Override
					public void _onError(Throwable e) {
					}
				});
	}

	public void requestInputFocus() {
		// 获得焦点
		etRemark.requestFocus();
		etRemark.setFocusable(true);
		InputMethodManager imm = (InputMethodManager) getSystemService(
				Context.INPUT_METHOD_SERVICE
		);
		// Asks the input method service to show the keyboard with SHOW_FORCED, passing rootView as
		// the view.
		imm.showSoftInput(rootView, InputMethodManager.SHOW_FORCED);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_remark_edit;
	}
}
