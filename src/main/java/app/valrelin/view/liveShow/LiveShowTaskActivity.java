/*
 * Hosts the live-show screen: a toolbar, two tabs and a content area that shows either the
 * current-task fragment or the history fragment. initViews registers with EventBus, sets up the
 * toolbar and adds the task fragment; tab clicks recolour the labels, move the indicator and
 * replace the fragment. When a LiveTaskBean is posted on the bus, the activity fetches that live
 * show's current status and opens a LiveShowShareDialog for the result. Registration in initViews
 * is paired with unregistration in onDestroy.
 */
package app.valrelin.view.liveShow;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.api.ShopSupportApi;
import app.valrelin.base.DgBaseActivity;
import app.valrelin.core.AppConfig;
import app.valrelin.model.javabean.liveShow.LiveTaskBean;

import butterknife.Bind;
import butterknife.OnClick;

import com.sylarix.androidframe.lifecycle.LoadingSubscriber;
import com.sylarix.androidframe.lifecycle.RequestTransformers;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;

public class LiveShowTaskActivity extends DgBaseActivity {

    @Override
    public void setupToolbar() {
        // initViews calls this before initToolbar sets the title and navigation handler.
        getToolbarHelper().init(toolbar, false);
    }

    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar_right_tv)
    TextView toolbarRightTv;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_live_show_task)
    TextView tvLiveShowTask;
    @Bind(R.id.tv_live_show_history)
    TextView tvLiveShowHistory;
    @Bind(R.id.v_live_show_task)
    View vLiveShowTask;
    @Bind(R.id.v_live_show_history)
    View vLiveShowHistory;

    /**
     * Both fragments are created once in initFragments and reused on every tab switch.
     */
    private FragmentManager fragmentManager;
    private LiveShowHistoryFragment historyFragment;
    private LiveShowTaskFragment taskFragment;

    @Override
    protected void initViews() {
        // Registering first lets shareEvent receive LiveTaskBean posts as soon as the screen is
        // built; onDestroy undoes it.
        EventBus.getDefault().register(this);
        setupToolbar();
        initToolbar();
        initFragments();
    }

    public void initToolbar() {
        toolbarTitle.setText("直播");
        toolbarRightTv.setVisibility(View.VISIBLE);
        toolbarRightTv.setText("已作废");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
    }

    /**
     * Only the task fragment is added at start; the history fragment is created now but first
     * enters the container through switchFragment.
     */
    public void initFragments() {
        fragmentManager = getSupportFragmentManager();
        historyFragment = new LiveShowHistoryFragment();
        taskFragment = new LiveShowTaskFragment();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.live_show_content,taskFragment);
        transaction.commit();
    }

    /**
     * True shows the task fragment and false the history fragment; replace swaps out whatever the
     * container currently shows.
     */
    private void switchFragment(boolean isCurTask) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (isCurTask) {
            transaction.replace(R.id.live_show_content, taskFragment);
        } else {
            transaction.replace(R.id.live_show_content, historyFragment);
        }
        transaction.commit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_liveshow_listview;
    }

    @OnClick({R.id.tv_live_show_task,R.id.tv_live_show_history,R.id.toolbar_right_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_right_tv:
                // Opens the expired-list screen that the right toolbar text labels.
                launchActivity(new Intent(this, LiveShowExpiredListActivity.class), false);
                break;
            case R.id.tv_live_show_history:
                // The selected tab gets a red label and a visible indicator; the other gets dark
                // text and an invisible indicator, which still keeps its space in the layout.
                tvLiveShowTask.setTextColor(getResources().getColor(R.color.dark_text_color));
                tvLiveShowHistory.setTextColor(getResources().getColor(R.color.shape_rectangle_red));
                vLiveShowTask.setVisibility(View.INVISIBLE);
                vLiveShowHistory.setVisibility(View.VISIBLE);
                switchFragment(false);
                break;
            case R.id.tv_live_show_task:
                tvLiveShowTask.setTextColor(getResources().getColor(R.color.shape_rectangle_red));
                tvLiveShowHistory.setTextColor(getResources().getColor(R.color.dark_text_color));
                vLiveShowTask.setVisibility(View.VISIBLE);
                vLiveShowHistory.setVisibility(View.INVISIBLE);
                switchFragment(true);
                break;
        }
    }

    /**
     * 分享回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shareEvent(final LiveTaskBean liveTask){
        // Runs on the main thread for each posted bean; a null bean is ignored, and otherwise only
        // its live id is used, since the dialog gets the freshly fetched status.
        if(liveTask == null) return;
        Observable.create(new Observable.OnSubscribe<LiveTaskBean>() {
            @Override
            public void call(Subscriber<? super LiveTaskBean> subscriber) {
                subscribeTask(subscriber);
            }
            public void subscribeTask(final Subscriber<? super LiveTaskBean> subscriber) {
                // The request sends the guider's business id and the live id as text; its callback
                // drives the subscriber by hand.
                ShopSupportApi.getInstance().getLiveStatus(AppConfig.guider.getBusinessId(), String.valueOf(liveTask.getLiveId()), new ApiCallback(activity,false,false) {
                    @Override
                    public void onResult(JsonResponse response) throws Exception {
                        // An empty result emits nothing, so no dialog appears; the stream still
                        // completes.
                        if (!StringUtils.isEmpty(response.getResult())) {
                            LiveTaskBean liveTask = JsonUtils.getInstance().fromJson(response.getResult(), LiveTaskBean.class);
                            subscriber.onNext(liveTask);
                        }
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int statusCode) {
                        // A failed request ends the stream with an empty Throwable, and the empty
                        // _onError below shows nothing, so no dialog appears.
                        subscriber.onError(new Throwable());
                    }
                });
            }
        }).compose(RequestTransformers.<LiveTaskBean>bindActivityLifecycle((com.trello.rxlifecycle.components.support.RxAppCompatActivity) activity))
                .subscribe(new LoadingSubscriber<LiveTaskBean>(this) {
                    @Override
                    public void _onNext(LiveTaskBean bean) {
                        showShareDialog(bean);
                    }

                    public void showShareDialog(LiveTaskBean bean){
                        // A new dialog is created for each emitted status, bound to it and shown.
                        LiveShowShareDialog shareDialog = new LiveShowShareDialog(LiveShowTaskActivity.this);
                        shareDialog.bindTask(bean);
                        shareDialog.show();
                    }

                    @Override
                    public void _onError(Throwable e) {}
                });
    }

    @Override
    protected void onDestroy() {
        // Matches the register call in initViews and stops further share events once the activity
        // is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
