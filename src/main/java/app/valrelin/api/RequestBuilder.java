/*
 * Wraps a request's OnSubscribe in an Observable without starting it; buildRequest and build pass
 * straight to create, so all three return the same kind of Observable.
 */
package app.valrelin.api;

import android.content.Context;

import rx.Observable;

/**
 * Turns a request made inside an {@link Observable.OnSubscribe} into an Observable; the caller
 * binds it to its lifecycle and subscribes.
 */
public class RequestBuilder {

    public static <T> Observable<T> create(Context context, Observable.OnSubscribe<T> onSubscribe) {
        // unsafeCreate hands each subscriber directly to onSubscribe, so nothing runs until
        // someone subscribes, and the request runs once for each subscription.
        return Observable.unsafeCreate(onSubscribe);
    }

    public static <T> Observable<T> buildRequest(Context context, Observable.OnSubscribe<T> onSubscribe) {
        return create(context, onSubscribe);
    }

    public static <T> Observable<T> build(Context context, Observable.OnSubscribe<T> onSubscribe) {
        return create(context, onSubscribe);
    }
}
