/*
 * Builds Volley JSON requests whose single handler object receives both the parsed JSONObject
 * response and any error. Every constructor sets the same retry policy: a 20000 ms timeout, one
 * retry, and a backoff multiplier of 1, so the retry waits up to 40000 ms.
 */
package com.sylarix.module.base;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import com.sylarix.module.net.VolleyResponseHandler;

import java.util.Map;

import org.json.JSONObject;

class ApiRequest extends JsonObjectRequest {
    /**
     * Set only by the map constructor; with the other constructors getParams returns null.
     */
    private Map<String, String> params;

    public ApiRequest(String url, JSONObject jsonRequest, VolleyResponseHandler listener) {
        // The same handler is passed as both the success listener and the error listener.
        super(url, jsonRequest, listener, listener);
        setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1));
    }

    public ApiRequest(int method, String url, JSONObject jsonRequest, VolleyResponseHandler listener) {
        super(method, url, jsonRequest, listener, listener);
        setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1));
    }

    public ApiRequest(int method, String url, Map<String, String> params, int queryType, VolleyResponseHandler listener) {
        // The map's entries are placed into a JSONObject that becomes the request body, and the
        // map is kept so getParams returns the same pairs.
        super(method, url, new JSONObject(params), listener, listener);
        this.params = params;
        setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1));
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return params;
    }

    @Override
    public void cancel() {
        super.cancel();
    }

}
