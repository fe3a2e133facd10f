/*
 * Screen where a recorded short video gets a title, a cover and an optional linked product, and is
 * then uploaded and published. initView reads the video path from the intent and sets up the
 * views, uploader and preview player. Once permissions are granted it extracts a cover frame,
 * which the presenter saves and returns through showCoverPath. Tapping publish runs validation,
 * then startUpload. Upload success leads to publishVideo, then showVideoId, then loadVideo, then
 * showVideo, which opens the play screen and finishes this one. An upload failure, or a missing
 * token, retries once by reloading settings and clicking publish again through showVideoSet.
 * Presenter replies arrive through the ShortVideoView callbacks.
 */
package app.valrelin.view.shortvideo;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.base.DgBaseMvpActivity;
import app.valrelin.model.decorate.FlagHolder;
import app.valrelin.model.decorate.ShortVideoPage;
import app.valrelin.model.javabean.ProductInfoBean;
import app.valrelin.model.javabean.shortvideo.ShortVideoBean;
import app.valrelin.nav.AppNavigator;
import app.valrelin.nav.ViewStyler;
import app.valrelin.view.shortvideo.videoplay.ShortVideoPlayActivity;

import butterknife.Bind;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.FileUtils;
import com.dalrovex.pldroidshortvideo.ShortVideoConstants;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.qiniu.pili.droid.shortvideo.PLMediaFile;
import com.qiniu.pili.droid.shortvideo.PLShortVideoUploader;
import com.qiniu.pili.droid.shortvideo.PLUploadProgressListener;
import com.qiniu.pili.droid.shortvideo.PLUploadResultListener;
import com.qiniu.pili.droid.shortvideo.PLUploadSetting;
import com.qiniu.pili.droid.shortvideo.PLVideoFrame;
import com.dalrovex.pldroidplayer.PlayerHelper;
import com.dalrovex.pldroidshortvideo.ShortVideoConfig;
import com.dalrovex.pldroidshortvideo.beauty.ExportProgressDialog;
import com.dalrovex.pldroidshortvideo.bean.ShortVideoSetBean;
import com.dalrovex.pldroidshortvideo.event.VideoEvent;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.customView.dialog.ConfirmDialog;
import com.sylarix.androidframe.file.FileHelper;
import com.sylarix.androidframe.framework.v1.support.MvpPresenter;
import com.sylarix.androidframe.permission.PermissionRequest;
import com.sylarix.androidframe.permission.api.PermissionCallback;
import com.sylarix.androidframe.utils.emoji.EmojiUtils;
import com.sylarix.androidframe.utils.log.DebugSwitch;
import com.sylarix.module.net.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShortVideoPublishActivity extends DgBaseMvpActivity implements ShortVideoContract.ShortVideoView {
    /**
     * Request code for the goods picker. onActivityResult matches it to accept the chosen product.
     */
    private static final int REQUEST_GOODS = 1;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.input_et)
    EditText mInputEt;
    @Bind(R.id.cover_iv)
    ImageView mCoverIv;
    @Bind(R.id.goods_title_tv)
    TextView mGoodsTitleTv;
    @Bind(R.id.change_goods_tv)
    TextView mChangeGoodsTv;
    @Bind(R.id.publish_btn)
    Button mPublishBtn;
    @Bind(R.id.video_texture_group)
    FrameLayout mVideoTextureGroup;
    @Bind(R.id.video_texture_view)
    PLVideoTextureView mPLVideoTextureView;
    /**
     * Allows exactly one automatic retry. It is checked when the token is missing or an upload
     * fails, and showVideoSet clears it after firing the retry.
     */
    private boolean retryEnabled = true;
    /**
     * Created lazily by showUploadingDialog, so it is null until the first publish attempt.
     */
    private ExportProgressDialog progressDialog;
    /**
     * Opened from videoPath in initView. It supplies the width and height sent with the publish
     * call and the frame used as the cover.
     */
    private PLMediaFile mediaFile;
    private PLShortVideoUploader uploader;
    private ConfirmDialog exitDialog;
    /**
     * Null until the goods picker returns a product. It is handed back to the picker and read by
     * buildItemsJson.
     */
    private ProductInfoBean product;

    private String videoPath = "";
    /**
     * Starts as the cover path from the intent. showCoverPath replaces it with the path of the
     * saved frame, and that path is what gets uploaded and later deleted.
     */
    private String coverPath = "";
    private long coverTime;
    /**
     * Kept as strings because they are passed straight to publishVideo.
     */
    private String videoWidth = "";
    private String videoHeight = "";

    /**
     * Builds the presenter; createPresenter delegates here.
     */
    @NonNull
    public ShortVideoPresenter newPresenter() {
        return new ShortVideoPresenter(mContext);
    }

    @Override
    public void setupToolbar() {
        getToolbarHelper().initToolbar(mToolbar, true);
    }

    @Override
    protected void initView() {
        // A missing video path closes the screen before any view or player setup runs.
        if (!parseIntent()) {
            finish();
            return;
        }

        getWindow().setBackgroundDrawable(new ColorDrawable(0xFFF8F8F8));

        // mediaFile has to exist before loadCoverFrame runs in the permission callback, which
        // reads frames from it.
        mediaFile = new PLMediaFile(videoPath);
        videoWidth = String.valueOf(mediaFile.getVideoWidth());
        videoHeight = String.valueOf(mediaFile.getVideoHeight());

        initViews();
        initUploader();
        initPlayer();

        // Cover extraction waits for the camera, audio and storage grants. Refusing any of them
        // closes the screen.
        PermissionCallback callback = new PermissionCallback() {
            @Override
            public void onPermissionSuccessful() {
                loadCoverFrame(coverPath, coverTime);
            }

            @Override
            public void onPermissionFailure() {
                finish();
            }
        };
        requestPermission(callback, PermissionRequest.CAMERA_PERMISSION, PermissionRequest.AUDIO_PERMISSION, PermissionRequest.STORAGE_PERMISSION);
    }

    private boolean parseIntent() {
        videoPath = getIntent().getStringExtra(ShortVideoConstants.EXTRA_MP4_PATH);
        coverPath = getIntent().getStringExtra(ShortVideoConstants.EXTRA_COVER_PIC_PATH);
        // Defaults to 1 when the extra is absent, so a cover frame is still taken near the start
        // of the video. Only videoPath is required; coverPath may be null.
        coverTime = getIntent().getLongExtra(ShortVideoConstants.EXTRA_COVER_PIC_TIME, 1L);

        return !StringUtils.isEmpty(videoPath);
    }

    private void initViews() {
        // The no-argument call sets up the toolbar helper. The second call sets the title on
        // mToolbar.
        setupToolbar();
        setupToolbar(mToolbar, "发布");
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleBack();
            }
        });

        // Publish starts disabled and is enabled only once the text box holds non-blank text.
        setPublishEnabled(false);

        mInputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming keeps whitespace-only input from enabling the button.
                String content = s.toString().trim();
                boolean isEnable = !StringUtils.isEmpty(content);
                setPublishEnabled(isEnable);
            }
        });
    }

    private void handleBack() {
        // While the preview is open, back only closes the preview and does not leave the page.
        if (mVideoTextureGroup.getVisibility() == View.VISIBLE) {
            stopPreview();
            return;
        }

        // Leaves at once when no text was typed. Otherwise it asks for confirmation so typed text
        // isn't lost by accident.
        String content = mInputEt.getText().toString().trim();
        if (StringUtils.isEmpty(content)) {
            exitPage();
        } else {
            showExitDialog();
        }
    }

    /**
     * Takes the frame at frameTimeMs at the video's full size and hands it to the presenter, which
     * saves it and answers through showCoverPath. The loading indicator shown here is expected to
     * end in that callback. The cover file passed in through the intent is deleted once the new
     * frame has been handed off.
     */
    private void loadCoverFrame(String coverPath, long frameTimeMs) {
        showRequestLoading();

        PLVideoFrame frame = mediaFile.getVideoFrameByTime(frameTimeMs, true, mediaFile.getVideoWidth(), mediaFile.getVideoHeight());
        ShortVideoPresenter presenter = (ShortVideoPresenter) getBoundPresenter();
        presenter.saveCover(frame);

        if (!StringUtils.isEmpty(coverPath)) {
            FileHelper.deleteFile(coverPath);
        }
    }

    private void setPublishEnabled(boolean flag) {
        // Returns early when the state is unchanged, so the tint is reapplied only on a real
        // change.
        if (mPublishBtn.isEnabled() == flag) {
            return;
        }

        mPublishBtn.setEnabled(flag);
        // The 5dp corner radius is converted to pixels. The color switches between the enabled and
        // disabled tint.
        ViewStyler.getInstance().applyRadiusTint(mPublishBtn, SizeUtils.dp2px(5), flag ? R.color.color_FE3C60 : R.color.color_BBBBBB);
    }

    private void initUploader() {
        PLUploadSetting setting = new PLUploadSetting();
        uploader = new PLShortVideoUploader(mContext, setting);
        // Progress arrives off the UI thread, so dialog updates are posted with runOnUiThread.
        uploader.setUploadProgressListener(new PLUploadProgressListener() {
            @Override
            public void onUploadProgress(String filePath, final double percent) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            // percent is a fraction from 0 to 1, so 0.537 shows as 53 after the
                            // int cast. The dialog closes when the value reaches exactly 1.0.
                            progressDialog.setProgress((int) (percent * 100));
                            if (1.0 == percent) {
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                            }
                        }
                    }
                });
            }
        });

        uploader.setUploadResultListener(new PLUploadResultListener() {
            @Override
            public void onUploadVideoSuccess(JSONObject response) {
                try {
                    // The playable URL is the configured domain, a slash, then the uploaded
                    // object's key. A key of abc.mp4 gives domain/abc.mp4.
                    String videoKey = response.getString("key");
                    final String videoPath = ShortVideoConfig.getInstance().getDecryptedDomain() + "/" + videoKey;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }

                            // The title was already checked for emptiness and emoji in
                            // onViewClicked before the upload started.
                            String title = mInputEt.getText().toString();
                            ((ShortVideoPresenter) getBoundPresenter()).publishVideo(coverPath, videoPath, title, videoWidth, videoHeight, buildItemsJson());
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }

            }

            @Override
            public void onUploadVideoFailed(final int statusCode, final String error) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // -2: the upload was cancelled by the user
                        if (statusCode == -2) {
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        } else if (retryEnabled) {
                            ((ShortVideoPresenter) getBoundPresenter()).loadVideoSet(true);
                        } else {
                            // This branch is reached once the single retry has been used. It
                            // reports the status code and error both as a toast and in the log.
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }

                            showToast("上传失败, statusCode = " + statusCode + " error = " + error);
                            LogUtils.debug("RequestApi", "上传失败, statusCode = " + statusCode + " error = " + error);
                        }
                    }
                });
            }
        });
    }

    /**
     * Returns {"itemIds":[{"itemId":<local item id>}]} when a product was chosen. It returns an
     * empty string when no product is set or the JSON cannot be built.
     */
    private String buildItemsJson() {
        if (product != null) {
            try {
                JSONObject itemsJson = new JSONObject();
                JSONArray itemIdArray = new JSONArray();
                JSONObject item = new JSONObject();
                item.put("itemId", product.getLocalItemId());
                itemIdArray.put(item);
                itemsJson.put("itemIds", itemIdArray);

                return itemsJson.toString().trim();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return "";
    }

    private void initPlayer() {
        PlayerHelper.Options options = new PlayerHelper.Options();
        options.setMediaCodec(2);
        options.setLogLevel(5);
        options.setPrepareTimeout(30 * 1000);
        PlayerHelper.applyOptions(mPLVideoTextureView, options);
        // Without looping, playback ends and fires the completion listener, which closes the
        // preview.
        mPLVideoTextureView.setLooping(false);
        mPLVideoTextureView.setOnInfoListener(new PLOnInfoListener() {
            @Override
            public void onInfo(int what, int extra) {
                // player info codes, logged for debugging only
                switch (what) {
                    case 1:
                        DebugSwitch.log("what = 未知消息");
                        break;
                    case 3:
                        DebugSwitch.log("what = 第一帧视频已成功渲染");
                        break;
                    case 200:
                        DebugSwitch.log("what = 连接成功");
                        break;
                    case 340:
                        DebugSwitch.log("what = 读取到 metadata 信息");
                        break;
                    case 565:
                        DebugSwitch.log("what = 上一次 seekTo 操作尚未完成");
                        break;
                    case 802:
                        DebugSwitch.log("what = 硬解失败，自动切换软解");
                        break;
                    case 1345:
                        DebugSwitch.log("what = 离线缓存的部分播放完成");
                        break;
                    case 8088:
                        DebugSwitch.log("what = loop 中的一次播放完成");
                        break;
                    case 701:
                        DebugSwitch.log("what = 开始缓冲");
                        break;
                    case 702:
                        DebugSwitch.log("what = 停止缓冲");
                        break;
                }
            }
        });

        mPLVideoTextureView.setOnErrorListener(new PLOnErrorListener() {
            @Override
            public boolean onError(int errorCode) {
                switch (errorCode) {
                    case -3:
                        // not handled here, left to the player
                        DebugSwitch.log("errorCode = 网络异常");
                        return false;
                    case -1:
                        DebugSwitch.log("errorCode = 未知错误");
                        ToastUtils.showToast(mContext, "播放视频失败，请尝试重新进入页面");
                        break;
                    case -2:
                        DebugSwitch.log("errorCode = 播放器打开失败");
                        break;
                    case -4410:
                        DebugSwitch.log("errorCode = AudioTrack 初始化失败");
                        ToastUtils.showToast(mContext, "初始化失败，无法播放视频");
                        break;
                    case -9527:
                        DebugSwitch.log("errorCode = 需要升级");
                        ToastUtils.showToast(mContext, "需要升级，无法播放视频");
                        break;
                    case -2008:
                        DebugSwitch.log("errorCode = 播放器已被销毁");
                        ToastUtils.showToast(mContext, "播放视频失败，请尝试重新进入页面");
                        break;
                    case -2003:
                        ToastUtils.showToast(mContext, "播放视频失败，请尝试重新进入页面");
                        break;
                }

                // Every code except -3 is reported as handled, including codes not listed, and
                // some of them also show a toast.
                return true;
            }
        });

        mPLVideoTextureView.setOnVideoSizeChangedListener(new PLOnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(int width, int height) {
                // Aspect fit: the two cross products compare the ratios without division. With a
                // 1080x1920 container and a 1920x1080 video, 1080*1080 is less than 1920*1920, so
                // the width is 1080 and the height is 1080*1080/1920, which is 607 after integer
                // division.
                FrameLayout parent = (FrameLayout) mPLVideoTextureView.getParent();
                int containerWidth = parent.getWidth();
                int containerHeight = parent.getHeight();

                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mPLVideoTextureView.getLayoutParams();
                if (containerWidth * height < containerHeight * width) {
                    layoutParams.width = containerWidth;
                    layoutParams.height = containerWidth * height / width;
                } else {
                    // Otherwise the view fits the height and scales the width.
                    layoutParams.width = containerHeight * width / height;
                    layoutParams.height = containerHeight;
                }

                layoutParams.gravity = Gravity.CENTER;
                mPLVideoTextureView.setLayoutParams(layoutParams);
            }
        });

        // Finishing playback hides the preview group and stops the player, as the back key does.
        mPLVideoTextureView.setOnCompletionListener(new PLOnCompletionListener() {
            @Override
            public void onCompletion() {
                stopPreview();
            }
        });
    }

    private void playVideoPreview() {
        if (mPLVideoTextureView == null) {
            return;
        }
        // The group is shown at once. The path and start are posted 500 ms later on the view.
        mVideoTextureGroup.setVisibility(View.VISIBLE);
        mPLVideoTextureView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPLVideoTextureView.setVideoPath(videoPath);
                mPLVideoTextureView.start();
            }
        }, 500);
    }

    private void stopPreview() {
        // The group is hidden before the null check, so the preview closes even without a player
        // view.
        mVideoTextureGroup.setVisibility(View.GONE);
        if (mPLVideoTextureView == null) {
            return;
        }
        resetVideoView();
        mPLVideoTextureView.stopPlayback();
    }

    private void resetVideoView() {
        if (mPLVideoTextureView == null) {
            return;
        }
        // Clears rotation and mirroring before stopping, so the next preview starts unrotated and
        // unmirrored.
        mPLVideoTextureView.setRotation(0);
        mPLVideoTextureView.setMirror(false);
    }

    private void showUploadingDialog() {
        // The dialog is built once and reused on every publish attempt.
        if (progressDialog == null) {
            progressDialog = new ExportProgressDialog(mContext);
            progressDialog.setMessage("上传中...");
            progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    // Cancelling the dialog cancels the upload, which reports status -2 to
                    // onUploadVideoFailed and just closes the dialog without a retry.
                    uploader.cancelUpload();
                }
            });
        }

        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    private void showExitDialog() {
        // Built on first use with a centered 92dp message view. Later calls only show it again.
        if (exitDialog == null) {
            exitDialog = new ConfirmDialog(this);
            exitDialog.setCancelClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    exitDialog.dismiss();
                }
            });

            exitDialog.setConfirmClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirming dismisses the dialog before leaving the page.
                    exitDialog.dismiss();
                    exitPage();
                }
            });

            TextView tipTv = new TextView(this);
            tipTv.setTextSize(15);
            tipTv.setTextColor(getResources().getColor(R.color.dark_text_color));
            tipTv.setText("是否退出编辑？");
            tipTv.setGravity(Gravity.CENTER);
            tipTv.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(92)));
            exitDialog.setContentLayout(tipTv);
        }

        if (!exitDialog.isShowing()) {
            exitDialog.show();
        }
    }

    @OnClick({R.id.cover_iv, R.id.publish_btn, R.id.goods_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cover_iv:
                playVideoPreview();
                break;
            case R.id.goods_ll:
                // The current product is passed so the picker can show it. The result returns
                // through onActivityResult with REQUEST_GOODS.
                AppNavigator.openDynamicGoodsAdd((Activity) mContext, product, REQUEST_GOODS);
                break;
            case R.id.publish_btn:
                // Checks run in order: the cover path is set, the cover file exists, the text is
                // non-empty, then the text has no emoji. The first failure shows a toast and
                // stops.
                if (StringUtils.isEmpty(coverPath)) {
                    showToast( "请添加封面!");
                    return;
                }

                if (!FileUtils.isFileExists(coverPath)) {
                    showToast( "封面图异常!");
                    return;
                }

                String contentText = mInputEt.getText().toString();
                if (StringUtils.isEmpty(contentText)) {
                    showToast("为视频写下心得吧");
                    return;
                }
                String filterContent = EmojiUtils.filterEmoji(mInputEt.getText().toString());
                // Emoji are detected by a change in length after filtering. The text is replaced
                // with the filtered text, the cursor moves to its end, and the user must tap
                // publish again. Text made only of emoji filters to empty and is handled the same
                // way.
                if (StringUtils.isEmpty(filterContent) || filterContent.length() != contentText.length()) {
                    showToast("暂不支持Emoji表情，已进行过滤");
                    mInputEt.setText(filterContent);
                    mInputEt.setSelection(filterContent.length());
                    return;
                }

                startUpload();
                break;
        }
    }

    private void startUpload() {
        // The dialog is shown first, so it stays up while a token retry is in flight.
        showUploadingDialog();
        // Without an upload token, one retry reloads the settings with autoPublish true. Once that
        // retry is used, only the toast remains and the dialog is closed.
        if (StringUtils.isEmpty(ShortVideoConfig.getInstance().getDecryptedToken())) {
            showToast("获取不到Token,请重新尝试");
            if (retryEnabled) {
                ((ShortVideoPresenter) getBoundPresenter()).loadVideoSet(true);
            } else if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            return;
        }

        uploader.startUpload(videoPath, ShortVideoConfig.getInstance().getDecryptedToken());
    }

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void showCoverPath(String coverPath) {
        // Called by the presenter after saveCover. The new path replaces the intent's cover path
        // for upload and cleanup. Settings are then loaded with autoPublish false, which
        // showVideoSet ignores.
        this.coverPath = coverPath;

        ImageLoader2.getInstance().displayImage(this.coverPath, R.drawable.ic_defaule_no_pic, mCoverIv);
        ((ShortVideoPresenter) getBoundPresenter()).loadVideoSet(false);
    }

    @Override
    public void showVideoSet(ShortVideoSetBean videoSet, boolean autoPublish) {
        // Only a retry asks for autoPublish. The initial load after the cover is saved returns
        // here.
        if (!autoPublish) {
            return;
        }
        // publish again with the reloaded settings; retry only once
        mPublishBtn.performClick();
        // The flag is cleared after performClick returns, so the retry itself still runs with
        // retries allowed. A second failure after it reports the error instead.
        retryEnabled = false;
    }

    @Override
    public void showVideoId(String videoId) {
        showToast("发布成功");
        EventBus.getDefault().post(new VideoEvent());
        EventBus.getDefault().post(new FlagHolder().setFlag(true));
        FileHelper.deleteFile(coverPath);
        ((ShortVideoPresenter) getBoundPresenter()).loadVideo(videoId);
    }

    @Override
    public void showVideo(ShortVideoBean video) {
        // The page is posted as a sticky event so the play screen started next can read it after
        // it is created. The page holds only the just-published video.
        List<ShortVideoBean> videoList = new ArrayList<>();
        videoList.add(video);

        ShortVideoPage page = new ShortVideoPage();
        page.setVideos(videoList);
        page.setTotal(3);
        page.setHasMore(true);
        EventBus.getDefault().postSticky(page);

        startActivity(new Intent(mContext, ShortVideoPlayActivity.class));
        finish();
    }

    @Override
    public void showLoadError() {
        finish();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_short_video_publish;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQUEST_GOODS:
                // Absent data, or a result without a product, keeps the earlier choice unchanged.
                if (data != null) {
                    ProductInfoBean product = (ProductInfoBean) data.getSerializableExtra("product");
                    if (product == null) {
                        return;
                    }

                    this.product = product;
                    mGoodsTitleTv.setText(product.getTitle());
                    // The change label appears only after a product has been chosen.
                    mChangeGoodsTv.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Repeat key events are ignored so one long press runs the back logic only once. Back is
        // consumed here; other keys keep the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getRepeatCount() == 0) {
                handleBack();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        // Leaving the screen stops the preview, so playback does not continue in the background.
        if (mVideoTextureGroup.getVisibility() == View.VISIBLE) {
            stopPreview();
        }

        super.onPause();
    }
}
