/*
 * Declares the view that DonateListPresenter drives: showList receives each raw page response with
 * the refresh flag, and showError is called for any failed request.
 */
package app.valrelin.view.commission.donate;

import com.sylarix.androidframe.framework.v1.support.BaseView;
import com.sylarix.module.net.JsonResponse;

/**
 * @function 捐赠分类列表
 */

public interface DonateListContract {

    interface DonateListView extends BaseView {

        void showList(boolean refresh, JsonResponse response);

        void showError();
    }
}
