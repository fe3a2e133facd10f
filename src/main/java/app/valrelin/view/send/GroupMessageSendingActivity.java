/*
 * Hub for sending one message to a group of customers. It reads the recipient filters and the
 * customer count from its launch intent, then forwards them to whichever sending screen the user
 * picks. Each button logs an analytics event and opens a chooser, except the photo button. That
 * one first asks for camera and storage permissions, then opens a picker limited to nine images.
 * The picked images are added to the lists shared through ImageLoader2, and SubmitLoadingActivity
 * is launched to send them. The activity is registered with EventBus from initViews until
 * onDestroy, and any EmptyHolder event closes it.
 */
package app.valrelin.view.send;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.api.ShopSupportApi;
import app.valrelin.base.DgBaseActivity;
import app.valrelin.model.decorate.EmptyHolder;
import app.valrelin.nav.AppConstants;
import app.valrelin.presenter.pending.ImageLoader2;
import app.valrelin.view.guiderTalking.dynamicDetail.SubmitLoadingActivity;

import butterknife.Bind;
import butterknife.OnClick;

import com.blankj.utilcode.util.ImageUtils;
import com.sylarix.androidframe.permission.PermissionConstants;
import com.sylarix.androidframe.permission.PermissionHelper;
import com.sylarix.androidframe.permission.api.PermissionListener;
import com.umeng.analytics.MobclickAgent;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.util.LogUtil;

/**
 * 群发消息发送
 */
public class GroupMessageSendingActivity extends DgBaseActivity {
	public static final int TYPE_COUPON = 0;
	public static final int TYPE_GOODS = 1;
	public static final int TYPE_KNOWLEDGE = 2;
	public static final int TYPE_TEXT = 3;
	/**
	 * This value is forwarded as the "fromMark" extra on every startSendActivity launch. Because
	 * it is static, it is shared by all instances rather than held per launch.
	 */
	public static int fromMark = 1;

	@Bind(R.id.toolbar)
	Toolbar mToolbar;
	@Bind(R.id.tv_cust_num)
	TextView mTvCustNum;

	private int customerNum;//客户数

	/**
	 * Set from the picker result in onActivityResult and read by sendSelectedPhotos right
	 * afterwards.
	 */
	private List<String> selectedPaths;
	public Bitmap photoBitmap;

	/**
	 * These values are null when the launch intent lacks the extra. They are passed on unchanged
	 * to every screen opened from here.
	 */
	private String tagIds;
	private String groupId;
	private String toUsers;

	// Matisse专用
	private static final int REQUEST_CODE_PICK_IMAGE = 23;

	///////////////// ================= 初始化 Started ==================== /////////////////

	@Override
	protected int getLayoutId() {
		return R.layout.activity_send_all_message;
	}

	@Override
	protected void initViews() {
		setupToolbar();
		setToolbarTitle(mToolbar, "群发消息");
		EventBus.getDefault().register(this);	// 注册EventBus

		loadIntentData();
	}

	@Override
	public void setupToolbar() {
		getToolbarHelper().bindToolbar(mToolbar, false);
	}

	public void loadIntentData() {
		// Defaults to 0, so the label shows 0 recipients when the extra is missing.
		customerNum = getIntent().getIntExtra("customerNum", 0);
		tagIds = getIntent().getStringExtra("tagIds");
		groupId = getIntent().getStringExtra("groupId");
		toUsers = getIntent().getStringExtra("toUsers");

		mTvCustNum.setText("当前群发人数：" + customerNum);
	}

	///////////////// ================= 初始化 End ==================== /////////////////




	@OnClick({R.id.tv_send_coupon, R.id.tv_send_goods, R.id.tv_send_reply,
		R.id.tv_send_knowledge, R.id.tv_send_text, R.id.tv_send_photo})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.tv_send_goods:
				MobclickAgent.onEvent(this, "MyCustomersSeeCustomerListBulkSendProductEvent");
				// The 0 passed here is ignored, because startSendActivity forwards type only to
				// ArticleChooseActivity.
				startSendActivity(IMGoodsSelectActivity.class, 0);
				break;
			case R.id.tv_send_coupon:
				MobclickAgent.onEvent(this, "MyCustomersSeeCustomerListBulkSendCouponsEvent");
				startSendActivity(VouchersChooseActivity.class, TYPE_COUPON);
				break;
			case R.id.tv_send_reply:
				// This case builds its own intent instead of using startSendActivity. It sends the
				// recipient extras but not fromMark, and it sets the single flag to false.
				Intent intent = new Intent(this, FastReplyActivity.class);
				intent.putExtra(AppConstants.EXTRA_FASTREPLY_SINGLE, false);
				intent.putExtra("tagIds", tagIds);
				intent.putExtra("groupId", groupId);
				intent.putExtra("toUsers", toUsers);
				launchActivity(intent, false);
				MobclickAgent.onEvent(this, "MyCustomersIMChatSendAllFastReplyEvent");
				break;
			case R.id.tv_send_knowledge:
				MobclickAgent.onEvent(this, "MyCustomersSeeCustomerListBulkSendKnowHowEvent");
				// This is the only launch whose type argument, the literal 1, reaches the target
				// screen as the "type" extra.
				startSendActivity(ArticleChooseActivity.class, 1);

