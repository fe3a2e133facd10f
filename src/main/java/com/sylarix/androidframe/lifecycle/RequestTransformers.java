/*
 * Supplies Rx Transformers that callers apply with compose to request Observables. Each lifecycle
 * variant builds a LifecycleBinder for the given activity or fragment; the binder ends the stream
 * at the component's destroy event, moves subscription to the io scheduler and delivers results on
 * the main thread. The loading variants also add a doOnSubscribe step that shows or dismisses the
 * RequestView's loading at subscription time, and they pair with LoadingSubscriber, which
 * dismisses it when a result or error arrives. ioToMainScheduler applies only the threading.
 */
package com.sylarix.androidframe.lifecycle;

import com.trello.rxlifecycle.android.ActivityEvent;
import com.trello.rxlifecycle.android.FragmentEvent;
import com.trello.rxlifecycle.components.RxFragment;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.framework.v1.support.mvp.RequestView;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * Rx转换器，一般做请求绑定生命周期、主线程等转换使用
 */
public class RequestTransformers {

    /**
     * 绑定Activity生命周期
     */
    public static <T> Observable.Transformer<T, T> bindActivityLifecycle(final RxAppCompatActivity activity) {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {

                // A new binder is created each time the transformer is applied, and it keeps
                // nothing except the component reference.
                return new LifecycleBinder(activity).applyLifecycle(observable);
            }
        };
    }

    /**
     * 绑定Fragment生命周期
     */
    public static <T> Observable.Transformer<T, T> bindFragmentLifecycle(final RxFragment fragment) {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                // This overload takes the platform RxFragment, so the stream ends at DESTROY_VIEW.
                return new LifecycleBinder(fragment).applyLifecycle(observable);
            }
        };
    }

    /**
     * 绑定Fragment生命周期
     */
    public static <T> Observable.Transformer<T, T> bindSupportFragmentLifecycle(final com.trello.rxlifecycle.components.support.RxFragment fragment) {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return new LifecycleBinder(fragment).applyLifecycle(observable);
            }
        };
    }

    /**
     * 绑定Activity生命周期,并对请求结果进行提醒
     */
    public static <T> Observable.Transformer<T, T> bindActivityWithLoading(final RxAppCompatActivity activity,
                                                                 final RequestView requestView,
                                                                 final boolean show) {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                // doOnSubscribe sits downstream of subscribeOn, so its action runs on the thread
                // that calls subscribe, not on io. With show set to false, the loading is
                // dismissed at that point instead of shown.
                return new LifecycleBinder(activity)
                        .applyLifecycle(observable)
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                if (show) {
                                    requestView.showRequestLoading();
                                } else {
                                    requestView.dismissRequestLoading();
                                }
                            }
                        });
            }
        };
    }

    /**
     * 绑定Activity生命周期,并打开loading遮罩
     */
    public static <T> Observable.Transformer<T, T> bindActivityWithLoadingShow(final RxAppCompatActivity activity,
                                                                     final RequestView requestView) {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return new LifecycleBinder(activity)
                        .applyLifecycle(observable)
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                // This behaves like bindActivityWithLoading with show set to true.
                                requestView.showRequestLoading();
                            }
                        });
            }
        };
    }

    /**
     * 绑定Fragment生命周期,并对请求结果进行提醒
     */
    public static <T> Observable.Transformer<T, T> bindFragmentWithLoading(final RxFragment fragment,
                                                                 final RequestView requestView,
                                                                 final boolean show) {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return new LifecycleBinder(fragment)
                        .applyLifecycle(observable)
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                if (show) {
                                    requestView.showRequestLoading();
                                } else {
                                    requestView.dismissRequestLoading();
                                }
                            }
                        });
            }
        };

    }

    /**
     * 绑定Fragment生命周期,并对请求结果进行提醒
     */
    public static <T> Observable.Transformer<T, T> bindSupportFragmentWithLoading(
            final com.trello.rxlifecycle.components.support.RxFragment fragment,
            final RequestView requestView,
            final boolean show) {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return new LifecycleBinder(fragment)
                        .applyLifecycle(observable)
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                if (show) {
                                    requestView.showRequestLoading();
                                } else {
                                    requestView.dismissRequestLoading();
                                }
                            }
                        });
            }
        };
    }


    /**
     * 从异步线程转换到mainThread
     */
    public static <T> Observable.Transformer<T, T> ioToMainScheduler() {

        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                // There is no lifecycle binding here, so the subscription lasts until the stream
                // ends or the caller unsubscribes.
                return observable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * Holds exactly one component, set by whichever constructor matches the argument's static
     * type; the other two fields stay null.
     */
    private static class LifecycleBinder {
        private RxAppCompatActivity activity;
        private RxFragment fragment;
        private com.trello.rxlifecycle.components.support.RxFragment supportFragment;

        public LifecycleBinder(RxAppCompatActivity activity) {
            this.activity = activity;
        }

        public LifecycleBinder(RxFragment fragment) {
            this.fragment = fragment;
        }

        public LifecycleBinder(
                com.trello.rxlifecycle.components.support.RxFragment fragment) {
            this.supportFragment = fragment;
        }

        /**
         * Checks the activity, then the platform fragment, then the support fragment. Activities
         * end at ActivityEvent.DESTROY and fragments at FragmentEvent.DESTROY_VIEW, so a
         * fragment's request stops when its view is torn down even if the fragment lives on. If
         * all three are null, only the threading is applied.
         */
        private <T> Observable<T> applyLifecycle(Observable<T> observable) {
            Observable<T> lifecycleObservable = null;
            if (activity != null) {
                lifecycleObservable = observable.compose(
                        activity.bindUntilEvent(ActivityEvent.DESTROY));
            } else if (fragment != null) {
                lifecycleObservable = observable.compose(
                        fragment.bindUntilEvent(FragmentEvent.DESTROY_VIEW));
            } else if (supportFragment != null) {
                lifecycleObservable = observable.compose(
                        supportFragment.bindUntilEvent(FragmentEvent.DESTROY_VIEW));
            }
            if (lifecycleObservable != null) {
                // subscribeOn is applied after the lifecycle binding but still moves the upstream
                // subscription to io. observeOn delivers items, errors and completion on the main
                // thread, where views can be updated.
                return lifecycleObservable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            } else {
                return observable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        }
    }
}
