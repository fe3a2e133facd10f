/*
 * Declares what GuiderInfoPresenter calls on its view: the refreshed guider, the raw upload
 * response, and confirmation of a saved update.
 */
package app.valrelin.view.guider;

import app.valrelin.model.javabean.login.GuiderBean;

import com.sylarix.androidframe.framework.v1.support.BaseView;
import com.sylarix.module.net.JsonResponse;

public class GuiderInfoContract {

    interface View2 extends BaseView {
        void showGuider(GuiderBean guiderBean);

        void showResponse(JsonResponse resp);

        void onGuiderUpdated();
    }
}
