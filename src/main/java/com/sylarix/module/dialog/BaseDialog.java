/*
 * Dialog base that sets a title-less window and an optional content layout at construction. It
 * then runs five view hooks exactly once, either when a subclass calls init() (or initDialog() or
 * prepare()) or when the dialog is first created on show. The initialized flag keeps an explicit
 * init() and the later onCreate from running the hooks twice.
 */
package com.sylarix.module.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

/**
 * Dialog with a content layout set at construction. init() (also initDialog(), prepare()) runs the
 * view hooks once: initView, initViews, initDialogView, initData, initListener; a dialog shown
 * without it runs them when it is first created.
 */
public class BaseDialog extends Dialog implements View.OnClickListener {
    /**
     * mContext and context hold the same constructor argument.
     */
    protected Context mContext;
    protected Context context;
    private boolean initialized;

    public BaseDialog(Context context) {
        this(context, 0, 0);
    }

    public BaseDialog(Context context, int layoutResId) {
        this(context, layoutResId, 0);
    }

    public BaseDialog(Context context, int layoutResId, int themeResId) {
        // A theme id of 0 lets Dialog use its default theme.
        super(context, themeResId);
        this.mContext = context;
        this.context = context;
        // Must come before setContentView; requesting a window feature after content has been
        // added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // With 0, no content is set here, and a subclass sets it itself before the hooks look up
        // views.
        if (layoutResId != 0) {
            setContentView(layoutResId);
        }
    }

    public void init() {
        if (initialized) {
            return;
        }
        // Set before the hooks run, so a hook that calls init() again returns at once.
        initialized = true;
        initView();
        initViews();
        initDialogView();
        initData();
        initListener();
    }

    public void initDialog() {
        init();
    }

    public void prepare() {
        init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content was set in the constructor, so the hooks can find views here.
        init();
    }

    public void initView() {
    }

    public void initViews() {
    }

    public void initDialogView() {
    }

    public void initData() {
    }

    public void initListener() {
    }

    @Override
    public void onClick(View v) {
    }
}
