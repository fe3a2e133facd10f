/*
 * Loads paged commission detail records and the list of commission types for the detail record
 * screen. Each callback-style ShopSupportApi request is wrapped in an Rx Observable: onResult
 * parses the JSON and emits once, and the error callbacks fail the stream. The Observable is then
 * bound to the activity lifecycle and delivered to the view. Paging state comes from
 * BasePresenter: a refresh resets the page before the request reads getIndexPage, and only a
 * successful load advances it. mContext is cast to RxAppCompatActivity, so the presenter must be
 * created with such an activity.
 */
package app.valrelin.view.distribution.detailrecord;

import android.content.Context;

import app.valrelin.api.RequestBuilder;
import app.valrelin.api.ShopSupportApi;

import com.sylarix.androidframe.framework.v1.support.presenter.BasePresenter;
import com.sylarix.androidframe.lifecycle.LoadingSubscriber;
import com.sylarix.androidframe.lifecycle.RequestTransformers;
import com.sylarix.androidframe.utils.json.JsonHelper;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class DetailRecordPresenter extends BasePresenter<DetailRecordContract.DetailRecordView> {

    DetailRecordPresenter(Context context) {
        super(context);
    }

    /**
     * Left empty; the requests started here are tied to the activity through the lifecycle
     * transformers applied in compose.
     */
    @Override
    public void destroy() {
    }

    /**
     * Except refresh, the filters are passed through unchanged to getUpdateGuiderCommissionList,
     * together with the current page index, the page size and a fixed "0" argument.
     */
    void loadDetailRecords(final boolean refresh, @RecordTabDef int tabType, final String commissionType, @RecordTypeDef final int recordType, final String startDate, final String endDate) {
        // Resetting before the request is built makes getIndexPage return the first page for a
        // refresh.
        if (refresh) {
            resetPage();
        }
        RequestBuilder.create(mContext, new Observable.OnSubscribe<DetailRecordBean>() {
            @Override
            public void call(final Subscriber<? super DetailRecordBean> subscriber) {
                ShopSupportApi.getInstance().getUpdateGuiderCommissionList(
                        getIndexPage(),
                        getPageSize(),
                        "0",
                        startDate,
                        endDate,
                        commissionType,
                        recordType,
                        tabType,
                        new ApiCallback(mContext) {
                            @Override
                            public void onResult(JsonResponse response) {
                                // The result JSON is parsed into a DetailRecordBean and emitted
                                // once, and the stream is then completed.
                                DetailRecordBean recordBean = new JsonHelper().getParser().parse(response.getResult(), DetailRecordBean.class);
                                subscriber.onNext(recordBean);
                                subscriber.onCompleted();
                            }

                            // This overload passes an error to the subscriber, so the stream ends
                            // and finishLoading is called.
                            @Override
                            public void onError(int queryId) {
                                subscriber.onError(new Throwable());
                            }

                            @Override
                            public void onError(JsonResponse response) {
                                // The server message becomes the Throwable's message; this
                                // request's _onError does not read it.
                                subscriber.onError(new Throwable(response.getMessage()));
                            }
                        });
            }
        }).compose(RequestTransformers.<DetailRecordBean>bindActivityLifecycle((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext))
                .subscribe(new LoadingSubscriber<DetailRecordBean>(this.getView()) {

                    @Override
                    public void _onNext(DetailRecordBean recordBean) {
                        handleRecords(recordBean);
                    }

                    @Override
                    public void _onError(Throwable e) {
                        // A failure only ends the loading state. The page is not advanced, so the
                        // next non-refresh call asks for the same page again.
                        getView().finishLoading();
                    }

                    private void handleRecords(DetailRecordBean recordBean) {
                        // The page is advanced before the view is given the data, so the next load
                        // requests the following page. The refresh flag goes along so the view can
                        // tell a first page from a further one.
                        addPage();
                        getView().showRecords(refresh, recordBean);
                    }
                });
    }

    /**
     * Fetches the type options for the given type string in one request with no paging, and passes
     * the parsed list to showSourceTypes.
     */
    void loadCommissionTypes(final String type) {
        RequestBuilder.create(mContext, new Observable.OnSubscribe<List<CommissionTypeBean.CommissionType>>() {
            @Override
            public void call(final Subscriber<? super List<CommissionTypeBean.CommissionType>> subscriber) {
                ShopSupportApi.getInstance().getGuiderCommissionTypeList(type, new ApiCallback(mContext) {

                    @Override
                    public void onResult(JsonResponse response) {
                        CommissionTypeBean commissionTypeBean = new JsonHelper().getParser().parse(response.getResult(), CommissionTypeBean.class);
                        // Only the inner list of the parsed CommissionTypeBean is emitted, not the
                        // bean itself.
                        subscriber.onNext(commissionTypeBean.getCommissionTypeList());
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int queryId) {
                        subscriber.onError(new Throwable());
                    }

                    @Override
                    public void onError(JsonResponse response) {
                        subscriber.onError(new Throwable(response.getMessage()));
                    }
                });
            }
        }).compose(RequestTransformers.<List<CommissionTypeBean.CommissionType>>bindActivityWithLoading((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext,
                getView(), false))
                .subscribe(new LoadingSubscriber<List<CommissionTypeBean.CommissionType>>(this.getView()) {

                    @Override
                    public void _onNext(List<CommissionTypeBean.CommissionType> commissionTypes) {
                        handleTypes(commissionTypes);
                    }

                    @Override
                    public void _onError(Throwable e) {
                        // Unlike the record load, errors here are shown to the user through
                        // showMessage.
                        getView().showMessage(e.getMessage());
                    }

                    private void handleTypes(List<CommissionTypeBean.CommissionType> commissionTypes) {
                        getView().showSourceTypes(commissionTypes);
                    }
                });
    }
}
