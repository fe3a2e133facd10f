/*
 * Loads a customer's remarks page by page and deletes single remarks through ShopSupportApi,
 * reporting results to a RemarkContract.View2. Each operation wraps the callback-based API call in
 * an Observable, binds it to the activity lifecycle, and subscribes with a LoadingSubscriber built
 * on the view. Loading uses the presenter's shared paging state: a refresh resets it, and each
 * successful page advances it. A delete calls back to the view only when it succeeds.
 */
package app.valrelin.view.customer;

import android.content.Context;

import app.valrelin.api.ShopSupportApi;
import app.valrelin.model.javabean.customer.RemarkBean;

import com.sylarix.androidframe.framework.v1.support.presenter.BasePresenter;
import com.sylarix.androidframe.lifecycle.LoadingSubscriber;
import com.sylarix.androidframe.lifecycle.RequestTransformers;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;
import com.sylarix.module.net.VolleyResponseHandler;

import rx.Observable;
import rx.Subscriber;

public class RemarkPresenter extends BasePresenter<RemarkContract.View2> {

    public RemarkPresenter(Context context) {
        super(context);
    }

    @Override
    public void destroy() {

    }

    public void loadRemarks(final boolean refresh, final int customerId) {
        // Resetting first makes the request below ask for the first page, and the same flag is
        // returned to the view with the data.
        if (refresh) {
            resetPage();
        }

        //请求网络数据
        Observable.create(new Observable.OnSubscribe<RemarkBean>() {
            @Override
            public void call(Subscriber<? super RemarkBean> subscriber) {
                // The customer id, together with the current page index and page size read at
                // subscription time, selects the page to fetch.
                ShopSupportApi.getInstance().getCustomerRemarkList(customerId, getIndexPage(), getPageSize(), new ApiCallback(mContext) {
                    @Override
                    public void onResult(JsonResponse response) throws Exception {

                        // Advancing before the parse means the next non-refresh load asks for the
                        // following page.
                        addPage();
                        //将返回结果转换成对象
                        RemarkBean orderViewBean = JsonUtils.getInstance().fromJson(response.getResult(), RemarkBean.class);
                        subscriber.onNext(orderViewBean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int rCode) {

                        // A failure code ends the stream with no details, and the subscriber then
                        // calls showLoadError without arguments.
                        subscriber.onError(new Throwable());
                    }
                });
            }
        }).compose(RequestTransformers.bindActivityLifecycle((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext))
                .subscribe(new LoadingSubscriber<Object>(getView()) {
                    @Override
                    public void _onNext(Object orderBean) {
                        onRemarksLoaded((RemarkBean) orderBean);
                    }

                    @Override
                    public void _onError(Throwable error) {
                        RemarkPresenter.this.getView().showLoadError();
                    }

                    public void onRemarksLoaded(RemarkBean remarks) {
                        // The view receives the refresh flag from the original call, alongside the
                        // parsed bean.
                        RemarkPresenter.this.getView().showRemarks(refresh, remarks);
                    }
                });
    }

    /**
     * customerId is sent as a string, and remarkId names the remark to delete.
     */
    public void deleteRemark(final String customerId, final String remarkId) {
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                // The delete callback is handed to the API cast as a VolleyResponseHandler.
                ShopSupportApi.getInstance().deleteCustomerRemark(customerId + "", remarkId, (VolleyResponseHandler) new ApiCallback(mContext) {
                    @Override
                    public void onResult(JsonResponse response) throws Exception {

                        // The raw result string is emitted as the stream's single item before
                        // completion.
                        subscriber.onNext(response.getResult());
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int rCode) {

                        subscriber.onError(new Throwable());
                    }
                });
            }
        }).compose(RequestTransformers.bindActivityLifecycle((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext))
                .subscribe(new LoadingSubscriber<Object>(getView()) {
                    @Override
                    public void _onNext(Object result) {
                        // The returned result string is not used. The view is only told that the
                        // delete succeeded.
                        onDeleteSuccess((String) result);
                    }

                    // Errors end here with no view callback, so a failed delete produces no
                    // showDeleteSuccess and no other notice.
                    @Override
                    public void _onError(Throwable error) {
                    }

                    public void onDeleteSuccess(String result) {
                        RemarkPresenter.this.getView().showDeleteSuccess();
                    }
                });
    }
}
