/*
 * Holds the presenter for the fragment's whole life, not just its view: attached in onCreate and
 * released in onDestroy. It therefore survives onDestroyView, and the init hooks of a rebuilt view
 * get the same presenter. The visibility hooks come from DgFragment.checkVisible. onResumeRefresh
 * runs on every resume, whether the fragment is shown or not.
 */
package app.valrelin.base;

import android.os.Bundle;

import com.sylarix.androidframe.framework.v1.support.MvpPresenter;

/**
 * Fragment base with a presenter, made by createPresenter() and attached when the fragment is
 * created, detached and destroyed with it. Once the view is bound: setupToolbar, initView (its
 * default runs initViewAndData), initListener, initData, onViewReady. The first time it is
 * visible lazyLoad() runs, each default running the next of loadData, loadInitialData,
 * refreshData, onRefresh, finishRefresh, onRefreshFinished; each time it becomes visible
 * onFragmentVisible() (its default runs onFragmentSelected()); on each resume onResumeRefresh().
 */
public abstract class DgBaseMvpFragment<P extends MvpPresenter> extends DgFragment {
    private MvpPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here, before onCreateView, so it is ready when onContentReady runs; null means
        // no presenter and nothing attached.
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    protected MvpPresenter createPresenter() {
        return null;
    }

    @SuppressWarnings("unchecked")
    public P getPresenter() {
        return (P) presenter;
    }

    @Override
    void onContentReady() {
        setupToolbar();
        initView();
        initListener();
        initData();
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

    @Override
    public void onResume() {
        // super.onResume runs checkVisible first, so on a resume that shows the fragment, lazyLoad
        // and onFragmentVisible run before onResumeRefresh.
        super.onResume();
        onResumeRefresh();
    }

    protected void initView() {
        initViewAndData();
    }

    protected void initViewAndData() {
    }

    protected void initListener() {
    }

    protected void initData() {
    }

    protected void onViewReady() {
    }

    protected void lazyLoad() {
        // Runs at most once per instance; overriding any link without calling super cuts off every
        // link after it.
        loadData();
    }

    protected void loadData() {
        loadInitialData();
    }

    protected void loadInitialData() {
        refreshData();
    }

    protected void refreshData() {
        onRefresh();
    }

    protected void onRefresh() {
        finishRefresh();
    }

    protected void finishRefresh() {
        onRefreshFinished();
    }

    protected void onRefreshFinished() {
    }

    protected void onFragmentVisible() {
        onFragmentSelected();
    }

    protected void onFragmentSelected() {
    }

    protected void onResumeRefresh() {
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            // Detached before it is destroyed, and both happen before super.onDestroy unregisters
            // the receivers.
            presenter.detachView();
            presenter.destroy();
        }
        super.onDestroy();
    }
}
