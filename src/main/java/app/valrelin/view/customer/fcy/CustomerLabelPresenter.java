/*
 * Loads a paged list of customer labels and runs label save, delete and bind requests, reporting
 * each outcome to a CustomerLabelContract.LabelView. Every request wraps a ShopSupportApi callback
 * in an RxJava Observable that emits the parsed or raw response and completes, or errors with the
 * callback's status code as its message. Each stream is bound to the hosting activity's lifecycle,
 * so mContext has to be an RxAppCompatActivity or the cast throws. Paging uses the inherited page
 * counter, which loadLabels resets on refresh and advances after each successful page.
 */
package app.valrelin.view.customer.fcy;

import android.content.Context;

import app.valrelin.api.ShopSupportApi;
import app.valrelin.core.AppConfig;
import app.valrelin.model.javabean.customer.CustomerLabelListBean;

import com.sylarix.androidframe.framework.v1.support.presenter.BasePresenter;
import com.sylarix.androidframe.lifecycle.LoadingSubscriber;
import com.sylarix.androidframe.lifecycle.RequestTransformers;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;

import rx.Subscriber;

public class CustomerLabelPresenter extends BasePresenter<CustomerLabelContract.LabelView> {

    /**
     * When true, loadLabels skips the network, advances the page and hands generated test data
     * straight to the view.
     */
    private boolean useTestData = false;

    public CustomerLabelPresenter(Context context) {
        super(context);
    }

    @Override
    public void destroy() {
    }

