/*
 * Loads the level page data. loadData wraps the callback-based ShopSupportApi request in an rx
 * Observable and parses the JSON result into GuiderPrivilegeHomeBean. It then subscribes through a
 * transformer bound to the activity that shows a loading state. Success reaches the view's
 * showLevel and any error reaches showLoadError.
 */
package app.valrelin.view.homepage.mylevel;

import android.content.Context;

import app.valrelin.api.RequestBuilder;
import app.valrelin.api.ShopSupportApi;

import com.sylarix.androidframe.framework.v1.support.presenter.BasePresenter;
import com.sylarix.androidframe.lifecycle.LoadingSubscriber;
import com.sylarix.androidframe.lifecycle.RequestTransformers;
import com.sylarix.androidframe.utils.json.JsonHelper;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;

import rx.Observable;
import rx.Subscriber;

public class MyLevelPresenter extends BasePresenter<MyLevelContract.MyLevelView> {

    public MyLevelPresenter(Context context) {
        super(context);
    }


    /**
     * Left empty; the presenter holds no resources of its own to release.
     */
    @Override
    public void destroy() {

    }

    public void loadData() {
        RequestBuilder.build(mContext, new Observable.OnSubscribe<GuiderPrivilegeHomeBean>() {
            @Override
            public void call(final Subscriber<? super GuiderPrivilegeHomeBean> subscriber) {
                ShopSupportApi.getInstance().getGuiderPrivilegeHome(new ApiCallback(mContext) {
                    @Override
                    public void onResult(JsonResponse response) {
                        // After the parse, onNext and then onCompleted end the stream with a
                        // single value.
                        GuiderPrivilegeHomeBean data = new JsonHelper().getParser().parse(response.getResult(), GuiderPrivilegeHomeBean.class);
                        subscriber.onNext(data);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(JsonResponse response) {
                        // For a server error response, its message becomes the text shown by
                        // showLoadError.
                        subscriber.onError(new Throwable(response.getMessage()));
                    }

                    @Override
                    public void onError(int errorNo) { subscriber.onError(new Throwable()); }
                });
            }
        }).compose(RequestTransformers.<GuiderPrivilegeHomeBean>bindActivityWithLoadingShow((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext, getView())).subscribe(new LoadingSubscriber<GuiderPrivilegeHomeBean>(getView()) {
            @Override
            public void _onNext(GuiderPrivilegeHomeBean data) {
                onLevelLoaded(data);
            }

            // Called only from _onNext, just above.
            public void onLevelLoaded(GuiderPrivilegeHomeBean data){
                getView().showLevel(data);
            }

            @Override
            public void _onError(Throwable e) {
                getView().showLoadError(e.getMessage());
            }
        });
    }
}
