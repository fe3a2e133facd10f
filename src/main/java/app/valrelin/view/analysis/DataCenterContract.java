/*
 * Declares the view callbacks DataCenterPresenter drives: showDataCenter for a loaded page, and
 * finishRefresh when loading fails.
 */
package app.valrelin.view.analysis;

import app.valrelin.model.javabean.analysis.DataCenterRequest;

import com.sylarix.androidframe.framework.v1.support.BaseView;

public interface DataCenterContract {

    interface DataCenterView extends BaseView {

        public void showDataCenter(boolean isRefresh, DataCenterRequest time);

        public void finishRefresh(boolean isRefresh);
    }
}
