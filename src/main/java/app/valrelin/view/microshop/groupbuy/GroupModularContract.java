/*
 * Declares the contract for group-buy module data: the view receives the resulting module bean,
 * and the requests side offers one overload to create module data and one to modify it.
 */
package app.valrelin.view.microshop.groupbuy;

import app.valrelin.model.javabean.storeDecorate.GroupModularBean;

import com.sylarix.androidframe.framework.v1.support.BaseView;

public class GroupModularContract {


    public interface GroupModularView extends BaseView {

        void showGroupModular(GroupModularBean group);

    }

    public interface GroupModularRequests {

        /**
         * 新增拼团模块数据
         */
        void requestGroupModular(String sceneType, int sceneCode, String groupId, String itemIds, String modularId);

        /**
         * 修改拼团模块数据
         */
        void requestGroupModular(String itemIds, String id, int itemCount, String modularId);

    }
}
