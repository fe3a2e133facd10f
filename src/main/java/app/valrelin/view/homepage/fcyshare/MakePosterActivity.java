/*
 * Runs a poster-making screen. The user picks a poster photo and chooses one of two store modes,
 * which decide the QR code and hint text shown on the poster. Tapping create runs a timed progress
 * bar that flips the screen into a finished state, from which the captured poster can be saved to
 * the gallery or shared to WeChat friends or moments. A SharePresenter fetches the mini-app config
 * and the bind state at startup and reports back through the ShareView callbacks; these fill
 * configInfo and kStoreVisible for refreshStoreContent. A separate dialog edits the head image and
 * nickname: the head image is uploaded first, and submitGuiderInfo refuses to submit while
 * uploadingHead is set. The poster and head pickers share onActivityResult, and pendingAction
 * decides which one receives each result.
 */
package app.valrelin.view.homepage.fcyshare;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.base.DgBaseMvpActivity;
import app.valrelin.core.AppConfig;
import app.valrelin.model.javabean.homepage.WechatMiniAppConfigInfo;
import app.valrelin.model.javabean.login.GuiderBean;
import app.valrelin.nav.AppNavigator;
import app.valrelin.nav.AppPreferences;
import app.valrelin.sdk.rongyun.RongCloudManager;

import butterknife.Bind;
import butterknife.OnClick;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.shehuan.niv.NiceImageView;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;
import com.sylarix.androidframe.Component.photo.PhotoPicker;
import com.sylarix.androidframe.Component.photo.PhotoPickerDialog;
import com.sylarix.androidframe.Component.qrcode.QrImageCreator;
import com.sylarix.androidframe.common.display.DisplayUtils;
import com.sylarix.androidframe.common.file.DirConfig;
import com.sylarix.androidframe.common.file.FileDirUtils;
import com.sylarix.androidframe.common.handler.MessageSender;
import com.sylarix.androidframe.common.image.BitmapEncodeUtils;
import com.sylarix.androidframe.common.image.ViewCaptureUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.text.TextMatcher;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.framework.v1.support.MvpPresenter;
import com.sylarix.androidframe.permission.PermissionGroup;
import com.sylarix.androidframe.permission.api.PermissionListener;
import com.sylarix.module.net.JsonResponse;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;

import moncity.umengcenter.share.Platform;
import moncity.umengcenter.share.PosterShareInfo;
import moncity.umengcenter.share.ShareListener;
import moncity.umengcenter.share.platform.WechatFriendSharer;
import moncity.umengcenter.share.platform.WechatMomentsSharer;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

/**
 * Implements ShareView so the presenter built in createPresenter can report results here. Every
 * presenter call casts getBoundPresenter to SharePresenter and relies on it being that instance.
 */
public class MakePosterActivity extends DgBaseMvpActivity implements FcyShareContract.ShareView
{
    /**
     * The poster image and the captured region are both sized to this fraction of the screen
     * width; for example, a 1080 px wide screen gives 864 px.
     */
    public static final float POSTER_WIDTH_RATIO = 0.8f;

