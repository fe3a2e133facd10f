/*
 * Abstract Volley listener for JSON-object requests that wraps a request in UI state. start shows
 * an optional dialog and disables an optional button. The success and error callbacks both run the
 * subclass hook and then finish, which restores that state. When a token callback is set, a
 * response with code 888 goes to that callback instead of onSuccess. The context and fragment are
 * held weakly, so the handler does not keep them alive.
 */
package com.sylarix.module.net;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.sylarix.module.base.BaseFragment;
import com.sylarix.module.base.ModuleBaseActivity;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

/**
 * Volley响应处理器
 */
@Deprecated
public abstract class VolleyResponseHandler implements ErrorListener, Listener<JSONObject> {
    protected String mMethod;
    private Dialog dialog;
    private View safeBtn;
    protected CustomerAdapter mHttpTokenCallBack;
    private WeakReference<Fragment> fragment;
    /**
     * Each constructor fills only one of dialog, context and fragment, and the others stay null.
     * For a handler built from a Dialog or a Fragment, getContext therefore returns null.
     */
    private WeakReference<Context> context;


    public void setHttpTokenCallBack(CustomerAdapter mHttpTokenCallBack) {
        // Only the first non-null callback is kept, and once one is set later calls are ignored.
        if (this.mHttpTokenCallBack == null)
            this.mHttpTokenCallBack = mHttpTokenCallBack;
    }

    public View getSafeBtn() {
        return safeBtn;
    }

    /**
     * 防止连续点击，请求期间禁用该按钮
     */
    public VolleyResponseHandler setSafeBtn(View safeBtn) {
        this.safeBtn = safeBtn;
        return this;
    }

    public VolleyResponseHandler(Dialog dialog) {
        this.dialog = dialog;
    }

    public VolleyResponseHandler(Context context) {
        this.context = new WeakReference<Context>(context);
    }

    public VolleyResponseHandler(Fragment fragment) {
        this.fragment = new WeakReference<Fragment>(fragment);
    }

    public Context getContext() {
        if (context != null) {
            Context context1 = context.get();
            if (context1 != null) {
                return context1;
            }
        }
        return null;
    }

    public Fragment getFragment() {
        if (fragment != null) {
            Fragment fragment1 = fragment.get();
            if (fragment1 != null) {
                return fragment1;
            }
        }
        return null;
    }

    public VolleyResponseHandler setDialog(Dialog dialog) {
        this.dialog = dialog;
        return this;
    }

    public void setMethod(String Method) {
        this.mMethod = Method;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        onFailure(volleyError);
        // 不管正确还是错误返回都必须调用finish()
        finish();
    }

    @Override
    public void onResponse(JSONObject response) {
        if (mHttpTokenCallBack != null) {
            JsonResponse data = new JsonResponse(response);
            // 状态码888交给token回调处理
            if (data.isCode888()) {
                // getContext may be null here, for example when the handler was built from a
                // Dialog or the context has been garbage-collected.
                mHttpTokenCallBack.onTokenInvalid(getContext());
            } else {
                onSuccess(response);
            }
        } else {
            onSuccess(response);
        }
        finish();
    }

    /**
     * 准备Volley的回调。
     * <p>
     * 显示Dialog并禁用safeBtn。
     */
    public void start() {
        // Thanks to the isShowing check, calling start more than once does not show the dialog
        // twice.
        if (dialog != null && !dialog.isShowing())
            dialog.show();
        if (safeBtn != null)
            safeBtn.setEnabled(false);
    }

    /**
     * 结束Volley的回调
     * <p>
     * 注意，本方法一定要在响应回调成功和失败都调用，否则Dialog无法关闭
     */
    public void finish() {
        if (safeBtn != null)
            safeBtn.setEnabled(true);
        // The branches exclude each other. If a dialog is showing, it is dismissed and no host's
        // stopLoading runs. Otherwise a live BaseFragment gets stopLoading first, then a
        // ModuleBaseActivity context.
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
        else if (getFragment() != null && getFragment() instanceof BaseFragment) {
            ((BaseFragment) getFragment()).stopLoading();
        } else if (getContext() != null && getContext() instanceof ModuleBaseActivity) {
            ((ModuleBaseActivity) getContext()).stopLoading();
        }
    }

    /**
     * 成功
     *
     * @param response json格式的响应
     */
    public abstract void onSuccess(JSONObject response);

    /**
     * 失败
     */
    public abstract void onFailure(VolleyError volleyError);
}
