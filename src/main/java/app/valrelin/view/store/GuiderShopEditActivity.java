/*
 * Lets a guider edit their shop's name, notice text, logo and background image, and saves them.
 * The name and notice open editor screens; a result code of 3 from either one updates the text and
 * saves at once. The logo and background share one flow: mPickTarget records which slot was
 * tapped, the picked image is cropped and uploaded, and the returned URL fills that slot before
 * saving. The save writes the cached guider record first and then submits the shop data. Any image
 * slot not changed is saved with the URL it came in with.
 */
package app.valrelin.view.store;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.api.ShopSupportApi;
import app.valrelin.core.AppConfig;
import app.valrelin.model.javabean.login.GuiderBean;
import app.valrelin.view.BaseActivity;

import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ScreenUtils;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;
import com.sylarix.androidframe.Component.photo.PhotoPickDialog;
import com.sylarix.androidframe.Component.photo.PhotoPicker;
import com.sylarix.androidframe.common.file.SdCardUtils;
import com.sylarix.androidframe.common.image.BitmapUtils;
import com.sylarix.androidframe.common.image.CropUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.crop.CropParams;
import com.sylarix.androidframe.widget.loading.LoadingDialog;
import com.sylarix.module.net.LogUtils;
import com.sylarix.module.net.VolleyResponseHandler;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class GuiderShopEditActivity extends BaseActivity implements View.OnClickListener{

	private static final String TAG = GuiderShopEditActivity.class.getSimpleName();
	/**
	 * Set as this activity's result only after the server answers a save with Code "000".
	 */
	public static final int RESULT_SAVED = 0x6f;      // 保存成功

	public static final int REQUEST_CAMERA = 5;
	public static final int REQUEST_CROP_IMAGE = 6; 	// 请求裁切图片
	public static final int REQUEST_PICK_IMAGE = 7; 	// 请求相册中选择
	/**
	 * Request code for the name editor; GuiderShopNameEditActivity returns result code 3 with the
	 * new name.
	 */
	public static final int REQUEST_SHOP_NAME = 11;
	public static final int REQUEST_SHOP_DYNAMIC = 22;

	//选择图片的dialog
	private PhotoPickDialog mImageDialog;

	/** LOGO图片所在区块 */
	private LinearLayout mLogoLayout;
	/** 背景图片所在区块 */
	private LinearLayout mBgLayout;
	/** 编辑店铺动态所在区块 */
	private LinearLayout mDynamicLayout;
	private TextView mShopNameTv, mShopDynamicTv;
	private TextView mTitleTv;
	private TextView mRightBtn;
	private ImageButton mBackBtn;
	/**
	 * 1 logo
	 * 2 背景
	 */
	int mPickTarget = 1;
	private ImageView mLogoImage, mBgImage;
	/** 图片存放目录 */
	private File mImageDir;
	private File mCropFile;
	private Uri mCropUri;
	String mLogoUrl = "", mBgUrl = "";
    private String mShopName, mShopInfo,mBackPicUrl,mLogoPicUrl;
	private boolean mStorageAvailable = true;
	private Bitmap mDecodedBitmap = null;
	private Bitmap mCroppedBitmap = null;
	private PhotoPicker mImagePicker = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Passes the body layout and the title-bar layout to the base class.
		super.initContentView(savedInstanceState, R.layout.activity_daren_shop_edit, R.layout.title_default);
	}

	@Override
	public void initViews() {
		super.initViews();

		mTitleTv = (TextView) findViewById(R.id.tv_title);
		mBackBtn = (ImageButton) findViewById(R.id.ibt_back);
		mRightBtn = (TextView) findViewById(R.id.tv_rightBtn);
		mRightBtn.setVisibility(View.GONE);

		mShopNameTv = (TextView) findViewById(R.id.edt_shopname_dsedit);
		mShopDynamicTv = (TextView) findViewById(R.id.edt_shopdynamic_dsedit);
		mLogoImage = (ImageView) findViewById(R.id.img_shoplogo_dsedit);
		mBgImage = (ImageView) findViewById(R.id.img_shopbg_dsedit);
		mLogoLayout = (LinearLayout) findViewById(R.id.ll_shoplogo_dsedit);
		mBgLayout = (LinearLayout) findViewById(R.id.ll_shopbg_dsedit);
		mDynamicLayout = (LinearLayout) findViewById(R.id.ll_shopdynamic_dsedit);

		// Runs onDelayedInit about 1000 ms later, through a Handler tied to the Looper of the
		// thread running initViews.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				onDelayedInit();
			}
		}, 1000);


		// prepare the file that receives the cropped image
		try
		{
			// If no storage path is found, mCropUri stays null and the REQUEST_PICK_IMAGE branch
			// of onActivityResult skips cropping.
			prepareImageFile();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}

		// Crop is on, so the listener below receives a bitmap that has already been cropped. The
		// listener uploads it the same way the REQUEST_CROP_IMAGE branch does.
		mImagePicker = new PhotoPicker(this, AppConfig.VALRELIN_DIR);
		mImagePicker.setCropEnabled(true);
		mImagePicker.setOnPhotoPickedListener(new PhotoPicker.OnPhotoPickedListener()
		{

			@Override
			public void onPhotoPicked(Bitmap bitmap)
			{
				if (bitmap != null)
				{
					mCroppedBitmap = bitmap;
					String path = BitmapUtils.bitmapToString(mCroppedBitmap, 70);
					uploadImage(path);
				}
			}
		});
	}

	private void prepareImageFile() throws IOException
	{
		String imagePath = SdCardUtils.getStoragePath(this);
		if (imagePath != null)
		{
			mImageDir = new File(imagePath + AppConfig.VALRELIN_DIR);
			if (!mImageDir.exists())
			{
				mImageDir.mkdirs();
			}

			// A timestamp to the second makes each crop file name unique per second. Two calls in
			// the same second reuse the same file.
			String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
			String logoName = "valrelin_logo_" + timeStamp + ".jpg";
			String cropName = "valrelin_logo_crop_" + timeStamp + ".jpg";

			mCropFile = new File(mImageDir, cropName);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
			{
				mCropUri = FileProvider.getUriForFile(this, "app.valrelin.updateProvider", mCropFile);
			}
			else
			{
				mCropUri = Uri.fromFile(mCropFile);
			}
		}
		else
		{
			mStorageAvailable = false;
		}
	}

	public void bindClickListeners() {
		mShopNameTv.setOnClickListener(this);
		mShopDynamicTv.setOnClickListener(this);

		mLogoLayout.setOnClickListener(this);
		mBgLayout.setOnClickListener(this);
		mDynamicLayout.setOnClickListener(this);

		mBackBtn.setOnClickListener(this);
		mRightBtn.setOnClickListener(this);

		findViewById(R.id.ll_shopname_dsedit).setOnClickListener(this);
		findViewById(R.id.ll_shopdynamic_dsedit).setOnClickListener(this);
	}

	@Override
	public void initData() {
		super.initData();
		Intent intent = getIntent();
		mShopName = intent.getStringExtra("daRenShopName");
		mShopInfo = intent.getStringExtra("daRenShopInfo");
		mBackPicUrl =  intent.getStringExtra("daRenShopBackPicUrl");
		mLogoPicUrl = intent.getStringExtra("daRenShopLogoPicUrl");

		mTitleTv.setText("店铺装修");
		mRightBtn.setText("完成");
		fillShopInfo();

		// Listeners are bound only after the views hold their starting values.
		bindClickListeners();
	}

	/**
	 * 设置区块显示的值
	 */
	private void fillShopInfo(){
		// An image view keeps its layout default when its URL extra is empty.
		mShopNameTv.setText(mShopName);
		mShopDynamicTv.setText(mShopInfo);
		if(!StringUtils.isEmpty(mLogoPicUrl)){
			ImageLoader2.getInstance().displayRoundImage(mLogoPicUrl, mLogoImage);
		}

		if(!StringUtils.isEmpty(mBackPicUrl)){
			ImageLoader2.getInstance().displayImage(mBackPicUrl, mBgImage);
		}
	}

	public Bitmap decodeSampledBitmap(File f) {
		FileInputStream fis = null;
		mDecodedBitmap = null;
		try {
			fis = new FileInputStream(f);

			final BitmapFactory.Options options = new BitmapFactory.Options();
			// A sample size of 1 decodes the file at full resolution. The method returns null if
			// the file cannot be opened, and showCroppedImage then leaves both images unchanged.
			options.inSampleSize = 1;

			mDecodedBitmap = BitmapFactory.decodeStream(fis, null, options);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} finally {
			try {
				if (fis != null) {
					fis.close();
				}
				// Runs after the stream is closed, whether or not decoding succeeded.
				System.gc();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return mDecodedBitmap;
	}

	private void showCroppedImage() {
		if (mCropFile != null) {
			mCroppedBitmap = decodeSampledBitmap(mCropFile);
			if (mCroppedBitmap != null) {
				// Any value other than 1 is treated as the background slot.
				if (mPickTarget == 1) {
					mLogoImage.setImageBitmap(mCroppedBitmap);
				} else {
					mBgImage.setImageBitmap(mCroppedBitmap);
				}
			}
		} else {
			ToastUtils.showShort(this, "图片编辑失败");
		}
	}

	/**
	 * 上传图片
	 */
	private void uploadImage(String path) {
		ShopSupportApi.getInstance().postGuiderImage(new VolleyResponseHandler(new LoadingDialog(this)) {

			@Override
			public void onSuccess(JSONObject response) {
				try {
					// Here success is Code parsed as the integer 0. saveShopInfo instead checks
					// for the string "000".
					int code = NumberUtils.parseInt(response.getString("Code"));
					if (code == 0) {
						String resultMesage = response.getString("Result");
						// Result holds a JSON string. Its "half" URL is used for the logo and its
						// "all" URL for the background, and only the slot named by mPickTarget is
						// updated.
						JSONObject jsonResut = new JSONObject(resultMesage);
						String logoUrl = jsonResut.getString("half");
						String bgUrl = jsonResut.getString("all");
						if(mPickTarget==1){
							mLogoUrl=logoUrl;
							ImageLoader2.getInstance().displayRoundImage(mLogoUrl, mLogoImage);
						}else{
							mBgUrl=bgUrl;
							ImageLoader2.getInstance().displayImage(mBgUrl, mBgImage);
						}

						ToastUtils.showLong(GuiderShopEditActivity.this, "图片上传保存成功!");
						//设置logo与背景
						saveShop();
					} else {
						String msg = response.getString("Message");
						ToastUtils.showLong(GuiderShopEditActivity.this, "上传失败!" + msg);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

				// Cleared after every successful response, including a nonzero Code or a JSON
				// error, but not on a network failure.
				mDecodedBitmap = null;
			}

			@Override
			public void onFailure(VolleyError error) {
				ToastUtils.showShort(GuiderShopEditActivity.this, "上传失败，请检查网络");
			}
		}, path,"0");
	}
	

	/** 隐藏键盘 **/
	private void hideKeyboard(View anchor) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// The window token is taken from the tapped view, so the view must still be attached.
		imm.hideSoftInputFromWindow(anchor.getWindowToken(), 0);
	}

	private void showAlert(String msg) {
		new AlertDialog.Builder(this).setTitle("提示").setMessage(msg)
				.setPositiveButton("确定", null).show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.ll_shopname_dsedit://Daren店名编辑区块
		case R.id.edt_shopname_dsedit:
			// The row and its text view both open the same editor, and the current name is passed
			// in so the editor can tell whether it changed.
			Intent intent = new Intent(GuiderShopEditActivity.this,GuiderShopNameEditActivity.class);
            intent.putExtra("daRenShopName", mShopName);
			startActivityForResult(intent, REQUEST_SHOP_NAME);
			break;

		case R.id.ll_shopdynamic_dsedit:
		case R.id.edt_shopdynamic_dsedit:
			Intent intentShopDynamic = new Intent(GuiderShopEditActivity.this,GuiderShopDymicEditActivity.class);
			startActivityForResult(intentShopDynamic, REQUEST_SHOP_DYNAMIC);
			break;
		
		case R.id.ll_shoplogo_dsedit://Daren的LOGO编辑区块
			// The target is set before the picker opens, because the upload callback reads it
			// later to choose which image to replace.
			mPickTarget = 1;
			hideKeyboard(v);
			showImagePicker();
            break;
		case R.id.ll_shopbg_dsedit://Daren的背景编辑区块
			mPickTarget = 2;
			hideKeyboard(v);
			showImagePicker();
            break;
        case R.id.ibt_back:
            onBackClicked();
            break;
        case R.id.tv_rightBtn://完成
			saveShop();
            break;
		default:
			break;
		}
	}

	public void showImagePicker()
	{
		if (mImageDialog == null)
		{
			// Created once and then reused for every later logo or background pick.
			mImageDialog = new PhotoPickDialog(this, mImagePicker);
		}
		mImageDialog.show();
	}

	/**
	 * 保存店铺图片与文字
	 */
	private void saveShop(){
		// This fallback keeps an unchanged slot from being saved empty. For example, after only a
		// logo upload, mLogoUrl holds the new URL and mBgUrl takes mBackPicUrl.
		if(StringUtils.isEmpty(mLogoUrl) && !StringUtils.isEmpty(mLogoPicUrl)){
			mLogoUrl=mLogoPicUrl;
		}
		if(StringUtils.isEmpty(mBgUrl) && !StringUtils.isEmpty(mBackPicUrl)){
			mBgUrl=mBackPicUrl;
		}
		//设置logo与背景
		saveShopInfo(mShopNameTv.getText().toString(), mLogoUrl, mBgUrl, mShopDynamicTv.getText().toString());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		LogUtils.e("onActivityResult" + requestCode + "  "+resultCode);
		// Every result goes to the picker before the switch, whatever the request code.
		mImagePicker.handleResult(data, requestCode);

		switch (requestCode) {

		case REQUEST_CROP_IMAGE:
			if (resultCode != RESULT_OK) {
				break;
			}
			showCroppedImage();
			if(mCroppedBitmap!=null){
				String path = BitmapUtils.bitmapToString(mCroppedBitmap, 70);
				uploadImage(path);
			}else{
				showAlert("图片编辑失败");
			}
			break;
		case REQUEST_PICK_IMAGE:
			// A missing Uri from the gallery, or a missing crop target from prepareImageFile, ends
			// the flow with no message.
			if (data == null || data.getData() == null || mCropUri == null) {
				break;
			}

			CropParams cropParams = new CropParams();
			cropParams.setInputUri(data.getData());
			cropParams.setOutputUri(mCropUri);
			// The crop box keeps a 3:2 ratio. The output size is screen width by one third of
			// screen height, so a 1080×1920 screen gives 1080×640.
			cropParams.setAspectX(3);
			cropParams.setAspectY(2);
			cropParams.setOutputX(ScreenUtils.getScreenWidth());
			cropParams.setOutputY(ScreenUtils.getScreenHeight()/3);
			CropUtils.startCrop(this, cropParams, REQUEST_CROP_IMAGE);
			break;
		default:
			break;
		}
		

		// A name result saves even if the returned name is empty; the text is only replaced when
		// it is not empty.
		if(requestCode==REQUEST_SHOP_NAME && resultCode==3){
			String shopName=data.getStringExtra("daRenShopName");
			if(!StringUtils.isEmpty(shopName)){
				mShopNameTv.setText(shopName);
			}
			//设置logo与背景
			saveShop();
		}
		// Unlike the name result, the notice is saved only when the returned text is not empty.
		if(requestCode==REQUEST_SHOP_DYNAMIC && resultCode==3){
			String dymic=data.getStringExtra("daRenShopInfo");
			if(!StringUtils.isEmpty(dymic)){
				mShopDynamicTv.setText(dymic);
				//保存文字描述
				saveShop();
			}
		}
	}
	/**
	 * 保存店铺信息
	 * */
	private void saveShopInfo(String shopName,String logoUrl,String bgUrl,String info){
		// The local cached guider's shop name, logo, background and notice are updated before the
		// request is sent, so they change even if the save then fails.
		GuiderBean model = AppConfig.getGuider();
		if (model != null) {//保存分利者店铺信息
			model.setGuiderShopName(shopName);
			model.setGuiderShopLogo(logoUrl);
			model.setGuiderShopBack(bgUrl);
			model.setGuiderShopNotice(info);
			AppConfig.saveGuider(model);
		}
		// The id comes from the static AppConfig.guider field, not from the model fetched above.
		int guiderId = AppConfig.guider.getGuiderId();
		ShopSupportApi.getInstance().submitGuiderShopInfo(guiderId+"", shopName, logoUrl, bgUrl, info,
				new VolleyResponseHandler(this) {
					@Override
					public void onSuccess(JSONObject response) {
						try {
							if ("000".equals(response.getString("Code"))) {
								ToastUtils.showShort(GuiderShopEditActivity.this, "保存成功");
								// Lets the caller see RESULT_SAVED when this activity finishes.
								setResult(RESULT_SAVED);
							} else {
								ToastUtils.showShort(GuiderShopEditActivity.this, "保存失败");
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(VolleyError error) {
						ToastUtils.showShort(GuiderShopEditActivity.this, "保存失败，请检查网络");
					}
				});
	}

}
