/*
 * Loads pages of guide articles for a type and keyword and passes them to the view. Each
 * loadArticles call wraps one API request in an Observable that is bound to the activity lifecycle
 * with a loading state. The subscriber passes the parsed list to showArticles. The base presenter
 * keeps the page position: a refresh resets it first, and each successful reply advances it.
 */
package app.valrelin.view.homepage.guidernews;

import android.content.Context;

import app.valrelin.api.ShopSupportApi;
import app.valrelin.model.javabean.homepage.ArticleInfoBean;

import com.sylarix.androidframe.framework.v1.support.presenter.BasePresenter;
import com.sylarix.androidframe.lifecycle.LoadingSubscriber;
import com.sylarix.androidframe.lifecycle.RequestTransformers;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

import rx.Observable;
import rx.Subscriber;

public class GuiderNewsPresenter extends BasePresenter<ArticleListContract.View2> {

    /** Counts the loads; only the reply to the latest one is shown, so an earlier one still on its way is dropped. */
    private int mLoads;

    GuiderNewsPresenter(Context context) {
        super(context);
    }

    /**
     * mContext must be an RxAppCompatActivity, because it is cast to one for the lifecycle
     * binding.
     */
    void loadArticles(final boolean isRefresh, final String type, final String keyword) {
        if (isRefresh) {
            resetPage();
        }
        // Each call takes the next number and the subscriber compares it with mLoads. If two loads
        // overlap, only the second one's reply is shown.
        final int load = ++mLoads;
        Observable.unsafeCreate(new Observable.OnSubscribe<JsonResponse>() {
            @Override
            public void call(Subscriber<? super JsonResponse> subscriber) {
                // The request runs only when the Observable is subscribed, and it reads the page
                // index at that moment.
                ShopSupportApi.getInstance().getNewGuiderArticleList(type, keyword, getIndexPage(), getPageSize(), new ApiCallback(mContext) {
                    @Override
                    public void onResult(JsonResponse result) {
                        subscriber.onNext(result);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(JsonResponse result) {
                        super.onError(result);
                        subscriber.onError(new Throwable(result.getMessage()));
                    }

                    // This overload ends the stream with an error so the subscriber finishes loading.
                    @Override
                    public void onError(int request) {
                        subscriber.onError(new Throwable(String.valueOf(request)));
                    }
                });
            }
        }).compose(RequestTransformers.<JsonResponse>bindActivityWithLoading((com.trello.rxlifecycle.components.support.RxAppCompatActivity)mContext, getView(), false))
                .subscribe(new LoadingSubscriber<JsonResponse>(getView()) {
                    @Override
                    public void _onNext(JsonResponse response) {
                        if (load == mLoads) {
                            onArticlesLoaded(response);
                        }
                    }

                    @Override
                    public void _onError(Throwable e) {
                        getView().finishRefresh();
                        // The refresh indicator always stops. Load-more failure is reported only
                        // for a non-refresh call that is still the newest.
                        if (!isRefresh && load == mLoads) {
                            getView().loadMoreFail();
                        }
                    }

                    public void onArticlesLoaded(JsonResponse response) {
                        List<ArticleInfoBean> list = new ArrayList<>();
                        // If articleList cannot be parsed, the empty list is kept and still shown,
                        // and the page still advances.
                        try {
                            list = JsonUtils.getInstance().parseList(response.getString("articleList"), ArticleInfoBean.class);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The page advances after each successful reply, so the next non-refresh
                        // call requests the following page.
                        addPage();
                        getView().showArticles(isRefresh, list, response.getTotal());
                    }
                });
    }

    @Override
    public void destroy() {

    }
}
