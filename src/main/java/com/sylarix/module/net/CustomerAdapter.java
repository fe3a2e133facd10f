package com.sylarix.module.net;

import android.content.Context;

/**
 * 登录失效（状态码888）的回调
 */
public interface CustomerAdapter {

    /**
     * @param context the handler's context; may be null when it is gone
     */
    void onTokenInvalid(Context context);
}
