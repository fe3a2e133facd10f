/*
 * Base screen that sets up content, shared UI helpers and teardown for its two subclasses.
 * onCreate sets the layout, binds views and calls onContentReady, which each subclass fills with
 * its own init chain. After that everything is on demand: the status bar helper and loading dialog
 * are made on first use, and receivers are kept in a list. onDestroy releases all three before the
 * framework teardown. Most public methods are synonyms that pass to one working method, so
 * changing that method changes every synonym.
 */
package app.valrelin.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.framework.v1.support.BaseView;
import com.sylarix.androidframe.permission.PermissionHelper;
import com.sylarix.androidframe.permission.api.PermissionListener;
import com.sylarix.androidframe.widget.loading.LoadingDialog;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import app.valrelin.R;
import butterknife.ButterKnife;

/**
 * What DgBaseActivity and DgBaseMvpActivity share: the layout from getLayoutId() is set and
 * bound with ButterKnife, then the subclass's init hooks run ({@link #onContentReady()}). Also the
 * request loading dialog, toasts, the status bar helper, page starting and finishing, list paging
 * and broadcast receiving.
 */
public abstract class DgActivity extends RxAppCompatActivity implements BaseView {
    /**
     * mContext, context, mActivity and activity all hold this screen itself, set in onCreate, so
     * any of the names may be used.
     */
    protected Context mContext;
    protected Context context;
    protected Activity mActivity;
    protected Activity activity;
    /**
     * The Bundle passed to onCreate, null on a fresh start, kept so init hooks can read restored
     * state.
     */
    protected Bundle savedInstanceState;

