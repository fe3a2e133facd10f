/*
 * Wraps three guider requests of ShopSupportApi in RxJava 1 Observables that each emit the raw
 * result string of a JsonResponse once and then complete. Each Observable is built with
 * Observable.create, so no request is sent until something subscribes, and every subscription
 * sends a new one. The request callback is an ApiCallback bound to the stored activity. A success
 * calls onNext then onCompleted, and an HTTP status error ends the stream with onError. No
 * scheduler is set here, so threading is left to the subscriber.
 */
package app.valrelin.model.guidertalk;

import app.valrelin.api.ShopSupportApi;
import app.valrelin.core.AppConfig;
import app.valrelin.view.guiderTalking.GuiderTalkingActivity;

import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;

import rx.Observable;
import rx.Subscriber;

public class TalkingRepository {


    /**
     * Handed to every ApiCallback this class creates; it is set once in the constructor.
     */
    private GuiderTalkingActivity activity;

    public TalkingRepository(GuiderTalkingActivity activity){
        this.activity=activity;
    }
    public Observable<String> fetchHtml5Url() {
       return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                ApiCallback<JsonResponse> callback = new ApiCallback<JsonResponse>(activity) {
                    @Override
                    public void onResult(JsonResponse jsonResponse) throws Exception {
                        // Side effect before emitting: the ldyHtml5Url field is saved through
                        // AppConfig.setH5Url, where CalendarReminder later reads it to build the
                        // link in a reminder description. Subscribers receive the whole result
                        // string, not only this field.
                        AppConfig.setH5Url(jsonResponse.getString("ldyHtml5Url"));
                        subscriber.onNext(jsonResponse.getResult());
                        subscriber.onCompleted();
                    }

                    // An HTTP error is passed to the subscriber through onError.
                    @Override
                    public void onError(int statusCode) {
                        subscriber.onError(new Exception("HTTP error " + statusCode));
                    }
                };
                ShopSupportApi.getInstance().getGuiderPrivateInfo(AppConfig.guider.getGuiderId(), callback);

            }
        });


    }


    public Observable<String> fetchTalkList(final int currentPage, final int pageSize){
           return Observable.create(new Observable.OnSubscribe<String>() {
                @Override
                public void call(final Subscriber<? super String> subscriber) {
                    ApiCallback<JsonResponse> callback = new ApiCallback<JsonResponse>(activity) {
                        @Override
                        public void onResult(JsonResponse jsonResponse) throws Exception {
                            subscriber.onNext(jsonResponse.getResult());
                            subscriber.onCompleted();
                        }

                        @Override
                        public void onError(int statusCode) {
                            // The status code becomes the exception message, so status 404 arrives
                            // at the subscriber as "HTTP error 404".
                            subscriber.onError(new Exception("HTTP error " + statusCode));
                        }
                    };
                        // The guider id is turned into a String here, while fetchTalkHistory
                        // passes it unchanged; currentPage and pageSize go through as given.
                        ShopSupportApi.getInstance().getNewGuiderDynamicList(AppConfig.guider.getGuiderId() + "", currentPage, pageSize, callback);
                }
            });
    }

    public Observable<String> fetchTalkHistory(final int currentPage, final int pageSize){
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                ApiCallback<JsonResponse> callback = new ApiCallback<JsonResponse>(activity) {
                    @Override
                    public void onResult(JsonResponse jsonResponse) throws Exception {
                        subscriber.onNext(jsonResponse.getResult());
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int statusCode) {
                        subscriber.onError(new Exception("HTTP error " + statusCode));
                    }
                };

                    // Requests the album list for the same guider with the same paging arguments,
                    // and the result string is emitted as is.
                    ShopSupportApi.getInstance().getGuiderAlbumList(AppConfig.guider.getGuiderId(),currentPage,pageSize,callback);

            }
        });
    }

}
