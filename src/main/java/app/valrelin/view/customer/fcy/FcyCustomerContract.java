package app.valrelin.view.customer.fcy;

import app.valrelin.model.javabean.customer.FcyCustomerListBean;

import com.sylarix.androidframe.framework.v1.support.BaseView;

/**
 * Contract between the customer list screen and FcyCustomerPresenter.
 */
public class FcyCustomerContract {
    interface FcyCustomerView extends BaseView {

        /**
         * 展示客户列表
         * @param customerList
         * @param isSearch
         */
        void showCustomerList(FcyCustomerListBean customerList, boolean isSearch);

        /**
         * 展示新客和流失客数量
         * @param totalLossCustomer
         * @param totalNewCustomer
         */
        void showCustomerStats(int totalLossCustomer, int totalNewCustomer);

        /**
         * 展示星标结果
         * @param star
         * @param position
         */
        void showOperationResult(int star, int position);
    }
}
