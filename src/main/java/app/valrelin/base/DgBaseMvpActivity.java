/*
 * The presenter is attached in onContentReady, after binding and before initMvpActivity, so every
 * init hook can already call getPresenter(). createPresenter may return null; nothing is then
 * attached or destroyed, and getPresenter() returns null.
 */
package app.valrelin.base;

import com.sylarix.androidframe.framework.v1.support.MvpPresenter;

/**
 * Screen base with a presenter: createPresenter() is called and the presenter attached to this
 * screen before the init hooks run (initMvpActivity, then initView, initialize, initData, each
 * default running the next); on destroy it is detached and destroyed.
 */
public abstract class DgBaseMvpActivity<P extends MvpPresenter> extends DgActivity {
    private MvpPresenter presenter;

    @Override
    void onContentReady() {
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
        initMvpActivity();
    }

    /** The screen's presenter; newPresenter() names it too. */
    protected MvpPresenter createPresenter() {
        return newPresenter();
    }

    protected MvpPresenter newPresenter() {
        return null;
    }

    @SuppressWarnings("unchecked")
    public P getBoundPresenter() {
        // The cast is unchecked: if createPresenter returns a presenter that is not a P, the
        // ClassCastException appears where the caller uses the result.
        return (P) presenter;
    }

    public P getPresenter() {
        return getBoundPresenter();
    }

    protected void initMvpActivity() {
        initView();
    }

    protected void initView() {
        initialize();
    }

    protected void initialize() {
        initData();
    }

    protected void initData() {
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            // Detaching first ends the presenter's link to this screen before it is destroyed.
            presenter.detachView();
            presenter.destroy();
        }
        super.onDestroy();
    }
}
