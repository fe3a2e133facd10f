/*
 * Loads and submits live-show goods for a View2, wrapping each API call in an rx Observable. On
 * success the callback emits the parsed result and completes, and an integer error emits a plain
 * Throwable. Each observable is bound to the activity with a loading indicator through
 * RequestTransformers and consumed by a LoadingSubscriber that forwards data to the view. The
 * paged list relies on the base presenter's page counter: it is reset for a first page and
 * advanced on each successful response. mContext must be an RxAppCompatActivity, or the cast in
 * compose throws.
 */
package app.valrelin.presenter.liveshow.mvp;

import android.content.Context;

import app.valrelin.api.ShopSupportApi;
import app.valrelin.core.AppConfig;
import app.valrelin.model.javabean.liveShow.LiveItemListBean;
import app.valrelin.model.javabean.store.GoodsBean;

import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.lifecycle.LoadingSubscriber;
import com.sylarix.androidframe.lifecycle.RequestTransformers;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class LiveItemPresenter extends com.sylarix.androidframe.framework.v1.support.presenter.BasePresenter<LiveShowContract.View2> {

    public LiveItemPresenter(Context context) {
        super(context);
    }

    /**
     * An empty categoryInfo is replaced by defaultCategoryJson; the page index and size are read
     * when the observable is subscribed.
     */
    public void loadLiveItems(final boolean isFirstPage, final String goodsInfo, final String orderType, final String categoryInfo) {
        if (isFirstPage) {
            // Resetting before the request makes getIndexPage return the first page for this call.
            resetPage();
        }
        Observable.unsafeCreate(new Observable.OnSubscribe() {
            @Override
            public void call(Object o) {
                // The raw OnSubscribe hands over an untyped subscriber, so it is cast before
                // emitting.
                emitItems((Subscriber<? super LiveItemListBean>) o);
            }

            public void emitItems(final Subscriber<? super LiveItemListBean> subscriber) {
                ShopSupportApi.getInstance().getLiveItemList(AppConfig.UserSession.getGuiderId(), goodsInfo, orderType,
                        getIndexPage(), getPageSize(),
                        StringUtils.isEmpty(categoryInfo) ? defaultCategoryJson() : categoryInfo, new ApiCallback(mContext, true) {
                            @Override
                            public void onResult(JsonResponse response) throws Exception {
                                // The page advances only after a successful response, so a failed
                                // request retries the same page; it advances before parsing, so a
                                // parse failure still moves it on.
                                addPage();
                                LiveItemListBean data = JsonUtils.getInstance().fromJson(response.getResult(), LiveItemListBean.class);
                                subscriber.onNext(data);
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onError(int errorCode) {
                                // The error code is dropped; subscribers only see a Throwable with
                                // no message.
                                subscriber.onError(new Throwable());
                            }
                        });
            }
        })
                .compose(RequestTransformers.bindActivityWithLoading((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext, getView(), false))
                .subscribe(new LoadingSubscriber(getView()) {
                    @Override
                    public void _onNext(Object data) {
                        showPage((LiveItemListBean) data);
                    }

                    public void showPage(LiveItemListBean data) {
                        // isFirstPage is passed through, so the view can tell a fresh first page
                        // from a later one.
                        getView().showLiveItemsPage(isFirstPage, data);
                    }

                    @Override
                    public void _onError(Throwable e) {

                    }
                });
    }

    /**
     * Builds the category filter used when none is given:
     * {"CategoryInfo":[{"FirstCategoryId":"0","SecondCategoryId":"0","ThirdCategoryId":"0"}]}.
     */
    private String defaultCategoryJson() {
        return new StringBuffer()
                .append("{\"CategoryInfo\":")
                .append("[")
                .append("{\"FirstCategoryId\":").append("\"0\",")
                .append("\"SecondCategoryId\":").append("\"0\",")
                .append("\"ThirdCategoryId\":").append("\"0\"")
                .append("}")
                .append("]")
                .append("}").toString();
    }

    /**
     * Loads the items already linked to one live id, in a single request with no paging.
     */
    public void loadItemsByLive(final String liveId) {

        Observable.unsafeCreate(new Observable.OnSubscribe() {
            @Override
            public void call(Object o) {
                emitItems((Subscriber<? super LiveItemListBean>) o);
            }

            public void emitItems(final Subscriber<? super LiveItemListBean> subscriber) {
                ShopSupportApi.getInstance().getSelectedLiveItemList(AppConfig.UserSession.getGuiderId(), liveId, new ApiCallback(mContext, true) {
                    @Override
                    public void onResult(JsonResponse response) throws Exception {
                        LiveItemListBean data = JsonUtils.getInstance().fromJson(response.getResult(), LiveItemListBean.class);
                        subscriber.onNext(data);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int errorCode) {
                        subscriber.onError(new Throwable());
                    }
                });
            }
        })
                .compose(RequestTransformers.bindActivityWithLoading((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext, getView(), false))
                .subscribe(new LoadingSubscriber(getView()) {
                    @Override
                    public void _onNext(Object data) {
                        showItems((LiveItemListBean) data);
                    }

                    public void showItems(LiveItemListBean data) {
                        getView().showLiveItems(data);
                    }

                    @Override
                    public void _onError(Throwable e) {

                    }
                });
    }

    /**
     * Sends the goods list as ItemInfo JSON; the result string is ignored, and the view is only
     * told that submission finished.
     */
    public void submitGoods(final String liveId, final List<GoodsBean> goods) {
        Observable.unsafeCreate(new Observable.OnSubscribe() {
            @Override
            public void call(Object o) {
                emitSubmitResult((Subscriber<? super String>) o);
            }

            public void emitSubmitResult(final Subscriber<? super String> subscriber) {
                ShopSupportApi.getInstance().submitLiveItem(AppConfig.UserSession.getGuiderId(), liveId, buildItemJson(goods), new ApiCallback(mContext) {
                    @Override
                    public void onResult(JsonResponse response) throws Exception {
                        subscriber.onNext(response.getResult());
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int errorCode) {
                        subscriber.onError(new Throwable());
                    }
                });
            }
        })
                .compose(RequestTransformers.bindActivityWithLoading((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext, getView(), false))
                .subscribe(new LoadingSubscriber(getView()) {
                    @Override
                    public void _onNext(Object data) {
                        onSubmitResult((String) data);
                    }

                    public void onSubmitResult(String result) {
                        getView().onItemsSubmitted();
                    }

                    @Override
                    public void _onError(Throwable e) {

                    }
                });
    }

    /**
     * Two goods with local ids 7 and 9 give {"ItemInfo":[{"ItemId":"7"},{"ItemId":"9"}]}; a null
     * or empty list gives {"ItemInfo":[]}.
     */
    private String buildItemJson(List<GoodsBean> goodsEntities) {
        StringBuffer sbJson = new StringBuffer();
        sbJson.append("{\"ItemInfo\":[");

        if (goodsEntities != null && goodsEntities.size() > 0) {
            for (int i = 0; i < goodsEntities.size(); i++) {
                // Every entry except the last gets a trailing comma, which keeps the array valid.
                if (i != goodsEntities.size() - 1) {
                    sbJson.append("{\"ItemId\":" + "\"" + goodsEntities.get(i).getLocalItemId() + "\"" + "},");
                } else {
                    sbJson.append("{\"ItemId\":" + "\"" + goodsEntities.get(i).getLocalItemId() + "\"" + "}");
                }
            }
        }
        sbJson.append("]}");
        return sbJson.toString();
    }

    /**
     * Nothing is released here.
     */
    @Override
    public void destroy() {

    }
}
