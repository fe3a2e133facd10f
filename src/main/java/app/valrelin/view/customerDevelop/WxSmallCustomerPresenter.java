/*
 * Requests one page of mini-program customers of a given type for the current guider and reports
 * it to the WxSmallView. The callback API is wrapped in an Observable tied to the host activity's
 * lifecycle, which must be an RxAppCompatActivity. A LoadingSubscriber sends the parsed page to
 * showWxSmallResult, or the error text to showWxSmallMessage. Both calls carry the original
 * refresh flag.
 */
package app.valrelin.view.customerDevelop;

import android.content.Context;

import app.valrelin.api.ShopSupportApi;
import app.valrelin.core.AppConfig;
import app.valrelin.model.javabean.customerDevelop.WxSmallRequest;

import com.sylarix.androidframe.framework.v1.support.presenter.BasePresenter;
import com.sylarix.androidframe.lifecycle.LoadingSubscriber;
import com.sylarix.androidframe.lifecycle.RequestTransformers;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;

import rx.Observable;
import rx.Subscriber;

public class WxSmallCustomerPresenter extends BasePresenter<WxSmallCustomerContract.WxSmallView> {
    public WxSmallCustomerPresenter(Context context) {
        super(context);
    }

    /**
     * customerType is passed straight through to the server, and an isRefresh of true restarts
     * paging from the first page.
     */
    public void requestCustomers(boolean isRefresh, final int customerType) {
        if (isRefresh) {
            resetPage();
        }
        Observable.unsafeCreate(new Observable.OnSubscribe<WxSmallRequest>() {
            // This API takes the page size before the page index, the reverse of the other list
            // requests in this package.
            @Override
            public void call(Subscriber<? super WxSmallRequest> subscriber) {
                // The page index moves on only when a page arrived, so a failed load asks for the
                // same page again.
                ShopSupportApi.getInstance().getCustomerListByMiniApp(AppConfig.UserSession.getGuiderId(), getPageSize(), getIndexPage(), customerType, new ApiCallback(mContext) {
                    @Override
                    public void onResult(JsonResponse response) throws Exception {
                        // Parsing comes before addPage, so a body that fails to parse leaves the
                        // page index where it was.
                        WxSmallRequest request = JsonUtils.getInstance().fromJson(response.getResult(), WxSmallRequest.class);
                        addPage();
                        subscriber.onNext(request);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(JsonResponse response) {
                        // A server-side error first runs the ApiCallback superclass handling, then
                        // passes the server's message on.
                        super.onError(response);
                        subscriber.onError(new Throwable(response.getMessage()));
                    }

                    @Override
                    public void onError(int statusCode) {
                        // A transport failure carries no message, so showWxSmallMessage receives
                        // null.
                        subscriber.onError(new Throwable());
                    }
                });
            }
        }).compose(RequestTransformers.<WxSmallRequest>bindActivityLifecycle((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext)).subscribe(new LoadingSubscriber<WxSmallRequest>(getView()) {
            @Override
            public void _onNext(WxSmallRequest request) {
                WxSmallCustomerPresenter.this.getView().showWxSmallResult(isRefresh, request);
            }

            @Override
            public void _onError(Throwable e) {
                WxSmallCustomerPresenter.this.getView().showWxSmallMessage(isRefresh, e.getMessage());
            }
        });
    }

    @Override
    public void destroy() {

    }

}
