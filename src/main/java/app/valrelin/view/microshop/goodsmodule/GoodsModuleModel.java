/*
 * Turns the callback-based ShopSupportApi calls for module icons and for adding or modifying a
 * module into RxJava 1 Observables. Each subscription sends one request. A successful reply is
 * parsed from its result JSON into a bean, emitted once and completed, while either failure
 * callback ends the stream with an error. The two saveModular overloads share parameters and
 * differ only in where itemId sits, which decides whether the add or the modify endpoint is
 * called.
 */
package app.valrelin.view.microshop.goodsmodule;

import android.content.Context;

import app.valrelin.api.ShopSupportApi;
import app.valrelin.model.javabean.storeDecorate.GoodsModularBean;
import app.valrelin.model.javabean.storeDecorate.GoodsModuleIconListBean;

import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;

import rx.Observable;
import rx.Subscriber;

public class GoodsModuleModel implements GoodsModuleContract.Model {
    @Override
    public Observable<GoodsModuleIconListBean> getModuleIcons(Context context, int iconType) {
        // Nothing is sent when this returns; the request starts in call, once per subscriber.
        return Observable.create(new Observable.OnSubscribe<GoodsModuleIconListBean>() {
            @Override
            public void call(Subscriber<? super GoodsModuleIconListBean> subscriber) {
                ShopSupportApi.getInstance().getModularIconList(iconType, new ApiCallback(context) {
                    @Override
                    public void onResult(JsonResponse jsonResponse) throws Exception {
                        // If parsing throws, onResult exits before onNext, so no value or
                        // completion is delivered from here.
                        GoodsModuleIconListBean iconListBean = JsonUtils.getInstance().fromJson(jsonResponse.getResult(), GoodsModuleIconListBean.class);
                        subscriber.onNext(iconListBean);
                        subscriber.onCompleted();
                    }

                    // A failure that carries only a status code now ends the Observable with an
                    // error.
                    @Override
                    public void onError(int statusCode) {
                        subscriber.onError(new Throwable());
                    }

                    @Override
                    public void onError(JsonResponse jsonResponse) {
                        // The base class's handling runs before the server's message is wrapped as
                        // the error the subscriber receives.
                        super.onError(jsonResponse);
                        subscriber.onError(new Throwable(jsonResponse.getMessage()));
                    }
                });
            }
        });
    }

    /**
     * moduleStyle before itemId selects this overload, which sends an add request through
     * addItemModularData.
     */
    @Override
    public Observable<GoodsModularBean> saveModular(Context context,
                                                    String storeId,
                                                    int moduleStyle,
                                                    String itemId,
                                                    String moduleTitle,
                                                    int moduleIconType,
                                                    String moduleIconUrl) {
        return Observable.create(new Observable.OnSubscribe<GoodsModularBean>() {
            @Override
            public void call(Subscriber<? super GoodsModularBean> subscriber) {
                // Arguments reach the API in the order received; the context only builds the
                // callback.
                ShopSupportApi.getInstance().addItemModularData(storeId, moduleStyle, itemId, moduleTitle, moduleIconType, moduleIconUrl, new ApiCallback(context) {
                    @Override
                    public void onResult(JsonResponse jsonResponse) throws Exception {
                        GoodsModularBean modularBean = JsonUtils.getInstance().fromJson(jsonResponse.getResult(), GoodsModularBean.class);
                        subscriber.onNext(modularBean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int statusCode) {
                        // A code-only failure gives an error whose getMessage is null.
                        subscriber.onError(new Throwable());
                    }

                    @Override
                    public void onError(JsonResponse jsonResponse) {
                        super.onError(jsonResponse);
                        subscriber.onError(new Throwable(jsonResponse.getMessage()));
                    }
                });
            }
        });
    }

    /**
     * itemId before moduleStyle selects this overload, which sends a modify request through
     * modifyItemModularData; callers must keep the order straight because both signatures accept
     * the same values.
     */
    @Override
    public Observable<GoodsModularBean> saveModular(Context context,
                                                    String storeId,
                                                    String itemId,
                                                    int moduleStyle,
                                                    String moduleTitle,
                                                    int moduleIconType,
                                                    String moduleIconUrl) {
        return Observable.create(new Observable.OnSubscribe<GoodsModularBean>() {
            @Override
            public void call(Subscriber<? super GoodsModularBean> subscriber) {
                ShopSupportApi.getInstance().modifyItemModularData(storeId, itemId, moduleStyle, moduleTitle, moduleIconType, moduleIconUrl, new ApiCallback(context) {
                    @Override
                    public void onResult(JsonResponse jsonResponse) throws Exception {
                        // Parsed like the add reply into the same GoodsModularBean type, so the
                        // view handles both results alike.
                        GoodsModularBean modularBean = JsonUtils.getInstance().fromJson(jsonResponse.getResult(), GoodsModularBean.class);
                        subscriber.onNext(modularBean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int statusCode) {
                        // As with every method here, a status-code failure carries no message
                        // text.
                        subscriber.onError(new Throwable());
                    }

                    @Override
                    public void onError(JsonResponse jsonResponse) {
                        // Same ordering as above: base handling first, then the message-bearing
                        // error.
                        super.onError(jsonResponse);
                        subscriber.onError(new Throwable(jsonResponse.getMessage()));
                    }
                });
            }
        });
    }
}
