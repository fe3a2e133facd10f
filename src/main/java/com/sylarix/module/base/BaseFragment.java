/*
 * Fragment base that inflates a given layout, can run initData() once its view exists, and passes
 * loading on and off to a ModuleBaseActivity host. The five-argument onCreateView records the load
 * flag, and onViewCreated reads it later, so the two must run in that order.
 */
package com.sylarix.module.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment that inflates the layout given to {@link #onCreateView(LayoutInflater, ViewGroup, int, boolean, boolean)}
 * and shows its loading state on the host screen.
 */
public class BaseFragment extends Fragment {
    private boolean loadOnCreate;

    /**
     * @param loadOnCreate     run initData() once the view is created
     * @param showLoading      show the loading state while that first load runs
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, int layoutResId,
                             boolean loadOnCreate, boolean showLoading) {
        // This method is an overload, not the framework's onCreateView(LayoutInflater, ViewGroup,
        // Bundle). A subclass's framework override must call it and return its view, or the flag
        // stays false.
        this.loadOnCreate = loadOnCreate;
        if (showLoading) {
            startLoading();
        }
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(layoutResId, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (loadOnCreate) {
            initData();
        }
    }

    public void initData() {
    }

    public void onRefresh() {
    }

    public View findViewById(int id) {
        // Null before the view is created and after it is destroyed.
        return getView() == null ? null : getView().findViewById(id);
    }

    public void startLoading() {
        // A detached fragment has a null activity, which also fails instanceof, so nothing
        // happens.
        if (getActivity() instanceof ModuleBaseActivity) {
            ((ModuleBaseActivity) getActivity()).startLoading();
        }
    }

    public void stopLoading() {
        if (getActivity() instanceof ModuleBaseActivity) {
            ((ModuleBaseActivity) getActivity()).stopLoading();
        }
    }
}
