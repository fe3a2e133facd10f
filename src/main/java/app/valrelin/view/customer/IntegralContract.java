/*
 * View callbacks for the points list: a failure notice, and each page of results flagged as a
 * refresh or not.
 */
package app.valrelin.view.customer;

import app.valrelin.model.javabean.customer.IntegralBean;

public interface IntegralContract {
	interface View2 extends com.sylarix.androidframe.framework.v1.support.BaseView {
		void onIntegralLoadFailed();

		void showIntegral(boolean refresh, IntegralBean integralBean);
	}
}