				break;
			case R.id.tv_send_text:
				MobclickAgent.onEvent(this, "MyCustomersSeeCustomerListBulkSendTextEvent");
				startSendActivity(TextForGroupMsgActivity.class, 0);
				break;
			case R.id.tv_send_photo:// 照片
				// The picker opens only after both permissions are granted. A refusal shows a
				// toast and nothing else happens.
				PermissionHelper.Builder permissionBuilder = new PermissionHelper.Builder(this);
				permissionBuilder.setPermissionListener(new PermissionListener() {
					@Override
					public void onPermissionSuccessful() {
						openImagePicker();
					}

					@Override
					public void onPermissionFailure() {
						showToast("权限请求失败");
					}
				});
				permissionBuilder.build().requestPermissions(PermissionConstants.CAMERA, PermissionConstants.STORAGE);
				break;
		}
	}

	/**
	 * 各种跳转封装
	 *
	 * @param targetClass
	 * @param type        仅在跳转到ArticleChooseActivity时使用
	 */
	private void startSendActivity(Class targetClass, int type) {
		Intent intent = new Intent(this, targetClass);
		intent.putExtra("tagIds", tagIds);
		intent.putExtra("groupId", groupId);
		intent.putExtra("toUsers", toUsers);
		intent.putExtra("fromMark", fromMark);
		// Only the coupon chooser receives customerNum, and only the article chooser receives
		// type. Other targets get just the recipient extras and fromMark.
		if (targetClass.equals(VouchersChooseActivity.class)) {
			intent.putExtra("customerNum", customerNum);
		} else if (targetClass.equals(ArticleChooseActivity.class)) {
			intent.putExtra("type", type);
		}
		startActivity(intent);
	}

	/**
	 * EventBus，注册后有效
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(EmptyHolder message) {
		// Delivered on the main thread, and only while the activity is registered between
		// initViews and onDestroy.
		GroupMessageSendingActivity.this.finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Asks ShopSupportApi to cancel requests tied to this activity. It is paired with the
		// unregister below, so no late events reach a destroyed screen.
		ShopSupportApi.getInstance().cancelRequest(this);

		EventBus.getDefault().unregister(this);	// 解除注册EventBus
	}

	/////////////////// ========== Matisse事件处理 Started =========== ///////////////////
	private void openImagePicker() {
		// The picker allows at most nine images with numbered selection. It also offers a camera
		// capture, which uses the given content-provider authority for the photo file. The result
		// comes back in onActivityResult under REQUEST_CODE_PICK_IMAGE.
		Matisse.from(GroupMessageSendingActivity.this)
				.choose(MimeType.ofImage())
				.countable(true)
				.maxSelectable(9)
				.restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
				.thumbnailScale(0.85f)
				.imageEngine(new GlideEngine())
				.capture(true)
				.captureStrategy(
						new CaptureStrategy(true, "app.valrelin.updateProvider"))
				.theme(R.style.Matisse_Valrelin)
				.forResult(REQUEST_CODE_PICK_IMAGE);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only this picker's request code combined with RESULT_OK is handled. A cancelled pick
		// leaves selectedPaths and the shared lists untouched.
		if (requestCode == REQUEST_CODE_PICK_IMAGE && resultCode == RESULT_OK) {
			//兼容Matisse
			selectedPaths = Matisse.obtainPathResult(data);
			sendSelectedPhotos();
		}
	}

	/**
	 * 发送被图库选中的照片
	 */
	private void sendSelectedPhotos() {
		LogUtil.d("Matisse", "mSelectedPaths: " + selectedPaths);
		// Paths are appended while the shared list holds fewer than nine and the path is not
		// already in it. Each added path's bitmap goes into bitmapCache at the same position. For
		// example, with seven paths stored and four new picks, the first two are added and the
		// other two are dropped. The shared lists are not cleared here, so earlier picks stay.
		for (int i = 0; i < selectedPaths.size(); i++) {
			if (ImageLoader2.pathList.size() < 9) {
				if (!ImageLoader2.pathList.contains(selectedPaths.get(i))) {
					String s = selectedPaths.get(i);
					ImageLoader2.pathList.add(s);
					Bitmap bitmap = ImageUtils.getBitmap(s);
					ImageLoader2.bitmapCache.add(bitmap);
				}
			}
		}

		// Here toUsers travels under AppConstants.EXTRA_TO_USER rather than the "toUsers" key, and
		// the "photos" extra carries the "sendAllPhoto" marker.
		Intent intent = new Intent(this, SubmitLoadingActivity.class);
		intent.putExtra("tagIds", tagIds);
		intent.putExtra("groupId", groupId);
		intent.putExtra(AppConstants.EXTRA_TO_USER, toUsers);
		intent.putExtra("photos", "sendAllPhoto");
		launchActivity(intent, true);
	}
	/////////////////// ========== Matisse事件处理 End =========== ///////////////////

}
