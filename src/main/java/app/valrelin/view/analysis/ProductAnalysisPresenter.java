/*
 * Loads one page of the guider product analysis list, filtered by category, sort order and
 * keyword, and hands it to ProductAnalysisView. The request runs only when the Observable built in
 * loadProductList is subscribed, and it is bound to the activity lifecycle. A parsed page goes to
 * showProductList; any failure goes to showError with the Throwable's message. mContext must be an
 * RxAppCompatActivity for the lifecycle cast to succeed.
 */
package app.valrelin.view.analysis;

import android.content.Context;

import app.valrelin.api.ShopSupportApi;
import app.valrelin.model.javabean.analysis.ProductAnalysisListBean;

import com.sylarix.androidframe.framework.v1.support.presenter.BasePresenter;
import com.sylarix.androidframe.lifecycle.LoadingSubscriber;
import com.sylarix.androidframe.lifecycle.RequestTransformers;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;
import com.sylarix.androidframe.utils.json.JsonUtils;

import rx.Observable;
import rx.Subscriber;

public class ProductAnalysisPresenter extends BasePresenter<ProductAnalysisContract.ProductAnalysisView> {

    public ProductAnalysisPresenter(Context context) {
        super(context);
    }

    @Override
    public void destroy() {

    }

    public void loadProductList(final boolean isRefresh, final String firstCategoryId,
                                final String secondCategoryId, final String sortField, final String sortOrder,
                                final String keyword, final String guiderCode) {
        // A refresh resets paging first, so the request sent during subscription asks for the
        // first page.
        if (isRefresh) {
            resetPage();
        }
        Observable.unsafeCreate(new Observable.OnSubscribe() {
            @Override
            public void call(Object object) {
                Subscriber subscriber = (Subscriber) object;
                subscribeProductList(subscriber);
            }

            public void subscribeProductList(final Subscriber<? super ProductAnalysisListBean> subscriber) {
                // All filter arguments are passed through unchanged; the page index and size are
                // read at subscription time.
                ShopSupportApi.getInstance().getGuiderItemAnalysisList(firstCategoryId, secondCategoryId, sortField, sortOrder,
                        keyword, guiderCode, getIndexPage(), getPageSize(), new ApiCallback(mContext) {

                    @Override
                    public void onResult(JsonResponse response) throws Exception {
                        // Here the page advances as soon as a response arrives, before parsing and
                        // before the view sees the page, unlike the data-centre presenter.
                        addPage();
                        ProductAnalysisListBean listBean = JsonUtils.getInstance().fromJson(response.getResult(), ProductAnalysisListBean.class);
                        subscriber.onNext(listBean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int code) {
                        // A numeric error yields a Throwable without a message, so showError then
                        // receives null.
                        subscriber.onError(new Throwable());
                    }

                    @Override
                    public void onError(JsonResponse jsonResponse) {
                        super.onError(jsonResponse);
                        // The server message becomes the Throwable message that showError
                        // receives.
                        subscriber.onError(new Throwable(jsonResponse.getMessage()));
                    }
                });
            }
        }).compose(RequestTransformers.bindActivityLifecycle((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext))
                .subscribe(new LoadingSubscriber<Object>(getView()) {
                    @Override
                    public void _onNext(Object obj) {
                        ProductAnalysisListBean listBean = (ProductAnalysisListBean) obj;
                        onProductLoaded(listBean);
                    }

                    public void onProductLoaded(ProductAnalysisListBean listBean) {
                        getView().showProductList(isRefresh, listBean);
                    }

                    @Override
                    public void _onError(Throwable e) {
                        getView().showError(e.getMessage());
                    }
                });
    }
}
