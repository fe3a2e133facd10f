/*
 * Base screen that routes the framework's initView into initViews and gives subclasses empty
 * hooks, control of the title's right button, page launching with an optional finish, and
 * broadcast receivers tied to the screen's lifetime. registerRefreshReceiver wraps each filter in
 * a receiver that forwards to onReceive, and onDestroy unregisters all of them.
 */
package app.valrelin.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.view.View;

import com.sylarix.module.base.ModuleBaseActivity;

import java.util.ArrayList;
import java.util.List;

import app.valrelin.R;

/**
 * Screen with the shared title layout (title_default): initView() runs initViews(); the title's
 * right button and back handling, page starting and a refresh receiver.
 */
public class BaseActivity extends ModuleBaseActivity {
    private final List<BroadcastReceiver> receivers = new ArrayList<>();

    @Override
    public void initView() {
        // Subclasses put their set-up in initViews, while initView stays the entry point the
        // framework calls.
        initViews();
    }

    public void initViews() {
    }

    /** Runs nothing here; a screen may override it for work it puts off after start. */
    protected void onDelayedInit() {
    }

    /** Runs nothing here; called once a screen's content has been loaded. */
    protected void initViewsAfterLoad() {
    }

    protected void onBackClicked() {
        goBack();
    }

    /** Enables or disables the title's right button. */
    protected void setRightEnabled(boolean enabled) {
        View right = findViewById(R.id.tv_rightBtn);
        // A layout without tv_rightBtn is skipped instead of failing.
        if (right != null) {
            right.setEnabled(enabled);
        }
    }

    /** Swipe-to-go-back is not part of these screens, so there is nothing to turn on or off. */
    protected void setSwipeBackEnable(boolean enable) {
    }

    public void launchActivity(Intent intent, boolean finish) {
        // The finish flag is passed unchanged to the framework call.
        startActivityThenFinish(intent, finish);
    }

    public void launchActivityForResult(Intent intent, int requestCode, boolean finish) {
        startActivityForResultThenFinish(intent, requestCode, finish);
    }

    /** Delivers broadcasts matching filter to onReceive until the screen is destroyed. */
    protected void registerRefreshReceiver(IntentFilter filter) {
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                BaseActivity.this.onReceive(context, intent);
            }
        };
        // From API 33 on, the receiver is registered as not exported, so broadcasts from other
        // apps do not reach it; older versions have no such flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
        // Each call adds a new receiver, so registering the same filter twice delivers each
        // broadcast to onReceive twice.
        receivers.add(receiver);
    }

    public void onReceive(Context context, Intent intent) {
    }

    @Override
    protected void onDestroy() {
        for (BroadcastReceiver receiver : receivers) {
            // Every receiver is unregistered before super.onDestroy, so none outlives the screen.
            unregisterReceiver(receiver);
        }
        receivers.clear();
        super.onDestroy();
    }
}
