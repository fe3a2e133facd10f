/*
 * Callbacks PerformancePresenter uses to deliver its two parsed results: the performance and
 * commission data, and the guider's authentication info.
 */
package app.valrelin.view.commission;

import app.valrelin.model.javabean.achievement.PerformanceAndCommissionBean;
import app.valrelin.model.javabean.commission.GuiderAllInPayAuthenticBean;

import com.sylarix.androidframe.framework.v1.support.BaseView;

public interface PerformanceContract{

    interface PerformanceView extends BaseView {

        void showPerformance(PerformanceAndCommissionBean performanceAndCommissionBean);

        void showAuthenticInfo(GuiderAllInPayAuthenticBean bean);

    }
}
