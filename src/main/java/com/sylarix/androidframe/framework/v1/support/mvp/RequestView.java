/*
 * Three callbacks: show and dismiss a request's loading state, and report its failure message.
 */
package com.sylarix.androidframe.framework.v1.support.mvp;

/**
 * View side of a request: LoadingSubscriber and RequestTransformers drive the loading state and
 * report errors through it.
 */
public interface RequestView {
    void showRequestLoading();

    void dismissRequestLoading();

    void onRequestError(String msg);
}