    private BarHelper barHelper;
    private LoadingDialog loadingDialog;
    /**
     * Every receiver made by registerActionReceiver, kept so onDestroy can unregister each one.
     */
    private final List<BroadcastReceiver> receivers = new ArrayList<>();
    /**
     * Number of onResume calls on this instance so far: 1 after the first start, 2 once the screen
     * returns to the front.
     */
    private int resumeCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.savedInstanceState = savedInstanceState;
        mContext = this;
        context = this;
        mActivity = this;
        activity = this;
        // A layout id of 0 skips setContentView; ButterKnife still binds whatever content the
        // screen has.
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            setContentView(layoutId);
        }
        // Binding before onContentReady lets every init hook use the bound views.
        ButterKnife.bind(this);
        onContentReady();
    }

    /** Runs the subclass's init hooks once the content is bound. */
    abstract void onContentReady();

    /** Layout of the screen; getLayoutResId(), getLayoutRes() and getContentLayoutId() name it too. */
    protected int getLayoutId() {
        // Each getter defaults to the next, ending at 0 in getContentLayoutId, so a screen may
        // override any one of them and the earlier ones follow it.
        return getLayoutResId();
    }

    protected int getLayoutResId() {
        return getLayoutRes();
    }

    protected int getLayoutRes() {
        return getContentLayoutId();
    }

    protected int getContentLayoutId() {
        return 0;
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumeCount++;
    }

    /** True when the screen is resumed again after its first start. */
    protected boolean shouldRefreshOnResume() {
        // For example, the first start gives 1 and false, and coming back from another screen
        // gives 2 and true. The count belongs to the instance, so a recreated screen starts again
        // from 0.
        return resumeCount > 1;
    }

    /** Hook run from onPause by the screens that call it; nothing to do here. */
    protected void onPagePause() {
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops broadcasts from reaching a destroyed screen;
        // the list is cleared afterwards.
        for (BroadcastReceiver receiver : receivers) {
            unregisterReceiver(receiver);
        }
        receivers.clear();
        // Hides the dialog if a request left it showing.
        dismissRequestLoading();
        if (barHelper != null) {
            // Nulling the field lets getToolbarHelper build a new helper if it is asked again.
            barHelper.destroy();
            barHelper = null;
        }
        super.onDestroy();
    }

    // Toolbar hooks: the screens call the one they override themselves.

    public void initToolbar() {
    }

    public void setupToolbar() {
    }

    public void setupActionBar() {
    }

    public void initTitleBar() {
    }

    public void initStatusBar() {
    }

    public void configureActionBar() {
    }

    public void initActionBar() {
    }

    public void applyToolbar() {
    }

    public void setupSupportToolbar() {
    }

    public void initStatusLayout() {
    }

    public void setStatusBarColor() {
    }

    public void setSupportActionBar() {
    }

    protected boolean hasToolbar() {
        return true;
    }

    protected void setToolbarVisible(boolean visible) {
    }

    public void refreshAdapter() {
    }

    /** Status bar helper of this screen, made on first use. */
    public BarHelper getToolbarHelper() {
        // Made on first use and then reused, so every getter below returns this same helper until
        // onDestroy.
        if (barHelper == null) {
            barHelper = new BarHelper(this);
        }
        return barHelper;
    }

    public BarHelper getStatusBarHelper() {
        return getToolbarHelper();
    }

    public BarHelper getTitleBarHelper() {
        return getToolbarHelper();
    }

    public BarHelper getActionBarHelper() {
        return getToolbarHelper();
    }

    public BarHelper getSystemBarHelper() {
        return getToolbarHelper();
    }

    public BarHelper getActivityHelper() {
        return getToolbarHelper();
    }

    public BarHelper getStatusBarManager() {
        return getToolbarHelper();
    }

    public BarHelper getSystemBarTintManager() {
        return getToolbarHelper();
    }

    public BarHelper getBarHelper() {
        return getToolbarHelper();
    }

    /** Sets the toolbar title; the navigation button closes the screen. */
    public void setupToolbar(Toolbar toolbar, String title) {
        setToolbarTitle(toolbar, title);
        // The navigation button calls onBackPressed, not finish, so any back handling the screen
        // overrides also applies to it.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /** Puts the title in the toolbar's toolbar_title view, or in the toolbar itself without one. */
    public void setToolbarTitle(Toolbar toolbar, String title) {
        TextView titleView = toolbar.findViewById(R.id.toolbar_title);
        if (titleView != null) {
            titleView.setText(title);
        } else {
            toolbar.setTitle(title);
        }
    }

    public void initToolbar(Toolbar toolbar, String title) {
        setupToolbar(toolbar, title);
    }

    public void setupToolbar(View titleView, boolean darkFont) {
        // Routes through BarHelper.setupToolbar, the same place all of the helper's synonyms lead.
        getToolbarHelper().setupToolbar(titleView, darkFont);
    }

    public void initToolbar(View titleView, boolean darkFont) {
        getToolbarHelper().setupToolbar(titleView, darkFont);
    }

    // BaseView

    @Override
    public void showToast(String msg) {
        // Null or empty messages are dropped; the application context is passed rather than the
        // screen.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showToast(getApplicationContext(), msg);
        }
    }

    public void showToast(int resId) {
        // getString throws Resources.NotFoundException when resId is not a string resource.
        showToast(getString(resId));
    }

    public void showTip(String msg) {
        showToast(msg);
    }

    public void showMessage(String msg) {
        showToast(msg);
    }

    public void showErrorToast(String msg) {
        showToast(msg);
    }

    public void showErrorMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void showRequestLoading() {
        // No dialog is shown once finish() has been called.
        if (isFinishing()) {
            return;
        }
        // One dialog per screen, made when first needed and reused for later requests.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.showLoading();
    }

    @Override
    public void dismissRequestLoading() {
        // Does nothing if no request ever created the dialog.
        if (loadingDialog != null) {
            loadingDialog.hideLoading();
        }
    }

    /** Shows the request's error message. */
    @Override
    public void onRequestError(String msg) {
        showToast(msg);
    }

    @Override
    public void showLoading() {
        showRequestLoading();
    }

    public void hideLoading() {
        dismissRequestLoading();
    }

    public void stopLoading() {
        dismissRequestLoading();
    }

    // Starting and finishing pages

    public void launchActivity(Intent intent, boolean finish) {
        // The next screen is started before this one finishes, so finish=true replaces this screen
        // with the new one.
        startActivity(intent);
        if (finish) {
            finish();
        }
    }

    public void openActivity(Intent intent, boolean finish) {
        launchActivity(intent, finish);
    }

    public void startActivity(Intent intent, boolean finish) {
        launchActivity(intent, finish);
    }

    public void launchActivityForResult(Intent intent, int requestCode, boolean finish) {
        startActivityForResult(intent, requestCode);
        if (finish) {
            finish();
        }
    }

    public void launchForResult(Intent intent, int requestCode, boolean finish) {
        launchActivityForResult(intent, requestCode, finish);
    }

    public void startActivityForResult(Intent intent, int requestCode, boolean finish) {
        launchActivityForResult(intent, requestCode, finish);
    }

    public void openActivityForResult(Intent intent, int requestCode, boolean finish) {
        launchActivityForResult(intent, requestCode, finish);
    }

    public void closePage() {
        finish();
    }

    public void finishPage() {
        finish();
    }

    public void closeActivity() {
        finish();
    }

    public void goBack() {
        finish();
    }

    public void finishActivity() {
        finish();
    }

    public void exitActivity() {
        finish();
    }

    public void exit() {
        finish();
    }

    public void exitPage() {
        finish();
    }

    public void exitWithResult() {
        finish();
    }

    public void hideSoftInput() {
        View focus = getCurrentFocus();
        // The window token can come from any attached view, so the decor view is used when nothing
        // has focus.
        hideInput(focus != null ? focus : getWindow().getDecorView());
    }

    public void hideKeyboard() {
        hideSoftInput();
    }

    public void hideSoftKeyboard() {
        hideSoftInput();
    }

    public void hideKeyboard(View view) {
        hideInput(view);
    }

    private void hideInput(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // With no view there is no window token to hide from, so the call is skipped.
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void requestPermission(PermissionListener listener, String[]... permissionGroups) {
        // A new PermissionHelper is built for each call, and every String[] group is passed on as
        // given together with the listener.
        new PermissionHelper.PermissionBuilder(this).setPermissionListener(listener).build()
                .requestPermissions(permissionGroups);
    }

    public void checkPermissions(PermissionListener listener, String[]... permissionGroups) {
        requestPermission(listener, permissionGroups);
    }

    // List paging

    /**
     * Ends loading more once the adapter holds total rows; a first page that already holds them
     * all shows no end footer.
     */
    public void updateLoadMoreState(boolean refresh, BaseQuickAdapter adapter, int total, int pageSize) {
        applyLoadMoreState(refresh, adapter, total, pageSize);
    }

    /**
     * Static so that DgFragment applies the same rule.
     */
    static void applyLoadMoreState(boolean refresh, BaseQuickAdapter adapter, int total, int pageSize) {
        // With total 25 and pageSize 10, the first page leaves 10 rows, below 25, so
        // loadMoreComplete lets the next page load. After the third page there are 25 rows, so
        // loadMoreEnd(false) shows the end footer. On a refresh with total 8, the 8 rows fill the
        // list at once and loadMoreEnd(true) hides the footer; total 0 also ends at once.
        if (adapter.getData().size() < total) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd(refresh && total <= pageSize);
        }
    }

    public void updateLoadMore(boolean refresh, BaseQuickAdapter adapter, int total, int pageSize) {
        updateLoadMoreState(refresh, adapter, total, pageSize);
    }

    public void handleLoadMore(boolean refresh, BaseQuickAdapter adapter, int total, int pageSize) {
        updateLoadMoreState(refresh, adapter, total, pageSize);
    }

    public void setLoadMoreState(boolean refresh, BaseQuickAdapter adapter, int total, int pageSize) {
        updateLoadMoreState(refresh, adapter, total, pageSize);
    }

    public void setLoadMoreStatus(boolean refresh, BaseQuickAdapter adapter, int total, int pageSize) {
        updateLoadMoreState(refresh, adapter, total, pageSize);
    }

    public void updateLoadMoreStatus(boolean refresh, BaseQuickAdapter adapter, int total, int pageSize) {
        updateLoadMoreState(refresh, adapter, total, pageSize);
    }

    public void handleLoadMoreState(boolean refresh, BaseQuickAdapter adapter, int total, int pageSize) {
        updateLoadMoreState(refresh, adapter, total, pageSize);
    }

    public void updatePaging(boolean refresh, BaseQuickAdapter adapter, int total, int pageSize) {
        updateLoadMoreState(refresh, adapter, total, pageSize);
    }

    public void updatePageState(boolean refresh, BaseQuickAdapter adapter, int total, int pageSize) {
        updateLoadMoreState(refresh, adapter, total, pageSize);
    }

    public void showListData(boolean refresh, BaseQuickAdapter adapter, int total, int pageSize) {
        updateLoadMoreState(refresh, adapter, total, pageSize);
    }

    public void handlePageResult(boolean refresh, BaseQuickAdapter adapter, int total, int pageSize) {
        updateLoadMoreState(refresh, adapter, total, pageSize);
    }

    // Broadcasts

    /** Delivers broadcasts matching filter to onReceive until the screen is destroyed. */
    public void registerActionReceiver(IntentFilter filter) {
        // A new receiver is made for each call, so registering the same filter twice delivers each
        // broadcast twice.
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                DgActivity.this.onReceive(context, intent);
            }
        };
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From API 33 the export flag is given; RECEIVER_NOT_EXPORTED keeps out broadcasts
            // sent by other apps. Older versions use the call without a flag.
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
        // Tracked so that onDestroy unregisters it.
        receivers.add(receiver);
    }

    public void registerBroadcast(IntentFilter filter) {
        registerActionReceiver(filter);
    }

    public void registerLocalReceiver(IntentFilter filter) {
        registerActionReceiver(filter);
    }

    /**
     * Overloads Activity.registerReceiver by its parameter list; it takes only a filter and always
     * uses this screen's own receiver.
     */
    public void registerReceiver(IntentFilter filter) {
        registerActionReceiver(filter);
    }

    /** Receives the registered broadcasts; onReceiveBroadcast and the others below name it too. */
    protected void onReceive(Context context, Intent intent) {
        // Each default passes to the next one and ends at the empty onReceiveAction, so overriding
        // any link catches the broadcast there.
        onReceiveBroadcast(context, intent);
    }

    protected void onReceiveBroadcast(Context context, Intent intent) {
        onBroadcastReceived(context, intent);
    }

    protected void onBroadcastReceived(Context context, Intent intent) {
        onRefreshBroadcast(context, intent);
    }

    protected void onRefreshBroadcast(Context context, Intent intent) {
        onReceiveAction(context, intent);
    }

    protected void onReceiveAction(Context context, Intent intent) {
    }
}
