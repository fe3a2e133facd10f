/*
 * Loads one page of the guider achievement ranking and passes it to the view. loadRanking resets
 * paging for a first page and wraps the callback API call in an Observable that emits one parsed
 * bean. It ties the request to the activity's lifecycle with a loading indicator. On success it
 * advances the page and then calls onRankLoaded; on failure it calls onRankLoaded with null and
 * the same isFirstPage. mContext has to be an RxAppCompatActivity, or the cast in the compose step
 * throws.
 */
package app.valrelin.view.achievement.ranking;

import android.content.Context;

import app.valrelin.api.ShopSupportApi;
import app.valrelin.core.AppConfig;
import app.valrelin.model.javabean.achievement.AchievementRankBean;

import com.sylarix.androidframe.framework.v1.support.presenter.BasePresenter;
import com.sylarix.androidframe.lifecycle.LoadingSubscriber;
import com.sylarix.androidframe.lifecycle.RequestTransformers;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;

import rx.Observable;

public class RankingPresenter extends BasePresenter<RankingContract.RankingView> {

    public RankingPresenter(Context context) {
        super(context);
    }

    public void loadRanking(boolean isFirstPage, int achievementType, int rankType) {
        if (isFirstPage) {
            // Must run before the request is built, because the request reads getIndexPage.
            resetPage();
        }
        // The lambda runs on subscribe, so the page index and page size are read at that moment,
        // not when loadRanking starts.
        Observable.unsafeCreate(subscriber -> ShopSupportApi.getInstance().getGuiderArchivementRangeList(AppConfig.guider.getGuiderId(), getIndexPage(), getPageSize(), achievementType, rankType, new ApiCallback(mContext, true) {
            @Override
            public void onResult(JsonResponse jsonResponse) throws Exception {
                // The result JSON is parsed into a single bean, which is emitted once before the
                // stream completes.
                AchievementRankBean rankBean = JsonUtils.getInstance().fromJson(jsonResponse.getResult(), AchievementRankBean.class);
                subscriber.onNext(rankBean);
                subscriber.onCompleted();
            }

            @Override
            public void onError(int statusCode) {
                // The status code becomes the error message; for example, 500 becomes "500".
                subscriber.onError(new Throwable(String.valueOf(statusCode)));
            }
        })).compose(RequestTransformers.bindActivityWithLoading((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext, getView(), false)).subscribe(new LoadingSubscriber(getView()) {
            @Override
            public void _onNext(Object o) {
                AchievementRankBean rankBean = (AchievementRankBean) o;
                // The page advances only on success, so after a failure the next call requests the
                // same page index again.
                addPage();
                getView().onRankLoaded(isFirstPage, rankBean);
            }

            @Override
            public void _onError(Throwable throwable) {
                // Null tells the view that the load failed, so onRankLoaded must accept a null
                // bean.
                getView().onRankLoaded(isFirstPage, null);
            }
        });
    }

    @Override
    public void destroy() {

    }

}
