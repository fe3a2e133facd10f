/*
 * Lets a guider edit their business card (nickname, WeChat number, avatar and card style), with
 * CardInfoView showing a live preview. The GuiderBean arrives as JSON in the launching intent and
 * is the state shared by every handler: style taps, an uploaded avatar and a save all write into
 * it before it is rendered or sent. Work goes through the bound CardStylePresenter, which answers
 * through showCardStyles, onPictureUploaded and onSaveSuccess. A successful save sets RESULT_OK
 * and closes the page.
 */
package app.valrelin.view.guider;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.base.DgBaseMvpActivity;
import app.valrelin.core.AppConfig;
import app.valrelin.model.javabean.guider.CardStyleBean;
import app.valrelin.model.javabean.login.GuiderBean;
import app.valrelin.view.guider.adapter.CardStyleAdapter;
import app.valrelin.view.guider.view.CardInfoView;

import butterknife.Bind;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;
import com.sylarix.androidframe.Component.photo.ImagePicker;
import com.sylarix.androidframe.Component.photo.ImagePickerDialog;
import com.sylarix.androidframe.common.image.BitmapUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.text.ValidateUtils;
import com.sylarix.module.net.JsonResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class MyCardActivity extends DgBaseMvpActivity implements TextWatcher, GuiderCardStyleContract.View2 {

	@Bind(R.id.toolbar)
	Toolbar mToolbar;
	@Bind(R.id.portrait_iv)
	ImageView mPortraitIv;
	@Bind(R.id.content_nick_et)
	EditText mContentNickEt;
	@Bind(R.id.content_wx_no_et)
	EditText mContentWxNoEt;
	@Bind(R.id.content_phone_tv)
	TextView mContentPhoneTv;
	@Bind(R.id.card_info_view)
	CardInfoView mCardInfoView;
	@Bind(R.id.card_style_rv)
	RecyclerView rvCardStyle;
	@Bind(R.id.toolbar_right_tv)
	TextView mToolbarRightTv;
	@Bind(R.id.title_nick_tv)
	TextView mTitleNickTv;
	@Bind(R.id.title_phone_tv)
	TextView mTitlePhoneTv;
	private ImagePickerDialog pickerDialog;
	private ImagePicker imagePicker;
	private GuiderBean guiderBean;
	private CardStyleAdapter styleAdapter;
	/**
	 * Upper bound on nickname length in chars, enforced both while typing and on save.
	 */
	private int maxNickLength = 6;
	/**
	 * Backing list shared with styleAdapter; showCardStyles refills it in place rather than
	 * replacing it.
	 */
	private List<CardStyleBean> cardStyles = new ArrayList<>();

	@Override
	public void initToolbar() {
		getToolbarHelper().attachToolbar(mToolbar, false);
		getToolbarHelper().apply();
	}

	@Override
	protected void initView() {
		// The launching screen fills MyDataActivity.EXTRA_GUIDE_BEAN with the serialized bean; every
		// later step dereferences guiderBean, so it must parse to non-null.
		guiderBean = GsonUtils.fromJson(getIntent().getStringExtra(MyDataActivity.EXTRA_GUIDE_BEAN), GuiderBean.class);
		// The order matters: the adapter built in initStyleList must exist before initCardContent
		// asks the presenter for styles, since showCardStyles writes through it.
		initToolbarView();
		initTitleSpans();
		initStyleList();
		initImagePicker();
		initCardContent();
	}

	private void initToolbarView() {
		initToolbar();
		setupToolbar(mToolbar, "完善名片");
		mToolbarRightTv.setText("保存");
		mToolbarRightTv.setVisibility(View.VISIBLE);
	}

	private void initTitleSpans() {
		mTitleNickTv.setText(new SpanUtils().append("*").setForegroundColor(ContextCompat.getColor(mContext, R.color.color_FE3C61)).append("姓名").create());
		mTitlePhoneTv.setText(new SpanUtils().append("*").setForegroundColor(ContextCompat.getColor(mContext, R.color.color_FE3C61)).append("联系方式").create());
	}

	private void initStyleList() {
		LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
		rvCardStyle.setLayoutManager(manager);
		styleAdapter = new CardStyleAdapter(mContext, cardStyles);
		rvCardStyle.setAdapter(styleAdapter);
		styleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				// the last item is a placeholder and cannot be selected
				if (position >= cardStyles.size() - 1) {
					return;
				}
				CardStyleBean item = (CardStyleBean) adapter.getItem(position);
				// Tapping the style already shown does nothing.
				if (item == null || mCardInfoView.getCurStyle() == item.getCardStyle()) {
					return;
				}
				styleAdapter.setSelectedPosition(position);
				// The stored style is the server's style code as a string.
				guiderBean.setCardStyle(String.valueOf(item.getCardStyle()));
				guiderBean.setOriginalPicUrl(item.getOriginalPicUrl());
				mCardInfoView.setStyle(guiderBean);
			}
		});
	}

	private void initImagePicker() {
		imagePicker = new ImagePicker(this, AppConfig.VALRELIN_DIR);
		imagePicker.setCropEnabled(true);
		imagePicker.setOnBitmapListener(new ImagePicker.OnBitmapListener() {

			@Override
			public void onBitmapPicked(Bitmap bitmap) {
				// A null bitmap, such as from a cancelled pick, is ignored. Otherwise the image is
				// encoded to a string and uploaded, and the new address arrives in
				// onPictureUploaded.
				if (bitmap != null) {
					String s = BitmapUtils.bitmapToString(bitmap, 75);
					((CardStylePresenter) getBoundPresenter()).uploadPicture(s);
				}
			}
		});
	}

	private void initCardContent() {
		// The style is applied to the preview before the fields are filled. The watcher is added
		// after setText, so the initial nickname does not run through afterTextChanged.
		mCardInfoView.setStyle(guiderBean);
		ImageLoader2.getInstance().displayImage(guiderBean.getGuiderLogo(), R.drawable.img_default_guider, mPortraitIv);
		mContentNickEt.setText(guiderBean.getGuiderNick());
		mContentNickEt.addTextChangedListener(this);
		mContentWxNoEt.setText(guiderBean.getWechatNumber());
		mContentPhoneTv.setText(guiderBean.getMobile());
		((CardStylePresenter) getBoundPresenter()).loadCardStyleList();
	}

	@OnClick({ R.id.portrait_iv, R.id.toolbar_right_tv })
	public void onViewClick(View v) {
		switch (v.getId()) {
			case R.id.portrait_iv:
				showImagePicker();
				break;
			case R.id.toolbar_right_tv:
				saveCard();
				break;
		}
	}

	private void saveCard() {
		// Both inputs are trimmed, so "  Ann " is checked and stored as "Ann".
		String nickname = mContentNickEt.getText().toString().trim();
		String wxNo = mContentWxNoEt.getText().toString().trim();
		// Checks run in the order empty, length, allowed characters; the first failure shows a
		// toast and returns before the bean is touched.
		if (StringUtils.isEmpty(nickname)) {
			showToast("请输入姓名！");
			return;
		}
		if (nickname.length() > maxNickLength) {
			showToast("姓名不能超过" + maxNickLength + "个字哦~");
			return;
		}
		if (!ValidateUtils.isChineseOrAlphanumeric(nickname)) {
			showToast("昵称仅支持中文、数字、大小写字母");
			return;
		}
		guiderBean.setGuiderNick(nickname);
		// A blank WeChat number is stored as an empty string, so clearing the field overwrites the
		// earlier value.
		if (!StringUtils.isEmpty(wxNo)) {
			guiderBean.setWechatNumber(wxNo);
		} else {
			guiderBean.setWechatNumber("");
		}
		((CardStylePresenter) getBoundPresenter()).saveGuiderInfo(guiderBean);
	}

	private void showImagePicker() {
		hideSoftInput();
		// The dialog is built on first use and reused after that.
		if (pickerDialog == null) {
			pickerDialog = new ImagePickerDialog(this, imagePicker);
		}
		pickerDialog.show();
	}

	@Override
	public void onPictureUploaded(JsonResponse response) {
		try {
			// The avatar address is read from the response's "half" key. An empty value or a
			// JSONException leaves the bean and the avatar unchanged.
			String s = response.getString("half");
			if (StringUtils.isEmpty(s)) {
				showToast("图片地址错误");
				return;
			}
			guiderBean.setGuiderLogo(s);
			ImageLoader2.getInstance().displayImage(s, R.drawable.img_default_guider, mPortraitIv);
			mCardInfoView.setData(guiderBean);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void showCardStyles(List<CardStyleBean> list) {
		// The list is rebuilt in place and an empty CardStyleBean is appended as the last entry,
		// which onItemClick refuses to select. The bean's picture URL is then taken from the
		// adapter's selected entry.
		cardStyles.clear();
		cardStyles.addAll(list);
		cardStyles.add(new CardStyleBean());
		styleAdapter.setNewData(cardStyles);
		guiderBean.setOriginalPicUrl(styleAdapter.findSelectedPicUrl());
	}

	@Override
	public void onSaveSuccess() {
		showToast("保存成功");
		setResult(RESULT_OK);
		closePage();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results are passed to the image picker together with their request code.
		imagePicker.handleResult(data, requestCode);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		// Truncates while typing. With maxNickLength 6, a seventh char shows a toast, keeps the
		// first six and puts the cursor at the end. The resulting setText calls this method again,
		// but the length is then 6, so it stops there.
		String string = s.toString();
		if (!StringUtils.isEmpty(string)) {
			if (string.length() > maxNickLength) {
				showToast("姓名不能超过" + maxNickLength + "个字哦~");
				mContentNickEt.setText(string.substring(0, maxNickLength));
				mContentNickEt.setSelection(maxNickLength);
			}
		}
	}

	@Override
	public void finish() {
		super.finish();
		// Detaches the watcher added in initCardContent.
		mContentNickEt.removeTextChangedListener(this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_my_card;
	}

	@NonNull
	@Override
	public CardStylePresenter createPresenter() {
		// Every getBoundPresenter cast in this class assumes this CardStylePresenter type.
		return new CardStylePresenter(mContext);
	}

}
