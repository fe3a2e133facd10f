/*
 * Loads paged lists of live tasks and of past live shows for the current guider and hands each
 * page to the LiveShowTaskView. Each load wraps a callback-based ShopSupportApi request in an Rx
 * Observable, binds it to the activity's lifecycle and subscribes with a LoadingSubscriber tied to
 * the view. Both loads call the same inherited paging methods: refresh resets the page, and each
 * successful response advances it, so a later non-refresh call fetches the next page.
 */
package app.valrelin.view.liveShow;

import android.content.Context;

import app.valrelin.api.ShopSupportApi;
import app.valrelin.core.AppConfig;
import app.valrelin.model.javabean.liveShow.LiveShowHistoryResponse;
import app.valrelin.model.javabean.liveShow.LiveShowTaskRespose;

import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.framework.v1.support.presenter.BasePresenter;
import com.sylarix.androidframe.lifecycle.LoadingSubscriber;
import com.sylarix.androidframe.lifecycle.RequestTransformers;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;

import rx.Observable;
import rx.Subscriber;

public class LiveShowPresenter extends BasePresenter<LiveShowTaskContract.LiveShowTaskView> {

    public LiveShowPresenter(Context context) {
        super(context);
    }

    @Override
    public void destroy() {

    }

    /**
     * refresh is captured and passed unchanged to showTasks, so the view gets the same flag that
     * decided whether paging restarted.
     */
    public void loadTasks(final boolean refresh){
        if (refresh) {
            resetPage();
        }
        // mContext must be an RxAppCompatActivity, because the chain below casts it to bind the
        // request to that activity's lifecycle; any other Context type fails with
        // ClassCastException.
        Observable.create(new Observable.OnSubscribe(){

            @Override
            public void call(Object o) {

                requestTasks((Subscriber)o);
            }

            public void requestTasks(final Subscriber<? super LiveShowTaskRespose> subscriber){

                // The page index is read when the Observable is subscribed, after any resetPage
                // above, and is sent with the page size and the guider id from AppConfig.
                ShopSupportApi.getInstance().getLiveTaskList(AppConfig.guider.getGuiderId(), getIndexPage(), getPageSize(), new ApiCallback(mContext) {

                    @Override
                    public void onResult(JsonResponse jsonResponse) throws Exception {
                        // The page advances only on a successful result, so after a failed request
                        // the next call asks for the same page again.
                        addPage();
                        LiveShowTaskRespose bean = JsonUtils.getInstance().fromJson(jsonResponse.getResult(), LiveShowTaskRespose.class);
                        subscriber.onNext(bean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int code) {
                        // The error code is dropped, and subscribers only ever see a generic
                        // Throwable.
                        subscriber.onError(new Throwable());
                    }
                });
            }
        })
                .compose(RequestTransformers.bindActivityLifecycle(((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext)))
                .subscribe(new LoadingSubscriber(getView()) {

                    @Override
                    public void _onNext(Object o) {
                        handleTasks((LiveShowTaskRespose)o);
                    }

                    public void handleTasks(LiveShowTaskRespose response){
                        getView().showTasks(refresh, response);
                    }

                    @Override
                    public void _onError(Throwable throwable) {
                        // On failure the view's refresh indicator is stopped and a generic error
                        // toast is shown; showTasks is not called.
                        getView().finishRefresh();
                        ToastUtils.showError(mContext);
                    }
                });
    }

    /**
     * Same flow as loadTasks, but for finished live shows, and the request carries a fixed extra
     * argument of 0.
     */
    public void loadHistory(final boolean refresh){
        if (refresh) {
            resetPage();
        }
        Observable.create(new Observable.OnSubscribe(){

            @Override
            public void call(Object o) {

                requestHistory((Subscriber)o);
            }

            public void requestHistory(final Subscriber<? super LiveShowHistoryResponse> subscriber){

                ShopSupportApi.getInstance().getHistoryLiveList(AppConfig.guider.getGuiderId(), getIndexPage(), getPageSize(),0, new ApiCallback(mContext) {

                    @Override
                    public void onResult(JsonResponse jsonResponse) {
                        addPage();
                        LiveShowHistoryResponse bean = JsonUtils.getInstance().fromJson(jsonResponse.getResult(), LiveShowHistoryResponse.class);
                        subscriber.onNext(bean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int code) {
                        subscriber.onError(new Throwable());
                    }
                });
            }
        })
                .compose(RequestTransformers.bindActivityLifecycle(((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext)))
                .subscribe(new LoadingSubscriber(getView()) {

                    @Override
                    public void _onNext(Object o) {
                        handleHistory((LiveShowHistoryResponse)o);
                    }

                    public void handleHistory(LiveShowHistoryResponse response){
                        getView().showHistory(refresh, response);
                    }

                    @Override
                    public void _onError(Throwable throwable) {
                        // Unlike loadTasks, a failure here only stops the refresh indicator and
                        // shows no toast.
                        getView().finishRefresh();
                    }
                });
    }
}
