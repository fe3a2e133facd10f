/*
 * Loads paged customer lists for the view from three server endpoints (keyword search, a
 * loss-customer group, and an unfiltered list), submits a customer's star value, and fetches lost
 * and new customer counts. Each request wraps a ShopSupportApi callback in an Rx Observable,
 * composes it with an activity lifecycle transformer and delivers it through a LoadingSubscriber
 * on the view. The list loaders share one pattern: a search call resets paging first, a result
 * advances the page and reaches showCustomerList with the caller's isSearch flag, and a failure
 * sends a null list instead. mContext must be an RxAppCompatActivity, since every request casts
 * it.
 */
package app.valrelin.view.customer.fcy;

import android.content.Context;

import app.valrelin.api.ShopSupportApi;
import app.valrelin.model.javabean.customer.FcyCustomerListBean;

import com.sylarix.androidframe.framework.v1.support.presenter.BasePresenter;
import com.sylarix.androidframe.lifecycle.LoadingSubscriber;
import com.sylarix.androidframe.lifecycle.RequestTransformers;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;

import org.json.JSONException;

import rx.Observable;
import rx.Subscriber;

public class FcyCustomerPresenter extends BasePresenter<FcyCustomerContract.FcyCustomerView> {
    /**
     * When true, every loader skips the network and gives the view sample data or fixed counts; it
     * is false as declared here.
     */
    private boolean useTestData = false;

    public FcyCustomerPresenter(Context context) {
        super(context);
    }

