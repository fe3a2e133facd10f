/*
 * Hosts a single logistics detail fragment under a toolbar titled for logistics details, and back
 * navigation closes the screen. It also reports resume and pause to the analytics agent so
 * sessions are tracked. In onDestroy it releases its bound views.
 */
package app.valrelin.view.order;

import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.base.DgBaseActivity;
import app.valrelin.model.javabean.order.LogisticsDetailFragment;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;

public class LogisticsDetailActivity extends DgBaseActivity {

    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_logistics;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void setupToolbar() {
        getActivityHelper().bindToolbar(toolbar, false);
    }

    @Override
    protected void initViews() {
        setupToolbar();
        toolbarTitle.setText("物流详情");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //初始化Fragment
        if (getSupportFragmentManager().findFragmentById(R.id.fl_container) == null) {
            // Reached only when the container is empty, which keeps a recreated activity, whose
            // fragment manager has already restored the earlier fragment, from adding a second
            // copy.
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            LogisticsDetailFragment logisticsDetailFragment = new LogisticsDetailFragment();
            transaction.add(R.id.fl_container, logisticsDetailFragment);
            transaction.commit();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding after super clears the toolbar fields so they no longer reference the
        // destroyed views.
        ButterKnife.unbind(this);
    }
}
