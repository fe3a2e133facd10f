/*
 * Declares the callbacks the group-list presenter drives: one delivers a loaded page with its
 * refresh flag, the other reports a failed load.
 */
package app.valrelin.view.customerGroup;

import app.valrelin.model.javabean.customerGroup.CustomerGroupListBean;

import com.sylarix.androidframe.framework.v1.support.BaseView;

/**
 * 顾客分组
 */

public interface CustomerGroupContract {

    interface GroupListView extends BaseView {

        void showGroups(boolean refresh, CustomerGroupListBean groupList);

        void showError();

    }
}
