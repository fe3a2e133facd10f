/*
 * Declares the callbacks a group-buy list screen implements to receive a loaded page of groups and
 * end its loading.
 */
package app.valrelin.view.microshop.groupbuy;

import app.valrelin.model.javabean.GroupListBean;

import com.sylarix.androidframe.framework.v1.support.BaseView;

public class GroupBuyContract {


    public interface GroupBuyView extends BaseView {

        void showGroupList(boolean isFirst, boolean pageOnly, GroupListBean groupListBean);

        void hideLoading();
    }
}
