/*
 * Supplies a reusable Transformer, applied with compose(), that runs upstream work on the RxJava
 * io scheduler and delivers results on the Android main thread.
 */
package app.valrelin.nav;

import rx.Observable;

/**
 * Scheduler转换器
 */
public class SchedulerTransformers {

    /**
     * 指定后续流程的计划器，在主线程消费事件
     * <p>
     * 在RxJava规则中事件默认在subscribeOn指定操作中生产，在observeOn指定的操作中消费
     */
    public static <T> Observable.Transformer<T, T> ioToMainTransformer() {
        // A new Transformer is created per call so its type parameter fits each stream.
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.subscribeOn(rx.schedulers.Schedulers.io())//设置生产事件线程
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());//设置消费事件的线程
            }
        };
    }
}
