/*
 * Shows one live-stream task and lets the user accept or refuse it, or, outside accept mode, start
 * the stream, while editing its cover, background image and short preview video. The task is
 * loaded by id through the presenter, which answers through the LiveShowTaskView callbacks; these
 * store the bean in liveTask or update its URLs and redraw the matching views. Picked images go
 * straight to the presenter with a type code. A recorded video path arrives in an intent handled
 * by onNewIntent: its cover is uploaded by the presenter, the file by PLShortVideoUploader here,
 * and then the presenter saves all URLs together.
 */
package app.valrelin.view.liveShow.detail;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.base.DgBaseMvpActivity;
import app.valrelin.core.AppConfig;
import app.valrelin.model.javabean.EventBean;
import app.valrelin.model.javabean.liveShow.LiveTaskBean;
import app.valrelin.nav.AppPreferences;
import app.valrelin.presenter.liveshow.LiveStreamStarter;
import app.valrelin.sdk.rongyun.RongCloudManager;
import app.valrelin.sdk.shortvideo.ShortVideoHelper;
import app.valrelin.view.customerGroup.EditDialog;
import app.valrelin.view.liveShow.LiveShowCommodityActivity;
import app.valrelin.view.liveShow.LiveShowShareDialog;
import app.valrelin.view.liveShow.SelectorDialog;
import app.valrelin.view.liveShow.TitleContextDialog;
import app.valrelin.view.liveShow.detail.LiveShowDetailContract.LiveShowTaskView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ImageUtils;
import com.dalrovex.pldroidshortvideo.ShortVideoConstants;
import com.guoxiaoxing.phoenix.core.PhoenixOption;
import com.guoxiaoxing.phoenix.core.model.MediaEntity;
import com.guoxiaoxing.phoenix.core.model.MimeType;
import com.guoxiaoxing.phoenix.picker.Phoenix;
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
import com.dalrovex.pldroidplayer.PlayerHelper;
import com.dalrovex.pldroidplayer.option.PlayerOptions;
import com.dalrovex.pldroidshortvideo.ShortVideoConfig;
import com.dalrovex.pldroidshortvideo.bean.ShortVideoSetBean;
import com.dalrovex.pldroidshortvideo.beauty.ExportProgressDialog;
import com.dalrovex.pldroidshortvideo.event.VideoEvent;
import com.sylarix.androidframe.Component.picker.ImagePicker;
import com.sylarix.androidframe.Component.picker.ImagePickerDialog;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.click.ClickLimiter;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.framework.v1.support.MvpPresenter;
import com.sylarix.androidframe.permission.PermissionConstants;
import com.sylarix.androidframe.permission.PermissionHelper;
import com.sylarix.androidframe.permission.api.PermissionListener;
import com.sylarix.androidframe.utils.log.DebugSwitch;
import com.sylarix.module.net.LogUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * description: 预告页面(页面在任务未接受前和接受任务后，内容变更，写在一个页面)
 */

public class LiveShowTaskDetailActivity extends DgBaseMvpActivity implements LiveShowTaskView, SelectorDialog.OnSelectorListener {

