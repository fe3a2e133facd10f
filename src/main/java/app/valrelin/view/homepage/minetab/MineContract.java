/*
 * Declares the callbacks the mine-tab presenter drives on its view: one for profile data, one for
 * payment-authentication data, and one for error messages.
 */
package app.valrelin.view.homepage.minetab;

import app.valrelin.model.javabean.commission.GuiderAllInPayAuthenticBean;
import app.valrelin.model.javabean.homepage.HomeMineInfoBean;

public interface MineContract {

    interface View2 extends com.sylarix.androidframe.framework.v1.support.BaseView {

        void showMineInfo(HomeMineInfoBean mineInfo);

        void showAuthenticInfo(GuiderAllInPayAuthenticBean authenticBean);

        void showError(String message);
    }
}
