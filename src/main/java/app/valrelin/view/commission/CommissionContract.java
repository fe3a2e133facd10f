/*
 * View callbacks the commission presenter uses: one for the bank-list response, one for the
 * card-bind response.
 */
package app.valrelin.view.commission;

import com.sylarix.androidframe.framework.v1.support.BaseView;
import com.sylarix.module.net.JsonResponse;

public interface CommissionContract {

    interface CommissionView extends BaseView {
        void showList(JsonResponse response);

        void showBindResult(JsonResponse response);
    }
}
