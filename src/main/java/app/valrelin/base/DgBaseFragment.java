/*
 * The init hooks run once per created view, so they run again whenever the fragment's view is
 * rebuilt. lazyLoad runs only once per instance, because isFirstLoad is never reset. Both
 * visibility hooks come from DgFragment.checkVisible, which runs only after the init hooks.
 */
package app.valrelin.base;

/**
 * Fragment base without a presenter. Once the view is bound: setupToolbar, initViews,
 * initListeners, initTabLayout, initData, onViewReady. The first time it is visible lazyLoad()
 * runs (its default runs checkLoginAndLoad()); each time it becomes visible onFragmentVisible()
 * (its default runs onVisible()).
 */
public abstract class DgBaseFragment extends DgFragment {

    @Override
    void onContentReady() {
        setupToolbar();
        initViews();
        initListeners();
        initTabLayout();
        initData();
        // onViewReady runs last, after initData and before any visibility hook.
        onViewReady();
    }

    @Override
    void onFirstVisible() {
        lazyLoad();
    }

    @Override
    void onBecameVisible() {
        onFragmentVisible();
    }

    protected void initViews() {
    }

    protected void initListeners() {
    }

    public void initTabLayout() {
    }

    protected void initData() {
    }

    protected void onViewReady() {
    }

    protected void lazyLoad() {
        checkLoginAndLoad();
    }

    protected void checkLoginAndLoad() {
    }

    protected void onFragmentVisible() {
        onVisible();
    }

    protected void onVisible() {
    }
}
