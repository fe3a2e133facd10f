/*
 * Contract for a host that reports visibility changes and view teardown and exposes its
 * ImmersionHelper.
 */
package com.sylarix.androidframe.immersion.core;

import com.sylarix.androidframe.immersion.ImmersionHelper;

public interface ImmersionDelegate {

    void onVisible();

    void onInvisible();

    ImmersionHelper getImmersionHelper();

    void onDestroyView();
}
