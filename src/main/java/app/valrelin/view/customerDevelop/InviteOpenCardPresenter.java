/*
 * Loads pages of the guider's invite-to-open-card records and delivers them to the
 * OpenCardContract view. On refresh it resets paging, then wraps the callback API in an Observable
 * bound to the host activity, which must be an RxAppCompatActivity. A LoadingSubscriber routes the
 * parsed bean or a failure to the view, passing the original refresh flag along with the list.
 */
package app.valrelin.view.customerDevelop;

import android.content.Context;

import app.valrelin.api.ShopSupportApi;
import app.valrelin.model.javabean.customerDevelop.InviteOpenCardBean;

import com.sylarix.androidframe.framework.v1.support.presenter.BasePresenter;
import com.sylarix.androidframe.lifecycle.LoadingSubscriber;
import com.sylarix.androidframe.lifecycle.RequestTransformers;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;

import rx.Observable;
import rx.Subscriber;

public class InviteOpenCardPresenter extends BasePresenter<OpenCardContract.View2> {

    public InviteOpenCardPresenter(Context context) {
        super(context);
    }

    /**
     * A refresh restarts from the first page. The same flag reaches showOpenCardList so the view
     * can choose between replacing and appending.
     */
    public void requestOpenCards(boolean isRefresh) {
        if (isRefresh) {
            resetPage();
        }

        Observable.unsafeCreate(new Observable.OnSubscribe<InviteOpenCardBean>() {
            @Override
            public void call(Subscriber<? super InviteOpenCardBean> subscriber) {
                ShopSupportApi.getInstance().getGuiderInviteOpenCardRecordList(getIndexPage(), getPageSize(), new ApiCallback(mContext, true) {
                    @Override
                    public void onResult(JsonResponse response) throws Exception {
                        // The page counter is advanced as soon as a result arrives, before the
                        // body is parsed.
                        InviteOpenCardPresenter.this.addPage();
                        InviteOpenCardBean bean = JsonUtils.getInstance().fromJson(response.getResult(), InviteOpenCardBean.class);
                        subscriber.onNext(bean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(JsonResponse response) {
                        // A server-side error first runs the superclass handling, then reaches the
                        // subscriber carrying the server's message.
                        super.onError(response);
                        subscriber.onError(new Throwable(response.getMessage()));
                    }

                    @Override
                    public void onError(int statusCode) {
                        // A transport failure carries its status code as the message text, e.g.
                        // 500 becomes "500". showOpenCardFailed takes no argument, so the view
                        // never sees it.
                        subscriber.onError(new Throwable(String.valueOf(statusCode)));
                    }
                });
            }
        }).compose(RequestTransformers.<InviteOpenCardBean>bindActivityLifecycle((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext)).subscribe(new LoadingSubscriber<InviteOpenCardBean>(getView()) {
            @Override
            public void _onError(Throwable throwable) {
                InviteOpenCardPresenter.this.getView().showOpenCardFailed();
            }

            @Override
            public void _onNext(InviteOpenCardBean inviteOpenCardBean) {
                InviteOpenCardPresenter.this.getView().showOpenCardList(isRefresh,inviteOpenCardBean);
            }
        });
    }


    @Override
    public void destroy() {

    }
}
