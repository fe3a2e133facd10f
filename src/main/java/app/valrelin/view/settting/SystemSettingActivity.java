/*
 * Runs the account settings screen. It shows the comment switch, the bound phone, the image cache
 * size, the version and a customer service contact, and opens the sub pages. Setup fills local
 * values first, then asks the SettingPresenter for remote settings, which come back through
 * showSettings. Comment toggling, version checks and their replies flow through the
 * SystemSettingContract callbacks. Cache sizing and clearing run in AsyncTasks that share
 * mCacheSizeText. Update downloads run on a plain thread that ends in an install request, and
 * onActivityResult catches it with REQUEST_CODE_INSTALL.
 */
package app.valrelin.view.settting;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.core.App;
import app.valrelin.core.AppConfig;
import app.valrelin.model.javabean.UpdateInfoBean;
import app.valrelin.model.javabean.login.GuiderBean;
import app.valrelin.nav.AppConstants;
import app.valrelin.nav.AppNavigator;
import app.valrelin.nav.AppPreferences;
import app.valrelin.nav.PhoneDialer;
import app.valrelin.base.DgBaseMvpActivity;
import app.valrelin.presenter.H5.WebPageLauncher;
import app.valrelin.sdk.udesk.UdeskHelper;
import app.valrelin.sdk.rongyun.RongCloudManager;
import app.valrelin.view.ForceUpdateDialog;
import app.valrelin.view.comment.CommentBlackListActivity;
import app.valrelin.view.login.LoginActivity;
import app.valrelin.view.message.MessageRemindActivity;
import app.valrelin.view.settting.modifyphone.BindingPhoneModifyActivity;
import app.valrelin.view.settting.modifypwd.PasswordModifyActivity;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.sylarix.androidframe.Component.download.ApkDownloader;
import com.sylarix.androidframe.common.file.FileSizeUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.dialog.DialogHelper;
import com.sylarix.androidframe.framework.v1.support.MvpPresenter;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.androidframe.utils.log.DebugSwitch;
import com.sylarix.androidframe.view.switchview.OnToggleListener;
import com.sylarix.androidframe.view.switchview.WeChatSwitchBtn;
import com.sylarix.module.net.JsonResponse;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import moncity.umengcenter.push.UmengPushHelper;

import org.json.JSONException;
import org.litepal.crud.DataSupport;

/**
 * Acts as the view half of the settings contract; every presenter reply lands in one of the
 * overridden show or set methods below.
 */
public class SystemSettingActivity extends DgBaseMvpActivity implements SystemSettingContract.SystemSettingView {

    //开启
    static final int STATE_ON = 1;
    //关闭
    static final int STATE_OFF = 0;
    /**
     * Toolbar title text, applied in setupToolbarTitle.
     */
    private static final String TITLE = "设置";
    /**
     * Request code shared by both install launches in downloadAndInstall and checked in
     * onActivityResult to refresh the update dialog.
     */
    private static final int REQUEST_CODE_INSTALL = 999;
    @LayoutRes
    private static final int LAYOUT_RES = R.layout.activity_system_setting;

    @Bind(R.id.toolbar)
    Toolbar mToolbar;

    @Bind(R.id.sys_setting_enable_comment_tip_tv)
    TextView mTvEnableCommentTip;
    @Bind(R.id.sys_setting_enable_comment_switch_wxwb)
    WeChatSwitchBtn mCommentSwitchBtn;
    @Bind(R.id.sys_setting_phone_tv)
    TextView mTvCurBindedPhone;
    @Bind(R.id.sys_setting_cache_size_tv)
    TextView mTvCacheSize;
    @Bind(R.id.sys_setting_version_tip_tv)
    TextView mTvVersionTip;
    @Bind(R.id.sys_setting_customer_contact_service_rl)
    RelativeLayout mRlContactService;
    @Bind(R.id.sys_setting_customer_service_name_tv)
    TextView mTvServiceName;
    @Bind(R.id.sys_setting_customer_service_phone_tv)
    TextView mTvServicePhone;

    /**
     * Built lazily on the first update offer and reused afterwards; it stays null until
     * showVersionInfo reports an update.
     */
    private ForceUpdateDialog mUpdateDialog;
    /**
     * Kept so the contact dialog can be shown again without rebuilding its content view.
     */
    private AlertDialog mCallDialog;

