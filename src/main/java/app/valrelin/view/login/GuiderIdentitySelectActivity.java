/*
 * Lets a guider who belongs to several businesses pick one, listing the businesses page by page
 * from ShopSupportApi and acting on the tapped row in one of three ways chosen by the intent
 * extras. initData reads guiderId, phone and password and closes the screen if both guiderId and
 * phone are empty. Otherwise an automatic pull-to-refresh calls loadBusinessList, which wraps the
 * callback API in an Observable bound to the activity lifecycle and passes each page to
 * showBusinessList. A tap with no phone replaces the stored guider locally and then fetches guider
 * info. With a phone but no password it posts a CustomerChangeEvent. With both it logs in again
 * through AccountLoginPresenter.
 */
package app.valrelin.view.login;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.api.ShopSupportApi;
import app.valrelin.base.DgBaseActivity;
import app.valrelin.core.AppConfig;
import app.valrelin.model.decorate.CustomerChangeEvent;
import app.valrelin.model.javabean.homepage.GuiderDetailInfoBean;
import app.valrelin.model.javabean.login.BusinessListBean;
import app.valrelin.model.javabean.login.GuiderBean;
import app.valrelin.nav.AppPreferences;
import app.valrelin.nav.ViewStyler;
import app.valrelin.sdk.rongyun.RongCloudManager;
import app.valrelin.sdk.udesk.UdeskHelper;
import app.valrelin.view.homepage.GuiderStatusDialog;
import app.valrelin.view.homepage.main.DgMainActivity;

import butterknife.Bind;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.framework.v1.support.mvp.RequestView;
import com.sylarix.androidframe.lifecycle.LoadingSubscriber;
import com.sylarix.androidframe.lifecycle.RequestTransformers;
import com.sylarix.androidframe.utils.ResourceUtils;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;

import java.util.List;

import moncity.umengcenter.push.PushManager;

import org.greenrobot.eventbus.EventBus;
import org.litepal.crud.DataSupport;

import rx.Observable;
import rx.Subscriber;

/**
 * 双身份选择
 */

