/*
 * Shows item statistics for one live task. initViews sets up the toolbar, reads the liveId extra
 * and sends a single statistics request. The request runs as an Observable bound to the activity
 * lifecycle with a loading indicator, and its parsed result fills the adapter with the item list
 * and a formatted total order amount. A header tap arrives through the adapter's HeadClickListener
 * and shows a tip dialog that is built once and then reused. The views are unbound in onDestroy.
 */
package app.valrelin.view.liveShow;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.api.ShopSupportApi;
import app.valrelin.base.DgBaseActivity;
import app.valrelin.core.AppConfig;
import app.valrelin.model.javabean.liveShow.LiveItemStatisticBean;
import app.valrelin.view.achievement.TipDialog;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.lifecycle.LoadingSubscriber;
import com.sylarix.androidframe.lifecycle.RequestTransformers;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;

import rx.Observable;
import rx.Subscriber;

/**
 * 商品关联页面
 */
public class LiveShowRelevanceActivity extends DgBaseActivity implements LiveShowRelevanceAdapter.HeadClickListener {

    @Bind(R.id.relevance_recycler)
    RecyclerView         mRelevanceRecycler;
    @Bind(R.id.toolbar_title)
    TextView             toolbarTitle;
    @Bind(R.id.toolbar)
    Toolbar              toolbar;

    private LiveShowRelevanceAdapter adapter;
    /**
     * Created on the first header tap and kept for later taps.
     */
    private TipDialog                dialog;
    /**
     * Sent as the request parameter in string form; set in initRecyclerView before loadData reads
     * it.
     */
    private String                   liveId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_liveshow_relevance;
    }

    @Override
    public void setupToolbar() {
        getToolbarHelper().setup(toolbar, false);
    }

    @Override
    protected void initViews() {
        // The toolbar helper is set up before initToolbar, so the title and the
        // finish-on-navigation listener are applied after whatever the helper configures.
        setupToolbar();
        initToolbar();
        initRecyclerView();
    }

    public void initToolbar() {
        toolbarTitle.setText(getString(R.string.title_relevance));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void initRecyclerView() {
        // The int extra is turned into a string, so 42 is sent as "42" and a missing extra is sent
        // as "0".
        liveId = String.valueOf(getIntent().getIntExtra("liveId", 0));
        adapter = new LiveShowRelevanceAdapter(this);
        mRelevanceRecycler.setAdapter(adapter);
        mRelevanceRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mRelevanceRecycler.setHasFixedSize(true);

        // loadData is called only after liveId is assigned, because the request reads that field.
        loadData();
    }

    private void loadData() {
        Observable.unsafeCreate(new Observable.OnSubscribe<LiveItemStatisticBean>() {
            @Override
            public void call(final Subscriber<? super LiveItemStatisticBean> subscriber) {
                ShopSupportApi.getInstance().getLiveItemStatistics(AppConfig.guider.getGuiderId(), liveId,
                        new ApiCallback(mContext, true) {
                    @Override
                    public void onResult(final JsonResponse jsonResponse) throws Exception {
                        LiveItemStatisticBean itemStatisticBean = JsonUtils.getInstance()
                                .fromJson(jsonResponse.getResult(), LiveItemStatisticBean.class);
                        subscriber.onNext(itemStatisticBean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(final int errorCode) {
                        // The error code is not passed on; the subscriber receives a bare
                        // Throwable.
                        subscriber.onError(new Throwable());
                    }
                });
            }
        }).compose(RequestTransformers.<LiveItemStatisticBean>bindActivityWithLoading((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext, this, false)).subscribe(new LoadingSubscriber<LiveItemStatisticBean>(this) {
            @Override
            public void _onNext(final LiveItemStatisticBean liveItemStatisticBean) {
                showStatistics(liveItemStatisticBean);
            }

            public void showStatistics(LiveItemStatisticBean bean) {
                // The total order amount is formatted through the money string resource, then
                // given to the adapter together with the item list.
                adapter.addItems(bean.getItemList(), getString(R.string.money, bean.getTotalOrderAmount()));
            }

            // A failed load leaves the adapter as it is.
            @Override
            public void _onError(final Throwable e) {

            }
        });
    }

    @Override
    public void onHeadClick() {
        // The dialog is built only on the first tap; later taps show the same instance again.
        if (dialog == null) {
            dialog = new TipDialog(this, TipDialog.TYPE_ALERT);
            dialog.setOkText("我知道了");
            dialog.setTitle(getString(R.string.relevance_notif));
            dialog.setListener(new TipDialog.OnOkClickListener() {
                @Override
                public void onOkClick(View v) {
                    dialog.dismiss();
                }
            });
        }
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding after super.onDestroy clears the view fields that the generated binder set.
        ButterKnife.unbind(this);
    }
}
