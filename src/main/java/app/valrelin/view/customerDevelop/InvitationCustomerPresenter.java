/*
 * Loads the paged list of customers spread by the current guider and hands each page to the
 * InvitationCustomerContract view. The callback-style API call is wrapped in an RxJava Observable
 * and bound to the host activity's lifecycle. A LoadingSubscriber then forwards the parsed bean to
 * the view or reports a failure.
 */
package app.valrelin.view.customerDevelop;

import android.content.Context;

import app.valrelin.api.ShopSupportApi;
import app.valrelin.core.AppConfig;
import app.valrelin.model.javabean.MyInvitationCustomerListBean;

import com.sylarix.androidframe.framework.v1.support.presenter.BasePresenter;
import com.sylarix.androidframe.lifecycle.LoadingSubscriber;
import com.sylarix.androidframe.lifecycle.RequestTransformers;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;

import rx.Observable;
import rx.Subscriber;

public class InvitationCustomerPresenter extends BasePresenter<InvitationCustomerContract.View2> {


    public InvitationCustomerPresenter(Context context) {
        super(context);
    }

    /**
     * When isRefresh is true, paging restarts from the first page and the view is told to replace
     * its list. When false, the next page is requested and the view is told to append it.
     */
    public void requestInvitationList(boolean isRefresh){
        if (isRefresh) {
            resetPage();
        }
        // The context given to the constructor must be an RxAppCompatActivity, because the
        // lifecycle binding below casts mContext to that type.
        Observable.create(new Observable.OnSubscribe<MyInvitationCustomerListBean>() {
            @Override
            public void call(Subscriber<? super MyInvitationCustomerListBean> subscriber) {
                ShopSupportApi.getInstance().getSpreadCustomerList(AppConfig.UserSession.getGuiderId(),getIndexPage(),getPageSize(), new ApiCallback(mContext) {
                    @Override
                    public void onResult(JsonResponse jsonResponse) {
                        // The page counter moves on only once a result arrives, so a failed
                        // request leaves the same page to be asked for next time.
                        InvitationCustomerPresenter.this.addPage();
                        MyInvitationCustomerListBean bean = JsonUtils.getInstance().fromJson(jsonResponse.getResult(), MyInvitationCustomerListBean.class);
                        subscriber.onNext(bean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int i) {
                        // The status code is dropped; the view only learns that loading failed.
                        subscriber.onError(new Throwable());
                    }
                });
            }
        }).compose(RequestTransformers.<MyInvitationCustomerListBean>bindActivityLifecycle((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext)).subscribe(new LoadingSubscriber<MyInvitationCustomerListBean>(getView()) {
            @Override
            public void _onError(Throwable throwable){
                InvitationCustomerPresenter.this.getView().showLoadFailed();
            }

            @Override
            public void _onNext(MyInvitationCustomerListBean myInvitationCustomerListBean) {

                InvitationCustomerPresenter.this.getView().showInvitationList(isRefresh,myInvitationCustomerListBean);
            }


        });

    }




    @Override
    public void destroy() {

    }
}