    /**
     * These fields are filled by the generated view binder before initView reads them and are set
     * to null again on unbind.
     */
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.tv_complete)
    TextView mTvComplete;
    @Bind(R.id.tv_complete_click)
    TextView mTvCompleteClick;
    @Bind(R.id.llyt_complete_name)
    LinearLayout mLlytCompleteName;
    @Bind(R.id.btn_create_poster)
    TextView mBtnCreatePoster;
    @Bind(R.id.iv_poster_img)
    NiceImageView mIvPosterImg;
    @Bind(R.id.tv_add_img)
    TextView mTvAddImg;
    @Bind(R.id.rlyt_change)
    RelativeLayout mRlytChange;
    @Bind(R.id.iv_change_r)
    ImageView mIvChangeR;
    @Bind(R.id.iv_guider_head)
    ImageView mIvGuiderHead;
    @Bind(R.id.tv_guider_name)
    TextView mTvGuiderName;
    @Bind(R.id.rlyt_qrcode)
    RelativeLayout mRlytQrcode;
    @Bind(R.id.qrcode_hint_tv)
    TextView mQrcodeHintTv;
    @Bind(R.id.qrcode_iv)
    ImageView mQrcodeIv;
    @Bind(R.id.tv_store)
    TextView mTvStore;
    @Bind(R.id.tv_k_store)
    TextView mTvKStore;
    @Bind(R.id.tv_into_store_hint)
    TextView mTvIntoStoreHint;
    @Bind(R.id.llyt_create_poster)
    LinearLayout mLlytCreatePoster;
    @Bind(R.id.llyt_share)
    LinearLayout mLlytShare;
    @Bind(R.id.llyt_top)
    LinearLayout mLlytTop;
    @Bind(R.id.rlyt_poster_main)
    RelativeLayout mRlytPosterMain;
    @Bind(R.id.tv_create_percent)
    TextView mTvCreatePercent;
    @Bind(R.id.progress_bar)
    ProgressBar mProgressBar;
    @Bind(R.id.rlyt_progress)
    RelativeLayout mRlytProgress;
    @Bind(R.id.llyt_set_into)
    LinearLayout mLlytSetInto;

    /**
     * These tags are compared with equals. storeType holds one of the first two and pendingAction
     * one of the last two.
     */
    private static String INTO_STORE_TYPE = "INTO_STORE";
    private static String K_STORE_TYPE = "INTO_K_STORE";
    private static String CHOOSE_PIC_POSTER_ACTION = "CHOOSE_PIC_POSTER";
    private static String CHOOSE_PIC_HEAD_ACTION = "CHOOSE_PIC_HEAD";

    /**
     * Starts in into-store mode. switchStoreType is the only method that changes it.
     */
    private String storeType = INTO_STORE_TYPE;//INTO_STORE 进店   K_STORE k店
    /**
     * Set by showBindSuccess or showBindError and false until one of them runs. While it is false,
     * refreshStoreContent keeps the K-store tab invisible.
     */
    private boolean kStoreVisible;
    /**
     * Overwritten whenever either picker is opened, so the picker opened last receives the next
     * activity result.
     */
    private String pendingAction = CHOOSE_PIC_POSTER_ACTION;//pick photo进行中的action标记
    /**
     * Becomes true only after a non-null poster bitmap is picked; the create button refuses to
     * start without it.
     */
    private boolean hasPoster = false;
    private PhotoPicker posterPhotoPicker;
    private PhotoPickerDialog posterPhotoPickerDialog;
    private PhotoPicker headPhotoPicker;
    private PhotoPickerDialog headPhotoPickerDialog;
    private MakePosterHeadNameDialog nameDialog;
    private ImageView headImageView;
    /**
     * Stays empty until an upload succeeds. Nothing clears it afterwards, so every later submit
     * sends the same URL.
     */
    private String uploadedHeadUrl = "";
    /**
     * Blocks submitGuiderInfo while a head upload is in flight.
     */
    private boolean uploadingHead = false;
    /**
     * Holds the nickname from the dialog. showSubmitResult writes it into the cached guider, even
     * when it is empty.
     */
    private String guiderNickName;
    /**
     * captureShareImage replaces this with a fresh instance holding the captured bitmap, but only
     * when a capture succeeds.
     */
    private PosterShareInfo shareImage = new PosterShareInfo();
    private WechatMiniAppConfigInfo configInfo;
    /**
     * Becomes true once the progress bar reaches 100%. It switches refreshPosterState to the share
     * layout and makes the toolbar back button return to editing instead of closing the page.
     */
    private boolean posterFinished = false;
    /**
     * Created in setupPosterLayout. The progress thread posts what=1 messages through it so that
     * the percentage text is updated by the handler.
     */
    private MessageSender progressHandler;

    /**
     * Maps the sharer's result codes to toasts: 0 shows "share succeeded", 1 shows "share failed"
     * and 2 shows "share cancelled". Any other code shows nothing.
     */
    private ShareListener shareListener = new ShareListener()
    {
        @Override
        public void onResult(int type, Platform platform)
        {
            switch(type)
            {
                case 0:
                    ToastUtils.showShort(mContext, "分享成功");
                    break;
                case 1:
                    ToastUtils.showShort(mContext, "分享失败");
                    break;
                case 2:
                    ToastUtils.showShort(mContext, "取消分享");
                    break;
            }
        }
    };

    /**
     * Framework factory hook. It delegates to createPresenter, which builds a new SharePresenter
     * bound to this view.
     */
    @NonNull
    public MvpPresenter newPresenter() {
        return createPresenter();
    }

    @NonNull
    public SharePresenter createPresenter() {
        return new SharePresenter(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_make_poster;
    }

    @Override
    public void setupToolbar() {
        getStatusBarHelper().applyToolbar(mToolbar, false);
    }

    /**
     * Sets up the views first, then sends the two presenter requests whose callbacks fill the
     * store content, then prepares the poster picker.
     */
    @Override
    protected void initView() {
        setupToolbar();
        initToolbar(mToolbar, "海报制作");
        // Runs before the presenter requests so that the views and progressHandler their results
        // depend on are ready.
        setupPosterLayout();
        ((SharePresenter) getBoundPresenter()).fetchWechatMiniAppConfig();
        ((SharePresenter) getBoundPresenter()).checkBindSocialMiniApp();
        // The poster picker is created eagerly. The head picker is created only when the dialog's
        // head image is tapped.
        initPhotoPicker();

        mToolbar.setNavigationOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // In the finished state, back returns to editing instead of closing.
                // refreshPosterState then calls setPosterLoaded(false), which also clears the
                // picked photo, so the user must pick one again.
                if (posterFinished)
                {
                    posterFinished = false;
                    refreshPosterState();
                }
                else
                {
                    closePage();
                }
            }
        });
    }

    private void setupPosterLayout()
    {
        updateCompleteNameVisibility();

        // Shows a red asterisk at 12sp, followed by an orange prompt that keeps the view's default
        // text size.
        mTvComplete.setText(new SpanUtils().append((CharSequence) "*").setForegroundColor(Color.parseColor("#F25D56")).setFontSize(SizeUtils.sp2px(12)).append((CharSequence) "完善头像和昵称可以大幅度提升海报精美度和信任感 ").setForegroundColor(Color.parseColor("#DD8200")).create());
        mTvCompleteClick.setText("马上完善");
        // Underlines the "complete now" link text.
        mTvCompleteClick.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        mTvCompleteClick.getPaint().setAntiAlias(true);//抗锯齿

        // The current guider logo is loaded into the poster's head image, with img_default_guider
        // passed as the default drawable.
        ImageLoader2.getInstance().displayImage(AppConfig.getGuider().getGuiderLogo(), R.drawable.img_default_guider, mIvGuiderHead);
        showGuiderName();

        // The pattern "#" formats the percentage as a whole number with no decimal part, so 40.0
        // becomes "40".
        final DecimalFormat decimalFormat = new DecimalFormat("#");
        progressHandler = new MessageSender(new Handler.Callback()
        {
            @Override
            public boolean handleMessage(Message msg)
            {
                // Only what == 1 is handled. The percentage is recomputed from the bar's own
                // progress and max; for example, progress 60 of max 100 shows "60%". Only exactly
                // 100 flips the screen into the finished state.
                if (msg.what == 1)
                {
                    float progress = (float)mProgressBar.getProgress();
                    float progressPercent = progress / mProgressBar.getMax() * 100;
                    mTvCreatePercent.setText(decimalFormat.format(progressPercent) + "%");
                    if (progressPercent == 100)
                    {
                        posterFinished = true;
                        refreshPosterState();
                    }
                }
                return false;
            }
        });

        // Sets the initial placeholder size to 80% of the screen width by 40% of the screen
        // height; for example, a 1080x1920 screen gives 864x768.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)mIvPosterImg.getLayoutParams();
        layoutParams.width = (int)(ScreenUtils.getScreenWidth() * POSTER_WIDTH_RATIO);
        layoutParams.height = (int)(ScreenUtils.getScreenHeight() * 0.4f);
        mIvPosterImg.setLayoutParams(layoutParams);

        // The captured region mLlytTop gets the same width as the poster image, and its height
        // wraps its content.
        RelativeLayout.LayoutParams topParams = (RelativeLayout.LayoutParams)mLlytTop.getLayoutParams();
        topParams.width = (int)(ScreenUtils.getScreenWidth() * POSTER_WIDTH_RATIO);
        topParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        mLlytTop.setLayoutParams(topParams);
    }

    /**
     * Shows the first non-blank value among nickname, real name and masked mobile number. If all
     * three are blank, the label keeps its previous text.
     */
    private void showGuiderName()
    {
        if (StringUtils.isNotBlank(AppConfig.getGuider().getGuiderNick()))
        {
            StringUtils.setText(mTvGuiderName, AppConfig.getGuider().getGuiderNick());
        }
        else if (StringUtils.isNotBlank(AppConfig.getGuider().getGuiderRealName()))
        {
            StringUtils.setText(mTvGuiderName, AppConfig.getGuider().getGuiderRealName());
        }
        else if (StringUtils.isNotBlank(AppConfig.getGuider().getMobile()))
        {
            // Masks the middle four digits of the first run of 11 digits, so 12345678901 becomes
            // 123****8901; shorter numbers are shown unchanged.
            String symbleMobile = AppConfig.getGuider().getMobile().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
            StringUtils.setText(mTvGuiderName, symbleMobile);
        }
    }

    /**
     * The completion prompt stays visible until both the logo and the nickname are non-blank, so
     * this is re-run after either one changes.
     */
    private void updateCompleteNameVisibility()
    {
        if (StringUtils.isBlank(AppConfig.getGuider().getGuiderLogo()) || StringUtils.isBlank(AppConfig.getGuider().getGuiderNick()))
        {
            mLlytCompleteName.setVisibility(View.VISIBLE);
        }
        else
        {
            mLlytCompleteName.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.llyt_complete_name,
            R.id.tv_store,
            R.id.tv_k_store,
            R.id.iv_poster_img,
            R.id.tv_add_img,
            R.id.btn_create_poster,
            R.id.save_tv,
            R.id.wechat_tv,
            R.id.circle_tv})
    public void onViewClicked(View view)
    {
        // Dispatches on the view id; ids not listed here do nothing.
        switch(view.getId())
        {
            case R.id.btn_create_poster://创建海报
                // hasPoster is set only by a successful pick, so tapping create without a photo
                // only shows a toast.
                if (!hasPoster)
                {
                    showToast("请先上传海报图片");
                    return;
                }
                startProgressAnimation();
                break;
            case R.id.tv_add_img://添加照片
                // pendingAction must be set before the picker opens so that onActivityResult hands
                // the result to the poster picker rather than the head picker.
                pendingAction = CHOOSE_PIC_POSTER_ACTION;
                openPhotoPicker();
                break;
            case R.id.iv_poster_img://切换照片
                pendingAction = CHOOSE_PIC_POSTER_ACTION;
                openPhotoPicker();
                break;
            case R.id.tv_store://进店
                switchStoreType(true);
                break;
            case R.id.tv_k_store://k店
                switchStoreType(false);
                break;
            case R.id.save_tv://保存
                // Saves the same mLlytTop region that sharing captures; the returned path is not
                // used here.
                saveViewAsPoster(mLlytTop);
                break;
            case R.id.wechat_tv://微信
                // With an incomplete profile, the profile editor opens instead of the share, and
                // nothing is captured or sent.
                if (AppConfig.isGuiderProfileIncomplete())
                {
                    AppNavigator.openModifyGuiderInfo(this);
                }
                else
                {
                    // The capture runs before the share so that shareImage holds the current
                    // poster.
                    captureShareImage();
                    new WechatFriendSharer().share(mContext, shareImage, shareListener);
                }
                break;
            case R.id.circle_tv://朋友圈
                if (AppConfig.isGuiderProfileIncomplete())
                {
                    AppNavigator.openModifyGuiderInfo(this);
                }
                else
                {
                    captureShareImage();
                    new WechatMomentsSharer().share(mContext, shareImage, shareListener);
                }
                break;
            // Opens the head image and nickname dialog.
            case R.id.llyt_complete_name:
                showNameDialog();
                break;
        }
    }

    /**
     * Both branches show the main poster and hide the progress overlay. The finished branch swaps
     * the edit controls for the share buttons and locks the image against clicks. The other branch
     * restores the edit controls and calls setPosterLoaded(false), which also clears the picked
     * image and hasPoster.
     */
    private void refreshPosterState()
    {
        if (posterFinished)
        {
            mRlytPosterMain.setVisibility(View.VISIBLE);
            mRlytProgress.setVisibility(View.GONE);
            mLlytShare.setVisibility(View.VISIBLE);
            mLlytCreatePoster.setVisibility(View.GONE);
            mRlytChange.setVisibility(View.GONE);
            mIvChangeR.setVisibility(View.GONE);
            mLlytSetInto.setVisibility(View.GONE);
            mIvPosterImg.setClickable(false);
        }
        else
        {
            mRlytPosterMain.setVisibility(View.VISIBLE);
            mRlytProgress.setVisibility(View.GONE);
            mLlytShare.setVisibility(View.GONE);
            mLlytCreatePoster.setVisibility(View.VISIBLE);
            mRlytChange.setVisibility(View.VISIBLE);
            mIvChangeR.setVisibility(View.VISIBLE);
            mLlytSetInto.setVisibility(View.VISIBLE);
            mIvPosterImg.setClickable(true);
            mBtnCreatePoster.setBackgroundResource(R.drawable.shap_gray_cccc_radius);
            setPosterLoaded(false);
        }
        // Runs in both branches because the profile may have changed while the poster was being
        // edited.
        updateCompleteNameVisibility();
    }

    /**
     * Hides the poster and shows the bar at 0. A background thread then raises the bar by a fifth
     * of its max every 500 ms and posts what=1 after each step. For example, with max 100 the bar
     * goes 20, 40, 60, 80, 100, reaching 100% about 2 seconds after the start.
     */
    private void startProgressAnimation()
    {
        mRlytPosterMain.setVisibility(View.GONE);
        mRlytProgress.setVisibility(View.VISIBLE);
        mProgressBar.setProgress(0);

        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                int maxProgress = mProgressBar.getMax();
                try
                {
                    int progressInterval = maxProgress / 5;
                    // setProgress clamps to max, so when max is not a multiple of 5 the last step
                    // is clamped and the loop still ends; for example, max 102 goes 20 … 100, then
                    // 120 is clamped to 102.
                    while (maxProgress != mProgressBar.getProgress())
                    {
                        int nowProgress = mProgressBar.getProgress();
                        mProgressBar.setProgress(nowProgress + progressInterval);
                        Message msg = new Message();
                        msg.what = 1;
                        if (progressHandler != null)
                        {
                            progressHandler.sendMessage(msg);
                        }
                        Thread.sleep(500);
                    }
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Captures the view at its current laid-out size and writes it as a JPEG, named with the
     * current time in milliseconds, into a directory chosen by DirConfig. On success it returns
     * the file path; on a capture or save failure it shows a toast and returns an empty string.
     */
    private String saveViewAsPoster(View view)
    {
        Bitmap bitmap = ViewCaptureUtils.capture(view, view.getWidth(), view.getHeight());
        if (bitmap == null)
        {
            ToastUtils.showShort(mContext, "图片生成失败");
            return "";
        }
        DirConfig options = new DirConfig();
        options.setDirType(10);

        String dogouQRCodePath = FileDirUtils.getDir(mContext, options).getAbsolutePath();
        String picUrlStr = dogouQRCodePath + "/goodsshare_" + System.currentTimeMillis() + ".jpg";
        if (ImageUtils.save(bitmap, picUrlStr, android.graphics.Bitmap.CompressFormat.JPEG))
        {
            ToastUtils.showShort(mContext, "保存成功！");
            //更新到图库
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(FileUtils.getFileByPath(picUrlStr))));
            return picUrlStr;
        }
        else
        {
            ToastUtils.showShort(mContext, "保存失败，请重试！");
            return "";
        }
    }

    /**
     * A new PosterShareInfo is built on each successful capture so that the previous bitmap is
     * never carried over.
     */
    private void captureShareImage()
    {
        Bitmap bitmap = ViewCaptureUtils.capture(mLlytTop, mLlytTop.getWidth(), mLlytTop.getHeight());
        if (bitmap == null)
        {
            ToastUtils.showShort(mContext, "图片生成失败");
            return;
        }
        shareImage = new PosterShareInfo();
        shareImage.setBitmap(bitmap);
    }

    /**
     * true selects into-store mode and false selects K-store mode. The selected tab gets the
     * highlighted background and red text, the other tab the plain style, and then the content is
     * refreshed for the new mode.
     */
    private void switchStoreType(boolean intoStore)
    {
        if (intoStore)
        {
            storeType = INTO_STORE_TYPE;
            mTvStore.setBackgroundResource(R.drawable.ic_bg_make_poster_k_);
            mTvStore.setTextColor(Color.parseColor("#FE3C60"));
            mTvKStore.setBackgroundResource(R.drawable.ic_bg_make_poster_k);
            mTvKStore.setTextColor(getResources().getColor(R.color.normal_text_color));
        }
        else
        {
            storeType = K_STORE_TYPE;
            mTvStore.setBackgroundResource(R.drawable.ic_bg_make_poster_k);
            mTvStore.setTextColor(getResources().getColor(R.color.normal_text_color));
            mTvKStore.setBackgroundResource(R.drawable.ic_bg_make_poster_k_);
            mTvKStore.setTextColor(Color.parseColor("#FE3C60"));
        }
        refreshStoreContent();
    }

    /**
     * The null check keeps a single poster picker across calls. Cropping is off, so the photo
     * keeps its own aspect ratio, which showPosterBitmap then uses for the image height.
     */
    private void initPhotoPicker()
    {
        if (posterPhotoPicker == null)
        {
            posterPhotoPicker = new PhotoPicker(this, AppConfig.VALRELIN_DIR);
            posterPhotoPicker.setCropEnabled(false);
            posterPhotoPicker.setOnPickListener(new PhotoPicker.OnPickListener()
            {
                @Override
                public void onPicked(Bitmap bitmap)
                {
                    // A null bitmap leaves the current poster and hasPoster unchanged.
                    if (bitmap != null)
                    {
                        showPosterBitmap(bitmap);
                        setPosterLoaded(true);
                    }
                }
            });
        }
    }

    /**
     * Keeps the image at 80% of the screen width and derives its height from the bitmap's aspect
     * ratio, then scales the bitmap to exactly that size. For example, a 2000x3000 photo on a 1080
     * px screen gives width 864, ratio 1.5 and height 1296.
     */
    private void showPosterBitmap(Bitmap bitmap)
    {
        int postWidth = (int)(ScreenUtils.getScreenWidth() * POSTER_WIDTH_RATIO);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)mIvPosterImg.getLayoutParams();
        layoutParams.width = postWidth;
        float ratio = (float)bitmap.getHeight() / bitmap.getWidth();
        layoutParams.height = (int)((double) ratio * postWidth);
        mIvPosterImg.setLayoutParams(layoutParams);

        bitmap = ImageUtils.scale(bitmap, layoutParams.width, layoutParams.height);
        mIvPosterImg.setImageBitmap(bitmap);
    }

    /**
     * The dialog is created once and reused. It is shown only after both the camera and storage
     * permissions are granted.
     */
    private void openPhotoPicker()
    {
        if (posterPhotoPickerDialog == null)
        {
            posterPhotoPickerDialog = new PhotoPickerDialog(this, posterPhotoPicker);
        }
        requestPermission(new PermissionListener()
        {
            @Override
            public void onPermissionSuccessful()
            {
                posterPhotoPickerDialog.show();
            }

            @Override
            public void onPermissionFailure()
            {
                showToast("权限请求失败");
            }
        }, PermissionGroup.CAMERA, PermissionGroup.STORAGE);
    }

    /**
     * Both pickers' results arrive here, so pendingAction selects the picker that opened the
     * current flow, and the data and request code are forwarded to it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        if (posterPhotoPicker != null && CHOOSE_PIC_POSTER_ACTION.equals(pendingAction))
        {
            posterPhotoPicker.handleActivityResult(data, requestCode);
        }
        if (headPhotoPicker != null && CHOOSE_PIC_HEAD_ACTION.equals(pendingAction))
        {
            headPhotoPicker.handleActivityResult(data, requestCode);
        }
    }

    /**
     * The dialog instance is reused, but the nickname and both listeners are set again on every
     * open so that they reflect the current profile.
     */
    private void showNameDialog()
    {
        if (nameDialog == null)
        {
            nameDialog = new MakePosterHeadNameDialog(this);
        }
        nameDialog.setNickname(AppConfig.getGuider().getGuiderNick());
        nameDialog.setOnHeadClickListener(new MakePosterHeadNameDialog.OnHeadClickListener()
        {
            @Override
            public void onHeadClick(ImageView headView, ImageView placeholderView)
            {
                // Set before the picker opens so that the result goes to the head picker rather
                // than the poster picker.
                pendingAction = CHOOSE_PIC_HEAD_ACTION;
                initHeadPicker(headView, placeholderView);
            }
        });
        nameDialog.setNameConfirmListener(new MakePosterHeadNameDialog.OnNameConfirmListener()
        {
            @Override
            public void onNameConfirm(String name)
            {
                // An empty name passes this check and is saved, which triggers the nickname reset
                // in showSubmitResult.
                if (StringUtils.isNotBlank(name) && !TextMatcher.isChineseOrAlphanumeric(name))
                {
                    showToast("昵称仅支持中文、数字、大小写字母");
                    return;
                }
                // Non-blank names reach this point only if they contain just Chinese characters,
                // digits and letters.
                guiderNickName = name;
                submitGuiderInfo();
                // The dialog closes as soon as the submit is sent, before the server answers; the
                // outcome arrives through showSubmitResult or showSubmitError.
                nameDialog.dismiss();
            }
        });
        nameDialog.show();
    }

    /**
     * Refuses to submit while a head upload is in flight, since uploadedHeadUrl would still hold
     * the older value. Otherwise it sends the uploaded URL and the nickname, with blank values
     * replaced by empty strings.
     */
    public void submitGuiderInfo()
    {
        if (uploadingHead)
        {
            ToastUtils.showLong(this, "头像还在上传请稍候再保存！");
            return;
        }
        ((SharePresenter) getBoundPresenter()).submitShare(StringUtils.isNotBlank(uploadedHeadUrl) ? uploadedHeadUrl : "", StringUtils.isNotBlank(guiderNickName) ? guiderNickName : "");
    }

    /**
     * The picker is created on the first call and its listener keeps the headView and
     * placeholderView from that call; later calls reuse the same picker and those same views.
     */
    private void initHeadPicker(final ImageView headView, final ImageView placeholderView)
    {
        if (headPhotoPicker == null)
        {
            headPhotoPicker = new PhotoPicker(this, AppConfig.VALRELIN_DIR);
            headPhotoPicker.setCropEnabled(true);
            headPhotoPicker.setOnPickListener(new PhotoPicker.OnPickListener()
            {
                @Override
                public void onPicked(Bitmap bitmap)
                {
                    // With no bitmap, the saved logo is shown again. Otherwise the cropped image
                    // is base64-encoded at quality 75 and uploaded, and headImageView remembers
                    // where showUploadedHead should draw the result.
                    if (bitmap == null)
                    {
                        ImageLoader2.getInstance().displayImage(AppConfig.getGuider().getGuiderLogo(), R.drawable.img_default_guider, headView);
                    }
                    else
                    {
                        String imageBase64 = BitmapEncodeUtils.toBase64(bitmap, 75);
                        // This flag is cleared in showUploadedHead and showHeadUploadError.
                        uploadingHead = true;
                        headImageView = headView;
                        ((SharePresenter) getBoundPresenter()).uploadHeadPicture(imageBase64);
                    }
                    placeholderView.setVisibility(View.VISIBLE);
                }
            });
        }
        openHeadPicker();
    }

    /**
     * Mirrors openPhotoPicker for the head picker: the dialog is created once and shown only after
     * both permissions are granted.
     */
    private void openHeadPicker()
    {
        if (headPhotoPickerDialog == null)
        {
            headPhotoPickerDialog = new PhotoPickerDialog(this, headPhotoPicker);
        }
        requestPermission(new PermissionListener()
        {
            @Override
            public void onPermissionSuccessful()
            {
                headPhotoPickerDialog.show();
            }

            @Override
            public void onPermissionFailure()
            {
                showToast("权限请求失败");
            }
        }, PermissionGroup.CAMERA, PermissionGroup.STORAGE);
    }

    /**
     * true marks the poster as present, shows the change controls and gives the create button its
     * active background. false clears the image and returns it to the same 80% width by 40% height
     * placeholder size that setupPosterLayout uses.
     */
    public void setPosterLoaded(boolean loaded)
    {
        if (loaded)
        {
            hasPoster = true;
            mTvAddImg.setVisibility(View.GONE);
            mRlytChange.setVisibility(View.VISIBLE);
            mIvChangeR.setVisibility(View.VISIBLE);
            mBtnCreatePoster.setBackgroundResource(R.drawable.shap_red_raudis2);
        }
        else
        {
            hasPoster = false;
            mTvAddImg.setVisibility(View.VISIBLE);
            mRlytChange.setVisibility(View.GONE);
            mIvChangeR.setVisibility(View.GONE);
            mBtnCreatePoster.setBackgroundResource(R.drawable.shap_gray_cccc_radius);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)mIvPosterImg.getLayoutParams();
            layoutParams.width = (int)(ScreenUtils.getScreenWidth() * POSTER_WIDTH_RATIO);
            layoutParams.height = (int)(ScreenUtils.getScreenHeight() * 0.4f);
            mIvPosterImg.setLayoutParams(layoutParams);
            mIvPosterImg.setImageBitmap(null);

            RelativeLayout.LayoutParams topParams = (RelativeLayout.LayoutParams)mLlytTop.getLayoutParams();
            topParams.width = (int)(ScreenUtils.getScreenWidth() * POSTER_WIDTH_RATIO);
            topParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            mLlytTop.setLayoutParams(topParams);
        }
    }

    /**
     * A null config is ignored and any earlier config is kept. A non-null config is stored and
     * applied immediately.
     */
    @Override
    public void showWechatMiniAppConfig(WechatMiniAppConfigInfo configInfo)
    {
        if (configInfo != null)
        {
            this.configInfo = configInfo;
            refreshStoreContent();
        }
    }

    public void refreshStoreContent()
    {
        if (configInfo == null)
        {
            return;
        }
        // Into-store mode uses the WxChoice poster URL and summary; K-store mode uses the shop
        // poster URL and the mini-program summary. Each mode falls back to a fixed hint when its
        // summary is blank.
        if (INTO_STORE_TYPE.equals(storeType))
        {
            // configInfo is set only by showWechatMiniAppConfig with a non-null value, so calling this
            // before the config arrives (for example from switchStoreType) returns without changes.
            showQrCode(configInfo.getWxChoiceShopPosterUrl());
            if (StringUtils.isNotBlank(configInfo.getWxChoiceProgramSummary()))
            {
                mTvIntoStoreHint.setText(configInfo.getWxChoiceProgramSummary());
            }
            else
            {
                mTvIntoStoreHint.setText("发一个好店给你");
            }
        }
        else
        {
            showQrCode(configInfo.getShopPosterUrl());
            if (StringUtils.isNotBlank(configInfo.getWxMiniProgramSummary()))
            {
                mTvIntoStoreHint.setText(configInfo.getWxMiniProgramSummary());
            }
            else
            {
                mTvIntoStoreHint.setText("这些分享，我猜你会感兴趣");
            }
        }
        // K-store tab visibility follows the last bind result. INVISIBLE rather than GONE keeps
        // the tab's space in the layout.
        if (!kStoreVisible)
        {
            mTvKStore.setVisibility(View.INVISIBLE);
        }
        else
        {
            mTvKStore.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A blank URL hides the QR block and its hint. Otherwise an 82dp square code is drawn; it is
     * replaced by a code with the business logo only when the preference allows it and a logo URL
     * is set.
     */
    public void showQrCode(String url)
    {
        if (StringUtils.isBlank(url))
        {
            mRlytQrcode.setVisibility(View.GONE);
            mQrcodeHintTv.setVisibility(View.GONE);
        }
        else
        {
            mRlytQrcode.setVisibility(View.VISIBLE);
            mQrcodeHintTv.setVisibility(View.VISIBLE);

            QrImageCreator qrCreator = new QrImageCreator();
            qrCreator.setQrSize(DisplayUtils.dp2px(mContext, 82), DisplayUtils.dp2px(mContext, 82));
            qrCreator.generateCompactQrCode(url, mQrcodeIv);
            if (StringUtils.isBlank(url) || !AppPreferences.isShowLogoInPoster() || StringUtils.isBlank(AppConfig.getGuider().getBusinessLogo()))
            {
                qrCreator.generateCompactQrCode(url, mQrcodeIv);
            }
            else
            {
                // The view is passed in a WeakReference, so the pending logo load holds no strong
                // reference to it.
                qrCreator.generateQrWithRemoteLogo(mContext, url, 500, AppConfig.getGuider().getBusinessLogo(), new WeakReference<>(mQrcodeIv));
            }
        }
    }

    @Override
    public void showConfigError(String message)
    {
        showToast(message);
    }

    /**
     * The in-flight flag is cleared before parsing, so a malformed response still unblocks submit.
     * The result's "half" field becomes the URL to submit and is drawn into the dialog's head
     * view.
     */
    @Override
    public void showUploadedHead(JsonResponse response)
    {
        uploadingHead = false;
        try
        {
            JSONObject dataJson = new JSONObject(response.getResult());
            showToast("头像上传成功！");
            uploadedHeadUrl = dataJson.getString("half");
            ImageLoader2.getInstance().displayImage(uploadedHeadUrl, R.drawable.img_default_guider, headImageView);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void showHeadUploadError(String message)
    {
        uploadingHead = false;
        showToast(message);
    }

    /**
     * Writes the submitted nickname (even an empty one) into the cached guider and, if an upload
     * succeeded, the new logo, then saves the guider. For an empty nickname it also resets
     * guiderNick on the first stored GuiderBean row and asks RongCloud to refresh; when no row is
     * stored, that step is skipped.
     */
    @Override
    public void showSubmitResult(String message)
    {
        AppConfig.getGuider().setGuiderNick(guiderNickName);
        showGuiderName();

        showToast(message);

        if (StringUtils.isNotBlank(uploadedHeadUrl))
        {
            AppConfig.getGuider().setGuiderLogo(uploadedHeadUrl);
            ImageLoader2.getInstance().displayImage(uploadedHeadUrl, R.drawable.img_default_guider, mIvGuiderHead);
        }
        AppConfig.saveGuider(AppConfig.getGuider());

        if (StringUtils.isEmpty(guiderNickName))
        {
            GuiderBean defaultBean = new GuiderBean();
            // In LitePal, update skips fields left at their Java defaults, so setToDefault is
            // needed to actually write the column's default value.
            defaultBean.setToDefault("guiderNick");

            GuiderBean contractBean = DataSupport.findFirst(GuiderBean.class);
            if (contractBean != null)
            {
                defaultBean.update(contractBean.getId());
                //通知融云更新
                RongCloudManager.getInstance().updateGuiderInfo();
            }
        }

        // Rechecks the completion prompt against the new logo and nickname.
        updateCompleteNameVisibility();
    }

    @Override
    public void showSubmitError(String message)
    {
        showToast(message);
    }

    /**
     * Only stores the flag. The K-store tab's visibility changes at the next refreshStoreContent,
     * which runs when the config arrives or the store type is switched.
     */
    @Override
    public void showBindSuccess()
    {
        kStoreVisible = true;
    }

    @Override
    public void showBindError(String message)
    {
        kStoreVisible = false;
    }

}
