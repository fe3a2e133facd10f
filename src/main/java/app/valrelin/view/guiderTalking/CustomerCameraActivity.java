/*
 * Runs a portrait camera screen that takes one photo, saves it as a rotated JPEG file and hands
 * the bitmap to a static list in ImageLoader2, chosen by the "WayStationState" extra. The
 * SurfaceHolder callbacks own the Camera: surfaceCreated opens it and binds the preview,
 * surfaceChanged sets JPEG output, turns the display 90 degrees and starts the preview, and
 * surfaceDestroyed releases it. A capture tap runs triggerFocus, then onAutoFocus, then
 * takePicture, then pictureCallback, which fills photoBitmap and sets photoTaken and canSubmit.
 * The done button reads those fields, routes the bitmap and finishes the activity.
 */
package app.valrelin.view.guiderTalking;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.presenter.pending.ImageLoader2;
import app.valrelin.view.guiderTalking.dynamicDetail.SubmitLoadingActivity;

import com.sylarix.androidframe.common.file.Config;
import com.sylarix.androidframe.common.file.FileUtils;
import com.sylarix.androidframe.common.image.ExifUtils;
import com.sylarix.module.net.LogUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 用于推客拍照
 */
@Deprecated
public class CustomerCameraActivity extends Activity implements Camera.AutoFocusCallback,
		SurfaceHolder.Callback, View.OnClickListener {

	/**
	 * Request code (8) used when the "photo" path starts SubmitLoadingActivity for a result.
	 */
	public static final int REQUEST_CODE_SUBMIT = 0x8;

	private static final String TAG = "CustomerCameraActivity";

	/**
	 * Set by pictureCallback after a capture and cleared by the retake branch of onClick; done
	 * only routes the bitmap while it is true.
	 */
	private boolean photoTaken;

	Button captureButton;

	ImageView pictureView;

	Context context;

	SurfaceView surfaceView;

	SurfaceHolder surfaceHolder;

	/**
	 * Toggle read by triggerFocus: false means the next call starts autofocus, true means it
	 * restarts the preview instead.
	 */
	boolean focusing = false;

	/**
	 * Opened in surfaceCreated and set back to null by releaseCamera, so it is only usable while
	 * the surface exists.
	 */
	Camera camera;

	private Bitmap photoBitmap;

	private Animation rotateAnimation;

	private com.sylarix.androidframe.common.bitmap.BitmapHelper helper = new com.sylarix.androidframe.common.bitmap.BitmapHelper();

	private TextView cancelTv, doneTv;

	/**
	 * Compared against "photo", "dynamic" and "sendAllCamera" in onClick; tagIds and groupId are
	 * only forwarded in the "sendAllCamera" case.
	 */
	private String wayStationState; // 标识用于判断是单拍还是动态拍

	private String tagIds;

	private String groupId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 屏幕旋转
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
		setContentView(R.layout.activity_customer_camera);

		Intent intent = getIntent();
		wayStationState = intent.getStringExtra("WayStationState");
		tagIds = intent.getStringExtra("tagIds");
		groupId = intent.getStringExtra("groupId");

		rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_dialog);
		LinearInterpolator lin = new LinearInterpolator();
		rotateAnimation.setInterpolator(lin);

		surfaceView = (SurfaceView) findViewById(R.id.surfaceView1);
		cancelTv = (TextView) findViewById(R.id.cancel_tv);

		cancelTv.setOnClickListener(this);

		doneTv = (TextView) findViewById(R.id.done_tv);
		// Done stays inert until pictureCallback makes it clickable after a successful capture.
		doneTv.setClickable(false);
		doneTv.setOnClickListener(this);

		surfaceHolder = surfaceView.getHolder();
		surfaceHolder.addCallback(this);
		context = this;
		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		captureButton = (Button) this.findViewById(R.id.capture);
		pictureView = (ImageView) findViewById(R.id.editPic);

		// The capture button starts a focus-and-shoot cycle; the picture view gets a do-nothing
		// listener, so taps on it are consumed without effect.
		captureButton.setOnClickListener(retakeClickListener);
		pictureView.setOnClickListener(emptyClickListener);
	}

	@Override
	public void surfaceChanged(final SurfaceHolder holder, int format, int width, int height) {
		// Relies on surfaceCreated having already opened camera, which the SurfaceHolder callback
		// order provides.
		Camera.Parameters myParam = camera.getParameters();
		myParam.setPictureFormat(ImageFormat.JPEG);
		camera.setParameters(myParam);

		// Turns the preview to match the portrait orientation locked in onCreate.
		camera.setDisplayOrientation(90);

		camera.startPreview();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// The null check keeps a repeated surfaceCreated from reopening a camera that is already
		// held; a failure to bind the preview is only printed.
		if (camera == null) {
			camera = Camera.open();

			try {
				camera.setPreviewDisplay(holder);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * When this function returns, camera will be null.
	 */
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		releaseCamera();
	}

	private void triggerFocus() {
		// Example: the first tap, with focusing false, calls autoFocus and sets focusing true; if
		// focus fails no picture is taken, so the next tap takes the else branch, restarts the
		// preview and resets focusing to false.
		if (!focusing) {
			// 没有聚焦
			camera.autoFocus(this);
			focusing = true;
		} else {
			// 聚焦
			if (camera != null) {
				camera.startPreview();
				focusing = false;
			}
		}
	}

	@Override
	public void onAutoFocus(boolean success, Camera camera) {
		// Only a successful focus leads to a capture; the callback's own camera argument is
		// ignored in favour of the field.
		if (success) {
			Camera.Parameters parameters = this.camera.getParameters();
			parameters.setPictureFormat(ImageFormat.JPEG);

			// 分辨率越高越清晰
			parameters.setPreviewSize(1920, 1080);
			parameters.setPictureSize(1920, 1080);
			parameters.setJpegQuality(100);

			// If the device rejects the 1920x1080 sizes or the quality, the exception is swallowed
			// and the picture is taken with the settings already in place.
			try {
				this.camera.setParameters(parameters);
			} catch (Exception ex) {
			}
			this.camera.takePicture(null, null, pictureCallback);

		}
	}

	public Bitmap scaleBitmap(Bitmap origin) {
		int width = origin.getWidth();
		int height = origin.getHeight();
		// 宽度除以自身，比例恒为 1
		float scale = (float) width / width;
		Matrix matrix = new Matrix();
		matrix.postScale(scale, scale);
		return Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true);
	}

	private void releaseCamera() {
		// Stops the preview before release; this must only be called while camera is non-null.
		camera.stopPreview();
		camera.release(); // release the camera for other applications
		camera = null;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press (repeat count 0) finishes; repeats from a held key are ignored
		// here.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {

			finish();
		}

		return false;
	}

	View.OnClickListener emptyClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// DO NOT ANYTHING HERE
		}
	};

	// 相机重新捕获
	View.OnClickListener retakeClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Shows a loading image spinning with rotateAnimation until pictureCallback replaces
			// it and cancels the animation.
			pictureView.setImageResource(R.drawable.loading_bg);
			pictureView.startAnimation(rotateAnimation);
			triggerFocus();
		}
	};

	Camera.PictureCallback pictureCallback = new Camera.PictureCallback() {
		@Override
		public void onPictureTaken(byte[] data, Camera camera) {

			cancelTv.setText("重拍");

			BufferedOutputStream bos;
			try {
				// 获得图片
				Bitmap deBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
				// The same Config is built for every capture, and FileUtils.getMkdir turns it into
				// the destination file.
				Config pathConfig = new Config();
				pathConfig.setType(8);
				pathConfig.setPath("/QrCode/Pictures.jpg");
				File mkdir = FileUtils.getMkdir(CustomerCameraActivity.this, pathConfig);
				LogUtils.debug(TAG, "filePath ==2>" + mkdir.getAbsolutePath());

				bos = new BufferedOutputStream(new FileOutputStream(mkdir));

				Matrix m = new Matrix();
				// Rotates the captured image 90 degrees, the same angle given to the preview in
				// surfaceChanged.
				m.postRotate(90);
				// 创建一个新的图片
				Bitmap bm = Bitmap.createBitmap(deBitmap, 0, 0, deBitmap.getWidth(),
						deBitmap.getHeight(), m, true);
				if (deBitmap != null) {
					// Chooses JPEG quality by the decoded bitmap's memory size: above 1024 KiB
					// uses 70, otherwise 100. Example: 1920x1080 at 4 bytes per pixel is 8,294,400
					// bytes, or 8100 KiB, so quality 70.
					if (deBitmap.getByteCount() / 1024 > 1024) {
						bm.compress(Bitmap.CompressFormat.JPEG, 70, bos);
					} else {
						bm.compress(Bitmap.CompressFormat.JPEG, 100, bos);
					}
				}
				bos.flush();
				bos.close();
				// Reads the orientation stored in the file just written; a positive angle rotates
				// only the displayed bitmap further, and the saved file stays as written.
				int degree = ExifUtils.readPictureDegree(mkdir.getAbsolutePath());
				photoBitmap = scaleBitmap(bm);
				if (degree > 0) {
					photoBitmap = com.sylarix.androidframe.common.image.BitmapUtils.rotateBitmap(photoBitmap, degree);
				}
				// Done and the submit flags are enabled only after the file and bitmap are ready;
				// any exception above leaves them unchanged and only prints the trace.
				doneTv.setClickable(true);
				photoTaken = true;
				canSubmit = true;
				pictureView.setImageBitmap(photoBitmap);
				if (rotateAnimation != null) {
					rotateAnimation.cancel();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.cancel_tv: {
				// The label reads "重拍" only after a capture, so this branch clears the photo, and
				// presetting focusing to true makes triggerFocus restart the preview rather than
				// autofocus.
				if (cancelTv.getText().equals("重拍")) {
					cancelTv.setText("取消");
					photoTaken = false;
					pictureView.setImageBitmap(null);
					focusing = true;
					triggerFocus();
				} else {
					finish();
				}
			}
			break;
			case R.id.done_tv: {
				// Nothing happens before the first capture has produced a bitmap.
				if (photoBitmap == null)
					return;
				doneTv.setClickable(false);
				// A rejected tap blocks submitting until the next picture has been taken.
				if (!photoTaken || !canSubmit) {
					canSubmit = false;
					return;
				}
				// Each branch clears its static list in ImageLoader2 and stores just this bitmap.
				// Only "photo" and "sendAllCamera" open SubmitLoadingActivity, and the activity
				// finishes in every case, including a state that matches no branch.
				if (wayStationState.equals("photo")) {
					// 推客拍照
					ImageLoader2.bitmapList.clear();
					// 把图片加入到集合当中
					ImageLoader2.bitmapList.add(photoBitmap);

					Intent i = new Intent(CustomerCameraActivity.this, SubmitLoadingActivity.class);
					i.putExtra("photos", "yesphoto");
					startActivityForResult(i, REQUEST_CODE_SUBMIT);
				} else if (wayStationState.equals("dynamic")) {
					// 动态拍照
					//清空集合
					ImageLoader2.recycledBitmaps.clear();
					//把图片加入到集合当中
					ImageLoader2.recycledBitmaps.add(photoBitmap);
				} else if (wayStationState.equals("sendAllCamera")) {
					//群发---展示图
					ImageLoader2.bitmapList.clear();
					ImageLoader2.bitmapList.add(photoBitmap);
					Intent intent = new Intent(this, SubmitLoadingActivity.class);
					intent.putExtra("tagIds", tagIds);
					intent.putExtra("groupId", groupId);
					intent.putExtra("photos", "sendAllCamera");
					startActivity(intent);
				}
				finish();
			}
			break;
		}
	}

	/**
	 * Starts true and is set true again by each capture; a done tap without a current photo clears
	 * it.
	 */
	private boolean canSubmit = true;
}
