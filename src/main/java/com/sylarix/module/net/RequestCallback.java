/*
 * Volley handler base that only passes the context up; ApiCallback adds the response handling.
 */
package com.sylarix.module.net;

import android.content.Context;

/**
 * Volley回调的基类：持有Context，由{@link ApiCallback}把响应分为成功与失败
 */
public abstract class RequestCallback extends VolleyResponseHandler {

    public RequestCallback(Context context) {
        super(context);
    }
}
