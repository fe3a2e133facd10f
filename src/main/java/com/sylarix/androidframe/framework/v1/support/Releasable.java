/*
 * Single-method contract for objects that free the resources they hold when release is called.
 */
package com.sylarix.androidframe.framework.v1.support;

public interface Releasable {
    void release();
}
