/*
 * Callbacks MyLevelPresenter uses to hand the loaded level data or an error message to
 * MyLevelActivity.
 */
package app.valrelin.view.homepage.mylevel;

import com.sylarix.androidframe.framework.v1.support.BaseView;

public interface MyLevelContract {

    interface MyLevelView extends BaseView{

        void showLevel(GuiderPrivilegeHomeBean data);

        void showLoadError(String msg);

    }
}
