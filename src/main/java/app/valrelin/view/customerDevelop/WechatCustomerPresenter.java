/*
 * Loads the guider's customers from the public-account list endpoint page by page, filtered by
 * type, and hands each page or an error to the view. The API callback is wrapped in an Observable
 * bound to the activity lifecycle, so mContext must be an RxAppCompatActivity. Paging state is
 * shared with BasePresenter: resetPage on refresh, getPageSize and getIndexPage for the request,
 * and addPage after a result.
 */
package app.valrelin.view.customerDevelop;

import android.content.Context;

import app.valrelin.api.ShopSupportApi;
import app.valrelin.core.AppConfig;
import app.valrelin.model.javabean.customer.WechatCustomerListBean;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.framework.v1.support.presenter.BasePresenter;
import com.sylarix.androidframe.lifecycle.LoadingSubscriber;
import com.sylarix.androidframe.lifecycle.RequestTransformers;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;
import com.sylarix.module.net.VolleyResponseHandler;

import rx.Observable;
import rx.Subscriber;

public class WechatCustomerPresenter extends BasePresenter<WechatCustomerContract.WechatCustomerView> {

    public WechatCustomerPresenter(Context context) {
        super(context);
    }

    /**
     * type is passed straight to the request. refresh resets the page index first and is handed
     * back to showCustomers, so the view knows whether this is a reloaded first page.
     */
    public void loadWechatCustomers(final boolean refresh, final int type) {
        if (refresh) resetPage();

        Observable.create(new Observable.OnSubscribe<WechatCustomerListBean>() {
            @Override
            public void call(final Subscriber<? super WechatCustomerListBean> subscriber) {
                ShopSupportApi.getInstance().getCustomerListByWechatPulic(AppConfig.guider.getGuiderId(), getPageSize(), getIndexPage(),type,
                        (VolleyResponseHandler) new ApiCallback(mContext) {
                            @Override
                            public void onResult(JsonResponse response) {
                                // Advancing only on a result means a failed load requests the same
                                // page on the next call.
                                addPage();
                                WechatCustomerListBean noticeListBean = JsonUtils.getInstance().fromJson(response.getResult(), WechatCustomerListBean.class);
                                subscriber.onNext(noticeListBean);
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onError(int responseCode) {
                                // This Throwable has no message, so the error path passes null to
                                // showError.
                                subscriber.onError(new Throwable());
                            }
                        });
            }
        }).compose(RequestTransformers
                .<WechatCustomerListBean>bindActivityLifecycle((RxAppCompatActivity) mContext))
                .subscribe(new LoadingSubscriber<WechatCustomerListBean>(getView()) {
                    @Override
                    public void _onNext(WechatCustomerListBean noticeListBean) {
                        handleCustomers(noticeListBean);
                    }

                    @Override
                    public void _onError(Throwable e) {
                        getView().showError(e.getMessage());
                    }

                    private void handleCustomers(WechatCustomerListBean noticeListBean) {
                        getView().showCustomers(refresh, noticeListBean);
                    }
                });

    }

    @Override
    public void destroy() {

    }
}