public class GuiderIdentitySelectActivity extends DgBaseActivity implements GuiderInfoFetcher.GuiderInfoCallback,
        LoginContract.LoginView {
    /**
     * The bound fields are package-private so the generated ViewBinder can assign them in bind and
     * null them in unbind.
     */
    @Bind(R.id.toolbar)
    Toolbar                     mToolbar;
    @Bind(R.id.recycler_view)
    RecyclerView                mRecyclerView;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout          mRefreshLayout;

    /**
     * Created in initRecyclerView, so it stays null when initData finishes the screen early.
     */
    private BusinessAdapter businessAdapter;

    private String              guiderId;          //从首页切换获取
    private String              phone;             //从登录接口切换获取
    private String              password;          //从登录接口切换获取

    /**
     * Created on the first switchBusiness call and reused on later taps; it stays null on the
     * other two click paths.
     */
    private AccountLoginPresenter   presenter;

    /**
     * When true, loadBusinessList skips the network and shows BusinessListBean.createTest() as a
     * refresh.
     */
    private boolean             useMockData = false;

    private int                 pageSize    = 10;
    /**
     * Holds the next page to request: it is reset to 1 on refresh and incremented only after a
     * successful response, so after a refresh and one load-more it is 3.
     */
    private int                 pageIndex   = 1;

    @Override
    public void initToolbar() {
        getStatusBarHelper().setTitleBar(mToolbar, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers screens where no login switch was made, and presenter is never
        // created in that case.
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_recyclerview_grey;
    }

    @Override
    protected void initData() {
        initToolbar();
        setupToolbar(mToolbar, "商家切换");

        readIntentExtras();
        // Either guiderId or phone supplies the lookup key for getBusinessListByMobileAccount.
        // initRecyclerView must run before autoRefresh because the refresh listener that starts
        // the first load is set there.
        if (!StringUtils.isEmpty(guiderId) || !StringUtils.isEmpty(phone)) {
            initRecyclerView();
            mRefreshLayout.autoRefresh();
            return;
        }

        showToast("数据错误");
        finish();
    }

    private void readIntentExtras() {
        guiderId = getIntent().getStringExtra("guiderId");
        phone = getIntent().getStringExtra("phone");
        password = getIntent().getStringExtra("password");
    }

    private void initRecyclerView() {
        // Pull-up loading on the refresh layout is off; paging comes from the adapter's load-more
        // listener instead.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout resfreshLayout) {
                loadBusinessList(true);
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        businessAdapter = new BusinessAdapter(null);
        businessAdapter.openLoadAnimation();
        businessAdapter.setHeaderView(createHeaderView());

        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.activity_member_empty_layout, null);
        TextView mEmptyTv = (TextView) emptyView.findViewById(R.id.empty_tv);
        mEmptyTv.setText("暂无可切换商家");
        businessAdapter.setEmptyView(emptyView);
        // The empty view stays hidden until showBusinessList turns it on, so the "no business"
        // message does not appear while the first page is still loading.
        businessAdapter.isUseEmpty(false);

        mRecyclerView.setAdapter(businessAdapter);
        businessAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Refresh is disabled while a page loads so that a pull cannot reset pageIndex
                // mid-request. showBusinessList and _onError both turn it back on.
                mRefreshLayout.setEnableRefresh(false);
                loadBusinessList(false);
            }
        }, mRecyclerView);

        businessAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                final BusinessListBean.BusinessBean clickBean = businessAdapter.getItem(position);

                // With no phone, the guider switch is done locally without a login request. The
                // checks below reject an empty guider id and treat tapping the current identity as
                // a plain close.
                if (StringUtils.isEmpty(phone)) {
                    String guiderId = clickBean.getGuiderId();
                    if (StringUtils.isEmpty(guiderId)) {
                        showToast("导购Id为空");
                        return;
                    }

                    // The stored guider id is numeric, so appending "" turns it into a string
                    // before it is compared with the clicked id.
                    if (guiderId.equals(AppConfig.getGuider().getGuiderId() + "")) {
                        closeActivity();
                        return;
                    }
                    /**退出IM,推送别名,其他缓存*/
                    //推送
                    PushManager.getInstance().disablePush();
                    // The alias is built from the old guider's id, so this must run before
                    // AppConfig.guider is set to null below.
                    PushManager.getInstance().removeAlias("Guider" + AppConfig.guider.getGuiderId(), AppConfig.aliasType);
                    RongCloudManager.getInstance().disconnect();
                    UdeskHelper.getInstance().logout();
                    AppPreferences.setShowCardRewardDialog(false);
                    AppPreferences.setHadShowCompletedPercentDialog(false);

                    // Deletes the persisted guider rows and the in-memory guider, then saves a new
                    // GuiderBean that holds only the clicked guider id (parsed to int) and the
                    // clicked shop id as its business id.
                    DataSupport.deleteAll(GuiderBean.class);
                    AppConfig.clearGuideFlags();
                    AppConfig.guider = null;
                    GuiderBean guiderBean = new GuiderBean();
                    guiderBean.setGuiderId(NumberUtils.parseInt(guiderId));
                    guiderBean.setBusinessId(clickBean.getTmallShopId());
                    AppConfig.saveGuider(guiderBean);

                    // This class's onAgreementResult ignores its argument, so null just starts the
                    // guider-info fetch, and the result comes back through onGuiderInfo.
                    onAgreementResult(null);
                } else if (StringUtils.isEmpty(password)){                // 首页调用
                    // The shop id goes in the event's second slot and the first is left empty.
                    // onGuiderInfo fills the first slot with a guider id instead.
                    EventBus.getDefault().post(new CustomerChangeEvent("", clickBean.getTmallShopId()));
                    closeActivity();
                }else {                                             //登录调用
                    // With both phone and password present, the user logs in again with the tapped
                    // shop id as the business.
                    switchBusiness(clickBean.getTmallShopId());
                }
            }
        });
    }

    @NonNull
    private TextView createHeaderView() {
        TextView headerView = new TextView(mContext);
        headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        headerView.setPadding(SizeUtils.dp2px(15f), SizeUtils.dp2px(10f), SizeUtils.dp2px(15f), SizeUtils.dp2px(10f));
        headerView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        headerView.setBackgroundColor(ResourceUtils.getColor(R.color.color_FFF985));
        headerView.setText(new SpanUtils()
                .append("*").setForegroundColor(ResourceUtils.getColor(R.color.color_F25D56))
                .append("您具有多个商家的导购身份，请选择一个身份来登录应用。").setForegroundColor(ResourceUtils.getColor(R.color.color_E37521))
                .create());

        return headerView;
    }

    /**
     * Sends the phone and password exactly as they arrived in the intent extras, together with the
     * chosen business id and AppConfig's current phone code.
     */
    private void switchBusiness(String businessId) {
        if (presenter == null) {
            presenter = new AccountLoginPresenter(mContext);
            presenter.attachView(this);
        }

        presenter.login(phone, password, businessId, AppConfig.getPhoneCode());
    }

    /**
     * 获取商家信息列表
     */
    private void loadBusinessList(final boolean isRefresh) {
        if (useMockData) {
            showBusinessList(true, new BusinessListBean().createTest());
            return;
        }

        // A refresh restarts paging; a load-more keeps the pageIndex left by the last successful
        // page.
        if (isRefresh) {
            pageIndex = 1;
        }
        // The callback request is wrapped in an Observable so it is tied to the activity lifecycle
        // and reported through LoadingSubscriber. The casts of mContext require it to be this
        // activity, both an RxAppCompatActivity and a RequestView.
        Observable.unsafeCreate(new Observable.OnSubscribe() {
            @Override
            public void call(Object o) {
                fetchBusinessList((Subscriber<? super BusinessListBean>) o);
            }

            public void fetchBusinessList(final Subscriber<? super BusinessListBean> subscriber) {
                ShopSupportApi.getInstance().getBusinessListByMobileAccount(guiderId, phone, pageIndex, pageSize, new ApiCallback(mContext, true) {
                    @Override
                    public void onResult(JsonResponse jsonResponse) throws Exception {
                        // Parses the result into a BusinessListBean and emits it once, followed by
                        // completion.
                        BusinessListBean businessListBean = JsonUtils.getInstance().fromJson(jsonResponse.getResult(), BusinessListBean.class);

                        subscriber.onNext(businessListBean);
                        subscriber.onCompleted();
                    }

                    // Errors are passed on to the subscriber, which resets the refresh indicator
                    // and load-more state.
                    @Override
                    public void onError(int errorType) {
                        subscriber.onError(new Throwable());
                    }

                    @Override
                    public void onError(JsonResponse jsonResponse) {
                        // super.onError keeps ApiCallback's own handling of the error response
                        // before the subscriber is told the request failed.
                        super.onError(jsonResponse);
                        subscriber.onError(new Throwable());
                    }
                });
            }
        }).compose(RequestTransformers.bindActivityLifecycle((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext))
                .subscribe(new LoadingSubscriber((RequestView) mContext) {
            @Override
            public void _onNext(Object object) {
                handleBusinessList((BusinessListBean) object);
            }

            @Override
            public void _onError(Throwable e) {
                // Restores the refresh that load-more disabled and stops the spinner. Only a
                // failed load-more marks the adapter's footer as failed, and pageIndex is
                // unchanged, so a retry asks for the same page.
                mRefreshLayout.setEnableRefresh(true);
                mRefreshLayout.finishRefresh();
                if (!isRefresh) {
                    businessAdapter.loadMoreFail();
                }
            }

            public void handleBusinessList(BusinessListBean businessListBean) {
                // pageIndex advances on any successful response, including an empty page.
                pageIndex++;
                showBusinessList(isRefresh, businessListBean);
            }
        });

    }

    private void showBusinessList(boolean isRefresh, BusinessListBean businessListBean) {
        // From the first result on, an empty adapter shows the empty view.
        businessAdapter.isUseEmpty(true);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();

        // For a null or empty result, a refresh clears the rows so the empty view shows, while an
        // empty load-more page leaves the existing rows. In both cases updateLoadMore is skipped.
        if (businessListBean == null || CollectionUtils.isEmpty(businessListBean.getBusinessList())) {
            if (isRefresh) {
                businessAdapter.setNewData(null);
            }
            return;
        }

        // 至少是多商家情况
        AppPreferences.setMultiBusiness(true);

        if (isRefresh) {
            businessAdapter.setNewData(businessListBean.getBusinessList());
        } else {
            businessAdapter.addData(businessListBean.getBusinessList());
        }

        // Passes updateLoadMore the server total, the page size and whether the rows were replaced
        // or appended.
        updateLoadMore(isRefresh, businessAdapter, businessListBean.getTotal(), pageSize);
    }

    /**
     * Renders one row per business with its logo, shop name and guide name, and shows the
     * current-business mark only on the row whose shop id equals the stored guider's business id.
     */
    private class BusinessAdapter extends BaseQuickAdapter<BusinessListBean.BusinessBean, BaseViewHolder> {

        public BusinessAdapter(@Nullable List<BusinessListBean.BusinessBean> data) {
            super(R.layout.item_guider_identity, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, BusinessListBean.BusinessBean item) {
            ImageView businessLogoIv = helper.getView(R.id.business_logo_iv);
            ImageLoader.getInstance().displayImage(item.getTmallShopLogo(), R.drawable.ic_defaule_no_pic, businessLogoIv);

            helper.setText(R.id.business_name_tv, item.getTmallShopIdName());
            helper.setText(R.id.guider_nickname_tv, item.getGuideName());

            TextView currentBusinessMarkTv = helper.getView(R.id.current_business_mark_tv);
            ViewStyler.getInstance().applyRadiusTint(currentBusinessMarkTv, SizeUtils.dp2px(8f), R.color.main_color);
            // Requires AppConfig to hold a guider. After a local switch, that guider's business id
            // is the tapped shop id, so the mark moves to that row.
            boolean isShowCurrentMark = item.getTmallShopId().equals(AppConfig.getGuider().getBusinessId());
            currentBusinessMarkTv.setVisibility(isShowCurrentMark ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onAgreementResult(JsonResponse jsonResponse) {
        new GuiderInfoFetcher(mContext, this).fetchGuiderInfo();
    }

    @Override
    public void onGuiderInfo(GuiderDetailInfoBean guiderDetailInfoBean) {
        // A guider status of 2 shows GuiderStatusDialog and keeps this screen open. Any other
        // status, or no info at all, continues.
        if (guiderDetailInfoBean != null && guiderDetailInfoBean.getGuiderStatus() == 2) {
            new GuiderStatusDialog(this).showDialog();
        } else {
            // Without guiderId, every other activity is finished and the main screen opens. With
            // guiderId, a success toast and an event carrying the new guider id are sent, and the
            // screen closes.
            if (StringUtils.isEmpty(guiderId)) {
                com.blankj.utilcode.util.ActivityUtils.finishOtherActivities(GuiderIdentitySelectActivity.class);
                launchActivity(new Intent(mContext, DgMainActivity.class), true);
            } else {
                showToast("切换成功！");
                EventBus.getDefault().post(new CustomerChangeEvent(AppConfig.getGuider().getGuiderId() + "", ""));
                closeActivity();
            }
        }
    }

    @Override
    public void onVerifyError(String s) {
        // do nothing
    }
}