    /**
     * Throttles checkVersion so repeated taps within the guard's window, built with 3000L, do not
     * fire extra version requests.
     */
    private com.sylarix.androidframe.common.click.ClickGuard mClickGuard = new com.sylarix.androidframe.common.click.ClickGuard(3000L);

    /**
     * Holds the formatted total from CacheSizeTask; clearImageCache uses it as the denominator of
     * its progress text, so it is empty until sizing has finished.
     */
    private String mCacheSizeText = "";
    /**
     * Gate that lets only one comment status request be in flight; it is set false when a request
     * is sent and set true again by setCommentEnabled or showErrorToast.
     */
    private boolean mCanToggle = true;

    /**
     * Delegates to newPresenter so the presenter type is SettingPresenter, which later casts of
     * getBoundPresenter rely on.
     */
    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return LAYOUT_RES;
    }

    /**
     * The toolbar is initialised before its title is set, and loadSettings runs last so the remote
     * reply overwrites the local defaults filled in by initViews.
     */
    @Override
    protected void initView() {
        setupToolbar();
        initViews();
        loadSettings();
    }

    @Override
    public void setupToolbar() {
        getToolbarHelper().initToolbar(mToolbar, false);
    }

    @NonNull
    public SettingPresenter newPresenter() {
        return new SettingPresenter(this);
    }

    private void initViews() {
        setupToolbarTitle();
        loadContent();
    }


    private void setupToolbarTitle() {
        setToolbarTitle(mToolbar, TITLE);
    }


    /**
     * Fills everything that can be known locally; the comment switch state and contact row are set
     * only once showSettings arrives.
     */
    private void loadContent() {
        mTvEnableCommentTip.setText(
                String.format(getString(R.string.sys_setting_enable_comment_tip),
                        AppConfig.getGuiderAlias(this)));

        // A toggle made while a request is pending is ignored and sends no new request.
        mCommentSwitchBtn.setOnToggleListener(new OnToggleListener() {
            @Override
            public void onToggle(final boolean on) {
                // Example: the user turns the switch on, so updateStatus(1) is sent and mCanToggle
                // becomes false. Until the presenter replies, further flips send nothing.
                if (mCanToggle) {
                    mCanToggle = false;
                    ((SettingPresenter) getBoundPresenter()).updateStatus(on ? STATE_ON : STATE_OFF);
                }
            }
        });

        // An empty or null mobile shows as blank; this reads AppConfig.guider, so it must not be
        // null when the screen is built.
        mTvCurBindedPhone.setText(StringUtils.isEmpty(AppConfig.guider.getMobile()) ? "" : AppConfig.guider.getMobile());

        // Size is computed off the main thread; the label is filled in updateCacheSizeText when
        // the task ends.
        new CacheSizeTask().execute();

        mTvVersionTip.setText(com.blankj.utilcode.util.AppUtils.getAppVersionName());
    }

    /**
     * Result arrives asynchronously in showSettings.
     */
    private void loadSettings() {
        ((SettingPresenter) getBoundPresenter()).loadGuider();
    }


    /**
     * One handler for all ten clickable rows; the view id picks the action, and ids not listed
     * fall through without effect.
     */
    @OnClick({R.id.sys_setting_msg_remind_tv, R.id.sys_setting_comment_blacklist_tv, R.id.sys_setting_modify_pwd_tv,
            R.id.sys_setting_modify_phone_rl, R.id.sys_setting_service_terms_tv, R.id.sys_setting_private_policy_tv,
            R.id.sys_setting_about_app_tv, R.id.sys_setting_logout_tv, R.id.sys_setting_clear_cache_rl,
            R.id.sys_setting_check_version_rl})
    public void doClickBiz(View view) {
        switch (view.getId()) {
            case R.id.sys_setting_msg_remind_tv:
                startActivity(new Intent(SystemSettingActivity.this, MessageRemindActivity.class));
                break;
            case R.id.sys_setting_comment_blacklist_tv:
                startActivity(new Intent(SystemSettingActivity.this, CommentBlackListActivity.class));
                break;
            case R.id.sys_setting_modify_pwd_tv:
                startActivity(new Intent(this, PasswordModifyActivity.class));
                break;
            case R.id.sys_setting_modify_phone_rl:
                startActivity(new Intent(SystemSettingActivity.this, BindingPhoneModifyActivity.class));
                break;
            case R.id.sys_setting_service_terms_tv:
                AppNavigator.openH5Index(this);
                break;
            case R.id.sys_setting_private_policy_tv:
                new WebPageLauncher(this).openBusinessPage();
                break;
            case R.id.sys_setting_about_app_tv:
                MobclickAgent.onEvent(this, "GuiderSystemSettingAboutGuiderEvent");
                new WebPageLauncher(this).openFromActivity();
                break;
            case R.id.sys_setting_logout_tv:
                MobclickAgent.onEvent(this, "GuiderSystemSettingLoginOutEvent");
                confirmLogout();
                break;
            case R.id.sys_setting_clear_cache_rl:
                MobclickAgent.onEvent(this, "GuiderSystemSettingClearTmpPicsEvent");
                confirmClearCache();
                break;
            case R.id.sys_setting_check_version_rl:
                checkVersion();
                break;
        }
    }

    /**
     * Clearing starts only from the positive button; the negative listener is empty, so cancelling
     * just closes the dialog.
     */
    private void confirmClearCache() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.tips)
                .setMessage(R.string.clear_data_or_not)
                .setPositiveButton(getString(R.string.button_ok), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        clearImageCache();
                    }

                })
                .setNegativeButton(getString(R.string.button_cancel), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).show();
    }


    /**
     * Deletes the files directly inside both the internal and external image_manager_disk_cache
     * folders. A horizontal progress dialog counts the deletions and shows freed size over the
     * last measured total.
     */
    private void clearImageCache() {
        final ProgressDialog progressDialog = new ProgressDialog(SystemSettingActivity.this);

        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage(getString(R.string.deleting));
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        new AsyncTask<Void, String, String>() {

            protected String deleteCacheFiles(Void... params) {
                boolean cacheExists = false;
                boolean externalExists = false;

                // listFiles returns null when the folder is missing or not a directory, which is
                // how both exists flags are decided.
                File cache = new File(getCacheDir() + "/image_manager_disk_cache");
                if (cache.listFiles() != null) {
                    cacheExists = true;
                }
                int numberBefore = 0;
                if (cacheExists) {
                    numberBefore = cache.listFiles().length;
                }

                File externalCache = new File(getExternalCacheDir() + "/image_manager_disk_cache");
                if (externalCache.listFiles() != null) {
                    externalExists = true;
                }

                int externalNumber = 0;
                if (externalExists) {
                    externalNumber = externalCache.listFiles().length;
                }
                // Max is the count of entries before deletion. Subfolders are counted but skipped
                // by the isFile check, so the bar may stop short of full.
                progressDialog.setMax(numberBefore + externalNumber);

                int index = 0;
                long size = 0;
                if (cacheExists) {
                    File[] files = cache.listFiles();
                    for (File file : files) {
                        if (file.isFile()) {
                            // A file's length is added before the delete attempt, but the count
                            // and published text advance only when delete succeeds.
                            size += (int) file.length();
                            if (file.delete()) {
                                // index keeps counting across both folders, so progress continues
                                // from where the internal folder ended.
                                index++;
                                progressDialog.setProgress(index);
                                // 将删除的大小发给 UI线程更新
                                publishProgress(FileSizeUtils.formatSize(size));
                            }
                        }
                    }
                }

                if (externalExists) {
                    File[] files = externalCache.listFiles();
                    for (File file : files) {
                        if (file.isFile()) {
                            size += (int) file.length();
                            if (file.delete()) {
                                index++;
                                progressDialog.setProgress(index);
                                publishProgress(FileSizeUtils.formatSize(size));
                            }
                        }
                    }
                }

                // The result is unused; onPostExecute only dismisses and clears the label.
                return null;
            }

            @Override
            protected String doInBackground(Void... params) {

                return deleteCacheFiles(params);
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                progressDialog.dismiss();
                // The size label is blanked rather than recomputed, and mCacheSizeText keeps the
                // old total.
                mTvCacheSize.setText("");
            }

            @Override
            protected void onProgressUpdate(String... values) {
                super.onProgressUpdate(values);
                if (!StringUtils.isEmpty(values[0])) {
                    // Shows freed size so far over the total measured at startup; an empty
                    // published value leaves the previous text.
                    progressDialog.setProgressNumberFormat(values[0] + "/" + mCacheSizeText);
                }
            }

        }.execute();
    }

    /**
     * A click judged fast by the guard is dropped before any request; the installed version name
     * is sent so the server can decide whether an update exists.
     */
    private void checkVersion() {
        if (mClickGuard.isFastClick()) {
            return;
        }

        ((SettingPresenter) getBoundPresenter()).loadVersionInfo(com.blankj.utilcode.util.AppUtils.getAppVersionName());
    }


    /**
     * Logout happens only on the positive button. It clears push registration, stored guider data,
     * guide flags and preferences, opens the login screen and asks the main screen to close.
     */
    private void confirmLogout() {
        DialogHelper.getInstance().newBuilder(SystemSettingActivity.this).title(R.string.logout_or_not)
                .icon(com.sylarix.androidframe.utils.ResourceUtils.getDrawable(R.mipmap.ic_launcher)).onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                App.getInstance().setInProgress(true);
                showToast(R.string.logout_success);

                UmengPushHelper.getInstance().disable();
                // The alias is built from AppConfig.guider, so this must run before guider is set
                // to null below, or it would throw.
                UmengPushHelper.getInstance().removeAlias("Guider" + AppConfig.guider.getGuiderId(), AppConfig.aliasType);

                DataSupport.deleteAll(GuiderBean.class);
                AppConfig.clearGuideFlags();

                AppConfig.guider = null;
                Intent intent = new Intent(SystemSettingActivity.this, LoginActivity.class);
                startActivity(intent);
                finishPage();

                // Closing the main screen by broadcast means back navigation from LoginActivity
                // cannot return to the logged-in screens.
                sendBroadcast(new Intent(AppConstants.ACTION_CLOSE_MAIN_ACTIVITY_FOR_RELOGIN));

                AppPreferences.setShowCardRewardDialog(false);
                AppPreferences.setHadShowCompletedPercentDialog(false);
                RongCloudManager.getInstance().disconnect();
                UdeskHelper.getInstance().logout();
            }
        }).show();
    }

    /**
     * Reads the contact, H5 url and comment flag from the reply; a blank result skips all updates.
     */
    @Override
    public void showSettings(JsonResponse jsonResponse) {
        if (!StringUtils.isEmpty(jsonResponse.getResult())) {
            String contactNumber = "";
            String contactServiceName = "";
            boolean open = false;
            // The reads stop at the first missing key, so anything after it keeps its default. For
            // example, a missing businessName leaves open false even if isOpenComment is present.
            try {
                contactNumber = jsonResponse.getString("businessMobile");
                contactServiceName = jsonResponse.getString("businessName");
                AppConfig.setH5Url(jsonResponse.getString("ldyHtml5Url"));

                open = STATE_ON == jsonResponse.getInt("isOpenComment");
            } catch (JSONException e1) {
                e1.printStackTrace();
            }

            // Stored even when empty, so an older business mobile is overwritten by a blank one.
            AppConfig.setBusinessMobile(this, contactNumber);
            // Example: businessMobile "" hides the contact row; a non-empty number shows it along
            // with the name.
            if (!StringUtils.isEmpty(contactNumber)) {
                showContactService(contactServiceName, contactNumber);
            } else {
                mRlContactService.setVisibility(View.GONE);
            }

            // Sets the switch from server state; the toggle listener's mCanToggle gate is not
            // touched here.
            mCommentSwitchBtn.setChecked(open);
        }
    }

    @Override
    public void showToast(String toast) {
        DebugSwitch.show(toast);
    }

    /**
     * Presenter reply after updateStatus: it reopens the gate and shows the status the server
     * accepted, so the switch matches the server even if the request changed nothing.
     */
    @Override
    public void setCommentEnabled(int status) {
        mCanToggle = true;
        mCommentSwitchBtn.setChecked(STATE_ON == status);
    }

    /**
     * Reopens the gate after a failed status request; the switch keeps whatever position the user
     * left it in.
     */
    @Override
    public void showErrorToast(String toast) {
        mCanToggle = true;
        DebugSwitch.show(toast);
    }

    /**
     * Parses the result into UpdateInfoBean; the update flag picks between opening the update
     * dialog and reporting the current version as latest.
     */
    @Override
    public void showVersionInfo(JsonResponse jsonResponse) {
        UpdateInfoBean updateInfo = JsonUtils.getInstance().fromJson(jsonResponse.getResult(), UpdateInfoBean.class);
        boolean toUpdate = updateInfo.getUpdateFlag();

        if (toUpdate) {
            showUpdateDialog(updateInfo);
            // getVersionCode is used as the version text shown here and is compared with the APK
            // versionName in downloadAndInstall.
            mTvVersionTip.setText(String.format(getString(R.string.new_version_content), updateInfo.getVersionCode()));
        } else {
            showMessage(getString(R.string.cur_is_latest_version_toast_tip));
            mTvVersionTip.setText(R.string.cur_is_latest_version);
        }
    }


    @Override
    public void showVersionError() {
        showMessage(getString(R.string.get_version_info_fail_tip));
    }

    /**
     * Builds the contact row label as the service name followed by the four-character suffix 客服电话.
     * Example: name "ABC" gives "ABC客服电话" of length 7, and the span covers 0 to 3, colouring only
     * "ABC".
     */
    private void showContactService(final String serviceName, final String phone) {
        mRlContactService.setVisibility(View.VISIBLE);
        final SpannableString spannable = new SpannableString(serviceName + "客服电话");
        spannable.setSpan(new ForegroundColorSpan(android.support.v4.content.ContextCompat.getColor(this, R.color.color_FF5252)), 0, spannable.length() - 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        StringUtils.setText(mTvServicePhone, phone);
        mTvServiceName.setText(spannable);
        mRlContactService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the full label text, suffix included, which showCallDialog relies on when
                // it sets its own span.
                showCallDialog(spannable.toString(), phone);
            }
        });
    }

    /**
     * Reuses the dialog when it exists and is hidden. Otherwise a new dialog is created, which
     * includes the case where one is already showing.
     */
    private void showCallDialog(String serviceNameContact, final String number) {
        if (mCallDialog != null && !mCallDialog.isShowing()) {
            mCallDialog.show();
        } else {
            mCallDialog = new AlertDialog.Builder(this).create();
            mCallDialog.show();
            // The content view is set on the window after show, so a dialog with no window is
            // dismissed before any lookup could fail.
            if (null == mCallDialog.getWindow()) {
                mCallDialog.dismiss();
                return;
            }
            mCallDialog.getWindow().setContentView(R.layout.dialog_callphone);
            TextView title = ((TextView) mCallDialog.getWindow().findViewById(R.id.tv_title));
            TextView tv_phone = ((TextView) mCallDialog.getWindow().findViewById(R.id.tv_phone));
            final SpannableString spannable = new SpannableString("拨打" + serviceNameContact);
            // The span skips the two-character prefix 拨打 and the four-character suffix. Example:
            // "拨打ABC客服电话" has length 9, so the span covers 2 to 5 and colours "ABC".
            spannable.setSpan(new ForegroundColorSpan(android.support.v4.content.ContextCompat.getColor(this, R.color.color_FF5252)), 2, spannable.length() - 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            title.setText(spannable);
            StringUtils.setText(tv_phone, number);
            mCallDialog.getWindow().findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mCallDialog.dismiss();
                }
            });

            mCallDialog.getWindow().findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PhoneDialer dialer = new PhoneDialer(SystemSettingActivity.this);
                    // Dialing goes through PhoneDialer in its confirm mode, and the dialog closes
                    // right after the dial request.
                    dialer.setDialMode(PhoneDialer.MODE_CONFIRM_CALL);
                    dialer.dial(number);
                    mCallDialog.dismiss();
                }
            });
        }
    }

    /**
     * The dialog and its listener are built only once, so later calls reuse them. The listener
     * keeps the updateInfo captured on the first call and ignores the bean it receives.
     */
    private void showUpdateDialog(final UpdateInfoBean updateInfo) {
        if (mUpdateDialog == null) {
            mUpdateDialog = new ForceUpdateDialog(this, updateInfo);
            mUpdateDialog.setListener(new ForceUpdateDialog.ForceUpdateListener() {
                @Override
                public void onUpdate(UpdateInfoBean updateInfoBean) {
                    downloadAndInstall(updateInfo);
                }

                @Override
                public void onCancel() {
                }
            });
        }

        if (!mUpdateDialog.isShowing()) {
            mUpdateDialog.show();
        }
    }

    /**
     * A cached updata.apk is installed directly only when it parses, its versionCode is above the
     * installed one, and its versionName equals the bean's getVersionCode text. Example: installed
     * code 20, cached code 21 named "2.1", bean "2.1" installs at once. A cached file named "2.0"
     * is downloaded again instead.
     */
    protected void downloadAndInstall(final UpdateInfoBean bean) {
        File apk = new File(getExternalCacheDir(), "updata.apk");

        if (apk.exists()) {
            PackageManager pm = this.getPackageManager();
            PackageInfo info = pm.getPackageArchiveInfo(apk.getAbsolutePath(),
                    PackageManager.GET_ACTIVITIES);

            if (bean != null && info != null) {
                int versionCode = info.versionCode;
                String versionName = info.versionName;
                if (versionCode > com.blankj.utilcode.util.AppUtils.getAppVersionCode() && TextUtils.equals(versionName, bean.getVersionCode())) {
                    startActivityForResult(com.blankj.utilcode.util.IntentUtils.getInstallAppIntent(apk), REQUEST_CODE_INSTALL);
                    return;
                }
            }
        }

        // Not cancelable by back or outside touch, so it stays up until the download thread
        // dismisses it.
        final ProgressDialog progressDialog = new ProgressDialog(this);

        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage(getString(R.string.download_update));
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        // The download blocks, so it runs on a worker thread and passes the progress dialog to
        // ApkDownloader for updates.
        new Thread() {
            @Override
            public void run() {
                try {
                    // 下载完毕后会自动提示安装
                    File file = ApkDownloader.download(bean.getUpdateUrl(), progressDialog);
                    // Waits 3000 ms after the download returns before launching the installer.
                    sleep(3000);
                    SystemSettingActivity.this.startActivityForResult(com.blankj.utilcode.util.IntentUtils.getInstallAppIntent(file), REQUEST_CODE_INSTALL);
                    progressDialog.dismiss();
                } catch (Exception e) {
                    progressDialog.dismiss();
                    // Toast needs a Looper on the calling thread, so one is prepared on this
                    // worker thread before showing the failure message.
                    Looper.prepare();
                    ToastUtils.show(getApplicationContext(), getString(R.string.load_new_version_fail));
                    Looper.loop();
                    e.printStackTrace();
                }
            }
        }.start();
    }


    /**
     * After either install launch returns, the update dialog is asked to refresh.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (REQUEST_CODE_INSTALL == requestCode) {
            mUpdateDialog.refresh();
        }
    }


    /**
     * Measures the combined size of the internal and external image caches off the main thread and
     * publishes the formatted total to the label and mCacheSizeText.
     */
    private class CacheSizeTask extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... params) {

            return calculateCacheSize(params);
        }

        @Override
        protected void onPostExecute(String result) {

            updateCacheSizeText(result);

        }

        /**
         * Both folders are sized and summed before formatting, so the label shows a single total.
         */
        protected String calculateCacheSize(Void... params) {
            File externalFiles = new File(getExternalCacheDir() + "/image_manager_disk_cache");
            File internalFiles = new File(getCacheDir() + "/image_manager_disk_cache");
            long externalSize = FileSizeUtils.getFolderSize(externalFiles);
            long internalSize = FileSizeUtils.getFolderSize(internalFiles);
            long totalSize = externalSize + internalSize;

            return FileSizeUtils.formatSize(totalSize);
        }

        /**
         * A blank result leaves both the label and mCacheSizeText unchanged.
         */
        protected void updateCacheSizeText(String result) {
            super.onPostExecute(result);
            if (!StringUtils.isBlank(result)) {
                mCacheSizeText = result;
                // The formatted text ".00B" is shown as an empty label, and an empty denominator
                // is also what clearImageCache then uses.
                if (mCacheSizeText.equals(".00B")) {
                    mCacheSizeText = "";
                }
                mTvCacheSize.setText(mCacheSizeText);
            }
        }
    }

    /**
     * Source retention means this marker is not kept in class files and cannot be seen by
     * reflection.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SettingMarker {
    }
}
