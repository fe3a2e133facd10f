/*
 * Hosts CustomerNotificationsFragment. The activity sets up the status bar and then adds the
 * fragment straight into the window's content container, tagged with its class name.
 */
package app.valrelin.view.message;

import android.support.v4.app.FragmentTransaction;

import app.valrelin.base.DgBaseActivity;

/**
 * 消息提醒 界面
 */
public class CustomerNotificationsActivity extends DgBaseActivity {

    @Override
    protected void initFragment() {
        initStatusBar();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(android.R.id.content,new CustomerNotificationsFragment(),CustomerNotificationsFragment.class.getName());
        transaction.commit();
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }
}
