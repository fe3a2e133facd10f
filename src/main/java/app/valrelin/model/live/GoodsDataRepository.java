/*
 * Implements GoodsDataSource by turning four ShopSupportApi calls into one-shot RxJava pipelines
 * that deliver to plain callbacks. Each load method creates an Observable whose subscription sends
 * the request on the io scheduler. On success the ApiCallback emits a JSON string, map parses it
 * with JsonUtils, and the parsed value reaches the caller's callback on the Android main thread.
 * Failures bypass the stream: both ApiCallback onError overloads call the caller's onError
 * directly. getInstance hands out one shared instance, whose total field is written by the
 * goods-list responses and read when a page is delivered.
 */
package app.valrelin.model.live;

import android.app.Activity;

import app.valrelin.api.ShopSupportApi;
import app.valrelin.core.AppConfig;
import app.valrelin.model.javabean.store.GoodsBean;
import app.valrelin.model.javabean.store.GoodsCategoryBean;

import com.sylarix.androidframe.common.javabean.ErrorBean;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class GoodsDataRepository implements GoodsDataSource {
    /**
     * Item count from the latest loadGoodsPage or loadGoodsList response. Because there is one
     * shared instance, every caller reads the same value.
     */
    private int total;

    public int getTotal() {
        return total;
    }

    /**
     * It is volatile so that the double-checked test in getInstance sees a fully built instance
     * from other threads.
     */
    private static volatile GoodsDataRepository instance = null;

    /**
     * Lazily builds the single instance under the class lock. The second null check stops two
     * threads that both passed the first check from each creating an instance.
     */
    public static GoodsDataRepository getInstance(final Activity activity) {
        if (instance == null) {
            synchronized (GoodsDataRepository.class) {
                if (instance == null) {
                    instance = new GoodsDataRepository();
                }
            }
        }
        return instance;
    }


    @Override
    public void loadGoodsPage(final Activity activity, final String storeId, final String categoryId, final int currentPage, final int onLoad
            , final String searchWord, final GoodsPageCallback callback) {

        // Nothing runs until subscribe at the end of the chain. Because of subscribeOn, this call,
        // and so the request, starts on an io thread.
        Observable.create(new Observable.OnSubscribe<String>() {

                              @Override
                              public void call(Subscriber<? super String> subscriber) {

                                  ApiCallback<JsonResponse> apiCallback = new ApiCallback<JsonResponse>(activity, false, false) {
                                      @Override
                                      public void onResult(JsonResponse jsonResponse) throws Exception {
                                          // total is stored before onNext, so it is already set
                                          // when deliverGoods reads it. itemList is emitted as a
                                          // JSON string for map to parse.
                                          total = jsonResponse.getInt("total");
                                          subscriber.onNext(jsonResponse.getString("itemList"));
                                          subscriber.onCompleted();
                                      }

                                      @Override
                                      public void onError(JsonResponse jsonResponse) {
                                          ErrorBean err = new ErrorBean();
                                          err.setCode(1);
                                          err.setMessage(jsonResponse.getMessage());
                                          // A server-side error goes straight to the page callback
                                          // with its message and the requested page number as the
                                          // second argument. The Rx stream gets no onError and
                                          // never completes.
                                          callback.onError(jsonResponse.getMessage(), currentPage);
                                      }

                                      // A status code error is reported with the code as its
                                      // message.
                                      @Override
                                      public void onError(int statusCode) {
                                          // For example, status 500 reaches the callback as "500"
                                          // together with currentPage.
                                          callback.onError(String.valueOf(statusCode), currentPage);
                                      }
                                  };
                                  ShopSupportApi.getInstance().getLiveItemList(AppConfig.guider.getGuiderId(), storeId, categoryId, currentPage, onLoad, searchWord, apiCallback);


                              }
                          }

                )
                .map(new Func1<String, List<GoodsBean>>() {


                    @Override
                    public List<GoodsBean> call(String s) {
                        // Runs on whichever thread the ApiCallback emits on, before observeOn
                        // moves delivery to the main thread.
                        return parseGoodsList(s);
                    }

                    public List<GoodsBean> parseGoodsList(String json) {
                        return JsonUtils.getInstance().fromJsonList(json, GoodsBean.class);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<GoodsBean>>() {

                    @Override
                    public void call(List<GoodsBean> goodsBeen) {
                        deliverGoods(goodsBeen);
                    }

                    public void deliverGoods(List<GoodsBean> goods) {
                        // Passes the parsed list together with the total saved in onResult. For
                        // example, a response with total 37 and 10 items gives onGoodsLoaded with
                        // the 10-item list and 37.
                        callback.onGoodsLoaded(goods, total);
                    }
                });
    }


    @Override
    public void loadGoodsList(final Activity activity, final String categoryId, final GoodsListCallback callback) {
        // Same pipeline as loadGoodsPage, but it fetches the selected items of one category with
        // no paging or search word.
        Observable.create(new Observable.OnSubscribe<String>() {

                              @Override
                              public void call(Subscriber<? super String> subscriber) {

                                  ApiCallback<JsonResponse> apiCallback = new ApiCallback<JsonResponse>(activity, false, false) {
                                      @Override
                                      public void onResult(JsonResponse jsonResponse) throws Exception {
                                          // total is updated here as well, although
                                          // GoodsListCallback does not receive it.
                                          total = jsonResponse.getInt("total");
                                          subscriber.onNext(jsonResponse.getString("itemList"));
                                          subscriber.onCompleted();
                                      }

                                      @Override
                                      public void onError(JsonResponse jsonResponse) {
                                          ErrorBean err = new ErrorBean();
                                          err.setCode(1);
                                          err.setMessage(jsonResponse.getMessage());
                                          callback.onError(jsonResponse.getMessage());
                                      }

                                      @Override
                                      public void onError(int statusCode) {
                                          callback.onError(String.valueOf(statusCode));
                                      }
                                  };
                                  // categoryId fills the parameter that the interface names
                                  // storeId.
                                  ShopSupportApi.getInstance().getSelectedLiveItemList(AppConfig.guider.getGuiderId(), categoryId, apiCallback);


                              }
                          }

                )
                .map(new Func1<String, List<GoodsBean>>() {


                    @Override
                    public List<GoodsBean> call(String s) {
                        return parseGoodsList(s);
                    }

                    public List<GoodsBean> parseGoodsList(String json) {
                        return JsonUtils.getInstance().fromJsonList(json, GoodsBean.class);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<GoodsBean>>() {

                    @Override
                    public void call(List<GoodsBean> goodsBeen) {
                        deliverGoods(goodsBeen);
                    }

                    public void deliverGoods(List<GoodsBean> goods) {
                        callback.onGoodsLoaded(goods);
                    }
                });
    }

    @Override
    public void loadGoodsCategory(final Activity activity, final String storeId, final String guiderId, final CategoryCallback callback) {
        // Same pipeline again, but it emits the whole result JSON, which map turns into one
        // GoodsCategoryBean rather than a list.
        Observable.create(new Observable.OnSubscribe<String>() {

                              @Override
                              public void call(Subscriber<? super String> subscriber) {

                                  ApiCallback<JsonResponse> apiCallback = new ApiCallback<JsonResponse>(activity, false, false) {
                                      @Override
                                      public void onResult(JsonResponse jsonResponse) throws Exception {
                                          subscriber.onNext(jsonResponse.getResult());
                                          subscriber.onCompleted();
                                      }

                                      @Override
                                      public void onError(JsonResponse jsonResponse) {
                                          ErrorBean err = new ErrorBean();
                                          err.setCode(2);
                                          err.setMessage(jsonResponse.getMessage());
                                          // Server errors reach CategoryCallback.onError as the
                                          // message only.
                                          callback.onError(jsonResponse.getMessage());
                                      }

                                      @Override
                                      public void onError(int statusCode) {
                                          callback.onError(String.valueOf(statusCode));
                                      }
                                  };
                                  // Sends both the logged-in guider id from AppConfig and the
                                  // guiderId argument.
                                  ShopSupportApi.getInstance().getGuiderItemCategoryList(AppConfig.guider.getGuiderId(), storeId, guiderId, apiCallback);


                              }
                          }

                )
                .map(new Func1<String, GoodsCategoryBean>() {


                    @Override
                    public GoodsCategoryBean call(String s) {
                        return parseCategory(s);
                    }

                    public GoodsCategoryBean parseCategory(String json) {
                        return JsonUtils.getInstance().fromJson(json, GoodsCategoryBean.class);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GoodsCategoryBean>() {

                    @Override
                    public void call(GoodsCategoryBean result) {
                        deliverCategory(result);
                    }

                    public void deliverCategory(GoodsCategoryBean result) {
                        callback.onCategoryLoaded(result);
                    }
                });
    }

    @Override
    public void loadStoreText(final Activity activity, final String businessId, final String goodsId, final StringCallback callback) {
        // Sends submitLiveItem for the given business and goods, and reports the response's
        // message text as success.
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {

                ApiCallback<JsonResponse> apiCallback = new ApiCallback<JsonResponse>(activity, false, false) {
                    @Override
                    public void onResult(JsonResponse jsonResponse) throws Exception {
                        // The message is emitted instead of the result, so it is the string
                        // onSuccess receives.
                        subscriber.onNext(jsonResponse.getMessage());
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(JsonResponse jsonResponse) {
                        ErrorBean err = new ErrorBean();
                        err.setCode(2);
                        err.setMessage(jsonResponse.getMessage());
                        callback.onError(jsonResponse.getMessage());

                    }

                    @Override
                    public void onError(int statusCode) {
                        callback.onError(String.valueOf(statusCode));
                    }
                };
                ShopSupportApi.getInstance().submitLiveItem(AppConfig.guider.getGuiderId(), businessId, goodsId, apiCallback);


            }
        }).map(new Func1<String, String>() {


            @Override
            public String call(String s) {
                // Identity mapping: the message string passes through unchanged.
                return passThrough(s);
            }

            public String passThrough(String result) {
                return result;
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {

                    @Override
                    public void call(String result) {
                        deliverText(result);
                    }

                    public void deliverText(String result) {
                        // Runs on the main thread because of observeOn above.
                        callback.onSuccess(result);
                    }
                });

    }

    @Override
    public void cancel() {
    }
}
