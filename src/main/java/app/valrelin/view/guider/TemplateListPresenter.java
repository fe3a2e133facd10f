/*
 * Loads the signature template list and saves guider details for the template-list screen. Each
 * method wraps one ShopSupportApi callback in an Observable, turning a result into onNext then
 * onCompleted and an error code into onError. It is composed with the bindActivityWithLoadingShow
 * transformer, which requires the context to be an RxAppCompatActivity. On success, the view gets
 * the parsed template list or an update confirmation; on failure, only its request loading is
 * dismissed.
 */
package app.valrelin.view.guider;

import android.content.Context;

import app.valrelin.api.ShopSupportApi;
import app.valrelin.model.javabean.guider.TemplateListBean;
import app.valrelin.model.javabean.login.GuiderBean;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.framework.v1.support.presenter.BasePresenter;
import com.sylarix.androidframe.lifecycle.LoadingSubscriber;
import com.sylarix.androidframe.lifecycle.RequestTransformers;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;

import rx.Observable;
import rx.Subscriber;

public class TemplateListPresenter extends BasePresenter<TemplateListContract.View2> {

    public TemplateListPresenter(Context context) {
        super(context);
    }

    /**
     * No fields are held, so there is nothing to release here.
     */
    @Override
    public void destroy() {

    }

    public void loadTemplates() {
        // The raw subscriber arrives as an Object and is cast and passed to the typed emit; the
        // request is made only once the chain is subscribed.
        Observable.unsafeCreate(new Observable.OnSubscribe() {
            @Override
            public void call(Object o) {
                emit((Subscriber) o);
            }

            public void emit(final Subscriber<? super TemplateListBean> subscriber) {
                ShopSupportApi.getInstance().getGuiderSignatureTemplateList(new ApiCallback(mContext, true) {

                    @Override
                    public void onResult(JsonResponse jsonResponse) throws Exception {
                        // If parsing throws, onResult exits before onNext, so no templates are
                        // emitted.
                        TemplateListBean templateListBean = JsonUtils.getInstance().fromJson(jsonResponse.getResult(), TemplateListBean.class);
                        subscriber.onNext(templateListBean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int statusCode) {
                        // A failed load, say code 404, becomes a Throwable whose message is "404".
                        subscriber.onError(new Throwable(String.valueOf(statusCode)));
                    }
                });
            }
        }).compose(RequestTransformers.<TemplateListBean>bindActivityWithLoadingShow((RxAppCompatActivity) mContext, getView())).subscribe(new LoadingSubscriber(getView()) {
            @Override
            public void _onNext(Object o) {
                handleTemplates((TemplateListBean) o);
            }

            public void handleTemplates(TemplateListBean templateListBean) {
                // Only the bean's template list is handed to the view.
                getView().showTemplates(templateListBean.getTemplateList());
            }

            @Override
            public void _onError(Throwable e) {
                getView().dismissRequestLoading();
            }
        });
    }

    /**
     * The reply content is ignored, and a successful callback alone triggers onGuiderUpdated. A
     * save failing with code 403, for example, ends in _onError with message "403" and only
     * dismisses the loading.
     */
    public void saveGuiderInfo(final GuiderBean guider) {
        Observable.unsafeCreate(new Observable.OnSubscribe() {
            @Override
            public void call(Object o) {
                emit((Subscriber) o);
            }

            public void emit(final Subscriber<? super JsonResponse> subscriber) {
                ShopSupportApi.getInstance().updateGuiderInfo(guider, new ApiCallback(mContext, true) {
                    @Override
                    public void onResult(JsonResponse resp) throws Exception {
                        subscriber.onNext(resp);
                        subscriber.onCompleted();
                    }

                    // A failed save is passed on as an error, which ends the stream.
                    @Override
                    public void onError(int errorCode) {
                        subscriber.onError(new Throwable(String.valueOf(errorCode)));
                    }
                });
            }
        }).compose(RequestTransformers.bindActivityWithLoadingShow((RxAppCompatActivity) mContext, getView())).subscribe(new LoadingSubscriber(getView()) {
            @Override
            public void _onNext(Object o) {
                handleResponse((JsonResponse) o) ;
            }

            public void handleResponse(JsonResponse resp) {
                getView().onGuiderUpdated();
            }

            @Override
            public void _onError(Throwable e) {
                getView().dismissRequestLoading();
            }
        });

    }
}
