package app.valrelin.nav;

import rx.e_2;

/**
 * Scheduler转换器
 */
public class SchedulerTransformers {

    /**
     * 指定后续流程的计划器，在主线程消费事件
     * <p>
     * 在RxJava规则中事件默认在subscribeOn指定操作中生产，在observeOn指定的操作中消费
     */
    public static <T> e_2.c<T, T> ioToMainTransformer() {
        return new e_2.c<T, T>() {
            @Override
            public e_2<T> call(e_2<T> observable) {
                // Work is subscribed on a background scheduler and results are delivered on the
                // main thread, so subscribers may touch views.
                return observable.subscribeOn(rx.e.c.e())//设置生产事件线程
                        .observeOn(rx.a.b.a.a());//设置消费事件的线程
            }
        };
    }
}
