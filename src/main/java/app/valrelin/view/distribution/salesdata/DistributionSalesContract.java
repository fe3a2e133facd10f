/*
 * Declares the callbacks the sales presenter calls: one shows a loaded sales page, flagged as
 * reset or appended, and one reports a failed load.
 */
package app.valrelin.view.distribution.salesdata;

import app.valrelin.model.javabean.distribution.DistributionSalesRequest;

import com.sylarix.androidframe.framework.v1.support.BaseView;

public class DistributionSalesContract {
    interface DistributionSalesView extends BaseView {

        void showSales(boolean reset, DistributionSalesRequest request);

        void showLoadError();
    }
}
