/*
 * Base fragment that works out when it is really shown and runs the subclass hooks at those
 * moments. onViewCreated binds views, runs onContentReady and then marks the view ready.
 * checkVisible is called from there and from every visibility callback. It combines the resumed
 * state, the user hint, the hidden flag and the parent's visibility, fires onFirstVisible and
 * onBecameVisible on each change from not shown to shown, and passes the check down to child
 * fragments. Receivers, the loading dialog and the status bar helper are released with the view or
 * the fragment.
 */
package app.valrelin.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.framework.v1.support.BaseView;
import com.sylarix.androidframe.widget.loading.LoadingDialog;
import com.trello.rxlifecycle.components.support.RxFragment;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

/**
 * What DgBaseFragment and DgBaseMvpFragment share: the view from getLayoutId(), bound with
 * ButterKnife; the subclass's init hooks once the view exists ({@link #onContentReady()}); the
 * first load the first time the fragment is visible ({@link #onFirstVisible()}) and
 * onFragmentVisible() each time it becomes visible.
 */
public abstract class DgFragment extends RxFragment implements BaseView {
    protected Context mContext;
    protected Context context;
    protected Activity mActivity;
    protected Activity activity;
    /**
     * mActivity, activity and hostActivity all hold the host from getActivity(), and mContext and
     * context hold the attached context; all of them are set in onAttach and are null before it.
     */
    protected Activity hostActivity;
    /** True until the first load has run. */
    protected boolean isFirstLoad = true;
    /** Whether the fragment is now shown to the user. */
    protected boolean fragmentVisible;

