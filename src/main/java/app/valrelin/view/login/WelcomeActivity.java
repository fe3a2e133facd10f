/*
 * Runs the splash screen. It starts a background check of the image disk cache, then shows a
 * GuideDialog while the stored first-start flag is still true, or otherwise goes straight to
 * checkPermissionsAndStart. That method clears the flag, asks for storage permissions and calls
 * navigateNext whether they are granted or not. navigateNext shows a loading view and, after a
 * delay, opens GuideActivity, LoginActivity or DgMainActivity, based on AppConfig flags and, for a
 * set-up guider, a GuiderInfoFetcher result. CacheCleanTask reaches the activity only through a
 * weak reference.
 */
package app.valrelin.view.login;

import android.Manifest;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.KeyEvent;

import app.valrelin.R;
import app.valrelin.base.DgBaseActivity;
import app.valrelin.core.AppConfig;
import app.valrelin.core.AppKeys;
import app.valrelin.model.javabean.homepage.GuiderDetailInfoBean;
import app.valrelin.nav.AppConstants;
import app.valrelin.nav.AppNavigator;
import app.valrelin.presenter.H5.WebPageLauncher;
import app.valrelin.view.homepage.GuiderStatusDialog;
import app.valrelin.view.homepage.main.DgMainActivity;

import butterknife.ButterKnife;

import com.sylarix.androidframe.common.file.FileUtils;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.prefs.SpUtils;
import com.sylarix.androidframe.dialog.GuideDialog;
import com.sylarix.androidframe.permission.api.PermissionListener;

import java.io.File;
import java.lang.ref.WeakReference;

public class WelcomeActivity extends DgBaseActivity {


    /**
     * Non-null only while the first-launch dialog is live; items 2 and 3 dismiss it and null it.
     */
    private GuideDialog guideDialog;

    private final Handler splashHandler = new Handler();

    /**
     * The argument is ignored; the toolbar is always made visible.
     */
    @Override
    protected void setToolbarVisible(boolean visible) {
        super.setToolbarVisible(true);
    }

    @Override
    public void initToolbar() {
        getStatusBarManager().applyFullScreen();
    }

    @Override
    protected int getLayoutId() {
        // Besides returning the layout, this clears the window's decor background.
        getWindow().getDecorView().setBackground(null);
        return R.layout.activity_welcome;
    }