    /**
     * 根据关键字搜索
     * @param isSearch
     * @param keyword
     */
    public void loadCustomersByKeyword(boolean isSearch, String keyword) {
        // resetPage runs before the Observable is built, and getIndexPage() is read only inside
        // call() at subscribe time, so a search requests the page after the reset.
        if (isSearch) {
            resetPage();
        }

        // The sample path still calls addPage, so paging advances as it would after a real result.
        if (useTestData) {
            addPage();
            getView().showCustomerList(new FcyCustomerListBean().createTest(0), isSearch);
            return;
        }

        // unsafeCreate runs call() on subscription, so the request is sent when subscribe() runs
        // below; the callback then emits one value and completes, or errors.
        Observable.unsafeCreate(new Observable.OnSubscribe<FcyCustomerListBean>() {
            @Override
            public void call(Subscriber<? super FcyCustomerListBean> subscriber) {
                ShopSupportApi.getInstance().getNewGuiderCustomerList(getIndexPage(), getPageSize(), keyword, new ApiCallback(mContext, true) {
                    @Override
                    public void onResult(JsonResponse jsonResponse) throws Exception {
                        // A parse exception thrown here ends the subscriber with onError.
                        FcyCustomerListBean result;
                        try {
                            result = JsonUtils.getInstance().fromJson(jsonResponse.getResult(), FcyCustomerListBean.class);
                        } catch (Exception e) {
                            // Turns a parse failure into an error with no message, so the view
                            // gets the null-list path in _onError.
                            subscriber.onError(new Throwable());
                            return;
                        }
                        subscriber.onNext(result);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int errorCode) {
                        // The numeric error code travels as the Throwable message; _onError below
                        // does not read it.
                        subscriber.onError(new Throwable(String.valueOf(errorCode)));
                    }
                });
            }
        })
        .compose(RequestTransformers.<FcyCustomerListBean>bindActivityLifecycle((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext))
        .subscribe(new LoadingSubscriber<FcyCustomerListBean>(getView()) {
            @Override
            public void _onNext(FcyCustomerListBean fcyCustomerListBean) {
                handleResult(fcyCustomerListBean);
            }

            @Override
            public void _onError(Throwable e) {
                // A null list with the same isSearch flag tells the view the load failed; addPage
                // is skipped, so a failed load leaves the page index as it was.
                getView().showCustomerList(null, isSearch);
            }

            public void handleResult(FcyCustomerListBean result) {
                // addPage comes before the view callback, so a next-page request made from
                // showCustomerList already uses the advanced index.
                addPage();
                getView().showCustomerList(result, isSearch);
            }
        });
    }

    /**
     * 获取流失客户数据
     * @param isSearch
     * @param groupId
     */
    public void loadCustomersByGroup(boolean isSearch, final int groupId) {
        // Same paging and failure flow as loadCustomersByKeyword, with groupId passed to the
        // server request instead of a keyword.
        if (isSearch) {
            resetPage();
        }

        if (useTestData) {
            addPage();
            getView().showCustomerList(new FcyCustomerListBean().createTest(1), isSearch);
            return;
        }

        Observable.unsafeCreate(new Observable.OnSubscribe<FcyCustomerListBean>() {
            @Override
            public void call(Subscriber<? super FcyCustomerListBean> subscriber) {
                ShopSupportApi.getInstance().getLossCustomerList(getIndexPage(), getPageSize(), groupId, new ApiCallback(mContext, true) {
                    @Override
                    public void onResult(JsonResponse jsonResponse) throws Exception {
                        // No try/catch here, unlike the keyword loader: a parse exception leaves
                        // onResult and its handling is up to ApiCallback.
                        FcyCustomerListBean result = JsonUtils.getInstance().fromJson(jsonResponse.getResult(), FcyCustomerListBean.class);
                        subscriber.onNext(result);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int errorCode) {
                        subscriber.onError(new Throwable(String.valueOf(errorCode)));
                    }
                });
            }
        })
        .compose(RequestTransformers.<FcyCustomerListBean>bindActivityLifecycle((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext))
        .subscribe(new LoadingSubscriber<FcyCustomerListBean>(getView()) {
            @Override
            public void _onNext(FcyCustomerListBean fcyCustomerListBean) {
                handleResult(fcyCustomerListBean);
            }

            @Override
            public void _onError(Throwable e) {
                getView().showCustomerList(null, isSearch);
            }

            public void handleResult(FcyCustomerListBean result) {
                addPage();
                getView().showCustomerList(result, isSearch);
            }
        });
    }

    /**
     * 获取导购的客户数据
     * @param isSearch
     */
    public void loadCustomers(boolean isSearch) {
        // Same flow again, requesting the customer list with no keyword or group.
        if (isSearch) {
            resetPage();
        }

        if (useTestData) {
            addPage();
            getView().showCustomerList(new FcyCustomerListBean().createTest(2), isSearch);
            return;
        }

        Observable.unsafeCreate(new Observable.OnSubscribe<FcyCustomerListBean>() {
            @Override
            public void call(Subscriber<? super FcyCustomerListBean> subscriber) {
                ShopSupportApi.getInstance().getNewCustomerList(getIndexPage(), getPageSize(), new ApiCallback(mContext, true) {
                    @Override
                    public void onResult(JsonResponse jsonResponse) throws Exception {
                        FcyCustomerListBean result = JsonUtils.getInstance().fromJson(jsonResponse.getResult(), FcyCustomerListBean.class);
                        subscriber.onNext(result);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int errorCode) {
                        subscriber.onError(new Throwable(String.valueOf(errorCode)));
                    }
                });
            }
        })
        .compose(RequestTransformers.<FcyCustomerListBean>bindActivityLifecycle((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext))
        .subscribe(new LoadingSubscriber<FcyCustomerListBean>(getView()) {
            @Override
            public void _onNext(FcyCustomerListBean fcyCustomerListBean) {
                handleResult(fcyCustomerListBean);
            }

            @Override
            public void _onError(Throwable e) {
                getView().showCustomerList(null, isSearch);
            }

            public void handleResult(FcyCustomerListBean result) {
                addPage();
                getView().showCustomerList(result, isSearch);
            }
        });
    }

    /**
     * Sends the new star value for customerId and, on success, passes the requested star and row
     * position to the view rather than anything read from the response, so the caller can update
     * that row.
     */
    public void updateCustomerTag(String customerId, final int star, final int position) {
        Observable.unsafeCreate(new Observable.OnSubscribe<JsonResponse>() {
            @Override
            public void call(Subscriber<? super JsonResponse> subscriber) {
                ShopSupportApi.getInstance().submitGuiderStar(customerId, star, new ApiCallback(mContext, true) {
                    @Override
                    public void onResult(JsonResponse jsonResponse) throws Exception {
                        subscriber.onNext(jsonResponse);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int errorCode) {
                        subscriber.onError(new Throwable(String.valueOf(errorCode)));
                    }
                });
            }
        })
        .compose(RequestTransformers.<JsonResponse>bindActivityWithLoadingShow((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext, getView()))
        .subscribe(new LoadingSubscriber<JsonResponse>(getView()) {
            @Override
            public void _onNext(JsonResponse jsonResponse) {
                handleResult(jsonResponse);
            }

            // On failure showOperationResult is never called, so the view is not told the update
            // failed.
            @Override
            public void _onError(Throwable throwable) {

            }

            public void handleResult(JsonResponse result) {
                getView().showOperationResult(star, position);
            }
        });
    }

    /**
     * Fetches the lost and new customer counts and passes them to showCustomerStats; the sample
     * path uses fixed counts of 5 each.
     */
    public void loadCustomerStats() {
        if (useTestData) {
            int totalLossCustomer = 5;
            int totalNewCustomer = 5;
            getView().showCustomerStats(totalLossCustomer, totalNewCustomer);
            return;
        }

        Observable.unsafeCreate(new Observable.OnSubscribe<JsonResponse>() {
            @Override
            public void call(Subscriber<? super JsonResponse> subscriber) {
                ShopSupportApi.getInstance().getTodayCustomerRemainInfo(new ApiCallback(mContext, true) {
                    @Override
                    public void onResult(JsonResponse jsonResponse) throws Exception {
                        subscriber.onNext(jsonResponse);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int errorCode) {
                        subscriber.onError(new Throwable(String.valueOf(errorCode)));
                    }
                });
            }
        })
        .compose(RequestTransformers.<JsonResponse>bindActivityLifecycle((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext))
        .subscribe(new LoadingSubscriber<JsonResponse>(getView()) {
            @Override
            public void _onNext(JsonResponse jsonResponse) {
                handleResult(jsonResponse);
            }

            @Override
            public void _onError(Throwable throwable) {

            }

            public void handleResult(JsonResponse result) {
                int totalLossCustomer = 0; //失联客数量
                int totalNewCustomer = 0; //新增客数量
                // Both counts default to 0, and a key read that throws leaves that count and any
                // later one at 0: lossCustomerNum present but customerNum missing gives
                // (lossCustomerNum, 0). The view is called either way.
                try {
                    totalLossCustomer = result.getInt("lossCustomerNum");
                    totalNewCustomer = result.getInt("customerNum");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                getView().showCustomerStats(totalLossCustomer, totalNewCustomer);
            }
        });

    }

    /**
     * Nothing is released here; each request instead passes through the activity lifecycle
     * transformer in its compose step.
     */
    @Override
    public void destroy() {

    }
}
