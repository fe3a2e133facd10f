/*
 * Volley response handler that splits replies three ways. onSuccess wraps the JSON in a
 * JsonResponse: status 000 goes to onResult, and any other status goes to onError(JsonResponse),
 * which by default toasts the server's Message. onFailure turns a VolleyError into the HTTP
 * status, or ERROR_NETWORK when no response came back, may toast it, and then always calls
 * onError(int). The two toast flags are independent and can be changed after construction.
 */
package com.sylarix.module.net;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.VolleyError;

import org.json.JSONObject;

/**
 * 接口回调：状态码000交给{@link #onResult(JsonResponse)}，其他状态码交给{@link #onError(JsonResponse)}，
 * 网络或HTTP错误交给{@link #onError(int)}。
 */
public abstract class ApiCallback<T> extends RequestCallback {

    /** Status given to onError(int) when the request failed without an HTTP response (no connection, timeout). */
    public static final int ERROR_NETWORK = -1;

    /**
     * Toast on a network or HTTP failure; read in onFailure.
     */
    private boolean enableToastError;
    /**
     * Toast the server's Message on a non-000 status; read in the default onError(JsonResponse).
     */
    private boolean enableMsgToast;

    public ApiCallback(Context context) {
        this(context, true, true);
    }

    /**
     * @param showToast whether errors and server messages are shown as toasts
     */
    public ApiCallback(Context context, boolean showToast) {
        // One flag sets both kinds of toast.
        this(context, showToast, showToast);
    }

    /**
     * @param enableToastError toast on network and HTTP errors
     * @param enableMsgToast   toast the server's Message when the code is not 000
     */
    public ApiCallback(Context context, boolean enableToastError, boolean enableMsgToast) {
        super(context);
        this.enableToastError = enableToastError;
        this.enableMsgToast = enableMsgToast;
    }

    public void setEnableToastError(boolean enableToastError) {
        this.enableToastError = enableToastError;
    }

    public void setEnableMsgToast(boolean enableMsgToast) {
        this.enableMsgToast = enableMsgToast;
    }

    /**
     * 状态码000
     */
    public abstract void onResult(JsonResponse response) throws Exception;

    /**
     * 网络或HTTP错误
     *
     * @param statusCode the HTTP status, or {@link #ERROR_NETWORK} when no response came back
     */
    public abstract void onError(int statusCode);

    /**
     * 状态码不是000：默认显示Message
     */
    public void onError(JsonResponse response) {
        if (enableMsgToast) {
            showToast(response.getMessage());
        }
    }

    @Override
    public void onSuccess(JSONObject response) {
        JsonResponse jsonResponse = new JsonResponse(response);
        if (jsonResponse.isCode000()) {
            try {
                // An exception thrown by onResult is logged and dropped; neither onError is called
                // for it.
                onResult(jsonResponse);
            } catch (Exception e) {
                LogUtils.error("ApiCallback", "onResult " + mMethod, e);
            }
        } else {
            // A subclass that overrides this loses the Message toast unless it calls super.
            onError(jsonResponse);
        }
    }

    @Override
    public void onFailure(VolleyError volleyError) {
        // A missing networkResponse means the request never got an HTTP reply. For example, an
        // HTTP 500 gives statusCode 500 and a server error toast with that number, while a timeout
        // gives -1 and the connection failure toast.
        int statusCode = volleyError.networkResponse != null ? volleyError.networkResponse.statusCode : ERROR_NETWORK;
        if (enableToastError) {
            showToast(statusCode == ERROR_NETWORK ? "网络连接失败，请稍后重试" : "服务器错误(" + statusCode + ")");
        }
        // Runs whether or not a toast was shown.
        onError(statusCode);
    }

    private void showToast(String message) {
        Context context = getContext();
        // Nothing is shown without a context, or when the message is null or empty.
        if (context != null && !TextUtils.isEmpty(message)) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }
}
