/*
 * Requests a shortened form of a URL and exposes it as an rx Observable. When OnSubscribe is
 * invoked, it calls ShopSupportApi.getGuiderShortUrl. The callback emits the "shortUrl" value and
 * completes, or signals an error. The stream is bound to the activity lifecycle through
 * RequestTransformers, and a single instance is held by a nested holder class.
 */
package app.valrelin.model.shorturl;

import android.content.Context;

import app.valrelin.api.RequestBuilder;
import app.valrelin.api.ShopSupportApi;

import com.sylarix.androidframe.lifecycle.RequestTransformers;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;

import rx.Subscriber;

public class ShortUrlModel {
    private static final String TAG = "ShortUrlModel";

    private ShortUrlModel() {
    }

    public static ShortUrlModel getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * context must be an RxAppCompatActivity because it is cast for lifecycle binding; any other
     * Context makes the cast throw.
     */
    public rx.Observable<String> getShortUrl(final Context context, final String url) {
        return RequestBuilder.create(context, new rx.Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber subscriber) {
                requestShortUrl(subscriber);
            }

            // Runs from call, so the network request starts only when the OnSubscribe is invoked
            // rather than when the Observable is built.
            public void requestShortUrl(final Subscriber<? super String> subscriber) {
                ShopSupportApi.getInstance().getGuiderShortUrl(url, new ApiCallback(context, true) {
                    @Override
                    public void onResult(JsonResponse json) throws Exception {
                        String shortUrl = json.getString("shortUrl");

                        subscriber.onNext(shortUrl);
                        subscriber.onCompleted();
                    }

                    // Errors by code are passed downstream with the code in the Throwable message.
                    @Override
                    public void onError(int errorCode) {
                        subscriber.onError(new Throwable("error code " + errorCode));
                    }

                    @Override
                    public void onError(JsonResponse json) {
                        // The base handling runs first, then the server message becomes the
                        // Throwable message that subscribers receive.
                        super.onError(json);

                        String errMsg = json.getMessage();
                        subscriber.onError(new Throwable(errMsg));
                    }

                });

            }
        }).compose(RequestTransformers.bindActivityLifecycle((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context));
    }


    /**
     * The instance is created when this holder class is first loaded, which happens inside
     * getInstance.
     */
    static class SingletonHolder {
        private static ShortUrlModel instance = new ShortUrlModel();
    }
}