    @Bind(R.id.toolbar_right_iv)
    ImageView mToolbarRightIv;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.cover_iv)
    ImageView mCoverIv;
    @Bind(R.id.set_cover_tv)
    TextView mSetCoverTv;
    @Bind(R.id.change_cover_view)
    View mChangeCoverView;
    @Bind(R.id.change_cover_tv)
    TextView mChangeCoverTv;
    @Bind(R.id.task_title_tv)
    TextView mTaskTitleTv;
    @Bind(R.id.task_duration_tv)
    TextView mTaskDurationTv;
    @Bind(R.id.task_start_time_tv)
    TextView mTaskStartTimeTv;
    @Bind(R.id.goods_display_num_tv)
    TextView mGoodsDisplayNumTv;
    @Bind(R.id.goods_display_rl)
    RelativeLayout mGoodsDisplayRl;
    @Bind(R.id.task_explain_tv)
    TextView mTaskExplainTv;
    @Bind(R.id.refuse_task_tv)
    TextView mRefuseTaskTv;
    @Bind(R.id.confirm_tv)
    TextView mConfirmTv;
    @Bind(R.id.video_cover_iv)
    ImageView mVideoCoverIv;
    @Bind(R.id.video_display_iv)
    ImageView mVideoDisplayIv;
    @Bind(R.id.video_change_tv)
    TextView  mVideoChangeTv;
    @Bind(R.id.goods_display_iv)
    ImageView mGoodsDisplayIv;
    @Bind(R.id.back_img_display_iv)
    ImageView mBackImgDisplayIv;
    @Bind(R.id.video_texture_group)
    FrameLayout mVideoTextureGroup;
    @Bind(R.id.video_texture_view)
    PLVideoTextureView mPLVideoTextureView;
    @Bind(R.id.rlyt_live_task_main)//直播任务主界面
    RelativeLayout mRlytLiveTaskMain;
    @Bind(R.id.line_video)
    View mLineVideo;
    @Bind(R.id.video_display_rl)
    RelativeLayout mVideoDisplayRl;

    /**
     * Read in initView; it is -1 when the intent has neither a data uri nor a liveId extra, and
     * that value is still passed to every presenter call and to the goods page.
     */
    private int liveId;//页面间传递的id
    /**
     * True only when the launching intent carries isAccept=true; a data-uri launch leaves it
     * false. When true, the share icon is hidden, the refuse button is shown and the confirm
     * button asks to accept the task; when false, the confirm button starts the stream.
     */
    private boolean isAccept;//是接受还是查看详情

    /**
     * Null until the first showLiveTask, and several handlers return early while it is null.
     * showLiveImage and the upload success callback write new URLs into it, so later submits send
     * the current values.
     */
    private LiveTaskBean liveTask;

    /**
     * Both pickers are created once in initImagePickers and then reused, while each picker dialog
     * is created on its first click.
     */
    private ImagePicker coverPicker;//预告封面选择
    private ImagePickerDialog coverPickerDialog;

    private ImagePicker backPicker;//背景图选择
    private ImagePickerDialog backPickerDialog;

    private LiveShowShareDialog shareDialog;
    private TitleContextDialog confirmDialog;
    private EditDialog refuseDialog;

    /**
     * Decides which picker onActivityResult hands an image result to; it is set by the click that
     * opens a picker dialog and defaults to the cover tag.
     */
    private String currentPickTag = chooseCoverTag;

    public static final String extraIsFromShortVideo = "EXTRA_IS_FROM_SHORT_VIDEO";
    private static String chooseCoverTag = "CHOOSE_PIC_COVER";
    private static String chooseBackPicTag = "CHOOSE_PIC_BACK_PIC";
    /**
     * Request code for the video picker; onActivityResult checks it before falling through to the
     * image pickers.
     */
    public static final int pickVideoRequestCode = 0x101;
    /**
     * Upload type codes passed to the presenter and returned through showLiveImage; they tell
     * which task field a returned URL belongs to.
     */
    public static final int typeCover = 0; // 封面
    public static final int typeBackground = 1; // 背景
    public static final int typeVideoCover = 2; //视频封面
    public static final int typeVideoUrl = 3; //视频url
    /**
     * Codes passed to showTaskConfirmed: typeConfirmAccept means the task was accepted, any other
     * value means it was refused.
     */
    private static final int typeConfirmAccept = 1;
    private static final int typeConfirmRefuse = 2;

    /**
     * Gates onViewClicked on top of the debounce the view binder already applies; what counts as
     * limited is decided inside ClickLimiter, constructed here with 1000L.
     */
    private ClickLimiter clickLimiter = new ClickLimiter(1000L);
    /**
     * Filled by handleShortVideoResult from the returned intent; the video path is the file that
     * startUpload sends.
     */
    private String localVideoPath = "";
    private String localCoverPath = "";
    /**
     * Replaced by a new instance from initUploader each time a recorded video comes back.
     */
    private PLShortVideoUploader videoUploader;
    /**
     * Stays true until showShortVideoSet reports success; while true, a failed upload goes to the
     * presenter's handleUploadError instead of ending in a toast.
     */
    private boolean canRetryUpload = true; // 是否可以重试上传视频
    private ExportProgressDialog uploadProgressDialog;//进度条

    /**
     * createPresenter returns this instance, and the view code casts getBoundPresenter() back to
     * LiveShowTaskDetailPresenter, so both methods must keep returning that type.
     */
    @NonNull
    public LiveShowTaskDetailPresenter newPresenter() {
        return new LiveShowTaskDetailPresenter(mContext);
    }

    @Override
    public void setupActionBar() {
        getToolbarHelper().setupToolbar(mToolbar, false);
    }

    /**
     * Reads the task id and asks the presenter for the full task with the update flag false, so
     * the answer redraws every view. It then sets up the toolbar, the pickers and the player and
     * registers for EventBus; a sticky EventBean already posted is delivered on registration and
     * triggers a reload.
     */
    @Override
    protected void initView() {

        if (getIntent() != null) {
            Uri uri = getIntent().getData();
            if (uri != null) {
                // On a data-uri launch liveId comes from the query parameter, which must be
                // present and numeric for Integer.valueOf to parse it; isAccept keeps its default
                // false on this path.
                liveId = Integer.valueOf(uri.getQueryParameter("liveId"));
            } else {
                liveId = getIntent().getIntExtra("liveId", -1);
                isAccept = getIntent().getBooleanExtra("isAccept", false);
            }

            //请求详情
            ((LiveShowTaskDetailPresenter) getBoundPresenter()).loadLiveTask(liveId, false);
        }

        initToolbar();
        initImagePickers();
        setupPlayerListeners();

        EventBus.getDefault().register(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (intent.getBooleanExtra(extraIsFromShortVideo, false)) {
            handleShortVideoResult();
        }
    }

    @Override
    protected void onPause() {
        // A playing preview is stopped on pause, which also brings the task layout back.
        if (mVideoTextureGroup.getVisibility() == View.VISIBLE) {
            stopVideo();
        }
        super.onPause();
    }

    /**
     * Takes the video and cover paths from the current intent; an empty video path ends with a
     * toast and nothing is uploaded.
     */
    private void handleShortVideoResult() {
        localVideoPath = getIntent().getStringExtra(ShortVideoConstants.EXTRA_MP4_PATH);
        localCoverPath = getIntent().getStringExtra(ShortVideoConstants.EXTRA_COVER_PIC_PATH);
        if (StringUtils.isEmpty(localVideoPath)) {
            showToast("请重新上传视频");
            return;
        }

        // The cover goes to the presenter as typeVideoCover. When no cover file came back, the
        // frame at time 1L, at the video's full width and height, is used instead, and the
        // presenter's answer arrives in showLiveImage.
        if (StringUtils.isNotEmpty(localCoverPath)) {
            ((LiveShowTaskDetailPresenter) getBoundPresenter()).uploadBitmap(ImageUtils.getBitmap(localCoverPath), liveId, typeVideoCover);
        } else {
            PLMediaFile plMediaFile = new PLMediaFile(localVideoPath);
            Bitmap bitmap = plMediaFile.getVideoFrameByTime(1L, true, plMediaFile.getVideoWidth(), plMediaFile.getVideoHeight()).toBitmap();
            ((LiveShowTaskDetailPresenter) getBoundPresenter()).uploadBitmap(bitmap, liveId, typeVideoCover);
        }
        // The uploader has to exist before startUpload uses it. The player listeners are set again
        // here after a video has come back from the editor.
        initUploader();
        startUpload();
        setupPlayerListeners();
    }

    /**
     * The navigation arrow goes through handleBackAction just like the back key, so it closes a
     * playing preview before leaving the page. The share icon shows only outside accept mode.
     */
    public void initToolbar() {
        setupActionBar();
        setupToolbar(mToolbar, "直播任务");
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleBackAction();
            }
        });

        mToolbarRightIv.setImageResource(R.drawable.ic_share);
        mToolbarRightIv.setVisibility(isAccept ? View.GONE : View.VISIBLE);
    }

    /**
     * Back while the preview group is visible stops the video and returns to the task view;
     * otherwise the page finishes.
     */
    private void handleBackAction() {
        if (mVideoTextureGroup.getVisibility() == View.VISIBLE) {
            stopVideo();
        } else {
            finishActivity();
        }
    }

    /**
     * Returns with no change when there is no player view or the task has no video URL. liveTask
     * is dereferenced without a null check, so this may only run after a task has been loaded.
     */
    private void playVideo() {
        if (mPLVideoTextureView == null) {
            return;
        }
        if (liveTask.getVideoUrl() == null) {
            return;
        }
        // The preview group replaces the task layout first; the path is set and playback started
        // 500 ms later on the view's own message queue.
        mVideoTextureGroup.setVisibility(View.VISIBLE);
        mRlytLiveTaskMain.setVisibility(View.GONE);
        //delay setting.
        mPLVideoTextureView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPLVideoTextureView.setVideoPath(liveTask.getVideoUrl());
                mPLVideoTextureView.start();
            }
        }, 500);
    }

    /**
     * Layouts are swapped back before the null check, so the task view returns even when the
     * player view is gone. Back, pause and playback completion all lead here.
     */
    private void stopVideo() {

        mVideoTextureGroup.setVisibility(View.GONE);
        mRlytLiveTaskMain.setVisibility(View.VISIBLE);
        if (mPLVideoTextureView == null) {
            return;
        }
        resetVideoView();
        mPLVideoTextureView.stopPlayback();
    }

    /**
     * 播放结束后重置,清空旋转和翻转信息.
     */
    private void resetVideoView() {
        if (mPLVideoTextureView == null) {
            return;
        }
        mPLVideoTextureView.setRotation(0F);
        mPLVideoTextureView.setMirror(false);
    }

    /**
     * The cover picker crops to 800 by 800 and uploads as typeCover; the background picker skips
     * cropping and uploads as typeBackground. Existing pickers are reused, so a second call only
     * reapplies settings and listeners.
     */
    private void initImagePickers() {
        if (null == coverPicker) {
            coverPicker = new ImagePicker(this, AppConfig.VALRELIN_DIR);
        }
        coverPicker.setCropEnabled(true);
        coverPicker.setWidth(800);
        coverPicker.setHeight(800);
        // Request codes depend on the device maker: HUAWEI gets 9998 for pick and 9999 for crop,
        // while every other maker gets 1 for both.
        if (Build.MANUFACTURER.equals("HUAWEI")) {
            coverPicker.setPickRequestCode(9998);
            coverPicker.setCropRequestCode(9999);
        } else {
            coverPicker.setPickRequestCode(1);
            coverPicker.setCropRequestCode(1);
        }
        coverPicker.setOnPickListener(new ImagePicker.OnPickListener() {
            @Override
            public void onPicked(Bitmap bitmap) {
                // A null bitmap uploads nothing.
                if (bitmap != null) {
                    ((LiveShowTaskDetailPresenter) getBoundPresenter()).uploadBitmap(bitmap, liveId, typeCover);
                }
            }
        });

        if (backPicker == null) {
            backPicker = new ImagePicker(this, AppConfig.VALRELIN_DIR);
        }
        backPicker.setCropEnabled(false);
        backPicker.setOnPickListener(new ImagePicker.OnPickListener() {
            @Override
            public void onPicked(Bitmap bitmap) {
                if (bitmap != null) {
                    ((LiveShowTaskDetailPresenter) getBoundPresenter()).uploadBitmap(bitmap, liveId, typeBackground);
                }
            }
        });
    }

    /**
     * Redraws every task section from liveTask, and does nothing before a task is loaded.
     */
    private void refreshViews() {

        if (liveTask == null) {
            return;
        }

        Log.e("LiveShowTaskDetail", "refreshViews");

        //直播任务的封面
        refreshCover(liveTask.getLivePicUrl());

        //预告视频封面
        refreshVideoViews();

        //背景图
        ImageLoader2.getInstance().display(liveTask.getLiveCoverOriginalPic(), R.drawable.ic_no_picture, mBackImgDisplayIv);

        StringUtils.setText(mTaskTitleTv, liveTask.getLiveTitle());

        // The start time arrives as yyyy-MM-dd HH:mm:ss and is shown as MM-dd HH:mm; the same
        // short form is reused on the confirm button.
        String time = StringUtils.formatDate(liveTask.getStartTime(), "yyyy-MM-dd HH:mm:ss", "MM-dd HH:mm");
        mTaskStartTimeTv.setText("开播时间：" + time);
        // The duration line is written only when liveHour is non-empty; otherwise the layout's
        // text stays.
        if (!StringUtils.isEmpty(liveTask.getLiveHour())) {
            mTaskDurationTv.setText("时长：" + liveTask.getLiveHour() + "分钟");
        }

        StringUtils.setText(mGoodsDisplayNumTv, liveTask.getItemNum() + "");
        // An item count above zero shows the number with the coloured icon; zero or below hides
        // the number and uses the gray icon. showLiveTask repeats this rule for updates.
        if (liveTask.getItemNum() > 0) {
            mGoodsDisplayNumTv.setVisibility(View.VISIBLE);
            mGoodsDisplayIv.setImageResource(R.drawable.ic_live_goods);
        } else {
            mGoodsDisplayNumTv.setVisibility(View.GONE);
            mGoodsDisplayIv.setImageResource(R.drawable.ic_live_goods_gray);
        }
        StringUtils.setText(mTaskExplainTv, liveTask.getLiveTaskDescription());

        mRefuseTaskTv.setVisibility(isAccept ? View.VISIBLE : View.GONE);

        // Outside accept mode the confirm button follows liveTaskStatus. For 2 or 3 it is made
        // clickable to start the stream once isTimeToLive is nonzero; before that it is
        // unclickable and shows the start time. For 4, 5 or 6, both it and the goods row are
        // unclickable. Any other status leaves the button as the layout set it.
        if (!isAccept) {
            int status = liveTask.getLiveTaskStatus();
            switch (status) {
                case 2:
                case 3:
                    if (liveTask.getIsTimeToLive() == 0) {//未到开播时间
                        mConfirmTv.setClickable(false);
                        if(!StringUtils.isEmpty(time)){
                            mConfirmTv.setText(time + "  开始直播");
                            mConfirmTv.setBackgroundResource(R.drawable.bg_gary_corner);
                        }

                    } else {
                        mConfirmTv.setText("开始直播");
                        mConfirmTv.setClickable(true);
                    }
                    break;
                case 4:
                case 5:
                case 6:
                    mConfirmTv.setText("已作废");
                    mConfirmTv.setBackgroundResource(R.drawable.bg_gary_corner);
                    mConfirmTv.setClickable(false);
                    mGoodsDisplayRl.setClickable(false);
                    break;
            }
        }

    }

    /**
     * Any sticky EventBean reloads the task with the update flag set, so only the goods count is
     * redrawn; removing the sticky event keeps it from being delivered again at the next
     * registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(EventBean event) {
        ((LiveShowTaskDetailPresenter) getBoundPresenter()).loadLiveTask(liveId, true);
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * The whole video row shows only when AppPreferences allows short-video publishing. The
     * playable cover appears only with a non-empty video URL, and the label switches between
     * change and upload to match; without a task, the thumbnail uses the default video image.
     */
    private void refreshVideoViews() {
        if(AppPreferences.isEnablePublishShortVideo()){
            mVideoDisplayRl.setVisibility(View.VISIBLE);
            mLineVideo.setVisibility(View.VISIBLE);
        }else {
            mVideoDisplayRl.setVisibility(View.GONE);
            mLineVideo.setVisibility(View.GONE);
        }

        if (liveTask !=null && StringUtils.isNotEmpty(liveTask.getVideoUrl())) {
            mVideoCoverIv.setVisibility(View.VISIBLE);
            mVideoChangeTv.setText("更换");
        } else {
            mVideoCoverIv.setVisibility(View.GONE);
            mVideoChangeTv.setText("上传");
        }

        if(liveTask!=null){
            ImageLoader2.getInstance().display(liveTask.getVideoPicUrl(), R.drawable.ic_video_default, mVideoDisplayIv);
        }else {
            mVideoDisplayIv.setImageResource(R.drawable.ic_video_default);
        }
    }

    /**
     * 刷新直播封面
     */
    private void refreshCover(String imgUrl) {
        // An empty URL shows the set-cover prompt and hides the change overlay; a URL hides the
        // prompt, shows the overlay and loads the image into mCoverIv.
        Log.e("LiveShowTaskDetail", "" + imgUrl);
        if (StringUtils.isEmpty(imgUrl)) {
            mSetCoverTv.setVisibility(View.VISIBLE);
            mChangeCoverView.setVisibility(View.GONE);
            mChangeCoverTv.setVisibility(View.GONE);
        } else {
            mSetCoverTv.setVisibility(View.GONE);

            mChangeCoverView.setVisibility(View.VISIBLE);
            mChangeCoverTv.setVisibility(View.VISIBLE);
            ImageLoader2.getInstance().display(imgUrl, R.drawable.img_pic_none, mCoverIv);
        }
    }

    /**
     * 确认对话框
     */
    private void showConfirmDialog() {
        // Built once; confirming sends status 1, the same value as typeConfirmAccept, with an
        // empty remark. The dialog stays open until showTaskConfirmed dismisses it.
        if (confirmDialog == null) {
            confirmDialog = new TitleContextDialog(this);
            confirmDialog.setConfirmListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //接受任务
                    ((LiveShowTaskDetailPresenter) getBoundPresenter()).updateTaskStatus(liveId, 1, "");
                }
            });
        }
        confirmDialog.show();
    }

    /**
     * 备注对话框
     */
    private void showRefuseDialog() {
        // Built once and reused, so the listeners always read this same dialog's text. Confirming
        // with an empty reason only shows a toast; otherwise it sends status 2 with the reason,
        // and showTaskConfirmed closes the dialog.
        if (refuseDialog == null) {
            refuseDialog = new EditDialog(this);
            refuseDialog.setHint((CharSequence) "请输入原因");
            refuseDialog.setTitle("无法接受直播任务");
            refuseDialog.setConfirmText("确定");
            refuseDialog.setCancelText("取消");
            refuseDialog.setInputType(InputType.TYPE_CLASS_TEXT);
            refuseDialog.setCanceledOnTouchOutside(false);
            refuseDialog.setCancelListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    refuseDialog.dismiss();
                    hideSoftKeyboard();
                }
            });
            refuseDialog.setConfirmListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    String remark = refuseDialog.getText();
                    if (StringUtils.isEmpty(remark)) {
                        showToast("请输入原因");
                        return;
                    }
                    ((LiveShowTaskDetailPresenter) getBoundPresenter()).updateTaskStatus(liveId, 2, remark);
                }
            });
        }
        refuseDialog.show();
    }

    @Override
    public void showLiveTask(LiveTaskBean task, boolean update) {

        if (task == null) {
            return;
        }

        this.liveTask = task;

        if (!update) {
            refreshViews();
        } else {
            StringUtils.setText(mGoodsDisplayNumTv, liveTask.getItemNum() + "");
            if (liveTask.getItemNum() > 0) {
                mGoodsDisplayNumTv.setVisibility(View.VISIBLE);
                mGoodsDisplayIv.setImageResource(R.drawable.ic_live_goods);
            } else {
                mGoodsDisplayNumTv.setVisibility(View.GONE);
                mGoodsDisplayIv.setImageResource(R.drawable.ic_live_goods_gray);
            }
        }


    }

    @Override
    public void showLiveImage(String imgPath, int type) {

        if (liveTask == null) {
            return;
        }

        if (type == typeCover) {
            //直播封面
            Log.e("LiveShowTaskDetail", "直播任务封面图" + imgPath);
            liveTask.setLivePicUrl(imgPath);
            refreshCover(imgPath);
        } else if (typeBackground == type) {
            //背景图
            liveTask.setLiveCoverOriginalPic(imgPath);
            Log.e("LiveShowTaskDetail", "直播背景图" + imgPath);
            ImageLoader2.getInstance().display(imgPath, R.drawable.ic_no_picture, mBackImgDisplayIv);
        } else if (typeVideoCover == type) {//视频封面
            liveTask.setVideoPicUrl(imgPath);
            Log.e("LiveShowTaskDetail", "预告视频的封面" + imgPath);
            refreshVideoViews();
        } else if (typeVideoUrl == type) {//视频url
            liveTask.setVideoUrl(imgPath);
            Log.e("LiveShowTaskDetail", "预告视频url" + imgPath);
            refreshVideoViews();
        }
    }

    @Override
    public void showTaskConfirmed(int confirmType) {
        if (confirmType == typeConfirmAccept) {
            EventBus.getDefault().post(liveTask);
            confirmDialog.dismiss();
        } else {
            refuseDialog.dismiss();
        }
        EventBus.getDefault().post(new VideoEvent());
        finishActivity();
    }

    @Override
    public void onSelector(View view) {
        showRefuseDialog();
    }

    @OnClick({R.id.toolbar_right_iv, R.id.cover_iv, R.id.goods_display_rl, R.id.refuse_task_tv, R.id.confirm_tv, R.id.video_cover_iv, R.id.video_display_rl, R.id.back_img_display_rl})
    public void onViewClicked(View view) {
        // A limited click is dropped before any branch runs, whichever of the eight views sent it.
        if (clickLimiter.isLimited()) {
            return;
        }
        switch (view.getId()) {
            case R.id.toolbar_right_iv:

                //分享
                if (liveTask == null) {
                    return;
                }

                if (shareDialog == null) {
                    shareDialog = new LiveShowShareDialog(mContext);
                }

                shareDialog.bindTask(liveTask);
                shareDialog.show();
                break;

            case R.id.cover_iv:
                //设置直播封面
                currentPickTag = chooseCoverTag;
                if (coverPickerDialog == null) {
                    coverPickerDialog = new ImagePickerDialog(this, coverPicker);
                }
                coverPickerDialog.show();
                break;

            case R.id.goods_display_rl:
                // 进入商品详情
                Intent intent = new Intent(mContext, LiveShowCommodityActivity.class);
                intent.putExtra("liveId", liveId);
                startActivity(intent);
                break;

            case R.id.refuse_task_tv:
                //无法接受任务
                SelectorDialog selectorDialog = new SelectorDialog(this);
                selectorDialog.setTitle("无法接受任务");
                selectorDialog.setListener(this);
                selectorDialog.show();
                break;

            case R.id.confirm_tv:
                //开始直播/确定接受任务

                if (isAccept) {
                    // Accept mode needs a loaded task with a cover URL before the confirm dialog
                    // opens.
                    if (liveTask == null) {
                        return;
                    }
                    if (StringUtils.isEmpty(liveTask.getLivePicUrl())) {
                        showToast("暂未设置直播封面");
                        return;
                    }
                    showConfirmDialog();
                } else {
                    // Start-live mode first reconnects RongCloud with the stored login token and
                    // key, with a null callback, whenever it is not initialised or not connected;
                    // it then starts the stream for this id.
                    if (!RongCloudManager.getInstance().isRongInitialized() || !RongCloudManager.getInstance().isConnected()) {
                        RongCloudManager.getInstance().connectWithTokenAndKey(AppPreferences.getLoginToken(), AppPreferences.getRcKey(), null);
                    }

                    new LiveStreamStarter(mContext).startLive(String.valueOf(liveId));
                }
                break;

            //视频选择、预览
            case R.id.video_cover_iv:
                playVideo();
                break;

            case R.id.video_display_rl:
                //上传、更换预告视频
                openVideoPicker();
                break;

            case R.id.back_img_display_rl:
                //背景图
                currentPickTag = chooseBackPicTag;
                if (backPickerDialog == null) {
                    backPickerDialog = new ImagePickerDialog(this, backPicker);
                }
                backPickerDialog.show();
                break;

        }
    }

    /**
     * 视频选取
     */
    private void openVideoPicker() {
        // With no business id the recorder opens directly. Otherwise, once permissions are
        // granted, a picker for one video opens, and its result comes back with
        // pickVideoRequestCode.
        if (StringUtils.isEmpty(AppConfig.getBusinessId())) {
            ShortVideoHelper.getInstance().startRecording(mContext, true);
        } else {
            new PermissionHelper.PermissionBuilder(mContext)
                    .setPermissionListener(new PermissionListener() {
                        @Override
                        public void onPermissionSuccessful() {
                            Phoenix.with()
                                    .theme(PhoenixOption.THEME_DEFAULT)// 主题
                                    .fileType(MimeType.ofVideo())//显示的文件类型图片、视频、图片和视频
                                    .maxPickNumber(1)// 最大选择数量
                                    .spanCount(4)// 每行显示个数
                                    .enablePreview(true)// 是否开启预览
                                    .enableCamera(true)// 是否开启拍照
                                    .enableCompress(false)// 是否开启压缩
                                    .thumbnailHeight(160)// 选择缩略图的高度
                                    .thumbnailWidth(160)// 选择缩略图的宽度
                                    .enableClickSound(false)// 是否开启点击声音
                                    .enableAnimation(false)
                                    .start((Activity) mContext, 1, pickVideoRequestCode);
                        }

                        @Override
                        public void onPermissionFailure() {
                            ToastUtils.show(mContext, "权限请求失败");
                        }
                    })
                    .build()
                    .requestPermissions(PermissionConstants.PERMISSIONS_FIRST, PermissionConstants.PERMISSIONS_SECOND);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A video-pick result with RESULT_OK is handled here and returns early; a pick result with
        // any other result code falls through to the image pickers. Every remaining result goes to
        // the picker named by currentPickTag.
        if (requestCode == pickVideoRequestCode && resultCode == Activity.RESULT_OK) {
            List<MediaEntity> result = Phoenix.result(data);
            if (!CollectionUtils.isEmpty(result)) {
                MediaEntity entity = result.get(0);
                // The first chosen video must last at least the configured minimum; for a 3500 ms
                // minimum the toast shows 3 seconds, because integer division by 1000 drops the
                // remainder.
                if (entity.getDuration() < ShortVideoConfig.getInstance().getMinDurationMs()) {
                    showToast(String.format("时间太短,至少需要%d秒", ShortVideoConfig.getInstance().getMinDurationMs() / 1000));
                    return;
                }

                // The accepted video is handed to ShortVideoHelper by its local path.
                ShortVideoHelper.getInstance().startRecordFromPath(mContext, entity.getLocalPath(), true);
            }
            return;
        }

        if (null != coverPicker && chooseCoverTag.equals(currentPickTag)) {
            coverPicker.handleResult(data, requestCode);
        }

        if (null != backPicker && chooseBackPicTag.equals(currentPickTag)) {
            backPicker.handleResult(data, requestCode);
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses the share dialog if it is open, clears the bound views and unregisters from
        // EventBus, so the bound fields are null afterwards.
        super.onDestroy();
        if (shareDialog != null) {
            if (shareDialog.isShowing()) {
                shareDialog.dismiss();
            }

            shareDialog = null;
        }
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * 初始化上传器
     */
    private void initUploader() {
        // Builds a new uploader with default settings and wires the progress and result listeners;
        // each listener moves its work onto the UI thread with runOnUiThread before touching
        // dialogs or views.
        PLUploadSetting setting = new PLUploadSetting();
        videoUploader = new PLShortVideoUploader(mContext, setting);
        videoUploader.setUploadProgressListener(new PLUploadProgressListener() {
            @Override
            public void onUploadProgress(final String filePath, final double percent) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (uploadProgressDialog != null && uploadProgressDialog.isShowing()) {
                            // percent is a fraction: 0.42 becomes 42 after multiplying by 100 and
                            // truncating, and exactly 1 closes the dialog.
                            uploadProgressDialog.setProgress((int) (percent * 100));
                            if (1 == percent) {
                                if (uploadProgressDialog.isShowing()) {
                                    uploadProgressDialog.dismiss();
                                }
                            }
                        }
                    }
                });
            }
        });

        videoUploader.setUploadResultListener(new PLUploadResultListener() {
            @Override
            public void onUploadVideoSuccess(JSONObject jsonObject) {
                try {
                    String key = jsonObject.getString("key");
                    // The playable URL is the configured domain, a slash, then the key from the
                    // upload response; for key abc.mp4 it ends in /abc.mp4.
                    final String filePath = ShortVideoConfig.getInstance().getDecryptedDomain() + "/" + key;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (uploadProgressDialog.isShowing()) {
                                uploadProgressDialog.dismiss();
                            }
                            if (null != liveTask) {
                                liveTask.setVideoUrl(filePath);
                                Log.e("LiveShowTaskDetail", "filePath" + filePath);
                                dismissRequestLoading();
                                ((LiveShowTaskDetailPresenter) getBoundPresenter()).submitLiveImages(null, liveTask.getLivePicUrl(), liveId, liveTask.getLiveCoverOriginalPic(), liveTask.getVideoUrl(), liveTask.getVideoPicUrl(), typeVideoUrl);
                            }
                            refreshVideoViews();
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (uploadProgressDialog.isShowing()) {
                        uploadProgressDialog.dismiss();
                    }
                }
            }

            @Override
            public void onUploadVideoFailed(final int statusCode, final String errorMessage) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Status -2 only closes the progress dialog, with no retry and no message.
                        if (statusCode == -2) {
                            if (uploadProgressDialog.isShowing()) {
                                uploadProgressDialog.dismiss();
                            }
                            return;
                        }
                        // Before showShortVideoSet succeeds, failures go to the presenter's retry
                        // path; after that, they end with a toast and a debug log.
                        if (canRetryUpload) {
                            ((LiveShowTaskDetailPresenter) getBoundPresenter()).handleUploadError(true);
                        } else {
                            if (uploadProgressDialog.isShowing()) {
                                uploadProgressDialog.dismiss();
                            }
                            showToast("上传失败, statusCode = " + statusCode + " error = " + errorMessage);
                            LogUtils.debug("RequestApi", "上传失败, statusCode = " + statusCode + " error = " + errorMessage);
                        }
                    }
                });
            }
        });
    }

    /**
     * 开始上传
     */
    private void startUpload() {
        // Shows the progress dialog first and then needs a non-empty upload token; without one it
        // reports through handleUploadError and does not upload. videoUploader must already exist,
        // which handleShortVideoResult ensures by calling initUploader first.
        showUploadProgress();
        if (StringUtils.isEmpty(ShortVideoConfig.getInstance().getDecryptedToken())) {
            showToast("获取不到Token,请重新尝试");
            ((LiveShowTaskDetailPresenter) getBoundPresenter()).handleUploadError(true);
            return;
        }
        videoUploader.startUpload(localVideoPath, ShortVideoConfig.getInstance().getDecryptedToken());
    }

    /**
     * 短视频信息保存结果
     */
    @Override
    public void showShortVideoSet(ShortVideoSetBean result, boolean isOk) {
        // On success, clicks the confirm button programmatically and then turns off upload retry;
        // a failed save changes nothing.
        if (isOk) {
            mConfirmTv.performClick();
            canRetryUpload=false;
        }
    }

    /**
     * 显示进度条
     */
    private void showUploadProgress() {
        // The dialog is created once, and cancelling it cancels the current uploader's upload; it
        // is shown only when it is not already visible.
        if (uploadProgressDialog == null) {
            uploadProgressDialog = new ExportProgressDialog(mContext);
            uploadProgressDialog.setMessage("预告视频上传中...");
            uploadProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    videoUploader.cancelUpload();
                }
            });
        }
        if (!uploadProgressDialog.isShowing()) {
            uploadProgressDialog.show();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back key event, with repeat count 0, runs handleBackAction. Held-key
        // repeats and all other keys return false without reaching super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getRepeatCount() == 0) { // 控制连续点击
                handleBackAction();
                return false;
            }
        }
        return false;
    }

    /**
     * 初始化播放器
     */
    private void setupPlayerListeners() {
        // Applies the player options (decode mode 2, 5 retries, timeout 30 * 1000 = 30000) and
        // attaches the info, error, size and completion listeners; this runs in initView and again
        // after each returned video.
        PlayerOptions playerOptions = new PlayerOptions();
        //解码模式
        playerOptions.setDecodeMode(2)
                .setRetryTimes(5)
                .setTimeout(30 * 1000);
        PlayerHelper.applyOptions(mPLVideoTextureView, playerOptions);
        mPLVideoTextureView.setLooping(false);
        mPLVideoTextureView.setOnInfoListener(new PLOnInfoListener() {
            @Override
            public void onInfo(int what, int extra) {
                // Info codes are only logged.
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
                    case 701:
                        DebugSwitch.log("what = 开始缓冲");
                        break;
                    case 702:
                        DebugSwitch.log("what = 停止缓冲");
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
                }
            }
        });

        mPLVideoTextureView.setOnErrorListener(new PLOnErrorListener() {
            @Override
            public boolean onError(int errorCode) {

                // Some error codes also show a toast; -3 returns false and every other code
                // returns true.
                switch (errorCode) {
                    case -9527:
                        DebugSwitch.log("errorCode = 需要升级");
                        ToastUtils.show(mContext, "需要升级，无法播放视频");
                        break;
                    case -4410:
                        DebugSwitch.log("errorCode = AudioTrack 初始化失败");
                        ToastUtils.show(mContext, "初始化失败，无法播放视频");
                        break;
                    case -2008:
                        DebugSwitch.log("errorCode = 播放器已被销毁");
                        ToastUtils.show(mContext, "播放视频失败，请尝试重新进入页面");
                        break;
                    case -2003:
                        ToastUtils.show(mContext, "播放视频失败，请尝试重新进入页面");
                        break;
                    case -3:
                        DebugSwitch.log("errorCode = 网络异常");
                        return false;
                    case -2:
                        DebugSwitch.log("errorCode = 播放器打开失败");
                        break;
                    case -1:
                        DebugSwitch.log("errorCode = 未知错误");
                        ToastUtils.show(mContext, "播放视频失败，请尝试重新进入页面");
                        break;
                }
                return true;
            }
        });

        mPLVideoTextureView.setOnVideoSizeChangedListener(new PLOnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(int width, int height) {
                FrameLayout.LayoutParams layoutParams;

                // Relies on the player view's parent being a FrameLayout, whose current size sets
                // the bounds the video is fitted into.
                FrameLayout parentFrameLayout = (FrameLayout) mPLVideoTextureView.getParent();
                int parentWidth = parentFrameLayout.getWidth();
                int parentHeight = parentFrameLayout.getHeight();


                layoutParams = (FrameLayout.LayoutParams) mPLVideoTextureView.getLayoutParams();
                // Compares aspect ratios by cross-multiplying, which avoids division. A video
                // wider than its parent fits the width and scales its height: a 1920x1080 video in
                // a 1080x1920 parent gets 1080 x 607. Any other video fits the height and scales
                // its width.
                if (height * parentWidth < width * parentHeight) {
                    layoutParams.width = parentWidth;
                    layoutParams.height = height * parentWidth / width;
                } else {
                    layoutParams.height = parentHeight;
                    layoutParams.width = width * parentHeight / height;
                }
                // Centering splits the unused space evenly on both sides of the fitted video.
                layoutParams.gravity = Gravity.CENTER;
                mPLVideoTextureView.setLayoutParams(layoutParams);
            }
        });

        mPLVideoTextureView.setOnCompletionListener(new PLOnCompletionListener() {
            @Override
            public void onCompletion() {
                // Looping is off, so reaching the end returns to the task view.
                stopVideo();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_liveshow_task_detail;
    }

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return newPresenter();
    }
}
