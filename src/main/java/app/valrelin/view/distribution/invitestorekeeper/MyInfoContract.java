/*
 * Declares the single callback through which the my-info presenter delivers a loaded guider
 * profile to its view.
 */
package app.valrelin.view.distribution.invitestorekeeper;

import app.valrelin.model.javabean.guider.MyInfoBean;

import com.sylarix.androidframe.framework.v1.support.BaseView;

public class MyInfoContract {
    interface MyInfoView extends BaseView {
        void showMyInfo(MyInfoBean myInfoBean);
    }
}
