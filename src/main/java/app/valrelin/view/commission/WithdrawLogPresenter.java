/*
 * Loads the withdrawal log one page at a time. loadLog resets the page counters on refresh and
 * requests getPageSize() records at getIndexPage() for the current guider. On success it hands the
 * parsed page to the view and advances the page with addPage. Failures call onLoadFailed and leave
 * the page index where it was, so the next call asks for the same page again.
 */
package app.valrelin.view.commission;

import android.content.Context;

import app.valrelin.api.ShopSupportApi;
import app.valrelin.core.AppConfig;
import app.valrelin.model.javabean.commission.WithdrawDepositLogBean;

import com.sylarix.androidframe.framework.v1.support.presenter.BasePresenter;
import com.sylarix.androidframe.lifecycle.RequestTransformers;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

public class WithdrawLogPresenter extends BasePresenter<WithdrawLogContract.WithdrawLogView> {

    public WithdrawLogPresenter(Context context) {
        super(context);
    }

    public void loadLog(final boolean refresh) {
        if (refresh) {
            resetPage();
        }

        Observable.create(new Observable.OnSubscribe<WithdrawDepositLogBean>() {
            @Override
            public void call(final Subscriber<? super WithdrawDepositLogBean> subscriber) {
                // Guider id and page values are read when the request is made, after any reset
                // above.
                ShopSupportApi.getInstance()
                        .getWithdrawRecordList(AppConfig.UserSession.getGuiderId(), getPageSize(), getIndexPage(), new ApiCallback(mContext) {
                            @Override
                            public void onResult(JsonResponse response) throws Exception {
                                WithdrawDepositLogBean result = JsonUtils.getInstance().fromJson(response.getResult(), WithdrawDepositLogBean.class);
                                subscriber.onNext(result);
                                subscriber.onCompleted();
                            }


                            @Override
                            public void onError(int statusCode) {
                                getView().onLoadFailed();
                                // A status-code failure completes the stream without an item, so
                                // call below never runs and the page is not advanced.
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onError(JsonResponse response) {
                                super.onError(response);
                                // A JSON error reports the failure but neither emits nor ends the
                                // stream.
                                getView().onLoadFailed();
                            }
                        });
            }
        }).compose(RequestTransformers.<WithdrawDepositLogBean>bindActivityLifecycle((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext))
                .subscribe(new Action1<WithdrawDepositLogBean>() {
                    @Override
                    public void call(WithdrawDepositLogBean result) {
                        getView().showLogPage(refresh, result);
                        // addPage runs after showLogPage and only here, so the index moves only
                        // past pages that arrived.
                        addPage();
                    }
                });
    }

    @Override
    public void destroy() {

    }
}
