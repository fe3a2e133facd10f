/*
 * Loads pages of the guider article list for the article chooser and reports them to its view.
 * loadArticles wraps the callback-based ShopSupportApi request in an Observable and parses the
 * response data into an ArticleChooseListBean. It delivers the result through a LoadingSubscriber.
 * The page index kept by the base presenter is reset on refresh and advanced only after a
 * successful load.
 */
package app.valrelin.view.send;

import android.content.Context;

import app.valrelin.api.ShopSupportApi;
import app.valrelin.model.javabean.send.ArticleChooseListBean;

import com.sylarix.androidframe.framework.v1.support.presenter.BasePresenter;
import com.sylarix.androidframe.lifecycle.LoadingSubscriber;
import com.sylarix.androidframe.lifecycle.RequestTransformers;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;
import com.sylarix.module.net.VolleyResponseHandler;

import rx.Observable;
import rx.Subscriber;

public class ArticleChoosePresenter extends BasePresenter<ArticleChooseContract.ArticleChooseView>{
    ArticleChoosePresenter(Context context) {
        super(context);
    }

    @Override
    public void destroy() {

    }

    /**
     * type and keyword go to the request unchanged. The context given to the constructor must be
     * an RxAppCompatActivity, because it is cast to one for the lifecycle binding; any other
     * Context throws ClassCastException here.
     */
    void loadArticles(final boolean refresh, final String type, final String keyword) {
        if (refresh) {
            this.resetPage();
        }

        Observable.unsafeCreate(new Observable.OnSubscribe<ArticleChooseListBean>() {
            @Override
            public void call(Subscriber<? super ArticleChooseListBean> subscriber) {
                subscribeArticles(subscriber);
            }

            public void subscribeArticles(final Subscriber<? super ArticleChooseListBean> subscriber){
                ShopSupportApi.getInstance().getGuiderArticleList(type, keyword, ArticleChoosePresenter.this
                        .getIndexPage(), ArticleChoosePresenter.this.getPageSize(), (VolleyResponseHandler)(new ApiCallback(ArticleChoosePresenter.this.mContext) {
                    @Override
                    public void onResult(JsonResponse response) {
                        ArticleChooseListBean list = JsonUtils.getInstance().fromJson(response.getData(), ArticleChooseListBean.class);
                        subscriber.onNext(list);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(JsonResponse response) {
                        super.onError(response);
                        // A server-side error carries the response message on, while a status-code
                        // failure below sends a Throwable with no message; both end in
                        // onLoadFailed.
                        subscriber.onError(new Throwable(response.getMessage()));
                    }

                    @Override
                    public void onError(int statusCode) {
                        subscriber.onError(new Throwable());
                    }
                }));
            }
        }).compose(RequestTransformers.bindActivityWithLoading((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext, getView(), false)).subscribe(
                new LoadingSubscriber(this.getView()) {
            @Override
            public void _onNext(Object object) {
                this.onArticlesLoaded((ArticleChooseListBean)object);
            }

            public void onArticlesLoaded(ArticleChooseListBean articleChooseListBean) {
                // The page is advanced only here, so a failed request is repeated with the same
                // page index on the next call. The view still receives the original refresh flag
                // and uses it to choose between replacing and appending.
                ArticleChoosePresenter.this.addPage();
                ArticleChoosePresenter.this.getView().showArticles(refresh, articleChooseListBean);
            }

            @Override
            public void _onError(Throwable throwable) {
                ArticleChoosePresenter.this.getView().onLoadFailed();
            }
        });
    }
}