    @Override
    protected void initContent() {
        initToolbar();

        /*首先清理缓存图片*/
        new CacheCleanTask(this).execute();

        // The flag defaults to true on a fresh install and is set false only in
        // checkPermissionsAndStart. Leaving through item 2 keeps it true, so the dialog returns on
        // the next launch.
        if (SpUtils.getBoolean(this, AppConstants.EXTRA_FIRST_START_APP, true)) {
            guideDialog = new GuideDialog(this);
            guideDialog.setThemeColor(getResources().getColor(R.color.main_color));
            guideDialog.setOnItemClickListener(new GuideDialog.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Items 0 and 1 open web pages and leave the dialog showing; 2 closes the
                    // splash; 3 dismisses the dialog and continues startup.
                    switch (position) {
                        case 0:
                            AppNavigator.openH5Index(WelcomeActivity.this);
                            break;
                        case 1:
                            new WebPageLauncher(WelcomeActivity.this).openCoupons();
                            break;
                        case 2:
                            guideDialog.dismiss();
                            guideDialog = null;
                            finish();
                            break;
                        case 3:
                            guideDialog.dismiss();
                            guideDialog = null;
                            checkPermissionsAndStart();
                            break;
                    }
                }
            }, false);
            guideDialog.show();
        } else {
            checkPermissionsAndStart();
        }
    }

    private void checkPermissionsAndStart() {
        // Both flags are written before the permission request, so the guide dialog is skipped
        // next launch even if startup stops here. The live-streaming tag is reset on every launch
        // that gets this far.
        SpUtils.putBoolean(this, AppConstants.EXTRA_FIRST_START_APP, false);
        SpUtils.putBoolean(this, AppConstants.EXTRA_LIVE_STREAMING_TAG, false);

        String[] mustPermissions = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE};

        // Granted and denied both reach navigateNext, so a refusal never blocks startup; the two
        // permissions are passed as one group.
        checkPermissions(
                new PermissionListener() {
                    @Override
                    public void onPermissionSuccessful() {
                        navigateNext();
                    }

                    @Override
                    public void onPermissionFailure() {
                        navigateNext();
                    }
                },
                new String[][]{mustPermissions});
    }

    private void navigateNext() {
        showRequestLoading();
        // A 2000 ms delay runs on the main-thread Handler; onDestroy cancels it when the user backs out.
        splashHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Routing checks the guide flag first, then needsGuiderSetup, then fetches the
                // guider. In the guide branch the flag is cleared and the guide image count is
                // read as an int, with -1 as the default argument. A count of 0 goes to
                // LoginActivity; any other result, such as 3, goes to GuideActivity.
                if (AppConfig.isGuide()) {
                    AppConfig.setGuide(false);
                    if (NumberUtils.toIntOrDefault(-1, AppKeys.getOpenGuideImageNum()) == 0) {
                        openActivity(new Intent(mContext, LoginActivity.class), true);
                    } else {
                        openActivity(new Intent(mContext, GuideActivity.class), true);
                    }
                } else if (AppConfig.needsGuiderSetup(mContext)) {
                    openActivity(new Intent(mContext, LoginActivity.class), true);
                } else {
                    // Status 2 shows GuiderStatusDialog and stays on the splash, and any other
                    // bean opens DgMainActivity. A null bean, which the fetcher delivers on
                    // failure, goes to LoginActivity.
                    new GuiderInfoFetcher(mContext, new GuiderInfoFetcher.GuiderInfoCallback() {
                        @Override
                        public void onGuiderInfo(GuiderDetailInfoBean guiderDetailInfo) {
                            if (guiderDetailInfo != null) {
                                if (2 == guiderDetailInfo.getGuiderStatus()) {
                                    new GuiderStatusDialog(WelcomeActivity.this).showStatusDialog();
                                } else {
                                    openActivity(new Intent(mContext, DgMainActivity.class), true);
                                }
                            } else {
                                openActivity(new Intent(mContext, LoginActivity.class), true);
                            }
                        }
                    }).fetchGuiderInfo();
                }
            }
        }, 2000);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the splash; returning false for every key leaves the event unhandled here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        splashHandler.removeCallbacksAndMessages(null);
        ButterKnife.unbind(this);
    }

    /**
     * The weak reference lets a destroyed activity be collected; once it is gone, the task does
     * nothing.
     */
    static class CacheCleanTask extends AsyncTask {

        private WeakReference<WelcomeActivity> activityRef;

        public CacheCleanTask(WelcomeActivity welcomeActivity) {
            activityRef = new WeakReference<>(welcomeActivity);
        }

        @Override
        protected Object doInBackground(Object[] params) {
            WelcomeActivity activity = activityRef.get();
            if (activity == null) {
                return null;
            }
            File externalCacheImageDir = new File(activity.getExternalCacheDir() + "/image_manager_disk_cache");
            File cacheImageDir = new File(activity.getCacheDir() + "/image_manager_disk_cache");
            // The two folder sizes are summed and divided by 1,048,576 with integer division. So
            // 524,287,999 bytes gives 499 and keeps the files, while 524,288,000 gives 500 and
            // triggers deletion.
            long totalCacheSize = FileUtils.getFolderSize(new File(activity.getExternalCacheDir() + "/image_manager_disk_cache"))
                    + FileUtils.getFolderSize(new File(activity.getCacheDir() + "/image_manager_disk_cache"));
            // 图片缓存超过500MB时删除缓存文件
            if (totalCacheSize / (1024 * 1024) >= 500) {
                // A missing or unreadable folder lists as null and is skipped. Only plain files
                // directly inside are deleted; subfolders and their contents stay.
                if (cacheImageDir.listFiles() != null && cacheImageDir.listFiles().length > 0) {
                    for (File file : cacheImageDir.listFiles()) {
                        if (file.isFile()) {
                            file.delete();
                        }
                    }
                }
                if (externalCacheImageDir.listFiles() != null && externalCacheImageDir.listFiles().length > 0) {
                    for (File file : externalCacheImageDir.listFiles()) {
                        if (file.isFile()) {
                            file.delete();
                        }
                    }
                }
            }
            return null;
        }
    }
}
