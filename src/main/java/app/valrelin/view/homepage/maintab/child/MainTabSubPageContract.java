/*
 * Declares what the sub-tab view must offer the presenter: show a page of parsed modules with the
 * server's total, or show the empty state.
 */
package app.valrelin.view.homepage.maintab.child;

import android.support.annotation.IntRange;

import app.valrelin.model.javabean.customized.BaseDataBean;

import com.sylarix.androidframe.framework.v1.support.BaseView;

import java.util.List;

/**
 * 首页-子tab页面内容-mvp contract
 */
public interface MainTabSubPageContract {

    interface MainTabSubPageView extends BaseView {

        /**
         * When refresh is true the list replaces what is shown, otherwise it is appended. The
         * total is a non-negative count used to decide whether more pages exist.
         */
        void showData(boolean refresh, List<BaseDataBean> list, @IntRange(from = 0) int total);

        void showEmpty();
    }
}
