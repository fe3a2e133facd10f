/*
 * Sends a method name and parameters as Volley requests on one static queue shared by every
 * instance. post and postForm copy the caller's JSON or map and add the Method field to the copy;
 * postToUrl sends a copy with no method. Signing is a separate, earlier step: sign or signForm
 * adds a Sign computed from the method and the fields present at that moment. Because the post
 * methods copy, signing after them changes nothing that is sent. send records the method on the
 * handler, tags the request for cancelRequest and queues it with caching off.
 */
package com.sylarix.module.base;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.sylarix.androidframe.common.text.security.EncryptUtils;
import com.sylarix.module.net.LogUtils;
import com.sylarix.module.net.VolleyResponseHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接口请求器：把方法名和参数发到接口地址。
 * <p>
 * Envelope: a POST whose JSON body is the flat parameter object plus {@code "Method": "ShopSupport.<Name>"};
 * a signed request also carries {@code "Sign"} (MD5 hex over the method and the fields present when
 * {@link #sign} ran). Form requests go out the same way with all values as strings. The answer is
 * {@code {"Code","Message","Result"}}.
 */
public class ApiRequester {

    private static final String TAG = "ApiRequester";

    public static final String KEY_METHOD = "Method";

    public static final String KEY_SIGN = "Sign";

    /**
     * Created on first use from the first instance's context, then reused by all instances.
     */
    private static RequestQueue requestQueue;

    private final Context context;

    /**
     * @param config the app's config values; the addresses come with each call, so nothing is read from it
     */
    public ApiRequester(Context context, Object config) {
        // Keeps the application context when there is one, so the long-lived queue built from it
        // holds that context rather than the caller's.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    private synchronized RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context);
        }
        return requestQueue;
    }

    /**
     * POST the params with the method name to url. With no method and no params the url is fetched as it is.
     */
    public void post(String url, String method, JSONObject params, VolleyResponseHandler handler) {
        JSONObject body = null;
        // Both null leave the body null for a plain fetch; a method alone gives {"Method": name},
        // and params alone go without Method.
        if (method != null || params != null) {
            body = copy(params);
            if (method != null) {
                put(body, KEY_METHOD, method);
            }
        }
        LogUtils.debug(TAG, url + " " + (body == null ? "" : body.toString()));
        ApiRequest request = body == null
                ? new ApiRequest(url, null, handler)
                : new ApiRequest(Request.Method.POST, url, body, handler);
        send(request, method, handler);
    }

    public void request(String url, String method, JSONObject params, VolleyResponseHandler handler) {
        post(url, method, params, handler);
    }

    /**
     * Params already signed by {@link #sign(JSONObject, String)}.
     */
    public void postSigned(String url, String method, JSONObject params, VolleyResponseHandler handler) {
        post(url, method, params, handler);
    }

    public void postForm(String url, String method, Map<String, String> params, VolleyResponseHandler handler) {
        Map<String, String> form = params == null ? new HashMap<String, String>() : new HashMap<String, String>(params);
        // Method goes into the copy only, so the caller's map is unchanged and a Sign put by
        // signForm is sent next to it.
        form.put(KEY_METHOD, method);
        LogUtils.debug(TAG, url + " " + new JSONObject(form).toString());
        send(new ApiRequest(Request.Method.POST, url, form, 0, handler), method, handler);
    }

    /**
     * Form already signed by {@link #signForm(Map, String)}.
     */
    public void postSignedForm(String url, String method, Map<String, String> params, VolleyResponseHandler handler) {
        postForm(url, method, params, handler);
    }

    /**
     * POST the params as they are to a full address (no method name).
     */
    public void postToUrl(String url, JSONObject params, VolleyResponseHandler handler) {
        JSONObject body = copy(params);
        LogUtils.debug(TAG, url + " " + body.toString());
        // With no method name, the url itself is given to the handler as its method.
        send(new ApiRequest(Request.Method.POST, url, body, handler), url, handler);
    }

    /**
     * Signs the fields put so far; fields put afterwards travel unsigned.
     */
    public void sign(JSONObject params, String method) {
        Map<String, String> fields = new HashMap<String, String>();
        Iterator<String> keys = params.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // Values sign as their String.valueOf text, e.g. 2.5 as 2.5 and true as true.
            fields.put(key, params.opt(key) == null ? "" : String.valueOf(params.opt(key)));
        }
        // An earlier Sign is left out, so signing again replaces it instead of signing over it.
        fields.remove(KEY_SIGN);
        put(params, KEY_SIGN, signature(fields, method));
    }

    public void signForm(Map<String, String> params, String method) {
        Map<String, String> fields = new HashMap<String, String>(params);
        // params must be non-null and gains Sign in place; a Method already in it is signed as an
        // ordinary field.
        fields.remove(KEY_SIGN);
        params.put(KEY_SIGN, signature(fields, method));
    }

    /**
     * Cancels the requests whose handler was made with this context (or fragment).
     */
    public void cancelRequest(Object tag) {
        // Volley's cancelAll throws on a null tag, so null is ignored here.
        if (tag != null) {
            getRequestQueue().cancelAll(tag);
        }
    }

    private void send(ApiRequest request, String method, VolleyResponseHandler handler) {
        handler.setMethod(method);
        // Requests are tagged with the handler's context, else its fragment, else TAG; that object
        // is what cancelRequest needs.
        Object tag = handler.getContext() != null ? handler.getContext() : handler.getFragment();
        request.setTag(tag != null ? tag : TAG);
        request.setShouldCache(false);
        getRequestQueue().add(request);
    }

    private static String signature(Map<String, String> fields, String method) {
        List<String> keys = new ArrayList<String>(fields.keySet());
        // Keys are sorted case-sensitively, so the text does not depend on map order. Example:
        // method ShopSupport.GetList with size=20 and page=1 gives
        // ShopSupport.GetList&page=1&size=20, which EncryptUtils.encrypt turns into the Sign
        // value.
        Collections.sort(keys);
        StringBuilder text = new StringBuilder(method == null ? "" : method);
        for (String key : keys) {
            text.append('&').append(key).append('=').append(fields.get(key) == null ? "" : fields.get(key));
        }
        return EncryptUtils.encrypt(text.toString());
    }

    private static JSONObject copy(JSONObject params) {
        if (params == null) {
            return new JSONObject();
        }
        try {
            // Going through the JSON text gives a copy whose nested objects are new too; if
            // parsing fails, an empty object is used.
            return new JSONObject(params.toString());
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    private static void put(JSONObject object, String key, String value) {
        try {
            object.put(key, value);
        } catch (JSONException e) {
            LogUtils.error(TAG, key, e);
        }
    }
}
