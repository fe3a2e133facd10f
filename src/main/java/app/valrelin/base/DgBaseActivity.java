/*
 * The chain runs once per onCreate, after setContentView and binding, so every hook may use the
 * bound views. Overriding a hook without calling super stops the chain there, and the hooks after
 * it never run. initData comes last and does nothing by default.
 */
package app.valrelin.base;

/**
 * Screen base without a presenter. After the layout is bound, initView() runs; its default runs
 * the next hook of the chain initView, initPage, initContent, initActivity, initAll, init,
 * initialize, initFragment, initViews, initData, so the first hook a screen overrides is the one
 * that runs.
 */
public abstract class DgBaseActivity extends DgActivity {

    @Override
    void onContentReady() {
        initView();
    }

    protected void initView() {
        initPage();
    }

    protected void initPage() {
        initContent();
    }

    protected void initContent() {
        initActivity();
    }

    protected void initActivity() {
        initAll();
    }

    protected void initAll() {
        init();
    }

    protected void init() {
        initialize();
    }

    protected void initialize() {
        initFragment();
    }

    protected void initFragment() {
        initViews();
    }

    protected void initViews() {
        initData();
    }

    protected void initData() {
    }
}
