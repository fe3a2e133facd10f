/*
 * Loads the guider's sent-SMS records one page at a time and passes each page to the view. The API
 * callback is wrapped in an Observable bound to the activity lifecycle, so mContext must be an
 * RxAppCompatActivity. Paging state lives in BasePresenter: resetPage on refresh, getPageSize and
 * getIndexPage for the request, and addPage after a result arrives.
 */
package app.valrelin.view.customerDevelop;

import android.content.Context;

import app.valrelin.api.ShopSupportApi;
import app.valrelin.core.AppConfig;
import app.valrelin.model.javabean.customerDevelop.SendSMSRecordListBean;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.framework.v1.support.presenter.BasePresenter;
import com.sylarix.androidframe.lifecycle.LoadingSubscriber;
import com.sylarix.androidframe.lifecycle.RequestTransformers;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;

import rx.Observable;
import rx.Subscriber;

public class SmsRecordPresenter extends BasePresenter<SmsRecordContract.SmsRecordView> {


    public SmsRecordPresenter(Context context) {
        super(context);
    }


    /**
     * Pass true to reset the page index before requesting, or false to ask for the page after the
     * last successful one. The flag is passed back to showRecords so the view can tell a reloaded
     * first page from a following one.
     */
    public void loadSmsRecords(final boolean refresh) {
        if (refresh) resetPage();

        Observable.create(new Observable.OnSubscribe<SendSMSRecordListBean>() {
            @Override
            public void call(final Subscriber<? super SendSMSRecordListBean> subscriber) {
                ShopSupportApi.getInstance().getSendSmsRecordList(AppConfig.guider.getGuiderId(), getPageSize(), getIndexPage(),
                        new ApiCallback(mContext) {
                            @Override
                            public void onResult(JsonResponse response) throws Exception {
                                // The index advances only on a result, so after an error the next
                                // call asks for the same page again.
                                addPage();
                                // The result is parsed into SendSMSRecordListBean after the page
                                // has already been advanced.
                                SendSMSRecordListBean bean = JsonUtils.getInstance().fromJson(response.getResult(), SendSMSRecordListBean.class);
                                subscriber.onNext(bean);
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onError(int responseCode) {
                                // The response code is dropped, and the view learns only that
                                // loading failed.
                                subscriber.onError(new Throwable());
                            }
                        });
            }
        }).compose(RequestTransformers
                .<SendSMSRecordListBean>bindActivityLifecycle((RxAppCompatActivity) mContext))
                .subscribe(new LoadingSubscriber<SendSMSRecordListBean>(getView()) {
                    @Override
                    public void _onNext(SendSMSRecordListBean bean) {
                        handleRecords(bean);
                    }

                    @Override
                    public void _onError(Throwable e) {
                        getView().onLoadFailed();
                    }

                    private void handleRecords(SendSMSRecordListBean bean) {
                        getView().showRecords(refresh, bean);
                    }
                });

    }

    @Override
    public void destroy() {

    }
}
