package com.sylarix.androidframe.common.network;

/** Network state, as {@link NetworkUtils}. */
public class NetUtil extends NetworkUtils {
}
