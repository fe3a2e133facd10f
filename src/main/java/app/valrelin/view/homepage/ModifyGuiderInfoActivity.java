/*
 * Lets a guider edit avatar, nickname and signature, starting from the cached guider in AppConfig
 * and writing changes back through ModifyGuiderInfoPresenter. initView fills the form and adds
 * watchers that keep the confirm button enabled only while there is a nickname and some avatar. A
 * photo pick runs selectHeadImage, then the permission check, then PhotoPopup, then
 * onActivityResult, then the PhotoSelector callback, then uploadHead; its result arrives in
 * onHeadUploaded, which sets uploadedHeadUrl. Confirm validates the input and calls saveInfo, and
 * onSaveSucceeded copies the form into the cached guider, saves it and closes the screen.
 */
package app.valrelin.view.homepage;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.annotation.NonNull;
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
import app.valrelin.model.javabean.login.GuiderBean;

import butterknife.Bind;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.sylarix.androidframe.Component.photo.PhotoPopup;
import com.sylarix.androidframe.Component.photo.PhotoSelector;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;
import com.sylarix.androidframe.common.image.BitmapUtils;
import com.sylarix.androidframe.common.text.RegexUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.framework.v1.support.MvpPresenter;
import com.sylarix.androidframe.permission.PermissionConstants;
import com.sylarix.androidframe.permission.api.PermissionListener;
import com.sylarix.module.net.JsonResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class ModifyGuiderInfoActivity extends DgBaseMvpActivity implements ModifyGuiderInfoView.Callback {
	@Bind(R.id.toolbar)
	Toolbar mToolbar;
	@Bind(R.id.iv_add_head)
	ImageView mIvAddHead;
	@Bind(R.id.et_nickname)
	EditText mEtNickname;
	@Bind(R.id.ok_tv)
	TextView mOkTv;
	@Bind(R.id.tv_head)
	TextView mTvHead;
	@Bind(R.id.tv_name)
	TextView mTvName;
	@Bind(R.id.et_signature)
	EditText mEtSignature;

	/**
	 * Created on the first avatar tap and reused after that, so its crop setting and callback are
	 * set up only once.
	 */
	private PhotoSelector photoSelector;
	private PhotoPopup photoPopup;
	/**
	 * Holds the URL of an avatar uploaded on this screen. While it is empty the stored logo is
	 * kept, and submitGuiderInfo sends "" for the avatar.
	 */
	private String uploadedHeadUrl = "";
	/**
	 * Set when an upload starts and cleared in onHeadUploaded; while it is true, submitGuiderInfo
	 * refuses to save.
	 */
	private boolean isUploadingHead = false;

	@Override
	@NonNull
	public MvpPresenter createPresenter() {
		// Delegates to createModifyPresenter so that the later casts of getBoundPresenter to
		// ModifyGuiderInfoPresenter hold.
		return createModifyPresenter();
	}

	@NonNull
	public ModifyGuiderInfoPresenter createModifyPresenter() {
		return new ModifyGuiderInfoPresenter(this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_modify_guider_info;
	}

	@Override
	public void initToolbar() {
		getStatusBarHelper().setupToolbar(mToolbar, true);
		getStatusBarHelper().apply();
	}

	@Override
	protected void initView() {
		initToolbar();
		mToolbar.setBackgroundColor(Color.parseColor("#FFFFFF"));
		setupToolbar(mToolbar, "");
		fillGuiderInfo();
	}

	private void fillGuiderInfo(){
		if (!StringUtils.isEmpty(AppConfig.getGuider().getGuiderLogo()))
			ImageLoader2.getInstance().display(AppConfig.getGuider().getGuiderLogo(), R.drawable.img_default_guider, mIvAddHead);
		String nickname = AppConfig.getGuiderDisplayName();
		// The prefilled nickname is cut to 15 characters; an 18-character name shows only its
		// first 15.
		if(StringUtils.isNotEmpty(nickname) && nickname.length() > 15){
			nickname = nickname.substring(0,15);
		}
		StringUtils.setText(mEtNickname,nickname);
		if(StringUtils.isNotEmpty(nickname))
			mEtNickname.setSelection(nickname.length());
		StringUtils.setText(mEtSignature,AppConfig.getGuider().getGuiderSignature());
		if(StringUtils.isNotEmpty(AppConfig.getGuider().getGuiderSignature())){
			mEtSignature.setSelection(AppConfig.getGuider().getGuiderSignature().length());
		}
		mTvHead.setText(new SpanUtils()
				.append("*").setForegroundColor(Color.parseColor("#FF5252"))
				.append("上传头像")
				.create());
		mTvName.setText(new SpanUtils()
				.append("*").setForegroundColor(Color.parseColor("#FF5252"))
				.append("昵称")
				.create());
		// The initial button state looks only at the stored logo and nickname: if either is empty,
		// the button is gray and can't be clicked.
		if (StringUtils.isEmpty(AppConfig.getGuider().getGuiderLogo()) || StringUtils.isEmpty(AppConfig.getGuider().getGuiderNick())){
			mOkTv.setClickable(false);
			mOkTv.setBackgroundResource(R.drawable.corner_gray_radius20);
		}else {
			mOkTv.setClickable(true);
			mOkTv.setBackgroundResource(R.drawable.corner_fe3c60_radius20);
		}
		mEtNickname.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Enables confirm when the field has any text and an avatar exists, either
				// uploaded on this screen or stored.
				if(s.length() > 0 && (StringUtils.isNotEmpty(uploadedHeadUrl) || StringUtils.isNotEmpty(AppConfig.getGuider().getGuiderLogo()))){
					mOkTv.setClickable(true);
					mOkTv.setBackgroundResource(R.drawable.corner_fe3c60_radius20);
				}else {
					mOkTv.setClickable(false);
					mOkTv.setBackgroundResource(R.drawable.corner_gray_radius20);
				}
			}
		});
		mEtSignature.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				String sign = s.toString().trim();
				// Limits the trimmed signature to 200 characters: 205 characters become the first
				// 200, with the cursor at 200. The setText call fires this watcher again, but that
				// pass sees exactly 200 characters and stops.
				if (!StringUtils.isEmpty(sign) && sign.length() > 200) {
					showToast("个人简介最多200字符");
					mEtSignature.setText(sign.substring(0,200));
					mEtSignature.setSelection(200);
				}
			}
		});
	}

	@OnClick({R.id.iv_add_head, R.id.ok_tv})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.iv_add_head:
				selectHeadImage();
				break;
			case R.id.ok_tv:
				com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(mEtNickname);
				String nickName = mEtNickname.getText().toString();
				String sign = mEtSignature.getText().toString();
				GuiderBean guiderBean = AppConfig.getGuider();
				// Input counts as unchanged only when all of these hold: the nickname matches
				// exactly, a stored logo exists, nothing was uploaded, and the trimmed signature
				// matches. In that case only a toast is shown.
				if(nickName.equals(guiderBean.getGuiderNick()) && StringUtils.isNotEmpty(guiderBean.getGuiderLogo()) &&
						StringUtils.isBlank(uploadedHeadUrl) && mEtSignature.getText().toString().trim().equals(guiderBean.getGuiderSignature())){
					showToast("您没有修改");
				}else if (StringUtils.isNotEmpty(nickName) && !RegexUtils.isValidText(nickName)) {
					showToast("昵称仅支持中文、数字、大小写字母");
					return;
				} else if (StringUtils.isNotEmpty(sign) && !RegexUtils.isValidText(sign)) {
					showToast("签名仅支持中文、数字、大小写字母");
					return;
				}else{
					submitGuiderInfo();
				}
				break;
		}
	}

	private void selectHeadImage() {
		if (photoSelector == null) {
			photoSelector = new PhotoSelector(this, AppConfig.VALRELIN_DIR);
			photoSelector.setCropEnabled(true);
			photoSelector.setCallback(new PhotoSelector.Callback() {
				@Override
				public void onImageSelected(Bitmap bitmap) {
					// With no bitmap, the stored logo is displayed again and nothing is uploaded.
					if (bitmap == null) {
						ImageLoader2.getInstance().display(AppConfig.getGuider().getGuiderLogo(), R.drawable.img_default_guider, mIvAddHead);
					} else {
						// Compresses at quality 75 into Base64 and sets the flag before the
						// upload, so a save tapped in the meantime is blocked.
						String headBase64 = BitmapUtils.compressToBase64(bitmap, 75);
						isUploadingHead = true;
						((ModifyGuiderInfoPresenter) getBoundPresenter()).uploadHead(headBase64);
					}
				}
			});
		}
		checkPermissionAndShowPhotoPopup();
	}

	private void checkPermissionAndShowPhotoPopup(){
		if(photoPopup == null)
			photoPopup = new PhotoPopup(this, photoSelector);
		// The popup is shown only after both camera and storage permissions are granted; otherwise
		// only a toast appears.
		requestPermission(new PermissionListener() {
			@Override
			public void onPermissionSuccessful() {
				photoPopup.show();
			}

			@Override
			public void onPermissionFailure() {
				showToast("权限请求失败");
			}
		}, PermissionConstants.CAMERA, PermissionConstants.STORAGE);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Hands each activity result and its requestCode to the selector, so the photo it handles
		// can reach the callback set in selectHeadImage.
		if (photoSelector != null)
			photoSelector.handleResult(data, requestCode);
	}

	public void submitGuiderInfo() {
		if (isUploadingHead) {
			ToastUtils.showToast(ModifyGuiderInfoActivity.this, "头像还在上传请稍候再保存！");
			return;
		}
		((ModifyGuiderInfoPresenter) getBoundPresenter()).saveInfo(StringUtils.isNotEmpty(uploadedHeadUrl) ? uploadedHeadUrl : "",
				mEtNickname.getText().toString().trim(), mEtSignature.getText().toString().trim());
	}

	@Override
	public void onHeadUploaded(JsonResponse jsonResponse) {
		// Cleared before parsing, so a response that fails to parse still unblocks saving and
		// leaves uploadedHeadUrl unchanged.
		isUploadingHead = false;
		try {
			JSONObject jsonObject = new JSONObject(jsonResponse.getResult());
			showToast("头像上传成功！");
			// The "half" field of the result becomes the new avatar URL and is displayed at once.
			uploadedHeadUrl = jsonObject.getString("half");
			ImageLoader2.getInstance().display(uploadedHeadUrl, R.drawable.img_default_guider, mIvAddHead);
			// Enables confirm only if the trimmed nickname is non-empty, since an avatar now
			// exists.
			if(StringUtils.isNotEmpty(mEtNickname.getText().toString().trim())){
				mOkTv.setClickable(true);
				mOkTv.setBackgroundResource(R.drawable.corner_fe3c60_radius20);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onLoadFailed(String error) {
		showToast(error);
	}

	@Override
	public void onSaveSucceeded(String msg) {
		showToast(msg);
		// Updates the cached guider from the trimmed form values, changing the logo only when a
		// new avatar was uploaded, then persists it before closing.
		AppConfig.getGuider().setGuiderNick(mEtNickname.getText().toString().trim());
		if(StringUtils.isNotEmpty(uploadedHeadUrl)){
			AppConfig.getGuider().setGuiderLogo(uploadedHeadUrl);
		}
		AppConfig.getGuider().setGuiderSignature(mEtSignature.getText().toString().trim());
		AppConfig.saveGuider(AppConfig.getGuider());
		closeActivity();
	}

	@Override
	public void onSaveFailed(String error) {
		showToast(error);
	}
}
