/*
 * Marker that adds no methods; implementers supply all of BaseView's and RequestView's callbacks.
 */
package com.sylarix.androidframe.framework.v1.support;

public interface MvpView extends BaseView {
}
