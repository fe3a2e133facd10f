/*
 * Fetches pages of one product module and delivers them to the list view. loadGoods wraps the
 * callback-style API in an Observable, binds it to the activity lifecycle and forwards the parsed
 * response or the error. The page index lives in the base presenter: a refresh resets it, and only
 * a successful result advances it, so after a failed request the next request asks for the same
 * page. mContext is cast to RxAppCompatActivity for the lifecycle binding, so this presenter must
 * be built with such an activity.
 */
package app.valrelin.view.product;

import android.content.Context;

import app.valrelin.api.ShopSupportApi;
import app.valrelin.model.javabean.customized.GoodsBeanResponse;

import com.sylarix.androidframe.framework.v1.support.presenter.BasePresenter;
import com.sylarix.androidframe.lifecycle.LoadingSubscriber;
import com.sylarix.androidframe.lifecycle.RequestTransformers;
import com.sylarix.androidframe.utils.json.JsonHelper;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;

import rx.Observable;
import rx.Subscriber;

public class GoodsMoreListPresenter extends BasePresenter<GoodsMoreListContract.GoodsListView> {
    public GoodsMoreListPresenter(Context context) {
        super(context);
    }

    @Override
    public void destroy() {

    }

    /**
     * The reset comes before the request so that getIndexPage below reads the first page on
     * refresh.
     */
    public void loadGoods(final boolean isRefresh, final String modularId) {
        if (isRefresh) {
            resetPage();
        }
        // The API call runs on subscription, and the composed lifecycle transformer ties delivery
        // to the activity.
        Observable.unsafeCreate(new Observable.OnSubscribe<GoodsBeanResponse>() {
            @Override
            public void call(Subscriber<? super GoodsBeanResponse> subscriber) {
                fetchGoods(subscriber);
            }

            public void fetchGoods(
                    final Subscriber<? super GoodsBeanResponse> subscriber) {
                ShopSupportApi.getInstance().getGuiderModularItemList(modularId, getIndexPage(), getPageSize(),
                        new ApiCallback(mContext, true) {

                            @Override
                            public void onResult(JsonResponse response) throws Exception {
                                // The page moves on only here, inside the success callback;
                                // neither error callback touches it.
                                addPage();
                                GoodsBeanResponse data = JsonHelper.getInstance().fromJson(response.getResult(), GoodsBeanResponse.class);
                                subscriber.onNext(data);
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onError(JsonResponse response) {
                                super.onError(response);
                                // The server message becomes the Throwable message that _onError
                                // passes to showError.
                                subscriber.onError(new Throwable(response.getMessage()));
                            }

                            // This overload ends the stream with an error.
                            @Override
                            public void onError(int errorCode) {
                                // A Throwable built without a message makes showError receive
                                // null.
                                subscriber.onError(new Throwable());
                            }
                        });
            }
        }).compose(RequestTransformers.<GoodsBeanResponse>bindActivityLifecycle((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext))
                .subscribe(new LoadingSubscriber<GoodsBeanResponse>(getView()) {
                    @Override
                    public void _onNext(GoodsBeanResponse goodsBeanResponse) {
                        onGoodsLoaded(goodsBeanResponse);
                    }

                    public void onGoodsLoaded(GoodsBeanResponse response) {
                        getView().showGoods(isRefresh, response);
                    }

                    @Override
                    public void _onError(Throwable e) {
                        // Errors from both onError overloads arrive here as the view's error
                        // callback.
                        getView().showError(e.getMessage());
                    }
                });
    }

}
