/*
 * Provides a subscriber base for requests that hides the RequestView's loading, then passes each
 * item to _onNext, or reports the error message through onRequestError before calling _onError.
 */
package com.sylarix.androidframe.lifecycle;

import com.sylarix.androidframe.framework.v1.support.mvp.RequestView;

import rx.Subscriber;

/**
 * 网络请求专用事件订阅接受者，onNext方法内部会自动隐藏loading 有错误自动回调RequestView.onRequestError()
 */
public abstract class LoadingSubscriber<T> extends Subscriber<T> {
    private RequestView mBaseView;

    /**
     * When false, neither onNext nor onError dismisses the loading.
     */
    private boolean mCancelLoading = true;

    public LoadingSubscriber(RequestView baseView) {
        this.mBaseView = baseView;
    }

    public LoadingSubscriber(RequestView baseView, boolean cancelLoading) {
        this.mBaseView = baseView;
        this.mCancelLoading = cancelLoading;
    }

    /**
     * This does nothing, so a stream that completes without emitting any item leaves the loading
     * shown.
     */
    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        if (mCancelLoading && mBaseView != null) {
            mBaseView.dismissRequestLoading();
        }
        // A null error still dismisses the loading but skips both the error report and _onError.
        if (e != null) {
            if (mBaseView != null) {
                mBaseView.onRequestError(e.getMessage()); //请求出错统一提醒,
            }
            _onError(e);
        }
    }

    @Override
    public void onNext(T t) {
        if (mCancelLoading && mBaseView != null) {
            mBaseView.dismissRequestLoading();    //默认onnext后隐藏Loading
        }
        _onNext(t);
    }

    //重写以下两个方法
    abstract public void _onError(Throwable e);

    abstract public void _onNext(T t);
}