    /**
     * Set only after onContentReady returns and cleared in onDestroyView, so no visibility hook
     * runs before the init hooks or without a view.
     */
    private boolean viewReady;
    private BarHelper barHelper;
    private LoadingDialog loadingDialog;
    private final List<BroadcastReceiver> receivers = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        this.context = context;
        mActivity = getActivity();
        activity = mActivity;
        hostActivity = mActivity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        onContentReady();
        // Set after the hooks, so the checkVisible call below is the first check that can pass.
        viewReady = true;
        checkVisible();
    }

    /** Runs the subclass's init hooks once the view is bound. */
    abstract void onContentReady();

    /** Runs the subclass's first load. */
    abstract void onFirstVisible();

    /** Runs the subclass's hook for each time the fragment becomes visible. */
    abstract void onBecameVisible();

    protected int getLayoutId() {
        return getLayoutResId();
    }

    protected int getLayoutResId() {
        return 0;
    }

    public void setupToolbar() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // May arrive before the view exists, as it does for pager pages; the check then fails on
        // viewReady and is made again from onViewCreated.
        checkVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        checkVisible();
    }

    @Override
    public void onResume() {
        super.onResume();
        checkVisible();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing the flag makes the next resume count as a new show, so onBecameVisible runs
        // again then.
        fragmentVisible = false;
    }

    private void checkVisible() {
        // A page inside another fragment's pager is shown only while that fragment is.
        boolean visible = viewReady && isResumed() && getUserVisibleHint() && !isHidden()
                && (!(getParentFragment() instanceof DgFragment) || ((DgFragment) getParentFragment()).fragmentVisible);
        // Only a change from not shown to shown fires hooks. The first such change runs
        // onFirstVisible and then onBecameVisible, later changes run onBecameVisible only, and
        // repeated calls while shown fire nothing.
        if (visible && !fragmentVisible) {
            // Set before the hooks and the child loop run, so a child checked from either one sees
            // this fragment as shown.
            fragmentVisible = true;
            if (isFirstLoad) {
                isFirstLoad = false;
                onFirstVisible();
            }
            onBecameVisible();
        } else if (!visible) {
            fragmentVisible = false;
        }
        // getChildFragmentManager needs the fragment attached, hence isAdded. Children are checked
        // again on every call, so a nested page shows and hides together with its parent.
        if (isAdded()) {
            for (android.support.v4.app.Fragment child : getChildFragmentManager().getFragments()) {
                if (child instanceof DgFragment) {
                    ((DgFragment) child).checkVisible();
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Resets both flags, so a view rebuilt from the back stack fires onBecameVisible again but
        // not onFirstVisible, since isFirstLoad stays false.
        viewReady = false;
        fragmentVisible = false;
        dismissRequestLoading();
        // Drops the ButterKnife bindings so the fields stop pointing into the destroyed view.
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        for (BroadcastReceiver receiver : receivers) {
            // Uses mContext, the same context that registerBroadcast registered on.
            mContext.unregisterReceiver(receiver);
        }
        receivers.clear();
        if (barHelper != null) {
            barHelper.destroy();
            barHelper = null;
        }
        super.onDestroy();
    }

    public DgActivity getBaseActivity() {
        // Throws ClassCastException when the host is not a DgActivity, and returns null when the
        // fragment is detached.
        return (DgActivity) getActivity();
    }

    public View findViewById(int id) {
        // Returns null before onCreateView has returned a view and after the view is destroyed.
        return getView() == null ? null : getView().findViewById(id);
    }

    public View findView(int id) {
        return findViewById(id);
    }

    public BarHelper getToolbarHelper() {
        if (barHelper == null) {
            // Built with both the host and this fragment, unlike the screen form; made once and
            // reused until onDestroy.
            barHelper = new BarHelper(getActivity(), this);
        }
        return barHelper;
    }

    public BarHelper getStatusBarHelper() {
        return getToolbarHelper();
    }

    // BaseView

    @Override
    public void showToast(String msg) {
        // A detached fragment has no activity, so the toast is dropped then, as are null or empty
        // messages.
        if (!TextUtils.isEmpty(msg) && getActivity() != null) {
            ToastUtils.showToast(getActivity().getApplicationContext(), msg);
        }
    }

    public void showToast(int resId) {
        showToast(getString(resId));
    }

    @Override
    public void showRequestLoading() {
        // No dialog is shown while detached or while the host is finishing; the dialog is built on
        // the host activity.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity());
        }
        loadingDialog.showLoading();
    }

    @Override
    public void dismissRequestLoading() {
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

    // Starting and finishing pages

    public void openActivity(Intent intent, boolean finish) {
        // Starts through the fragment, then finishes the host activity when finish is true.
        startActivity(intent);
        if (finish) {
            finishActivity();
        }
    }

    public void startActivityWithResult(Intent intent, boolean finish) {
        openActivity(intent, finish);
    }

    public void openActivityForResult(Intent intent, int requestCode, boolean finish) {
        // Started through the fragment, so the result comes back to this fragment's
        // onActivityResult.
        startActivityForResult(intent, requestCode);
        if (finish) {
            finishActivity();
        }
    }

    public void finishActivity() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    public void closeActivity() {
        finishActivity();
    }

    // List paging, as in DgActivity

    public void updateLoadMoreState(boolean refresh, BaseQuickAdapter adapter, int total, int pageSize) {
        // Same rule as the screens: with total 30 and pageSize 15, 15 rows leave loading open and
        // 30 rows end the list.
        DgActivity.applyLoadMoreState(refresh, adapter, total, pageSize);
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

    // Broadcasts

    /** Delivers broadcasts matching filter to onReceive until the fragment is destroyed. */
    public void registerBroadcast(IntentFilter filter) {
        // Needs mContext from onAttach, so call it only while attached; each call adds another
        // receiver.
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                DgFragment.this.onReceive(context, intent);
            }
        };
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From API 33 the receiver is registered as not exported, so broadcasts sent by other
            // apps are not delivered to it.
            mContext.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            mContext.registerReceiver(receiver, filter);
        }
        receivers.add(receiver);
    }

    public void registerReceiver(IntentFilter filter) {
        registerBroadcast(filter);
    }

    /** Receives the registered broadcasts; onBroadcastReceived names it too. */
    protected void onReceive(Context context, Intent intent) {
        onBroadcastReceived(context, intent);
    }

    protected void onBroadcastReceived(Context context, Intent intent) {
    }
}
