/*
 * Loads one guider's private info and delivers it to the view. The callback-based API call is
 * wrapped in an Observable. Its result passes through a transformer given the hosting activity and
 * view, then into a subscriber that forwards a successful result to showMyInfo. Failures reach the
 * subscriber as Throwables and go no further.
 */
package app.valrelin.view.distribution.invitestorekeeper;

import android.content.Context;

import app.valrelin.api.ShopSupportApi;
import app.valrelin.model.javabean.guider.MyInfoBean;

import com.sylarix.androidframe.framework.v1.support.presenter.BasePresenter;
import com.sylarix.androidframe.lifecycle.LoadingSubscriber;
import com.sylarix.androidframe.lifecycle.RequestTransformers;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;
import com.sylarix.module.net.VolleyResponseHandler;

import rx.Observable;
import rx.Subscriber;

public class MyInfoPresenter extends BasePresenter<MyInfoContract.MyInfoView> {


    public MyInfoPresenter(Context context) {
        super(context);
    }

    @Override
    public void destroy() {

    }

    public void loadMyInfo(final int guiderId) {
        Observable.create(new Observable.OnSubscribe<MyInfoBean>() {
            @Override
            public void call(Subscriber<? super MyInfoBean> subscriber) {
                // This runs when the Observable is subscribed, so the request starts only once
                // subscribe is called at the end of the chain.
                ShopSupportApi.getInstance().getGuiderPrivateInfo(guiderId,
                        (VolleyResponseHandler) new ApiCallback(mContext) {

                            @Override
                            public void onResult(JsonResponse jsonResponse) throws Exception {

                                MyInfoBean infoBean = JsonUtils.getInstance().fromJson(jsonResponse.getResult(), MyInfoBean.class);

                                // onNext is followed at once by onCompleted, so a successful call
                                // emits a single profile.
                                subscriber.onNext(infoBean);

                                subscriber.onCompleted();

                            }

                            @Override
                            public void onError(JsonResponse jsonResponse) {
                                super.onError(jsonResponse);

                                // A response-level error passes its message on, while a
                                // status-code error sends a Throwable with no message.
                                subscriber.onError(new Throwable(jsonResponse.getMessage()));
                            }

                            @Override
                            public void onError(int statusCode) {
                                subscriber.onError(new Throwable());
                            }
                        });
            }
        }).compose(RequestTransformers.bindActivityWithLoadingShow((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext, getView())).subscribe(new LoadingSubscriber<MyInfoBean>(getView()) {
            @Override
            public void _onNext(MyInfoBean myInfoBean) {
                onInfoLoaded(myInfoBean);
            }

            public void onInfoLoaded(MyInfoBean myInfoBean) {
                getView().showMyInfo(myInfoBean);
            }

            // This handler is empty, so on failure the view gets no call from this subscriber
            // method.
            @Override
            public void _onError(Throwable throwable) {
            }
        });

    }
}
