/*
 * Activity base that builds its content as a vertical page, with an optional title layout above an
 * optional content layout, in place of the framework nav bar. A subclass passes both layout ids
 * through the three-argument onCreate or one of its four aliases, and the ids are stored before
 * the framework's onCreate runs. onCreateContent then inflates both layouts, sets the page as
 * content, binds views with ButterKnife and runs initView before initData. It also wraps
 * finishing, starting activities and the loading overlay for subclasses and BaseFragment.
 */
package com.sylarix.module.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.sylarix.androidframe.framework.BaseActivity;

import butterknife.ButterKnife;

/**
 * Screen with its own title layout: the framework nav bar is hidden and the title layout is put
 * above the content layout, both given to {@link #onCreate(Bundle, int, int)}. After the content
 * is bound, initView() and then initData() run.
 */
public class ModuleBaseActivity extends BaseActivity {
    public static final String TAG = "ModuleBaseActivity";

    /**
     * Both ids stay 0 unless the three-argument onCreate sets them; 0 leaves that part out of the
     * page.
     */
    private int layoutResId;
    private int titleLayoutResId;

    /**
     * Takes the same three arguments as Activity.onRequestPermissionsResult.
     */
    public interface PermissionCallback {
        void onPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults);
    }

    /**
     * @param layoutResId      content layout
     * @param titleLayoutResId title bar layout put above the content; 0 for none
     */
    protected void onCreate(Bundle savedInstanceState, int layoutResId, int titleLayoutResId) {
        // Set before super.onCreate, so the ids are in place whenever onCreateContent reads them.
        // A subclass calls this from its own onCreate(Bundle) in place of super.onCreate.
        this.layoutResId = layoutResId;
        this.titleLayoutResId = titleLayoutResId;
        super.onCreate(savedInstanceState);
    }

    /**
     * initContentView, initContent, setupContentView and initLayout all do the same as the
     * three-argument onCreate.
     */
    protected void initContentView(Bundle savedInstanceState, int layoutResId, int titleLayoutResId) {
        onCreate(savedInstanceState, layoutResId, titleLayoutResId);
    }

    protected void initContent(Bundle savedInstanceState, int layoutResId, int titleLayoutResId) {
        onCreate(savedInstanceState, layoutResId, titleLayoutResId);
    }

    protected void setupContentView(Bundle savedInstanceState, int layoutResId, int titleLayoutResId) {
        onCreate(savedInstanceState, layoutResId, titleLayoutResId);
    }

    protected void initLayout(Bundle savedInstanceState, int layoutResId, int titleLayoutResId) {
        onCreate(savedInstanceState, layoutResId, titleLayoutResId);
    }

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        // The title layout takes the place of the framework nav bar.
        hideNav();
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        LayoutInflater inflater = getLayoutInflater();
        if (titleLayoutResId != 0) {
            // Inflated with attachToRoot true, so the title is added first and sits on top; the
            // content follows below it.
            inflater.inflate(titleLayoutResId, page, true);
        }
        if (layoutResId != 0) {
            inflater.inflate(layoutResId, page, true);
        }
        setContentView(page, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        // Bound only after setContentView, so the views ButterKnife looks up exist.
        ButterKnife.bind(this);
        // initView runs before initData; BaseListActivity depends on this order to find its list
        // before it starts a refresh.
        initView();
        initData();
    }

    public void initView() {
    }

    public void initData() {
    }

    public void finishPage() {
        finish();
    }

    public void goBack() {
        finish();
    }

    public void closePage() {
        finish();
    }

    public void startActivity(Intent intent, boolean finish) {
        // The finish flag goes to startActivityThenFinish; openActivity makes the same call.
        startActivityThenFinish(intent, finish);
    }

    public void openActivity(Intent intent, boolean finish) {
        startActivityThenFinish(intent, finish);
    }

    public void startActivityForResult(Intent intent, int requestCode, boolean finish) {
        startActivityForResultThenFinish(intent, requestCode, finish);
    }

    /** Shows the framework's loading overlay (screens that override showLoading() call this). */
    public void startLoading() {
        super.showLoading();
    }

    public void stopLoading() {
        hideLoadingDelayed();
    }

    @Override
    protected void onDestroy() {
        // Unbinding comes before the framework teardown.
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