    /**
     * refresh restarts paging before the request and is handed back to the view so it can replace
     * rather than append; keyword is passed unchanged to the request.
     */
    public void loadLabels(final boolean refresh, final String keyword) {
        if (refresh) {
            resetPage();
        }

        if (useTestData) {
            addPage();
            getView().showLabelList(new CustomerLabelListBean().createTest(), refresh);
            return;
        }

        // unsafeCreate runs doRequest only on subscription, so nothing is sent until subscribe is
        // called at the end of this chain.
        rx.Observable.unsafeCreate(new rx.Observable.OnSubscribe<CustomerLabelListBean>() {
            @Override
            public void call(Subscriber subscriber) {
                doRequest(subscriber);
            }

            protected void doRequest(final rx.Subscriber<? super CustomerLabelListBean> subscriber) {
                // The page index is read as it stands now; it is advanced only after a successful
                // response, so a failed page is requested again with the same index on the next
                // call.
                ShopSupportApi.getInstance().getGuiderTagStatisticsList(getIndexPage(), getPageSize(), keyword, new ApiCallback(CustomerLabelPresenter.this.mContext, true) {
                    @Override
                    public void onResult(JsonResponse jsonResponse) throws Exception {
                        // The result body is parsed into CustomerLabelListBean before being
                        // emitted, so the subscriber only ever receives the typed page.
                        CustomerLabelListBean listBean = JsonUtils.getInstance().fromJson(jsonResponse.getResult(), CustomerLabelListBean.class);
                        subscriber.onNext(listBean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int statusCode) {
                        // The callback supplies only a number, so it is carried as the Throwable's
                        // message.
                        subscriber.onError(new Throwable(String.valueOf(statusCode)));
                    }
                });
            }
        }).compose(RequestTransformers.<CustomerLabelListBean>bindActivityLifecycle((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext))
                .subscribe(new LoadingSubscriber<CustomerLabelListBean>(getView()) {
                    @Override
                    public void _onNext(CustomerLabelListBean customerLabelListBean) {
                        handleLabels(customerLabelListBean);
                    }

                    protected void handleLabels(CustomerLabelListBean labelListBean) {
                        // Advancing the page only here, on success, keeps the counter in step with
                        // pages actually delivered.
                        CustomerLabelPresenter.this.addPage();
                        CustomerLabelPresenter.this.getView().showLabelList(labelListBean, refresh);
                    }

                    @Override
                    public void _onError(Throwable e) {
                        // A failed load still reaches the view, as a null bean with the same
                        // refresh flag, so the view can end its refresh or load-more state.
                        CustomerLabelPresenter.this.getView().showLabelList(null, refresh);
                    }
                });
    }

    /**
     * Sends labelId with the old and new names through submitAddCustomerToTag; on success
     * onLabelSaved is called with no arguments, so the view gets no id or position back.
     */
    public void modifyLabel(final String labelId, final String oldName, final String newName) {
        rx.Observable.unsafeCreate(new rx.Observable.OnSubscribe<JsonResponse>() {
            @Override
            public void call(Subscriber subscriber) {
                doRequest(subscriber);
            }

            protected void doRequest(final rx.Subscriber<? super JsonResponse> subscriber) {
                ShopSupportApi.getInstance().submitAddCustomerToTag(labelId, oldName, newName, new ApiCallback(CustomerLabelPresenter.this.mContext, true) {
                    @Override
                    public void onResult(JsonResponse jsonResponse) throws Exception {
                        // The raw response is emitted unparsed, since the handler below only
                        // reacts to success.
                        subscriber.onNext(jsonResponse);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int statusCode) {
                        subscriber.onError(new Throwable(String.valueOf(statusCode)));
                    }
                });
            }
        }).compose(RequestTransformers.<JsonResponse>bindActivityWithLoadingShow((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext, getView()))
                .subscribe(new LoadingSubscriber<JsonResponse>(getView()) {
                    @Override
                    public void _onNext(JsonResponse response) {
                        handleResponse(response);
                    }

                    protected void handleResponse(JsonResponse response) {
                        CustomerLabelPresenter.this.getView().onLabelSaved();
                    }

                    // A failure here gives the view no callback.
                    @Override
                    public void _onError(Throwable e) {
                    }
                });
    }

    /**
     * Deletes the label for the current guider, whose id is read from AppConfig when the request
     * runs; position is not sent but is echoed back through onLabelRemoved so the view can match
     * the result to its row.
     */
    public void deleteLabel(final String labelId, final int position) {
        rx.Observable.unsafeCreate(new rx.Observable.OnSubscribe<JsonResponse>() {
            @Override
            public void call(Subscriber subscriber) {
                doRequest(subscriber);
            }

            protected void doRequest(final rx.Subscriber<? super JsonResponse> subscriber) {
                ShopSupportApi.getInstance().deleteGuiderTag(AppConfig.getGuider().getGuiderId(), labelId, new ApiCallback(CustomerLabelPresenter.this.mContext, true) {
                    @Override
                    public void onResult(JsonResponse jsonResponse) throws Exception {
                        subscriber.onNext(jsonResponse);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int statusCode) {
                        subscriber.onError(new Throwable(String.valueOf(statusCode)));
                    }
                });
            }
        }).compose(RequestTransformers.<JsonResponse>bindActivityWithLoadingShow((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext, getView()))
                .subscribe(new LoadingSubscriber<JsonResponse>(getView()) {
                    @Override
                    public void _onNext(JsonResponse response) {
                        handleResponse(response);
                    }

                    protected void handleResponse(JsonResponse response) {
                        CustomerLabelPresenter.this.getView().onLabelRemoved(position);
                    }

                    @Override
                    public void _onError(Throwable e) {
                    }
                });
    }


    /**
     * Submits tagId and tag for the current guider through submitGuiderTag and, on success, hands
     * tagId and the untouched position back through onLabelModified.
     */
    public void bindCustomerLabel(final String tagId, final String tag, final int position) {
        rx.Observable.unsafeCreate(new rx.Observable.OnSubscribe<JsonResponse>() {
            @Override
            public void call(Subscriber subscriber) {
                doRequest(subscriber);
            }

            protected void doRequest(final rx.Subscriber<? super JsonResponse> subscriber) {
                ShopSupportApi.getInstance().submitGuiderTag(AppConfig.getGuider().getGuiderId(), tagId, tag, new ApiCallback(CustomerLabelPresenter.this.mContext, true) {
                    @Override
                    public void onResult(JsonResponse jsonResponse) throws Exception {
                        subscriber.onNext(jsonResponse);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int statusCode) {
                        subscriber.onError(new Throwable(String.valueOf(statusCode)));
                    }
                });
            }
        }).compose(RequestTransformers.<JsonResponse>bindActivityWithLoadingShow((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext, getView()))
                .subscribe(new LoadingSubscriber<JsonResponse>(getView()) {
                    @Override
                    public void _onNext(JsonResponse response) {
                        handleResponse(response);
                    }

                    protected void handleResponse(JsonResponse response) {
                        CustomerLabelPresenter.this.getView().onLabelModified(tagId, position);
                    }

                    @Override
                    public void _onError(Throwable e) {
                    }
                });
    }

}
